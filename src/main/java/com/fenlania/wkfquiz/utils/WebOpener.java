package com.fenlania.wkfquiz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebOpener {

    /**
     * Hands the URL to whatever app views it, usually the browser.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
