package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around Answer. A leading -1 marks a null Answer, while 1 means the fields
 * follow.
 */
public class Answer$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlania.wkfquiz.model.quiz.Answer>
{

    private com.fenlania.wkfquiz.model.quiz.Answer answer$$0;
    /**
     * Android looks for this public static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public final static Creator$$2 CREATOR = new Creator$$2();

    public Answer$$Parcelable(android.os.Parcel parcel$$3) {
        com.fenlania.wkfquiz.model.quiz.Answer answer$$1;
        if (parcel$$3 .readInt() == -1) {
            answer$$1 = null;
        } else {
            answer$$1 = readcom_wkf_wkfquiz_model_quiz_Answer(parcel$$3);
        }
        answer$$0 = answer$$1;
    }

    public Answer$$Parcelable(com.fenlania.wkfquiz.model.quiz.Answer answer$$2) {
        answer$$0 = answer$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if (answer$$0 == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writecom_wkf_wkfquiz_model_quiz_Answer(answer$$0, parcel$$4, flags);
        }
    }

    public int describeContents() {
        return  0;
    }

    private com.fenlania.wkfquiz.model.quiz.Answer readcom_wkf_wkfquiz_model_quiz_Answer(android.os.Parcel parcel$$5) {
        com.fenlania.wkfquiz.model.quiz.Answer answer$$3 = new com.fenlania.wkfquiz.model.quiz.Answer();
        // Nullable values are stored as a flag, -1 for null or 1 otherwise, followed by the value.
        // The flag is read first and the value second. For example, id 7 is written as 1 then 7,
        // and a null id as -1 alone.
        answer$$3 .id = ((parcel$$5 .readInt() < 0)?null:parcel$$5 .readInt());
        // Reads must keep the write order of id, text and right. Any change to one method has to
        // be mirrored in the other.
        answer$$3 .text = parcel$$5 .readString();
        // The Boolean takes the same flag, then 1 for true or 0 for false.
        answer$$3 .right = ((parcel$$5 .readInt() < 0)?null:((parcel$$5 .readInt() == 1)?true:false));
        return answer$$3;
    }

    private void writecom_wkf_wkfquiz_model_quiz_Answer(com.fenlania.wkfquiz.model.quiz.Answer answer$$4, android.os.Parcel parcel$$6, int flags$$1) {
        if (answer$$4 .id == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(answer$$4 .id);
        }
        parcel$$6 .writeString(answer$$4 .text);
        if (answer$$4 .right == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            // Parcel has no nullable Boolean, so the value is written as the int 1 or 0 after the
            // presence flag.
            parcel$$6 .writeInt(((answer$$4 .right) ? 1 : 0));
        }
    }

    public com.fenlania.wkfquiz.model.quiz.Answer getParcel() {
        return answer$$0;
    }

    private final static class Creator$$2
        implements Parcelable.Creator<Answer$$Parcelable>
    {

        public Answer$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Answer$$Parcelable(parcel$$2);
        }

        public Answer$$Parcelable[] newArray(int size) {
            return new Answer$$Parcelable[size] ;
        }

    }

}
