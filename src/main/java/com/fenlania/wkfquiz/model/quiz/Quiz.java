/*
 * Model of one quiz run. The server supplies the id and questions, quizFromServer attaches the
 * belt that was requested, and the increase methods accumulate the score and the right and wrong
 * counts during play. uploadResult sends those totals, then adopts the server's final score and
 * merges the returned user into the logged-in user before calling back. Both network calls forward
 * failures to the caller unchanged.
 */
package com.fenlania.wkfquiz.model.quiz;

import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.RestClient;
import com.fenlania.wkfquiz.api.quiz.UploadQuizResponse;
import com.fenlania.wkfquiz.utils.LoginManager;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Quiz {
    Integer id;
    /**
     * The counters start at 0 so the increase methods can add to them. A null restored from a
     * parcel would make them throw on unboxing.
     */
    Integer score = 0;
    Integer rightCount = 0;
    Integer wrongCount = 0;
    Integer finalScore = 0;

    /**
     * The belt is filled in by quizFromServer after the response arrives.
     */
    Belt belt;
    ArrayList<Question> questions;

    public Integer getId() {
        return id;
    }

    public Belt getBelt() {
        return belt;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getRightCount() {
        return rightCount;
    }

    public Integer getWrongCount() {
        return wrongCount;
    }

    private Integer getFinalScore() {
        return finalScore;
    }

    public void increaseScore(Integer increase) {
        score += increase;
    }

    public void increaseRightCount() {
        rightCount++;
    }

    public void increaseWrongCount() {
        wrongCount++;
    }

    /**
     * Requests a quiz for the belt's id. The belt is attached before the callback runs, so callers
     * always receive a quiz with its belt set.
     */
    public static void quizFromServer(final Belt belt, final RestCallback<Quiz> callback) {
        RestClient restClient = new RestClient();
        restClient.getApiService().requestQuiz(belt.getId(), new RestCallback<Quiz>()
        {
            @Override
            public void onSuccess(Quiz quiz) {
                quiz.belt = belt;
                callback.onSuccess(quiz);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                callback.onFailure(errors);
            }
        });
    }

    /**
     * Sends this quiz's id, score, right count and wrong count.
     */
    public void uploadResult(final RestCallback<UploadQuizResponse> callback) {
        RestClient restClient = new RestClient();
        restClient.getApiService().uploadQuizScore(this.getId(), this.getScore(), this.getRightCount(), this.getWrongCount(), new RestCallback<UploadQuizResponse>() {
            @Override
            public void onSuccess(UploadQuizResponse response) {
                Quiz quiz = Quiz.this;
                // The server's final score replaces the local score, and the response's results
                // become this same Quiz object, so the caller sees the updated instance.
                quiz.score = response.getResults().getFinalScore();
                response.setResults(quiz);
                // Requires a logged-in user. Server user data is merged into that user, and the
                // response then points at the logged-in instance, so callers share one User
                // object.
                LoginManager.getInstance().getLoggedInUser().merge(response.getUser());
                response.setUser(LoginManager.getInstance().getLoggedInUser());
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                callback.onFailure(errors);
            }
        });
    }

}
