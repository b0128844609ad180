/*
 * Profile screen inside the drawer layout, prefilled from the logged-in user. It builds its
 * country and language rows with WelcomeActivity's shared helpers and adds password rows only for
 * users with a password of the app's own. Save sends every row's value to LoginManager.updateUser.
 * Country and language picks come back through onActivityResult, which hands them to
 * WelcomeActivity.onSelectorResult, and logout leaves for the welcome screen on a clean task.
 */
package com.fenlania.wkfquiz.scenes.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.model.user.Language;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.utils.DialogHelper;
import com.fenlania.wkfquiz.utils.IntentHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.form.RunnableFormItem;
import com.fenlania.wkfquiz.utils.form.TextFormItem;

import java.util.ArrayList;

/**
 * The user account: country, quiz language and password, and logging out.
 */
public class ProfileActivity extends MenuActivity {

    private RunnableFormItem<Country> countryItem;
    private RunnableFormItem<Language> languageItem;
    /**
     * Both password items stay null for an external user, and save turns that into null passwords.
     */
    private TextFormItem oldPasswordItem;
    private TextFormItem newPasswordItem;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen needs a logged-in user, whose country and quiz-language code prefill the
        // first two rows.
        User user = LoginManager.getInstance().getLoggedInUser();

        countryItem = WelcomeActivity.countryFormItem(this, user.getCountry());
        languageItem = WelcomeActivity.languageFormItem(this, Language.getLanguage(user.getQuizLanguageCode()));
        ViewGroup form = (ViewGroup) findViewById(R.id.form_container);
        // Rows are added in argument order: country is row 0 and language row 1, then the old and
        // new password rows are 2 and 3 when present.
        WelcomeActivity.addFormItems(form, countryItem, languageItem);

        // An external (Facebook) user has no password of the app's own.
        if (!user.getIsExternal()) {
            oldPasswordItem = new TextFormItem(null, getString(R.string.old_password), null, true);
            newPasswordItem = new TextFormItem(null, getString(R.string.new_password), null, true);
            WelcomeActivity.addFormItems(form, oldPasswordItem, newPasswordItem);
        }

        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logout(new RestCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The clean-stack intent starts the welcome screen as a new task with the
                        // old one cleared, so back cannot return to the profile of a logged-out
                        // user.
                        startActivity(IntentHelper.getCleanStackIntent(ProfileActivity.this, WelcomeActivity.class));
                    }

                    @Override
                    public void onFailure(ArrayList<ApiError> errors) {
                        // On failure the user stays logged in and on this screen.
                        DialogHelper.showErrorDialog(ProfileActivity.this, errors);
                    }
                });
            }
        });
    }

    private void save() {
        String oldPassword = oldPasswordItem != null ? oldPasswordItem.getValue() : null;
        String newPassword = newPasswordItem != null ? newPasswordItem.getValue() : null;
        // The HUD opens before the request, and both callbacks dismiss it before showing any
        // dialog.
        final Dialog hud = DialogHelper.showHud(this);
        LoginManager.getInstance().updateUser(countryItem.getValue(), languageItem.getValue(), oldPassword, newPassword, new RestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                hud.dismiss();
                DialogHelper.showDialog(ProfileActivity.this, null, getString(R.string.saved), getString(R.string.accept), null, null, null);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                hud.dismiss();
                DialogHelper.showErrorDialog(ProfileActivity.this, errors);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selectors were started from this activity by the shared row runnables, so their
        // results arrive here and must be forwarded to fill the rows.
        WelcomeActivity.onSelectorResult(requestCode, resultCode, data, countryItem, languageItem);
    }
}
