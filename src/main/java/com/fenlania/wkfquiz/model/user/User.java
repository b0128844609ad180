/*
 * Holds a user's profile as received from JSON, with quizLanguageCode taken from the key
 * "language". User$$Parcelable carries it through Parcels by reading and writing the
 * package-private fields directly, and merge copies another user's state into this instance.
 */
package com.fenlania.wkfquiz.model.user;

import com.google.gson.annotations.SerializedName;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Belt;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel()
public class User {

    Integer id;

    @SerializedName("language")
    String quizLanguageCode;

    String username;
    Integer score;
    Belt belt;
    ArrayList<Badge> badges;
    Country country;
    Boolean isExternal;

    /**
     * This empty constructor is necessary for the parceler library
     */
    public User(){

    }

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public Integer getScore() {
        return score;
    }

    public Belt getBelt() {
        return belt;
    }

    public ArrayList<Badge> getBadges() {
        return badges;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getQuizLanguageCode() {
        return quizLanguageCode;
    }

    public void setQuizLanguageCode(String quizLanguageCode) {
        this.quizLanguageCode = quizLanguageCode;
    }

    public Boolean getIsExternal() {
        return isExternal;
    }

    /**
     * Overwrites all eight fields, including with nulls from the source. It shares the source's
     * belt, badges list and country objects rather than copying them, so later changes to those
     * objects show up in both users.
     */
    public void merge(User user) {
        this.id = user.id;
        this.username = user.username;
        this.score = user.score;
        this.belt = user.belt;
        this.badges = user.badges;
        this.country = user.country;
        this.quizLanguageCode = user.quizLanguageCode;
        this.isExternal = user.isExternal;
    }
}
