/*
 * Base FragmentActivity that lets OrientationHelper request the screen orientation right after the
 * framework's onCreate, before any subclass setup runs.
 */
package com.fenlania.wkfquiz.scenes.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenlania.wkfquiz.utils.OrientationHelper;

public class WkfFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OrientationHelper.requestRightOrientation(this);
    }
}
