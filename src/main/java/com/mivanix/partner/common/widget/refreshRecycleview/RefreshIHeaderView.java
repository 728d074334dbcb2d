/*
 * Provides the pull-to-refresh header for tkrefreshlayout through its IHeaderView callbacks: a row
 * with a spinner and a label. The label follows the pull fraction. startAnim switches it to the
 * refreshing text and shows the spinner, and onFinish switches to the finished text. reset brings
 * back the idle pull text with no spinner.
 */
package com.mivanix.partner.common.widget.refreshRecycleview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Pull-to-refresh header: tells whether to pull further or let go, and spins while refreshing.
 */
public class RefreshIHeaderView extends LinearLayout implements IHeaderView {
    private ProgressBar progressBar;
    private TextView textView;

    public RefreshIHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = dp(18);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = dp(8);
        addView(progressBar, params);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        addView(textView);
        // Puts the header in its idle state before any callback arrives.
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction below 1 asks the user to pull further; 1 or more, such as 1.2 when pulled
        // past the threshold, tells them to let go.
        textView.setText(fraction < 1F ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // When released short of 1, the label returns to the pull text; at 1 or more it is left
        // for startAnim to change.
        if (fraction < 1F) {
            textView.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        textView.setText("正在刷新...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        textView.setText("刷新完成");
        progressBar.setVisibility(GONE);
        // Reports the end right away, with no animation of its own, so the layout can continue as
        // soon as the finished text is set.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        textView.setText("下拉刷新");
        progressBar.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
