/*
 * Lets a Belt travel inside an Android Parcel through Parceler's ParcelWrapper. writeToParcel
 * writes a presence flag and then each field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. Nullable Integers are each preceded by
 * their own -1 or 1 marker.
 */
package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Belt$$Parcelable implements Parcelable, ParcelWrapper<Belt> {

	private Belt belt;

	public Belt$$Parcelable(Parcel parcel) {
		Belt value;
		// A leading -1 means writeToParcel saw a null Belt and nothing else follows; any other
		// value means the fields come next.
		if (parcel.readInt() == -1) {
			value = null;
		} else {
			value = readBelt(parcel);
		}
		this.belt = value;
	}

	public Belt$$Parcelable(Belt value) {
		this.belt = value;
	}

	@Override
	public Belt getParcel() {
		return belt;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (belt == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeBelt(belt, parcel, flags);
		}
	}

	/**
	 * Reads in the order writeBelt writes: id, imageUrl, colorHexString, name,
	 * secondaryColorHexString, score. Reordering either side shifts every later read.
	 */
	private Belt readBelt(Parcel parcel) {
		Belt result = new Belt();
		// The marker is read first, and the id is read only when the marker is non-negative. For
		// example [1, 7] gives 7, while [-1] gives null and reads nothing more.
		result.id = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		result.imageUrl = parcel.readString();
		result.colorHexString = parcel.readString();
		result.name = parcel.readString();
		result.secondaryColorHexString = parcel.readString();
		result.score = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		return result;
	}

	private void writeBelt(Belt value, Parcel parcel, int flags) {
		// A null Integer is written as a lone -1 so the reader knows not to consume a value.
		if (value.id == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.id);
		}
		parcel.writeString(value.imageUrl);
		parcel.writeString(value.colorHexString);
		parcel.writeString(value.name);
		parcel.writeString(value.secondaryColorHexString);
		if (value.score == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.score);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
	 */
	public static final android.os.Parcelable.Creator<Belt$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Belt$$Parcelable>() {

		@Override
		public Belt$$Parcelable createFromParcel(Parcel parcel) {
			return new Belt$$Parcelable(parcel);
		}

		@Override
		public Belt$$Parcelable[] newArray(int size) {
			return new Belt$$Parcelable[size];
		}

	};
}
