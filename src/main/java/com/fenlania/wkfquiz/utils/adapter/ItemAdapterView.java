/*
 * Base row view for adapters. Subclasses find their views once in onViewCreated and bind data in
 * onItemChanged, and an adapter reuses a row by calling setItem with the next item.
 */
package com.fenlania.wkfquiz.utils.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that inflates getLayoutId() into itself and shows one item. onViewCreated runs once, from
 * the constructor, and onItemChanged on every setItem.
 */
public abstract class ItemAdapterView<T> extends FrameLayout {

    private View view;
    private T item;

    public ItemAdapterView(Context context) {
        super(context);
        init();
    }

    public ItemAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout and returns the root, so view is this
        // FrameLayout itself, not the layout's top view.
        view = inflate(getContext(), getLayoutId(), this);
        // Called from the superclass constructor, before a subclass's field initializers run, so
        // an initialized field would overwrite what is set here.
        onViewCreated();
    }

    public View getView() {
        return view;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
        onItemChanged();
    }

    @LayoutRes
    protected abstract Integer getLayoutId();

    protected abstract void onViewCreated();

    protected abstract void onItemChanged();
}
