/*
 * Binds each like entry to the row's user view and a relative time for when the like was made. The
 * user view is given its own analytics name for head taps.
 */
package com.mivanix.partner.community.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.community.home.view.CommunityPostUserView;

public class CommunityPostLikeAdapter extends BaseQuickAdapter<PostLikeUser, BaseViewHolder> {

    public CommunityPostLikeAdapter() {
        super(R.layout.item_community_post_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostLikeUser item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder holder, PostLikeUser item) {

        CommunityPostUserView userView = holder.getView(R.id.userview);
        // The analytics name is set before the user info is bound, the same order the comment
        // adapter uses.
        userView.setUmengStaticName("YiChe-Community_PostDetailedFabulousList_ClickHeadButton");
        userView.setPostUserInfo(item.getUserInfo());
        holder.setText(R.id.tv_date, DateUtils.getTimeAgoDescription(item.getCreateTime()));
    }
}
