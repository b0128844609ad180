/*
 * Lets the user pick a country from a list that loads page by page, then returns the pick to the
 * caller. fetchNextPage requests the page held in nextPage and appends its results to the adapter.
 * The adapter's last-row callback asks for more while nextPage is not null. isLoading blocks
 * overlapping requests and shows or hides the loading footer. A tap wraps the chosen Country with
 * Parceler and finishes with RESULT_OK.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.main.model.PaginatedResponse;
import com.fenlania.wkfquiz.model.user.Country;
import com.fenlania.wkfquiz.scenes.base.WkfAppCompatActivity;
import com.fenlania.wkfquiz.scenes.misc.adapters.CountryAdapter;

import java.util.ArrayList;

import org.parceler.Parcels;

public class CountrySelectorActivity extends WkfAppCompatActivity {

    /**
     * Result extra key; its value is a Parceler-wrapped Country, read back with Parcels.unwrap.
     */
    public static final String SELECTED_COUNTRY = "SELECTED_COUNTRY";

    private ListView listView;
    private CountryAdapter countryAdapter;
    private View footerView;

    //region Fetched data

    private Integer nextPage = 1;

    //endregion

    //region Internal

    private Boolean isLoading = false;

    //endregion

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_selector);

        this.listView = (ListView)this.findViewById(R.id.list_view);

        //region Footer view

        this.footerView = getLayoutInflater().inflate(R.layout.loading_footer, null, false);
        // Added before setAdapter, which older ListView versions require; the false flag makes the
        // footer unselectable, so taps on it never reach the item listener.
        this.listView.addFooterView(this.footerView, null, false);

        //endregion

        this.countryAdapter = new CountryAdapter(this);

        this.listView.setAdapter(countryAdapter);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(SELECTED_COUNTRY, Parcels.wrap((Country) countryAdapter.getItem(position)));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        this.countryAdapter.setListener(new CountryAdapter.OnDisplayLastListener() {
            @Override
            public void onDisplayLast(CountryAdapter adapter) {
                // A null nextPage means the last response named no further page, so reaching the
                // end no longer fetches.
                if (CountrySelectorActivity.this.nextPage != null) {
                    CountrySelectorActivity.this.fetchNextPage();
                }
            }
        });

        this.fetchNextPage();
    }

    //endregion

    //region Fetching

    protected void fetchNextPage()
    {
        // The last row can be displayed repeatedly while a page is in flight; this guard keeps it
        // to one request at a time.
        if (!this.getIsLoading()) {
            this.setIsLoading(true);
            Country.fetchCountries(this.nextPage, new RestCallback<PaginatedResponse<Country>>() {
                @Override
                public void onSuccess(PaginatedResponse<Country> object) {
                    CountrySelectorActivity.this.setIsLoading(false);
                    // Example: the request for page 1 answers with a next page of 2, so reaching
                    // the end again fetches page 2.
                    CountrySelectorActivity.this.nextPage = object.getNextPage();
                    CountrySelectorActivity.this.countryAdapter.addItems(object.getResults());
                }

                @Override
                public void onFailure(ArrayList<ApiError> errors) {
                    // nextPage is left unchanged, so the next time the last row shows, the same
                    // page is requested again.
                    CountrySelectorActivity.this.setIsLoading(false);
                }
            });
        }
    }

    //endregion

    //region Loading Footer

    public Boolean getIsLoading() { return isLoading; }
    public void setIsLoading(Boolean isLoading)
    {
        this.isLoading = isLoading;

        if (isLoading) {
            this.footerView.setVisibility(View.VISIBLE);
        } else {
            this.footerView.setVisibility(View.GONE);
        }
    }

    //endregion
}
