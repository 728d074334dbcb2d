/*
 * Lays out a sectioned poster list: section headers show a title, and items show a poster image,
 * title, description and share count. convert and convertHead hand off to bindItem and bindHead.
 * bindItem sizes each image from the screen width, using a third-of-a-row size for items whose
 * data index is below threshold and a half-row size otherwise. Header and item roots are
 * registered for child clicks.
 */
package com.mivanix.partner.market.poster.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class PosterMainAdapter extends BaseSectionQuickAdapter<PosterWrapBean,BaseViewHolder> {
    /**
     * bindItem rewrites these fields on every call, so only the values from the current bind mean
     * anything.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private int width;
    private int height;

    int position;
    /**
     * Defaults to 0, so every item gets the larger size until setThreshold is called.
     */
    private int threshold;
    @Override
    protected void convert(BaseViewHolder helper, PosterWrapBean posterWrapBean) {
        bindItem(helper, posterWrapBean);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PosterWrapBean item) {
        bindHead(helper, item);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public PosterMainAdapter(List<PosterWrapBean> data) {
        super(R.layout.item_poster_4_7, R.layout.item_poster_main_head, data);
    }


    protected void bindHead(final BaseViewHolder holder, final PosterWrapBean bean){
        holder.setText(R.id.tv_poster_head_title,bean.header)
                .addOnClickListener(R.id.rl_head);
    }


    protected void bindItem(final BaseViewHolder holder, final PosterWrapBean bean){
        PosterBean t = bean.t;
        ImageView  img = holder.getView(R.id.img_poster_main);
        // Subtracting the adapter's header views gives the index in the data list, and that list
        // counts section-header entries as well as poster items.
        position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position < threshold) {
            // Worked example: screen width 1080, dip2px(20) = 60 and dip2px(10) = 30. Width is
            // (1080 - 120 - 60) / 3 = 300, and height is 300 * 170 / 105 = 485 after integer
            // division. setGone with false hides the description and the share count.
            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(20) * 2 - CommonUtils.dip2px(10) * 2) / 3;
            height = width * 170 / 105;
            holder.setGone(R.id.tv_poster_des,false)
                    .setGone(R.id.tv_poster_num,false);
        } else {
            // Same example with dip2px(15) = 45: width is (1080 - 120 - 45) / 2 = 457 and height
            // is 457 * 260 / 160 = 742. Both text views are shown.
            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(20) * 2 - CommonUtils.dip2px(15))/2;
            height = width * 260 / 160;
            holder.setGone(R.id.tv_poster_des,true)
                    .setGone(R.id.tv_poster_num,true);
        }

        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
        img.setLayoutParams(itemLayoutParams);
        holder.setText(R.id.tv_poster_title,t.getTitle())
                .setText(R.id.tv_poster_des,t.getDes())
                .setText(R.id.tv_poster_num,String.format(mContext.getResources().getString(R.string.poster_share_num), CommonUtils.formatCount(t.getShareNum())))
                .addOnClickListener(R.id.ll_img_poster_root);
        ImageLoader.loadWithPlaceholderAndRadius(mContext,t.getImgEffectUrl(),R.mipmap.icon_poster_default,img,8);
    }
}
