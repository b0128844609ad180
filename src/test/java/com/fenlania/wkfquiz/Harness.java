package com.fenlania.wkfquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.TextView;

import com.fenlania.wkfquiz.api.main.ApiError;
import com.fenlania.wkfquiz.api.main.RestCallback;
import com.fenlania.wkfquiz.model.ads.Campaign;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.utils.LoginManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.QuizBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in backend, started once on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    protected static final QuizBackend backend = new QuizBackend();

    static {
        try {
            backend.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("wkfquiz.api.url", backend.getUrl());
    }

    /**
     * Robolectric makes a new Application for every test but keeps static state, so the process-wide
     * singletons are made anew here, as a fresh process would have them.
     */
    @Before
    public void freshProcess() throws Exception {
        setStatic(WkfApplication.class, "sharedApplication", RuntimeEnvironment.getApplication());
        Constructor<LoginManager> constructor = LoginManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(LoginManager.class, "ourInstance", constructor.newInstance());
        setStatic(HomeActivity.class, "interstitialWasShown", false);
        Belt.setBelts(null);
        Campaign.setCurrentCampaign(null);
        // The device knows how long the app's raw sounds are.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, as the phone would, until the condition holds (a backend call has answered). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Moves the clock, running what falls due on the way. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Moves the clock a frame at a time, drawing the screen at each, as the phone's display would. */
    protected static void showFrames(Activity activity, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        for (long shown = 0; shown < millis; shown += 16) {
            advance(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The intent of the activity that was started last, or fails. */
    protected static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started, expected " + expected.getSimpleName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks that the app handed the URL to whatever views it, the browser. */
    protected static void assertOpensUrl(String url) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** Opens the activity that the app started last, as the phone would. */
    protected static <T extends Activity> T open(Class<T> expected) {
        return Robolectric.buildActivity(expected, started(expected)).setup().visible().get();
    }

    /** Waits for a call to answer with a new dialog, and gives it. */
    protected static Dialog waitForDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in through the app's LoginManager, as Welcome does, and waits for the user and belts to load. */
    protected static void logIn(String username, String password) {
        final boolean[] done = {false};
        LoginManager.getInstance().login(username, password, new RestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onFailure(ArrayList<ApiError> errors) {
                fail("login refused: " + errors.get(0).getErrors());
            }
        });
        waitFor(() -> done[0]);
    }

    /** A new account, logged in. */
    protected static void logInNew(String username, String country, int score) {
        backend.addAccount(username, "secret", country, score);
        logIn(username, "secret");
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The form's field views, in order. */
    protected static View formRow(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.form_container)).getChildAt(index);
    }

    protected static void type(Activity activity, int row, String text) {
        ((EditText) formRow(activity, row).findViewById(R.id.text)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
