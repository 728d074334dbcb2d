/*
 * A CommunityPostView variant for a single post's page. It records clicks with
 * PostDetailClickRecord and replaces the mention parser with a SimpleParserConverter after base
 * initialization. It also puts the forward view in detail mode, hides the reply, like and forward
 * counters, and makes openPostDetail do nothing.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.SimpleParserConverter;
import com.mivanix.partner.community.common.strategy.impl.PostDetailClickRecord;

public class CommunityPostDetailView extends CommunityPostView {
    public CommunityPostDetailView(@NonNull Context context) {
        super(context);
    }

    public CommunityPostDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initRecorder() {
        clickRecorder = new PostDetailClickRecord();
    }

    @Override
    protected void initData() {
        super.initData();
        mentionParser = new SimpleParserConverter(this);
    }

    @Override
    public void setPostData(PostItemBean post) {
        // Set before super.setPostData so that any binding of the forward view done there sees
        // MODE_DETAIL.
        forwardView.setForwardType(CommunityPostForwardView.MODE_DETAIL);
        super.setPostData(post);
        // These are hidden after the base binding, so they stay gone whatever visibility the base
        // sets.
        tvReplyCount.setVisibility(View.GONE);
        likeView.setVisibility(View.GONE);
        tvForwardCount.setVisibility(View.GONE);
    }

    @Override
    protected void openPostDetail() {
    }


}
