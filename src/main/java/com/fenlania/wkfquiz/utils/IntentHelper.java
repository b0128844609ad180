/*
 * Creates an intent that opens the target activity as the only one in a fresh task, clearing
 * earlier screens.
 */
package com.fenlania.wkfquiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentHelper {

    public static Intent getCleanStackIntent(Context from, Class<? extends Activity> to) {
        Intent intent = new Intent(from, to);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

}
