/*
 * Shows a pull-to-refresh list of news items; tapping a row opens it in H5PreviewActivity and each
 * row's share button shares it. Pull-down resets mPageIndex to Constants.PAGEBEGIN and reloads,
 * while pull-up increments it and requests the next page keyed by the createTime of the last
 * loaded item. onGetDataSuccess replaces or appends the adapter's items and then shows or hides
 * the empty view based on the adapter's count. The click handler and the share callback both build
 * their ShareBean through getShareBean.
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
import com.mivanix.partner.adapter.MivanixNewsAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.MivanixNews;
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
 * function 营销中心-易车资讯列表
 */
public class MarketMivanixNewsActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView refresh_list;
    private MivanixNewsAdapter mAdapter;
    /**
     * Read only against Constants.PAGEBEGIN: equal means the next result replaces the list,
     * greater means it is appended.
     */
    private int mPageIndex = Constants.PAGEBEGIN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName(R.string.title_market_mivanix_news);
        addContentView(R.layout.activity_market_mivanix_news);

        initView();
        initData();
    }

    @Override
    protected void initView() {

        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);

        mAdapter = new MivanixNewsAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);

        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row is a news item with no view type check, so any tap opens the preview.
                MivanixNews item = (MivanixNews) parent.getItemAtPosition(position);

                Intent intent = new Intent(MarketMivanixNewsActivity.this, H5PreviewActivity.class);
                intent.putExtra("title", getString(R.string.title_mivanix_news_preview));
                intent.putExtra("url", item.getNewsUrl());
                // The preview receives the same ShareBean the row's share button would use, under
                // the key share_data.
                intent.putExtra("share_data", getShareBean(item));
                startActivity(intent);
            }
        });

        mAdapter.setListener(new OnShareListener() {

            @Override
            public void onShare(int position) {
                MivanixNews mb = (MivanixNews) mAdapter.getItem(position);
                // Shares the row through the helper with the inherited shareListener and
                // before-share listener.
                AppUtils.doUmengShare(MarketMivanixNewsActivity.this, getShareBean(mb), shareListener,getShareBeforeListener());
            }
        });

    }

    @Override
    protected void initData() {

        // The first page sends an empty key; later pages send the createTime of the last loaded
        // item instead of a row number.
        String rownum = "";
        if (mPageIndex > Constants.PAGEBEGIN) {
            rownum = getLastPageKey(mAdapter.getItems());
        }

        MarketingBll.getMivanixNewsList(this, rownum, new BllCallBack<List<MivanixNews>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<MivanixNews> list) {
                onGetDataSuccess(list);
            }

            @Override
            public void onFailure(String err) {
                refresh_list.onRefreshComplete();
                AppUtils.showToast(err);
            }
        });

    }

    private void onGetDataSuccess(List<MivanixNews> list) {

        // Stops the pull indicator first, for both pull-down and pull-up results.
        refresh_list.onRefreshComplete();

        // Only a first-page result clears the old items; later pages are appended after them.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
        }
        if (!AppUtils.checkListIsNull(list)) {
            mAdapter.addAll(list);
        } else {
            // An empty first page shows no toast; only an empty later page reports there is no
            // more data.
            if (mPageIndex != Constants.PAGEBEGIN) {
                AppUtils.showToast(getString(R.string.tip_no_more_data));
            }
        }

        // The empty state follows the count after merging, so an empty later page keeps the loaded
        // items visible while an empty first page shows the empty view.
        if(mAdapter.getCount()>0)
            showEmptyUI(false);
        else
            showEmptyUI(true);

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

    private String getLastPageKey(List<MivanixNews> list) {
        // An empty list falls back to an empty key, the same one the first page sends.
        return list.isEmpty() ? "" : list.get(list.size() - 1).getCreateTime();
    }

    /**
     * Maps the news share URL, title, share description, cover image and id onto a ShareBean with
     * type 4.
     */
    private ShareBean getShareBean(MivanixNews news) {
        ShareBean shareData = new ShareBean();
        shareData.setTargetUrl(news.getNewsShareUrl());
        shareData.setShareTitle(news.getTitle());
        shareData.setShareContent(news.getNewsShareDescription());
        shareData.setShareImageUrl(news.getImageCoverUrl());
        shareData.setShareID(news.getYicheNewsId());
        shareData.setType(4);
        return shareData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
