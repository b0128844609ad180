/*
 * Locks an activity to landscape when the is_tablet boolean resource is true and to portrait
 * otherwise, so resource qualifiers decide the orientation for each device.
 */
package com.fenlania.wkfquiz.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.fenlania.wkfquiz.R;

public class OrientationHelper {

    public static void requestRightOrientation(Activity activity) {

        if (activity.getResources().getBoolean(R.bool.is_tablet)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
