/*
 * Binds the storyboard entries of a template video detail as rows. Each row shows the storyboard
 * name with an icon above it, a mark for completed entries, and an icon and text color chosen by
 * the entry's cover and selected flags.
 */
package com.mivanix.partner.tencentvideo.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;

public class VideoFunctionAdapter extends BaseQuickAdapter<TemplateVideoDetaiBean.StoryboardlsBean, BaseViewHolder> {

    public VideoFunctionAdapter() {
        super(R.layout.item_video_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateVideoDetaiBean.StoryboardlsBean item) {
        bindFunctionView(helper, item);
    }

    protected void bindFunctionView(BaseViewHolder helper, TemplateVideoDetaiBean.StoryboardlsBean data) {
        TextView tv_video_function = (TextView) helper.getView(R.id.tv_video_function);
        tv_video_function.setText(data.getStoryboardname());

        // The library's setGone takes a "visible" flag, so img_select is shown only for completed
        // entries and removed from the layout for the rest.
        if (data.isComplete()) {
            helper.setGone(R.id.img_select, true);
        } else {
            helper.setGone(R.id.img_select, false);
        }

        // Cover entries use the photo icons and other entries the function icons. In both cases a
        // selected entry gets blue "#FF3477FF" text and the _select icon, and an unselected one
        // gets white text and the plain icon. The icon goes in the top slot, the second argument
        // of the relative call.
        if (data.isCover()) {
            if (data.isSelect()) {
                tv_video_function.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_edit_template_photo_select, 0, 0);
                tv_video_function.setTextColor(Color.parseColor("#FF3477FF"));
            } else {
                tv_video_function.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_edit_template_photo_no, 0, 0);
                tv_video_function.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            if (data.isSelect()) {
                tv_video_function.setTextColor(Color.parseColor("#FF3477FF"));
                tv_video_function.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_video_template_function_select, 0, 0);
            } else {
                tv_video_function.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_video_function.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_video_template_function, 0, 0);
            }
        }
    }
}
