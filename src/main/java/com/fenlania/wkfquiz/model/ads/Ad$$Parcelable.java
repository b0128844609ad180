/*
 * Wraps an Ad so it can be passed through an Android Parcel. Writing puts a marker int first, -1
 * for a null ad and 1 otherwise, followed by the image URL and then the link. Reading checks the
 * marker and reads the strings back in that same order.
 */
package com.fenlania.wkfquiz.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Ad$$Parcelable implements Parcelable, ParcelWrapper<Ad> {

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final AdCreator CREATOR = new AdCreator();

    private Ad ad;

    public Ad$$Parcelable(Parcel parcel) {
        // Any marker other than -1 means an ad follows, so the two strings must be read in the
        // order writeAd wrote them.
        ad =  parcel.readInt() == -1 ? null : readAd(parcel);
    }

    public Ad$$Parcelable(Ad ad) {
        this.ad = ad;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (ad == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeAd(ad, dest, flags);
        }

    }

    private Ad readAd(Parcel parcel) {
        Ad ad = new Ad();
        ad.imageUrl = parcel.readString();
        ad.link = parcel.readString();
        return ad;
    }

    private void writeAd(Ad ad, Parcel parcel, int flags) {
        parcel.writeString(ad.imageUrl);
        parcel.writeString(ad.link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Ad getParcel() {
        return ad;
    }

    private static final class AdCreator implements Creator<Ad$$Parcelable> {

        @Override
        public Ad$$Parcelable createFromParcel(Parcel source) {
            return new Ad$$Parcelable(source);
        }

        @Override
        public Ad$$Parcelable[] newArray(int size) {
            return new Ad$$Parcelable[size];
        }

    }

}
