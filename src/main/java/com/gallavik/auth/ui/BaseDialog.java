/*
 * A dialog assembled from a Builder that collects the title, content, button texts, listeners and
 * cancelable flag. The constructor copies these into the views once, so changing the Builder
 * afterwards does not affect a dialog already made.
 */
package com.gallavik.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gallavik.R;

/**
 * 标题、内容与一到两个按钮的对话框；点按钮先关闭对话框再执行其监听
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Builder builder) {
        super(builder.activity);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        // The Builder defaults this to true, so the dialog is cancelable unless
        // setCancelable(false) was called.
        setCancelable(builder.cancelable);

        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);
        TextView content = findViewById(R.id.tv_content);
        content.setText(builder.content);
        // 让内容中的 ClickableSpan 响应点击
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // For example, calling only setRightClick leaves the left button hidden and shows just the
        // right one.
        bindButton(R.id.btn_left, builder.leftText, builder.leftClick);
        bindButton(R.id.btn_right, builder.rightText, builder.rightClick);
    }

    private void bindButton(int id, String text, View.OnClickListener listener) {
        Button button = findViewById(id);
        // A null text hides the button even when a listener was supplied, so a listener given
        // without text is ignored.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            // With a null listener the button acts as a plain close button.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void showDialog() {
        show();
    }

    /**
     * Each setter returns the same Builder for chaining, and no values are checked. The Activity
     * given here becomes the dialog's owner.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private CharSequence content;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftClick;
        private View.OnClickListener rightClick;
        private boolean cancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftClick(String text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftClick = listener;
            return this;
        }

        public Builder setRightClick(String text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightClick = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
