/*
 * Renders VideoCategory items as selectable labels in item_dialog_video_category rows. Each row's
 * background and text colour follow the item's isCheck flag, and taps on the row root go to the
 * adapter's child click listener, which owns any change of selection.
 */
package com.mivanix.partner.txcloud.widget;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.VideoCategory;

public class VideoCategoryAdapter extends BaseQuickAdapter<VideoCategory, BaseViewHolder> {

    public VideoCategoryAdapter() {
        super(R.layout.item_dialog_video_category);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoCategory videoCategory) {
        bindCategory(baseViewHolder, videoCategory);
    }

    protected void bindCategory(BaseViewHolder holder, VideoCategory category) {
        holder.addOnClickListener(R.id.layout_root);
        View layoutRoot = holder.getView(R.id.layout_root);
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        // Only the value 1 counts as selected; any other value, such as 0, gets the default
        // background and dark text.
        if (category.getIsCheck() == 1) {
            layoutRoot.setBackgroundResource(R.drawable.bg_common_label_selected);
            tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            layoutRoot.setBackgroundResource(R.drawable.bg_common_label_default);
            tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.c232324));
        }
        tvCategoryName.setText(category.getCategoryName());
    }
}
