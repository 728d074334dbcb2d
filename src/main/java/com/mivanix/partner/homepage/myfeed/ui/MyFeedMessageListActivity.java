/*
 * Lists comment messages of one type, passed in as productId, and pages them with a cursor. A
 * refresh sends lastId "0"; a load-more sends the comment id of the last row shown. isLoadMore
 * records which kind of request is pending, so the success callback either appends rows or
 * replaces them. Only a replacing load asks the presenter to mark that type read. Closing the
 * screen posts RefreshIMListEvent on the event bus.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.event.RefreshIMListEvent;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.myfeed.adapter.MyFeedMessageAdapter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedMessageListContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedMessageListPresenter;

import java.util.List;

/**
 * Comment messages on the user's feeds ("19") or short videos ("9"), paged by the id of the last
 * message shown. Opening the list marks that kind of message read.
 */
@Route(path = "/im/MyFeedMessage")
public class MyFeedMessageListActivity extends BaseUIActivity implements MyFeedMessageListContract.View, RefreshRecycleLayout.RefreshLayoutListener {
    /**
     * Despite its name, this key carries the message type: start stores msgType under it, and the
     * click handler compares it with "19".
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_TITLE = "CustomerNickName";
    /**
     * Cursor of the first page.
     */
    private static final String FIRST_LAST_ID = "0";

    private MyFeedMessageListPresenter listPresenter;
    private RefreshRecycleLayout recycleLayout;
    private MyFeedMessageAdapter adapter;
    private String productId = "";
    private String title = "";
    private boolean isLoadMore;

    /**
     * NEW_TASK is added only for a non-Activity context, which cannot start an activity in its own
     * task.
     */
    public static void start(Context context, String msgType, String title) {
        Intent intent = new Intent(context, MyFeedMessageListActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, msgType);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_message_list;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras leave both values empty; an empty title makes initView fall back to the
        // string resource.
        productId = extras.getString(EXTRA_PRODUCT_ID, "");
        title = extras.getString(EXTRA_TITLE, "");
    }

    @Override
    protected void initView() {
        setTitleName(CommonUtils.isEmpty(title) ? getString(R.string.my_feed_message_title) : title);
        recycleLayout = findViewById(R.id.recycle_layout_message);
        recycleLayout.setRefreshListener(this);
        adapter = new MyFeedMessageAdapter(this);
        recycleLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The null check below covers a position that getItem cannot resolve.
                MyFeedMessage message = adapter.getItem(position);
                // Feed comments open the feed they were left on.
                if (message != null && "19".equals(productId) && view.getId() == R.id.root_layout) {
                    MyFeedDetailActivity.callActivity(MyFeedMessageListActivity.this, message.getObjectid());
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        listPresenter = new MyFeedMessageListPresenter();
        presenter = listPresenter;
        listPresenter.attachView(this);
        loadMessages(false);
    }

    private void loadMessages(boolean loadMore) {
        // Recorded before the request, because the success callback receives only the data and
        // reads this flag to decide between appending and replacing.
        isLoadMore = loadMore;
        String lastId = FIRST_LAST_ID;
        // With no rows yet, a load-more falls back to the first-page cursor. If the last row's
        // comment id is "812", the request sends lastId "812".
        if (loadMore && !CommonUtils.isListEmpty(adapter.getData())) {
            lastId = adapter.getData().get(adapter.getData().size() - 1).getCommentid();
        }
        // The third argument is true only for a first-page load, whether that is the initial load
        // or a refresh.
        listPresenter.getMessageList(productId, lastId, !loadMore);
    }

    @Override
    public void onGetMessageListSuccess(List<MyFeedMessage> data) {
        // Ends the refresh indicator for both kinds of load before the rows change.
        recycleLayout.finishRefresh();
        if (isLoadMore) {
            // A null page on load-more adds nothing and keeps the existing rows.
            if (data != null) {
                adapter.addData(data);
            }
        } else {
            // Replaces every row, then marks the type read, so only the first load and refreshes
            // mark messages read.
            adapter.setNewData(data);
            listPresenter.markMessageAsRead(productId);
        }
        // Checked on the adapter's full data after either branch, so an empty load-more page does
        // not show the empty state while earlier rows remain.
        showEmptyUI(CommonUtils.isListEmpty(adapter.getData()), getString(R.string.my_feed_message_empty));
    }

    @Override
    public void onLoadMore() {
        loadMessages(true);
    }

    @Override
    public void onRefreshing() {
        loadMessages(false);
    }

    @Override
    public void finish() {
        // Posted after the screen finishes, so RefreshIMListEvent listeners hear of it after this
        // list may have marked messages read.
        super.finish();
        EventBusCommon.getDefault().post(new RefreshIMListEvent());
    }
}
