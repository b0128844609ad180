/*
 * Carries an Answer through an Android Parcel in one fixed order: a presence marker for the whole
 * object, then id, text and right. Each nullable Integer or Boolean field is written as -1 when
 * null, or as 1 followed by the value. readAnswer must consume the ints in exactly the order
 * writeAnswer produced them, or every later field shifts.
 */
package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Answer$$Parcelable
    implements Parcelable, ParcelWrapper<Answer>
{

    private Answer answer;
    /**
     * Android looks this field up by name to rebuild wrappers from a Parcel.
     */
    public final static AnswerCreator CREATOR = new AnswerCreator();

    public Answer$$Parcelable(Parcel parcel) {
        Answer value;
        if (parcel.readInt() == -1) {
            value = null;
        } else {
            value = readAnswer(parcel);
        }
        answer = value;
    }

    public Answer$$Parcelable(Answer value) {
        answer = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (answer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAnswer(answer, parcel, flags);
        }
    }

    public int describeContents() {
        return  0;
    }

    private Answer readAnswer(Parcel parcel) {
        Answer result = new Answer();
        // The first readInt is the presence marker; a second int is read as the value only when
        // the marker is not negative.
        result.id = ((parcel.readInt() < 0)?null:parcel.readInt());
        result.text = parcel.readString();
        // The boolean was stored as 1 or 0, so any value other than 1 reads back as false.
        result.right = ((parcel.readInt() < 0)?null:((parcel.readInt() == 1)?true:false));
        return result;
    }

    private void writeAnswer(Answer value, Parcel parcel, int flags) {
        if (value.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value.id);
        }
        parcel.writeString(value.text);
        if (value.right == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((value.right) ? 1 : 0));
        }
    }

    public Answer getParcel() {
        return answer;
    }

    private final static class AnswerCreator
        implements Parcelable.Creator<Answer$$Parcelable>
    {

        public Answer$$Parcelable createFromParcel(Parcel parcel) {
            return new Answer$$Parcelable(parcel);
        }

        public Answer$$Parcelable[] newArray(int size) {
            return new Answer$$Parcelable[size] ;
        }

    }

}
