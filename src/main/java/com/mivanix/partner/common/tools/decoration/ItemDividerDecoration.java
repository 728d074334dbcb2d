package com.mivanix.partner.common.tools.decoration;

import android.content.Context;

import com.mivanix.partner.common.widget.divider.ListDividerDecoration;

/**
 * The theme's list divider under each row of a vertical list.
 */
public class ItemDividerDecoration extends ListDividerDecoration {

    public ItemDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
