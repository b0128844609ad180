/*
 * Moves a Badge through an Android Parcel as a leading presence marker followed by id, imageUrl,
 * name and reached, in that order. readBadge mirrors writeBadge call for call, so adding or
 * reordering a field means changing both in the same way. Integer and Boolean fields use -1 for
 * null, otherwise 1 followed by the value, with reached stored as 1 or 0.
 */
package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Badge$$Parcelable
    implements Parcelable, ParcelWrapper<Badge>
{

    private Badge badge;
    public final static BadgeCreator CREATOR = new BadgeCreator();

    /**
     * Reads the outer marker written by writeToParcel; -1 restores a null badge, and any other
     * value goes on to read the fields.
     */
    public Badge$$Parcelable(Parcel parcel) {
        Badge value;
        if (parcel.readInt() == -1) {
            value = null;
        } else {
            value = readBadge(parcel);
        }
        badge = value;
    }

    public Badge$$Parcelable(Badge value) {
        badge = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (badge == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadge(badge, parcel, flags);
        }
    }

    public int describeContents() {
        return  0;
    }

    private Badge readBadge(Parcel parcel) {
        Badge result = new Badge();
        result.id = ((parcel.readInt() < 0)?null:parcel.readInt());
        // Strings need no marker here because Parcel's writeString and readString carry null
        // themselves.
        result.imageUrl = parcel.readString();
        result.name = parcel.readString();
        result.reached = ((parcel.readInt() < 0)?null:((parcel.readInt() == 1)?true:false));
        return result;
    }

    private void writeBadge(Badge value, Parcel parcel, int flags) {
        if (value.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value.id);
        }
        parcel.writeString(value.imageUrl);
        parcel.writeString(value.name);
        if (value.reached == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((value.reached) ? 1 : 0));
        }
    }

    public Badge getParcel() {
        return badge;
    }

    private final static class BadgeCreator
        implements Parcelable.Creator<Badge$$Parcelable>
    {

        public Badge$$Parcelable createFromParcel(Parcel parcel) {
            return new Badge$$Parcelable(parcel);
        }

        /**
         * Android calls this to size arrays of wrappers; every slot starts as null.
         */
        public Badge$$Parcelable[] newArray(int size) {
            return new Badge$$Parcelable[size] ;
        }

    }

}
