/*
 * Renders share-target entries in a BaseQuickAdapter list: each ShareItemBean supplies a logo
 * background and a label. The label's width is recomputed on every bind from the screen width and
 * the current item count. Taps on an item's item_share_ll container are registered as child
 * clicks, so they reach the child-click listener the owner sets on the adapter.
 */
package com.mivanix.partner.umeng.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.umeng.bean.ShareItemBean;

import java.util.List;

public class UmengShareAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Casts each data element, so any element that is not a ShareItemBean throws
        // ClassCastException here.
        bindShareItem(baseViewHolder,(ShareItemBean)o);
    }


    public UmengShareAdapter(int id, @Nullable List data) {
        super(id, data);
    }

    protected void bindShareItem(BaseViewHolder helper,ShareItemBean item){
        TextView itemTextView = helper.getView(R.id.item_share_tv_content);
        int width;
        LinearLayout.LayoutParams textLayoutParams;
        // Both branches first subtract 15dp of padding on each side. For example, with a 1080px
        // screen and dip2px(15)=45, the usable width is 990px. Five or fewer items get 990/5=198px
        // each; more items get 990/4.5=220px each.
        if(getData().size() <= 5){
            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(15) * 2) / 5;
            textLayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }else{
            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(15) * 2);
            textLayoutParams = new LinearLayout.LayoutParams((int)(width/4.5), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        textLayoutParams.topMargin = CommonUtils.dip2px(10);
        itemTextView.setLayoutParams(textLayoutParams);
        helper.setBackgroundRes(R.id.item_share_img_logo,item.getItemResID())
                .setText(R.id.item_share_tv_content,item.getItemContent())
                .addOnClickListener(R.id.item_share_ll);
    }

}
