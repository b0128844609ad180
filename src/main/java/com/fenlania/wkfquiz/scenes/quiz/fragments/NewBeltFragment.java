/*
 * Finish screen for a newly reached belt. The QuizFinishFragment base inflates the layout and
 * builds the action buttons. This class then plays a sound, shows the belt's full name in upper
 * case and passes the belt to a BeltView for drawing. The share text is built from the same full
 * name.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.utils.SoundManager;
import com.fenlania.wkfquiz.views.BeltView;

public class NewBeltFragment extends QuizFinishFragment {

    // Members

    private Belt belt;

    public NewBeltFragment() {}

    /**
     * Same pattern as the other finish screens: the belt and the last flag are kept only in
     * fields, and the flag chooses the button set.
     */
    public static NewBeltFragment newInstance(Belt belt, Boolean last) {

        NewBeltFragment fragment = new NewBeltFragment();
        fragment.belt = belt;
        fragment.lastController = last;

        return fragment;
    }

    // Share

    @Override
    public String getShareInfo() {

        // The full name needs a Context, so this only works while the fragment is attached.
        String beltName = belt.getFullName(getActivity());

        return String.format(getActivity().getString(R.string.share_belt_reached), beltName);
    }

    // Fragment life cycle

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_new_belt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base call inflates the layout and adds the buttons, so it must come before the belt
        // views are looked up.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Play sound

        SoundManager soundManager = new SoundManager(getActivity());
        // A new SoundManager is made on each view creation, so the sound plays again whenever the
        // view is rebuilt.
        soundManager.playSound(R.raw.all_right);

        // Set views

        TextView beltNameTextView = (TextView)v.findViewById(R.id.belt_name_text_view);

        // Uses the same full name as the share text, upper-cased for display.
        beltNameTextView.setText(belt.getFullName(getActivity()).toUpperCase());

        BeltView beltView = (BeltView)v.findViewById(R.id.belt_view);
        // Hands the Belt model to BeltView, which draws it.
        beltView.setBelt(belt);

        return v;
    }
}
