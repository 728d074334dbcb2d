package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.view.View;

import com.mivanix.partner.common.tools.widget.EmptyView;

/**
 * Builds the placeholder a list shows when it has nothing (or its item is gone).
 */
public class EmptyViewUtil {

    /**
     * @return an EmptyView with the title, the description and the icon, not yet attached
     */
    public static View showEmptyView(Context context, String title, String description, int iconRes) {
        EmptyView emptyView = new EmptyView(context);
        emptyView.showEmpty(title, description, null, iconRes, null, null);
        return emptyView;
    }
}
