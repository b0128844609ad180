/*
 * Keeps the first application instance created in a static field, so code that has no Context of
 * its own can still reach it and its application context.
 */
package com.fenlania.wkfquiz;

import android.app.Application;
import android.content.Context;

public class WkfApplication extends Application {

    private static WkfApplication sharedApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        if (sharedApplication == null)
            sharedApplication = this;
    }

    public static WkfApplication getApplication() {
        return sharedApplication;
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

}
