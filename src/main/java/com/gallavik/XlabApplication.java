/*
 * Runs Xlab.init at process start, after the superclass onCreate.
 */
package com.gallavik;

import android.app.Application;

public class XlabApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Xlab.init(this);
    }
}
