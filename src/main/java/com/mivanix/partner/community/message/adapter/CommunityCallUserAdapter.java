/*
 * Renders the list for choosing users to @-mention as sections: header rows show a title from the
 * wrapper's header field, and ordinary rows show a user's name, description and avatar from the
 * wrapped bean. The section base adapter decides for each row whether to call convertHead or
 * convert, and each one delegates to an overridable helper, so a subclass can change one row kind
 * without touching the other.
 */
package com.mivanix.partner.community.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 类描述：选择@用户界面 adapter
 */
public class CommunityCallUserAdapter  extends BaseSectionQuickAdapter<CommunityCallUserWrapBean, BaseViewHolder> {

    public CommunityCallUserAdapter() {
        // Item layout comes first and header layout second; the null initial data means rows
        // appear only after a list is handed to the adapter.
        super(R.layout.item_community_call_user, R.layout.item_community_call_user_head, null);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CommunityCallUserWrapBean item) {
        setHeaderTitle(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityCallUserWrapBean item) {
        bindItem(helper, item);
    }


    /**
     * 设置header title
     */
    protected void setHeaderTitle(BaseViewHolder helper, CommunityCallUserWrapBean item) {
        helper.setText(R.id.tv_call_user_title, item.header);
    }


    /**
     * 绑定@用户item：名称、描述和头像
     */
    protected void bindItem(BaseViewHolder helper, CommunityCallUserWrapBean item) {
        // Content rows carry their user in t; name, description and avatar are all read through
        // getUserInfo, so it must not be null here.
        CommunityCallUserTempBean bean = item.t;
        helper.setText(R.id.tv_name, bean.getUserInfo().getName())
                .setText(R.id.tv_tag, bean.getUserInfo().getUserDescription());

        // The default customer image stands in until the avatar loads, and it stays if the avatar
        // cannot be loaded.
        ImageLoader.loadCenterCropWithPlaceholder(mContext, bean.getUserInfo().getHeadImage(),
                R.drawable.customer_default_img, (ImageView) helper.getView(R.id.iv_header));

    }


}
