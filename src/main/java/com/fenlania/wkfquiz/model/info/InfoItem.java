/*
 * Builds the fixed menu entries for two information screens. Each InfoItem pairs a title string
 * resource and an image id with one destination: an Activity class to open, a string resource
 * naming a web page, or a video URL that is already resolved. The two static factories build fresh
 * lists in a set order, so each item's position follows the order of its add call. In every entry
 * built here exactly one of section, web and video is non-null and the other two stay null. Image
 * ids come from PlatformValue.getPlatformValue, which is handed two drawable ids per entry.
 */
package com.fenlania.wkfquiz.model.info;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.WkfApplication;
import com.fenlania.wkfquiz.scenes.misc.ChampionshipsActivity;
import com.fenlania.wkfquiz.scenes.misc.SocialNetworkActivity;
import com.fenlania.wkfquiz.utils.PlatformValue;

import java.util.ArrayList;

/**
 * Instances cannot change once built: the constructor is private and there are no setters, so only
 * the two factories below create them.
 */
public class InfoItem {
    /**
     * Title as a string resource id; every factory entry sets it.
     */
    @StringRes private Integer nameId;
    @DrawableRes private Integer imageId;
    /**
     * Activity class to open for this entry; null when the entry leads to a web page or a video
     * instead.
     */
    private Class<? extends Activity> section;
    /**
     * Holds a string resource id, not the address text, so a reader must resolve it with getString
     * before use, unlike video.
     */
    @StringRes private Integer web;
    /**
     * URL text resolved when the list was built, so it reflects the default_language value read at
     * that moment.
     */
    private String video;

    /**
     * Takes boxed Integers so that absent destinations can be passed as null; callers of the
     * getters must expect null for two of the three destination fields.
     */
    private InfoItem(Integer nameId, Integer imageId,
                     Class<? extends Activity> section, Integer web, String video) {
        this.nameId = nameId;
        this.imageId = imageId;
        this.section = section;
        this.web = web;
        this.video = video;
    }

    public Integer getNameId() {
        return nameId;
    }

    public Integer getImageId() {
        return imageId;
    }

    public Class<? extends Activity> getSection() {
        return section;
    }

    /**
     * Returns the resource id, or null when this entry has no web destination.
     */
    public Integer getWeb() {
        return web;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Returns a new 12-entry list on each call, so a caller may change it without affecting later
     * calls. default_language is read once and substituted into each video URL format string. For
     * example, a format string with one %s and a default_language of "en" yields that string with
     * "en" in place of %s. String.format ignores extra arguments, but a specifier that does not
     * match a String throws IllegalFormatException.
     */
    public static ArrayList<InfoItem> getKaratepediaItems() {
        final WkfApplication application = WkfApplication.getApplication();
        final String defaultLanguage = application.getString(R.string.default_language);

        final ArrayList<InfoItem> infoItems = new ArrayList<>();
        // Entries 1 to 6 each carry only a video URL, with section and web left null.
        infoItems.add(new InfoItem(
                R.string.kp_karate_wkf,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia1,
                        R.drawable.karatepedia1_tablet
                ),
                null,
                null,
                String.format(application.getString(R.string.wkf_karate_video_url), defaultLanguage)));
        infoItems.add(new InfoItem(
                R.string.kp_modes,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia2,
                        R.drawable.karatepedia2_tablet
                ),
                null,
                null,
                String.format(application.getString(R.string.wkf_modes_video_url), defaultLanguage)));
        infoItems.add(new InfoItem(
                R.string.kp_competition,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia3,
                        R.drawable.karatepedia3_tablet
                ),
                null,
                null,
                String.format(application.getString(R.string.wkf_competition_video_url), defaultLanguage)));
        // Unlike the neighbouring video entries, this URL is used as stored, with no language
        // inserted.
        infoItems.add(new InfoItem(
                R.string.kp_kumite_rules,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia4,
                        R.drawable.karatepedia4_tablet
                ),
                null,
                null,
                application.getString(R.string.wkf_kumite_video_url)));
        infoItems.add(new InfoItem(
                R.string.kp_kata_rules,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia5,
                        R.drawable.karatepedia5_tablet
                ),
                null,
                null,
                String.format(application.getString(R.string.wkf_kata_video_url), defaultLanguage)));
        infoItems.add(new InfoItem(
                R.string.kp_homologated_items,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia6,
                        R.drawable.karatepedia6_tablet
                ),
                null,
                null,
                String.format(application.getString(R.string.wkf_homologated_video_url), defaultLanguage)));
        // Entries 7, 8, 11 and 12 each carry only a web resource id; entries 9 and 10 carry only
        // an Activity class.
        infoItems.add(new InfoItem(
                R.string.kp_athletes,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia7,
                        R.drawable.karatepedia7_tablet
                ),
                null,
                R.string.wkf_athletes_url,
                null));
        infoItems.add(new InfoItem(
                R.string.kp_disabled_people,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia8,
                        R.drawable.karatepedia8_tablet
                ),
                null,
                R.string.wkf_disabled_url,
                null));
        // Only the class is stored, not an instance; starting the Activity is left to whoever
        // reads getSection.
        infoItems.add(new InfoItem(
                R.string.kp_championships,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia9,
                        R.drawable.karatepedia9_tablet
                ),
                ChampionshipsActivity.class,
                null,
                null));
        infoItems.add(new InfoItem(
                R.string.kp_social_network,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia10,
                        R.drawable.karatepedia10_tablet
                ),
                SocialNetworkActivity.class,
                null,
                null));
        infoItems.add(new InfoItem(
                R.string.kp_web_wkf,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia11,
                        R.drawable.karatepedia11_tablet
                ),
                null,
                R.string.wkf_url,
                null));
        infoItems.add(new InfoItem(
                R.string.kp_ranking_wkf,
                PlatformValue.getPlatformValue(
                        R.drawable.karatepedia12,
                        R.drawable.karatepedia12_tablet
                ),
                null,
                R.string.wkf_ranking_url,
                null));

        return infoItems;
    }

    /**
     * Returns a new 8-entry list in which every entry is a web link, so section and video are null
     * throughout. Unlike getKaratepediaItems it reads no strings, so it never touches the
     * application object.
     */
    public static ArrayList<InfoItem> getCompetitionsItems() {
        final ArrayList<InfoItem> infoItems = new ArrayList<>();
        infoItems.add(new InfoItem(
                R.string.competition_wc_senior,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion1,
                        R.drawable.competicion1_tablet
                ),
                null,
                R.string.competition_url_wc_senior,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_wc_junior,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion2,
                        R.drawable.competicion2_tablet
                ),
                null,
                R.string.competition_url_wc_junior,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_karate_1,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion3,
                        R.drawable.competicion3_tablet
                ),
                null,
                R.string.competition_url_karate_1,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_akf,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion4,
                        R.drawable.competicion4_tablet
                ),
                null,
                R.string.competition_url_akf,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_ekf,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion5,
                        R.drawable.competicion5_tablet
                ),
                null,
                R.string.competition_url_ekf,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_okf,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion6,
                        R.drawable.competicion6_tablet
                ),
                null,
                R.string.competition_url_okf,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_pkf,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion7,
                        R.drawable.competicion7_tablet
                ),
                null,
                R.string.competition_url_pkf,
                null));
        infoItems.add(new InfoItem(
                R.string.competition_ufak,
                PlatformValue.getPlatformValue(
                        R.drawable.competicion8,
                        R.drawable.competicion8_tablet
                ),
                null,
                R.string.competition_url_ufak,
                null));

        return infoItems;
    }
}
