/*
 * Shows a paged, pull-to-refresh list of car series grouped under pinned brand headers; tapping a
 * series row opens its H5 preview and each row's share button shares it. Pull-down resets
 * mPageIndex and reloads, while pull-up increments it and asks MarketingBll for the next page
 * keyed by the rownum of the last loaded row. dealData flattens each returned brand into a header
 * row (view type 0) followed by that brand's series rows, using mBrandIds so a brand that
 * continues across a page boundary is not given a second header. The click handler and the share
 * callback both build their ShareBean through getShareBean.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.mivanix.library.umeng.bean.ShareBean;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.MarketCarListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.MarketCarBrand;
import com.mivanix.partner.bean.MarketCarSerial;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.widget.PinnedSectionListView;
import com.mivanix.partner.widget.PinnedSectionRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * function 营销中心-车系列表(新车热点)
 */
public class MarketCarListActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2<PinnedSectionListView> {

    private PinnedSectionRefreshListView refresh_list;
    private MarketCarListAdapter mAdapter;
    /**
     * Read only against Constants.PAGEBEGIN: equal means the next result replaces the list,
     * greater means it is appended.
     */
    private int mPageIndex = Constants.PAGEBEGIN;
    private List<String> mBrandIds;//用于保存当前数据中的品牌id集合


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName(R.string.title_market_carlist_news);
        addContentView(R.layout.activity_market_car_list);

        initView();
        initData();
    }

    @Override
    protected void initView() {

        refresh_list= (PinnedSectionRefreshListView) findViewById(R.id.refresh_list);

        mAdapter=new MarketCarListAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);

        // Must exist before the first result arrives, because dealData reads its last entry to
        // decide whether a header row is needed.
        mBrandIds=new ArrayList<>();

        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketCarSerial item=(MarketCarSerial)parent.getItemAtPosition(position);

                // Only view type 1 rows open a preview; header rows built in dealData have view
                // type 0 and no link, so taps on them do nothing.
                if(item.getViewType()==1) {

                    Intent intent = new Intent(MarketCarListActivity.this, H5PreviewActivity.class);
                    intent.putExtra("title", getString(R.string.title_market_car_preview));
                    intent.putExtra("url", item.getH5LinkUrl());
                    // The preview receives the same ShareBean the row's share button would use,
                    // under the key share_data.
                    intent.putExtra("share_data", getShareBean(item));
                    startActivity(intent);
                }
            }
        });

        mAdapter.setListener(new OnShareListener() {

            @Override
            public void onShare(int position) {
                MarketCarSerial mb = (MarketCarSerial) mAdapter.getItem(position);
                // Shares the row through the helper with the inherited shareListener and
                // before-share listener, so row shares and preview shares carry the same data.
                AppUtils.doUmengShare(MarketCarListActivity.this, getShareBean(mb), shareListener,getShareBeforeListener());
            }
        });

    }

    @Override
    protected void initData() {

        // The first page sends "0"; later pages send the rownum of the last loaded row, so if the
        // last row has rownum 20 the request sends "20".
        String rownum="0";
        if(mPageIndex> Constants.PAGEBEGIN){
            rownum=getLastPageKey(mAdapter.getItems());
        }

        MarketingBll.getDealerBrandList(this, rownum, new BllCallBack<List<MarketCarBrand>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<MarketCarBrand> list) {
                onGetDataSuccess(list);
            }

            @Override
            public void onFailure(String err) {
                refresh_list.onRefreshComplete();
                AppUtils.showToast(err);
            }
        });

    }

    private void onGetDataSuccess(List<MarketCarBrand> list) {

        // Stops the pull indicator first, for both pull-down and pull-up results.
        refresh_list.onRefreshComplete();

        // A first-page result replaces everything and forgets the brand ids, so the next dealData
        // call starts a fresh header run.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
            mBrandIds.clear();
        }
        if (!AppUtils.checkListIsNull(list)) {
            List<MarketCarSerial> cList=dealData(list);
            mAdapter.addAll(cList);
        } else {
            // An empty first page leaves the list empty without a message; only an empty later
            // page reports there is no more data.
            if (mPageIndex != Constants.PAGEBEGIN) {
                AppUtils.showToast(getString(R.string.tip_no_more_data));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        mPageIndex =Constants.PAGEBEGIN;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        mPageIndex++;
        initData();
    }

    private String getLastPageKey(List<MarketCarSerial> list) {
        // An empty list falls back to "0", the same key the first page uses.
        return list.isEmpty()?"0":list.get(list.size()-1).getRownum();
    }

    /**
     * 数据处理，组合分组的品牌名称
     */
    private List<MarketCarSerial> dealData(List<MarketCarBrand> list) {
        List<MarketCarSerial> pinned=new ArrayList<>();
        if (!AppUtils.checkListIsNull(list)) {
            for (MarketCarBrand mb : list) {
                // A header is added when no brand id is recorded yet or the brand differs from the
                // last recorded id; comparing only with the last id means pages [A, B] then [B, C]
                // produce headers A, B, C and not a second B.
                if(AppUtils.checkListIsNull(mBrandIds) || !mBrandIds.get(mBrandIds.size()-1).equals(mb.getCarBrandID())){
                    mBrandIds.add(mb.getCarBrandID());
                    MarketCarSerial mcs=new MarketCarSerial();
                    mcs.setCarSerialName(mb.getCarBrandName());
                    mcs.setViewType(0);
                    pinned.add(mcs);
                }
                // The brand's series rows follow its header in the order they arrived.
                pinned.addAll(mb.getCarSerialList());
            }
        } else {
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return pinned;
    }

    /**
     * Maps the series' share URL, title, description, image and series id onto a ShareBean, so the
     * row click and the share button hand out identical data.
     */
    private ShareBean getShareBean(MarketCarSerial carSerial) {
        ShareBean shareData = new ShareBean();
        shareData.setTargetUrl(carSerial.getH5ShareUrl());
        shareData.setShareTitle(carSerial.getShareTitle());
        shareData.setShareContent(carSerial.getShareDescibe());
        shareData.setShareImageUrl(carSerial.getShareImgUrl());
        shareData.setShareID(carSerial.getCarSerialID());
        shareData.setType(2);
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
