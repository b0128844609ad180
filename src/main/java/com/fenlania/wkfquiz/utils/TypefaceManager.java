/*
 * Supplies the three font styles the app uses: system default, system default bold, and sans-serif
 * normal for the light style.
 */
package com.fenlania.wkfquiz.utils;

import android.graphics.Typeface;

public class TypefaceManager {
    public static Typeface getRegularTypeface() {
        return Typeface.DEFAULT;
    }
    public static Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
    public static Typeface getLightTypeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
