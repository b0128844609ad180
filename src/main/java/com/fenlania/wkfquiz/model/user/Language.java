/*
 * Provides a fixed list of three languages (ES, FR, EN, with Spanish display names), built lazily
 * on first use and kept in a static field. It also offers a case-insensitive lookup by code.
 */
package com.fenlania.wkfquiz.model.user;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.Parcel;

/**
 * Languages supported by the app
 */
@Parcel()
public class Language {

    String name;
    String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Null until getAllLanguages first runs; every caller then receives this same list instance,
     * so changes to it affect later lookups.
     */
    static ArrayList<Language> languages;

    /**
     * This empty constructor is necessary for the parceler library
     */
    public Language() {

    }

    private Language(String code, String name){
        this.code = code;
        this.name = name;
    }

    public static ArrayList<Language> getAllLanguages(){
        if(Language.languages == null){
            Language.languages = new ArrayList<>();
            Language.languages.add(new Language("ES", "Español"));
            Language.languages.add(new Language("FR", "Francés"));
            Language.languages.add(new Language("EN", "Inglés"));
        }
        return Language.languages;
    }

    public static Language getLanguage(String code){
        if(code == null){
            return null;
        }
        for (Language language: getAllLanguages()) {
            // Both sides are lower-cased, so "fr", "FR" and "Fr" all match the French entry; an
            // unknown or null code yields null.
            if(language.getCode().toLowerCase().equals(code.toLowerCase())){
                return language;
            }
        }
        return null;
    }
}
