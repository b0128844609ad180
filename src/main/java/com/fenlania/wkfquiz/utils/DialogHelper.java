/*
 * Creates and shows the app's dialogs and returns each one already showing, so the caller keeps it
 * and dismisses it. showHud gives a progress indicator that cannot be cancelled. showDialog builds
 * an alert with up to two optional buttons on a themed context. showErrorDialog turns a list of
 * API errors into a title and message and then hands off to showDialog. getThemedContext picks the
 * dialog theme by API level.
 */
package com.fenlania.wkfquiz.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogHelper {
    public static Dialog showHud(Context context) {
        // Because setCancelable(false) is applied, neither the back key nor an outside touch
        // closes this dialog; only dismissing the returned Dialog removes it.
        ProgressDialog progress = new ProgressDialog(context, R.style.ProgressDialogTheme);
        progress.show();
        progress.setIndeterminate(true);
        progress.setTitle(context.getString(R.string.loading));
        progress.setCancelable(false);

        return progress;
    }

    public static Dialog showDialog(final Context context, String title, String message, String firstButtonTitle,
                                    final Runnable firstButtonRunnable,
                                    String secondButtonTitle, final Runnable secondButtonRunnable) {
        // A null title falls back to the app name, so a dialog never has an empty title bar.
        if (title == null) {
            title = context.getString(R.string.app_name);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getThemedContext(context)).
                setTitle(title).
                setMessage(message);

        // The positive button is added only when it has a title. A null runnable still gives a
        // button, and because AlertDialog buttons close the dialog after their listener runs, such
        // a button just closes it.
        if (firstButtonTitle != null) {
            alertDialogBuilder.setPositiveButton(firstButtonTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (firstButtonRunnable != null) {
                                firstButtonRunnable.run();
                            }
                        }
                    }
            );
        }

        // The second button is the neutral one, which is why onShow colours BUTTON_NEUTRAL rather
        // than BUTTON_NEGATIVE.
        if (secondButtonTitle != null) {
            alertDialogBuilder.setNeutralButton(secondButtonTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (secondButtonRunnable != null) {
                                secondButtonRunnable.run();
                            }
                        }
                    }
            );
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The colours are set in onShow because AlertDialog creates its buttons only once the
        // dialog is created, so getButton cannot supply them right after the builder's create
        // call.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(context.getResources().getColor(R.color.light_blue_color));

                Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                nbutton.setTextColor(context.getResources().getColor(R.color.middle_blue_color));

            }
        });
        alertDialog.show();

        return alertDialog;
    }

    public static Dialog showErrorDialog(Context context, ArrayList<ApiError> errors, Runnable retryRunnable) {
        ApiError error;
        // An empty list becomes a generic error with an empty field name, which is absent from the
        // field map below, so that dialog is titled with the app name.
        if (errors.size() == 0) {
            error = new ApiError("", context.getString(R.string.generic_error));
        } else {
            error = errors.get(0);
        }

        // Maps known form field names to localized labels, so an error on "password" is titled
        // with the password label; any other field, including "", gets the app name as its title.
        HashMap<String, String> keysKeyMapper = new HashMap<>();
        keysKeyMapper.put("email", context.getString(R.string.email));
        keysKeyMapper.put("username", context.getString(R.string.username));
        keysKeyMapper.put("password", context.getString(R.string.password));

        String title;
        if (keysKeyMapper.containsKey(error.getField())) {
            title = keysKeyMapper.get(error.getField());
        } else {
            title = context.getString(R.string.app_name);
        }

        // Only the first message of the chosen error is shown; other errors in the list and later
        // messages are not displayed.
        String message = error.getErrors().get(0);

        // The retry title stays null without a runnable, so showDialog leaves out the neutral
        // button entirely.
        String retryButtonTitle = null;
        if (retryRunnable != null) {
            retryButtonTitle = context.getString(R.string.retry);
        }

        // The accept button gets a null runnable, so it only closes the dialog.
        return DialogHelper.showDialog(context, title, message, context.getString(R.string.accept), null, retryButtonTitle, retryRunnable);
    }

    public static Dialog showErrorDialog(Context context, ArrayList<ApiError> errors) {
        return showErrorDialog(context, errors, null);
    }

    /**
     * From Honeycomb on, the device-default light dialog theme is used; older releases get the
     * plain light theme without a title bar.
     */
    private static ContextThemeWrapper getThemedContext(Context context) {
        ContextThemeWrapper contextThemeWrapper;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Light_NoTitleBar);
        }
        return contextThemeWrapper;
    }
}
