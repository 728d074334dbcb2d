/*
 * Shows the new-followers list and lets the user follow a follower back. Pages are fetched through
 * CommunityMsgPresenter with a cursor taken from the last loaded item, where -1 means the first
 * page; the base class decides whether to clear or append. A follow click stores the row, account
 * id and follow type in fields, which CommunityFocusPresenter reads back through getDasAccountID
 * and getFocusType. On success the row is toggled, the shared followed-accounts cache is updated
 * and an event is posted.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.common.adapter.NewFansMsgAdapter;
import com.mivanix.partner.community.message.presenter.CommunityMsgPresenter;
import com.mivanix.partner.community.mine.contract.CommunityFocusContract;
import com.mivanix.partner.community.mine.presenter.CommunityFocusPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FansMessageFragment extends RefreshListFragment<FansBean> implements CommunityMsgPresenter.View, CommunityFocusContract.View {
    private CommunityMsgPresenter msgPresenter;
    private CommunityFocusPresenter focusPresenter;
    private NewFansMsgAdapter fansAdapter;
    private List<FansBean> mData = new ArrayList<>();
    /**
     * -1 marks the first page; otherwise holds the start key of the last item loaded.
     */
    private int nextKeyId = -1;
    private int focusType = 0;
    private int dasAccountId = 0;
    /**
     * Row of the last follow click, kept so the asynchronous success callback knows which row to
     * update.
     */
    private int clickedPosition = 0;

    public static FansMessageFragment newInstance() {
        return new FansMessageFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the first page before the adapter exists, which needs msgPresenter to have been
        // built already by initPresenter.
        loadInitialData();
        fansAdapter = new NewFansMsgAdapter(mData);
        fansAdapter.setOnItemChildClickListener(this);
        setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        addItemDecoration(dividerItemDecoration);
        setAdapter(fansAdapter);
    }

    /**
     * 首页
     */
    public void refresh() {
        // Resets the cursor inside the call, so both the request and the later isFirstPage check
        // see -1, which makes onGetListData clear the old rows.
        msgPresenter.requestNewFans(nextKeyId = -1);
    }

    private void loadInitialData() {
        refresh();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initPresenter() {
        msgPresenter = new CommunityMsgPresenter();
        // The same instance is also stored in the inherited presenter field.
        presenter = msgPresenter;

        focusPresenter = new CommunityFocusPresenter();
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
        switch (view.getId()) {
            case R.id.btn_attantion:
                clickedPosition = position;
                if (fansAdapter.getItem(position) != null) {
                    handleAttentionClick(fansAdapter.getItem(position).getUserInfo());
                }
                break;
            case R.id.iv_header:
            case R.id.ll_name:
                if (fansAdapter.getItem(position) != null) {
                    openUserProfile(fansAdapter.getItem(position).getUserInfo());
                }
                break;
        }
    }

    private void openUserProfile(PostUserInfoBean user) {
        UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_NewFans_ClickImageAndNameButton");
        CommunityMineActivity.callActivity(getActivity(), user.getDasAccountID() + "");
    }

    private void handleAttentionClick(PostUserInfoBean user) {
        UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_NewFans_ClickAttentionButton");
        final int isFocused = user.getIsFocused();
        dasAccountId = user.getDasAccountID();
        // Only unfollowed users (isFocused 0) trigger a request, with focusType 1. For an already
        // followed user the click is only logged, though dasAccountId is still overwritten.
        if (isFocused == 0) {
            focusType = 1;
            focusPresenter.addUserFocusStatus();
        }
    }

    @Override
    public boolean isFirstPage() {
        return nextKeyId == -1;
    }

    @Override
    protected void appendData(List<FansBean> data) {
        // data is never empty here, because onGetListData returns early on empty lists. The cursor
        // comes from the last element; for example, items with start keys 30, 25 and 20 leave
        // nextKeyId at 20.
        nextKeyId = data.get(data.size() - 1).getStartKeyId();
        fansAdapter.addData(data);
    }

    @Override
    public void onGetNewFans(CountFansBean data) {
        // A null response is dropped without touching the list; an empty list is handled by
        // onGetListData.
        if (data == null) return;
        onGetListData(data.getList());
    }

    @Override
    public void onLoadMore() {
        msgPresenter.requestNewFans(nextKeyId);
    }

    @Override
    public void onRefreshing() {
        msgPresenter.requestNewFans(nextKeyId = -1);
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
        // Flips the focus flag of the remembered row and redraws only that row instead of
        // reloading the list.
        fansAdapter.getData().get(clickedPosition).getUserInfo().toggleFocused();
        fansAdapter.notifyItemChanged(clickedPosition);
        // focusType is 1 on this path, so the account is added to the cached set.
        updateFocusCache(getActivity(), dasAccountId, focusType);
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("你还没有新增粉丝");
    }

    private void updateFocusCache(Context context, int dasAccountID, int focusType) {
        Map<Integer, String> map = CommunityCache.getInstance().getFocusedMap();
        // The map works as a set of followed account ids: type 0 removes the id, and any other
        // type adds it with an empty value. Saving the map and posting UpdatePostFocused let other
        // screens pick up the change.
        if (focusType == 0) {// 未关注
            map.remove(dasAccountID);
        } else {
            map.put(dasAccountID, "");
        }

        CommunityCache.getInstance().saveFocusedMap(map);
        EventBus.getDefault().post(new UpdatePostFocused(dasAccountID, focusType));
    }

    /**
     * The remaining CommunityMsgPresenter.View callbacks are left empty because this page only
     * requests new followers.
     */
    @Override
    public void onGetNoticeList(List<NoticeMsgBean> data) {

    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> data) {

    }

    @Override
    public void onGetAtmeList(CountComBean data) {

    }

    @Override
    public void onGetComments(CountComBean data) {

    }
}
