/*
 * Shows a ProgressBar with an image thumb, both from an inflated layout, and sets the bar's
 * progress. On each update the thumb's left margin is moved so the thumb is centered over the
 * current fraction of this view's width. The margin is clamped so the thumb never leaves the view.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivanix.partner.R;

public class ThumbProgressBar extends FrameLayout {
    private ProgressBar progressBar;
    private ImageView thumb;

    public ThumbProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_thumb_progress, this);
        progressBar = findViewById(R.id.progress_bar);
        thumb = findViewById(R.id.iv_thumb);
    }

    /**
     * Progress is first clamped to [0, max]. The margin is progress × width / max minus half the
     * thumb width, computed with the multiply first, then kept within [0, width - thumbWidth].
     * Example: width 400, max 100, thumb 40. Progress 25 gives 100 - 20 = 80, and progress 0 gives
     * -20, clamped to 0. Widths read before layout are 0.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        int max = progressBar.getMax();
        if (progress > progressBar.getMax()) {
            progress = progressBar.getMax();
        }
        int width = getWidth();
        int thumbWidth = thumb.getWidth();
        progressBar.setProgress(progress);
        LayoutParams lp = (LayoutParams) thumb.getLayoutParams();
        lp.leftMargin = progress * width / max - thumbWidth / 2;
        if (lp.leftMargin < 0) {
            lp.leftMargin = 0;
        }
        if (lp.leftMargin > width -thumbWidth) {
            lp.leftMargin = width - thumbWidth;
        }
        thumb.setLayoutParams(lp);
    }
}
