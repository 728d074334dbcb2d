/*
 * Binds PostItemBean rows to the CommunityPostMineView inside each row and passes along the isMine
 * flag fixed at construction. Every row is therefore drawn in the same owner mode. As a
 * TagClickListener, the adapter shows a tapped tag's text as a toast.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.view.CommunityPostMineView;

public class CommunityMineAdapter extends BaseQuickAdapter<PostItemBean, BaseViewHolder> implements TagClickListener {


    private CommunityPostMineView postView;
    /**
     * Set once in the constructor and passed unchanged to every bound row.
     */
    private boolean isMine;

    public CommunityMineAdapter(Context context, boolean isMine) {
        super(R.layout.item_community_post_mine, null);
        postView = new CommunityPostMineView(context);
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostItemBean item) {
        bindPost(helper, item);
    }

    protected void bindPost(BaseViewHolder holder, PostItemBean post) {
        if (post == null) {
            return;
        }
        postView = holder.getView(R.id.view_post_item);
        postView.setMinePostData(post, isMine);
    }

    @Override
    public void onClickTag(MentionTag tag, View view) {
        // The toast text is whatever MentionTag's toString returns.
        CommonUtils.showH5Toast(tag.toString());
    }
}
