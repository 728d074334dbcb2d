/*
 * Shows a pull-to-refresh list of news items, opening each in JSBridgeActivity on tap and sharing
 * it through the base share activity after a permission check. Pull-down resets mPageIndex and
 * pull-up increments it. Both then call initData, which asks MarketApi for items after a cursor
 * taken from the last loaded item, and renderNews merges the reply into NewsAdapter. mPageIndex is
 * only compared with AppConstants.START_PAGE. That test decides whether a cursor is sent, whether
 * the adapter is cleared, and whether an empty reply means there is no more data.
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
import com.mivanix.partner.bean.MivanixNews;
import com.mivanix.partner.common.base.activity.BaseShareActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.NewsAdapter;
import com.mivanix.partner.market.api.MarketApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketMivanixNewsActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Bumped on each pull-up but never sent to the server; the cursor comes from the loaded items
	 * instead.
	 */
	private int mPageIndex = AppConstants.START_PAGE;
	private PullToRefreshListView refresh_list;
	private NewsAdapter newsAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName(R.string.title_market_mivanix_news);
		addContentView(R.layout.activity_market_mivanix_news);
		// initView must run before initData because the load callback writes into refresh_list and
		// newsAdapter.
		initView();
		initData();
	}

	@Override
	protected void initView() {

		refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
		newsAdapter = new NewsAdapter(this);
		refresh_list.setAdapter(newsAdapter);
		refresh_list.setOnRefreshListener(this);
		refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows come from the adapter through the list, so the clicked item is cast back to
				// MivanixNews.
				MivanixNews mivanixNews = (MivanixNews) parent.getItemAtPosition(position);
				JSBridgeActivity.callActivity(MarketMivanixNewsActivity.this, mivanixNews.getNewsUrl());
			}
		});
		newsAdapter.setShareListener(new OnShareListener() {
			@Override
			public void onShare(final int position) {
				rxPermissions = new RxPermissions(MarketMivanixNewsActivity.this);
				// The request emits one Boolean, true only when every permission in the inherited
				// permissions set is granted.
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
									// The item is looked up by the captured position when the
									// grant arrives, not when the share button was pressed.
									ShareUtils.shareSafely(MarketMivanixNewsActivity.this,
											buildShareBean(newsAdapter.getItem(position)),
											shareListener,
											getShareBeforeListener());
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
		// The first page sends an empty cursor. Later pages send the createTime of the last loaded
		// item, so a list ending with createTime T sends T.
		String lastNewsId = "";
		if (mPageIndex > AppConstants.START_PAGE) {
			lastNewsId = getLastCreateTime(newsAdapter.getItems());
		}
		MarketApi.getMivanixNews(this,
				lastNewsId,
				new BllCallBack<List<MivanixNews>>() {
					@Override
					public void onSuccess(BaseBean bean, List<MivanixNews> object) {
						renderNews(object);
					}

					@Override
					public void onFailure(String message) {
						refresh_list.onRefreshComplete();
						CommonUtils.showToast(message);
					}
				});
	}

	private void renderNews(List<MivanixNews> news) {
		// Stops the refresh indicator first, so both pull-down and pull-up end whatever the reply
		// holds.
		refresh_list.onRefreshComplete();
		// A pull-down reset the index, so the old rows are dropped before the fresh first page is
		// added.
		if (mPageIndex == AppConstants.START_PAGE) {
			newsAdapter.clear();
		}
		// An empty first page only leads to the empty UI below; the no-more-data toast appears
		// only for an empty later page.
		if (CommonUtils.isListEmpty(news)) {
			if (mPageIndex != AppConstants.START_PAGE) {
				CommonUtils.showToast(getString(R.string.tip_no_more_data));
			}
		} else {
			newsAdapter.addAll(news);
		}

		// Decided from the adapter's total count, so an empty later page keeps the already loaded
		// rows visible.
		if (newsAdapter.getCount() > 0) {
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
	 * Returns "" when nothing is loaded, the same cursor the first page uses.
	 */
	private String getLastCreateTime(List<MivanixNews> newses) {
		if (newses.isEmpty()) {
			return "";
		} else {
			return newses.get(newses.size() - 1).getCreateTime();
		}
	}

	/**
	 * Maps the news fields onto the share payload; the news title fills both the share title and
	 * the title.
	 */
	private ShareBean buildShareBean(MivanixNews newsBean) {
		ShareBean shareBean = new ShareBean();
		shareBean.setTargetUrl(newsBean.getNewsShareUrl());
		shareBean.setShareTitle(newsBean.getTitle());
		shareBean.setTitle(newsBean.getTitle());
		shareBean.setShareContent(newsBean.getNewsShareDescription());
		shareBean.setShareImageUrl(newsBean.getImageCoverUrl());
		shareBean.setShareID(newsBean.getYicheNewsId());
		shareBean.setType(4);
		return shareBean;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the Umeng share API so shares returning from other apps can
		// deliver their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
