/*
 * Bundles the reply to the main request: the user, a list of belts and an ad campaign.
 */
package com.fenlania.wkfquiz.api.users;

import com.google.gson.annotations.SerializedName;
import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.user.User;

import java.util.ArrayList;

public class MainRequestResponse {

    /**
     * The JSON key is ads, not campaign, so the name is mapped here rather than through the naming
     * policy.
     */
    @SerializedName("ads")
    Campaign campaign;

    User user;

    ArrayList<Belt> belts;

    public User getUser() {
        return this.user;
    }

    public Campaign getCampaign() {
        return this.campaign;
    }

    public ArrayList<Belt> getBelts() {
        return this.belts;
    }

}
