/*
 * Describes one ad as an image URL and a link, with the JSON keys image and url mapped onto those
 * fields.
 */
package com.fenlania.wkfquiz.model.ads;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Ad {

    @SerializedName("image")
    String imageUrl;

    @SerializedName("url")
    String link;

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
