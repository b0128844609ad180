/*
 * Shows the user's reached badges in a grid. onCreate puts up a loading HUD and asks Badge for the
 * reached badges. On success it fills the grid through a BadgeAdapter, and on failure it shows the
 * API errors. Both callbacks dismiss the HUD, so it goes away as soon as the request answers.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.scenes.misc.adapters.BadgeAdapter;
import com.fenlania.wkfquiz.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class BadgesActivity extends MenuActivity {

    private GridView gridView;

    //region MenuActivity

    protected Integer getLayoutId() {
        return R.layout.activity_badges;
    }

    //endregion

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Shown before the request starts; each callback below dismisses it first.
        final Dialog hud = DialogHelper.showHud(this);

        // Grab the stuff
        this.gridView = (GridView)this.findViewById(R.id.grid_view);

        Badge.fetchReachedBadges(new RestCallback<List<Badge>>() {
            @Override
            public void onSuccess(List<Badge> object) {
                hud.dismiss();
                // Copied into an ArrayList, the list type handed to BadgeAdapter.
                ArrayList<Badge> badges = new ArrayList<>(object);
                BadgeAdapter adapter = new BadgeAdapter(BadgesActivity.this, badges);
                BadgesActivity.this.gridView.setAdapter(adapter);
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                hud.dismiss();
                DialogHelper.showErrorDialog(BadgesActivity.this, errors);
            }
        });
    }

    //endregion
}
