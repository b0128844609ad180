/*
 * Home screen, which adds shortcut buttons and the logged-in user's profile summary to the
 * MenuActivity layout. The buttons open the WKF video, Karatepedia, the calendar URL, ranking,
 * badges and the belt selector. The profile data comes from LoginManager's logged-in user. A
 * static flag launches BannerActivity on the first creation only. getCleanHomeIntent gives other
 * screens a way to return here through IntentHelper.
 */
package com.fenlania.wkfquiz.scenes.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.scenes.misc.BadgesActivity;
import com.fenlania.wkfquiz.scenes.misc.BannerActivity;
import com.fenlania.wkfquiz.scenes.misc.KaratepediaActivity;
import com.fenlania.wkfquiz.scenes.misc.RankingActivity;
import com.fenlania.wkfquiz.scenes.misc.VideoActivity;
import com.fenlania.wkfquiz.scenes.quiz.BeltSelectorActivity;
import com.fenlania.wkfquiz.utils.IntentHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.WebOpener;
import com.fenlania.wkfquiz.views.FlagView;

public class HomeActivity extends MenuActivity {

    /**
     * Static, so it lasts for the life of the app process and not just one activity instance; a
     * new process starts again at false.
     */
    static Boolean interstitialWasShown = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.wkf_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = getString(R.string.default_language);

                // Same URL building as the menu's video entry: the default language string is put
                // into the video URL template.
                String videoUrl = String.format(getString(R.string.wkf_karate_video_url), language);
                VideoActivity.openVideo(HomeActivity.this, videoUrl);
            }
        });

        findViewById(R.id.karatepedia_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(KaratepediaActivity.class);
            }
        });

        findViewById(R.id.competitions_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebOpener.openUrl(HomeActivity.this, getString(R.string.wkf_calendar_url));
            }
        });

        findViewById(R.id.ranking_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RankingActivity.class);
            }
        });

        findViewById(R.id.badges_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BadgesActivity.class);
            }
        });

        // The lines below read the belt, username and country from this user without checking it,
        // so the screen needs a logged-in user to be present.
        User user = LoginManager.getInstance().getLoggedInUser();

        ImageView beltImageView = (ImageView) findViewById(R.id.belt_image_view);
        // Picasso loads the belt image from its URL and puts it into the view once it arrives, so
        // onCreate does not wait for the download.
        Picasso.with(this).load(user.getBelt().getImageUrl()).into(beltImageView);

        TextView beltNameTextView = (TextView) findViewById(R.id.belt_name_text_view);
        // The belt name is set only when the current layout has this text view; the other views
        // are used without such a check.
        if(beltNameTextView != null){
            beltNameTextView.setText(user.getBelt().getFullName(this));
        }

        TextView usernameTextView = (TextView) findViewById(R.id.username_text_view);
        usernameTextView.setText(user.getUsername());

        FlagView flagView = (FlagView) findViewById(R.id.flag_view);
        flagView.setCountry(user.getCountry());

        TextView countryTextView = (TextView) findViewById(R.id.country_text_view);
        countryTextView.setText(user.getCountry().getName());

        //El botón de jugar
        findViewById(R.id.play_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BeltSelectorActivity.class);
            }
        });

        //El banner solo se muestra una vez por ejecución de la app
        if(!interstitialWasShown){
            // The flag is set before the banner starts, so a later HomeActivity created in the
            // same process skips the banner.
            interstitialWasShown = true;
            Intent intent = new Intent(this, BannerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Starts the given activity on top of Home without extra data.
     */
    private void openActivity(Class<? extends Activity> activityClass){
        Intent i = new Intent(HomeActivity.this, activityClass);
        startActivity(i);
    }

    /**
     * SplashActivity uses this after a successful autologin to open Home.
     */
    public static Intent getCleanHomeIntent(Context context){
        return IntentHelper.getCleanStackIntent(context, HomeActivity.class);
    }
}
