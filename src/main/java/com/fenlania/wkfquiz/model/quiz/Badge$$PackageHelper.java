/*
 * Offers static get and set access to Badge's four package-private fields for a given instance, so
 * code holding a Badge can read or replace id, name, imageUrl and reached. This includes writes,
 * which Badge itself does not offer.
 */
package com.fenlania.wkfquiz.model.quiz;

public class Badge$$PackageHelper {


    /**
     * Every accessor dereferences instance directly, so passing a null Badge throws
     * NullPointerException.
     */
    public static String accessBadge$FG$imageUrl(com.fenlania.wkfquiz.model.quiz.Badge instance) {
        return instance .imageUrl;
    }

    public static java.lang.Boolean accessBadge$FG$reached(com.fenlania.wkfquiz.model.quiz.Badge instance) {
        return instance .reached;
    }

    public static java.lang.Integer accessBadge$FG$id(com.fenlania.wkfquiz.model.quiz.Badge instance) {
        return instance .id;
    }

    public static String accessBadge$FG$name(com.fenlania.wkfquiz.model.quiz.Badge instance) {
        return instance .name;
    }

    /**
     * Setters assign the value exactly as given, null included.
     */
    public static void accessBadge$FS$imageUrl(com.fenlania.wkfquiz.model.quiz.Badge instance, String imageUrl) {
        instance .imageUrl = imageUrl;
    }

    public static void accessBadge$FS$reached(com.fenlania.wkfquiz.model.quiz.Badge instance, java.lang.Boolean reached) {
        instance .reached = reached;
    }

    public static void accessBadge$FS$id(com.fenlania.wkfquiz.model.quiz.Badge instance, java.lang.Integer id) {
        instance .id = id;
    }

    public static void accessBadge$FS$name(com.fenlania.wkfquiz.model.quiz.Badge instance, String name) {
        instance .name = name;
    }

}
