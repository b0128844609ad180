/*
 * Shows one quiz question with four answer buttons, using the image layout when the question has
 * an image URL. The buttons start invisible and cannot be pressed. The host calls startAnimation
 * to fade them in one after another, and only when the last fade ends are the listener told the
 * question is shown and click handlers attached. A press marks that button selected, colours the
 * answers through revealAnswer, removes all click handlers and reports whether the answer was
 * right. revealAnswer can also be called with no press; then only the right answer is coloured.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Answer;
import com.fenlania.wkfquiz.model.quiz.Question;

import java.util.ArrayList;

public class QuestionFragment extends Fragment {

    /**
     * Set through newInstance and read throughout onCreateView with no null check.
     */
    private Question question;

    private ImageView questionImageView;
    private TextView questionTextView;
    /**
     * Filled in onCreateView in the order of the button ids, each button tagged with its Answer;
     * startAnimation and revealAnswer read this list, so the view must exist first.
     */
    private ArrayList<Button> answerButtons;

    private QuestionFragmentListener listener;

    public QuestionFragment() {}

    public static QuestionFragment newInstance(Question question) {

        QuestionFragment fragment = new QuestionFragment();

        fragment.question = question;

        return fragment;
    }

    // Fragment life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Image or normal layout

        View v;

        // A non-null image URL picks the image layout; otherwise the text-only layout is used.
        if(question.getImageUrl() != null) {
            v = inflater.inflate(R.layout.fragment_question_image, container, false);
        }
        else {
            v = inflater.inflate(R.layout.fragment_question, container, false);
        }

        // Save references

        this.questionImageView = (ImageView)v.findViewById(R.id.question_image_view);

        // Only the image layout has question_image_view; in the text layout the lookup gives null
        // and no image is loaded.
        if(this.questionImageView != null) {

            Picasso.with(this.getActivity()).load(this.question.getImageUrl()).into(this.questionImageView);
        }

        this.questionTextView = (TextView)v.findViewById(R.id.question_textView);

        this.questionTextView.setText(this.question.getText());

        // Set and save buttons

        ArrayList<Answer> answers = this.question.getAnswers();

        answerButtons = new ArrayList<Button>();

        // Four fixed ids: the question must have at least four answers or answers.get throws
        // IndexOutOfBoundsException, and answers after the fourth are not shown.
        final Integer[] buttonsIds = new Integer[] { R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4 };

        for(Integer i = 0; i < buttonsIds.length; i++) {

            Integer id = buttonsIds[i];

            Button b = (Button) v.findViewById(id);

            Answer answer = answers.get(i);

            b.setText(answer.getText());

            answerButtons.add(b);

            // The Answer rides on its button so the click handler and revealAnswer can read
            // correctness from the button alone.
            b.setTag(answer);

            // Hidden until startAnimation fades the buttons in.
            b.setAlpha(0f);
        }

        return v;
    }

    // Get the question for this fragment

    public Question getQuestion() {
        return this.question;
    }

    // Animate to show the fragment

    public void startAnimation() {

        Integer numberOfItems = this.answerButtons.size();

        // Integer division before widening: with 4 buttons the interval is 250, so the fades start
        // at 600, 850, 1100 and 1350 ms, and the last, at 750 ms long, ends at 2100 ms.
        float interval = 1000/numberOfItems;
        float originalDelay = 600;

        for(Integer i = 0; i < numberOfItems; i++) {

            final Button button = this.answerButtons.get(i);

            // Animate over
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            long offset = (long)(i * interval + originalDelay);
            animation.setStartOffset(offset);
            animation.setDuration(750);

            button.startAnimation(animation);
            // A view animation does not change the view's own alpha property, so without this the
            // button would go back to the 0 set in onCreateView once its fade ended.
            button.setAlpha(1);

            // On last animation end, set the touch behavior
            Boolean isLastItem = (i == (numberOfItems - 1));

            if(isLastItem) {

                // Offsets grow and durations are equal, so the last button's fade ends after all
                // the others; its end marks the whole reveal as done.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override

                    public void onAnimationStart(Animation animation) {}

                    @Override

                    public void onAnimationEnd(Animation animation) {

                        // Inform the listener

                        callListenerShown();

                        // Enable touch on the answers

                        for(Button b : answerButtons) {

                            // Handlers are attached only now, so presses during the fade-in do
                            // nothing.
                            b.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    onButtonPressed( (Button)v );
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }
    }

    /**
     * A right answer always gets the right background, and a wrong one only if it was pressed;
     * other wrong buttons keep their look. Clearing the click handlers stops a second answer.
     */
    public void revealAnswer() {

        for(Button b : this.answerButtons) {

            Answer answer = (Answer)b.getTag();

            Boolean right = answer.getRight();
            Boolean pressed = b.isSelected();

            if(right) {

                b.setBackgroundResource(R.drawable.right_answer_button);
            }
            else if(pressed) {

                b.setBackgroundResource(R.drawable.wrong_answer_button);
            }

            b.setOnClickListener(null);
        }
    }

    // Touch Events

    private void onButtonPressed(Button b) {

        Answer answer = (Answer)b.getTag();

        // Must happen before revealAnswer, which uses the selected state to find the pressed wrong
        // answer.
        b.setSelected(true);

        this.revealAnswer();

        // Reported after the answers are coloured, so the listener sees the revealed state.
        this.callListenerAnsered(answer.getRight());
    }

    // Callback

    public interface QuestionFragmentListener {
        /**
         * Called once per press; right is taken from the pressed button's Answer.
         */
        public void onQuestionAnswered(QuestionFragment questionFragment, Boolean right);
        /**
         * Called when the last answer button finishes fading in, just before the buttons can be
         * pressed.
         */
        public void onFragmentShown(QuestionFragment questionFragment);
    }

    public void setListener(QuestionFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    private void callListenerShown() {

        if(this.listener != null) {

            this.listener.onFragmentShown(this);
        }
    }

    private void callListenerAnsered(Boolean right) {

        if(this.listener != null) {

            this.listener.onQuestionAnswered(this, right);
        }
    }
}
