/*
 * Checks three controls of the game activity. Copying puts the stored oaid, here the Android ID,
 * on the clipboard. The crash button throws IllegalArgumentException with the message hello. Back
 * finishes the activity and kills the process.
 */
package com.gallavik;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.os.Process;
import android.provider.Settings;

import com.gallavik.hcrzzrr.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void oaidIsCopiedCrashThrowsAndBackEndsTheApp() {
        Settings.Secure.putString(Xlab.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity main = App.startGame();
        App.tap(main, R.id.btn_get_and_copy_oaid);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("a1b2c3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        IllegalArgumentException crash = assertThrows(IllegalArgumentException.class,
                () -> main.findViewById(R.id.btn_crash).performClick());
        assertEquals("hello", crash.getMessage());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        // ShadowProcess records the kill, so the test JVM keeps running and can assert it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
