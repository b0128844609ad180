/*
 * Binds MenuFragment.MenuItem objects to rows built from the adapter_menu_item layout. The base
 * ItemAdapter asks getFreshView for a new row view, and each row shows one item's title and icon.
 */
package com.fenlania.wkfquiz.scenes.base.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.scenes.base.MenuFragment;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;

import java.util.ArrayList;

public class MenuItemAdapter extends ItemAdapter<MenuFragment.MenuItem> {

    public MenuItemAdapter(Context context, ArrayList<MenuFragment.MenuItem> objects) {
        super(context, objects);
    }

    @Override
    protected MenuItemAdapterView getFreshView() {
        return new MenuItemAdapterView(getContext());
    }

    /**
     * Per-row view that holds its text and image views, so they are looked up once and then reused
     * whenever the row shows another item.
     */
    class MenuItemAdapterView extends ItemAdapterView<MenuFragment.MenuItem> {

        private TextView textView;
        private ImageView imageView;

        public MenuItemAdapterView(Context context) {
            super(context);
        }

        @Override
        protected Integer getLayoutId() {
            return R.layout.adapter_menu_item;
        }

        @Override
        protected void onViewCreated() {
            View v = getView();

            // Views are found once here, when the layout is inflated, and onItemChanged later
            // writes into these fields.
            textView = (TextView) v.findViewById(R.id.text_view);
            imageView = (ImageView) v.findViewById(R.id.image_view);
        }

        @Override
        protected void onItemChanged() {
            // Called when the row gets a new item; it overwrites both the title and the icon so
            // that no stale data is left from earlier use.
            MenuFragment.MenuItem item = getItem();

            textView.setText(item.getTitle());
            imageView.setImageResource(item.getImageResource());
        }
    }
}
