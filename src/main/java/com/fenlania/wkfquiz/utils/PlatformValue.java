/*
 * Returns the tablet or phone variant of any value according to the is_tablet resource, which it
 * reads through the application context, so callers need no context.
 */
package com.fenlania.wkfquiz.utils;

import android.content.Context;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.WkfApplication;

public class PlatformValue {

    public static <T> T getPlatformValue(T phoneValue, T tabletValue) {
        Context context = WkfApplication.getApplication();
        if (!context.getResources().getBoolean(R.bool.is_tablet)) {
            return phoneValue;
        } else {
            return tabletValue;
        }
    }

}
