/*
 * Startup screen that initialises the Facebook SDK, shows the splash layout, and then sends the
 * user to Home or Welcome. The choice is made in onPostCreate. If autologin is enabled and returns
 * a user, Home opens through its clean-stack intent. If autologin is disabled, fails, or succeeds
 * with a null user, WelcomeActivity opens instead.
 */
package com.fenlania.wkfquiz.scenes.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.scenes.welcome.WelcomeActivity;
import com.fenlania.wkfquiz.utils.LoginManager;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before the layout is set, so later
        // screens can use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When autologin is enabled the result comes back in the callback, and the splash layout
        // stays visible until it does.
        if(LoginManager.getInstance().isAutologinEnabled()){
            LoginManager.getInstance().autologin(new RestCallback<User>() {
                @Override
                public void onSuccess(User object) {
                    // A successful call can still return no user, and that case is treated like a
                    // failure.
                    if(object == null){
                        openWelcome();
                    }else{
                        openHome();
                    }
                }

                @Override
                public void onFailure(ArrayList<ApiError> errors) {
                    openWelcome();
                }
            });
        }else{
            openWelcome();
        }
    }

    private void openHome(){
        startActivity(HomeActivity.getCleanHomeIntent(this));
    }

    private void openWelcome(){
        // Welcome opens with a plain intent, unlike Home, which uses the clean-home intent.
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }
}
