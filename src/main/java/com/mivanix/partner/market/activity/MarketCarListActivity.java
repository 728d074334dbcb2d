/*
 * Lists car series grouped under brand header rows, loaded page by page from MarketApi, and lets
 * each series be opened as a web page or shared. initData sends the rownum of the last loaded row
 * ("0" on the first page) as the cursor. showBrands clears the adapter and brandIds when the first
 * page arrives and appends flattened rows otherwise. buildSerialList inserts a header row (view
 * type 0) only when a brand differs from the last one seen, so a brand split across two pages
 * keeps a single header. Sharing first requests permissions, then checks that the share type is
 * enabled before calling ShareUtils.
 */
package com.mivanix.partner.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.bean.MarketCarBrand;
import com.mivanix.partner.bean.MarketCarSerial;
import com.mivanix.partner.common.base.activity.BaseShareActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.ItemTypes;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.PinnedSectionRefreshListView;
import com.mivanix.partner.market.adapter.MarketCarSerialAdapter;
import com.mivanix.partner.market.api.MarketApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库
 */
public class MarketCarListActivity extends BaseShareActivity implements
        PullToRefreshBase.OnRefreshListener2<PinnedSectionListView> {

    private PinnedSectionRefreshListView listView;
    private MarketCarSerialAdapter adapter;
    /**
     * IDs of brands that already got a header row, in load order. Only the last element is ever
     * compared, so it acts as the current-brand marker across pages.
     */
    private List<String> brandIds;
    /**
     * Page counter whose only role is its relation to START_PAGE: it picks between a fresh load
     * and an append, and whether the cursor is "0" or the last rownum.
     */
    private int mPageIndex = AppConstants.START_PAGE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_market_carlist_news);
        addContentView(R.layout.activity_market_car_list);
        // initView must run before initData, because initData reads adapter to compute the paging
        // cursor.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        listView = (PinnedSectionRefreshListView) findViewById(R.id.list);
        adapter = new MarketCarSerialAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        brandIds = new ArrayList<>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketCarSerial serial = (MarketCarSerial) parent.getItemAtPosition(position);
                // Only series rows of view type 1 open a web page; brand header rows (type 0)
                // ignore taps.
                if (serial.getViewType() == 1) {
                    JSBridgeActivity.callActivity(MarketCarListActivity.this, serial.getH5LinkUrl());
                }
            }
        });
        adapter.setShareListener(new OnShareListener() {
            @Override
            public void onShare(final int position) {
                // A new RxPermissions is made on every share tap. request emits one Boolean that
                // is true only when all requested permissions are granted.
                rxPermissions = new RxPermissions(MarketCarListActivity.this);
                rxPermissions.request(permissions)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {

                                    // The ShareBean is built twice, once to read its type (always
                                    // 2) and again to share. The check chooses between sharing and
                                    // a toast whose text comes from config.
                                    if (ItemTypes.isModuleEnabled(buildShareBean(adapter.getItem(position)).getType())) {
                                        ShareUtils.shareSafely(MarketCarListActivity.this, buildShareBean(adapter.getItem(position)), shareListener, getShareBeforeListener());
                                    } else {
                                        CommonUtils.showToast(ConfigManager.getInstance().loadConfigMap().get("AuthorityUserSharePrompt"));
                                    }

                                } else {
                                    // When any permission is refused, a dialog is shown instead of
                                    // sharing.
                                    showAlertDialog("需要开启读写权限", 1);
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
        // On the first page the cursor is "0". On later pages it is the rownum of the last adapter
        // row, so rows ending with rownum 20 send "20".
        MarketApi.getMarketCarBrands(this, mPageIndex > AppConstants.START_PAGE ? getLastRownum(adapter.getItems()) : "0",
                new BllCallBack<List<MarketCarBrand>>() {
                    @Override
                    public void onSuccess(BaseBean bean, List<MarketCarBrand> brands) {
                        showBrands(brands);
                    }

                    @Override
                    public void onFailure(String msg) {
                        listView.onRefreshComplete();
                        CommonUtils.showToast(msg);
                    }
                }
        );
    }

    private void showBrands(List<MarketCarBrand> brands) {
        // The refresh indicator is stopped first, so it ends even when the result is empty.
        listView.onRefreshComplete();
        if (mPageIndex == AppConstants.START_PAGE) {
            adapter.clear();
            brandIds.clear();
        }
        if (!CommonUtils.isListEmpty(brands)) {
            adapter.addAll(buildSerialList(brands));
        } else if (mPageIndex != AppConstants.START_PAGE) {
            CommonUtils.showToast(getString(R.string.tip_no_more_data));
        }


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // A pull-down resets to the first page, so showBrands will clear the list and brandIds
        // before adding rows.
        mPageIndex = AppConstants.START_PAGE;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // Only the counter moves here; the actual cursor is derived from the last loaded row in
        // initData.
        mPageIndex++;
        initData();
    }

    private String getLastRownum(List<MarketCarSerial> list) {
        // An empty list yields "0", the same cursor as the first page.
        if (list.isEmpty()) {
            return "0";
        }
        MarketCarSerial serial = list.get(list.size() - 1);
        return serial.getRownum();
    }

    private List<MarketCarSerial> buildSerialList(List<MarketCarBrand> brands) {
        List<MarketCarSerial> serialList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(brands)) {
            for (MarketCarBrand brand : brands) {
                // A header is added when no brand has been seen yet or when the brand ID differs
                // from the previous one. For brands A, A, B, headers appear for A and B only, and
                // a page that opens with the brand that ended the last page adds none.
                if (CommonUtils.isListEmpty(brandIds) || !brandIds.get(brandIds.size() - 1).equals(brand.getCarBrandID())) {
                    brandIds.add(brand.getCarBrandID());
                    MarketCarSerial serial = new MarketCarSerial();
                    serial.setCarSerialName(brand.getCarBrandName());
                    serial.setViewType(0);
                    serialList.add(serial);
                }
                // The brand's series follow its header directly, so the rows stay grouped under
                // their brand.
                serialList.addAll(brand.getCarSerialList());
            }
        } else {
            CommonUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return serialList;
    }

    /**
     * Copies the series' share fields onto a ShareBean. Type 2 is the value that isModuleEnabled
     * checks before sharing.
     */
    private ShareBean buildShareBean(MarketCarSerial carSerial) {
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(carSerial.getH5ShareUrl());
        bean.setShareTitle(carSerial.getShareTitle());
        bean.setTitle(carSerial.getCarSerialName());
        bean.setShareContent(carSerial.getShareDescibe());
        bean.setShareImageUrl(carSerial.getShareImgUrl());
        bean.setShareID(carSerial.getCarSerialID());
        bean.setType(2);
        return bean;
    }


    /**
     * The result is forwarded to UMShareAPI so the share SDK can deliver callbacks after returning
     * from an external share screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 设置回调 **/
        UMShareAPI.get(MarketCarListActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
