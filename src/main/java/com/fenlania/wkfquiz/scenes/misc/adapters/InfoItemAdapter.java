/*
 * Lists InfoItem entries, each row with a text label and an icon. Both come from resource ids held
 * by the item, so the adapter looks them up instead of holding literal text or images. Each row
 * view finds its widgets once and refreshes them when its item changes.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.info.InfoItem;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;

import java.util.ArrayList;

public class InfoItemAdapter extends ItemAdapter<InfoItem> {

    public InfoItemAdapter(Context context, ArrayList<InfoItem> items) {
        super(context, items);
    }

    @Override
    protected ItemAdapterView<InfoItem> getFreshView() {
        return new InfoItemAdapterView(getContext());
    }

    class InfoItemAdapterView extends ItemAdapterView<InfoItem> {
        private TextView textView;
        private ImageView imageView;

        public InfoItemAdapterView(Context context) {
            super(context);
        }

        @Override
        protected Integer getLayoutId() {
            return R.layout.adapter_info_item;
        }

        @Override
        protected void onViewCreated() {
            View v = this.getView();
            textView = (TextView) v.findViewById(R.id.text_view);
            imageView = (ImageView) v.findViewById(R.id.image_view);
        }

        @Override
        protected void onItemChanged() {
            InfoItem item = this.getItem();
            // getNameId() is a string resource id, resolved through the context, so the label
            // follows the current locale.
            textView.setText(getContext().getString(item.getNameId()));
            // getImageId() is treated as a drawable resource id and is loaded right away, with no
            // placeholder or async step.
            imageView.setImageResource(item.getImageId());
        }
    }
}
