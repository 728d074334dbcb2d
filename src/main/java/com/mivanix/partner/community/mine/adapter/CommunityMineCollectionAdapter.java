/*
 * Binds a user's collected posts into a list, filling each row's post view from one PostItemBean;
 * a tag click shows a toast with the tag text.
 */
package com.mivanix.partner.community.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.view.CommunityPostCollectionView;

public class CommunityMineCollectionAdapter extends BaseQuickAdapter<PostItemBean, BaseViewHolder> implements TagClickListener {

    /**
     * Holds the post view of the most recently bound row; the first bind replaces the instance the
     * constructor made.
     */
    private CommunityPostCollectionView postView;

    @Override
    protected void convert(BaseViewHolder helper, PostItemBean item) {
        convertPost(helper, item);
    }

    public CommunityMineCollectionAdapter(Context context) {
        // Rows use the collection item layout, and no initial list is passed; data is supplied
        // later.
        super(R.layout.item_community_post_mine_collection, null);
        postView = new CommunityPostCollectionView(context);
    }

    protected void convertPost(BaseViewHolder helper, PostItemBean postItemData) {
        // Null items are skipped, and the row's view is left as it was.
        if (postItemData == null) {
            return;
        }

        postView = helper.getView(R.id.view_post_item);
        postView.setPostData(postItemData);
    }

    @Override
    public void onClickTag(MentionTag tag, View v) {
        CommonUtils.showH5Toast(tag.toString());
    }

}
