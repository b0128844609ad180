package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around Badge. A leading int of -1 stands for a null Badge, and 1 means the
 * fields follow.
 */
public class Badge$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlania.wkfquiz.model.quiz.Badge>
{

    private com.fenlania.wkfquiz.model.quiz.Badge badge$$0;
    public final static Creator$$3 CREATOR = new Creator$$3();

    public Badge$$Parcelable(android.os.Parcel parcel$$3) {
        com.fenlania.wkfquiz.model.quiz.Badge badge$$1;
        if (parcel$$3 .readInt() == -1) {
            badge$$1 = null;
        } else {
            badge$$1 = readcom_wkf_wkfquiz_model_quiz_Badge(parcel$$3);
        }
        badge$$0 = badge$$1;
    }

    public Badge$$Parcelable(com.fenlania.wkfquiz.model.quiz.Badge badge$$2) {
        badge$$0 = badge$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if (badge$$0 == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writecom_wkf_wkfquiz_model_quiz_Badge(badge$$0, parcel$$4, flags);
        }
    }

    public int describeContents() {
        return  0;
    }

    private com.fenlania.wkfquiz.model.quiz.Badge readcom_wkf_wkfquiz_model_quiz_Badge(android.os.Parcel parcel$$5) {
        com.fenlania.wkfquiz.model.quiz.Badge badge$$3 = new com.fenlania.wkfquiz.model.quiz.Badge();
        // The order of reads is id, imageUrl, name, reached. This is not the declaration order,
        // but it must match the write method exactly.
        badge$$3 .id = ((parcel$$5 .readInt() < 0)?null:parcel$$5 .readInt());
        badge$$3 .imageUrl = parcel$$5 .readString();
        badge$$3 .name = parcel$$5 .readString();
        // The -1 flag yields null. Otherwise the next int is 1 for true, and any other value gives
        // false.
        badge$$3 .reached = ((parcel$$5 .readInt() < 0)?null:((parcel$$5 .readInt() == 1)?true:false));
        return badge$$3;
    }

    private void writecom_wkf_wkfquiz_model_quiz_Badge(com.fenlania.wkfquiz.model.quiz.Badge badge$$4, android.os.Parcel parcel$$6, int flags$$1) {
        if (badge$$4 .id == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(badge$$4 .id);
        }
        // Strings are written directly because Parcel.writeString already carries null.
        parcel$$6 .writeString(badge$$4 .imageUrl);
        parcel$$6 .writeString(badge$$4 .name);
        // A null reached takes one int, -1. A set value takes two ints, the flag 1 and then 1 or
        // 0.
        if (badge$$4 .reached == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(((badge$$4 .reached) ? 1 : 0));
        }
    }

    public com.fenlania.wkfquiz.model.quiz.Badge getParcel() {
        return badge$$0;
    }

    private final static class Creator$$3
        implements Parcelable.Creator<Badge$$Parcelable>
    {

        public Badge$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Badge$$Parcelable(parcel$$2);
        }

        public Badge$$Parcelable[] newArray(int size) {
            return new Badge$$Parcelable[size] ;
        }

    }

}
