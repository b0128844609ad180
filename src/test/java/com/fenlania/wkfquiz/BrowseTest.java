/*
 * Robolectric tests of the browsing screens: the karatepedia grid's tiles and where each one
 * leads, the video player, the world and country rankings, and the badges grid. Tests log in
 * through the harness, build the activity, tap grid cells or buttons, and check the intent started
 * next or the view state. They wait on the harness wherever data arrives asynchronously.
 */
package com.fenlania.wkfquiz;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.api.quiz.UploadQuizResponse;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.scenes.misc.BadgesActivity;
import com.fenlania.wkfquiz.scenes.misc.ChampionshipsActivity;
import com.fenlania.wkfquiz.scenes.misc.KaratepediaActivity;
import com.fenlania.wkfquiz.scenes.misc.RankingActivity;
import com.fenlania.wkfquiz.scenes.misc.SocialNetworkActivity;
import com.fenlania.wkfquiz.scenes.misc.VideoActivity;
import com.fenlania.wkfquiz.utils.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends Harness {

    @Test
    public void karatepediaOpensVideosPagesChampionshipsAndSocialNetworks() {
        logInNew("reader", "GB", 0);
        KaratepediaActivity karatepedia = Robolectric.buildActivity(KaratepediaActivity.class).setup().visible().get();
        GridView grid = (GridView) karatepedia.findViewById(R.id.grid_view);
        // Twelve tiles; the taps below cover videos, web pages, championships and social networks.
        assertEquals(12, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(1);
        // Video tiles start VideoActivity with the URL under its "URL" extra key.
        assertEquals("https://www.wkf.net/videos/modes-en.mp4", started(VideoActivity.class).getStringExtra("URL"));
        shadowOf(grid).performItemClick(3);
        assertEquals("https://www.wkf.net/videos/kumite-rules.mp4", started(VideoActivity.class).getStringExtra("URL"));
        shadowOf(grid).performItemClick(6);
        // Tiles 6 and 11 open web addresses instead of an app screen.
        assertOpensUrl("https://www.wkf.net/athletes");
        shadowOf(grid).performItemClick(11);
        assertOpensUrl("https://www.wkf.net/ranking");

        shadowOf(grid).performItemClick(8);
        // Tile 8 opens the championships grid, whose eight entries end with row 7, which is
        // checked here to open its page.
        GridView championships = (GridView) open(ChampionshipsActivity.class).findViewById(R.id.grid_view);
        assertEquals(8, championships.getAdapter().getCount());
        shadowOf(championships).performItemClick(7);
        assertOpensUrl("https://www.wkf.net/championships/africa");

        shadowOf(grid).performItemClick(9);
        // Tile 9 opens the social network screen, and each of its four buttons is checked to open
        // a page.
        SocialNetworkActivity social = open(SocialNetworkActivity.class);
        click(social, R.id.facebook_button);
        assertOpensUrl("https://www.facebook.com/WorldKarateFederation");
        click(social, R.id.twitter_button);
        assertOpensUrl("https://twitter.com/WKF_Karate");
        click(social, R.id.insta_button);
        assertOpensUrl("https://www.instagram.com/wkf_karate");
        click(social, R.id.youtube_button);
        assertOpensUrl("https://www.youtube.com/user/WKFKarate");
    }

    @Test
    public void videoPlaysItsUrl() {
        // Uses openVideo itself, so the extra key and launch intent are the ones the app builds.
        VideoActivity.openVideo(RuntimeEnvironment.getApplication(), "https://www.wkf.net/videos/kata-rules-en.mp4");
        VideoView video = (VideoView) open(VideoActivity.class).findViewById(R.id.video_view);

        // The VideoView got its URL from the extra.
        assertEquals("https://www.wkf.net/videos/kata-rules-en.mp4", shadowOf(video).getVideoURIString());
        // START means onCreate also began playback.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void rankingShowsWorldAndCountryListsWithTheUsersPosition() {
        // The account made here heads both the world list and its country list.
        logInNew("champion", "IT", 5000);
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().visible().get();
        ListView list = (ListView) ranking.findViewById(R.id.list_view);
        // The list fills asynchronously, so this waits until it holds more than one row.
        waitFor(() -> list.getAdapter().getCount() > 1);

        assertEquals("World ranking", ranking.getTitle().toString());
        // Row 0 is the logged-in user, and positions are counted from 1.
        assertEquals("champion", ((com.fenlania.wkfquiz.model.user.User) list.getAdapter().getItem(0)).getUsername());
        assertEquals("1", text(list.getAdapter().getView(0, null, list), R.id.position_text_view));
        assertEquals("2", text(list.getAdapter().getView(1, null, list), R.id.position_text_view));
        // The screen's own position field also shows this user's place.
        assertEquals("1", text(ranking, R.id.position_text_view));
        int worldCount = list.getAdapter().getCount();

        click(ranking, R.id.country_ranking_button);
        // Waits for the title to name the user's country.
        waitFor(() -> ranking.getTitle().toString().equals("Ranking of Italy"));
        // Only this user is ranked in Italy.
        assertEquals(1, list.getAdapter().getCount());

        // Back to the world list, kept from its first answer.
        click(ranking, R.id.world_ranking_button);
        assertEquals("World ranking", ranking.getTitle().toString());
        assertEquals(worldCount, list.getAdapter().getCount());
    }

    @Test
    public void badgesShowReachedOnesWithTheirImageAndTheRestAsTheSilhouette() {
        logInNew("collector", "GB", 0);
        // One quiz, played through the app's model, earns the first-quiz badge.
        final boolean[] uploaded = {false};
        // Loads the first belt's quiz from the server, marks every question wrong and uploads the
        // result; any failure fails the test.
        Quiz.quizFromServer(Belt.getBelts().get(0), new RestCallback<Quiz>() {
            @Override
            public void onSuccess(Quiz quiz) {
                for (int i = 0; i < quiz.getQuestions().size(); i++) {
                    quiz.increaseWrongCount();
                }
                quiz.uploadResult(new RestCallback<UploadQuizResponse>() {
                    @Override
                    public void onSuccess(UploadQuizResponse response) {
                        uploaded[0] = true;
                    }

                    @Override
                    public void onFailure(ArrayList<ApiError> errors) {
                        fail();
                    }
                });
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                fail();
            }
        });
        // Both requests are asynchronous, so the test polls until the upload succeeds.
        waitFor(() -> uploaded[0]);
        // The upload gave the user exactly one badge, even with no right answer.
        assertEquals(1, LoginManager.getInstance().getLoggedInUser().getBadges().size());

        BadgesActivity badges = Robolectric.buildActivity(BadgesActivity.class).setup().visible().get();
        GridView grid = (GridView) badges.findViewById(R.id.grid_view);
        // The grid lays out its four badge cells once the badge list arrives.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        ImageView reached = (ImageView) grid.getChildAt(0).findViewById(R.id.badge_image_view);
        waitFor(() -> {
            // Frames are run so that the reached badge's image, which loads asynchronously, can be
            // drawn into the view.
            showFrames(badges, 100);
            return !isSilhouette(reached.getDrawable());
        });
        assertEquals("FIRST QUIZ", text(grid.getChildAt(0), R.id.badge_name_text_view));
        // Cells 1 to 3 are not reached and keep the silhouette drawable.
        for (int i = 1; i < 4; i++) {
            assertEquals(true, isSilhouette(((ImageView) grid.getChildAt(i).findViewById(R.id.badge_image_view)).getDrawable()));
        }
    }

    private static boolean isSilhouette(Drawable drawable) {
        // Tells the silhouette by the resource it was created from; a null drawable counts as not
        // a silhouette.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == R.drawable.silueta_medalla;
    }
}
