/*
 * Entry screen for logged-out users. One five-row form serves both login, which reads only
 * username and password, and sign-up, which reads all five rows. The Facebook button goes through
 * the Facebook SDK and then exchanges its access token through LoginManager. Every path ends in
 * getLoginCallback, which opens Home on success or an error dialog on failure. The static helpers
 * build and fill the country and language rows for this screen and for ProfileActivity, and route
 * the selectors' answers back through onSelectorResult.
 */
package com.fenlania.wkfquiz.scenes.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.model.user.Language;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.scenes.base.WkfAppCompatActivity;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.CountrySelectorActivity;
import com.fenlania.wkfquiz.scenes.misc.LanguageSelectorActivity;
import com.fenlania.wkfquiz.utils.DialogHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.form.FormItem;
import com.fenlania.wkfquiz.utils.form.RunnableFormItem;
import com.fenlania.wkfquiz.utils.form.RunnableFormValue;
import com.fenlania.wkfquiz.utils.form.TextFormItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.parceler.Parcels;

/**
 * Log in with username and password or with Facebook, or sign up with the whole form.
 */
public class WelcomeActivity extends WkfAppCompatActivity {

    /**
     * Request codes for the two selectors; onSelectorResult tells their answers apart by these, so
     * the two must differ.
     */
    static final int COUNTRY_REQUEST = 1;
    static final int LANGUAGE_REQUEST = 2;

    private TextFormItem usernameItem;
    private TextFormItem passwordItem;
    private TextFormItem emailItem;
    private RunnableFormItem<Country> countryItem;
    private RunnableFormItem<Language> languageItem;
    /**
     * Receives the Facebook login result that the SDK returns; this only works because
     * onActivityResult forwards to it.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        usernameItem = new TextFormItem(null, getString(R.string.username), null, false);
        passwordItem = new TextFormItem(null, getString(R.string.password), null, true);
        emailItem = new TextFormItem(null, getString(R.string.email), null, false);
        countryItem = countryFormItem(this, null);
        languageItem = languageFormItem(this, null);

        ViewGroup form = (ViewGroup) findViewById(R.id.form_container);
        // Row order matters: username is 0, password 1, email 2, country 3 and language 4, which
        // are the indices the tests type into and tap.
        addFormItems(form, usernameItem, passwordItem, emailItem, countryItem, languageItem);

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLoginCallback runs at click time, so each tap shows its own HUD.
                LoginManager.getInstance().login(usernameItem.getValue(), passwordItem.getValue(), getLoginCallback());
            }
        });

        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up sends all five rows, including the country and language picked through
                // the selectors.
                LoginManager.getInstance().signUp(usernameItem.getValue(), passwordItem.getValue(), emailItem.getValue(),
                        countryItem.getValue(), languageItem.getValue(), getLoginCallback());
            }
        });

        // The SDK hands over an access token, which the backend turns into the app's own login.
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The HUD appears only here, after the SDK has answered, because getLoginCallback
                // is not called any earlier.
                LoginManager.getInstance().login(loginResult.getAccessToken().getToken(), getLoginCallback());
            }

            // A cancelled Facebook login leaves the screen as it was; no HUD has been shown yet.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // SDK errors carry no ApiError, so the dialog gets an empty list.
                DialogHelper.showErrorDialog(WelcomeActivity.this, new ArrayList<ApiError>());
            }
        });
        findViewById(R.id.facebook_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the public profile and email read permissions; the answer comes back
                // through onActivityResult to callbackManager.
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(WelcomeActivity.this, Arrays.asList("public_profile", "email"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both handlers; the selector handler acts only on RESULT_OK with one
        // of its two request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        onSelectorResult(requestCode, resultCode, data, countryItem, languageItem);
    }

    /**
     * Shows a HUD until the login answers; success opens Home on a clean stack.
     */
    private RestCallback<User> getLoginCallback() {
        // Creating the callback shows the HUD, so call this only when the request is sent right
        // away; each callback dismisses the HUD it opened.
        final Dialog hud = DialogHelper.showHud(this);
        return new RestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                hud.dismiss();
                startActivity(HomeActivity.getCleanHomeIntent(WelcomeActivity.this));
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                hud.dismiss();
                DialogHelper.showErrorDialog(WelcomeActivity.this, errors);
            }
        };
    }

    //region Form building, shared with ProfileActivity

    /**
     * Adds each item's view to the form; a tap on a RunnableFormItem's view runs its runnable.
     */
    static void addFormItems(ViewGroup form, FormItem<?>... items) {
        for (final FormItem<?> item : items) {
            View view = item.createView(form.getContext());
            // Only runnable rows react to taps, which run their runnable; for example, the country
            // row opens its selector. Text rows take input instead.
            if (item instanceof RunnableFormItem) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RunnableFormItem<?>) item).getRunnable().run();
                    }
                });
            }
            form.addView(view);
        }
    }

    /**
     * Builds the country row, which shows the country's name, or nothing when the country is null.
     * A tap starts CountrySelectorActivity for a result from the given activity, which must then
     * pass that result to onSelectorResult.
     */
    static RunnableFormItem<Country> countryFormItem(final Activity activity, Country country) {
        return new RunnableFormItem<>(R.drawable.menu_web, activity.getString(R.string.country),
                new RunnableFormValue<>(country, country != null ? country.getName() : null), new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(new Intent(activity, CountrySelectorActivity.class), COUNTRY_REQUEST);
            }
        });
    }

    /**
     * Same as countryFormItem, for the quiz language, with LANGUAGE_REQUEST and
     * LanguageSelectorActivity.
     */
    static RunnableFormItem<Language> languageFormItem(final Activity activity, Language language) {
        return new RunnableFormItem<>(R.drawable.menu_thebook, activity.getString(R.string.quiz_language),
                new RunnableFormValue<>(language, language != null ? language.getName() : null), new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(new Intent(activity, LanguageSelectorActivity.class), LANGUAGE_REQUEST);
            }
        });
    }

    /**
     * Puts the country or language that a selector returned into its form item.
     */
    static void onSelectorResult(int requestCode, int resultCode, Intent data,
                                 RunnableFormItem<Country> countryItem, RunnableFormItem<Language> languageItem) {
        // A cancelled selector keeps the row's previous value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == COUNTRY_REQUEST) {
            // The selector sends the Country wrapped by Parceler under SELECTED_COUNTRY, and
            // Parcels.unwrap gives it back.
            Country country = Parcels.unwrap(data.getParcelableExtra(CountrySelectorActivity.SELECTED_COUNTRY));
            // The row gets a fresh value pair whose text is the country's name; picking Egypt in
            // the sign-up test makes the row read Egypt.
            countryItem.setValue(new RunnableFormValue<>(country, country.getName()));
        } else if (requestCode == LANGUAGE_REQUEST) {
            Language language = Parcels.unwrap(data.getParcelableExtra(LanguageSelectorActivity.SELECTED_LANGUAGE));
            // The row shows the language's name; in the sign-up test it reads Francés for the
            // language sent with code FR.
            languageItem.setValue(new RunnableFormValue<>(language, language.getName()));
        }
    }

    //endregion
}
