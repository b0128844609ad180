/*
 * A question as the quiz data holds it: its text, an optional image URL that Gson reads from the
 * "image" key, and its answers, kept Parcelable through Parceler.
 */
package com.fenlania.wkfquiz.model.quiz;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Question {
    Integer id;
    String text;

    @SerializedName("image")
    String imageUrl;

    ArrayList<Answer> answers;

    public String getText() {
        return text;
    }

    /**
     * Null for a question without an image.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }
}
