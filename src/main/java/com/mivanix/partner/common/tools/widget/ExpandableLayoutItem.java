package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The expandable part of a list row: show() opens it, hide() folds it away.
 */
public class ExpandableLayoutItem extends LinearLayout {

    public ExpandableLayoutItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
