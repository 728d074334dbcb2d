/*
 * Builds the rows of a menu list from MineItemBean items. The row whose id is "1" shows a red-dot
 * unread count while the count is positive and is hidden otherwise. Every other row shows its
 * subtitle in grey, or hides the value when there is none. Tapping a row with a non-empty gotoUrl
 * opens it through JumpPageUtils.nativeJump and logs two analytics events.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

public class MineMainAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * The default of 0 keeps the id "1" row's value hidden until setUnreadCount passes a positive
     * number.
     */
    private int unreadCount = 0;
    private Drawable redDotDrawable;

    public MineMainAdapter(Context context) {
        super(R.layout.layout_mine_item_normal);
        this.context = context;
        redDotDrawable = CommonUtils.getDrawable(this.context, R.drawable.icon_red_circel);
    }

    public void setUnreadCount(int i) {
        unreadCount = i;
        // Every row is rebound so that the id "1" row picks up the new count.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MineItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, final MineItemBean item) {
        helper.setText(R.id.tv_key, item.getMainTitle());
        TextView textView = helper.getView(R.id.tv_value);
        // getId is dereferenced, so an item with a null id throws NullPointerException here.
        if (item.getId().equals("1")) {
            if (unreadCount > 0) {

                CommonUtils.setLeftDrawable(textView, redDotDrawable);
                textView.setTextColor(context.getResources().getColor(R.color.black));
                // For example, a count of 3 shows "3条待处理", meaning three items waiting to be
                // handled.
                textView.setText(unreadCount + "条待处理");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            // Rows are recycled, so the red dot and black colour set for the id "1" row must be
            // cleared on every other row.
            CommonUtils.setLeftDrawable(textView, null);
            textView.setTextColor(context.getResources().getColor(R.color.c999EAE));
            if (CommonUtils.isEmpty(item.getSubTitle())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getSubTitle());
            }
        }

        // A new listener is set on each bind and captures this item, so a recycled row opens its
        // current item's URL.
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty gotoUrl makes the tap do nothing, and no events are logged.
                if (!CommonUtils.isEmpty(item.getGotoUrl())) {
                    JumpPageUtils.nativeJump(context, item.getGotoUrl());
                    //友盟事件
                    UmengEventUtils.logUmengEvent(context, "YiCheMineClickListCell");
                    // The event key is derived from the item's id, so each row is counted under
                    // its own key.
                    UmengEventUtils.logAppEvent(UmengEventKeys.mineListCellEvent(item.getId()));
                }
            }
        });
    }
}
