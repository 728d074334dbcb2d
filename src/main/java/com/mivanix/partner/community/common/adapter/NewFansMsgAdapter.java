/*
 * Binds new-follower notices: the follower's avatar and name, an optional description, a follow
 * button, and a line made of the relative time plus a fixed followed-you suffix. Whether the
 * button looks followed comes from isFocusedUser. That method checks the server flag first and
 * then the focused map from CommunityCache.
 */
package com.mivanix.partner.community.common.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.community.common.CommunityCache;

import java.util.List;

public class NewFansMsgAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    public NewFansMsgAdapter(@Nullable List<FansBean> data) {
        super(R.layout.item_community_new_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        bindNewFans(helper, item);
    }

    protected void bindNewFans(BaseViewHolder baseViewHolder, FansBean item) {
        if(item == null){
            return;
        }
        PostUserInfoBean userInfoBean = item.getUserInfo();
        if(userInfoBean != null){
            ImageView header = baseViewHolder.getView(R.id.iv_header);
            ImageLoader.loadCenterCropWithPlaceholder(mContext,userInfoBean.getHeadImage(),R.drawable.icon_im_head_default,header);
            baseViewHolder.setText(R.id.tv_name, userInfoBean.getName());
            // An empty description makes the divider and the description invisible rather than
            // gone, so they keep their space in the layout; both branches run because rows are
            // recycled.
            if(!TextUtils.isEmpty(userInfoBean.getUserDescription())){
                baseViewHolder.setVisible(R.id.view_divider, true);
                baseViewHolder.setVisible(R.id.tv_name_deputy, true);
                baseViewHolder.setText(R.id.tv_name_deputy, userInfoBean.getUserDescription());
            }else{
                baseViewHolder.setVisible(R.id.view_divider, false);
                baseViewHolder.setVisible(R.id.tv_name_deputy, false);
            }

            baseViewHolder.setBackgroundRes(R.id.btn_attantion,isFocusedUser(mContext,userInfoBean.getDasAccountID(),userInfoBean.getIsFocused()) ? R.drawable.post_focused :R.drawable.post_unfocused);
        }
        // This line is set outside the userInfo check, so every non-null item gets the time line.
        String time = DateUtils.getTimeAgoDescription(item.getCreateTime());
        baseViewHolder.setText(R.id.tv_tag, time + "·关注了你");

        baseViewHolder.addOnClickListener(R.id.btn_attantion);
        baseViewHolder.addOnClickListener(R.id.iv_header);
        baseViewHolder.addOnClickListener(R.id.ll_name);
    }

    /**
     * followStatus 1 returns true without touching the cache; otherwise the int id is boxed to
     * Integer and looked up as a key of CommunityCache's focused map.
     */
    private boolean isFocusedUser(Context mContext, int userId, int followStatus) {
        if(followStatus == 1){
            return true;
        }else{
            return CommunityCache.getInstance().getFocusedMap().containsKey(userId);
        }
    }
}
