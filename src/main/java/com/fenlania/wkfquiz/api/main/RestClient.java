/*
 * Builds one Retrofit ApiService that talks to a configurable base URL, converts JSON with Gson
 * and adds authorization and language headers to every request. The Gson naming policy maps
 * snake_case JSON keys such as new_badges onto camelCase fields such as newBadges.
 */
package com.fenlania.wkfquiz.api.main;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.WkfApplication;
import com.fenlania.wkfquiz.utils.LoginManager;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestClient {

    /**
     * The system property wkfquiz.api.url points the app at another backend, such as the stand-in on
     * this machine.
     */
    private static final String BASE_URL = System.getProperty("wkfquiz.api.url", "https://backend.example/api/v1/");

    private ApiService apiService;

    public RestClient() {

        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The interceptor runs for each request, so a token set or cleared after this
                // client is built takes effect on the next call.
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.getToken() != null)
                    request.addHeader("Authorization", "Bearer " + loginManager.getToken());
                // The language comes from a string resource, so the server gets the value for the
                // device's current locale.
                request.addHeader("Accept-Language", WkfApplication.getApplication().getString(R.string.default_language));
            }
        };

        // Basic logging only, so tokens and passwords never reach the log
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(BASE_URL)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .build();
        this.apiService = restAdapter.create(ApiService.class);
    }

    public ApiService getApiService() {
        return this.apiService;
    }

}
