/*
 * Activity titled 消息提醒 that shows NotificationBean items in a ListView through a
 * NotificationAdapter. onCreate sets the title, inflates the layout and binds listView before
 * initData runs, because initData needs the bound view to attach the adapter.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NotificationBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.mine.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseNetActivity {
    private NotificationAdapter adapter;
    private List<NotificationBean> mData = new ArrayList<>();
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("消息提醒");
        addContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        adapter = new NotificationAdapter(this);
        // Adds four beans built with the no-arg constructor, and nothing is fetched. Each call of
        // initData appends four more to mData, which is never cleared here.
        for (int i = 0; i < 4; i++) {
            NotificationBean notificationBean = new NotificationBean();
            mData.add(notificationBean);
        }
        adapter.setData(mData);
        listView.setAdapter(adapter);
    }

}
