/*
 * Belt level parsed from JSON by Gson, where the SerializedName annotations map color,
 * secondary_color and image onto these fields, and parceled through Parceler. A static list set by
 * setBelts holds every belt. getPercentage and getNextBelt find this belt's position in that list
 * with indexOf, which relies on equals comparing ids, so a separately parsed copy still matches.
 * Progress toward a belt is measured from the previous belt's score up to this belt's score.
 */
package com.fenlania.wkfquiz.model.quiz;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.User;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Belt {
    /**
     * These fields are package-private so the Parcelable wrapper and the package helper can read
     * and write them directly.
     */
    Integer id;
    String name;
    Integer score;
    @SerializedName("color")
    String colorHexString;
    @SerializedName("secondary_color")
    String secondaryColorHexString;
    @SerializedName("image")
    String imageUrl;
    /**
     * Shared by all belts. The order of this list decides which belt counts as previous and which
     * as next, and it must be set before getPercentage or getNextBelt is called.
     */
    private static ArrayList<Belt> allBelts;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * The stored hex has no leading '#'. For example "ff0000" is parsed as "#ff0000", and
     * Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    public Integer getColor() {
        return Color.parseColor("#" + colorHexString);
    }

    public Integer getSecondaryColor() {
        // Falls back to the primary color when no secondary color was supplied.
        return secondaryColorHexString != null ? Color.parseColor("#" + secondaryColorHexString) : getColor();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFullName(Context context) {
        // The belt_name resource is used as a format pattern, with the name as its argument.
        return String.format(context.getString(R.string.belt_name), getName());
    }

    public static ArrayList<Belt> getBelts() {
        return allBelts;
    }

    public static void setBelts(ArrayList<Belt> allBelts) {
        Belt.allBelts = allBelts;
    }

    public Boolean reached(User loggedInUser) {
        // True once the user's score is at or above this belt's threshold. Unboxing throws if
        // either score is null.
        return getScore() <= loggedInUser.getScore();
    }

    /**
     * Returns the fraction of the way from the previous belt's score to this one's. For example,
     * previous 100, this 300 and user 150 give 50/200 = 0.25. For the first belt the range starts
     * at 0.
     */
    public Float getPercentage(User user) {
        ArrayList<Belt> allBelts = getBelts();
        Integer index = allBelts.indexOf(this);
        Float percentage;

        if (index == 0) {
            percentage = (float)user.getScore() / (float)getScore();
        } else {
            Belt previousBelt = allBelts.get(index - 1);
            percentage = ((float)(user.getScore() - previousBelt.getScore())) / (float)(getScore() - previousBelt.getScore());
        }

        // Clamps to [0, 1], so a user below the previous belt shows 0 and a user past this belt
        // shows 1.
        return Math.max(0, Math.min(1, percentage));
    }

    public Belt getNextBelt() {
        ArrayList<Belt> allBelts = getBelts();
        Integer index = allBelts.indexOf(this);

        // The last belt in the list returns itself rather than null.
        return index < allBelts.size() - 1 ? allBelts.get(index + 1) : this;
    }

    @Override
    public boolean equals(Object belt) {
        if (belt instanceof Belt) {
            Belt otherBelt = (Belt) belt;

            // Equality depends on id alone, so the other fields do not affect indexOf.
            return otherBelt.getId().equals(getId());
        } else {
            return false;
        }
    }
}
