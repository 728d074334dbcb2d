/*
 * Shows paged post results for a keyword that the host activity supplies through
 * GetKeyWordsListener. The pull-to-refresh and load-more callbacks set the refreshing flag and ask
 * the presenter for data. getKeyWord and getIndex expose the keyword and a paging cursor.
 * loadSearPostSuccess and loadSearPostFailer branch on that same flag to replace the list, append
 * to it or leave it alone. While registered on EventBus, read, follow, like and forward events
 * patch matching posts that are already loaded.
 */
package com.mivanix.partner.community.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.CommunityHomeAdapter;
import com.mivanix.partner.community.home.contract.CommunitySearchPostContract;
import com.mivanix.partner.community.home.contract.CommunitySearchRecommendContract;
import com.mivanix.partner.community.home.presenter.CommunitySearchPostPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

public class CommunitySearchPostFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, CommunitySearchPostContract.View {

    @BindView(R.id.recyclerView_user)
    RefreshRecycleLayout recyclerViewPost;
    private CommunitySearchRecommendContract.GetKeyWordsListener keyWordsListener;
    private CommunitySearchPostPresenter searchPostPresenter;
    private CommunitySearchPostContract.InputListeren inputListener;
    private CommunityHomeAdapter postAdapter;
    /**
     * True means the next result replaces the list; false means it is appended. It starts true so
     * the first load counts as a refresh, and only onRefreshing and onLoadMore change it.
     */
    private boolean refreshing = true;

    public static CommunitySearchPostFragment newInstance() {
        return new CommunitySearchPostFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host activity must implement GetKeyWordsListener, or this cast throws
        // ClassCastException. getKeyWord relies on this field being set.
        keyWordsListener = (CommunitySearchRecommendContract.GetKeyWordsListener) getActivity();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        initAdapter();
        // The check keeps a second call from registering the fragment twice. onDestroy unregisters
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        searchPostPresenter = new CommunitySearchPostPresenter();
        super.presenter = searchPostPresenter;
    }

