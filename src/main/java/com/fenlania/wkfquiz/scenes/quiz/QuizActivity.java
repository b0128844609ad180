/*
 * Runs one quiz from start to finish inside a single activity by swapping one tagged fragment in a
 * container. The start screen loads the quiz. Each question then gets a round intro, the question
 * itself with a countdown, and a pause after the answer. The last answer leads to a results upload
 * screen and then a chain of finish screens. The quiz, currentRound, currentFragment,
 * remainingTime, finishFragments and the shared handler carry state between these steps.
 * onQuizLoad must set the quiz before any round or timer code reads it.
 */
package com.fenlania.wkfquiz.scenes.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Badge;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.model.quiz.Question;
import com.fenlania.wkfquiz.model.quiz.Quiz;
import com.fenlania.wkfquiz.scenes.base.WkfFragmentActivity;
import com.fenlania.wkfquiz.scenes.main.HomeActivity;
import com.fenlania.wkfquiz.scenes.misc.RankingActivity;
import com.fenlania.wkfquiz.scenes.quiz.fragments.LoadQuizResultsFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.NewBadgeFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.NewBeltFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.QuestionFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.QuizFinishFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.QuizResultsFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.StartQuizFragment;
import com.fenlania.wkfquiz.scenes.quiz.fragments.StartRoundFragment;
import com.fenlania.wkfquiz.utils.DialogHelper;
import com.fenlania.wkfquiz.utils.LoginManager;
import com.fenlania.wkfquiz.utils.SoundManager;

import java.util.ArrayList;

import org.parceler.Parcels;

