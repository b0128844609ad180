package com.fenlania.wkfquiz.utils.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adapter over its own copy of a list of items; every change refreshes the views.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private Context context;
    private ArrayList<T> items;

    public MyBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The items are copied, so clearing this adapter leaves the caller's list as it is.
     */
    public MyBaseAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(Collection<T> newItems) {
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
