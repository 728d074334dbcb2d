/*
 * Shortcut grid whose shape depends on the item count. Up to eight entries sit in a four-column
 * vertical grid with the page indicator hidden. More than eight switch to a two-row horizontal
 * grid with the indicator shown, and the list is reordered so the first eight still appear as two
 * rows of four. setData drives the whole flow: it picks the layout, which may swap dataList for a
 * reordered copy, then builds the adapter from that list, so adapter positions and the click
 * handler's lookups agree.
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
import com.mivanix.partner.common.tools.widget.HIndicator;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.HomepageShortcutAdapter;
import com.mivanix.partner.market.presenter.MarketCenterPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShortcutViewChildV50 extends FrameLayout {

    private Context mContext;
    public RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private List<MarketTreasureChest> dataList;
    private HomepageShortcutAdapter adapter;
    private String clickedUrl;

    private HIndicator indicator;

    public ShortcutViewChildV50(Context context) {
        super(context);
        init(context);
    }

    public ShortcutViewChildV50(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * No layout manager is set here; one is chosen on the first setData call with a non-null list.
     */
    private void init(Context context) {
        mContext = context;
        dataList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_homepage_shortcut, this);
        recyclerView = view.findViewById(R.id.rc_shortcut_view);
        indicator = view.findViewById(R.id.hIndicator);
    }

    /**
     * Creates a new layout manager on each call and attaches the indicator to the list.
     */
    private void setupGridLayout(int orientation,int spanCount) {
        gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        gridLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        indicator.bindRecyclerView(recyclerView);
    }



    /**
     * updateLayout must run before the adapter is built. For more than eight items it replaces
     * dataList with the reordered list, and both the adapter and the click handler index into that
     * list.
     */
    public void setData(List<MarketTreasureChest> data) {
        dataList = data;
        updateLayout();
        if(CommonUtils.isListEmpty(dataList) || dataList.size() <= 8){
            indicator.setVisibility(GONE);
        }else{
            indicator.setVisibility(VISIBLE);
        }
        adapter = new HomepageShortcutAdapter(mContext, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A null entry still jumps, with an empty URL, but logs no analytics because its
                // type cannot be read.
                clickedUrl = (dataList.get(position) == null) ? "" : dataList.get(position).getUrl();
                JumpPageUtils.nativeJump(mContext,clickedUrl);
                if (dataList.get(position) == null) return;
                UmengEventUtils.logUmengEvent(mContext, MarketCenterPresenter.getMarketingTypeName(dataList.get(position).getType()));
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(dataList.get(position).getType()));
            }
        });

    }

    /**
     * A null list leaves the previous layout manager in place, or none on the first call.
     */
    private void updateLayout(){
        if (dataList == null) return;
        if(dataList.size() <= 8){
            setupGridLayout(GridLayoutManager.VERTICAL,4);
        }else{
            setupGridLayout(GridLayoutManager.HORIZONTAL,2);
            rearrangeDataList();
        }
    }

    // 两行横向排列时，前八项按列交错排列，其余依次追加
    private void rearrangeDataList(){
        // Needs at least eight items, which updateLayout guarantees by calling this only above
        // eight. With ten items, the first loop yields indices 0,4,1,5,2,6,3,7. In a two-row
        // horizontal grid consecutive pairs form columns, so the top row reads 0,1,2,3 and the
        // bottom row reads 4,5,6,7, as in the vertical layout.
        List<MarketTreasureChest> chestList = new ArrayList<>();
        for(int i = 0;i < 4;i++){
            chestList.add(dataList.get(i));
            chestList.add(dataList.get(i + 4));
        }
        // After the first loop the new list holds eight items, and each append grows it by one, so
        // the test holds exactly for index eight onward. With ten items, 8 and 9 are appended,
        // giving a top row of 0,1,2,3,8 and a bottom row of 4,5,6,7,9.
        for(int i = 0;i < dataList.size();i++){
            if(i+1 > chestList.size()){
                chestList.add(dataList.get(i));
            }
        }
        // The caller's list is left untouched; only this view's reference moves to the reordered
        // copy.
        dataList = chestList;
    }

    public HomepageShortcutAdapter getAdapter() {
        return adapter;
    }

    /**
     * Null until setData has run with a non-null list.
     */
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }
}
