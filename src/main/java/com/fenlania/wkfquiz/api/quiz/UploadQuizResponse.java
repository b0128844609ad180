/*
 * Holds the reply to a quiz score upload: a newBelt flag, a list of new badges, the quiz results
 * and a user. The new_belt and new_badges keys reach these fields through the client's snake_case
 * naming policy.
 */
package com.fenlania.wkfquiz.api.quiz;

import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.model.user.User;

import java.util.ArrayList;

public class UploadQuizResponse {

    private Boolean newBelt;

    private ArrayList<Badge> newBadges;

    private Quiz results;

    private User user;

    public ArrayList<Badge> getNewBadges() {
        return this.newBadges;
    }

    public Boolean getNewBelt() {
        return this.newBelt;
    }

    public Quiz getResults() {
        return results;
    }

    public User getUser() {
        return user;
    }

    /**
     * Only results and user have setters; the flag and the badge list can be set only when the
     * reply is parsed.
     */
    public void setResults(Quiz results) {
        this.results = results;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
