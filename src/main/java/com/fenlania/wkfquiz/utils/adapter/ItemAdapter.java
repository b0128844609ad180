/*
 * Adapts a list to views that each render one item: getView reuses a recycled view when one is
 * passed in, otherwise asks the subclass for a new one, then hands it the item at that position.
 */
package com.fenlania.wkfquiz.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ItemAdapter<T> extends MyBaseAdapter<T> {

    public ItemAdapter(Context context, ArrayList<T> items) {
        super(context, items);
    }

    public ItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAdapterView<T> view = (ItemAdapterView<T>) convertView;
        if (view == null) {
            view = getFreshView();
        }
        view.setItem(getItem(position));
        return view;
    }

    protected abstract ItemAdapterView<T> getFreshView();
}
