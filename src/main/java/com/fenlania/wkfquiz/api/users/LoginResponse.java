package com.fenlania.wkfquiz.api.users;

import com.fenlania.wkfquiz.model.user.User;

/**
 * Answer of the login, Facebook login and sign-up calls: the user and the token for later requests.
 */
public class LoginResponse {

    private User user;

    private String token;

    public User getUser() {
        return this.user;
    }

    public String getToken() {
        return this.token;
    }

}
