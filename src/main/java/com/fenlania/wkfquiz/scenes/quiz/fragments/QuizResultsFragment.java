/*
 * Finish screen that sums up a completed quiz. It shows a good or bad icon depending on whether
 * more than half the questions were answered right, then the count of right answers and the score.
 * It plays a sound only when every question was answered right. Layout and buttons come from the
 * QuizFinishFragment base, and the share text is built from the score.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.utils.SoundManager;

public class QuizResultsFragment extends QuizFinishFragment {

    // Members

    private Quiz quiz;

    public QuizResultsFragment(){}

    /**
     * The quiz and the last flag are kept only in fields, so they must come through this factory.
     */
    public static QuizResultsFragment newInstance(Quiz quiz, Boolean last) {

        QuizResultsFragment fragment = new QuizResultsFragment();
        fragment.quiz = quiz;
        fragment.lastController = last;

        return fragment;
    }

    // Fragment life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base inflates the results layout and adds the buttons; the result views are looked
        // up afterwards.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ImageView imageView = (ImageView)v.findViewById(R.id.good_bad_image_view);

        // Half the question count is cut to a whole number and the right count must be strictly
        // above it: 10 questions need 6 right, 5 questions need 3 (half is 2.5, cut to 2), so
        // exactly half counts as bad.
        Boolean good = (quiz.getRightCount() > (int)(quiz.getQuestions().size() * 0.5));

        imageView.setImageResource(good ? R.drawable.iconogood : R.drawable.iconobad);

        TextView questionTextView = (TextView)v.findViewById(R.id.right_questions_text_view);
        questionTextView.setText(String.format(getString(R.string.number_of_questions), quiz.getRightCount()));

        TextView scoreTextView = (TextView)v.findViewById(R.id.score_text_view);
        scoreTextView.setText(String.format(getString(R.string.number_of_points), quiz.getScore()));

        // A perfect result plays the sound each time the view is created.
        if(quiz.getRightCount() == quiz.getQuestions().size()) {

            SoundManager soundManager = new SoundManager(getActivity());
            soundManager.playSound(R.raw.all_right);
        }

        return v;
    }

    // Share

    @Override
    public String getShareInfo() {

        // Shares only the score, not the right-answer count.
        return String.format(getActivity().getString(R.string.share_quiz_score), quiz.getScore());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_quiz_results;
    }
}
