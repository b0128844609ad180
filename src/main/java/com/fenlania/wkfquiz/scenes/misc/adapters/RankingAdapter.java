/*
 * Lists users in a ranking, with each row a RankingAdapterView. After the base class builds and
 * binds a row, getView writes the rank shown in the row, taken from the list position.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;

import java.util.ArrayList;

public class RankingAdapter extends ItemAdapter<User> {

    public RankingAdapter(Context context) {
        super(context);
    }

    public RankingAdapter(Context context, ArrayList<User> items) {
        super(context, items);
    }

    @Override
    protected ItemAdapterView<User> getFreshView() {
        return new RankingAdapterView(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getFreshView only creates RankingAdapterView instances.
        RankingAdapterView v = (RankingAdapterView) super.getView(position, convertView, parent);
        // Ranks are 1-based, so position 0 shows "1". The list must already be in ranking order.
        v.setIndex(position + 1);
        return v;
    }
}
