/*
 * Checks where SplashActivity sends the user on start-up, using Robolectric and the test backend.
 * The outcome depends on the token stored in the app's shared preferences under "TOKEN_KEY" and on
 * how the server answers it: no token, a token the server refuses, or a 502 HTML page all lead to
 * WelcomeActivity, while a valid token leads to HomeActivity. Each test writes the token first,
 * then builds the splash activity, then polls until the application has a started activity queued
 * before checking which one it is.
 */
package com.fenlania.wkfquiz;

import android.content.Context;
import android.widget.TextView;

import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.main.SplashActivity;
import com.fenlania.wkfquiz.scenes.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Harness {

    /**
     * Uses commit, which writes synchronously, so the token is already stored when the splash
     * activity is built on the next line of the test.
     */
    private static void storeToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fenlania.wkfquiz", Context.MODE_PRIVATE)
                .edit().putString("TOKEN_KEY", token).commit();
    }

    @Test
    public void withoutTokenOpensWelcomeWithItsForm() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Expects exactly 5 child views in the form container, so this number must follow any
        // change to the number of fields in the welcome form.
        assertEquals(5, ((android.view.ViewGroup) welcome.findViewById(R.id.form_container)).getChildCount());
        assertNotNull(welcome.findViewById(R.id.login_button));
    }

    @Test
    public void withStoredTokenLogsInAndOpensHome() {
        // Stores the token that addAccount returns, so the splash screen's login with it succeeds
        // and Home shows the username "returning".
        storeToken(backend.addAccount("returning", "secret", "FR", 0));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // peekNextStartedActivity leaves the intent in place, so it can still be inspected after
        // the wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        HomeActivity home = open(HomeActivity.class);
        assertEquals("returning", ((TextView) home.findViewById(R.id.username_text_view)).getText().toString());
    }

    @Test
    public void withRefusedTokenOpensWelcome() {
        // The backend never issued this token, so it is refused and the app must fall back to
        // Welcome.
        storeToken("forgotten-token");

        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        started(WelcomeActivity.class);
    }

    @Test
    public void anErrorPageInsteadOfJsonOpensWelcome() throws Exception {
        storeToken("any-token");
        // Reads the port before stopping the backend, so the proxy can take the same address the
        // app calls and the backend can take it back afterwards.
        int port = backend.getPort();
        backend.stop();
        // A proxy in the way answers with its own HTML page.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path answers 502 with an HTML body, not JSON, and the test expects Welcome.
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes();
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } finally {
            proxy.stop(0);
            backend.start(port);
        }

        started(WelcomeActivity.class);
    }
}
