/*
 * Binds follower or following rows: avatar, name, description and a follow button whose background
 * reflects isFocused, hidden on the row of the logged-in user. Taps on the button, the avatar and
 * the name reach the host through the item-child click listener.
 */
package com.mivanix.partner.community.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    private int type = 0;
    public FansListAdapter(int type,@Nullable List<FansBean> data) {
        super(R.layout.item_mine_fans, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        bindFans(helper, item);
    }

    protected void bindFans(BaseViewHolder holder, FansBean item) {
        if(item == null){
            return;
        }
        // The logged-in id is parsed to int so it can be compared with the row's account id;
        // setVisible makes the button invisible on a match but keeps its space.
        int userId = CommonUtils.parseInt(UserManager.getUserid());

        PostUserInfoBean userInfo = item.getUserInfo();
        if(userInfo != null){
            ImageView header = holder.getView(R.id.iv_header);
            ImageLoader.loadCenterCropWithPlaceholder(mContext,userInfo.getHeadImage(),R.drawable.icon_im_head_default,header);
            holder.setText(R.id.tv_name, userInfo.getName());
            holder.setText(R.id.tv_tag, userInfo.getUserDescription());

            holder.setVisible(R.id.btn_attantion,userId != userInfo.getDasAccountID());

                // isFocused 1 gives the focused background; any other value gives the unfocused
                // one.
                holder.setBackgroundRes(R.id.btn_attantion, userInfo.getIsFocused() == 1 ? R.drawable.post_focused_click :R.drawable.post_unfocused);

        }

        holder.addOnClickListener(R.id.btn_attantion);
        holder.addOnClickListener(R.id.iv_header);
        holder.addOnClickListener(R.id.tv_name);

    }

    public void setType(int type){
        this.type = type;
    }

}
