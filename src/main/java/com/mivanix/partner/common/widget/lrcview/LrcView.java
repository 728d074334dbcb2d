/*
 * Draws timed text lines centred in the view, spaced evenly above and below the current line; the
 * current line is larger and fully white, the others translucent. setLrcData copies the lines and
 * resets to the first one. updateTime picks the current line from a time in ms and redraws only
 * when it changes. onDraw positions every line relative to the current one.
 */
package com.mivanix.partner.common.widget.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A prompter: lines in time order, the current one highlighted in the middle with the lines
 * before and after it above and below. {@link #updateTime(long)} moves to the line for that time.
 */
public class LrcView extends View {
    private final List<LrcLine> lines = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance between baselines, 2.2 times the normal text size; for example, 16 sp at density 2
     * gives 32 px text and 70.4 px spacing.
     */
    private final float lineSpacing;
    private int currentIndex;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(0x99FFFFFF);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.2F);
        currentPaint.setColor(0xFFFFFFFF);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        lineSpacing = textSize * 2.2F;
    }

    public void setLrcData(List<LrcLine> data) {
        lines.clear();
        if (data != null) {
            lines.addAll(data);
        }
        currentIndex = 0;
        invalidate();
    }

    /**
     * Makes current the last line whose time has come.
     */
    public void updateTime(long time) {
        // Starts at 0, so a time earlier than every line still selects the first one.
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            // Relies on lines being sorted by time: for times 0, 5000 and 9000, a time of 6000
            // ends at index 1.
            if (lines.get(i).getTime() <= time) {
                index = i;
            }
        }
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        for (int i = 0; i < lines.size(); i++) {
            // Lines step by lineSpacing from the vertical centre; y is the text baseline, since
            // drawText places text on it.
            float y = centerY + (i - currentIndex) * lineSpacing;
            // Skips lines more than one spacing beyond the top or bottom edge, since they cannot
            // be seen.
            if (y < -lineSpacing || y > getHeight() + lineSpacing) {
                continue;
            }
            String text = lines.get(i).getText();
            if (!TextUtils.isEmpty(text)) {
                canvas.drawText(text, centerX, y, i == currentIndex ? currentPaint : normalPaint);
            }
        }
    }
}
