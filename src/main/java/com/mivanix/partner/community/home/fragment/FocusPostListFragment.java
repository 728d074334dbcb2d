/*
 * Shows posts from followed accounts, pages through them by row number and shows an empty-state
 * hint when there are none. initPresenter only creates the presenter, and posts arrive when a
 * refresh runs. Each non-empty first page stores the newest post id for the current user in shared
 * preferences. Page requests are gated by the scroll listener and the isLoadingMore flag, and
 * EventBus handlers update follow, like, read and forward data in the loaded posts.
 * FocusPostListFragment_ViewBinding assigns the two @BindView fields.
 */
package com.mivanix.partner.community.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.NoticeFocusPostShow;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.CommunityHomeAdapter;
import com.mivanix.partner.community.home.contract.CommunityHomePostContractV42;
import com.mivanix.partner.community.home.presenter.FocusPostListPresenter;
import com.mivanix.partner.community.home.ui.CreatePostActivity;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.List;

public class FocusPostListFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, CommunityHomePostContractV42.View {

    private CommunityHomeAdapter postAdapter;
    private FocusPostListPresenter presenter;
    private Context mContext;
    /**
     * Package-private rather than private because the binding class in this package assigns it
     * directly.
     */
    @BindView(R.id.iv_publish)
    ImageView publishButton;


    /**
     * Cursor for the next page: the last loaded post's row number, reset to -1 whenever a refresh
     * returns no posts.
     */
    private long lastRowNo = -1;
    private int loadMoreThreshold = 5;
    /**
     * Set while a page request is pending and cleared by either page callback or by getDataFailed.
     */
    private boolean isLoadingMore;
    private List<PostItemBean> dataList;
    private View emptyView;
    private TextView emptyHintText;
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Registering here lets the onEventMainThread handlers below receive events until
        // onDestroy removes the fragment.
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

        // Uses the adapter without a banner header, and the empty view set further down is handed
        // to it.
        postAdapter = new CommunityHomeAdapter(getActivity());

        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(postAdapter);


        // Load the next page once the last visible item comes close to the end while scrolling down
        refreshLayout.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentPosition = refreshLayout.getLayoutManager().findLastVisibleItemPosition();
                int adapterCount = refreshLayout.getLayoutManager().getItemCount();

                // Example: with 12 items and a threshold of 5, a downward scroll that leaves the
                // last visible position at 7 or more requests the next page.
                if (currentPosition >= adapterCount - loadMoreThreshold && dy > 0) {

                    onLoadMore();
                }
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logAppEvent("YiChe-Community_HomePage_ClickPublishButton");
                UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPublishButton");
                CreatePostActivity.start(mContext);

            }
        });
        // Inflated without a parent and given to the adapter as its empty view, with the hint text
        // set directly in code.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_post_4_2, null, false);
        emptyHintText = emptyView.findViewById(R.id.empty_post_tv_hint);
        emptyHintText.setText("暂无帖子\n伙伴喊你发帖、关注、当网红了");
        postAdapter.setEmptyView(emptyView);

    }

    @Override
    protected void initPresenter() {


        // Only creates the presenter and shares it with the base fragment; no posts are requested
        // here.
        presenter = new FocusPostListPresenter(getActivity());
        super.presenter = presenter;

    }

    @Override
    public void onLoadMore() {
        // Sends the cursor once and sets the flag; further calls do nothing until a page callback
        // or a failure clears it.
        if (!isLoadingMore) {
            presenter.loadMorePosts(lastRowNo);
            isLoadingMore = !isLoadingMore;
        }
    }

    @Override
    public void onRefreshing() {
        // Refresh reloads only posts, because this list shows no banners.
        presenter.refreshPosts();
    }

    @Override
    public void getRefreshHomePostListSuccess(List<PostItemBean> data) {
        refreshLayout.startRefresh();
        // Data is replaced even when it is empty, so an empty refresh clears the posts shown
        // before.
        postAdapter.replaceData(data);
        if (CommonUtils.isListEmpty(data)) {
            // With no posts the cursor goes back to -1, the same value it had before any load.
            lastRowNo = -1;
        } else {
            Logger.e("切换到关注，新的ID" + data.get(0).getPostID() + "  内容： " + data.get(0).getContent());
            // Remember the newest followed post for the current user
            SpHelper.getInstance().put(UserManager.getUserid() + "_focus_post_id", data.get(0).getPostID());
            // The cursor takes the last post's row number, while the stored id comes from the
            // first post.
            lastRowNo = data.get(data.size() - 1).getRowNo();
        }


    }

    @Override
    public void getMoreHomePostListSuccess(List<PostItemBean> data) {
        Logger.e("onLoadMore  data size: " + data.size());

        refreshLayout.finishRefresh();
        // An empty page leaves the list and the cursor unchanged and only clears the loading flag.
        if (CommonUtils.isListEmpty(data)) {
            isLoadingMore = false;
            return;
        }
        lastRowNo = data.get(data.size() - 1).getRowNo();
        postAdapter.addData(data);
        isLoadingMore = false;
    }

    @Override
    public void getDataFailed() {
        Logger.e("onLoadMore getDataFailed!");
        // Clearing the flag lets the next scroll near the end retry with the same cursor.
        isLoadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }


    /**
     * Updates the follow state on every post by the given account. The null check comes first in
     * the condition, so posts without user info are skipped before their account id is read.
     */
    public void onEventMainThread(UpdatePostFocused updatePostFocused) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getUserInfo() != null
                    && updatePostFocused.getDasAccountID() == dataList.get(i).getUserInfo().getDasAccountID()) {
                postAdapter.getData().get(i).getUserInfo().setIsFocused(updatePostFocused.getIsFocused());
            }

        }
        postAdapter.notifyDataSetChanged();
    }

    /**
     * This loop has no break, so every post with the matching id is updated and the list is
     * redrawn after each match.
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
            }
        }
    }

    /**
     * Every post with the matching id gets the read count from the event, and the list is redrawn
     * after each match.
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
            }
        }
    }

    /**
     * Receives EventCenter messages but takes no action for any event code.
     */
    public void onEventMainThread(EventCenter<Message> event) {

    }

    public void onEventMainThread(UpdatePostPreview updatePostPreview) {
        dataList = postAdapter.getData();
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Parses the string id, adds one to the first matching post's forward count and stops.
            if (CommonUtils.safeParseLong(updatePostPreview.getPrevPostId()) == dataList.get(i).getPostID()) {
                int forwardCount = postAdapter.getData().get(i).getForwardCount() + 1;
                postAdapter.getData().get(i).setForwardCount(forwardCount);
                postAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private boolean isNearTop() {
        int position = refreshLayout.getLayoutManager().findFirstVisibleItemPosition();
        // Example: a first visible position of 1 gives true and 2 gives false.
        if (position <= 1) {
            return true;
        }
        return false;
    }


    //刷新"关注"帖子数据
    public void onEventMainThread(NoticeFocusPostShow event) {
        // Uses its own bound of 2: a first visible position of 2 scrolls to the top and starts a
        // refresh, while 3 leaves the list where it is.
        if (refreshLayout.getLayoutManager().findFirstVisibleItemPosition() <= 2) {
            refreshLayout.recyclerView.scrollToPosition(0);
            refreshLayout.refreshLayout.startRefresh();
        }
    }


    @Override
    public void onDestroy() {
        // The subscriber is removed after the base teardown so the handlers stop receiving events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }

    @Override
    public void getBannerListSuccess(List<CommunityBanner> banners) {

    }
}
