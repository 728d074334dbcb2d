/*
 * Shows up to three content marketing cards in a horizontal list and routes taps on them to in-app
 * pages. The adapter and its click handler are created once at construction;
 * setContentMarketingData only replaces the adapter's items.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration3;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.ContentMarketingAdapter;

import java.util.List;

public class ContentMarketingView extends RelativeLayout {

    private RecyclerView mRecyclerView ;
    private ContentMarketingAdapter marketingAdapter ;

    public ContentMarketingView(Context context) {
        super(context);
        initView(context);
    }

    public ContentMarketingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.main_page_content_marketing_view, this);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Adds 10dp of spacing between cards, converted to pixels.
        SpaceItemDecoration3 decoration = new SpaceItemDecoration3(CommonUtils.dip2px(10));
        mRecyclerView.addItemDecoration(decoration);

        marketingAdapter = new ContentMarketingAdapter();
        marketingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child tap logs the item's market id first, even when the tapped view
                // matches neither case below.
                ContentMarketingMenu menu = marketingAdapter.getItem(position);
                UmengEventUtils.logAppEvent(UmengEventKeys.contentMarkingEvent(menu.getMarketid()));
                switch (view.getId()){
                    //按钮点击了
                    case R.id.tv_feed_btn:
                        JumpPageUtils.nativeJump(context , menu.getButtonUrl());
                        break;
                    //其他区域点击了
                    case R.id.ll_root:
                        JumpPageUtils.nativeJump(context , menu.getUrl());
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(marketingAdapter);
    }


    public void setContentMarketingData(List<ContentMarketingMenu> dataList){
        // A null or empty list is ignored, so the cards already shown stay. Longer lists are cut
        // to their first three, so five items show indices 0, 1 and 2. subList returns a view
        // backed by the caller's list rather than a copy.
        if (!CommonUtils.isListEmpty(dataList)){
            if (dataList.size() > 3){
                List<ContentMarketingMenu> newList = dataList.subList(0 , 3);
                marketingAdapter.setNewData(newList);
            }else{
                marketingAdapter.setNewData(dataList);
            }
        }
    }
}
