/*
 * Base for one form row holding an optional icon resource and a hint; subclasses build the row's
 * view in createView and read the user's entry back through getValue.
 */
package com.fenlania.wkfquiz.utils.form;

import android.content.Context;
import android.view.View;

public abstract class FormItem<T> {

    private Integer imageId;
    private String hint;

    public FormItem(Integer imageId, String hint) {
        this.imageId = imageId;
        this.hint = hint;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getHint() {
        return hint;
    }

    public abstract T getValue();
    public abstract View createView(Context context);
}
