/*
 * Wraps a Language for passing through an Android Parcel. writeToParcel emits a presence int (-1
 * for null, 1 otherwise) followed by name and code. The Parcel constructor, used by CREATOR, reads
 * the marker and, when it is not -1, rebuilds a new Language from the two strings, which getParcel
 * then returns.
 */
package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Language$$Parcelable
    implements Parcelable, ParcelWrapper<Language>
{

    private Language language;
    @SuppressWarnings("UnusedDeclaration")
    public final static LanguageCreator CREATOR = new LanguageCreator();

    public Language$$Parcelable(Parcel parcel) {
        Language value;
        // Only exactly -1 means null; writeToParcel writes 1 for a present value.
        if (parcel.readInt() == -1) {
            value = null;
        } else {
            value = readLanguage(parcel);
        }
        language = value;
    }

    public Language$$Parcelable(Language value) {
        language = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (language == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLanguage(language, parcel, flags);
        }
    }

    /**
     * Reads name before code to match writeLanguage; swapping the order on either side would
     * silently exchange the two values.
     */
    private Language readLanguage(Parcel parcel) {
        Language result = new Language();
        result.name = parcel.readString();
        result.code = parcel.readString();
        return result;
    }

    private void writeLanguage(Language value, Parcel parcel, int flags) {
        parcel.writeString(value.name);
        parcel.writeString(value.code);
    }

    public int describeContents() {
        return  0;
    }

    public Language getParcel() {
        return language;
    }

    private final static class LanguageCreator
        implements Creator<Language$$Parcelable>
    {


        public Language$$Parcelable createFromParcel(Parcel parcel) {
            return new Language$$Parcelable(parcel);
        }

        public Language$$Parcelable[] newArray(int size) {
            return new Language$$Parcelable[size] ;
        }

    }

}
