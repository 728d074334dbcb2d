/*
 * Binds message-category rows, showing each category's icon and name and an unread marker, with
 * taps on the row content reported through the item-child click listener.
 */
package com.mivanix.partner.community.common.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class CommunityMsgTypeAdapter extends BaseQuickAdapter<CommunityMsgTypeBean, BaseViewHolder> {

    public CommunityMsgTypeAdapter() {
        super(R.layout.item_community_msg_type,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityMsgTypeBean item) {
        bindMsgType(helper, item);
    }

    protected void bindMsgType(BaseViewHolder holder, CommunityMsgTypeBean item) {
        ImageView imgIcon = holder.getView(R.id.iv_icon);
        // With an empty icon URL no load starts, so a recycled row keeps the previous icon.
        if(!TextUtils.isEmpty(item.getTypeIcon())){
           ImageLoader.loadImage(mContext,item.getTypeIcon(),imgIcon);
        }
        // setGone shows v_msg_unread only when unReadCount is above zero and removes it from the
        // layout otherwise.
        holder.setText(R.id.tv_title,item.getTypeName()).
                 setGone(R.id.v_msg_unread,item.getUnReadCount() > 0 ? true:false).addOnClickListener(R.id.cl_content);


    }
}
