/*
 * Plays quizzes in QuizActivity under Robolectric against the backend. It covers rounds,
 * questions, scoring, the results, new belt and new badge screens, sound and vibration. It also
 * covers leaving, recreation, a timed-out question and a backend that is down while the quiz loads
 * or uploads. The activity shows one screen at a time as the fragment tagged "FRAGMENT"; current()
 * reads it, and until() moves the clock 48 ms per pass while polling for the next screen.
 * startQuiz sets controller and quiz, so it must run before any helper that reads them. Tests that
 * stop the backend restart it on the same port, since the app's configured URL names that port.
 */
package com.fenlania.wkfquiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlania.wkfquiz.model.quiz.Answer;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.RankingActivity;
import com.fenlania.wkfquiz.scenes.quiz.BeltSelectorActivity;
import com.fenlania.wkfquiz.scenes.quiz.QuizActivity;
import com.fenlania.wkfquiz.scenes.quiz.fragments.LoadQuizResultsFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.NewBadgeFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.NewBeltFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.QuestionFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.QuizResultsFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.StartQuizFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.StartRoundFragment;
import com.fenlania.wkfquiz.utils.LoginManager;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends Harness {

    /**
     * Kept so a test can pause, stop or recreate the quiz it started.
     */
    private ActivityController<QuizActivity> controller;
    private QuizActivity quiz;
    /**
     * The question last handed out by nextQuestion, so the next call waits for a different
     * question rather than returning the one just answered.
     */
    private Fragment lastQuestion;

    private QuizActivity startQuiz(int beltIndex) {
        // beltIndex indexes the belts loaded at login, with 0 as the first. The intent comes from
        // QuizActivity.getIntent, so the belt reaches the quiz as the app passes it.
        Intent intent = QuizActivity.getIntent(RuntimeEnvironment.getApplication(), Belt.getBelts().get(beltIndex));
        controller = Robolectric.buildActivity(QuizActivity.class, intent).setup().visible();
        quiz = controller.get();
        return quiz;
    }

    /** Lets the quiz run, a frame at a time, until the condition holds. */
    private void until(BooleanSupplier condition) {
        waitFor(() -> {
            // 48 ms per pass is three 16 ms frames, so animations and timers move on between
            // checks.
            advance(48);
            return condition.getAsBoolean();
        });
    }

    private Fragment current() {
        return quiz.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
    }

    private <T extends Fragment> T waitForScreen(Class<T> type) {
        // A screen counts only once its view exists, because callers read views from it right
        // away.
        until(() -> type.isInstance(current()) && current().getView() != null);
        return type.cast(current());
    }

    private StartRoundFragment waitForRound(int round) {
        // Every round uses the same fragment type, so the "Round n" text is what tells one round
        // from the next.
        until(() -> current() instanceof StartRoundFragment && current().getView() != null
                && text(current().getView(), R.id.round_count_text_view).equals("Round " + round));
        return (StartRoundFragment) current();
    }

    private static Button answerButton(View question, boolean right) {
        for (int id : new int[] {R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4}) {
            Button button = (Button) question.findViewById(id);
            // Each answer button carries its Answer as its tag. The first of the four whose
            // getRight matches is returned, so right=false gives any wrong answer.
            if (((Answer) button.getTag()).getRight() == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** Waits for the next question to take answers, and gives it. */
    private View nextQuestion() {
        // A question takes answers once its fourth button has a listener. The answered question
        // can stay current while its result shows, so it is skipped by identity.
        until(() -> current() instanceof QuestionFragment && current() != lastQuestion && current().getView() != null
                && current().getView().findViewById(R.id.answer_button_4).hasOnClickListeners());
        lastQuestion = current();
        return current().getView();
    }

    /** Answers the next question and gives the points that a right answer earns now. */
    private int answer(boolean right) {
        View question = nextQuestion();
        // The seconds left are read before the click. With 7 seconds showing, a right answer is
        // expected to earn 5 + 7 = 12 points.
        int points = 5 + Integer.parseInt(text(quiz, R.id.time_text_view));
        answerButton(question, right).performClick();
        return points;
    }

    private static int backgroundId(Button button) {
        // Backgrounds are compared by the drawable resource they were created from, so a right or
        // wrong colouring can be checked against R.drawable ids.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static int buttonCount(Fragment screen) {
        // buttons_container holds a single row, and that row's children are the screen's buttons.
        return ((ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.buttons_container)).getChildAt(0)).getChildCount();
    }

    private static Button button(Fragment screen, String title) {
        // Finds a button in that row by its shown title, and fails if no button has it.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.buttons_container)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((Button) row.getChildAt(i)).getText().toString().equals(title)) {
                return (Button) row.getChildAt(i);
            }
        }
        throw new AssertionError("no " + title + " button");
    }

    @Test
    public void beltSelectorOpensReachedBeltsOnly() {
        // With 70 points and six belts, the user has reached the second belt (Yellow) but not the
        // third.
        logInNew("selector", "ES", 70);
        BeltSelectorActivity selector = Robolectric.buildActivity(BeltSelectorActivity.class).setup().visible().get();
        LinearLayout rows = (LinearLayout) selector.findViewById(R.id.linear_layout);
        assertEquals(6, rows.getChildCount());
        assertEquals("Yellow belt", text(selector, R.id.belt_name_text_view));

        // A belt not yet reached has no click listener, is dimmed to 0.7 alpha and hides its
        // image.
        assertFalse(rows.getChildAt(2).hasOnClickListeners());
        assertEquals(0.7f, rows.getChildAt(2).getAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(R.id.image_view).getVisibility());

        rows.getChildAt(1).performClick();
        // The chosen belt travels as a Parceler-wrapped "BELT" extra, unwrapped here to check its
        // name.
        Belt belt = Parcels.unwrap(started(QuizActivity.class).getParcelableExtra("BELT"));
        assertEquals("Yellow", belt.getName());
    }

    @Test
    public void playsAQuizToItsResultsNewBeltAndNewBadge() {
        logInNew("player", "ES", 40);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every media player the app creates, so the end of the test can check that each
        // one was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        startQuiz(0);

        View round = waitForRound(1).getView();
        // Round 1 reads "1 of 5" and hides the double-points note; the test expects only round 5
        // to show it.
        assertEquals("1 of 5", text(round, R.id.current_round_text_view));
        assertEquals(View.GONE, round.findViewById(R.id.double_point_text_view).getVisibility());

        int score = 0;
        for (int question = 1; question <= 4; question++) {
            // Four right answers, each summed as 5 plus the seconds left when it was given.
            score += answer(true);
        }
        View last = waitForRound(5).getView();
        assertEquals(View.VISIBLE, last.findViewById(R.id.double_point_text_view).getVisibility());

        View question = nextQuestion();
        // Before the fifth answer, the score shown equals the four answers' sum.
        assertEquals(String.valueOf(score), text(quiz, R.id.score_text_view));
        Button wrong = answerButton(question, false);
        // A wrong answer colours itself as wrong, shows the right one and vibrates the device for
        // 300 ms.
        wrong.performClick();
        assertEquals(R.drawable.wrong_answer_button, backgroundId(wrong));
        assertEquals(R.drawable.right_answer_button, backgroundId(answerButton(question, true)));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        QuizResultsFragment results = waitForScreen(QuizResultsFragment.class);
        // Only four answers count because the fifth was wrong. The wrong answer adds nothing, so
        // the final score is still the four-answer sum.
        assertEquals("4 right answers", text(results.getView(), R.id.right_questions_text_view));
        assertEquals(score + " points", text(results.getView(), R.id.score_text_view));
        assertEquals(2, buttonCount(results));
        button(results, "Share").performClick();
        // Share starts a chooser, and the share text sits in the intent the chooser wraps.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("I scored " + score + " points in the WKF Quiz!",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        button(results, "Continue").performClick();
        // Starting from 40 points, the test expects this quiz to reach the yellow belt, so the
        // new-belt screen follows the results.
        NewBeltFragment belt = waitForScreen(NewBeltFragment.class);
        assertEquals("YELLOW BELT", text(belt.getView(), R.id.belt_name_text_view));
        button(belt, "Continue").performClick();

        NewBadgeFragment badge = waitForScreen(NewBadgeFragment.class);
        assertEquals("FIRST QUIZ", text(badge.getView(), R.id.badge_name_text_view));
        assertEquals(4, buttonCount(badge));
        button(badge, "Ranking").performClick();
        started(RankingActivity.class);
        button(badge, "Home").performClick();
        started(HomeActivity.class);
        // A new quiz: the belt selector over a clean Home (the newest start comes first).
        button(badge, "Continue").performClick();
        started(BeltSelectorActivity.class);
        // Continue starts Home and then the belt selector, and both are checked.
        started(HomeActivity.class);

        // Each sound's player is released once it has played.
        advance(300);
        // An empty list would let the loop below pass without checking anything.
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void leavingAfterAnAnswerEndsTheQuizWithoutShowingTheNextRound() {
        logInNew("leaving", "ES", 0);
        startQuiz(0);
        answer(true);

        // The user leaves right after answering. Three seconds of clock then pass with the quiz
        // stopped.
        controller.pause().stop();
        advance(3000);

        // The quiz finishes, and the answered question stays on screen instead of the next round.
        assertTrue(quiz.isFinishing());
        assertTrue(current() instanceof QuestionFragment);
    }

    @Test
    public void leavingDuringTheUploadEndsTheQuizWithoutShowingItsResults() throws Exception {
        logInNew("hurried", "ES", 0);
        startQuiz(0);
        for (int question = 1; question <= 4; question++) {
            answer(true);
        }
        int port = backend.getPort();
        // start(0) restarts the backend on a free port. The app's URL still names the old port,
        // where the slow server below takes the upload.
        backend.stop();
        backend.start(0);
        // A slow line in front of the backend: the upload reaches it only once the user has left.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Each request waits until the latch opens. It is then sent on to the backend with its
        // method, path, body, Authorization and Content-Type, and the status and body are copied
        // back. The path's leading "/" is dropped before the path is joined to the backend URL.
        slow.createContext("/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] request = exchange.getRequestBody().readAllBytes();
            com.squareup.okhttp.Response answer = new OkHttpClient().newCall(new Request.Builder()
                    .url(backend.getUrl() + exchange.getRequestURI().toString().substring(1))
                    .header("Authorization", exchange.getRequestHeaders().getFirst("Authorization"))
                    .method(exchange.getRequestMethod(), RequestBody.create(
                            MediaType.parse(exchange.getRequestHeaders().getFirst("Content-Type")), request))
                    .build()).execute();
            byte[] body = answer.body().bytes();
            exchange.sendResponseHeaders(answer.code(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        try {
            // The fifth answer ends the quiz and starts the upload, which blocks in the slow
            // server.
            answer(true);
            until(() -> current() instanceof LoadQuizResultsFragment && current().getView() != null);
            // The user leaves while the loading screen shows. The latch is released only after
            // that, so the upload's answer arrives after the quiz has stopped.
            controller.pause().stop();
            left.countDown();
            // The upload's answer has come once the user's score has grown.
            waitFor(() -> LoginManager.getInstance().getLoggedInUser().getScore() > 0);
        } finally {
            // The backend is shared by every test, so it goes back to its old port whether or not
            // the test passed.
            slow.stop(0);
            backend.stop();
            backend.start(port);
        }

        assertTrue(quiz.isFinishing());
        // The quiz finishes on the loading screen without moving on to the results.
        assertTrue(current() instanceof LoadQuizResultsFragment);
    }

    @Test
    public void aRecreatedQuizStartsAnew() {
        logInNew("turner", "ES", 0);
        startQuiz(0);
        nextQuestion();

        // recreate() makes a new QuizActivity, so quiz must point at it before any screen is read.
        controller.recreate();
        quiz = controller.get();

        // The new activity starts over from round 1 instead of returning to the question that was
        // on screen.
        waitForRound(1);
    }

    @Test
    public void aTimedOutQuestionCountsWrongAndShowsTheRightAnswer() {
        logInNew("slow", "ES", 0);
        startQuiz(0);
        View question = nextQuestion();

        // After 10.1 seconds with no answer, the timer shows 0 and the question is over.
        advance(10100);

        assertEquals("0", text(quiz, R.id.time_text_view));
        assertEquals(R.drawable.right_answer_button, backgroundId(answerButton(question, true)));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Round 2 follows, so a timed-out question ends its round just like an answer does.
        waitForRound(2);
    }

    @Test
    public void backAsksBeforeLeaving() {
        logInNew("leaver", "ES", 0);
        startQuiz(0);
        // Opened from the belt selector, the quiz is never the task's root.
        shadowOf(quiz).setIsTaskRoot(false);

        // Back opens a confirmation dialog instead of leaving.
        quiz.onBackPressed();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to leave the game? This quiz will be lost.", shadowOf(dialog).getMessage().toString());
        assertFalse(quiz.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Moves the clock 10 ms so the looper runs the work the positive button queued, which
        // finishes the quiz.
        advance(10);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aFailedQuizLoadOffersARetry() throws Exception {
        logInNew("unlucky", "ES", 40);
        int port = backend.getPort();
        // With the backend down, loading the quiz fails and an error dialog appears. The finally
        // block brings the backend back on the same port so the retry can reach it.
        backend.stop();
        try {
            startQuiz(0);
            until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            backend.start(port);
        }
        // The start screen shows the next belt and the progress towards it while the quiz loads.
        View start = waitForScreen(StartQuizFragment.class).getView();
        // With 40 points, the start screen names Yellow as the next belt and shows 66% progress
        // toward it.
        assertEquals("YELLOW", text(start, R.id.belt_name_text_view));
        assertEquals("66% completed", text(start, R.id.percentage_text_view));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong. Please try again.", shadowOf(dialog).getMessage().toString());

        // Loaded, it counts down 3, 2, 1 before the first round. (Robolectric ends an animation started from
        // another's end at once, so the numbers are followed as they are set.)
        List<String> countdown = new ArrayList<>();
        ((TextView) start.findViewById(R.id.loading_text_view)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countdown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The neutral button retries loading the quiz.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        waitForRound(1);
        // The countdown ends with "", as the loading text is cleared when round 1 begins.
        assertEquals(Arrays.asList("3", "2", "1", ""), countdown);
    }

    @Test
    public void aFailedUploadOffersARetry() throws Exception {
        logInNew("retrier", "ES", 0);
        startQuiz(0);
        int score = 0;
        for (int question = 1; question <= 4; question++) {
            score += answer(true);
        }
        int port = backend.getPort();
        // The backend is stopped before the fifth answer, so the upload after it fails and the
        // error dialog appears.
        backend.stop();
        try {
            score += answer(true);
            until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            backend.start(port);
        }

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // All right: the last round counts double, as the backend's final score says.
        QuizResultsFragment results = waitForScreen(QuizResultsFragment.class);
        // score / 5 matches the last round's points only when all five answers earned the same.
        // For example, five answers of 12 points each give 60 + 12 = 72.
        assertEquals((score + score / 5) + " points", text(results.getView(), R.id.score_text_view));
    }
}
