/*
 * Static getters and setters for each of Belt's six instance fields, each taking the Belt to act
 * on as its first argument. The FG methods return a field as stored and the FS methods assign one
 * directly, with no checks or conversion.
 */
package com.fenlania.wkfquiz.model.quiz;

public class Belt$$PackageHelper {
    /**
     * Returns the raw field, so name may be null, and the Integer getters for id and score may
     * return null.
     */
    public static String accessBelt$FG$name(Belt belt) {
        return belt.name;
    }

    public static Integer accessBelt$FG$id(Belt belt) {
        return belt.id;
    }

    public static Integer accessBelt$FG$score(Belt belt) {
        return belt.score;
    }

    public static String accessBelt$FG$colorHexString(Belt belt) {
        return belt.colorHexString;
    }

    public static String accessBelt$FG$imageUrl(Belt belt) {
        return belt.imageUrl;
    }

    public static String accessBelt$FG$secondaryColorHexString(Belt belt) {
        return belt.secondaryColorHexString;
    }

    /**
     * Belt has no setters of its own for these fields, so the FS methods are the way to assign
     * them from here.
     */
    public static void accessBelt$FS$name(Belt belt, String value) {
        belt.name = value;
    }

    public static void accessBelt$FS$id(Belt belt, Integer value) {
        belt.id = value;
    }

    public static void accessBelt$FS$score(Belt belt, Integer value) {
        belt.score = value;
    }

    public static void accessBelt$FS$colorHexString(Belt belt, String value) {
        belt.colorHexString = value;
    }

    public static void accessBelt$FS$imageUrl(Belt belt, String value) {
        belt.imageUrl = value;
    }

    public static void accessBelt$FS$secondaryColorHexString(Belt belt, String value) {
        belt.secondaryColorHexString = value;
    }
}
