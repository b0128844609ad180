/*
 * Shows the current campaign's interstitial image full screen and opens its link when the image is
 * tapped. The activity finishes at once when there is no campaign or no interstitial. It also
 * finishes when Picasso fails to load the image, so it stays open only while an ad image can be
 * shown.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.ads.Ad;
import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.scenes.base.WkfAppCompatActivity;
import com.fenlania.wkfquiz.utils.WebOpener;

public class BannerActivity extends WkfAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_banner);
        final ImageView imageView = (ImageView) findViewById(R.id.image_view);
        // CENTER_INSIDE fits the whole image inside the view and keeps its aspect ratio, scaling
        // it down but never up.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Set only when an interstitial exists; otherwise the check below closes the screen
        // straight away.
        Boolean thereIsAnAd = false;
        final Campaign currentCampaign = Campaign.getCurrentCampaign();
        if (currentCampaign != null) {
            final Ad interstitial = Campaign.getCurrentCampaign().getInterstitial();
            if(interstitial != null) {
                thereIsAnAd = true;
                Picasso.with(this).load(interstitial.getImageUrl()).into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // The tap listener is attached only after the image has loaded, so taps
                        // before then do nothing.
                        setImageViewListener(imageView, interstitial.getLink());
                    }

                    @Override
                    public void onError() {
                        finish();
                    }
                });
            }
        }

        if(!thereIsAnAd) {
            finish();
        }
    }

    private void setImageViewListener (ImageView imageView, final String link) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebOpener.openUrl(BannerActivity.this, link);
            }
        });
    }

}
