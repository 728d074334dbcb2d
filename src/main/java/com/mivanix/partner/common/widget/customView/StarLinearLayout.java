/*
 * Shows a horizontal row of five star images whose filled count reflects an integer score from 0
 * to 5. A tap on a star sets the score to that star's position and reports it to the
 * ChangeListener.
 */
package com.mivanix.partner.common.widget.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StarLinearLayout extends LinearLayout implements View.OnClickListener {

    private int mMargin = 9;
    private boolean clickEnabled = true;
    private float score = 0;
    private List<ImageView> stars = new ArrayList<>();

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        init();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    private void init() {

        LayoutParams plp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        plp.weight = 1;
        // mMargin is in dp and converted to pixels once; all five stars share this one
        // LayoutParams with equal weight.
        plp.rightMargin = CommonUtils.dip2px(mMargin);
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.mipmap.ic_star_unselect);
            stars.add(image);
            this.addView(image, plp);
            image.setOnClickListener(this);
        }
    }

    /**
     * Scores outside 0..5 fall back to 0. The score is doubled before setStar, which halves it
     * again: a score of 3 gives 6, and 6 / 2 = 3 filled stars with the last two empty.
     */
    public void setScore(int score) {
        if (score<0||score>5){
            score=0;
        }
        this.score = score;
        setStar(score*10/5);
    }

    private void setStar(int intscore) {
        // 首先用实心五角星把前几颗星设置一下
        int i = 0;
        for (i = 0; i < intscore / 2; i++) {
            stars.get(i).setImageResource(R.mipmap.ic_star_select);
        }
        // Continues from where the filled loop stopped, resetting the remaining stars to empty.
        for (i = i; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.ic_star_unselect);
        }
    }
    ChangeListener changeListener;

    @Override
    public void onClick(View v) {
        if (stars.contains(v)) {
            if (clickEnabled == false) {
                return;
            }
            // indexOf is 0-based, so tapping the third star gives 3; the listener is called
            // without a null check, so setChangeListener must be called before a star can be
            // tapped.
            int index = stars.indexOf(v) + 1;
            setScore(index);
            changeListener.Change(index);
        }
    }
    public void setChangeListener(ChangeListener changeListener){
        this.changeListener=changeListener;
    }
    public interface ChangeListener{
        void Change(int star);
    }
}
