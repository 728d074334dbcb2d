/*
 * Binds each PostItemBean to the single post layout by handing it to the CommunityPostView found
 * in that row. The adapter starts with no data, so rows appear only after data is given to the
 * base adapter.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.community.home.view.CommunityPostView;

public class CommunityHomeAdapter extends BaseQuickAdapter<PostItemBean, BaseViewHolder> {

    protected CommunityPostView postView;
    protected Context context;


    public CommunityHomeAdapter(Context context) {
        super(R.layout.item_community_post, null);
        this.context = context;
        postView = new CommunityPostView(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostItemBean item) {
        bindPost(helper, item);
    }

    protected void bindPost(BaseViewHolder holder, PostItemBean post) {
        if (post == null) {
            return;
        }
        // The row's own view replaces the field on each bind, so the field refers to whichever row
        // was bound last.
        postView = holder.getView(R.id.view_post_item);
        postView.setPostData(post);
    }
}
