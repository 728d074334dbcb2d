/*
 * Shows a paged, pull-to-refresh list of store news items fetched through MarketingBll, where each
 * row opens an H5 preview and can also be shared through the Umeng share flow. onCreate builds the
 * views and initData requests the first page. Pulling down resets mPageIndex and reloads, and
 * pulling up increments it and fetches more. mPageIndex only decides whether a request is the
 * first page, while the request itself carries the last loaded item's news id as a cursor. Every
 * result passes through onGetDataSuccess, which replaces or appends the adapter contents and
 * toggles the empty view.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.library.umeng.bean.ShareBean;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.StoreNewsAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 文件描述：店铺资讯
 */
public class MarketStoreNewsActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView refresh_list;

    private StoreNewsAdapter mAdapter;

    /**
     * Only compared with Constants.PAGEBEGIN and never sent to the server.
     */
    private int mPageIndex = Constants.PAGEBEGIN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_market_store_news);
        addContentView(R.layout.activity_market_store_news);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        mAdapter = new StoreNewsAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);
        // A tapped row opens H5PreviewActivity with the news url plus a ShareBean, so the preview
        // page can share the same item.
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreNews news = (StoreNews) parent.getItemAtPosition(position);
                Intent intent = new Intent(MarketStoreNewsActivity.this, H5PreviewActivity.class);
                intent.putExtra("title", getString(R.string.title_store_news_preview));
                intent.putExtra("url", news.getNewsUrl());
                intent.putExtra("share_data", getShareBean(news));
                startActivity(intent);

            }
        });
        // The adapter reports a share tap by position, and the item is looked up again from the
        // adapter before sharing with the inherited listeners.
        mAdapter.setListener(new OnShareListener() {
            @Override
            public void onShare(int position) {
                StoreNews news = (StoreNews) mAdapter.getItem(position);
                AppUtils.doUmengShare(MarketStoreNewsActivity.this, getShareBean(news),shareListener,getShareBeforeListener());
            }
        });
    }


    @Override
    protected void initData() {

        // The first page sends "-1". For example, after a first page of 10 items, a pull-up sends
        // getNewsId() of item 10.
        String lastPageKey = "-1";
        if (mPageIndex > Constants.PAGEBEGIN) {
            lastPageKey = getLastPageKey(mAdapter.getItems());
        }
        MarketingBll.getPromotionNewsList(this, lastPageKey, new BllCallBack<List<StoreNews>>() {
            @Override
            public void onSuccess(BaseBean resultData, List<StoreNews> result) {
                onGetDataSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                refresh_list.onRefreshComplete();
                AppUtils.showToast(error);
            }
        });
    }

    private void onGetDataSuccess(List<StoreNews> dataList) {
        // Stops the refresh spinner before touching data, so it ends whether or not items came
        // back.
        refresh_list.onRefreshComplete();
        // A first-page result replaces the list, so a pull-down discards old rows instead of
        // appending them again.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
        }
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dataList);
        } else {
            // An empty later page shows the no-more-data toast, while an empty first page falls
            // through to the empty view silently.
            if (mPageIndex != Constants.PAGEBEGIN)
                AppUtils.showToast(getString(R.string.tip_no_more_data));
        }

        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = Constants.PAGEBEGIN;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex++;
        initData();
    }

    /**
     * Returns "0" when nothing is loaded yet.
     */
    private String getLastPageKey(List<StoreNews> list) {
        return list.isEmpty() ? "0" :
                list.get(list.size() - 1).getNewsId();
    }


    /**
     * Shared by the row click and the share button. The share target is the news share url, not
     * the preview url.
     */
    private ShareBean getShareBean(StoreNews news) {
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(news.getNewsShareUrl());
        bean.setShareTitle(news.getNewsTitle());
        bean.setShareContent(news.getSummary());
        bean.setShareImageUrl(news.getCarSerialPic());
        bean.setShareID(news.getNewsId());
        bean.setType(3);
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK sees the outcome of share
        // screens launched from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
