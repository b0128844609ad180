/*
 * Wraps a Campaign for passing through an Android Parcel. A marker int, -1 for null and 1
 * otherwise, is written before the campaign and again before each of its two ads. Each present ad
 * is written as its image URL and then its link. Reading mirrors writing step by step, so both
 * sides must keep the same order.
 */
package com.fenlania.wkfquiz.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Campaign$$Parcelable implements Parcelable, ParcelWrapper<Campaign> {

    public static final CampaignCreator CREATOR = new CampaignCreator();

    private Campaign campaign;

    public Campaign$$Parcelable(Parcel parcel) {
        campaign =  parcel.readInt() == -1 ? null : readCampaign(parcel);
    }

    public Campaign$$Parcelable(Campaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (campaign == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeCampaign(campaign, dest, flags);
        }
    }

    private Campaign readCampaign(Parcel parcel) {
        Campaign campaign = new Campaign();
        // The interstitial is read before the banner because writeCampaign writes them in that
        // order; swapping the order on one side would hand the banner's strings to the
        // interstitial.
        campaign.interstitial = parcel.readInt() == -1 ? null : readAd(parcel);
        campaign.banner = parcel.readInt() == -1 ? null : readAd(parcel);
        return campaign;
    }

    private Ad readAd(Parcel parcel) {
        Ad ad = new Ad();
        ad.imageUrl = parcel.readString();
        ad.link = parcel.readString();
        return ad;
    }

    private void writeCampaign(Campaign campaign, Parcel parcel, int flags) {
        // A campaign with only a banner is written as -1, then 1, then the image URL and link, so
        // the reader skips straight to the banner.
        if (campaign.interstitial == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAd(campaign.interstitial, parcel, flags);
        }
        if (campaign.banner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAd(campaign.banner, parcel, flags);
        }
    }

    private void writeAd(Ad ad, Parcel parcel, int flags) {
        parcel.writeString(ad.imageUrl);
        parcel.writeString(ad.link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Campaign getParcel() {
        return campaign;
    }

    private static final class CampaignCreator implements Creator<Campaign$$Parcelable> {

        @Override
        public Campaign$$Parcelable createFromParcel(Parcel source) {
            return new Campaign$$Parcelable(source);
        }

        @Override
        public Campaign$$Parcelable[] newArray(int size) {
            return new Campaign$$Parcelable[size];
        }

    }

}
