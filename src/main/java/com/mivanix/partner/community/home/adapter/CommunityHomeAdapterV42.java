/*
 * Drives a mixed feed in which each PostItemBean's item type picks the row layout. Type 0 shows a
 * post through CommunityPostView, and type 2 shows a horizontal strip of topics. Types 1, 3 and 4
 * use one layout that bindItem leaves untouched. Tapping a topic opens that topic's post list and
 * logs two analytics events. The recyclerView, layoutManager and topicAdapter fields are
 * overwritten on every type-2 bind, so they refer only to the last bound topic row.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.TopicInfo;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.home.ui.TopicPostListActivity;
import com.mivanix.partner.community.home.view.CommunityPostView;

import java.util.List;

public class CommunityHomeAdapterV42 extends BaseMultiItemQuickAdapter<PostItemBean, BaseViewHolder> {

    protected CommunityPostView postView;
    protected RecyclerView recyclerView;
    protected Context context;
    private CommunityTopicListAdapter topicAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void convert(BaseViewHolder helper, PostItemBean item) {
        bindItem(helper, item);
    }

    public CommunityHomeAdapterV42(Context context, List data) {
        super(data);
        this.context = context;
        postView = new CommunityPostView(context);
        // A registered type gets data only if bindItem has a case for it, and only 0 and 2 do.
        addItemType(0, R.layout.item_community_post);
        addItemType(1, R.layout.item_community_topic_void);
        addItemType(2, R.layout.item_community_topic_list);
        addItemType(3, R.layout.item_community_topic_void);
        addItemType(4, R.layout.item_community_topic_void);
        // Initial topic adapter and layout manager; each type-2 bind gives that row's
        // RecyclerView its own instances.
        topicAdapter = new CommunityTopicListAdapter(this.context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    protected void bindItem(BaseViewHolder holder, PostItemBean post) {
        if (post == null) {
            return;
        }
        // A view type with no case falls through the switch and keeps its layout exactly as
        // inflated.
        int type = holder.getItemViewType();
        switch (type) {
            case 0:
                postView = holder.getView(R.id.view_post_item);
                postView.setPostData(post);
                break;

            case 2:
                recyclerView = holder.getView(R.id.rv_topic);
                // A fresh layout manager is needed on each bind because a LinearLayoutManager can
                // be attached to only one RecyclerView at a time. Sharing one across recycled
                // topic rows would throw.
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // A new adapter per bind gives each row its own topic data and its own click
                // listener.
                topicAdapter = new CommunityTopicListAdapter(this.context);
                topicAdapter.setNewData(post.getTopicInfos());
                recyclerView.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TopicInfo topic = (TopicInfo) adapter.getData().get(position);
                        // The topic id goes through string conversion and is parsed back to an
                        // int. This call uses the base adapter's mContext, while the analytics
                        // calls below use the constructor's context.
                        TopicPostListActivity.startWithTopicId(mContext, Integer.parseInt(topic.getTopicId() + ""));
                        //友盟统计
                        UmengEventUtils.logUmengEvent(context, "YiChe-Community_HomePage_HotTopic");
                        UmengEventUtils.logAppEvent(UmengEventKeys.eCoinsActionButtonEventAlt(topic.getTopicId() + ""));
                    }
                });
                break;
        }
    }
}
