/*
 * Shows a pulsing loading label while a finished quiz's result is uploaded, then passes the
 * server's reply to a listener: whether a new belt was reached and which badges were earned. The
 * upload starts from onCreateView, before the label animation. On failure an error dialog is
 * shown, and its retry action starts a fresh upload, so an upload can be retried any number of
 * times. The listener is optional; if none is set when the reply arrives, the result is dropped.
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
import com.fenlania.wkfquiz.api.quiz.UploadQuizResponse;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.utils.DialogHelper;

import java.util.ArrayList;

public class LoadQuizResultsFragment extends Fragment {

    /**
     * Read by performUpload with no null check, so it must be set through newInstance before the
     * view is created.
     */
    private Quiz quiz;

    /**
     * Receives the upload outcome; may stay null.
     */
    private LoadQuizResultsListener listener;

    public LoadQuizResultsFragment() {}

    /**
     * The quiz is kept only in a field, so a fragment made with the empty constructor has a null
     * quiz and onCreateView will throw. QuizActivity, its only maker, does not restore its screens.
     */
    public static LoadQuizResultsFragment newInstance(Quiz quiz) {

        LoadQuizResultsFragment fragment = new LoadQuizResultsFragment();
        fragment.quiz = quiz;

        return fragment;
    }

    // Fragment life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_load_quiz_results, container, false);

        // Called on every view creation, so each time the view is rebuilt, the result is uploaded
        // again.
        performUpload();

        TextView loadingTextView = (TextView)v.findViewById(R.id.loading_results_text_view);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
        loadingTextView.startAnimation(animation);

        return v;
    }

    // Upload

    private void performUpload(){

        // The callback gets either the parsed upload response or the list of API errors.
        quiz.uploadResult(new RestCallback<UploadQuizResponse>() {

            @Override
            public void onSuccess(UploadQuizResponse object) {
                callListener(object.getNewBelt(), object.getNewBadges());
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {

                // The retry Runnable calls performUpload again, which makes a new upload with a
                // new callback rather than reusing this one.
                DialogHelper.showErrorDialog(getActivity(), errors, new Runnable() {
                    @Override
                    public void run() {
                        performUpload();
                    }
                });
            }
        });
    }

    // Callbacks

    public interface LoadQuizResultsListener {
        public void onQuizUploaded(LoadQuizResultsFragment loadQuizResultsFragment, Boolean newBelt, ArrayList<Badge> newBadges);
    }

    /**
     * Skips the call when no listener is set, so the reply is lost rather than queued.
     */
    private void callListener(Boolean newBelt, ArrayList<Badge> newBadges) {

        if(this.listener != null) {
            this.listener.onQuizUploaded(this, newBelt, newBadges);
        }
    }

    /**
     * Must be called before the upload reply arrives for the result to be delivered.
     */
    public void setListener(LoadQuizResultsListener listener) {
        this.listener = listener;
    }
}
