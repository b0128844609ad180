/*
 * Image view for a country's flag, loaded from the country's flag URL.
 */
package com.fenlania.wkfquiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.model.user.Country;

/**
 * Shows a country's flag image.
 */
public class FlagView extends ImageView {

    public FlagView(Context context) {
        super(context);
    }

    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountry(Country country) {
        // Picasso loads the image in the background and sets it when it is ready; country must not
        // be null.
        Picasso.with(getContext()).load(country.getFlagUrl()).into(this);
    }
}
