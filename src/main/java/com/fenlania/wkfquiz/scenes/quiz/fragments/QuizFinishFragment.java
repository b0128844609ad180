/*
 * Base class for end-of-quiz screens. A subclass supplies the layout id and the share text.
 * onCreateView inflates that layout, finds the FrameLayout buttons_container and fills it with a
 * horizontal row of equal-width buttons built in code. lastController, set by each subclass's
 * newInstance, picks the row: Home, Ranking, Share and Continue when true, otherwise Share and
 * Continue. Each press goes to the optional listener along with this fragment, so one listener can
 * serve several finish screens and ask each one for getLastController or getShareInfo.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenlania.wkfquiz.R;

import java.util.ArrayList;

abstract public class QuizFinishFragment extends Fragment {

    // Members

    private FrameLayout buttonsContainer;

    /**
     * Read when the view is created, so it must be set before then; as a Boolean it must be
     * non-null, because configureButtons unboxes it.
     */
    protected Boolean lastController = false;

    // Callbacks

    public interface QuizFinishFragmentListener {
        public void onPressHome(QuizFinishFragment quizFinishFragment);
        public void onPressShare(QuizFinishFragment quizFinishFragment);
        public void onPressRanking(QuizFinishFragment quizFinishFragment);
        public void onPressContinue(QuizFinishFragment quizFinishFragment);
    }

    /**
     * Optional; a press with no listener set does nothing.
     */
    private QuizFinishFragmentListener listener;

    // Fragment life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The subclass's layout must contain a FrameLayout with id buttons_container, since
        // configureButtons adds the row to it.
        View v = inflater.inflate(getLayoutId(), container, false);

        // Buttons

        buttonsContainer = (FrameLayout) v.findViewById(R.id.buttons_container);

        // Runs on each view creation with fresh Button objects, so the row is rebuilt along with
        // the view.
        configureButtons();

        return v;
    }

    // If last controller, show buttons: Home, Ranking, Share and To continue
    // Otherwise display buttons: Share and To continue

    private void configureButtons() {

        // The order of adding is the left-to-right order of the row.
        ArrayList<Button> buttons = new ArrayList<Button>();

        // Home goes in before Ranking because this check comes first; both depend on the same
        // flag.
        if (lastController) {

            // Home button

            Button homeButton = new Button(getActivity());

            homeButton.setBackgroundResource(R.drawable.light_blue_button);
            homeButton.setText(getString(R.string.menu_home));
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onPressHome();
                }
            });

            buttons.add(homeButton);
        }

        if(lastController) {

            // Ranking button

            Button rankingButton = new Button(getActivity());

            rankingButton.setBackgroundResource(R.drawable.dark_blue_button);
            rankingButton.setText(getString(R.string.ranking));
            rankingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onPressRanking();
                }
            });

            buttons.add(rankingButton);
        }

        // Share

        Button shareButton = new Button(getActivity());

        shareButton.setBackgroundResource(R.drawable.light_blue_button);
        shareButton.setText(getString(R.string.share));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onPressShare();
            }
        });

        buttons.add(shareButton);

        // To continue button

        Button continueButton = new Button(getActivity());

        continueButton.setBackgroundResource(R.drawable.dark_blue_button);
        continueButton.setText(getString(R.string.to_continue));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onPressContinue();
            }
        });

        buttons.add(continueButton);

        // Create layout

        LinearLayout layout = new LinearLayout(getActivity());

        // The row fills the container in both directions, so button height follows the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // Add buttons to layout

        for(Button b : buttons) {

            // Zero width with weight 1 splits the row evenly: four buttons each take a quarter,
            // two take a half, with the margins taken out.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            buttonParams.weight = 1.0f;
            buttonParams.gravity = Gravity.CENTER;
            // The same margin is set on both sides, so the gap between two buttons is twice the
            // gap at the row's ends.
            buttonParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.quiz_image_buttons_separation);
            buttonParams.rightMargin = buttonParams.leftMargin;

            b.setLayoutParams(buttonParams);

            layout.addView(b);

            b.setTextColor(getResources().getColor(R.color.white_color));

            // setTextSize takes sp, but getDimension gives pixels, so the value is converted back:
            // a 16sp dimension with scaledDensity 2 gives 32 px, and 32 / 2 gives 16 sp again.
            b.setTextSize(pixelsToSp(getResources().getDimension(R.dimen.finish_quiz_button_text_size)));

        }

        // Add layout to frame

        buttonsContainer.addView(layout);
    }

    // Transform pixels to scale pixels

    public float pixelsToSp(float px) {
        // Needs the fragment to be attached, as it reads metrics through getActivity.
        float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;
    }

    // Get last controller

    public Boolean getLastController() {
        return lastController;
    }

    // Callbacks

    public void setListener(QuizFinishFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Protected so a subclass can change what a press does; by default each press only forwards to
     * the listener.
     */
    protected void onPressHome() {

        if(listener != null) {
            listener.onPressHome(this);
        }
    }

    protected void onPressShare() {

        if(listener != null) {
            listener.onPressShare(this);
        }
    }

    protected void onPressContinue() {

        if(listener != null) {
            listener.onPressContinue(this);
        }
    }

    protected void onPressRanking() {

        if(listener != null) {
            listener.onPressRanking(this);
        }
    }

    // Abstract methods

    @LayoutRes
    abstract protected Integer getLayoutId();
    /**
     * Public so a listener handling onPressShare can ask the fragment for the text to share.
     */
    public abstract String getShareInfo();

}
