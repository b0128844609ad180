/*
 * Base screen for grids of info items, where each subclass only supplies the list through
 * getInfoItems and onCreate hands it to an InfoItemAdapter. A tap takes the item at that position
 * and passes it to onItemSelected. onItemSelected opens a web page, another activity or a video,
 * depending on which of the item's fields is set.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.info.InfoItem;
import com.fenlania.wkfquiz.scenes.base.MenuActivity;
import com.fenlania.wkfquiz.scenes.misc.adapters.InfoItemAdapter;
import com.fenlania.wkfquiz.utils.WebOpener;

import java.util.ArrayList;

public abstract class InfoIndexActivity extends MenuActivity {

    //region Info item source (abstract)

    abstract protected ArrayList<InfoItem> getInfoItems();

    //endregion

    //region MenuActivity

    protected Integer getLayoutId() {
        return R.layout.activity_info_index;
    }

    //endregion

    //region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Grab the things
        GridView gridView = (GridView)findViewById(R.id.grid_view);

        // Prepare things and set up stuff
        InfoItemAdapter adapter = new InfoItemAdapter(this, this.getInfoItems());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InfoItem item = (InfoItem)parent.getItemAtPosition(position);
                InfoIndexActivity.this.onItemSelected(item);
            }
        });
    }

    //endregion

    //region Callbacks

    protected void onItemSelected(InfoItem item) {
        // Checked in the order web, section, video; the first non-null field wins, and an item
        // with none of them does nothing.
        if (item.getWeb() != null) {

            // getWeb holds a string resource id, resolved here to the URL text before opening it.
            WebOpener.openUrl(this, this.getString(item.getWeb()));

        } else if (item.getSection() != null) {

            Intent i = new Intent(this, item.getSection());
            startActivity(i);

        } else if (item.getVideo() != null) {

            VideoActivity.openVideo(this, item.getVideo());
        }
    }

    //endregion
}
