package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.popup.PopupStyle;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;

import java.util.ArrayList;

/**
 * The "more" menu under a title button, lined up with the button's right edge: one row per entry
 * (text, icon picture); a tap logs the entry's type and jumps to its url.
 */
public class MoreMenuPopup extends PopupMenu {
    private Context mContext;
    private ArrayList<PopupMenu.PopupMenuItem> items = new ArrayList<>();

    public MoreMenuPopup(Context context) {
        super(context, "115dp", PopupMenu.PopupPosition.ShowOnRight, R.color.white, R.color.white, 255,
                new PopupStyle(PopupMenu.PopupPosition.ShowOnRight, R.color.c282828, R.color.c3477FF),
                new ListDividerDecoration(context, 1, R.drawable.home_popup_divider)
                        .setLeftOffset(CommonUtils.dip2px(6.0F))
                        .setRightOffset(CommonUtils.dip2px(6.0F)));
        mContext = context;
        setMargins(0, 0, 35, 0);
        setBackgroundDrawable(new BitmapDrawable());
        setPopupBackground(context.getResources().getDrawable(R.drawable.icon_pop_bg));
        setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, String value) {
                // A row with a url reports its index in items.
                PopupMenu.PopupMenuItem item = items.get(Integer.parseInt(value));
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(item.getType()));
                JumpPageUtils.nativeJump(mContext, item.getUrl());
                dismiss();
            }
        });
    }

    public MoreMenuPopup setItems(ArrayList<PopupMenu.PopupMenuItem> menuItems) {
        items = menuItems == null ? new ArrayList<PopupMenu.PopupMenuItem>() : menuItems;
        super.setItems(items);
        return this;
    }
}
