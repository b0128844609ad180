/*
 * Holds the two ads of one campaign, an interstitial from launch_ad and a banner from banner_ad,
 * plus one process-wide current campaign kept in a static field.
 */
package com.fenlania.wkfquiz.model.ads;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Campaign {

    // Static

    static Campaign currentCampaign;


    // Attributes

    @SerializedName("launch_ad")
    Ad interstitial;

    @SerializedName("banner_ad")
    Ad banner;

    // Methods

    public Ad getBanner() {
        return banner;
    }

    public Ad getInterstitial() {
        return interstitial;
    }

    // Statics

    public static void setCurrentCampaign(Campaign currentCampaign) {
        // Every caller in the process shares this value, and it stays set until it is replaced.
        Campaign.currentCampaign = currentCampaign;
    }

    public static Campaign getCurrentCampaign() {
        return currentCampaign;
    }

}
