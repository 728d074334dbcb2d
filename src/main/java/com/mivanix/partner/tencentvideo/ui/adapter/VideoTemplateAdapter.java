/*
 * Binds video template cards. The play and use counts go through CommonUtils.formatCount with
 * "plays" and "users" suffixes, then the storyboard count, title, level label, "new" badge and a
 * cover loaded with a placeholder and 8-unit rounded corners. The level label's background is
 * chosen last from the level id.
 */
package com.mivanix.partner.tencentvideo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class VideoTemplateAdapter extends BaseQuickAdapter<VideoTemplateBean, BaseViewHolder> {

    public VideoTemplateAdapter() {
        super(R.layout.item_video_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTemplateBean item) {
        bindTemplateView(helper, item);
    }

    protected void bindTemplateView(BaseViewHolder helper, VideoTemplateBean data) {
        ImageView img_template_cover = (ImageView) helper.getView(R.id.img_template_cover);
        TextView tv_storyboard_size = (TextView) helper.getView(R.id.tv_storyboard_size);
        TextView tv_used_size = (TextView) helper.getView(R.id.tv_used_size);
        TextView tv_shot_level_label = (TextView) helper.getView(R.id.tv_shot_level_label);
        TextView tv_temp_titles = (TextView) helper.getView(R.id.tv_temp_titles);

        TextView tv_video_play_sum = (TextView) helper.getView(R.id.tv_video_play_sum);
        // The numeric count is turned into a string by concatenating "" before it reaches
        // formatCount, which takes a string.
        tv_video_play_sum.setText(CommonUtils.formatCount(data.getPlaytimes() + "") + "次播放");

        tv_used_size.setText(CommonUtils.formatCount(data.getUsetimes() + "") + "人使用");
        tv_storyboard_size.setText(data.getStoryboardnums() + "分镜");

        // An empty title or level name clears the view's text, so a recycled holder never shows
        // another template's.
        if (!CommonUtils.isEmpty(data.getTemptitle())) {
            tv_temp_titles.setText(data.getTemptitle());
        } else {
            tv_temp_titles.setText("");
        }

        if (!CommonUtils.isEmpty(data.getShotlevelname())) {
            tv_shot_level_label.setText(data.getShotlevelname());
        } else {
            tv_shot_level_label.setText("");
        }

        // Only an isnew value of exactly 1 shows tv_label_new. Any other value, including 0 or 2,
        // removes it from the layout.
        if (data.getIsnew() == 1) {
            helper.setGone(R.id.tv_label_new, true);
        } else {
            helper.setGone(R.id.tv_label_new, false);
        }
        // The cover is loaded before the level-id check because the early return below would
        // otherwise skip it for templates without a level.
        ImageLoader.loadWithPlaceholderAndRadius(mContext, data.getTempimg(),
                R.mipmap.icon_default_template_video, img_template_cover, 8);
        // Without a level id the label's background is cleared.
        if (CommonUtils.isEmpty(data.getShotlevelid())) {
            tv_shot_level_label.setBackgroundResource(0);
            return;
        }
        // Level ids "1", "2" and "3" give blue, orange and red backgrounds; any other id clears
        // the background.
        switch (data.getShotlevelid()) {
            case "1":
                tv_shot_level_label.setBackgroundResource(R.mipmap.icon_video_template_blue_labe);
                break;
            case "2":
                tv_shot_level_label.setBackgroundResource(R.mipmap.icon_video_template_orange_labe);
                break;
            case "3":
                tv_shot_level_label.setBackgroundResource(R.mipmap.icon_video_template_red_labe);
                break;
            default:
                tv_shot_level_label.setBackgroundResource(0);
                break;
        }

    }
}
