/*
 * Holds one quiz answer, filled from JSON by Gson and passed between screens through Parceler.
 */
package com.fenlania.wkfquiz.model.quiz;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Answer {
    Integer id;
    String text;

    /**
     * Gson maps the JSON key "true" onto this field.
     */
    @SerializedName("true")
    Boolean right;

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Boolean getRight() {
        return right;
    }
}
