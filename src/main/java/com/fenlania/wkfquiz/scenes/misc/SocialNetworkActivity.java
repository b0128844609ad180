/*
 * Binds each social network button in the layout to open its URL. A list of SocialItem pairs ties
 * a button view id to the string resource that holds its URL. The loop gives each button a
 * listener that opens that string with WebOpener.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageButton;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.utils.WebOpener;

import java.util.ArrayList;

public class SocialNetworkActivity extends MenuActivity {

    //region MenuActivity

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_social_network;
    }

    //endregion

    //region Classes

    class SocialItem
    {
        /**
         * Resource ids are kept as Integer, and the annotations mark which kind of resource each
         * one names.
         */
        @IdRes Integer viewId;
        @StringRes Integer stringId;

        public SocialItem(Integer viewId, Integer stringId) {
            this.viewId = viewId;
            this.stringId = stringId;
        }
    }

    //endregion

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ArrayList<SocialItem> items = new ArrayList<>();

        items.add(new SocialItem(R.id.facebook_button, R.string.facebook_url));
        items.add(new SocialItem(R.id.twitter_button, R.string.twitter_url));
        items.add(new SocialItem(R.id.insta_button, R.string.insta_url));
        items.add(new SocialItem(R.id.youtube_button, R.string.youtube_url));

        // Fetch buttons from IDs
        for (final SocialItem item: items) {

            // Each view id must belong to an ImageButton in this layout, because the cast and the
            // listener call rely on it.
            ImageButton b = (ImageButton)findViewById(item.viewId);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final per iteration, so each listener keeps its own pair; the URL
                    // string is resolved only when the button is tapped.
                    WebOpener.openUrl(SocialNetworkActivity.this, getString(item.stringId));
                }
            });
        }
    }

    //endregion
}