    private void initAdapter() {
        postAdapter = new CommunityHomeAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewPost.setLayoutManager(layoutManager);
        recyclerViewPost.setAdapter(postAdapter);
        recyclerViewPost.setRefreshListener(this);
        // Inflated without a parent and given to the adapter, which shows it while the data list
        // is empty. This layout is shared with the user search fragment.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_post_4_2, null, false);
        TextView title = emptyView.findViewById(R.id.empty_post_tv_hint);
        title.setText(R.string.community_call_user_search_empty);
        postAdapter.setEmptyView(emptyView);

        recyclerViewPost.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once when a touch drag starts, not on every scroll step. If no input
                // listener is set, nothing happens.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //当拖动列表时 触发该事件
                    if (inputListener != null) {
                        inputListener.hideSoftInput();
                    }
                }
            }
        });

    }

    public void setInputListener(CommunitySearchPostContract.InputListeren inputListener) {
        this.inputListener = inputListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_search_user;
    }

    @Override
    public String getKeyWord() {
        return keyWordsListener.getKeyWord();
    }

    @Override
    public String getIndex() {
        // Example: in load-more mode, with a last loaded post id of 42, this returns "42". On
        // refresh, or with no posts loaded, it returns "-1".
        if (!refreshing && postAdapter.getData() != null && postAdapter.getData().size() > 0) {
            return postAdapter.getData().get(postAdapter.getData().size() - 1).getPostID() + "";
        }
        return "-1";
    }


    @Override
    public void loadSearPostSuccess(List<PostItemBean> beans) {

        // Null and empty lists are treated alike. On refresh, setNewData clears the list so the
        // empty view appears. On load-more, the list is kept and a no-more-data toast shows.
        if (beans == null || beans.size() == 0) {
            if (refreshing) {
                postAdapter.setNewData(beans);
                recyclerViewPost.startRefresh();
            } else {
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                recyclerViewPost.finishRefresh();
            }
            return;
        }
        // A refresh replaces the data and jumps back to the top. Load-more appends after the last
        // post, which is the one getIndex used as the cursor.
        if (refreshing) {
            postAdapter.setNewData(beans);
            recyclerViewPost.startRefresh();
            recyclerViewPost.recyclerView.scrollToPosition(0);
        } else {
            postAdapter.addData(beans);
            recyclerViewPost.finishRefresh();
        }
    }

    @Override
    public void loadSearPostFailer() {
        // A failure leaves the loaded posts untouched and only calls the layout method that a
        // success in the same mode would call.
        if (refreshing) {
            recyclerViewPost.startRefresh();
        } else {
            recyclerViewPost.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter is used directly here, so initPresenter must have run.
        refreshing = false;
        searchPostPresenter.getSearchPost();
    }

    @Override
    public void onRefreshing() {
        // A refresh that arrives before the presenter exists is ignored and leaves the flag as it
        // was.
        if (searchPostPresenter != null) {
            refreshing = true;
            searchPostPresenter.getSearchPost();
        }
    }

    /**
     * Only the first post with a matching id is updated. The notified position adds the header
     * count because adapter positions include header rows: data index 3 with one header becomes
     * item 4.
     */
    public void onEventMainThread(UpdatePostRead updatePostRead) {
        //更新列表已读状态
        if (!CommonUtils.isListEmpty(postAdapter.getData())) {
            for (int i = 0; i < postAdapter.getData().size(); i++) {
                if (updatePostRead.getPostId() == postAdapter.getData().get(i).getPostID()) {
                    postAdapter.getData().get(i).setViewCount(updatePostRead.getReadCount());
                    postAdapter.notifyItemChanged(i + postAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * Every post by the same author account is updated, not just the first, so the loop runs to
     * the end and is followed by one full redraw. Posts without user info are skipped.
     */
    public void onEventMainThread(UpdatePostFocused updatePostFocused) {
        //更新列表中帖子的关注状态
        if (!CommonUtils.isListEmpty(postAdapter.getData())) {
            for (int i = 0; i < postAdapter.getData().size(); i++) {
                if (postAdapter.getData().get(i).getUserInfo() != null
                        && updatePostFocused.getDasAccountID() == postAdapter.getData().get(i).getUserInfo().getDasAccountID()) {
                    postAdapter.getData().get(i).getUserInfo().setIsFocused(updatePostFocused.getIsFocused());
                }
            }
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the like flag and like count of the first matching post only, using the same header
     * offset as the read handler.
     */
    public void onEventMainThread(UpdatePostLike updatePostLike) {
        //更新列表中帖子的点赞状态
        if (!CommonUtils.isListEmpty(postAdapter.getData())) {
            for (int i = 0; i < postAdapter.getData().size(); i++) {
                if (updatePostLike.getPostId() == postAdapter.getData().get(i).getPostID()) {
                    postAdapter.getData().get(i).setIsLiked(updatePostLike.getIsLiked());
                    postAdapter.getData().get(i).setLikeCount(updatePostLike.getLikeCount());
                    postAdapter.notifyItemChanged(i + postAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * The previous post id arrives as a string and is parsed with safeParseLong. The first
     * matching post's forward count rises by one (7 becomes 8), and then the whole list is
     * redrawn.
     */
    public void onEventMainThread(UpdatePostPreview updatePostPreview) {
        //更新列表
        if (!CommonUtils.isListEmpty(postAdapter.getData())) {
            for (int i = 0; i < postAdapter.getData().size(); i++) {
                if (CommonUtils.safeParseLong(updatePostPreview.getPrevPostId()) == postAdapter.getData().get(i).getPostID()) {
                    int count = postAdapter.getData().get(i).getForwardCount() + 1;
                    postAdapter.getData().get(i).setForwardCount(count);
                    postAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initView, so unregister is only called while the
        // fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
