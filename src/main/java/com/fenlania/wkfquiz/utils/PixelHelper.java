/*
 * Converts density-independent pixels to rounded physical pixels, e.g. 10 dp at density 1.5 gives
 * 15.
 */
package com.fenlania.wkfquiz.utils;

import android.content.Context;

public class PixelHelper {
    public static Integer getPixelsFromDp(Context context, Integer dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dps * scale + 0.5f);
    }
}
