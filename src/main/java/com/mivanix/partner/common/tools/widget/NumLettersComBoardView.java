/*
 * Wraps a NumLettersBoardView with a tip label and a completion button, all inflated from one
 * layout into this LinearLayout. Tapping the completion button hides the whole view and then
 * notifies the registered OnCompleteListener. Callers reach the inner board through
 * getNumLettersBoardView.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;

/**
 * 在NumLettersBoardView的基础上加上的一个完成按钮
 */

public class NumLettersComBoardView extends LinearLayout {

    private TextView tvTip;
    private TextView tvComplete;
    private NumLettersBoardView numLettersBoardView;
    private OnCompleteListener onCompleteListener;

    public NumLettersComBoardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById lookups below succeed at once.
        inflate(context, R.layout.view_num_letters_complete_board, this);

        tvTip = (TextView) findViewById(R.id.tv_top);

        tvComplete = (TextView) findViewById(R.id.tv_complete);

        numLettersBoardView = (NumLettersBoardView) findViewById(R.id.num_letters_view);

        tvComplete.setOnClickListener(this::onCompleteClick);
    }

    private void onCompleteClick(View view) {
        // Only a VISIBLE view hides itself and calls the listener, so a tap while the view is
        // INVISIBLE does nothing.
        if (isVisibleNow()) {
            setVisibility(GONE);
            // The listener is optional; without one, the tap only hides the view.
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        }
    }

    private boolean isVisibleNow() {
        return  getVisibility() == VISIBLE;
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
    }

    public NumLettersBoardView getNumLettersBoardView() {
        return numLettersBoardView;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {

        void onComplete();
    }
}
