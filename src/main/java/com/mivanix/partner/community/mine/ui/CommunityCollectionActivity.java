/*
 * Shows a paged list of the posts a given user has collected, with the title and empty-list text
 * chosen by whether that user is the signed-in one. Pull-down refresh and pull-up load-more both
 * set the isRefreshing flag and the lastPostId cursor and then ask the presenter for a page.
 * getDasAccountID and getPostID expose the user and the cursor through the contract. Results reach
 * loadCollectionPostListSuccess either from the presenter or from the ViewModel's postList, and
 * the flag decides whether they replace or extend the list. EventBus events from other screens
 * patch read, like, follow and forward state in place.
 */
package com.mivanix.partner.community.mine.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.mine.adapter.CommunityMineCollectionAdapter;
import com.mivanix.partner.community.mine.contract.CommunityMineCollectionContract;
import com.mivanix.partner.community.mine.presenter.CommunityMineCollectionPresenter;
import com.mivanix.partner.community.mine.viewmodel.CommunityCollectionViewModel;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMineTranslate;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 同一实例既接收列表的刷新/加载回调，也作为收藏列表 Contract 的 View 接收 Presenter 的结果。
 */
@IntentSchemeTag(tagClass = CommunityMineTranslate.class)
public class CommunityCollectionActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, CommunityMineCollectionContract.View {

    /**
     * 下拉刷新组件
     */
    @BindView(R.id.refresh_list_collection)
    RefreshRecycleLayout refreshRecyclerView;
    /**
     * 空视图
     */
    private View emptyView;
    /**
     * 空视图提示文字
     */
    private TextView emptyHintView;

    /**
     * 用户ID
     */
    private String userID;
    /**
     * 帖子收藏列表适配器
     */
    private CommunityMineCollectionAdapter adapter;
    /**
     * 帖子收藏列表Presenter
     */
    private CommunityMineCollectionPresenter collectionPresenter;
    /**
     * 是否刷新当前页面
     */
    private boolean isRefreshing = true;
    /**
     * 最后一个帖子ID
     */
    private int lastPostId = -1;
    /**
     * 收藏列表ViewModel
     */
    private CommunityCollectionViewModel viewModel;

