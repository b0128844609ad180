package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a Country for Android parcels. A leading int marks presence: -1 for null, or 1 followed by
 * the three strings.
 */
public class Country$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlania.wkfquiz.model.user.Country>
{

    private com.fenlania.wkfquiz.model.user.Country country$$0;
    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a parcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Country$$Parcelable.Creator$$7 CREATOR = new Country$$Parcelable.Creator$$7();

    public Country$$Parcelable(Parcel parcel$$0) {
        com.fenlania.wkfquiz.model.user.Country country$$1;
        if (parcel$$0 .readInt() == -1) {
            country$$1 = null;
        } else {
            country$$1 = readCountry(parcel$$0);
        }
        country$$0 = country$$1;
    }

    public Country$$Parcelable(com.fenlania.wkfquiz.model.user.Country country$$2) {
        country$$0 = country$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (country$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeCountry(country$$0, parcel$$1, flags);
        }
    }

    /**
     * Reads flagUrl, name, code in the order writeCountry writes them. Changing one side without
     * the other puts each string into the wrong field.
     */
    private com.fenlania.wkfquiz.model.user.Country readCountry(Parcel parcel$$2) {
        com.fenlania.wkfquiz.model.user.Country country$$3 = new com.fenlania.wkfquiz.model.user.Country();
        country$$3 .flagUrl = parcel$$2 .readString();
        country$$3 .name = parcel$$2 .readString();
        country$$3 .code = parcel$$2 .readString();
        return country$$3;
    }

    private void writeCountry(com.fenlania.wkfquiz.model.user.Country country$$4, Parcel parcel$$3, int flags) {
        parcel$$3 .writeString(country$$4 .flagUrl);
        parcel$$3 .writeString(country$$4 .name);
        parcel$$3 .writeString(country$$4 .code);
    }

    /**
     * 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public com.fenlania.wkfquiz.model.user.Country getParcel() {
        return country$$0;
    }

    private final static class Creator$$7
        implements Creator<Country$$Parcelable>
    {


        public Country$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Country$$Parcelable(parcel$$4);
        }

        public Country$$Parcelable[] newArray(int size) {
            return new Country$$Parcelable[size] ;
        }

    }

}
