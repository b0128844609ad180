/*
 * Wraps a Country so it can travel through an Android Parcel and be rebuilt on the other side.
 * writeToParcel writes a presence int (-1 for null, 1 otherwise) and then the three strings. The
 * Parcel constructor, reached through CREATOR, reads that int and the same strings back in the
 * same order, and getParcel hands out the result.
 */
package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Country$$Parcelable
    implements Parcelable, ParcelWrapper<Country>
{

    /**
     * The wrapped value; null is allowed and round-trips as the -1 marker.
     */
    private Country country;
    @SuppressWarnings("UnusedDeclaration")
    public final static CountryCreator CREATOR = new CountryCreator();

    public Country$$Parcelable(Parcel parcel) {
        Country value;
        if (parcel.readInt() == -1) {
            value = null;
        } else {
            value = readCountry(parcel);
        }
        country = value;
    }

    public Country$$Parcelable(Country value) {
        country = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCountry(country, parcel, flags);
        }
    }

    /**
     * Field order here must mirror writeCountry exactly (flagUrl, name, code), because Parcel
     * strings are read by position.
     */
    private Country readCountry(Parcel parcel) {
        Country result = new Country();
        result.flagUrl = parcel.readString();
        result.name = parcel.readString();
        result.code = parcel.readString();
        return result;
    }

    private void writeCountry(Country value, Parcel parcel, int flags) {
        parcel.writeString(value.flagUrl);
        parcel.writeString(value.name);
        parcel.writeString(value.code);
    }

    public int describeContents() {
        return  0;
    }

    public Country getParcel() {
        return country;
    }

    private final static class CountryCreator
        implements Creator<Country$$Parcelable>
    {


        public Country$$Parcelable createFromParcel(Parcel parcel) {
            return new Country$$Parcelable(parcel);
        }

        public Country$$Parcelable[] newArray(int size) {
            return new Country$$Parcelable[size] ;
        }

    }

}