    /**
     * 跳转到收藏列表
     *
     * @param context       上下文环境
     * @param userID        用户ID
     */
    public static void callActivity(Context context, String userID) {
        Intent intent = new Intent(context, CommunityCollectionActivity.class);
        // The extra key must match the one read in handleExtras.
        intent.putExtra("ArgumentUserID", userID);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Reads the key written by callActivity.
        userID = bundle.getString("ArgumentUserID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compares against the signed-in user's ID to pick the title; the same check picks the
        // empty-list hint in initRecyclerView.
        if (userID.equals(UserManager.getUserid())) {
            setTitleName("我的收藏");
        } else {
            setTitleName("TA的收藏");
        }
        // Every later postList emission is passed to loadCollectionPostListSuccess, so it follows
        // the current isRefreshing mode.
        observeViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_collection;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // The guard keeps the subscription single; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        refreshRecyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityMineCollectionAdapter(this);
        // With the empty view shown, the header stays visible and the footer is hidden.
        adapter.setHeaderFooterEmpty(true, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityCollectionActivity.this, CommunityPostDetailActivity.class);
                // Uses the activity's adapter field because the listener parameter shadows it;
                // position indexes the adapter's current data.
                intent.putExtra("post_id", CommunityCollectionActivity.this.adapter.getData().get(position).getPostID());
                startActivity(intent);
            }
        });
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setRefreshListener(this);

        // Inflated without a parent and handed to the adapter, which shows it whenever the data
        // list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_post_4_2, null, false);
        emptyHintView = (TextView) emptyView.findViewById(R.id.empty_post_tv_hint);
        if (userID.equals(UserManager.getUserid())) {
            emptyHintView.setText("您还没有收藏任何帖子");
        } else {
            emptyHintView.setText("TA还没有收藏任何帖子");
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * 添加上拉加载更多回调
     */
    @Override
    public void onLoadMore() {
        // A request is made only when the list has items, since the cursor comes from the last
        // item; otherwise the indicator is stopped and nothing is requested.
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            isRefreshing = false;
            // For shown post IDs 52, 47, 31, lastPostId becomes 31 and getPostID returns 31 for
            // the next request; the ID is narrowed to int.
            lastPostId = (int) adapter.getData().get(adapter.getData().size() - 1).getPostID();
            collectionPresenter.getCollectionPostList();
        } else {
            refreshRecyclerView.finishRefresh();
        }
    }

    @Override
    protected void initEvents() {
        collectionPresenter = new CommunityMineCollectionPresenter(this);
        // The same presenter is also stored in the base class's presenter field.
        presenter = collectionPresenter;
    }

    /**
     * 添加下拉刷新回调
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Resetting the cursor to -1 requests the first page, and isRefreshing makes that page
        // replace the whole list.
        lastPostId = -1;
        collectionPresenter.getCollectionPostList();
    }

    /**
     * 订阅阅读状态的改变事件
     *
     * @param updatePostRead
     */
    public void onEventMainThread(UpdatePostRead updatePostRead) {
        // Nothing is loaded, so there is nothing to patch.
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Updates the first post whose ID matches and stops scanning.
            if (updatePostRead.getPostId() == adapter.getData().get(i).getPostID()) {
                adapter.getData().get(i).setViewCount(updatePostRead.getReadCount());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 订阅关注状态的改变事件
     *
     * @param updatePostFocused
     */
    public void onEventMainThread(UpdatePostFocused updatePostFocused) {
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;

        for (int i = 0; i < adapter.getData().size(); i++) {
            // There is no early return, so every listed post by that account gets the new follow
            // state; the list is redrawn once after the loop, even when nothing matched.
            if (adapter.getData().get(i).getUserInfo() != null
                    && updatePostFocused.getDasAccountID() == adapter.getData().get(i).getUserInfo().getDasAccountID()) {
                adapter.getData().get(i).getUserInfo().setIsFocused(updatePostFocused.getIsFocused());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 订阅点赞状态的改变事件
     *
     * @param updatePostLike
     */
    public void onEventMainThread(UpdatePostLike updatePostLike) {
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;

        for (int i = 0; i < adapter.getData().size(); i++) {
            // Copies both the liked flag and the count from the event, then stops at the first
            // match.
            if (updatePostLike.getPostId() == adapter.getData().get(i).getPostID()) {
                adapter.getData().get(i).setIsLiked(updatePostLike.getIsLiked());
                adapter.getData().get(i).setLikeCount(updatePostLike.getLikeCount());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 订阅转发状态的改变事件
     *
     * @param updatePostPreview
     */
    public void onEventMainThread(UpdatePostPreview updatePostPreview) {

        if (CommonUtils.isListEmpty(adapter.getData()))
            return;

        for (int i = 0; i < adapter.getData().size(); i++) {
            // The forwarded post's ID arrives as a string and is parsed to a long before it is
            // compared.
            if (CommonUtils.safeParseLong(updatePostPreview.getPrevPostId()) == adapter.getData().get(i).getPostID()) {
                // The count is increased locally by one, e.g. 3 becomes 4; the event carries no
                // count.
                int forwardCount = adapter.getData().get(i).getForwardCount() + 1;
                adapter.getData().get(i).setForwardCount(forwardCount);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getDasAccountID() {
        // The user ID string is parsed to int for the contract; a non-numeric value makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(userID);
    }

    @Override
    public int getPostID() {
        // -1 on refresh, otherwise the last post ID captured in onLoadMore.
        return lastPostId;
    }

    @Override
    public void loadCollectionPostListSuccess(List<PostItemBean> list) {
        // Four cases: refresh with data replaces the list; load-more with data appends it; refresh
        // with no data replaces the list so the empty view shows; load-more with no data shows a
        // toast and keeps the list.
        if (list != null && list.size() != 0) {
            if (isRefreshing) {
                adapter.setNewData(list);
                refreshRecyclerView.startRefresh();
            } else {
                adapter.addData(list);
                refreshRecyclerView.finishRefresh();
            }
        } else {
            if (isRefreshing) {
                adapter.setNewData(list);
                refreshRecyclerView.startRefresh();
            } else {
                // Load-more returned nothing, so the existing items stay and only the indicator is
                // stopped.
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                refreshRecyclerView.finishRefresh();
            }
        }
    }

    @Override
    public void loadCollectionPostListFailer() {
        // On failure the loaded data is kept and only the indicator is updated, following the
        // current mode.
        if (isRefreshing) {
            refreshRecyclerView.startRefresh();
        } else {
            refreshRecyclerView.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here keeps EventBus from holding on to the destroyed activity.
            EventBus.getDefault().unregister(this);
        }
    }

    private void observeViewModel() {
        // The ViewModel is scoped to this activity, so it outlives configuration changes while the
        // observer follows the activity's lifecycle.
        viewModel = ViewModelProviders.of(this).get(CommunityCollectionViewModel.class);
        viewModel.postList.observe(this, new Observer<List<PostItemBean>>() {
            @Override
            public void onChanged(@Nullable List<PostItemBean> list) {
                loadCollectionPostListSuccess(list);
            }
        });
    }

}
