/*
 * Carries a User, with its badges, belt and country, through an Android Parcel. writeToParcel
 * writes a presence int and then walks the user's fields with writeUser, which delegates to
 * writeBadge, writeBelt and writeCountry. The Parcel constructor, reached through CREATOR, reads
 * the same sequence back through readUser and its readBadge, readBelt and readCountry helpers.
 * Because a Parcel is read strictly in order, every read method must consume exactly the ints and
 * strings its matching write method produced, in the same order. Badge and Belt fields are reached
 * only through their $$PackageHelper accessor calls.
 */
package com.fenlania.wkfquiz.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Badge$$PackageHelper;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Belt$$PackageHelper;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    /**
     * The wrapped user; null round-trips as a leading -1.
     */
    private User user;
    @SuppressWarnings("UnusedDeclaration")
    public final static UserCreator CREATOR = new UserCreator();

    public User$$Parcelable(Parcel parcel) {
        User value;
        if (parcel.readInt() == -1) {
            value = null;
        } else {
            value = readUser(parcel);
        }
        user = value;
    }

    public User$$Parcelable(User value) {
        user = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (user == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUser(user, parcel, flags);
        }
    }

    /**
     * Reads fields in the order writeUser writes them: id, quizLanguageCode, badges, username,
     * score, belt, isExternal, country. A nullable Integer or Boolean arrives as a flag int, and
     * its value follows only when the flag is not negative, so nothing more is read for null.
     */
    private User readUser(Parcel parcel) {
        Country country;
        Belt belt;
        User result = new User();
        Integer id;
        // For id 7 the stream holds 1 then 7; for null it holds just -1, so the second readInt
        // must stay inside the else branch.
        if (parcel.readInt() < 0) {
            id = null;
        } else {
            id = parcel.readInt();
        }
        result.id = id;
        result.quizLanguageCode = parcel.readString();
        // A negative count means the list itself was null, and 0 gives an empty list. Each element
        // carries its own -1/1 presence marker, so null entries inside the list survive the trip.
        int badgesSize = parcel.readInt();
        ArrayList<Badge> badgesCopy;
        if (badgesSize < 0) {
            badgesCopy = null;
        } else {
            badgesCopy = new ArrayList<Badge>();
            for (int i = 0; i < badgesSize; i++) {
                Badge badge;
                if (parcel.readInt() == -1) {
                    badge = null;
                } else {
                    badge = readBadge(parcel);
                }
                badgesCopy.add(badge);
            }
        }
        result.badges = badgesCopy;
        result.username = parcel.readString();
        Integer score;
        if (parcel.readInt() < 0) {
            score = null;
        } else {
            score = parcel.readInt();
        }
        result.score = score;
        if (parcel.readInt() == -1) {
            belt = null;
        } else {
            belt = readBelt(parcel);
        }
        result.belt = belt;
        Boolean isExternal;
        // An isExternal of true is written as 1 then 1, and false as 1 then 0; any value other
        // than 1 in the second int reads back as false.
        int isExternalFlag = parcel.readInt();
        if (isExternalFlag < 0) {
            isExternal = null;
        } else {
            isExternal = parcel.readInt() == 1;
        }
        result.isExternal = isExternal;
        if (parcel.readInt() == -1) {
            country = null;
        } else {
            country = readCountry(parcel);
        }
        result.country = country;
        return result;
    }

    /**
     * Mirrors writeBadge: id flag and value, imageUrl, name, then reached as a flag plus 1 or 0.
     */
    private Badge readBadge(Parcel parcel) {
        Boolean reached;
        Badge badge = new Badge();
        Integer id;
        if (parcel.readInt() < 0) {
            id = null;
        } else {
            id = parcel.readInt();
        }
        Badge$$PackageHelper.accessBadge$FS$id(badge, id);
        Badge$$PackageHelper.accessBadge$FS$imageUrl(badge, parcel.readString());
        Badge$$PackageHelper.accessBadge$FS$name(badge, parcel.readString());
        int reachedFlag = parcel.readInt();
        if (reachedFlag < 0) {
            reached = null;
        } else {
            reached = parcel.readInt() == 1;
        }
        Badge$$PackageHelper.accessBadge$FS$reached(badge, reached);
        return badge;
    }

    /**
     * Mirrors writeBelt: id, imageUrl, colorHexString, name, secondaryColorHexString, score. The
     * four strings must stay in this exact order, or the colors and name would be swapped.
     */
    private Belt readBelt(Parcel parcel) {
        Belt belt = new Belt();
        Integer id;
        int idFlag = parcel.readInt();
        if (idFlag < 0) {
            id = null;
        } else {
            id = parcel.readInt();
        }
        Belt$$PackageHelper.accessBelt$FS$id(belt, id);
        Belt$$PackageHelper.accessBelt$FS$imageUrl(belt, parcel.readString());
        Belt$$PackageHelper.accessBelt$FS$colorHexString(belt, parcel.readString());
        Belt$$PackageHelper.accessBelt$FS$name(belt, parcel.readString());
        Belt$$PackageHelper.accessBelt$FS$secondaryColorHexString(belt, parcel.readString());
        Integer score;
        int scoreFlag = parcel.readInt();
        if (scoreFlag < 0) {
            score = null;
        } else {
            score = parcel.readInt();
        }
        Belt$$PackageHelper.accessBelt$FS$score(belt, score);
        return belt;
    }

    /**
     * Uses the same string order as Country$$Parcelable (flagUrl, name, code), but reads no
     * presence int here because readUser consumes it first.
     */
    private Country readCountry(Parcel parcel) {
        Country country = new Country();
        country.flagUrl = parcel.readString();
        country.name = parcel.readString();
        country.code = parcel.readString();
        return country;
    }

    private void writeUser(User value, Parcel parcel, int flags) {
        if (value.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value.id);
        }
        parcel.writeString(value.quizLanguageCode);
        // Writes the list size, not 1, as the presence value, so readUser uses it both as the
        // marker and as the loop count.
        if (value.badges == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(value.badges.size());
            for (Badge badge : value.badges) {
                if (badge == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeBadge(badge, parcel, flags);
                }
            }
        }
        parcel.writeString(value.username);
        if (value.score == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value.score);
        }
        if (value.belt == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBelt(value.belt, parcel, flags);
        }
        if (value.isExternal == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((value.isExternal)?1:0));
        }
        // The country's presence marker is written here rather than inside writeCountry, matching
        // the check in readUser.
        if (value.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCountry(value.country, parcel, flags);
        }
    }

    /**
     * Each nullable field gets its own -1/1 marker so readBadge can tell null from a value;
     * strings need none because Parcel.writeString encodes null itself.
     */
    private void writeBadge(Badge badge, Parcel parcel, int flags) {
        if (Badge$$PackageHelper.accessBadge$FG$id(badge) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(Badge$$PackageHelper.accessBadge$FG$id(badge));
        }
        parcel.writeString(Badge$$PackageHelper.accessBadge$FG$imageUrl(badge));
        parcel.writeString(Badge$$PackageHelper.accessBadge$FG$name(badge));
        if (Badge$$PackageHelper.accessBadge$FG$reached(badge) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Badge$$PackageHelper.accessBadge$FG$reached(badge))?1:0));
        }
    }

    /**
     * Written in the order readBelt expects; adding a Belt field means inserting it at the same
     * position in both methods.
     */
    private void writeBelt(Belt belt, Parcel parcel, int flags) {
        if (Belt$$PackageHelper.accessBelt$FG$id(belt) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(Belt$$PackageHelper.accessBelt$FG$id(belt));
        }
        parcel.writeString(Belt$$PackageHelper.accessBelt$FG$imageUrl(belt));
        parcel.writeString(Belt$$PackageHelper.accessBelt$FG$colorHexString(belt));
        parcel.writeString(Belt$$PackageHelper.accessBelt$FG$name(belt));
        parcel.writeString(Belt$$PackageHelper.accessBelt$FG$secondaryColorHexString(belt));
        if (Belt$$PackageHelper.accessBelt$FG$score(belt) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(Belt$$PackageHelper.accessBelt$FG$score(belt));
        }
    }

    private void writeCountry(Country country, Parcel parcel, int flags) {
        parcel.writeString(country.flagUrl);
        parcel.writeString(country.name);
        parcel.writeString(country.code);
    }

    public int describeContents() {
        return  0;
    }

    public User getParcel() {
        return user;
    }

    /**
     * Used by Android to rebuild wrappers from a Parcel; newArray only allocates an array of nulls
     * of the given size.
     */
    private final static class UserCreator
        implements Creator<User$$Parcelable>
    {


        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(parcel);
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }

    }

}
