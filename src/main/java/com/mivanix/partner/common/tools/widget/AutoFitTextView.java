/*
 * A text view that chooses its pixel text size from the text's length each time text is set. One
 * character or fewer, two to three, and four or more each map to a dimension loaded in initSizes.
 * fitTextToWidth is a separate shrink-to-fit routine. It steps the size down one pixel at a time
 * from MAX_TEXT_SIZE until the text measures within maxSize or the size reaches MIN_TEXT_SIZE.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

public class AutoFitTextView extends AppCompatTextView {

    /**
     * Pixel bounds for fitTextToWidth: the search starts at 210 and never goes below 80.
     */
    private static float MIN_TEXT_SIZE = 80f;
    private static float MAX_TEXT_SIZE = 210f;

    private float minTextSize;
    private TextPaint measurePaint;
    private float currentTextSize;
    private int maxSize;
    private int textSizeSingle;
    private int textSizeShort;
    private int textSizeLong;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
        // Sets the current text again so the length-based size is applied now that the dimensions
        // are loaded.
        setText(getText());
    }

    private void initSizes(Context context) {
        maxSize = context.getResources().getDimensionPixelSize(R.dimen.text_maxsize_redenvelope_ecoin);
        textSizeSingle = context.getResources().getDimensionPixelSize(R.dimen.text_size_redenvelope_ecoin1);
        textSizeShort = context.getResources().getDimensionPixelSize(R.dimen.text_size_redenvelope_ecoin3);
        textSizeLong = context.getResources().getDimensionPixelSize(R.dimen.text_size_redenvelope_ecoin5);
        measurePaint = new TextPaint();
        // A copy of the view's paint, so measuring at trial sizes leaves the drawn text unchanged.
        measurePaint.set(getPaint());
        currentTextSize = MAX_TEXT_SIZE;
        minTextSize = MIN_TEXT_SIZE;
    }

    private void fitTextToWidth(String text, final int viewWidth, final int viewHeight) {
        // Skips fitting until both view dimensions are positive.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int paddingTop = getPaddingTop();
        final float originalTextSize = currentTextSize;
        Logger.d("text origin size: " + originalTextSize);
        float targetSize = currentTextSize;
        measurePaint.setTextSize(targetSize);
        // The width limit is maxSize; the view's width and height only decide whether fitting
        // runs.
        int width = maxSize;
        // For example, text measuring 250 px at size 210 loses one pixel of size per pass until it
        // fits within maxSize. It stops at 80 even if it still overflows.
        while (targetSize > minTextSize) {
            float measureWidth = measurePaint.measureText(text);
            if (measureWidth <= width) {
                break;
            } else {
                targetSize -= 1;
                if (targetSize <= minTextSize) {
                    targetSize = minTextSize;
                    break;
                }
                measurePaint.setTextSize(targetSize);
            }
        }
        Logger.d("text size: " + targetSize);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // For example, "5" gets textSizeSingle, "123" gets textSizeShort and "1234" gets
        // textSizeLong, all in pixels.
        if (text.length() <= 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSingle);
        } else if (text.length() <= 3) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeShort);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLong);
        }
    }
}
