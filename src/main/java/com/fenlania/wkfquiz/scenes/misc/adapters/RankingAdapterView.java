/*
 * Row view for one user in a ranking, showing rank, flag, username and score. The constructors
 * cover creation from code and from XML. onViewCreated finds the four widgets once, and
 * onItemChanged fills flag, name and score from the User. The rank is set apart through setIndex
 * because it comes from the list position, not the user.
 */
package com.fenlania.wkfquiz.scenes.misc.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.user.User;
import com.fenlania.wkfquiz.utils.adapter.ItemAdapterView;
import com.fenlania.wkfquiz.views.FlagView;

public class RankingAdapterView extends ItemAdapterView<User> {
    private TextView positionTextView;
    private FlagView flagView;
    private TextView nameTextView;
    private TextView scoreTextView;


    public RankingAdapterView(Context context) {
        super(context);
    }

    public RankingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.adapter_ranking;
    }

    @Override
    protected void onViewCreated() {
        // All four fields are set here, and both setIndex and setTextColor depend on this having
        // run.
        flagView = (FlagView) getView().findViewById(R.id.flag_view);
        positionTextView = (TextView)getView().findViewById(R.id.position_text_view);
        nameTextView = (TextView) getView().findViewById(R.id.name_text_view);
        scoreTextView = (TextView) getView().findViewById(R.id.score_text_view);
    }

    @Override
    protected void onItemChanged() {
        User user = getItem();
        flagView.setCountry(user.getCountry());
        nameTextView.setText(user.getUsername());
        // Appending "" turns the numeric score into text. For example, 1250 shows as "1250".
        scoreTextView.setText(user.getScore() + "");
    }

    public void setIndex(Integer index) {
        // A null index clears the rank text instead of showing "null".
        if (index == null) {
            positionTextView.setText("");
        } else {
            positionTextView.setText(index + "");
        }
    }

    /**
     * color is a color value, not a resource id. It is applied to the three text views but not to
     * the flag.
     */
    public void setTextColor(Integer color){
        positionTextView.setTextColor(color);
        scoreTextView.setTextColor(color);
        nameTextView.setTextColor(color);
    }
}
