package com.fenlania.wkfquiz.scenes.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenlania.wkfquiz.utils.OrientationHelper;

public class WkfAppCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same as WkfFragmentActivity, for the screens with an action bar.
        OrientationHelper.requestRightOrientation(this);
    }
}
