/*
 * Lists Country items, each row with the country name and its flag. Rows are built by
 * CountryAdapterView, which binds its widgets once and refreshes them when its item changes.
 * getView also tells an optional listener when the last row is requested, which a caller can use
 * to load further items.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;
import com.fenlania.wkfquiz.views.FlagView;

import java.util.ArrayList;

public class CountryAdapter extends ItemAdapter<Country> {
    /**
     * The callback receives the adapter itself, so one listener can serve several adapters.
     */
    public interface OnDisplayLastListener {
        void onDisplayLast(CountryAdapter adapter);
    }

    /**
     * Stays null until setListener is called; while null, no last-row notice is sent.
     */
    private OnDisplayLastListener listener;

    public CountryAdapter(Context context) {
        super(context);
    }

    public CountryAdapter(Context context, ArrayList<Country> items) {
        super(context, items);
    }

    public void setListener(OnDisplayLastListener listener) {
        this.listener = listener;
    }

    @Override
    protected ItemAdapterView<Country> getFreshView() {
        return new CountryAdapterView(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 10 items this fires when position 9 is requested. It fires each time that row is
        // rebuilt, for example when it scrolls back into view. An empty list gives size() - 1 =
        // -1, which no position matches, so it never fires. The listener runs before the row is
        // built.
        if (position == getItems().size() - 1 && listener != null) {
            this.listener.onDisplayLast(this);
        }
        return super.getView(position, convertView, parent);
    }

    class CountryAdapterView extends ItemAdapterView<Country> {
        private TextView textView;
        private FlagView flagView;

        public CountryAdapterView(Context context) {
            super(context);
        }

        @Override
        protected Integer getLayoutId() {
            return R.layout.adapter_country;
        }

        @Override
        protected void onViewCreated() {
            View v = getView();
            textView = (TextView) v.findViewById(R.id.text_view);
            flagView = (FlagView) v.findViewById(R.id.flag_view);
        }

        @Override
        protected void onItemChanged() {
            Country country = getItem();
            textView.setText(country.getName());
            // The whole Country is handed to the flag view rather than just its name.
            flagView.setCountry(country);
        }
    }
}
