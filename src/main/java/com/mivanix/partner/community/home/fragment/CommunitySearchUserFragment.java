/*
 * Lists users who match the keyword from the host activity, paged with the same refresh and
 * load-more pattern as the post search. The refreshing flag decides whether loadSearUserSuccess
 * replaces or appends, and which layout method is called afterwards. getIndex gives the last
 * loaded user's account id as the cursor. Tapping a row logs analytics and opens that user's
 * profile. Dragging the list asks the optional input listener to hide the keyboard.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.common.adapter.CommunitySearchUserAdapter;
import com.mivanix.partner.community.home.contract.CommunitySearchPostContract;
import com.mivanix.partner.community.home.contract.CommunitySearchRecommendContract;
import com.mivanix.partner.community.home.contract.CommunitySearchUserContract;
import com.mivanix.partner.community.home.presenter.CommunitySearchUserPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import java.util.List;

public class CommunitySearchUserFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, CommunitySearchUserContract.View {

    @BindView(R.id.recyclerView_user)
    RefreshRecycleLayout recyclerViewUser;
    private CommunitySearchUserAdapter userAdapter;
    private CommunitySearchRecommendContract.GetKeyWordsListener keyWordsListener;
    private CommunitySearchUserPresenter searchUserPresenter;
    private CommunitySearchPostContract.InputListeren inputListener;
    /**
     * Starts true so the first result replaces the list. onRefreshing sets it to true and
     * onLoadMore sets it to false.
     */
    private boolean refreshing = true;


    public static CommunitySearchUserFragment newInstance() {
        return new CommunitySearchUserFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host activity must implement GetKeyWordsListener, otherwise this cast throws
        // ClassCastException.
        keyWordsListener = (CommunitySearchRecommendContract.GetKeyWordsListener) getActivity();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        initAdapter();
        // initListener uses userAdapter and recyclerViewUser, so it must run after initAdapter.
        initListener();
    }

    @Override
    protected void initPresenter() {
        searchUserPresenter = new CommunitySearchUserPresenter();
        super.presenter = searchUserPresenter;
    }

    private void initAdapter() {
        userAdapter = new CommunitySearchUserAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewUser.setLayoutManager(layoutManager);
        recyclerViewUser.setAdapter(userAdapter);
        recyclerViewUser.setRefreshListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_post_4_2, null, false);
        TextView title = emptyView.findViewById(R.id.empty_post_tv_hint);
        title.setText(R.string.community_call_user_search_empty);
        userAdapter.setEmptyView(emptyView);
    }

    private void initListener() {
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The account id becomes the string passed to the profile screen, and it is also
                // appended to the per-user analytics event name.
                String userId = userAdapter.getData().get(position).getDasAccountID() + "";
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheCommunity_Search_ClickUserCell");
                UmengEventUtils.logAppEvent("YiCheCommunity_Search_ClickUserCell_" + userId);
                CommunityMineActivity.callActivity(getActivity(), userId + "");
            }
        });

        recyclerViewUser.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a drag triggers this. Without an input listener, nothing
                // happens.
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
        // Example: in load-more mode, with a last loaded account id of 901, this returns "901".
        // Otherwise it returns "-1".
        if (!refreshing && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
            return userAdapter.getData().get(userAdapter.getData().size() - 1).getDasAccountID() + "";
        }

        return "-1";
    }

    @Override
    public void loadSearUserSuccess(List<PostUserInfoBean> beans) {

        // Null and empty results behave the same. A refresh clears the list so the empty view
        // shows. Load-more keeps the list and shows a no-more-data toast.
        if (beans == null || beans.size() == 0) {
            if (refreshing) {
                userAdapter.setNewData(beans);
                recyclerViewUser.startRefresh();
            } else {
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                recyclerViewUser.finishRefresh();
            }
            return;
        }
        // A refresh replaces the data and scrolls to the top. Load-more appends, so the new last
        // user becomes the next cursor.
        if (refreshing) {
            userAdapter.setNewData(beans);
            recyclerViewUser.startRefresh();
            recyclerViewUser.recyclerView.scrollToPosition(0);
        } else {
            userAdapter.addData(beans);
            recyclerViewUser.finishRefresh();
        }
    }

    @Override
    public void loadSearUserFailer() {
        // A failure keeps the loaded users and only calls the layout method for the current mode.
        if (refreshing) {
            recyclerViewUser.startRefresh();
        } else {
            recyclerViewUser.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter is used directly here, so initPresenter must have run.
        refreshing = false;
        searchUserPresenter.getSearUser();
    }

    @Override
    public void onRefreshing() {
        // Ignored, with the flag unchanged, when the presenter has not been created yet.
        if (searchUserPresenter != null) {
            refreshing = true;
            searchUserPresenter.getSearUser();
        }
    }

}
