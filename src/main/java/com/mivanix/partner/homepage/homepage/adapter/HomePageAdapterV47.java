/*
 * Hosts prebuilt views in a list. Each HomePageViewItem carries a View, and bindHomePageV47 moves
 * that View into the row's FrameLayout after detaching it from wherever it sat before.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.HomePageViewItem;

/**
 * 首页版本升级数据适配器
 */
public class HomePageAdapterV47 extends BaseQuickAdapter<HomePageViewItem, BaseViewHolder> {

    public HomePageAdapterV47() {
        super(R.layout.item_homepage_v47);
    }

    protected void bindHomePageV47(BaseViewHolder holder, HomePageViewItem item) {
        FrameLayout frameLayout = holder.getView(R.id.framelayout_item_root);

        //先清空原父控件和当前容器，再把条目视图加入当前容器
        ViewGroup groupParent = (ViewGroup) item.getViewItem().getParent();
        // A View can have only one parent, so addView below would throw if the item view were
        // still attached. removeAllViews drops every child of the old parent, not just this view.
        if (groupParent != null) {
            groupParent.removeAllViews();
        }
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        frameLayout.addView(item.getViewItem());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageViewItem homePageViewItem) {
        bindHomePageV47(baseViewHolder, homePageViewItem);
    }
}
