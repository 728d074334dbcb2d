/*
 * The follow list (type 0) or fan list of a user (-1 for the logged-in user), paged by the start key
 * of the last loaded item (-1 for the first page). A follow click on a row follows or unfollows the
 * user through CommunityFocusPresenter; a tap on the avatar or name opens that user's page.
 */
package com.mivanix.partner.community.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.common.adapter.FansListAdapter;
import com.mivanix.partner.community.message.ui.RefreshListFragment;
import com.mivanix.partner.community.mine.contract.CommunityFocusContract;
import com.mivanix.partner.community.mine.presenter.CommunityFocusPresenter;
import com.mivanix.partner.community.mine.presenter.FansListPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Two presenters answer here: the list presenter through onGetListDatas, and the follow presenter
 * through getDasAccountID, getFocusType and addUserFoucusStatus.
 */
public class FansListFragment extends RefreshListFragment<FansBean> implements FansListPresenter.View, CommunityFocusContract.View {
    private static final String ARG_TYPE = "type";
    private static final String ARG_USER_ID = "userId";

    private FansListPresenter fansPresenter;
    private CommunityFocusPresenter focusPresenter;
    private FansListAdapter fansAdapter;
    private int type = FansListActivity.TYPE_FOLLOW;
    private int userId = -1;
    /**
     * The paging key, where -1 means first page. appendData sets it from the last loaded row.
     */
    private int nextKeyId = -1;
    /**
     * focusType, dasAccountId and clickedPosition hold the last follow tap. The follow presenter
     * reads the first two through the getters, and the result callback uses all three.
     */
    private int focusType = 0;
    private int dasAccountId = 0;
    private int clickedPosition = 0;

    public static FansListFragment newInstance(int type, int userId) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type must already have been read from the arguments by initView at this point; otherwise
        // the adapter is built with the default follow type.
        fansAdapter = new FansListAdapter(type, new ArrayList<>());
        fansAdapter.setOnItemChildClickListener(this);
        setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        addItemDecoration(dividerItemDecoration);
        setAdapter(fansAdapter);
        // The first page is requested as soon as the view exists.
        onRefreshing();
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Missing arguments fall back to the follow list of user -1.
            type = getArguments().getInt(ARG_TYPE, FansListActivity.TYPE_FOLLOW);
            userId = getArguments().getInt(ARG_USER_ID, -1);
        }
    }

    @Override
    protected void initPresenter() {
        fansPresenter = new FansListPresenter();
        presenter = fansPresenter;
        focusPresenter = new CommunityFocusPresenter();
        // Only the follow presenter is attached and destroyed here by hand, in onDestroy. The list
        // presenter goes to the base class's presenter field.
        focusPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (focusPresenter != null) {
            focusPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansBean item = fansAdapter.getItem(position);
        // Rows without user info ignore taps.
        if (item == null || item.getUserInfo() == null) {
            return;
        }
        PostUserInfoBean user = item.getUserInfo();
        switch (view.getId()) {
            case R.id.btn_attantion:
                // The tapped row's index and account id are saved before the request, so the
                // result callback knows which row to update. For example, isFocused 1 gives
                // focusType 0, which means unfollow.
                clickedPosition = position;
                dasAccountId = user.getDasAccountID();
                // A followed user is unfollowed (type 0), anyone else followed (type 1).
                focusType = user.getIsFocused() == 1 ? 0 : 1;
                focusPresenter.addUserFocusStatus();
                break;
            case R.id.iv_header:
            case R.id.tv_name:
                CommunityMineActivity.callActivity(getActivity(), user.getDasAccountID() + "");
                break;
        }
    }

    @Override
    public boolean isFirstPage() {
        // After onRefreshing, this holds until appendData stores the key of the first page's last
        // row.
        return nextKeyId == -1;
    }

    @Override
    protected void appendData(List<FansBean> data) {
        // The list must not be empty. For example, if the last row's start key is 120, the next
        // onLoadMore calls loadFans(type, userId, 120).
        nextKeyId = data.get(data.size() - 1).getStartKeyId();
        fansAdapter.addData(data);
    }

    @Override
    public void onGetListDatas(List<FansBean> datas) {
        onGetListData(datas);
    }

    @Override
    public void onLoadMore() {
        fansPresenter.loadFans(type, userId, nextKeyId);
    }

    @Override
    public void onRefreshing() {
        // The key is reset to -1 and passed in the same expression, so the refresh loads the first
        // page and isFirstPage is true again.
        fansPresenter.loadFans(type, userId, nextKeyId = -1);
    }

    @Override
    public int getDasAccountID() {
        return dasAccountId;
    }

    @Override
    public int getFocusType() {
        return focusType;
    }

    @Override
    public void addUserFoucusStatus(String s) {
        showMessage(0, s);
        // The row at the index saved at tap time is flipped and redrawn.
        fansAdapter.getData().get(clickedPosition).getUserInfo().toggleFocused();
        fansAdapter.notifyItemChanged(clickedPosition);
        // The shared followed-user cache is brought up to date: an unfollow removes the id and a
        // follow adds it with an empty value. The map is saved back, and an event with the id and
        // focusType is posted for other screens.
        Map<Integer, String> map = CommunityCache.getInstance().getFocusedMap();
        if (focusType == 0) {
            map.remove(dasAccountId);
        } else {
            map.put(dasAccountId, "");
        }
        CommunityCache.getInstance().saveFocusedMap(map);
        EventBus.getDefault().post(new UpdatePostFocused(dasAccountId, focusType));
    }

    @Override
    protected void setEmptyView() {
        // The empty-list text matches the list type: one for the follow list and another for the
        // fan list.
        setEmptyView(type == FansListActivity.TYPE_FOLLOW ? "还没有关注的人" : "还没有粉丝");
    }
}
