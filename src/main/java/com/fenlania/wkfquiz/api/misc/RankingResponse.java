/*
 * Carries a ranking reply: a list of top users and a single Integer read from the self key.
 */
package com.fenlania.wkfquiz.api.misc;

import com.fenlania.wkfquiz.model.user.User;

import java.util.ArrayList;

public class RankingResponse {

    private ArrayList<User> top;

    private Integer self;

    public ArrayList<User> getTop() {
        return this.top;
    }

    public Integer getSelf() {
        return this.self;
    }

}
