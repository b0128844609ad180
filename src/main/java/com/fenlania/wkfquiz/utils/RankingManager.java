/*
 * Fetches the world or country leaderboard and passes the response or errors to the caller's
 * callback unchanged. A COUNTRY ranking filters by the logged-in user's country code, while WORLD
 * sends a null filter. Both the titles and the country filter read the current user's country from
 * LoginManager, so both need a logged-in user with a country set. Each fetch builds its own
 * RestClient.
 */
package com.fenlania.wkfquiz.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.RestClient;
import com.fenlania.wkfquiz.api.misc.RankingResponse;

import java.util.ArrayList;

public class RankingManager {
    public enum RankingType {
        COUNTRY(R.string.country_ranking),
        WORLD(R.string.world_ranking);

        @StringRes Integer titleId;

        RankingType(@StringRes Integer titleId) {
            this.titleId = titleId;
        }

        public String getTitle(Context context) {
            // The localized string is used as a format pattern, with the logged-in user's country
            // name as its single argument.
            return String.format(context.getResources().getString(titleId), LoginManager.getInstance().getLoggedInUser().getCountry().getName());
        }
    }

    public static void fetchRanking(RankingType ranking, final RestCallback<RankingResponse> callback) {
        String filterCountry = null;
        // Only COUNTRY sets a filter; for WORLD the null filter is passed to the API call.
        if (ranking == RankingType.COUNTRY) {
            filterCountry = LoginManager.getInstance().getLoggedInUser().getCountry().getCode();
        }
        RestClient client = new RestClient();
        client.getApiService().fetchRanking(filterCountry, new RestCallback<RankingResponse>() {
            @Override
            public void onSuccess(RankingResponse data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(ArrayList<ApiError> error) {
                callback.onFailure(error);
            }
        });
    }

}
