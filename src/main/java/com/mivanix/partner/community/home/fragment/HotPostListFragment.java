/*
 * Shows the hot post feed in a pull-to-refresh list and keeps it in step with post changes made
 * elsewhere in the app. Pull-to-refresh asks HotPostPresenter for the first page. Scrolling down
 * near the end asks for the next page, keyed by lastRowNo. The presenter answers through the
 * CommunityHomePostContractV42.View callbacks, which replace or append adapter data and clear
 * isLoadingMore. EventBus registration lasts from onCreate to onDestroy, and while it is active
 * the onEventMainThread handlers patch the adapter's items in place for follow, like, read and
 * forward changes.
 */
package com.mivanix.partner.community.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.CommunityHomeAdapter;
import com.mivanix.partner.community.home.contract.CommunityHomePostContractV42;
import com.mivanix.partner.community.home.presenter.HotPostPresenter;
import com.mivanix.partner.community.home.ui.CreatePostActivity;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.List;

public class HotPostListFragment extends BaseUIFragment
        implements RefreshRecycleLayout.RefreshLayoutListener
        , CommunityHomePostContractV42.View {
    /**
     * Set to the host activity in onCreate; the publish click handler and onDestroy use it for
     * analytics and for starting CreatePostActivity.
     */
    private Context mContext;
    /**
     * 刷新view
     */
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    /**
     * 发布按钮
     */
    @BindView(R.id.iv_publish)
    ImageView publishButton;

    /**
     * 适配器
     */
    private CommunityHomeAdapter postAdapter;
    /**
     * 数据
     */
    private List<PostItemBean> dataList;

    /**
     * Holds the same object as the inherited presenter field, typed so refreshPosts and
     * loadMorePosts can be called directly.
     */
    private HotPostPresenter hotPostPresenter;

    /**
     * Paging cursor. It stays -1 until a non-empty page arrives, then holds the row number of the
     * last item of the latest non-empty page. For example, a page ending with row 40 makes the
     * next load-more request pass 40.
     */
    private long lastRowNo = -1;

    /**
     * Blocks duplicate load-more requests while one is pending. onLoadMore sets it, and
     * getMoreHomePostListSuccess or getDataFailed clears it; a refresh result leaves it unchanged.
     */
    private boolean isLoadingMore;

    /**
     * Count of trailing items that triggers loading. With 20 items loaded, any last visible
     * position from 15 to 19 qualifies.
     */
    private int loadMoreThreshold = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The check keeps the fragment from being registered a second time with the default
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_post_list;
    }

    @Override
    protected void initView(View view) {
        postAdapter = new CommunityHomeAdapter(getActivity());
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(postAdapter);
        refreshLayout.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, and only for downward movement (dy > 0), so one
                // fling can call onLoadMore many times; isLoadingMore turns the repeats into
                // no-ops.
                if (refreshLayout.getLayoutManager().findLastVisibleItemPosition() >= refreshLayout.getLayoutManager().getItemCount() - loadMoreThreshold && dy > 0) {
                    onLoadMore();
                }
            }
        });

        // Logs the click to both analytics channels before opening the post editor.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_ClickPublishButton");
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPublishButton");
                CreatePostActivity.start(mContext);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // The presenter is given the activity, not the fragment context.
        hotPostPresenter = new HotPostPresenter(getActivity());
        presenter = hotPostPresenter;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The request goes out only when none is pending. Because this branch runs only while the
        // flag is false, the negation below always sets it to true.
        if (!isLoadingMore) {
            hotPostPresenter.loadMorePosts(lastRowNo);
            isLoadingMore = !isLoadingMore;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshing() {
        // lastRowNo is not reset here; getRefreshHomePostListSuccess overwrites it only when the
        // first page is non-empty.
        hotPostPresenter.refreshPosts();
    }

    @Override
    public void getBannerListSuccess(List<CommunityBanner> data) {

    }

    @Override
    public void getRefreshHomePostListSuccess(List<PostItemBean> data) {
        refreshLayout.startRefresh();
        // An empty first page returns early, so the adapter keeps its old items and lastRowNo
        // keeps its old value.
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        // The new cursor is taken from the last item, so the next load-more request continues
        // after it.
        lastRowNo = data.get(data.size() - 1).getRowNo();
        postAdapter.replaceData(data);
    }

    @Override
    public void getMoreHomePostListSuccess(List<PostItemBean> data) {
        Logger.e("onLoadMore  data size: " + data.size());
        // On an empty page the flag is cleared and the cursor is kept, so a later downward scroll
        // requests the same position again.
        refreshLayout.finishRefresh();
        if (CommonUtils.isListEmpty(data)) {
            isLoadingMore = false;
            return;
        }
        lastRowNo = data.get(data.size() - 1).getRowNo();
        // addData appends after the existing items, while the refresh path uses replaceData.
        postAdapter.addData(data);

        isLoadingMore = false;
    }

    @Override
    public void getDataFailed() {
        Logger.e("onLoadMore getDataFailed!");
        // This callback serves both refresh and load-more failures, so it clears the load-more
        // flag and then calls startRefresh followed by finishRefresh on the layout.
        isLoadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }


    public void onEventMainThread(EventCenter<Message> eventCenter) {

    }


    /**
     * 修改关注状态
     */
    public void onEventMainThread(UpdatePostFocused event) {
        // Every post whose author account id matches is updated, so several posts by one user all
        // change. A single notifyDataSetChanged runs after the loop, and only when the list is
        // non-empty.
        dataList = postAdapter.getData();
        if (!CommonUtils.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUserInfo() != null
                        && event.getDasAccountID() == dataList.get(i).getUserInfo().getDasAccountID()) {
                    postAdapter.getData().get(i).getUserInfo().setIsFocused(event.getIsFocused());
                }
            }
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改赞
     */
    public void onEventMainThread(UpdatePostLike event) {
        dataList = postAdapter.getData();
        if (!CommonUtils.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                // The loop checks every item, and each matching post copies its like state and
                // like count from the event and triggers a full list redraw.
                if (event.getPostId() == dataList.get(i).getPostID()) {
                    postAdapter.getData().get(i).setIsLiked(event.getIsLiked());
                    postAdapter.getData().get(i).setLikeCount(event.getLikeCount());
                    postAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 修改阅读
     */
    public void onEventMainThread(UpdatePostRead event) {
        dataList = postAdapter.getData();
        if (!CommonUtils.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (event.getPostId() == dataList.get(i).getPostID()) {
                    // The read count is copied from the event as a value; it is not incremented.
                    postAdapter.getData().get(i).setViewCount(event.getReadCount());
                    postAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 修改转发
     */
    public void onEventMainThread(UpdatePostPreview event) {
        dataList = postAdapter.getData();
        if (!CommonUtils.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                // The event's post id is a string parsed with safeParseLong. Only the first match
                // is updated: its forward count grows by one, for example 3 becomes 4, and the
                // handler returns at once.
                if (CommonUtils.safeParseLong(event.getPrevPostId()) == dataList.get(i).getPostID()) {
                    int curForwardCount = postAdapter.getData().get(i).getForwardCount();
                    int newForwardCount = curForwardCount + 1;
                    postAdapter.getData().get(i).setForwardCount(newForwardCount);
                    postAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 是否处于列表顶部附近
    private boolean isAtTop() {
        // True when the first visible adapter position is 0 or 1.
        return refreshLayout.getLayoutManager().findFirstVisibleItemPosition() <= 1;
    }

    @Override
    public void onDestroy() {
        // The analytics event is logged before teardown. Unregistering after super.onDestroy stops
        // EventBus from delivering further updates to this fragment.
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_BackButton");
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
