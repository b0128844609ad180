/*
 * Holds one country as received from the API: code, name and a flag URL taken from the JSON key
 * "flag". It also fetches pages of countries through RestClient and passes the paginated result or
 * the error list unchanged to the caller's callback.
 */
package com.fenlania.wkfquiz.model.user;

import com.google.gson.annotations.SerializedName;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.RestClient;
import com.fenlania.wkfquiz.api.main.model.PaginatedResponse;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Country {

    String code;
    String name;
    @SerializedName("flag")
    String flagUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFlagUrl() {
        return flagUrl;
    }


    /**
     * Page numbers below 1 are raised to 1, so 0 or -3 both request page 1; a new RestClient is
     * built for every call.
     */
    public static void fetchCountries(Integer nextPage, final RestCallback<PaginatedResponse<Country>> completion){

        RestClient client = new RestClient();

        if(nextPage < 1){
            nextPage = 1;
        }

        client.getApiService().fetchCountries(nextPage, new RestCallback<PaginatedResponse<Country>>() {
            @Override
            public void onSuccess(final PaginatedResponse<Country> result) {
                completion.onSuccess(result);
            }

            @Override
            public void onFailure(ArrayList<ApiError> apiErrorArrayList) {
                completion.onFailure(apiErrorArrayList);
            }
        });
    }
}
