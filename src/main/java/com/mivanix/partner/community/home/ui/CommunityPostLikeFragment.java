/*
 * The post detail's second tab: who liked the post, newest first, paged by the start key of the
 * last loaded like ("-1" for the first page). onRefresh reloads from the first page, as the detail
 * screen asks after a like.
 */
package com.mivanix.partner.community.home.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.community.home.adapter.CommunityPostLikeAdapter;
import com.mivanix.partner.community.home.contract.PostLikeUserContract;
import com.mivanix.partner.community.home.presenter.PostLikeUserPresenter;

import java.util.List;

/**
 * The presenter answers through onGetPostLikeUserListSuccess, passing back the start key it was
 * asked for. That key decides whether the rows replace the list or are appended.
 */
public class CommunityPostLikeFragment extends BaseUIFragment implements PostLikeUserContract.View {
    private static final String POST_ID_KEY = "post_id";
    private static final String FIRST_PAGE = "-1";

    private RecyclerView recyclerView;
    private CommunityPostLikeAdapter likeAdapter;
    private PostLikeUserPresenter likePresenter;
    private String postId;

    public static CommunityPostLikeFragment newInstance(String postId) {
        CommunityPostLikeFragment fragment = new CommunityPostLikeFragment();
        Bundle args = new Bundle();
        args.putString(POST_ID_KEY, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_post_like;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the post id is "", and requests are still sent with it.
        postId = getArguments() != null ? getArguments().getString(POST_ID_KEY, "") : "";
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        likeAdapter = new CommunityPostLikeAdapter();
        recyclerView.setAdapter(likeAdapter);
        likeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                List<PostLikeUser> data = likeAdapter.getData();
                // The next page starts at the last loaded row's own start key. For example, if the
                // last row's key is "57", the request is for the likes after "57". An empty list
                // falls back to the first page.
                likePresenter.getPostLikeUserList(postId, data.isEmpty() ? FIRST_PAGE : data.get(data.size() - 1).getStartKeyId(), AppConstants.PAGE_SIZE);
            }
        }, recyclerView);
    }

    @Override
    protected void initPresenter() {
        likePresenter = new PostLikeUserPresenter();
        // The same presenter object is also stored in the base class's presenter field.
        presenter = likePresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load happens only when the list is empty, so returning to this tab keeps the rows and
        // the scroll position already loaded.
        if (likeAdapter.getData().isEmpty()) {
            onRefresh();
        }
    }

    public void onRefresh() {
        likePresenter.getPostLikeUserList(postId, FIRST_PAGE, AppConstants.PAGE_SIZE);
    }

    @Override
    public void onGetPostLikeUserListSuccess(String startKeyId, List<PostLikeUser> postLikeUserList) {
        // The echoed key, not the list's current contents, decides whether to replace or append. A
        // first-page answer therefore replaces the rows even if more pages were loaded in the
        // meantime.
        if (FIRST_PAGE.equals(startKeyId)) {
            likeAdapter.setNewData(postLikeUserList);
        } else if (postLikeUserList != null) {
            likeAdapter.addData(postLikeUserList);
        }
        // The pending load-more is finished before its next enabled state is set. For example,
        // with a page size of 20, a reply of 20 rows keeps paging on and a reply of 7 turns it
        // off. A null list also turns it off.
        likeAdapter.loadMoreComplete();
        // A short page is the last one.
        likeAdapter.setEnableLoadMore(postLikeUserList != null && postLikeUserList.size() >= AppConstants.PAGE_SIZE);
    }
}
