/*
 * Holds one badge, filled from JSON by Gson and parcelable through Parceler. A single static fetch
 * passes the API's badge list on to a caller's callback.
 */
package com.fenlania.wkfquiz.model.quiz;

import com.google.gson.annotations.SerializedName;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Badge {
    Integer id;
    String name;

    /**
     * The JSON key "image" fills imageUrl.
     */
    @SerializedName("image")
    String imageUrl;

    Boolean reached;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getReached() {
        return reached;
    }

    /**
     * Builds a new RestClient on each call and relays the success data and failure errors
     * unchanged to callback. The list is passed on without any filtering by reached.
     */
    public static void fetchReachedBadges(final RestCallback<List<Badge>> callback) {
        final RestClient restClient = new RestClient();
        restClient.getApiService().fetchBadges(new RestCallback<List<Badge>>() {
            @Override
            public void onSuccess(List<Badge> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                callback.onFailure(errors);
            }
        });
    }
}
