/*
 * Shows user search results, each row with a head image, name and description. The image loads
 * center-cropped, with the default head drawable as its placeholder.
 */
package com.mivanix.partner.community.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class CommunitySearchAdapter extends BaseQuickAdapter<PostUserInfoBean, BaseViewHolder> {

    public CommunitySearchAdapter() {
        super(R.layout.item_community_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostUserInfoBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder holder, PostUserInfoBean item) {
        // mContext comes from the base adapter, since this adapter's constructor takes no context.
        ImageLoader.loadCenterCropWithPlaceholder(this.mContext,item.getHeadImage(),R.drawable.icon_im_head_default, (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag, item.getUserDescription());
    }
}
