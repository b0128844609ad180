// Stand-in for the Facebook SDK (a sign-in service that can't be had here): only the members the app calls.
// It signs nobody in with Facebook: a login hands the registered callback a fresh access token at once.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        callback.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString())));
    }

    /**
     * Nothing is kept between logins, so there is nothing to forget.
     */
    public void logOut() {
    }
}
