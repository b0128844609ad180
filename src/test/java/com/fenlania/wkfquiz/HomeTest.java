/*
 * Drives the home screen and the screens around it under Robolectric. Each test logs in a new
 * account on the backend, then checks what Home shows, where its shortcut buttons and drawer rows
 * lead, and how the interstitial and banner ads behave. Each check takes one started intent off
 * Robolectric's record. Every click is therefore checked before the next click, and a start left
 * unchecked would be read by a later check.
 */
package com.fenlania.wkfquiz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.BadgesActivity;
import com.fenlania.wkfquiz.scenes.misc.BannerActivity;
import com.fenlania.wkfquiz.scenes.misc.KaratepediaActivity;
import com.fenlania.wkfquiz.scenes.misc.RankingActivity;
import com.fenlania.wkfquiz.scenes.misc.VideoActivity;
import com.fenlania.wkfquiz.scenes.quiz.BeltSelectorActivity;
import com.fenlania.wkfquiz.scenes.welcome.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends Harness {

    private static HomeActivity home() {
        // Home's first showing in a run starts BannerActivity for the interstitial. Taking that
        // start off the record here leaves the record empty for the test's own clicks.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        started(BannerActivity.class);
        return home;
    }

    private static void assertOpensVideo(String url) {
        // VideoActivity gets the video's address as the "URL" string extra, so this checks both
        // the activity started and the address it was given.
        assertEquals(url, started(VideoActivity.class).getStringExtra("URL"));
    }

    @Test
    public void showsTheUserAndOpensEachShortcut() {
        // A score of 0 is expected to show the white belt, and the country code GB is shown by its
        // name.
        logInNew("homer", "GB", 0);
        HomeActivity home = home();

        assertEquals("White belt", text(home, R.id.belt_name_text_view));
        assertEquals("homer", text(home, R.id.username_text_view));
        assertEquals("United Kingdom", text(home, R.id.country_text_view));

        click(home, R.id.wkf_button);
        assertOpensVideo("https://www.wkf.net/videos/wkf-karate-en.mp4");
        click(home, R.id.karatepedia_button);
        started(KaratepediaActivity.class);
        click(home, R.id.competitions_button);
        // Competitions starts no activity of the app; it hands the calendar address to a viewer
        // with ACTION_VIEW.
        assertOpensUrl("https://www.wkf.net/calendar");
        click(home, R.id.ranking_button);
        started(RankingActivity.class);
        click(home, R.id.badges_button);
        started(BadgesActivity.class);
        click(home, R.id.play_button);
        started(BeltSelectorActivity.class);
    }

    @Test
    public void theInterstitialShowsOncePerRunAndItsTapOpensTheLink() {
        logInNew("watcher", "GB", 0);
        home();
        // The shown flag is static, so it outlives the first Home. A second Home in the same run
        // therefore starts nothing, and the record stays null.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull("a second Home shows no interstitial", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().visible().get();
        ImageView image = (ImageView) banner.findViewById(R.id.image_view);
        // The interstitial's image only takes a click listener once the campaign's image is ready.
        // Each pass moves the clock 100 ms and runs the looper, up to the harness's 20-second
        // limit.
        waitFor(() -> {
            advance(100);
            return image.hasOnClickListeners();
        });
        image.performClick();
        assertOpensUrl(Campaign.getCurrentCampaign().getInterstitial().getLink());
        // Tapping the interstitial opens its link but leaves the interstitial open.
        assertFalse(banner.isFinishing());
    }

    @Test
    public void withoutACampaignTheInterstitialCloses() {
        // freshProcess clears the current campaign, so with none set BannerActivity finishes while
        // it is being created.
        assertTrue(Robolectric.buildActivity(BannerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theMenuScreensShowTheBannerAndItsTapOpensTheLink() {
        logInNew("banner", "GB", 0);
        HomeActivity home = home();
        // The banner's image_view is looked up inside ad_banner_view, since the layout may hold
        // other views with that id.
        ImageView image = (ImageView) home.findViewById(R.id.ad_banner_view).findViewById(R.id.image_view);

        waitFor(() -> {
            advance(100);
            return image.hasOnClickListeners();
        });
        // A height above zero shows the banner takes up room on the screen once it is ready.
        assertTrue(image.getLayoutParams().height > 0);
        image.performClick();
        assertOpensUrl(Campaign.getCurrentCampaign().getBanner().getLink());
    }

    private static ListView openMenu(Activity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ListFragment menu = (ListFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        return menu.getListView();
    }

    @Test
    public void everyMenuRowDoesItsAction() {
        logInNew("menu", "GB", 0);
        HomeActivity home = home();
        ListView menu = openMenu(home);
        // Ten rows: 0 Home, 1 Profile, 2 the WKF video, 3 Karatepedia and 4 to 9 six web
        // addresses. Row 0 on Home itself is covered by theRowOfTheOpenScreenClosesTheDrawer.
        assertEquals(10, menu.getAdapter().getCount());

        shadowOf(menu).performItemClick(1);
        started(ProfileActivity.class);
        shadowOf(menu).performItemClick(2);
        assertOpensVideo("https://www.wkf.net/videos/wkf-karate-en.mp4");
        shadowOf(menu).performItemClick(3);
        started(KaratepediaActivity.class);
        String[] urls = {"https://www.wkf.net/", "https://www.wkf.net/calendar", "https://www.wkf.net/the-book",
                "https://www.wkf.net/homologated-items", "https://www.wkf.net/ranking", "https://www.wkf.net/apps"};
        for (int row = 4; row < 10; row++) {
            shadowOf(menu).performItemClick(row);
            // Row r opens urls[r - 4], so row 4 opens the site root and row 9 the apps page.
            assertOpensUrl(urls[row - 4]);
        }

        // Home on another menu screen opens Home.
        KaratepediaActivity karatepedia = Robolectric.buildActivity(KaratepediaActivity.class).setup().visible().get();
        shadowOf(openMenu(karatepedia)).performItemClick(0);
        started(HomeActivity.class);
    }

    @Test
    public void theRowOfTheOpenScreenClosesTheDrawer() {
        logInNew("closer", "GB", 0);
        HomeActivity home = home();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        ListView menu = openMenu(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        shadowOf(menu).performItemClick(0);
        // The drawer closes by animation. Drawing a frame every 16 ms while shown runs from 0 to
        // 992 gives 63 frames, or 1008 ms of clock, enough to reach the end before the check.
        showFrames(home, 1000);

        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Picking the open screen's own row closes the drawer and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
