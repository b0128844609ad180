package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Badge$$PackageHelper;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Belt$$PackageHelper;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Wraps a User for Android parcels. Every nullable value is preceded by a marker int: -1 for null,
 * or 1 when a value follows. For example, a score of 42 is written as 1, 42, and a null score as
 * -1 alone.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    private User user$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator$$9 CREATOR = new Creator$$9();

    public User$$Parcelable(Parcel parcel$$0) {
        User user$$1;
        if (parcel$$0 .readInt() == -1) {
            user$$1 = null;
        } else {
            user$$1 = readUser(parcel$$0);
        }
        user$$0 = user$$1;
    }

    public User$$Parcelable(User user$$2) {
        user$$0 = user$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (user$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeUser(user$$0, parcel$$1, flags);
        }
    }

    /**
     * Field order must mirror writeUser exactly: id, quizLanguageCode, badges, username, score,
     * belt, isExternal, country. A parcel has no field names, so one mismatch misreads every later
     * value.
     */
    private User readUser(Parcel parcel$$2) {
        Country country$$2;
        Belt belt$$1;
        User user$$3 = new User();
        Integer vInteger$$0;
        // Tests for any negative marker rather than -1 exactly, so every negative value reads as
        // null.
        if (parcel$$2 .readInt() < 0) {
            vInteger$$0 = null;
        } else {
            vInteger$$0 = parcel$$2 .readInt();
        }
        user$$3 .id = vInteger$$0;
        user$$3 .quizLanguageCode = parcel$$2 .readString();
        // The badge count, or -1 for a null list. An empty list writes 0 and reads back as an
        // empty list, not null.
        int int$$0 = parcel$$2 .readInt();
        ArrayList<Badge> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<Badge>();
            for (int int$$1 = 0; int$$1 <int$$0; int$$1++) {
                Badge badge$$0;
                // Each badge has its own marker, so null entries survive the round trip.
                if (parcel$$2 .readInt() == -1) {
                    badge$$0 = null;
                } else {
                    badge$$0 = readBadge(parcel$$2);
                }
                arrayList$$0 .add(badge$$0);
            }
        }
        user$$3 .badges = arrayList$$0;
        user$$3 .username = parcel$$2 .readString();
        Integer vInteger$$1;
        if (parcel$$2 .readInt() < 0) {
            vInteger$$1 = null;
        } else {
            vInteger$$1 = parcel$$2 .readInt();
        }
        user$$3 .score = vInteger$$1;
        if (parcel$$2 .readInt() == -1) {
            belt$$1 = null;
        } else {
            belt$$1 = readBelt(parcel$$2);
        }
        user$$3 .belt = belt$$1;
        Boolean vBoolean$$0;
        int int$$2 = parcel$$2 .readInt();
        if (int$$2 < 0) {
            vBoolean$$0 = null;
        } else {
            // After the presence marker a Boolean is 1 for true and 0 for false, so true is
            // written as 1, 1 and false as 1, 0.
            vBoolean$$0 = parcel$$2 .readInt() == 1;
        }
        user$$3 .isExternal = vBoolean$$0;
        if (parcel$$2 .readInt() == -1) {
            country$$2 = null;
        } else {
            country$$2 = readCountry(parcel$$2);
        }
        user$$3 .country = country$$2;
        return user$$3;
    }

    /**
     * Order is id, imageUrl, name, reached, matching writeBadge. The fields are set through
     * Badge$$PackageHelper.
     */
    private Badge readBadge(Parcel parcel$$3) {
        Boolean reached$$2;
        Badge badge$$4 = new Badge();
        Integer vInteger$$2;
        if (parcel$$3 .readInt() < 0) {
            vInteger$$2 = null;
        } else {
            vInteger$$2 = parcel$$3 .readInt();
        }
        Badge$$PackageHelper.accessBadge$FS$id(badge$$4, vInteger$$2);
        Badge$$PackageHelper.accessBadge$FS$imageUrl(badge$$4, parcel$$3 .readString());
        Badge$$PackageHelper.accessBadge$FS$name(badge$$4, parcel$$3 .readString());
        int int$$3 = parcel$$3 .readInt();
        if (int$$3 < 0) {
            reached$$2 = null;
        } else {
            reached$$2 = parcel$$3 .readInt() == 1;
        }
        Badge$$PackageHelper.accessBadge$FS$reached(badge$$4, reached$$2);
        return badge$$4;
    }

    /**
     * Order is id, imageUrl, colorHexString, name, secondaryColorHexString, score, matching
     * writeBelt.
     */
    private Belt readBelt(Parcel parcel$$4) {
        Belt belt$$2 = new Belt();
        Integer vInteger$$4;
        int int$$4 = parcel$$4 .readInt();
        if (int$$4 < 0) {
            vInteger$$4 = null;
        } else {
            vInteger$$4 = parcel$$4 .readInt();
        }
        Belt$$PackageHelper.accessBelt$FS$id(belt$$2, vInteger$$4);
        Belt$$PackageHelper.accessBelt$FS$imageUrl(belt$$2, parcel$$4 .readString());
        Belt$$PackageHelper.accessBelt$FS$colorHexString(belt$$2, parcel$$4 .readString());
        Belt$$PackageHelper.accessBelt$FS$name(belt$$2, parcel$$4 .readString());
        Belt$$PackageHelper.accessBelt$FS$secondaryColorHexString(belt$$2, parcel$$4 .readString());
        Integer vInteger$$3;
        int int$$5 = parcel$$4 .readInt();
        if (int$$5 < 0) {
            vInteger$$3 = null;
        } else {
            vInteger$$3 = parcel$$4 .readInt();
        }
        Belt$$PackageHelper.accessBelt$FS$score(belt$$2, vInteger$$3);
        return belt$$2;
    }

    /**
     * The string order must match writeCountry below: flagUrl, name, code.
     */
    private Country readCountry(Parcel parcel$$5) {
        Country country$$4 = new Country();
        country$$4 .flagUrl = parcel$$5 .readString();
        country$$4 .name = parcel$$5 .readString();
        country$$4 .code = parcel$$5 .readString();
        return country$$4;
    }

    /**
     * Any field added to User must be written here and read at the same position in readUser.
     */
    private void writeUser(User user$$4, Parcel parcel$$6, int flags) {
        if (user$$4 .id == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(user$$4 .id);
        }
        parcel$$6 .writeString(user$$4 .quizLanguageCode);
        // For example, a list [b1, null] writes 2, then 1 and b1's fields, then -1.
        if (user$$4 .badges == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(user$$4 .badges.size());
            for (Badge badge$$2 : user$$4 .badges) {
                if (badge$$2 == null) {
                    parcel$$6 .writeInt(-1);
                } else {
                    parcel$$6 .writeInt(1);
                    writeBadge(badge$$2, parcel$$6, flags);
                }
            }
        }
        parcel$$6 .writeString(user$$4 .username);
        if (user$$4 .score == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(user$$4 .score);
        }
        if (user$$4 .belt == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            writeBelt(user$$4 .belt, parcel$$6, flags);
        }
        if (user$$4 .isExternal == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            parcel$$6 .writeInt(((user$$4 .isExternal)?1:0));
        }
        if (user$$4 .country == null) {
            parcel$$6 .writeInt(-1);
        } else {
            parcel$$6 .writeInt(1);
            writeCountry(user$$4 .country, parcel$$6, flags);
        }
    }

    private void writeBadge(Badge badge$$3, Parcel parcel$$7, int flags) {
        if (Badge$$PackageHelper.accessBadge$FG$id(badge$$3) == null) {
            parcel$$7 .writeInt(-1);
        } else {
            parcel$$7 .writeInt(1);
            parcel$$7 .writeInt(Badge$$PackageHelper.accessBadge$FG$id(badge$$3));
        }
        parcel$$7 .writeString(Badge$$PackageHelper.accessBadge$FG$imageUrl(badge$$3));
        parcel$$7 .writeString(Badge$$PackageHelper.accessBadge$FG$name(badge$$3));
        if (Badge$$PackageHelper.accessBadge$FG$reached(badge$$3) == null) {
            parcel$$7 .writeInt(-1);
        } else {
            parcel$$7 .writeInt(1);
            parcel$$7 .writeInt(((Badge$$PackageHelper.accessBadge$FG$reached(badge$$3))?1:0));
        }
    }

    private void writeBelt(Belt belt$$3, Parcel parcel$$8, int flags) {
        if (Belt$$PackageHelper.accessBelt$FG$id(belt$$3) == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            parcel$$8 .writeInt(Belt$$PackageHelper.accessBelt$FG$id(belt$$3));
        }
        parcel$$8 .writeString(Belt$$PackageHelper.accessBelt$FG$imageUrl(belt$$3));
        parcel$$8 .writeString(Belt$$PackageHelper.accessBelt$FG$colorHexString(belt$$3));
        parcel$$8 .writeString(Belt$$PackageHelper.accessBelt$FG$name(belt$$3));
        parcel$$8 .writeString(Belt$$PackageHelper.accessBelt$FG$secondaryColorHexString(belt$$3));
        if (Belt$$PackageHelper.accessBelt$FG$score(belt$$3) == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            parcel$$8 .writeInt(Belt$$PackageHelper.accessBelt$FG$score(belt$$3));
        }
    }

    private void writeCountry(Country country$$3, Parcel parcel$$9, int flags) {
        parcel$$9 .writeString(country$$3 .flagUrl);
        parcel$$9 .writeString(country$$3 .name);
        parcel$$9 .writeString(country$$3 .code);
    }

    /**
     * 0 because only ints and strings are written, with no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public User getParcel() {
        return user$$0;
    }

    private final static class Creator$$9
        implements Creator<User$$Parcelable>
    {


        public User$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new User$$Parcelable(parcel$$10);
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }

    }

}
