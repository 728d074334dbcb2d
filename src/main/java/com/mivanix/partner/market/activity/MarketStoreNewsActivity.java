/*
 * Lists store news in a pull-to-refresh list; tapping a row opens its news URL in
 * JSBridgeActivity, and the share button shares it after a permission request. Pull-down and
 * pull-up both reload through initData, which passes a news ID cursor to MarketApi.getStoreNews.
 * renderNews then either replaces or extends StoreNewsAdapter, depending on whether mPageIndex is
 * back at AppConstants.START_PAGE. The page counter is never sent; paging depends only on the ID
 * of the last loaded row.
 */
package com.mivanix.partner.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.common.base.activity.BaseShareActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.StoreNewsAdapter;
import com.mivanix.partner.market.api.MarketApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketStoreNewsActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Reset on pull-down and bumped on pull-up; initData and renderNews only test whether it
     * equals START_PAGE.
     */
    private int mPageIndex = AppConstants.START_PAGE;
    private PullToRefreshListView refresh_list;
    private StoreNewsAdapter storeNewsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_market_store_news);
        addContentView(R.layout.activity_market_store_news);
        // Views are created before the first load so the callback has a list and an adapter to
        // fill.
        initView();
        initData();
    }

    @Override
    protected void initView() {

        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        storeNewsAdapter = new StoreNewsAdapter(this);
        refresh_list.setAdapter(storeNewsAdapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the StoreNews objects held by the adapter.
                StoreNews storeNews = (StoreNews) parent.getItemAtPosition(position);
                JSBridgeActivity.callActivity(MarketStoreNewsActivity.this, storeNews.getNewsUrl());
            }
        });
        storeNewsAdapter.setShareListener(new OnShareListener() {
            @Override
            public void onShare(final int position) {
                rxPermissions = new RxPermissions(MarketStoreNewsActivity.this);
                // RxPermissions emits a single true only if all requested permissions are granted;
                // false opens the permission alert instead of sharing.
                rxPermissions.request(permissions)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (!aBoolean) {
                                    showAlertDialog("需要开启读写权限",1);
                                } else {
                                    // The row is fetched by position when the grant arrives, so
                                    // the adapter contents at that moment decide what is shared.
                                    ShareUtils.shareSafely(MarketStoreNewsActivity.this,
                                            buildShareBean(storeNewsAdapter.getItem(position)),
                                            shareListener, getShareBeforeListener());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The first page uses "-1" as the cursor. Later pages use the newsId of the last row, so
        // rows ending with ID 57 send "57".
        String lastNewsId = "-1";
        if (mPageIndex > AppConstants.START_PAGE) {
            lastNewsId = getLastNewsId(storeNewsAdapter.getItems());
        }
        MarketApi.getStoreNews(this,
                lastNewsId,
                new BllCallBack<List<StoreNews>>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, List<StoreNews> object) {
                        renderNews(object);
                    }

                    @Override
                    public void onFailure(String reason) {
                        refresh_list.onRefreshComplete();
                        CommonUtils.showToast(reason);
                    }
                });
    }


    private void renderNews(List<StoreNews> news) {
        // Ends the pull indicator before the adapter is touched, on every successful reply.
        refresh_list.onRefreshComplete();
        // After a pull-down the previous rows are cleared, so the first page is not appended to
        // stale data.
        if (mPageIndex == AppConstants.START_PAGE) {
            storeNewsAdapter.clear();
        }

        // An empty reply on a later page means the end was reached and shows a toast; an empty
        // first page relies on the empty UI instead.
        if (CommonUtils.isListEmpty(news)) {
            if (mPageIndex != AppConstants.START_PAGE) {
                CommonUtils.showToast(getString(R.string.tip_no_more_data));
            }
        } else {
            storeNewsAdapter.addAll(news);
        }

        // The empty UI depends on the adapter's total count, so an empty later page leaves the
        // existing rows showing.
        if (storeNewsAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = AppConstants.START_PAGE;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex++;
        initData();
    }

    /**
     * An empty adapter yields "0", which differs from the "-1" sent for the first page.
     */
    private String getLastNewsId(List<StoreNews> news) {
        if (news.isEmpty()) {
            return "0";
        } else {
            return news.get(news.size() - 1).getNewsId();
        }
    }

    /**
     * Copies the title, summary, car serial picture and news ID into the share payload; the news
     * title fills both title fields.
     */
    private ShareBean buildShareBean(StoreNews newsBean) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(newsBean.getNewsShareUrl());
        shareBean.setShareTitle(newsBean.getNewsTitle());
        shareBean.setTitle(newsBean.getNewsTitle());
        shareBean.setShareContent(newsBean.getSummary());
        shareBean.setShareImageUrl(newsBean.getCarSerialPic());
        shareBean.setShareID(newsBean.getNewsId());
        shareBean.setType(3);
        return shareBean;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API, which needs it to finish shares that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
