/*
 * Builds the side-menu list, where each entry pairs a title and an icon with a Runnable that runs
 * when the row is tapped. One of three MenuItem constructors is picked per entry: a ready
 * Runnable, an Activity class to open, or a URL to open through WebOpener. onCreate fills the list
 * and hands it to MenuItemAdapter. onListItemClick reads the tapped item back from the adapter and
 * runs its action.
 */
package com.fenlania.wkfquiz.scenes.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.scenes.base.adapters.MenuItemAdapter;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.KaratepediaActivity;
import com.fenlania.wkfquiz.scenes.misc.VideoActivity;
import com.fenlania.wkfquiz.scenes.welcome.ProfileActivity;
import com.fenlania.wkfquiz.utils.WebOpener;

import java.util.ArrayList;

public class MenuFragment extends ListFragment {
    private ArrayList<MenuItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is rebuilt from string resources each time the fragment is created, so
        // getString needs the fragment to be attached to its activity.
        items = new ArrayList<>();
        items.add(new MenuItem(getString(R.string.menu_home), R.drawable.menu_inicio, HomeActivity.class));
        items.add(new MenuItem(getString(R.string.menu_user_account), R.drawable.menu_usuario, ProfileActivity.class));
        // This action reads the language and formats the video URL when it is tapped, not when the
        // menu is built, so it uses the hosting activity of that moment.
        items.add(new MenuItem(getString(R.string.menu_wkf_karate), R.drawable.menu_wkf_karate, new Runnable() {
            @Override
            public void run() {
                String language = getActivity().getString(R.string.default_language);
                String videoUrl = String.format(getActivity().getString(R.string.wkf_karate_video_url), language);
                VideoActivity.openVideo(getActivity(), videoUrl);
            }
        }));
        items.add(new MenuItem(getString(R.string.menu_karatepedia), R.drawable.menu_karatepedia, KaratepediaActivity.class));
        items.add(new MenuItem(getString(R.string.menu_web_wkf), R.drawable.menu_web, getString(R.string.wkf_url)));
        items.add(new MenuItem(getString(R.string.menu_wkf_calendar), R.drawable.menu_calendario, getString(R.string.wkf_calendar_url)));
        items.add(new MenuItem(getString(R.string.menu_the_book), R.drawable.menu_thebook, getString(R.string.wkf_the_book_url)));
        items.add(new MenuItem(getString(R.string.menu_homologated), R.drawable.menu_homologated, getString(R.string.wkf_homologated_url)));
        items.add(new MenuItem(getString(R.string.menu_ranking), R.drawable.menu_ranking, getString(R.string.wkf_ranking_url)));
        items.add(new MenuItem(getString(R.string.menu_more_apps), R.drawable.menu_otras, getString(R.string.other_apps_url)));

        // The adapter gets this same list, so the row positions it reports match the order of the
        // add calls above.
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), items);
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(getResources().getColor(R.color.dark_blue_color));

        getListView().setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The row object comes from the adapter rather than the items field; it is cast to
        // MenuItem because that is the only type this adapter holds.
        MenuItem item = (MenuItem) l.getAdapter().getItem(position);
        item.runnable.run();
    }


    /**
     * This is an inner, non-static class, so every action it builds can call the enclosing
     * fragment's getActivity() when it runs.
     */
    public class MenuItem {
        private String title;
        private @DrawableRes Integer imageResource;
        private Runnable runnable;

        public MenuItem(String title, Integer imageResource, Runnable runnable) {
            this.title = title;
            this.imageResource = imageResource;
            this.runnable = runnable;
        }

        /**
         * Builds an action that opens activityToOpen unless the hosting activity is already of
         * that class.
         */
        public MenuItem(@NonNull String title, @NonNull Integer imageResource, @NonNull final Class<? extends Activity> activityToOpen){
            this.title = title;
            this.imageResource = imageResource;
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    // If the menu sits inside the target activity, no new copy is stacked; the
                    // drawer is closed only when the host is a MenuActivity. For example, tapping
                    // Home while in HomeActivity just closes the drawer.
                    if(activityToOpen.isInstance(getActivity())){
                        if(getActivity() instanceof MenuActivity){
                            ((MenuActivity)getActivity()).closeDrawer();
                        }
                    }else{
                        Intent i = new Intent(getActivity(), activityToOpen);
                        getActivity().startActivity(i);
                    }
                }
            };
        }

        /**
         * The URL is captured as final and passed to WebOpener with the current activity each time
         * the row is tapped.
         */
        public MenuItem(String title, Integer imageResource, final String url) {
            this.title = title;
            this.imageResource = imageResource;
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    WebOpener.openUrl(getActivity(), url);
                }
            };
        }

        public String getTitle() {
            return title;
        }

        public Integer getImageResource() {
            return imageResource;
        }

        /**
         * Returns the title, so the item prints as its menu text.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
