/*
 * Provides the load-more footer for the tkrefreshlayout refresh layout through its IBottomView
 * callbacks: a centred row with a spinner and a fixed loading label. The spinner shows while the
 * footer is pulled or loading and is removed on finish; reset shows it again for the next load.
 */
package com.mivanix.partner.common.widget.refreshRecycleview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Pull-to-load footer: a spinner and "loading" while the next page comes.
 */
public class RefreshBottomView extends LinearLayout implements IBottomView {
    private ProgressBar progressBar;
    private TextView textView;

    public RefreshBottomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = dp(18);
        // A fixed 18 dp square; at density 2 that is 36 px, with a 16 px gap before the label.
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = dp(8);
        addView(progressBar, params);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        textView.setText("加载中...");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // The spinner shows as soon as pulling starts, not only once loading begins.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Releasing changes nothing; the footer keeps its look until startAnim or onFinish.
     */
    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
        // GONE removes the spinner from the layout, so only the label remains, centred.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
