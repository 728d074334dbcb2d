/*
 * Shows the community home feed. It is a pull-to-refresh post list with a banner and a hot-topic
 * grid as header views, plus a publish button and title-bar shortcuts. Scrolling near the end
 * pages in more posts from HomePostListPresenter, using the ID of the last loaded post as a
 * cursor. The isLoadingMore flag keeps a new page request from starting while one is pending.
 * Presenter callbacks replace or append adapter data and end the refresh. EventBus handlers,
 * registered in onCreate and unregistered in onDestroy, patch like and follow state in the posts
 * already shown and can reload the headers.
 */
package com.mivanix.partner.community.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.titlebar.CommunityTitle;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.CommunityHomeAdapter;
import com.mivanix.partner.community.home.adapter.TopicListAdapter;
import com.mivanix.partner.community.home.contract.CommunityHomePostContract;
import com.mivanix.partner.community.home.presenter.HomePostListPresenter;
import com.mivanix.partner.community.home.view.BannerView;
import com.mivanix.partner.community.home.view.TopicView;
import com.mivanix.partner.community.message.ui.CommunityMessageActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.youth.banner.listener.OnBannerListener;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommunityHomeFragment extends BaseUIFragment
        implements RefreshRecycleLayout.RefreshLayoutListener, CommunityHomePostContract.View {
    private CommunityTitle titleBar;
    private ImageView publishButton;
    private RefreshRecycleLayout refreshLayout;
    private HomePostListPresenter presenter;
    private CommunityHomeAdapter postAdapter;
    private TopicListAdapter topicAdapter;
    /**
     * Paging cursor: the ID of the last post shown, -1 until a page has arrived, passed to
     * loadMorePosts.
     */
    private long lastPostId = -1;
    private boolean isLoadingMore;
    /**
     * How many items before the end of the list a downward scroll starts loading the next page.
     */
    private int loadMoreOffset = 5;
    private Context mContext;
    /**
     * Scratch reference to the adapter's list, reassigned in each event handler.
     */
    private List<PostItemBean> dataList;

    private BannerView bannerView;
    private TopicView topicView;

    /**
     * Topic data for the grid; each entry's span size decides how many cells it takes.
     */
    private List<HomeTopicItem> topicItems;

    public static CommunityHomeFragment newInstance() {
        CommunityHomeFragment fragment = new CommunityHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        // The guard stops a second onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(View rootView) {

        titleBar = rootView.findViewById(R.id.community_title);
        publishButton = rootView.findViewById(R.id.iv_publish);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        postAdapter = new CommunityHomeAdapter(getActivity());
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(postAdapter);


        bannerView = new BannerView(getActivity());
        topicView = new TopicView(getActivity());

        // With HORIZONTAL orientation the span count sets the number of rows, so topics form two
        // rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        topicView.recyclerView.setLayoutManager(layoutManager);


        // The banner is added before the topic view, so it sits above it in the header area.
        postAdapter.addHeaderView(bannerView);
        postAdapter.addHeaderView(topicView);

        refreshLayout.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = refreshLayout.getLayoutManager().findLastVisibleItemPosition();
                // Example: with 30 items and an offset of 5, a downward scroll showing position 25
                // or later calls onLoadMore. The dy > 0 check ignores upward scrolls and layout
                // passes with no movement.
                if (lastVisibleItemPosition >= refreshLayout.getLayoutManager().getItemCount() - loadMoreOffset && dy > 0) {
                    onLoadMore();
                }
            }
        });


        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_ClickPublishButton");
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPublishButton");
                CreatePostActivity.start(mContext);
            }
        });

        titleBar.setOnTitleClickListener(mineClickListener, messageClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePostListPresenter(getActivity());
        // Also assigned to the inherited field, so the base fragment works with the same instance.
        super.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        Logger.e("onLoadMore  isLoadingMore: " + isLoadingMore);
        if (!isLoadingMore) {
            presenter.loadMorePosts(lastPostId);
            // The flag is set after the request is started. It is cleared in getDataFailed,
            // or in getMoreHomePostListSuccess.
            isLoadingMore = !isLoadingMore;
        }
    }

    @Override
    public void onRefreshing() {
        //下拉刷新出发 调用
        presenter.refreshPosts();
        // A refresh issues three separate requests, and each result arrives through its own
        // callback.
        presenter.getBannerList();
        presenter.getHomeTopicList();
    }

    @Override
    public void getHomePostListSuccess(long lastId, List<PostItemBean> data) {
        refreshLayout.startRefresh();
        // finishRefresh runs before the empty check, so an empty response still ends the refresh.
        refreshLayout.finishRefresh();

        if (CommonUtils.isListEmpty(data)) {
            return;
        }

        // The last item's ID becomes the cursor for the next loadMorePosts call.
        lastPostId = data.get(data.size() - 1).getPostID();

        // A lastId of -1 marks the first page, which replaces the list; any other value appends.
        if (lastId == -1) {
            postAdapter.replaceData(data);
        } else {
            postAdapter.addData(data);
        }
    }

    @Override
    public void getRefreshHomePostListSuccess(List<PostItemBean> data) {
        // Unlike the other success callbacks, this one only calls startRefresh; an empty result
        // leaves the old posts in place.
        refreshLayout.startRefresh();
        if (CommonUtils.isListEmpty(data)) {
            return;
        }

        lastPostId = data.get(data.size() - 1).getPostID();

        postAdapter.replaceData(data);
    }

    @Override
    public void getMoreHomePostListSuccess(List<PostItemBean> data) {
        //加载更多成功后的回调  isLoadingMore
        Logger.e("onLoadMore  data size: " + data.size());
        refreshLayout.finishRefresh();
        // isLoadingMore is reset before an empty page returns, so later load-more calls can run.
        isLoadingMore = false;
        if (CommonUtils.isListEmpty(data)) {
            return;
        }

        lastPostId = data.get(data.size() - 1).getPostID();

        postAdapter.addData(data);
    }

    @Override
    public void getDataFailed() {
        Logger.e("onLoadMore getDataFailed!");
        // Clears the paging flag so a failed page can be requested again on the next scroll.
        isLoadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getHomeTopicListSuccess(HomeTopic model) {
        if (model == null) {
            return;
        }

        // A fresh adapter is built on each non-null response, starting from an empty list that is
        // filled below.
        topicItems = new ArrayList<>();
        topicAdapter = new TopicListAdapter(mContext, topicItems);
        topicAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Reads the field at call time; by then it refers to the model's list, whose order
                // matches the items added to the adapter.
                return topicItems.get(i).getSpanSize();
            }
        });

        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isListEmpty(adapter.getData())) {
                    return;
                }

                HomeTopicItem item = (HomeTopicItem) adapter.getData().get(position);

                // Type 3 is the extra entry appended below; it opens the full topic list instead
                // of one topic's posts.
                if (item.getType() == 3) {
                    //跳转到 TopicListActivity
                    TopicListActivity.start(mContext);
                } else {
                    //跳转到 TopicPostListActivity
                    TopicPostListActivity.startWithTopicId(mContext, item.getTagId());
                }

                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_HotTopic" + item.getTagId());
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_HotTopic");
            }
        });

        topicView.setAdapter(topicAdapter);
        // The field now points at the model's own list, so the append below also changes the
        // model's data.
        topicItems = model.getDataList();

        if (CommonUtils.isListEmpty(topicItems)) {
            return;
        }

        topicView.show();

        //显示全部
        if (model.getIsShowAll() == 0) {
            topicAdapter.addData(topicItems);
        } else {

            HomeTopicItem homeTopicItem = new HomeTopicItem();
            homeTopicItem.setType(3);

            topicItems.add(homeTopicItem);

            topicAdapter.addData(topicItems);
        }
        topicAdapter.notifyDataSetChanged();


    }

    @Override
    public void getBannerListSuccess(List<CommunityBanner> banners) {
        // An empty banner list leaves the current banner as it is.
        if (CommonUtils.isListEmpty(banners)) {
            return;
        } else {

            bannerView.showBanners(banners, new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // Position, entry and URL are checked before use, so a banner without a
                    // DirectUrl ignores clicks and logs nothing.
                    if (position < banners.size() && banners.get(position) != null &&
                            !CommonUtils.isEmpty(banners.get(position).getDirectUrl())) {
                        UmengEventUtils.logAppEvent("YiChe-Community_HomePage_Branner-" + banners.get(position).getBannerid());
                        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_Branner");

                        JumpPageUtils.nativeJump(mContext, banners.get(position).getDirectUrl());
                    }
                }
            });

        }
    }

    public void onEventMainThread(UpdatePostFocused event) {
        // Every post by the account whose follow state changed is updated, and the list is redrawn
        // once at the end.
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            // Posts without user info are skipped.
            if (dataList.get(i).getUserInfo() != null
                    && event.getDasAccountID() == dataList.get(i).getUserInfo().getDasAccountID()) {
                postAdapter.getData().get(i).getUserInfo().setIsFocused(event.getIsFocused());
            }
        }

        postAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(UpdatePostLike event) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            // Matches by post ID, and each match redraws the whole list.
            if (event.getPostId() == dataList.get(i).getPostID()) {
                postAdapter.getData().get(i).setIsLiked(event.getIsLiked());
                postAdapter.getData().get(i).setLikeCount(event.getLikeCount());
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    View.OnClickListener mineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengEventUtils.logUmengEvent(getActivity(), "Tab_CommunitClickPersion");
            // Opens the profile of the currently signed-in user.
            CommunityMineActivity.callActivity(getActivity(),
                    UserManager.getUserid());
        }
    };

    View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengEventUtils.logUmengEvent(getActivity(), "Tab_CommunitClickMessage");
            CommunityMessageActivity.launch(getActivity());
        }
    };

    private boolean isAtTop() {
        int lastVisibleItemPosition = refreshLayout.getLayoutManager().findFirstVisibleItemPosition();
        // Counts as at the top while the first visible item is at position 0 or 1.
        return lastVisibleItemPosition <= 1;
    }

    public void onEventMainThread(EventCenter<Message> event) {
        switch (event.getEventCode()) {
            // Acts only when the list is already near the top: it scrolls to 0, starts the refresh
            // and reloads the banner and topics, but does not call refreshPosts itself.
            case "EVENT_FOR_REFRESH_COMMUNITY_MINE":
                if (isAtTop()) {
                    refreshLayout.recyclerView.scrollToPosition(0);
                    refreshLayout.refreshLayout.startRefresh();
                    presenter.getBannerList();
                    presenter.getHomeTopicList();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_BackButton");

        // Unregisters after super.onDestroy; the guard skips instances that are not registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
