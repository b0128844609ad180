/*
 * Info grid filled with the competition items from InfoItem; all behaviour comes from
 * InfoIndexActivity.
 */
package com.fenlania.wkfquiz.scenes.misc;

import com.fenlania.wkfquiz.model.info.InfoItem;

import java.util.ArrayList;

public class ChampionshipsActivity extends InfoIndexActivity {
    @Override
    protected ArrayList<InfoItem> getInfoItems() {
        return InfoItem.getCompetitionsItems();
    }
}