public class QuizActivity extends WkfFragmentActivity implements
        StartQuizFragment.StartQuizFragmentListener, QuestionFragment.QuestionFragmentListener ,
        LoadQuizResultsFragment.LoadQuizResultsListener, QuizFinishFragment.QuizFinishFragmentListener
{

    /**
     * Extra key for the wrapped Belt: getIntent writes it and onCreate reads it back.
     */
    private static final String BELT = "BELT";

    /**
     * The Belt is wrapped with Parceler, so the reader must unwrap it with Parcels.unwrap rather
     * than read it as a plain Parcelable.
     */
    public static Intent getIntent(Context context, Belt belt) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra(BELT, Parcels.wrap(belt));
        return intent;
    }

    final String FRAGMENT_TAG = "FRAGMENT";
    /**
     * Milliseconds the round intro stays up before the question replaces it, counted from the end
     * of the intro's fade.
     */
    final long NEW_ROUND_SCREEN_TIME = 750;
    /**
     * Milliseconds between an answer (or timeout) and the next screen, so the revealed answer
     * stays visible.
     */
    final long POST_QUESTION_DELAY = 1500;
    final Integer QUESTION_TIME = 10;
    /**
     * Base points for a right answer; the remaining seconds are added on top, so answering with 7
     * seconds left adds 12.
     */
    final Integer POINTS_PER_QUESTION = 5;

    private View headerView;
    private TextView timeTextView;
    private TextView currentQuestionTextView;
    private TextView scoreTextView;

    private Quiz quiz;
    private Fragment currentFragment;
    /**
     * Built in onQuizUploaded; its order decides which screen Continue shows next.
     */
    private ArrayList<QuizFinishFragment> finishFragments;
    private CountDownTimer countDownTimer;
    /**
     * Stays null until the first setRemainingTime, so that first value always counts as a change.
     */
    private Integer remainingTime;
    /**
     * Index of the question being played; the timer's onFinish uses it to pick the question that
     * timed out.
     */
    private Integer currentRound = 0;
    /**
     * Every delayed step is posted here so onStop can drop them all at once.
     */
    private Handler handler = new Handler();

    SoundManager soundManager;

    public QuizActivity() {
        soundManager = new SoundManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A quiz never outlives its activity (onStop finishes it), so the saved screens are not
        // restored: a recreated activity starts a new quiz like the first one.
        super.onCreate(null);

        setContentView(R.layout.activity_quiz);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerView = findViewById(R.id.info_container);
        headerView.setBackgroundColor(Color.TRANSPARENT);

        timeTextView = (TextView) findViewById(R.id.time_text_view);
        currentQuestionTextView = (TextView) findViewById(R.id.current_question_text_view);
        scoreTextView = (TextView) findViewById(R.id.score_text_view);

        Belt belt = Parcels.unwrap(getIntent().getParcelableExtra(BELT));

        StartQuizFragment fragment = StartQuizFragment.newInstance(belt);
        fragment.setListener(this);

        // No tagged fragment exists yet, so showFragment adds this one without an animation.
        showFragment(fragment, null);

        // The header stays hidden until the first question is on screen.
        hideHeader();

    }

    /**
     * With no tagged fragment yet, the new one is added and the callback runs at once, before
     * commit. Otherwise it replaces the old one with a fade and runs the callback later.
     * currentFragment is updated before the commit.
     */
    private void showFragment(Fragment fragment, final Runnable callback) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (fm.findFragmentByTag(FRAGMENT_TAG)==null) {
            fragmentTransaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG);
            if (callback!=null) callback.run();
        }
        else {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransaction.replace(R.id.fragment_container, fragment, FRAGMENT_TAG);
            // The delay is twice the medium animation time, covering the fade-out plus the
            // fade-in.
            if (callback!=null)
                handler.postDelayed(
                        new Runnable() { @Override public void run() { callback.run();} },
                        getResources().getInteger(android.R.integer.config_mediumAnimTime)*2);
        }
        currentFragment = fragment;
        fragmentTransaction.commit();
    }

    /**
     * isDouble holds only for the last question when every earlier one was right; with 10
     * questions that is index 9 with rightCount 9. After the intro has faded in, the question
     * follows NEW_ROUND_SCREEN_TIME later.
     */
    private void showQuestionIntro(final Integer index) {
        hideHeader();
        // Set before the question appears, so a timeout is charged to this question.
        currentRound = index;
        Integer questionsCount = quiz.getQuestions().size();
        Boolean isDouble = index == questionsCount - 1 &&
                quiz.getRightCount() == questionsCount-1;
        final StartRoundFragment fragment = StartRoundFragment.newInstance(
                currentRound+1, questionsCount, isDouble);
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showQuestion(quiz.getQuestions().get(index));
                        }
                    }, NEW_ROUND_SCREEN_TIME);
            }
        };
        showFragment(fragment, callback);
    }

    /**
     * The header is shown and the animation started only after the fragment's fade has finished.
     * The timer does not start here: it waits for onFragmentShown.
     */
    private void showQuestion(Question question) {
        final QuestionFragment fragment = QuestionFragment.newInstance(question);
        fragment.setListener(this);
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                showHeader();
                fragment.startAnimation();
            }
        };
        showFragment(fragment, callback);
    }

    /**
     * The upload fragment reports back through onQuizUploaded, which builds the finish screens.
     */
    private void showLoadResults() {
        hideHeader();
        LoadQuizResultsFragment fragment = LoadQuizResultsFragment.newInstance(quiz);
        fragment.setListener(this);
        showFragment(fragment, null);
    }

    private void onQuestionAnswered(final Question question, Boolean right) {
        // Cancelling first stops the timer from also firing onFinish and counting the same
        // question a second time.
        cancelTimer();

        if (right) {
            // remainingTime holds the whole seconds shown when the answer came in, which become
            // the time bonus.
            quiz.increaseScore(POINTS_PER_QUESTION + remainingTime);
            quiz.increaseRightCount();
            soundManager.playSound(R.raw.right);
        }
        else {
            quiz.increaseWrongCount();
            soundManager.vibrate();
        }
        handler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // The position comes from indexOf on the question list: the last question
                    // leads to the results upload, and any other leads to the next intro.
                    Integer index = quiz.getQuestions().indexOf(question);
                    Boolean isLast = index == quiz.getQuestions().size()-1;
                    if (isLast) showLoadResults();
                    else showQuestionIntro(index+1);
                }
            }, POST_QUESTION_DELAY);
    }

    /**
     * Any running timer is replaced, and the display is reset to QUESTION_TIME. Each tick shows
     * the whole seconds left, rounded down, so 7600 ms left shows 7.
     */
    private void startTimer() {
        cancelTimer();

        setRemainingTime(QUESTION_TIME);
        countDownTimer = new CountDownTimer(QUESTION_TIME * 1000, 500) { //timer will be render every 0.5 secs

            @Override
            public void onTick(long millisUntilFinished) {
                decreaseTo((int) (millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                decreaseTo(0);
                // The answer is revealed only while a question screen is current.
                if (currentFragment instanceof QuestionFragment) {
                    QuestionFragment qf = (QuestionFragment)currentFragment;
                    qf.revealAnswer();
                }
                onQuestionAnswered(quiz.getQuestions().get(currentRound), false); //user not answered question, so treat as a wrong answer
            }

            private void decreaseTo(Integer newValue) {
                setRemainingTime(newValue);
            }
        };
        countDownTimer.start();
    }

    private void cancelTimer() {
        if (countDownTimer!=null)
            countDownTimer.cancel();
        // Clearing the field lets later calls see that no timer runs.
        countDownTimer = null;
    }

    public void setRemainingTime(Integer time) {
        // The change is computed before the field is overwritten. With 500 ms ticks, most seconds
        // arrive twice, so this keeps the countdown sound to once each for 3, 2 and 1, and never
        // for 0.
        Boolean change = (this.remainingTime == null || !remainingTime.equals(time));
        this.remainingTime = time;
        timeTextView.setText(remainingTime+"");
        if (change && time <= 3 && time>0) {
            soundManager.playSound(R.raw.count_down);
        }
    }

    private void updateHeader() {
        // This resets the time display, and 10 is above the sound range. The question number is
        // 1-based, so currentRound 2 of 10 shows "3/10".
        setRemainingTime(QUESTION_TIME);
        currentQuestionTextView.setText((currentRound+1)+"/"+quiz.getQuestions().size());
        scoreTextView.setText(""+quiz.getScore());
    }

    private void showHeader() {
        updateHeader();
        headerView.setVisibility(View.VISIBLE);
    }

    private void hideHeader() {
        headerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQuizLoad(StartQuizFragment fragment, Quiz quiz) {
        // Must be stored before showQuestionIntro, which reads the question list.
        this.quiz = quiz;
        showQuestionIntro(0);
        updateHeader();
    }

    @Override
    public void onFragmentShown(QuestionFragment fragment) {
        // The countdown begins only once the question fragment reports it is on screen.
        startTimer();
    }

    @Override
    public void onQuestionAnswered(QuestionFragment fragment, Boolean right) {
        onQuestionAnswered(fragment.getQuestion(), right);
    }

    @Override
    public void onQuizUploaded(LoadQuizResultsFragment fragment, Boolean newBelt, ArrayList<Badge> newBadges) {
        // The quiz ended if the activity stopped while the result was uploading.
        if (isFinishing()) return;

        // A null badge list is treated as empty.
        if (newBadges==null) newBadges = new ArrayList<>();

        Boolean hasBadges = newBadges.size()>0;

        finishFragments = new ArrayList<>();

        // The results screen is last only when there is neither a new belt nor any badge. The belt
        // screen is last only when no badge follows. A badge screen is last when it is the final
        // element, compared by reference.
        Boolean isLast = !hasBadges && !newBelt;
        QuizResultsFragment resultsFragment = QuizResultsFragment.newInstance(quiz, isLast);
        resultsFragment.setListener(this);
        finishFragments.add(resultsFragment);
        if (newBelt) {
            isLast = newBadges.size()==0;
            // The belt shown is the logged-in user's current one, not the belt passed in the
            // intent.
            Belt belt = LoginManager.getInstance().getLoggedInUser().getBelt();
            NewBeltFragment beltFragment = NewBeltFragment.newInstance(belt, isLast);
            beltFragment.setListener(this);
            finishFragments.add(beltFragment);
        }
        for (Badge badge : newBadges) {
            isLast = badge == newBadges.get(newBadges.size()-1);
            NewBadgeFragment badgeFragment = NewBadgeFragment.newInstance(badge, isLast);
            badgeFragment.setListener(this);
            finishFragments.add(badgeFragment);
        }

        // The header comes back on the finish screens with the final score.
        showHeader();
        showFragment(finishFragments.get(0), null);
    }

    @Override
    public void onPressHome(QuizFinishFragment fragment) {
        openHome();
    }

    @Override
    public void onPressShare(QuizFinishFragment fragment) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, fragment.getShareInfo());
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }

    @Override
    public void onPressContinue(QuizFinishFragment fragment) {
        // On the last screen, a clean home screen is launched with the belt selector on top, so
        // Back from the selector lands on home. Otherwise the screen after this one in
        // finishFragments is shown.
        if (fragment.getLastController()) {
            Intent homeIntent = HomeActivity.getCleanHomeIntent(this);
            Intent newQuizIntent = new Intent(this, BeltSelectorActivity.class);
            Intent[] stack = {homeIntent, newQuizIntent};
            startActivities(stack);
        }
        else {
            Integer index = finishFragments.indexOf(fragment);
            QuizFinishFragment nextFragment = finishFragments.get(index+1);
            showFragment(nextFragment, null);
        }
    }

    @Override
    public void onPressRanking(QuizFinishFragment fragment) {
        Intent rankingIntent = new Intent(this, RankingActivity.class);
        startActivity(rankingIntent);
    }

    @Override
    public void onBackPressed() {
        // Only Accept runs the default back handling; Cancel leaves the quiz running.
        DialogHelper.showDialog(this, null, getString(R.string.sure_leave_game), getString(R.string.accept), new Runnable() {
            @Override
            public void run() {
                QuizActivity.super.onBackPressed();
            }
        }, getString(R.string.cancel), null);
    }

    @Override
    protected void onStop() {
        // Stopping ends the quiz for good. The timer and the pending steps are cancelled so they
        // cannot fire on a finished activity.
        cancelTimer();
        // A null token removes every pending callback, including round intros and post-answer
        // steps.
        handler.removeCallbacksAndMessages(null);
        finish();
        super.onStop();
    }

    public void openHome() {
        // Leaving for home stops this activity, and onStop then finishes it.
        Intent intent = HomeActivity.getCleanHomeIntent(this);
        startActivity(intent);
    }

}
