/*
 * A popup adapter that passes position and dp paddings to the base adapter unchanged and only
 * supplies its own row view: each row is inflated from item_top_popup_im and wrapped in the base
 * view holder.
 */
package com.mivanix.partner.common.tools.widget.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;

public class PopupStyle extends PopupAdapter {
    public PopupStyle(PopupMenu.PopupPosition popupPosition, int horizontalPaddingDP, int verticalPaddingDP) {
        super(popupPosition, horizontalPaddingDP, verticalPaddingDP);
    }

    @Override
    public PopupAdapter.PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to size the row from its layout params; attaching is left to
        // the caller, which would fail if the view were already added.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_popup_im, parent, false);
        return new PopupAdapter.PopupViewHolder(v);
    }
}
