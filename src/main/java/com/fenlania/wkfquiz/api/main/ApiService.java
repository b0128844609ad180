/*
 * Declares the backend's REST endpoints as Retrofit methods, and the adapter built in RestClient
 * turns each call into an HTTP request. Every method returns void, so each call runs
 * asynchronously and its parsed body or error arrives only through the RestCallback passed in.
 * Form-encoded methods send their @Field arguments in the request body, while @Query and @Path
 * values go into the URL.
 */
package com.fenlania.wkfquiz.api.main;

import com.fenlania.wkfquiz.api.main.model.PaginatedResponse;
import com.fenlania.wkfquiz.api.misc.RankingResponse;
import com.fenlania.wkfquiz.api.quiz.UploadQuizResponse;
import com.fenlania.wkfquiz.api.users.LoginResponse;
import com.fenlania.wkfquiz.api.users.MainRequestResponse;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.model.user.User;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("/profile/login/")
    void login(@Field("username") String username, @Field("password") String password, RestCallback<LoginResponse> callback);

    /**
     * This overload sends an access token instead of a username and password, and Java picks it by
     * argument count; both overloads return a LoginResponse.
     */
    @FormUrlEncoded
    @POST("/profile/login/facebook/")
    void login(@Field("access_token") String token, RestCallback<LoginResponse> callback);

    @POST("/profile/logout/")
    void logout(RestCallback<Response> callback);

    @FormUrlEncoded
    @POST("/profile/signup/")
    void signUp(@Field("username") String username, @Field("password") String password, @Field("email") String email,
                @Field("country") String country, @Field("quiz_language") String quizLanguage, RestCallback<LoginResponse> callback);

    @FormUrlEncoded
    @PATCH("/profile/")
    void updateUser(@Field("old_password") String oldPassword, @Field("new_password") String newPassword,
                    @Field("country") String countryId, @Field("quiz_language") String quizLanguage, RestCallback<Response> callback);


    // Country

    @GET("/countries/")
    void fetchCountries(@Query("page") Integer page, RestCallback<PaginatedResponse<Country>> callback);


    // Belt

    @GET("/belts/")
    void fetchBelts(RestCallback<List<Belt>> callback);


    // Badge

    @GET("/badges/")
    void fetchBadges(RestCallback<List<Badge>> callback);


    // Quiz

    @FormUrlEncoded
    @POST("/quiz/")
    void requestQuiz(@Field("belt_id") Integer beltId, RestCallback<Quiz> callback);

    /**
     * The quiz_id placeholder is filled from quizId, so a quizId of 7 patches quiz/7/ relative to
     * the base URL.
     */
    @FormUrlEncoded
    @PATCH("/quiz/{quiz_id}/")
    void uploadQuizScore(@Path("quiz_id") Integer quizId, @Field("score") Integer score, @Field("right_count") Integer rightCount,
                         @Field("wrong_count") Integer wrongCount, RestCallback<UploadQuizResponse> callback);


    // Ranking

    @GET("/ranking/")
    void fetchRanking(@Query("country") String countryId, RestCallback<RankingResponse> callback);


    // Profile

    @GET("/profile/")
    void fetchPofile(RestCallback<User> callback);


    // Main

    @GET("/main/")
    void fetchMain(RestCallback<MainRequestResponse> callback);

}
