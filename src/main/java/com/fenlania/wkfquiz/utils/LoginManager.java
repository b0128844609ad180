/*
 * Keeps the app's login session as a singleton: the token is cached in memory and persisted to
 * SharedPreferences, while the user object lives only in memory. Both login variants and sign-up
 * share getCallback, which stores the returned user and token and then calls fetchMain. autologin
 * goes straight to fetchMain. fetchMain replaces the user and also sets the static belt and
 * campaign state before the caller's callback runs. logout clears the session only after the
 * server succeeds, and updateUser patches the in-memory user after the server accepts the change.
 */
package com.fenlania.wkfquiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlania.wkfquiz.WkfApplication;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.RestClient;
import com.fenlania.wkfquiz.api.users.LoginResponse;
import com.fenlania.wkfquiz.api.users.MainRequestResponse;
import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.model.user.Language;
import com.fenlania.wkfquiz.model.user.User;

import java.util.ArrayList;

import retrofit.client.Response;

public class LoginManager {
    private static final String TOKEN_KEY = "TOKEN_KEY";
    /**
     * Created eagerly when the class loads, and the constructor reads
     * WkfApplication.getApplication(), so the application object must exist before the first
     * access.
     */
    private static LoginManager ourInstance = new LoginManager();

    final SharedPreferences preferences;
    private RestClient restClient;

    /**
     * Held only in memory, so after the process restarts isUserLoggedIn is false until fetchMain
     * runs again, even though the token survives.
     */
    private User loggedInUser;
    private String token;

    private LoginManager() {
        preferences = WkfApplication.getApplication().getSharedPreferences("com.fenlania.wkfquiz", Context.MODE_PRIVATE);
        restClient = new RestClient();
    }

    public static LoginManager getInstance() {
        return ourInstance;
    }

    /**
     * True whenever a token is found in memory or preferences; the server is not asked whether the
     * token is still valid.
     */
    public Boolean isAutologinEnabled() {
        return getToken() != null;
    }

    public Boolean isUserLoggedIn() {
        return getLoggedInUser() != null;
    }

    public User getLoggedInUser() {
        return loggedInUser;
    }

    /**
     * Loads the token lazily from preferences on first use and caches it; while none is stored,
     * each call reads preferences again and returns null.
     */
    public String getToken() {
        if (token==null) {
            token = preferences.getString(TOKEN_KEY, null);
        }
        return token;
    }

    private void setLoggedInUser(User loggedInUser) {
        this.loggedInUser = loggedInUser;
    }

    /**
     * Updates the memory copy and the preferences entry together. apply() writes to disk
     * asynchronously, and putting null removes the stored key, which is how logout forgets the
     * session.
     */
    private void setToken(String token) {
        this.token = token;
        preferences.edit().putString(TOKEN_KEY, token).apply();
    }

    public void login(String facebookToken, RestCallback<User> callback) {
        restClient.getApiService().login(facebookToken, getCallback(callback));
    }

    public void login(String username, String password, RestCallback<User> callback) {
        restClient.getApiService().login(username, password, getCallback(callback));
    }

    public void autologin(RestCallback<User> callback) {
        fetchMain(callback);
    }

    public void signUp(String username, String password, String email, Country country, Language language, RestCallback<User> callback) {
        // A missing country or language is sent as a null code rather than failing.
        String countryCode = country != null ? country.getCode() : null;
        String languageCode = language != null ? language.getCode() : null;
        restClient.getApiService().signUp(username, password, email, countryCode, languageCode, getCallback(callback));
    }

    /**
     * Facebook logout happens at once. The token and user are cleared only after the server
     * succeeds, and the callback then receives null; a failure reaches the callback.
     */
    public void logout(final RestCallback<User> callback) {
        com.facebook.login.LoginManager.getInstance().logOut();
        restClient.getApiService().logout(new RestCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                setToken(null);
                loggedInUser = null;
                callback.onSuccess(getInstance().getLoggedInUser());
            }

            @Override
            public void onFailure(ArrayList<ApiError> error) {
                callback.onFailure(error);
            }
        });
    }

    public void updateUser(final Country country, final Language language, String oldPass, String newPass, final RestCallback<User> callback) {
        String countryCode = country != null ? country.getCode() : null;
        String languageCode = language != null ? language.getCode() : null;
        // Only the country and language are copied into the local user after success; the
        // passwords go to the server and are not kept here.
        restClient.getApiService().updateUser(oldPass, newPass, countryCode, languageCode, new RestCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                User user = getLoggedInUser();
                if (country != null) {
                    user.setCountry(country);
                }
                if (language != null) {
                    user.setQuizLanguageCode(language.getCode());
                }
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(ArrayList<ApiError> error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Wraps the caller's callback so that login and sign-up succeed in two steps: the user and
     * token are saved, and then fetchMain runs. The caller therefore receives the user from the
     * main response, not the login response, and a failure in either request reaches the caller's
     * onFailure.
     */
    private RestCallback<LoginResponse> getCallback(final RestCallback<User> callback) {
        return new RestCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                setLoggedInUser(loginResponse.getUser());
                setToken(loginResponse.getToken());

                fetchMain(callback);
            }

            @Override
            public void onFailure(ArrayList<ApiError> error) {
                callback.onFailure(error);
            }
        };
    }

    private void fetchMain(final RestCallback<User> callback) {
        restClient.getApiService().fetchMain(new RestCallback<MainRequestResponse>() {
            @Override
            public void onSuccess(MainRequestResponse mainRequestResponse) {
                // This replaces the user that getCallback stored earlier. Belts and the campaign
                // are set before the callback, so the caller's onSuccess can already read them.
                LoginManager.this.setLoggedInUser(mainRequestResponse.getUser());
                Belt.setBelts(mainRequestResponse.getBelts());
                Campaign.setCurrentCampaign(mainRequestResponse.getCampaign());

                callback.onSuccess(mainRequestResponse.getUser());
            }

            @Override
            public void onFailure(ArrayList<ApiError> error) {
                callback.onFailure(error);
            }
        });
    }
}
