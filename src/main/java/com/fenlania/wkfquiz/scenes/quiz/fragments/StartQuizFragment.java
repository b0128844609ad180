/*
 * Pre-quiz screen. It shows the logged-in user's next belt and progress toward it, and pulses a
 * loading label while the quiz for the belt given to newInstance is fetched. It then counts down
 * 3, 2, 1, with a sound at each step, and hands the loaded quiz to the listener. Control runs from
 * onCreateView to loadQuiz; on success the quiz is stored and startCountDown begins, and
 * animateCountdown calls itself from each animation's end until the count is done. A failed fetch
 * shows an error dialog whose retry calls loadQuiz again.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.utils.DialogHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.SoundManager;
import com.fenlania.wkfquiz.views.BeltView;

import java.util.ArrayList;

public class StartQuizFragment extends Fragment {

    // Members

    private Belt belt;
    /**
     * Null until loadQuiz succeeds; it is set before the countdown starts, so it is present when
     * the listener is called.
     */
    private Quiz quiz;

    private TextView loadingTextView;
    /**
     * Set to 3 by startCountDown and lowered once per finished countdown animation.
     */
    private Integer countdownCount;

    // Listener

    public interface StartQuizFragmentListener {
        public void onQuizLoad(StartQuizFragment startQuizFragment, Quiz quiz);
    }

    private StartQuizFragmentListener listener;

    // Constructor

    public StartQuizFragment() {}

    public static StartQuizFragment newInstance(Belt belt) {

        StartQuizFragment fragment = new StartQuizFragment();

        fragment.belt = belt;

        return fragment;
    }

    // Fragment life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_start_quiz, container, false);

        // Info

        User user = LoginManager.getInstance().getLoggedInUser();

        // This local shadows the field: the display shows the user's next belt, while loadQuiz
        // fetches with the belt field passed to newInstance. A user must be logged in.
        Belt belt = user.getBelt().getNextBelt();

        // Belt view

        BeltView beltView = (BeltView)v.findViewById(R.id.belt_view);

        beltView.setBelt(belt);

        // Used as a fraction: a value of 0.456 is shown as 45, since the cast cuts rather than
        // rounds.
        Float percentage = belt.getPercentage(user);
        beltView.setPercentage(percentage);

        // Labels

        TextView beltNameTextView = (TextView)v.findViewById(R.id.belt_name_text_view);
        beltNameTextView.setText(belt.getName().toUpperCase());

        // Progress

        TextView percentageTextView = (TextView)v.findViewById(R.id.percentage_text_view);
        String percentageString = "" + (int)(percentage * 100);
        percentageTextView.setText(String.format(getString(R.string.percentage_completed), percentageString));

        // Loading text

        loadingTextView = (TextView)v.findViewById(R.id.loading_text_view);

        // Animate loading text

        Animation animation= AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
        // The pulse runs until startCountDown clears it.
        loadingTextView.startAnimation(animation);

        // Load quiz

        loadQuiz();

        return v;
    }

    // Load the quiz

    private void loadQuiz() {

        // Uses the belt field, not the user's next belt shown on screen.
        Quiz.quizFromServer(belt, new RestCallback<Quiz>() {

            @Override
            public void onSuccess(Quiz object) {

                // Stored before the countdown so that the last animation's end can pass it on.
                quiz = object;

                startCountDown();
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {

                DialogHelper.showErrorDialog(getActivity(), errors, new Runnable() {
                    @Override
                    public void run() {
                        loadQuiz();
                    }
                });
            }
        });
    }

    // Countdown

    public void startCountDown() {

        // Stops the loading pulse so the countdown animation takes over the same label.
        loadingTextView.clearAnimation();

        // Three steps: the label shows 3, 2 and then 1.
        countdownCount = 3;

        animateCountdown();
    }

    private void animateCountdown() {

        // A sound plays at the start of each step, so there are three in all.
        SoundManager soundManager = new SoundManager(getActivity());
        soundManager.playSound(R.raw.count_down);

        loadingTextView.setText("" + this.countdownCount);

        Animation animation= AnimationUtils.loadAnimation(getActivity(), R.anim.countdown);

        animation.setRepeatMode(Animation.RESTART);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation animation) {}

            @Override

            public void onAnimationEnd(Animation animation) {

                // From 3: the first end lowers the count to 2 and starts again, the second lowers
                // it to 1, and the third clears the label and notifies the listener.
                if(countdownCount == 1) {
                    loadingTextView.setText("");

                    callListener(quiz);
                }
                else {
                    countdownCount--;
                    animateCountdown();
                }
            }

            @Override

            public void onAnimationRepeat(Animation animation) {}
        });

        loadingTextView.startAnimation(animation);
    }

    // Notify the listener when the quiz is loaded

    private void callListener(Quiz quiz) {

        if(listener != null) {

            listener.onQuizLoad(this, quiz);
        }
    }

    /**
     * Must be set before the countdown ends, or the loaded quiz is not handed on.
     */
    public void setListener(StartQuizFragmentListener listener) {

        this.listener = listener;
    }
}
