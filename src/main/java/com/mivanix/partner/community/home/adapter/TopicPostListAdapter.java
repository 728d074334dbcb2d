/*
 * Binds each PostItemBean row by handing it to the CommunityTopicPostView inside the row layout,
 * which does the per-post rendering through setPostData. Rows start empty because the constructor
 * passes no data.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.community.home.view.CommunityTopicPostView;

/**
 * 话题下的均列表的帖子列表adapter
 */

public class TopicPostListAdapter extends BaseQuickAdapter<PostItemBean,BaseViewHolder> {

    protected Context context;
    protected CommunityTopicPostView postView;

    public TopicPostListAdapter(Context context) {
        super(R.layout.item_community_topic_post, null);
        this.context = context;
        // bindPost replaces this on every bind with the row's own view, so afterwards the field
        // points at the most recently bound row's view, not at this instance.
        postView = new CommunityTopicPostView(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostItemBean item) {
        bindPost(helper, item);
    }

    protected void bindPost(final BaseViewHolder helper, final PostItemBean item) {
        if (item == null) {
            return;
        }
        postView = helper.getView(R.id.view_post_item);
        postView.setPostData(item);
    }
}
