/*
 * Lets the user pick a language from the full list that Language provides, all loaded at once with
 * no paging. A tap wraps the chosen Language with Parceler under SELECTED_LANGUAGE, sets RESULT_OK
 * and finishes.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.Language;
import com.fenlania.wkfquiz.scenes.base.WkfAppCompatActivity;
import com.fenlania.wkfquiz.scenes.misc.adapters.LanguageAdapter;

import org.parceler.Parcels;

public class LanguageSelectorActivity extends WkfAppCompatActivity {

    /**
     * Result extra key that the caller reads to get the chosen, Parceler-wrapped language.
     */
    public static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";

    private ListView listView;
    private LanguageAdapter languageAdapter;

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reuses the country selector layout, so this screen depends on that layout keeping a
        // list_view id.
        setContentView(R.layout.activity_country_selector);

        this.listView = (ListView)this.findViewById(R.id.list_view);

        this.languageAdapter = new LanguageAdapter(this, Language.getAllLanguages());

        this.listView.setAdapter(languageAdapter);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                // Position maps straight to the adapter index, since this list is given no header
                // or footer.
                returnIntent.putExtra(SELECTED_LANGUAGE, Parcels.wrap((Language) languageAdapter.getItem(position)));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    //endregion
}
