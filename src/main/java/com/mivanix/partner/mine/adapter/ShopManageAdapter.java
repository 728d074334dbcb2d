/*
 * Binds shop-management rows, each showing a title and, when present, a subtitle. A shared red-dot
 * drawable marks the subtitle when tips is 1. When the item has a link, an arrow is shown, and a
 * click logs an analytics event for that link and then opens it through JumpPageUtils.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

public class ShopManageAdapter extends BaseQuickAdapter {

    private Context context;
    private Drawable badgeDrawable;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShopManageBean.ShopManageItem) item);
    }

    public ShopManageAdapter(Context context) {
        super(R.layout.item_shop_manage);
        this.context = context;
        // The badge drawable is loaded once and shared by all rows.
        badgeDrawable = CommonUtils.getDrawable(this.context, R.drawable.icon_red_circel);
    }

    protected void bindItem(BaseViewHolder holder, final ShopManageBean.ShopManageItem item) {
        holder.setText(R.id.tv_key, item.getShowtext());
        TextView tvValue = holder.getView(R.id.tv_value);
        if (CommonUtils.isEmpty(item.getSubtext())) {
            tvValue.setVisibility(View.GONE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(item.getSubtext());
        }
        // The drawable is set or cleared on every bind, so a recycled row does not keep another
        // item's badge.
        if (item.getTips() == 1) {
            CommonUtils.setLeftDrawable(tvValue, badgeDrawable);
        } else {
            CommonUtils.setLeftDrawable(tvValue, null);
        }
        // setVisible false hides the arrow but keeps its space in the layout.
        if (CommonUtils.isEmpty(item.getLinkurl())) {
            holder.setVisible(R.id.iv_arrow, false);
        } else {
            holder.setVisible(R.id.iv_arrow, true);
        }
        // A listener is set on every row, but it acts only when the link is non-empty: it logs the
        // event first and then navigates.
        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(item.getLinkurl())) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.mineStoreManagementPageEvent(item.getLinkurl()));
                    JumpPageUtils.nativeJump(context, item.getLinkurl());
                }
            }
        });
    }

}
