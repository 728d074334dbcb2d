/*
 * Binds short video labels into list rows: convert passes each bean to bindLabelView, which sets
 * the label text, registers root_layout as a child click target, and styles the row from the
 * bean's selected flag.
 */
package com.mivanix.partner.tencentvideo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;

/**
 * 标签的Adapter
 */
public class ShortVideoLabelAdapter extends BaseQuickAdapter<ShortVideoLabelBean, BaseViewHolder> {

    public ShortVideoLabelAdapter() {
        super(R.layout.item_short_video_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoLabelBean item) {
        bindLabelView(helper, item);
    }

    /**
     * A selected label gets black bold text and a visible image_select; any other gets grey normal
     * text with image_select hidden. Both branches set all three, so a recycled holder never keeps
     * the previous label's styling.
     */
    protected void bindLabelView(BaseViewHolder helper, ShortVideoLabelBean data) {
        helper.addOnClickListener(R.id.root_layout);
        TextView tv_label_name = (TextView) helper.getView(R.id.tv_label_name);
        tv_label_name.setText(data.getLabelname());

        if (data.getIsSelect()) {
            tv_label_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_label_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setVisible(R.id.image_select, true);
        } else {
            tv_label_name.setTextColor(mContext.getResources().getColor(R.color.cA5A7AC));
            tv_label_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setVisible(R.id.image_select, false);
        }
    }
}
