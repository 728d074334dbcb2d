/*
 * Shows a vertical list of vehicle source records separated by dividers, plus a link to see all of
 * them. Tapping a row's root layout logs an analytics event and opens the detail screen for that
 * record's id. The link logs another event and opens the source manager screen. The adapter is
 * created empty in the constructors and filled through setSourceSaleData.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.homepage.homepage.adapter.UsedCarSourceSaleAdapter;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceDetailsActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceManagerActivity;

import java.util.List;

/**
 * 首页车源管理
 */
public class UsedCarSourceView extends RelativeLayout {
    private TextView moreView;
    private RecyclerView recyclerView;
    private UsedCarSourceSaleAdapter adapter;

    public UsedCarSourceView(Context context) {
        super(context);
        initView(context);
    }

    public UsedCarSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_page_used_car_source_view, this);
        moreView = (TextView) view.findViewById(R.id.tv_source_sale_more);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_source_sale);
        // The vertical layout manager and the divider decoration are set once here; rows arrive
        // later through setSourceSaleData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ListDividerDecoration decoration = new ListDividerDecoration(context,
                LinearLayoutManager.VERTICAL, R.drawable.homepage_source_sale_divider);
        adapter = new UsedCarSourceSaleAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's root layout are handled; clicks reported by other child
                // views fall through with no action.
                if (view.getId() == R.id.root_layout_source) {
                    UmengEventUtils.logUmengEvent(context, "YiCheUsedCarHomePageSalesCar");
                    // getItem takes the same position the adapter reported, so the id passed on
                    // belongs to the tapped row.
                    UsedCarSource source = UsedCarSourceView.this.adapter.getItem(position);
                    CarSourceDetailsActivity.callActivity(context, source.getCarSourceId());
                }
            }
        });

        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logAppEvent("YiCheUsedCarHomePageClickAll");
                // Opens the manager screen with a fixed mode argument and a fixed title string.
                UsedCarSourceManagerActivity.callActivity(context, "2", "车源管理");
            }
        });

    }

    public void setSourceSaleData(List<UsedCarSource> sourceList) {
        // Null or empty lists are ignored, so the records shown before remain instead of the list
        // being cleared.
        if (CommonUtils.isListEmpty(sourceList))
            return;
        adapter.setNewData(sourceList);
    }

}
