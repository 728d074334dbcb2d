package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The key board of digits and letters inside {@link NumLettersComBoardView}; its keyboard and
 * key listener are set by the screen that shows it.
 */
public class NumLettersBoardView extends KeyboardView {

    public NumLettersBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
