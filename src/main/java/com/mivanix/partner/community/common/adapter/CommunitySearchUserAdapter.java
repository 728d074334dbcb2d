/*
 * Binds user search results: each row loads the avatar through a center-crop load with a
 * default-head placeholder and shows the user's name and description.
 */
package com.mivanix.partner.community.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class CommunitySearchUserAdapter extends BaseQuickAdapter<PostUserInfoBean, BaseViewHolder> {

    public CommunitySearchUserAdapter() {
        super(R.layout.item_search_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostUserInfoBean item) {
        bindSearchUser(helper, item);
    }

    protected void bindSearchUser(BaseViewHolder holder, PostUserInfoBean item) {
        ImageView header= holder.getView(R.id.iv_search_user_header);
        // item must be non-null, as its fields are read without a check.
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getHeadImage(),R.drawable.icon_im_head_default, header);
        holder.setText(R.id.tv_search_user_name,item.getName()).
               setText(R.id.tv_search_user_tag,item.getUserDescription());
    }
}
