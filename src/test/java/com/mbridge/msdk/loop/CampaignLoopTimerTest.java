/*
 * Tests the campaign loop timer's rounds against the real loop_unit and campaign tables, with
 * NetClient.server faked to record each request's unit id. Type 94 units sit in the primary queue
 * and load before type 287 ones. Every check loads each kept unit once, and a unit that fails the
 * campaign check is dropped without halting the round.
 */
package com.mbridge.msdk.loop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.db.LoopUnitDao;
import com.mbridge.msdk.foundation.entity.LoopUnit;
import com.mbridge.msdk.foundation.same.net.NetClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignLoopTimerTest {
    private final CampaignLoopTimer timer = CampaignLoopTimer.getInstance();
    private final DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    private final LoopUnitDao units = LoopUnitDao.getInstance(db);
    private final List<String> loaded = new ArrayList<>();

    @Before
    public void setUp() {
        SDKController.getInstance().setup(RuntimeEnvironment.getApplication(), "app");
        db.getWritableDatabase().execSQL("DELETE FROM loop_unit");
        db.getWritableDatabase().execSQL("DELETE FROM campaign");
        // The timer is a shared singleton, so its pending messages, both queues and their indexes
        // are reset; removing the callbacks first stops a loop left by an earlier test from firing
        // into this one.
        timer.handler.removeCallbacksAndMessages(null);
        timer.handler = new LoopTimerHandler(timer);
        timer.primaryQueue.clear();
        timer.secondaryQueue.clear();
        timer.primaryIndex = timer.secondaryIndex = 0;
        NetClient.server = path -> {
            // Keeps the word characters after unit_id=, so a path with unit_id=p1&x=2 records p1,
            // while a path without unit_id is recorded whole.
            loaded.add(path.replaceAll(".*unit_id=(\\w+).*", "$1"));
            return new JSONObject();
        };
    }

    @After
    public void tearDown() {
        NetClient.server = null;
    }

    private void store(String unitId, int type) {
        units.insertUnit("p", unitId, type);
        // Inserting through CampaignDao gives the unit a campaign that passes the check; a bare
        // unit row is dropped, as s2 and gone show.
        CampaignDao.getInstance(db).insert(unitId, 1);
    }

    private void runLoopCheck() {
        // Moves the main looper's clock by 1 s, the interval given to startLoop, and runs what
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void primaryUnitsLoadBeforeStandbyOnesAndTheLoopStartsOver() {
        store("s1", 287);
        store("p1", 94);
        store("p2", 94);
        timer.startLoop(1000);
        runLoopCheck();
        assertEquals(List.of("p1", "p2", "s1"), loaded);
        runLoopCheck();
        assertEquals(List.of("p1", "p2", "s1", "p1", "p2", "s1"), loaded);
    }

    @Test
    public void unitWithoutLiveCampaignIsDroppedFromQueueAndTable() {
        store("p1", 94);
        units.insertUnit("p", "gone", 94);
        timer.startLoop(1000);
        runLoopCheck();
        assertEquals(List.of("p1"), loaded);
        assertEquals(List.of(new LoopUnit("p", "p1", 94)), timer.primaryQueue);
        assertEquals(List.of(new LoopUnit("p", "p1", 94)), units.getUnits(94));
    }

    @Test
    public void droppedUnitsNeitherHoldUpNorStopTheLoop() {
        units.insertUnit("p", "p0", 94);
        // p0's campaign row is written by hand with ts 0 and p0 is still dropped, so having a row
        // is not enough.
        db.getWritableDatabase().execSQL("INSERT INTO campaign (unit_id, id, ts) VALUES ('p0', 1, 0)");
        store("p1", 94);
        store("p2", 94);
        store("s1", 287);
        units.insertUnit("p", "s2", 287);
        timer.startLoop(1000);
        runLoopCheck();
        assertEquals(List.of("p1", "p2", "s1"), loaded);
        runLoopCheck();
        assertEquals(List.of("p1", "p2", "s1", "p1", "p2", "s1"), loaded);
    }

    @Test
    public void unitEnqueuedAfterARoundLoadsAtTheNextCheck() {
        store("p1", 94);
        timer.startLoop(1000);
        runLoopCheck();
        // p2 gets its campaign before it is enqueued. The first check loaded p1 alone, and each
        // later check loads p1 then p2.
        CampaignDao.getInstance(db).insert("p2", 1);
        timer.enqueuePrimary("p", "p2");
        runLoopCheck();
        runLoopCheck();
        assertEquals(List.of("p1", "p1", "p2", "p1", "p2"), loaded);
    }
}
