/*
 * Shows a title and a four-column grid of shortcut entries. The adapter is created once in the
 * constructors and filled later through setUsedCarAppData. Tapping a child view of an entry opens
 * that entry's link through the app's page router and records two analytics events for the link.
 * setTitleVisible only toggles the header text.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.UsedCarEntryAdapter;

import java.util.List;

/**
 * 首页快捷入口
 */
public class UsedCarEntryView extends RelativeLayout {

    private UsedCarEntryAdapter adapter;

    private RecyclerView recyclerView;

    private TextView titleView;

    public UsedCarEntryView(Context context) {
        super(context);
        initView(context);
    }

    public UsedCarEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout here, so findViewById on the
        // returned view searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.main_page_used_car_entry_view, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_used_car);
        titleView = (TextView) view.findViewById(R.id.tv_used_car_title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        adapter = new UsedCarEntryAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The link is read from the adapter's current data at the clicked position, so it
                // matches the list last passed to setUsedCarAppData.
                String link = UsedCarEntryView.this.adapter.getData().get(position).getLink();
                JumpPageUtils.nativeJump(context, link);
                UmengEventUtils.logUmengEvent(context, "YiCheUsedCarShortcutEntrance");
                UmengEventUtils.logAppEvent(UmengEventKeys.usedCarShortcutEntranceEvent(link));
            }
        });
    }

    public void setUsedCarAppData(List<UsedCarEntry> carEntryList) {
        // A null or empty list is ignored, which leaves the entries shown before instead of
        // clearing the grid.
        if (CommonUtils.isListEmpty(carEntryList))
            return;
        adapter.setNewData(carEntryList);
    }

    public void setTitleVisible(boolean visible){
        if(visible){
            titleView.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden title takes no space and the grid moves
            // up.
            titleView.setVisibility(GONE);
        }
    }
}
