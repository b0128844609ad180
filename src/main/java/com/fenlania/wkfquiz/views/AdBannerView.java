/*
 * Banner that loads the current campaign's ad image with Picasso and opens the ad's link when
 * tapped. init runs from both constructors. It starts the image at zero height so the banner takes
 * no space, and only after a successful load does it grow the image and attach the click handler.
 */
package com.fenlania.wkfquiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.ads.Ad;
import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.utils.PixelHelper;
import com.fenlania.wkfquiz.utils.PlatformValue;
import com.fenlania.wkfquiz.utils.WebOpener;

public class AdBannerView extends FrameLayout {

    private ImageView imageView;

    private void init() {
        View v = inflate(getContext(), R.layout.view_banner, this);
        v.setBackgroundColor(getContext().getResources().getColor(R.color.black_color));
        imageView = (ImageView) v.findViewById(R.id.image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Zero height until the image loads; with no campaign, no banner or a failed load the view
        // stays collapsed.
        setImageViewHeight(0);
        final Campaign currentCampaign = Campaign.getCurrentCampaign();
        if (currentCampaign != null) {
            final Ad ad = Campaign.getCurrentCampaign().getBanner();
            if (ad != null) {
                Picasso.with(getContext()).load(ad.getImageUrl()).into(imageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        // Height in dp, one of 50 or 80 as chosen by PlatformValue, converted to
                        // pixels by setImageViewHeight.
                        setImageViewHeight(PlatformValue.getPlatformValue(50, 80));
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebOpener.openUrl(getContext(), ad.getLink());
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Replaces the image's layout params with full width and the given dp height converted to
     * pixels.
     */
    private void setImageViewHeight(Integer height) {
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, PixelHelper.getPixelsFromDp(getContext(), height)));
    }

    public AdBannerView(Context context) {
        super(context);
        init();
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
