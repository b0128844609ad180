/*
 * Screen for choosing a belt to take a quiz on. It adds one row per belt from Belt.getBelts() to a
 * linear layout. Belts the logged-in user has reached are tappable and open QuizActivity for that
 * belt; the others are dimmed, with their tick hidden. A header shows the user's current belt
 * image and full name, username, flag and country.
 */
package com.fenlania.wkfquiz.scenes.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.PixelHelper;
import com.fenlania.wkfquiz.views.BeltView;
import com.fenlania.wkfquiz.views.FlagView;

import java.util.ArrayList;

public class BeltSelectorActivity extends MenuActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_belt_selctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Belt> belts = Belt.getBelts();
        // The user is dereferenced with no null check here and in the header code, so a logged-in
        // user is required.
        User user = LoginManager.getInstance().getLoggedInUser();

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // belt is final so the anonymous click listener can capture it.
        for (final Belt belt : belts) {
            // The row is inflated with no parent, so its layout params are set below by hand.
            View v = View.inflate(this, R.layout.belt_selector_item, null);

            // is_tablet is a boolean resource chosen by device configuration. On tablets the row
            // width is capped at 800 dp, converted to pixels, instead of filling the parent.
            Boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
            Integer width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (isTablet) {
                width = PixelHelper.getPixelsFromDp(this, 800);
            }

            // Height 0 with weight 1 gives every row an equal share of a vertical layout's height.
            // For example, four belts would each take a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 0, 1f);
            v.setLayoutParams(params);

            ImageView tick = (ImageView) v.findViewById(R.id.image_view);
            // For an unreached belt the tick is made INVISIBLE rather than GONE, so it keeps its
            // space and rows stay aligned. No click listener is attached, so tapping the row does
            // nothing.
            if (!belt.reached(user)) {
                tick.setVisibility(ImageView.INVISIBLE);
                v.setAlpha(.7f);
            } else {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openQuiz(belt);
                    }
                });
            }
            BeltView beltView = (BeltView) v.findViewById(R.id.belt_view);
            beltView.setBelt(belt);
            linearLayout.addView(v);
        }

        ImageView beltImageView = (ImageView) findViewById(R.id.belt_image_view);
        // Picasso loads the current belt image from its URL asynchronously, with no placeholder.
        Picasso.with(this).load(user.getBelt().getImageUrl()).into(beltImageView);
        TextView beltTextView = (TextView) findViewById(R.id.belt_name_text_view);
        beltTextView.setText(user.getBelt().getFullName(this));
        TextView usernameTextView = (TextView) findViewById(R.id.username_text_view);
        usernameTextView.setText(user.getUsername());
        FlagView flagView = (FlagView) findViewById(R.id.flag_view);
        flagView.setCountry(user.getCountry());
        TextView countryTextView = (TextView) findViewById(R.id.country_text_view);
        countryTextView.setText(user.getCountry().getName());
    }

    private void openQuiz(Belt belt) {
        // QuizActivity builds the intent for the chosen belt, and only reached belts lead here.
        Intent i = QuizActivity.getIntent(this, belt);
        startActivity(i);
    }
}
