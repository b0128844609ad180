/*
 * Intro card shown before a quiz round. It shows "Round N", "N of total" and a double-points label
 * only when the round is flagged, and upper-cases the ready label taken from the layout. The
 * values passed to newInstance are kept only in fields and read once in onCreateView.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.utils.TypefaceManager;

public class StartRoundFragment extends Fragment {

    private Integer roundNumber;
    private Integer totalRound;
    private Boolean doublePoints;

    public StartRoundFragment() {}

    /**
     * The round number, round total and double-points flag must be non-null, since onCreateView
     * shows them as text and tests the flag.
     */
    public static StartRoundFragment newInstance(Integer roundNumber, Integer total, Boolean doublePoints) {

        StartRoundFragment fragment = new StartRoundFragment();

        fragment.roundNumber = roundNumber;
        fragment.totalRound = total;
        fragment.doublePoints = doublePoints;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_start_round, container, false);

        TextView roundTextView = (TextView)v.findViewById(R.id.round_count_text_view);
        // The round title is joined from the translated word and the number, e.g. "Round 2".
        roundTextView.setText(getString(R.string.round) + " " + this.roundNumber);
        roundTextView.setTypeface(TypefaceManager.getBoldTypeface());

        TextView currentTextView = (TextView)v.findViewById(R.id.current_round_text_view);
        // Builds a line such as "2 of 5" from the round number, the translated joining word and
        // the total.
        currentTextView.setText(this.roundNumber + " " + getString(R.string.of) + " " + totalRound);
        currentTextView.setTypeface(TypefaceManager.getRegularTypeface());

        TextView doublePointsTextView = (TextView)v.findViewById(R.id.double_point_text_view);

        // A false flag sets the label to GONE, so it takes no space in the layout; a true flag
        // keeps the layout's text and only sets the typeface.
        if(this.doublePoints) {

            doublePointsTextView.setTypeface(TypefaceManager.getRegularTypeface());
        }
        else {
            doublePointsTextView.setVisibility(View.GONE);
        }

        TextView readyTextView = (TextView)v.findViewById(R.id.ready_text_view);
        // Upper-cases whatever text the layout gives this view, so the wording itself stays in the
        // resources.
        readyTextView.setText(readyTextView.getText().toString().toUpperCase());

        return v;
    }
}
