/*
 * Shows a feed of community posts under a banner header and pages through them by row number.
 * initPresenter asks for the first page and the banners right away. The presenter answers through
 * the View callbacks, which replace or append adapter data and save the last post's row number in
 * lastRowNo as the cursor for the next page. A scroll listener calls onLoadMore, the refresh
 * layout calls onRefreshing, and isLoadingMore keeps at most one page request open. Handlers
 * registered on the EventBus in onCreate update follow, like, read and forward data in the loaded
 * posts and then redraw the list.
 */
package com.mivanix.partner.community.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.CommunityHomeAdapterV42;
import com.mivanix.partner.community.home.contract.CommunityHomePostContractV42;
import com.mivanix.partner.community.home.presenter.FindPostListPresenter;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.home.view.BannerView;
import com.youth.banner.listener.OnBannerListener;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class FindPostListFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, CommunityHomePostContractV42.View {

    /**
     * Holds the banner header and the loaded posts; the event handlers search and edit its getData
     * list in place.
     */
    private CommunityHomeAdapterV42 postAdapter;
    private FindPostListPresenter presenter;
    private Context mContext;
    private ImageView publishButton;
    private BannerView bannerView;

    /**
     * Row number of the last post received, which is sent as the cursor for the next page; it
     * stays -1 until a non-empty page arrives.
     */
    private long lastRowNo = -1;
    /**
     * How close to the end, in items, the last visible position may come before the next page is
     * requested.
     */
    private int loadMoreThreshold = 5;
    /**
     * True from the moment a page request is sent until a page result or a failure comes back, so
     * scrolling cannot send repeated requests.
     */
    private boolean isLoadingMore;
    /**
     * Reused by every event handler, and each one reassigns it from the adapter before reading it.
     */
    private List<PostItemBean> dataList;
    private RefreshRecycleLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by the analytics calls, the editor start and the banner jumps in the listeners
        // below.
        mContext = getActivity();
        // Registering here lets the onEventMainThread handlers receive events until onDestroy; the
        // check keeps the fragment from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    protected void initView(View view) {

        publishButton = view.findViewById(R.id.iv_publish);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Starts empty; posts arrive later through replaceData and addData in the presenter
        // callbacks.
        postAdapter = new CommunityHomeAdapterV42(getActivity(), new ArrayList<>());

        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(postAdapter);

        bannerView = new BannerView(getActivity());
        // Added as a header so the banner scrolls with the posts; getBannerListSuccess fills it
        // once banners load.
        postAdapter.addHeaderView(bannerView);

        // Load the next page once the last visible item comes close to the end while scrolling down
        refreshLayout.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentPosition = refreshLayout.getLayoutManager().findLastVisibleItemPosition();
                int adapterCount = refreshLayout.getLayoutManager().getItemCount();

                // Example: with 30 items and a threshold of 5, a downward scroll that leaves the
                // last visible position at 25 or more calls onLoadMore; upward scrolls (dy <= 0)
                // never do.
                if (currentPosition >= adapterCount - loadMoreThreshold && dy > 0) {

                    onLoadMore();
                }
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged to both analytics channels before the post editor opens.
                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_ClickPublishButton");
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPublishButton");
                CreatePostActivity.start(mContext);

            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_post_list;
    }

    @Override
    protected void initPresenter() {

        presenter = new FindPostListPresenter(getActivity());
        // Hands the presenter to the base fragment as well, then requests the first page and the
        // banners at once.
        super.presenter = presenter;
        presenter.refreshPosts();
        presenter.getBannerList();

    }


    @Override
    public void onLoadMore() {
        Logger.e("onLoadMore  isLoadingMore: " + isLoadingMore);
        // Sends lastRowNo as the cursor; later calls do nothing until getMoreHomePostListSuccess
        // or getDataFailed clears the flag.
        if (!isLoadingMore) {
            presenter.loadMorePosts(lastRowNo);
            // The branch only runs while the flag is false, so this toggle always sets it to true.
            isLoadingMore = !isLoadingMore;
        }
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh reloads the first page and the banners together.
        presenter.refreshPosts();
        presenter.getBannerList();
    }

    @Override
    public void getRefreshHomePostListSuccess(List<PostItemBean> data) {
        refreshLayout.startRefresh();
        // An empty or null first page returns early, so the posts already shown and lastRowNo stay
        // as they were.
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        // Example: if the page ends with a post whose row number is 120, the next onLoadMore sends
        // 120.
        lastRowNo = data.get(data.size() - 1).getRowNo();
        postAdapter.replaceData(data);
    }

    @Override
    public void getMoreHomePostListSuccess(List<PostItemBean> data) {
        Logger.e("onLoadMore  data size: " + data.size());

        refreshLayout.finishRefresh();
        // An empty page clears the flag but keeps lastRowNo, so the next scroll near the end asks
        // for the same cursor again.
        if (CommonUtils.isListEmpty(data)) {
            isLoadingMore = false;
            return;
        }
        lastRowNo = data.get(data.size() - 1).getRowNo();
        // New posts go after the existing ones, and the flag is cleared only after the cursor and
        // the data are updated.
        postAdapter.addData(data);
        isLoadingMore = false;
    }

    @Override
    public void getBannerListSuccess(final List<CommunityBanner> banners) {
        // With no banners the header keeps whatever it showed before.
        if (CommonUtils.isListEmpty(banners)) {
            return;
        }
        bannerView.showBanners(banners, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Acts only when the position is inside the list, the banner is non-null and it
                // has a target URL; it then logs the banner id and opens that URL through the
                // native jump router.
                if (position < banners.size() && banners.get(position) != null && !CommonUtils.isEmpty(banners.get(position).getDirectUrl())) {
                    UmengEventUtils.logAppEvent("YiChe-Community_HomePage_Branner-" + banners.get(position).getBannerid());
                    UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_Branner");
                    JumpPageUtils.nativeJump(mContext, banners.get(position).getDirectUrl());
                }

            }
        });
    }

    @Override
    public void getDataFailed() {
        // Clears the paging flag whichever request failed, so a later scroll can try again, and
        // ends the refresh state on the layout.
        isLoadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }


    /**
     * Sets the follow state on every loaded post by the given account and skips posts without user
     * info. The loop has no break because one author can have several posts, and the list is
     * redrawn once at the end.
     */
    public void onEventMainThread(UpdatePostFocused updatePostFocused) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getUserInfo() == null) {
                continue;
            }
            if (updatePostFocused.getDasAccountID() == dataList.get(i).getUserInfo().getDasAccountID()) {
                postAdapter.getData().get(i).getUserInfo().setIsFocused(updatePostFocused.getIsFocused());
            }

        }
        postAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the like state and the like count onto the first post with a matching id, then stops;
     * any later post with the same id is left unchanged.
     */
    public void onEventMainThread(UpdatePostLike updatePostLike) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (updatePostLike.getPostId() == dataList.get(i).getPostID()) {
                postAdapter.getData().get(i).setIsLiked(updatePostLike.getIsLiked());
                postAdapter.getData().get(i).setLikeCount(updatePostLike.getLikeCount());
                postAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the view count of the first post with a matching id to the read count carried by the
     * event.
     */
    public void onEventMainThread(UpdatePostRead updatePostRead) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (updatePostRead.getPostId() == dataList.get(i).getPostID()) {
                postAdapter.getData().get(i).setViewCount(updatePostRead.getReadCount());
                postAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Example: a first visible position of 2 gives true and 4 gives false; an empty list reports
     * -1 from the layout manager, which also counts as near the top.
     */
    private boolean isNearTop() {
        int position = refreshLayout.getLayoutManager().findFirstVisibleItemPosition();
        if (position <= 3) {
            return true;
        }
        return false;
    }

    /**
     * Handles only the community refresh code, and only near the top: the list jumps to position
     * 0, the refresh layout starts its refresh and the banners reload. Further down the list the
     * event is ignored so the reader keeps their place.
     */
    public void onEventMainThread(EventCenter<Message> event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_REFRESH_COMMUNITY_MINE":
                if (isNearTop()) {
                    refreshLayout.recyclerView.scrollToPosition(0);
                    refreshLayout.refreshLayout.startRefresh();
                    presenter.getBannerList();
                }
                break;

        }
    }

    public void onEventMainThread(UpdatePostPreview updatePostPreview) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // The event carries the post id as a string. It is parsed to a long, and the first
            // matching post's forward count goes up by one, for example from 7 to 8.
            if (CommonUtils.safeParseLong(updatePostPreview.getPrevPostId()) == dataList.get(i).getPostID()) {
                int forwardCount = postAdapter.getData().get(i).getForwardCount() + 1;
                postAdapter.getData().get(i).setForwardCount(forwardCount);
                postAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The leave event is logged before the base teardown, and unregistering stops the handlers
        // from reaching this fragment afterwards.
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_BackButton");
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
