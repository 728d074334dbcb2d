/*
 * Shows a pageable list of topics and returns the one the user taps to the calling activity as its
 * result. Pages arrive through the presenter's onGetTopics callback, go through the base class's
 * onGetListData and end in appendData, which records the last item's sort value as the cursor for
 * the next loadTopics call. A cursor of -1 marks the first page: onViewCreated and onRefreshing
 * request it, isFirstPage tests for it, and it is the only case in which the two fixed group items
 * are spliced into the list.
 */
package com.mivanix.partner.community.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.adapter.TopicListAdapter;
import com.mivanix.partner.community.home.presenter.TopicListPresenter;
import com.mivanix.partner.community.message.ui.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends RefreshListFragment<HomeTopicItem> implements TopicListPresenter.View {

    public static TopicListFragment newInstance(){
        return new TopicListFragment();
    }

    private TopicListPresenter presenter;
    private List<HomeTopicItem>topics=new ArrayList<>();
    /**
     * The adapter is built around the same list object held in topics, so both fields share one
     * backing list.
     */
    private TopicListAdapter adapter=new TopicListAdapter(topics);
    private HomeTopicItem hotTopicItem,otherTopicItem;
    private Intent resultIntent=new Intent();
    /**
     * Sort value of the last real topic appended; -1 means no page has been appended since
     * creation or since the last refresh.
     */
    private int lastSort=-1;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemChildClickListener(this);
        setAdapter(adapter);
        // presenter must already be set by initPresenter at this point, or this call throws.
        presenter.loadTopics(-1);
    }

    @Override
    public boolean isFirstPage() {
        return lastSort==-1;
    }

    @Override
    protected void appendData(List<HomeTopicItem> topicItems) {
        if (topicItems.size()==0)
            return;
        if (this.lastSort==-1){
            // The cursor is read before anything is inserted, so it always comes from a loaded
            // topic and never from a group item.
            lastSort=topicItems.get(topicItems.size()-1).getSort();
            // The incoming list is modified in place. Example: eight topics a0–a7 become hot,
            // a0–a4, other, a5–a7, so the second group item lands at index 6; with five or fewer
            // topics only the first group item is added.
            if (topicItems.size()>5){
                topicItems.add(5,otherTopicItem);
            }
            topicItems.add(0,hotTopicItem);
        }else {
            lastSort=topicItems.get(topicItems.size()-1).getSort();
        }
        adapter.addData(topicItems);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.getData()==null)
        {
            finishActivity();
            return;
        }
        // position indexes the adapter data, which includes the inserted group items, so tapping
        // one of those returns that group item as the result.
        HomeTopicItem item=(HomeTopicItem)this.adapter.getData().get(position);
        UmengEventUtils.logAppEvent(UmengEventKeys.topicSelectEvent(item.getTagId()+""));
        UmengEventUtils.logUmengEvent(getContext(),"YiCheCommunity_Topic_ClickSelectTopic");
        // The chosen item goes back under EXTRA_CALL_TOPIC with RESULT_OK; the null-data branch
        // above closes the activity without setting any result.
        resultIntent.putExtra("EXTRA_CALL_TOPIC",item);
        getActivity().setResult(Activity.RESULT_OK,resultIntent);
        finishActivity();
    }

    @Override
    protected void initView(View rootView) {
        initDefaultTopics();
    }

    /**
     * Builds the two fixed group items that appendData inserts on the first page; each carries
     * only a name and type 4, and both must exist before the first page is appended.
     */
    private void initDefaultTopics() {
        hotTopicItem=new HomeTopicItem();
        hotTopicItem.setTagName("热门话题");
        hotTopicItem.setType(4);
        otherTopicItem=new HomeTopicItem();
        otherTopicItem.setTagName("其他话题");
        otherTopicItem.setType(4);
    }

    @Override
    protected void initPresenter() {
        presenter=new TopicListPresenter();
        super.presenter=presenter;
    }

    @Override
    public void onLoadMore() {
        presenter.loadTopics(lastSort);
    }

    @Override
    public void onRefreshing() {
        // Resetting the cursor makes the next appendData treat the response as a first page again
        // and re-insert the group items.
        lastSort=-1;
        presenter.loadTopics(-1);
    }

    @Override
    public void onGetTopics(List<HomeTopicItem> p) {
        super.onGetListData(p);
    }
}
