/*
 * Renders one selectable tag label in a fixed 13sp, single-line, centred style with dp padding.
 * The state field and the drawn look change together only through setState, which the constructor
 * also calls, so a new tag starts in the normal look. Each setState call builds a fresh rounded
 * background with a 1px stroke and sets the matching text colour.
 */
package com.mivanix.partner.common.widget.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * One tag of a {@link TagLayout}: a rounded label that is either normal or checked.
 */
public class TagView extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHECKED = 1;

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_BACKGROUND = 0xFFF5F6F8;
    private static final int COLOR_CHECKED = 0xFF3477FF;
    private static final int COLOR_CHECKED_BACKGROUND = 0xFFEBF1FF;

    /**
     * Any value other than STATE_CHECKED is drawn with the normal look, but getState still returns
     * the value as it was given.
     */
    private int state = STATE_NORMAL;

    /**
     * Told which tag was tapped: its index in the layout, its text and its state after the tap.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text, int state);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(dp(12), dp(5), dp(12), dp(5));
        setState(STATE_NORMAL);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        boolean checked = state == STATE_CHECKED;
        // A new drawable is built on each call rather than recoloured, so no background is shared
        // between tags.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(checked ? COLOR_CHECKED_BACKGROUND : COLOR_BACKGROUND);
        // In the normal state the stroke has the fill colour, so only a checked tag shows a
        // visible border.
        background.setStroke(1, checked ? COLOR_CHECKED : COLOR_BACKGROUND);
        setBackground(background);
        setTextColor(checked ? COLOR_CHECKED : COLOR_TEXT);
    }

    private int dp(float value) {
        // The cast truncates toward zero: 5dp at density 1.5 is 7.5px and becomes 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
