/*
 * Shows a list of Badge items, each row with an image and the badge name in upper case. The
 * adapter only supplies a new BadgeAdapterView for each row; the row view finds its two widgets
 * once in onViewCreated and refills them from the current badge in onItemChanged. Reached badges
 * load their picture from a URL, and unreached ones show only a silhouette drawable.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;

import java.util.ArrayList;

public class BadgeAdapter extends ItemAdapter<Badge> {

    public BadgeAdapter(Context context, ArrayList<Badge> items) {
        super(context, items);
    }

    @Override
    protected ItemAdapterView<Badge> getFreshView() {
        return new BadgeAdapterView(getContext());
    }

    class BadgeAdapterView extends ItemAdapterView<Badge> {
        private ImageView imageView;
        private TextView textView;


        public BadgeAdapterView(Context context) {
            super(context);
        }

        @Override
        protected Integer getLayoutId() {
            return R.layout.adapter_badge;
        }

        @Override
        protected void onViewCreated() {
            View v = this.getView();
            // Fields are set here and then read in onItemChanged, so binding relies on this
            // running first.
            imageView = (ImageView) v.findViewById(R.id.badge_image_view);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            textView = (TextView) v.findViewById(R.id.badge_name_text_view);
        }

        @Override
        protected void onItemChanged() {
            // The same drawable serves two roles: it is the loading placeholder for reached badges
            // and the final image for unreached ones.
            Integer placeholderImage = R.drawable.silueta_medalla;
            if (getItem().getReached()) {
                // fit() scales the download to the ImageView's measured bounds.
                Picasso.with(getContext()).load(getItem().getImageUrl()).placeholder(placeholderImage).fit().into(imageView);
            } else {
                imageView.setImageResource(placeholderImage);
            }

            // toUpperCase() with no argument uses the device's default locale.
            textView.setText(getItem().getName().toUpperCase());
        }
    }
}
