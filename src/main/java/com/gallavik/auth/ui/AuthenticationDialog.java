/*
 * A modal real-name form. The confirm button checks both fields locally and, when they pass, saves
 * the authenticated flag that XlabHelper checks before showing this dialog.
 */
package com.gallavik.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gallavik.R;
import com.gallavik.utils.SPUtils;

import java.util.regex.Pattern;

/**
 * 实名认证：姓名与 18 位身份证号
 */
public class AuthenticationDialog extends Dialog {

    // 17 位数字加一位数字或 X
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dX]");

    public AuthenticationDialog(Activity activity, boolean showSkip) {
        super(activity);
        setTitle(R.string.auth_title);
        setContentView(R.layout.dialog_authentication);
        // Back and outside taps cannot close it, so only confirm or the optional skip button can.
        setCancelable(false);

        EditText name = findViewById(R.id.et_name);
        EditText idNumber = findViewById(R.id.et_id_number);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The name needs one non-space character. The ID must match the whole pattern:
            // seventeen digits then X passes, while a lowercase x or seventeen digits alone fail.
            if (name.getText().toString().trim().isEmpty() || !ID_NUMBER.matcher(idNumber.getText()).matches()) {
                Toast.makeText(activity, R.string.auth_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only this path sets the flag; skipping closes without it, so the dialog can appear
            // again.
            SPUtils.put("authenticated", true);
            dismiss();
        });

        View skip = findViewById(R.id.btn_skip);
        skip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> dismiss());
    }
}
