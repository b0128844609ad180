/*
 * Robolectric tests of the account flows against the harness's backend: password login and its
 * refusal, sign-up with selector picks and with a taken name, Facebook login, and the profile's
 * save, logout and refused changes. Each test drives the real activities by form row index and
 * view id and waits on the harness for asynchronous answers. It then checks the screen started
 * next, its shown text, and the user and token that LoginManager stores.
 */
package com.fenlania.wkfquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.CountrySelectorActivity;
import com.fenlania.wkfquiz.scenes.misc.LanguageSelectorActivity;
import com.fenlania.wkfquiz.scenes.welcome.ProfileActivity;
import com.fenlania.wkfquiz.scenes.welcome.WelcomeActivity;
import com.fenlania.wkfquiz.utils.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends Harness {

    /**
     * The welcome screen after its full create-to-resume lifecycle, visible so its views take
     * clicks.
     */
    private static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
    }

    private static void waitForStart() {
        // peek leaves the started intent queued, so the test can still read it afterwards.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Taps the form row, lets the selector it opens pick the given row, and hands the choice back. */
    private static void choose(Activity form, int row, Class<? extends Activity> selectorType, int choice, int rowsToLoad) {
        // The tap runs the row's runnable, which starts the selector for a result from the form
        // activity.
        formRow(form, row).performClick();
        Intent request = started(selectorType);
        // The selector is built with the very intent the tap started, so its result matches the
        // form's request code.
        Activity selector = Robolectric.buildActivity(selectorType, request).setup().visible().get();
        ListView list = (ListView) selector.findViewById(R.id.list_view);
        waitFor(() -> {
            advance(50);
            // Footer rows are not counted, so a loading footer at the list's end does not satisfy
            // the wait; the sign-up test waits for 8 country rows before tapping row 5.
            return list.getAdapter().getCount() - list.getFooterViewsCount() >= rowsToLoad;
        });
        shadowOf(list).performItemClick(choice);
        // A pick must finish the selector with its result.
        assertTrue(selector.isFinishing());
        // Hands the selector's result code and intent to the form, whose onActivityResult fills
        // the row.
        shadowOf(form).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void logsInWithUsernameAndPassword() {
        backend.addAccount("hikari", "secret", "JP", 0);
        WelcomeActivity welcome = welcome();
        // Row 0 is the username and row 1 the password, in the welcome form's order.
        type(welcome, 0, "hikari");
        type(welcome, 1, "secret");

        click(welcome, R.id.login_button);
        waitForStart();

        HomeActivity home = open(HomeActivity.class);
        assertEquals("hikari", text(home, R.id.username_text_view));
        assertEquals("Japan", text(home, R.id.country_text_view));
    }

    @Test
    public void refusedLoginShowsTheServersError() {
        backend.addAccount("kenji", "secret", "JP", 0);
        WelcomeActivity welcome = welcome();
        type(welcome, 0, "kenji");
        type(welcome, 1, "wrong");

        click(welcome, R.id.login_button);

        // The title and message come from the backend's error for the refused password.
        AlertDialog dialog = (AlertDialog) waitForDialog();
        assertEquals("Password", shadowOf(dialog).getTitle().toString());
        assertEquals("Wrong username or password.", shadowOf(dialog).getMessage().toString());
        // No screen opens after a refused login.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signsUpWithCountryFromTheSecondPageAndALanguage() {
        WelcomeActivity welcome = welcome();
        type(welcome, 0, "newcomer");
        type(welcome, 1, "secret");
        type(welcome, 2, "newcomer@example.org");
        // Egypt is on the second page, which loads as the first page's last row shows.
        choose(welcome, 3, CountrySelectorActivity.class, 5, 8);
        choose(welcome, 4, LanguageSelectorActivity.class, 1, 3);
        assertEquals("Egypt", text(formRow(welcome, 3), R.id.text));
        // The language row shows the name Francés, while the stored quiz language code becomes FR.
        assertEquals("Francés", text(formRow(welcome, 4), R.id.text));

        click(welcome, R.id.signup_button);
        waitForStart();

        HomeActivity home = open(HomeActivity.class);
        assertEquals("Egypt", text(home, R.id.country_text_view));
        assertEquals("FR", LoginManager.getInstance().getLoggedInUser().getQuizLanguageCode());
        // Sign-up also logs the new user in.
        assertNotNull(LoginManager.getInstance().getToken());
    }

    @Test
    public void signUpWithATakenUsernameIsRefused() {
        backend.addAccount("taken", "secret", "ES", 0);
        WelcomeActivity welcome = welcome();
        type(welcome, 0, "taken");
        type(welcome, 1, "secret");
        type(welcome, 2, "taken@example.org");

        click(welcome, R.id.signup_button);

        AlertDialog dialog = (AlertDialog) waitForDialog();
        assertEquals("Username", shadowOf(dialog).getTitle().toString());
        assertEquals("That username is already taken.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void logsInWithFacebook() {
        WelcomeActivity welcome = welcome();

        click(welcome, R.id.facebook_login_button);
        waitForStart();

        HomeActivity home = open(HomeActivity.class);
        // The user created through Facebook has a name starting with fb_ and counts as external.
        assertTrue(text(home, R.id.username_text_view).startsWith("fb_"));
        assertTrue(LoginManager.getInstance().getLoggedInUser().getIsExternal());
    }

    @Test
    public void changesCountryLanguageAndPasswordThenLogsOut() {
        logInNew("mover", "ES", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
        // Row 0 is prefilled from the account's country code ES.
        assertEquals("Spain", text(formRow(profile, 0), R.id.text));
        choose(profile, 0, CountrySelectorActivity.class, 1, 5);
        choose(profile, 1, LanguageSelectorActivity.class, 2, 3);
        // Password rows 2 and 3 exist because this user is not external.
        type(profile, 2, "secret");
        type(profile, 3, "better");

        click(profile, R.id.save_button);

        assertEquals("Your changes were saved.", shadowOf((AlertDialog) waitForDialog()).getMessage().toString());
        assertEquals("France", LoginManager.getInstance().getLoggedInUser().getCountry().getName());
        assertEquals("EN", LoginManager.getInstance().getLoggedInUser().getQuizLanguageCode());

        click(profile, R.id.logout_button);
        waitForStart();
        Intent welcome = started(WelcomeActivity.class);
        // Logout starts the welcome screen as a new task with the old one cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.getFlags());
        assertEquals(null, LoginManager.getInstance().getToken());

        // The new password is the one that logs in now.
        logIn("mover", "better");
        assertEquals("France", LoginManager.getInstance().getLoggedInUser().getCountry().getName());
    }

    @Test
    public void aFailedLogoutShowsTheErrorAndKeepsTheToken() throws Exception {
        logInNew("stuck", "ES", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
        int port = backend.getPort();
        // Stopping the backend makes the logout request fail.
        backend.stop();
        try {
            click(profile, R.id.logout_button);
            assertEquals("Something went wrong. Please try again.", shadowOf((AlertDialog) waitForDialog()).getMessage().toString());
        } finally {
            // Restarting on the same port in finally keeps the backend reachable at the same
            // address, even when the assertion fails.
            backend.start(port);
        }
        assertNotNull(LoginManager.getInstance().getToken());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        logInNew("forgetful", "ES", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
        // Row 2 gets a current password that does not match the account's.
        type(profile, 2, "not-it");
        type(profile, 3, "better");

        click(profile, R.id.save_button);

        assertEquals("The current password is wrong.", shadowOf((AlertDialog) waitForDialog()).getMessage().toString());
    }
}
