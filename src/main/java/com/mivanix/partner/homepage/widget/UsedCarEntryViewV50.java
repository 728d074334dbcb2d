/*
 * Shows shortcut entries either as a vertical four-column grid or, when there are more than eight,
 * as a two-row grid that scrolls sideways with an indicator below. Each call to setUsedCarAppData
 * stores the list and lets refreshLayout choose and install a layout manager, which reorders the
 * data in the horizontal case. It then builds a fresh adapter over the resulting list and attaches
 * the click handler. The adapter is only created in that call, so getAdapter returns null until
 * data has been set.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.HIndicator;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.UsedCarEntryAdapterV50;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷入口
 */
public class UsedCarEntryViewV50 extends RelativeLayout {

    private Context mContext;

    private RecyclerView recyclerView;

    private UsedCarEntryAdapterV50 adapter;

    private HIndicator indicator;

    /**
     * Holds the list being displayed; after regroupData it is a new reordered list, not the
     * caller's.
     */
    private List<UsedCarEntry> dataList;

    private GridLayoutManager layoutManager;

    public UsedCarEntryViewV50(Context context) {
        super(context);
        initView(context);
    }

    public UsedCarEntryViewV50(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        this.dataList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_homepage_shortcut, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_shortcut_view);
        indicator = (HIndicator)view.findViewById(R.id.hIndicator);
    }


    /**
     * Creates a new grid manager on each call and binds the indicator to the recycler view again
     * each time.
     */
    private void setupLayoutManager(int orientation, int spanCount){
        layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        indicator.bindRecyclerView(recyclerView);
    }

    //send list data to the view
    public void setUsedCarAppData(List<UsedCarEntry> carEntryList) {
        // With null, refreshLayout returns early, so the layout manager from an earlier call stays
        // and the new adapter gets null data.
        dataList = carEntryList;
        refreshLayout();
        if (!CommonUtils.isListEmpty(carEntryList) && carEntryList.size() > 8) {
            indicator.setVisibility(VISIBLE);
        }else {
            indicator.setVisibility(GONE);
        }
        // Built after refreshLayout, because regroupData replaces dataList with the reordered list
        // the adapter has to show.
        adapter = new UsedCarEntryAdapterV50(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's data, which is the reordered list, so
                // the link matches the tapped cell.
                String link = UsedCarEntryViewV50.this.adapter.getData().get(position).getLink();
                JumpPageUtils.nativeJump(mContext, link);
                UmengEventUtils.logUmengEvent(mContext, "YiCheUsedCarShortcutEntrance");
                UmengEventUtils.logAppEvent(UmengEventKeys.usedCarShortcutEntranceEvent(link));


            }
        });
    }

    //set up the layout and regroup data if needed
    private void refreshLayout() {
        if (dataList == null) {
            return;
        }
        // Eight or fewer items fit in two rows of four, so a vertical grid is used; above eight
        // the grid becomes two rows scrolling sideways.
        if (dataList.size() <= 8) {
            setupLayoutManager(GridLayoutManager.VERTICAL, 4);
        } else {
            setupLayoutManager(GridLayoutManager.HORIZONTAL, 2);
            regroupData();
        }
    }

    //reorder so the two-row horizontal grid shows the first eight items row by row
    private void regroupData(){
        // A horizontal GridLayoutManager fills each column top to bottom, so pairs (i, i+4) are
        // added. For ten items the list becomes 0,4,1,5,2,6,3,7,8,9, which puts 0-3 on the top
        // row, 4-7 below and 8 and 9 in the fifth column. At least eight items are needed, and
        // refreshLayout only calls this above eight.
        List<UsedCarEntry> newList = new ArrayList<>();
        for(int i=0; i<4; i++){
            newList.add(dataList.get(i));
            newList.add(dataList.get(i+4));
        }
        // Items from index eight onward are appended in their original order; lower indices are
        // skipped because newList already holds eight entries.
        for(int i=0; i<dataList.size(); i++){
            if((i + 1) > newList.size()){
                newList.add(dataList.get(i));
            }
        }
        dataList = newList;
    }

    public UsedCarEntryAdapterV50 getAdapter() {
        return adapter;
    }
}
