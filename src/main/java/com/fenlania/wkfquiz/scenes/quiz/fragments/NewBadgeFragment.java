/*
 * Finish screen for one newly earned badge. The QuizFinishFragment base inflates the badge layout
 * and builds the action buttons. This class then puts in the badge image, loaded from its URL by
 * Picasso, and the badge name in upper case, and supplies the share text.
 */
package com.fenlania.wkfquiz.scenes.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Badge;

public class NewBadgeFragment extends QuizFinishFragment {

    // Members

    private Badge badge;

    public NewBadgeFragment() {}

    /**
     * The last flag decides whether the base adds Home and Ranking buttons ahead of Share and
     * Continue. The badge and the flag live only in fields.
     */
    public static NewBadgeFragment newInstance(Badge badge, Boolean last) {

        NewBadgeFragment fragment = new NewBadgeFragment();
        fragment.badge = badge;
        fragment.lastController = last;

        return fragment;
    }

    // Share

    @Override
    public String getShareInfo() {

        // Needs the fragment to be attached, since it reads the format string through getActivity;
        // the badge name fills the string's placeholder.
        return String.format(getActivity().getString(R.string.share_badge_reached), badge.getName());
    }

    // Fragment life cycle

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_new_badge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run first: the base inflates the layout named by getLayoutId and adds the buttons,
        // and the badge views are looked up in the view it returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ImageView imageView = (ImageView)v.findViewById(R.id.badge_image_view);
        // Picasso fills the image view when the download completes, not before this method
        // returns.
        Picasso.with(getActivity()).load(badge.getImageUrl()).into(imageView);

        TextView badgeTextView = (TextView)v.findViewById(R.id.badge_name_text_view);
        badgeTextView.setText(badge.getName().toUpperCase());

        return v;
    }

}
