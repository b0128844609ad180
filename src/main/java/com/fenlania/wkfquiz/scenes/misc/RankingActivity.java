/*
 * Shows the world or country ranking, with the logged-in user's own row pinned in selfView. Each
 * answer from RankingManager is cached per type in responses, so switching back to a loaded type
 * redraws from the cache with no new request. selectedType records the type the user last chose.
 * fetchRanking stores every answer, but it passes an answer to updateInterface only while its type
 * is still the one chosen.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.misc.RankingResponse;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.scenes.misc.adapters.RankingAdapter;
import com.fenlania.wkfquiz.scenes.misc.adapters.RankingAdapterView;
import com.fenlania.wkfquiz.utils.DialogHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.RankingManager;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingActivity extends MenuActivity {

    private ListView listView;
    private RankingAdapter adapter;
    private RankingAdapterView selfView;

    /**
     * Cache of the last answer for each ranking type, filled only by successful fetches.
     */
    private HashMap<RankingManager.RankingType, RankingResponse> responses =
            new HashMap<RankingManager.RankingType, RankingResponse>();

    /**
     * Starts as WORLD to match the first fetch made in onCreate.
     */
    private RankingManager.RankingType selectedType = RankingManager.RankingType.WORLD;

    //region MenuActivity

    protected Integer getLayoutId() {
        return R.layout.activity_ranking;
    }

    //endregion

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Components
        listView = (ListView)findViewById(R.id.list_view);

        // Data
        adapter = new RankingAdapter(this);

        listView.setAdapter(adapter);

        // Self score view
        selfView = (RankingAdapterView) findViewById(R.id.self_score_view);
        selfView.setItem(LoginManager.getInstance().getLoggedInUser());
        // No rank is known yet; updateInterface sets it from the response's self entry.
        selfView.setIndex(null);
        selfView.setTextColor(getResources().getColor(R.color.black_color));

        // Radio buttons
        ImageButton worldButton = (ImageButton)findViewById(R.id.world_ranking_button);
        worldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingActivity.this.onPressRankingType(RankingManager.RankingType.WORLD);
            }
        });
        ImageButton countryButton = (ImageButton)findViewById(R.id.country_ranking_button);
        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingActivity.this.onPressRankingType(RankingManager.RankingType.COUNTRY);
            }
        });

        // First time loading
        this.fetchRanking(RankingManager.RankingType.WORLD);
    }

    //endregion

    //region Callbacks

    private void onPressRankingType(RankingManager.RankingType type) {

        this.selectedType = type;
        // Example: with both types cached, pressing WORLD redraws from the cache at once; pressing
        // COUNTRY for the first time clears the list, which stays empty until the fetch answers.
        if (this.responses.containsKey(type)) {
            this.updateInterface(type);
        } else {
            this.adapter.removeAllItems();
            this.fetchRanking(type);
        }
    }

    //endregion

    //region API fetching

    private void fetchRanking(final RankingManager.RankingType type) {

        // Set up interface
        this.setTitle(this.getString(R.string.loading));
        // The title reads as loading and the user's own rank is cleared until updateInterface
        // fills both in.
        this.selfView.setIndex(null);

        RankingManager.fetchRanking(type, new RestCallback<RankingResponse>() {
            @Override
            public void onSuccess(RankingResponse object) {
                // Stored before the UI update, because updateInterface reads it back from the map.
                // A late answer for a type no longer chosen is only stored.
                RankingActivity.this.responses.put(type, object);

                if (type == RankingActivity.this.selectedType) RankingActivity.this.updateInterface(type);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                // A failure caches nothing, so pressing the same type again starts a new fetch.
                DialogHelper.showErrorDialog(RankingActivity.this, errors);
            }
        });
    }

    //endregion

    //region Interface updates

    private void updateInterface(RankingManager.RankingType type) {

        // Load response
        RankingResponse response = this.responses.get(type);

        // Load data
        adapter.setItems(response.getTop());

        // Reached only for a type already in responses, after a put or a containsKey check, so the
        // response read above is present; the title then changes from loading to the type's own
        // title.
        this.setTitle(type.getTitle(this));
        this.selfView.setIndex(response.getSelf());
    }

    //endregion
}
