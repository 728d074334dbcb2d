/*
 * Binds share-panel entries into row cells, each ShareItemBean giving an icon background and a
 * label whose width depends on the screen width and the total entry count. convert only forwards
 * to bindShareItem, so a subclass can override the binding alone.
 */
package com.mivanix.partner.common.umeng.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.umeng.ShareItemBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class UmengShareAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {

    public UmengShareAdapter(int layoutResId, @Nullable List<ShareItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBean item) {
        bindShareItem(helper, item);
    }

    protected void bindShareItem(BaseViewHolder helper, ShareItemBean bean) {
        TextView textView = helper.getView(R.id.item_share_tv_content);
        ViewGroup.LayoutParams layoutParams;
        // 不超过5项时平分屏幕宽度，否则每屏显示4.5项
        if (getData().size() <= 5) {
            // With a 1080 px screen and dip2px(15F) returning 45, the usable width is 990, so each
            // cell gets 198 px here and 220 px in the else branch. getData().size() is read on
            // every bind, so widths follow the list size at that moment.
            layoutParams = new LinearLayout.LayoutParams((CommonUtils.getScreenWidth() - CommonUtils.dip2px(15F) * 2) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams((int) ((CommonUtils.getScreenWidth() - CommonUtils.dip2px(15F) * 2) / 4.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((LinearLayout.LayoutParams) layoutParams).topMargin = CommonUtils.dip2px(10F);
        textView.setLayoutParams(layoutParams);
        helper.setBackgroundRes(R.id.item_share_img_logo, bean.getItemResID())
                .setText(R.id.item_share_tv_content, bean.getItemContent())
                .addOnClickListener(R.id.item_share_ll);
    }
}
