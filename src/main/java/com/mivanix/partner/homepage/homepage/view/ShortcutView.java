/*
 * Shows shortcut entries in a four-column, vertically scrolling grid and opens the URL of a tapped
 * entry. setData replaces the list and builds a new adapter each time. The click handler reads the
 * current list by position and logs two analytics events only when the tapped entry is not null.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.homepage.homepage.adapter.HomepageShortcutAdapter;
import com.mivanix.partner.market.presenter.MarketCenterPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShortcutView extends FrameLayout {

    private Context mContext;
    public RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private List<MarketTreasureChest> dataList;
    private HomepageShortcutAdapter adapter;
    /**
     * Holds the URL of the most recent tap; it is only read within the same click.
     */
    private String clickedUrl;

    public ShortcutView(Context context) {
        super(context);
        init(context);
    }

    public ShortcutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_homepage_shortcut, this);
        recyclerView = view.findViewById(R.id.rc_shortcut_view);
        setupRecyclerView();

    }

    private void setupRecyclerView() {
        // Four spans in a vertical grid lay the entries out in rows of four, so ten entries fill
        // three rows with two in the last.
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        dataList = new ArrayList<>();
    }

    /**
     * Replaces the shown entries. A new adapter and click listener are attached on each call, so
     * getAdapter returns the latest one.
     */
    public void setData(List<MarketTreasureChest> data) {
        dataList = data;
        adapter = new HomepageShortcutAdapter(mContext, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A null entry still triggers a jump, with an empty URL. The analytics below are
                // skipped for it because they need its type.
                clickedUrl = (dataList.get(position) == null) ? "" : dataList.get(position).getUrl();
                JumpPageUtils.nativeJump(mContext,clickedUrl);
                if (dataList.get(position) != null) {
                    UmengEventUtils.logUmengEvent(mContext, MarketCenterPresenter.getMarketingTypeName(dataList.get(position).getType()));
                    UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(dataList.get(position).getType()));
                }
            }
        });

    }

    /**
     * Returns null until setData has been called.
     */
    public HomepageShortcutAdapter getAdapter() {
        return adapter;
    }
}
