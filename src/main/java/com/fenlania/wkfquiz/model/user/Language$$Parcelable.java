package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a Language for Android parcels. A leading -1 stands for null; otherwise 1 is followed by
 * name, then code.
 */
public class Language$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlania.wkfquiz.model.user.Language>
{

    private com.fenlania.wkfquiz.model.user.Language language$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Language$$Parcelable.Creator$$8 CREATOR = new Language$$Parcelable.Creator$$8();

    public Language$$Parcelable(Parcel parcel$$2) {
        com.fenlania.wkfquiz.model.user.Language language$$1;
        // -1 is the null marker written by writeToParcel. Any other value means a Language
        // follows.
        if (parcel$$2 .readInt() == -1) {
            language$$1 = null;
        } else {
            language$$1 = readLanguage(parcel$$2);
        }
        language$$0 = language$$1;
    }

    public Language$$Parcelable(com.fenlania.wkfquiz.model.user.Language language$$2) {
        language$$0 = language$$2;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        if (language$$0 == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            writeLanguage(language$$0, parcel$$3, flags);
        }
    }

    /**
     * Must read name then code, the order writeLanguage uses. Swapping either side silently
     * exchanges the two values.
     */
    private com.fenlania.wkfquiz.model.user.Language readLanguage(Parcel parcel$$4) {
        com.fenlania.wkfquiz.model.user.Language language$$3 = new com.fenlania.wkfquiz.model.user.Language();
        language$$3 .name = parcel$$4 .readString();
        language$$3 .code = parcel$$4 .readString();
        return language$$3;
    }

    private void writeLanguage(com.fenlania.wkfquiz.model.user.Language language$$4, Parcel parcel$$5, int flags) {
        parcel$$5 .writeString(language$$4 .name);
        parcel$$5 .writeString(language$$4 .code);
    }

    /**
     * 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public com.fenlania.wkfquiz.model.user.Language getParcel() {
        return language$$0;
    }

    private final static class Creator$$8
        implements Creator<Language$$Parcelable>
    {


        public Language$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new Language$$Parcelable(parcel$$6);
        }

        public Language$$Parcelable[] newArray(int size) {
            return new Language$$Parcelable[size] ;
        }

    }

}
