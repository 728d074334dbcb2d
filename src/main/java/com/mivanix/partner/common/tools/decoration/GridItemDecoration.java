package com.mivanix.partner.common.tools.decoration;

import android.content.Context;

import com.mivanix.partner.common.widget.divider.ListDividerDecoration;

/**
 * The theme's list divider between the groups of a vertical list whose rows hold grids.
 */
public class GridItemDecoration extends ListDividerDecoration {

    public GridItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
