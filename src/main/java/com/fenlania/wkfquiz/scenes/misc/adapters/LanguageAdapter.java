/*
 * Lists Language items as rows holding a single text view with the language's name. The row view
 * looks up its text view once, after its layout is created, and sets the text each time it is
 * given a new item.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.Language;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapter;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;

import java.util.ArrayList;

public class LanguageAdapter extends ItemAdapter<Language> {

    public LanguageAdapter(Context context, ArrayList<Language> items) {
        super(context, items);
    }

    @Override
    protected ItemAdapterView<Language> getFreshView() {
        return new LanguageAdapterView(getContext());
    }

    class LanguageAdapterView extends ItemAdapterView<Language> {
        private TextView textView;

        public LanguageAdapterView(Context context) {
            super(context);
        }

        @Override
        protected Integer getLayoutId() {
            return R.layout.adapter_language;
        }

        @Override
        protected void onViewCreated() {
            // The lookup happens once per row view, and onItemChanged then reuses the stored
            // field.
            this.textView = (TextView) this.getView().findViewById(R.id.text_view);
        }

        @Override
        protected void onItemChanged() {
            this.textView.setText(this.getItem().getName());
        }
    }
}
