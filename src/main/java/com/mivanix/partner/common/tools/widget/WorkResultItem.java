/*
 * LinearLayout that inflates item_work_result and binds its title text, result text and progress
 * bar through ButterKnife. It then adds the inflated view as a full-width child. The setters write
 * straight to those bound views.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;

public class WorkResultItem extends LinearLayout {

    private Context context;
    private View view;
    @BindView(R.id.tv_work_title)
    TextView tvWorkTitle;
    @BindView(R.id.tv_work_result)
    TextView tvWorkResult;
    @BindView(R.id.pb_percent)
    ProgressBar pbPercent;

    public WorkResultItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WorkResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with no parent drops the XML root's layout params, which is why explicit
        // match-parent width and wrap-content height are given to addView.
        view = LayoutInflater.from(context).inflate(R.layout.item_work_result, null);
        // Binding targets this object but searches the inflated view, and it runs during
        // construction, so the fields are set before any setter can be called.
        ButterKnife.bind(this, view);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, lp);
    }

    public void setTitle(String title) {
       tvWorkTitle.setText(title);
    }

    public void setValues(String values) {
        tvWorkResult.setText(values);
    }

    /**
     * The bar gets percent as a share of total, times 100, truncated: 3 of 8 gives 37. A total of
     * 0 makes the quotient infinite or NaN, which the int cast turns into an int extreme or 0.
     */
    public void setPercent(double percent, double total) {
        int a = (int) (percent / total * 100);
        pbPercent.setProgress(a);
    }

}
