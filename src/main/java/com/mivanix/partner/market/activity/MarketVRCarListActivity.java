/*
 * Lists VR car serials grouped by brand and lets the user narrow the list to one serial or share
 * an entry. MarketVRCarPresenter loads the brands, and getVRCarListSuccess flattens them into one
 * serial list that is cached in MarketVRCarDataHolder and shown through showSerials. The
 * select-car text opens MarketVRSelectCarSerialsActivity for a result. onActivityResult stores the
 * chosen serial ID and reapplies the filter over the full list, and the holder's cache is cleared
 * when the activity is destroyed.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.MarketVRCarListAdapter;
import com.mivanix.partner.market.contract.MarketVRCarContract;
import com.mivanix.partner.market.presenter.MarketVRCarPresenter;
import com.mivanix.partner.market.widget.MarketVRCarItemView;
import com.mivanix.partner.market.widget.MarketVRCarDecoration;
import com.mivanix.partner.market.widget.MarketVRCarDataHolder;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * VR看车
 */
@Route(path = "/home/Marketing-VRCar")
public class MarketVRCarListActivity extends BaseUIActivity implements MarketVRCarContract.View {

    private RecyclerView recyclerView;
    private MarketVRCarListAdapter adapter;
    private MarketVRCarDecoration carItemDecoration;
    private TextView tvSelectCar;
    /**
     * An empty ID means no filter, and applyCarFilter then shows every serial.
     */
    private String selectedCarId = "";
    /**
     * The full flattened list; filtering never changes it and only builds new lists from it.
     */
    private List<MarketVRCarBrand.VRCarSerial> mData;
    private MarketVRCarPresenter vrCarPresenter;

    /**
     * Request code for the serial selection screen, checked in onActivityResult.
     */
    public static final int SELECT_CAR_REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_vr_car_list;
    }

    @Override
    protected void initView() {
        setTitleName("VR看车");
        tvSelectCar = (TextView) findViewById(R.id.tv_select_car);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        tvSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(MarketVRCarListActivity.this, "YiCheVRCarClickAllCarType");
                // The selection screen opens only after data has loaded into the holder, and the
                // current selected ID is passed along to it.
                if(!CommonUtils.isListEmpty(MarketVRCarDataHolder.getInstance().getData())){
                    MarketVRSelectCarSerialsActivity.launchForResult(MarketVRCarListActivity.this, SELECT_CAR_REQUEST_CODE, selectedCarId);
                }
            }
        });
        adapter = new MarketVRCarListAdapter();
        View emptyView = PlaceholderViews.createEmptyView(this, "暂无相关VR车型数据", "", R.mipmap.icon_custoemr_data_empty);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        vrCarPresenter = new MarketVRCarPresenter();
        this.presenter  = vrCarPresenter;
        // Attaching before the request makes this activity the view that receives
        // getVRCarListSuccess.
        vrCarPresenter.attachView(this);
        vrCarPresenter.getVRCarList();
    }

    @Override
    public void getVRCarListSuccess(List<MarketVRCarBrand> brands) {
        // A new list is built on every load: null or empty brands give an empty list, and brands
        // without serials add nothing.
        mData = new ArrayList<>();
        if(!CommonUtils.isListEmpty(brands)){
            //展开各品牌下的车系数据
            for (MarketVRCarBrand brand : brands) {
                if(!CommonUtils.isListEmpty(brand.getCsinfos())){
                    for (MarketVRCarBrand.VRCarSerial carSerial : brand.getCsinfos()) {
                        // Each serial gets its brand's ID and name copied onto it, so the flat
                        // list still carries brand information.
                        carSerial.setBrandid(brand.getBid());
                        carSerial.setBrandname(brand.getBname());
                        mData.add(carSerial);
                    }
                }
            }
        }
        //缓存数据到MarketVRCarDataHolder
        MarketVRCarDataHolder.getInstance().setData(mData);
        showSerials(mData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to UMShareAPI for share flows started here; this happens
        // for every request code and result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == SELECT_CAR_REQUEST_CODE){
                String carName;
                // A result without extras means no restriction: the ID is cleared and the label is
                // reset to the all-models text.
                if(data != null && data.getExtras() != null){
                    selectedCarId = data.getStringExtra("selectId");
                    carName = data.getStringExtra("selectName");
                }else{//不限
                    selectedCarId = "";
                    carName = "全部车型";
                }
                tvSelectCar.setText(carName);
                applyCarFilter();
            }
        }
    }


    private void applyCarFilter() {
        // With no selected ID, the full list is shown. Otherwise only serials whose ID equals it
        // exactly are kept, so an ID matching one serial shows a list of one. If nothing has
        // loaded yet, the display is left as it is.
        if(CommonUtils.isEmpty(selectedCarId)){
            showSerials(mData);
        }else{
            if(!CommonUtils.isListEmpty(mData)){
                List<MarketVRCarBrand.VRCarSerial> showList = new ArrayList<>();
                for (MarketVRCarBrand.VRCarSerial vrCarSerial : mData) {
                    if(vrCarSerial.getCsid().equals(selectedCarId)){
                        showList.add(vrCarSerial);
                    }
                }
                showSerials(showList);
            }
        }
    }


    private void showSerials(List<MarketVRCarBrand.VRCarSerial> serials) {

        // 有车系数据时显示tvSelectCar
        if(!CommonUtils.isListEmpty(serials)){
            // The label is only ever made visible here, never hidden, so it stays shown after a
            // filter that matches nothing.
            tvSelectCar.setVisibility(View.VISIBLE);
        }
        // 1、添加车型ItemDecoration
        if(carItemDecoration != null){
            recyclerView.removeItemDecoration(carItemDecoration);
            carItemDecoration = null;
        }
        // The decoration is rebuilt from the list being shown, and the old one is removed first so
        // that two are never drawn together; index 0 places it ahead of any other decoration.
        carItemDecoration = new MarketVRCarDecoration(this, serials);
        recyclerView.addItemDecoration(carItemDecoration, 0);//添加类型VR车型ItemDecoration
        // 2、添加VR车型Item
        adapter.replaceData(serials);
        // The share listener is set again on each call; each tap builds a ShareBean from the
        // tapped car and starts sharing with this activity's share and before-share listeners.
        adapter.setOnShareClickListener(new MarketVRCarItemView.OnShareClickListener() {
            @Override
            public void onShareClick(MarketVRCarBrand.VRCarSerial.VRCarBean vrCarBean) {
                ShareUtils.shareByPlatform(MarketVRCarListActivity.this, buildShareBean(vrCarBean), shareListener, getShareBeforeListener());
            }
        });
    }

    /**
     * Copies the car's share fields into a ShareBean; the image type "url" goes with an image
     * given by URL.
     */
    private ShareBean buildShareBean(MarketVRCarBrand.VRCarSerial.VRCarBean vrCarBean){
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(vrCarBean.getShareUrl());
        shareBean.setShareTitle(vrCarBean.getShareRecordTitle());
        shareBean.setTitle(vrCarBean.getTitle());
        shareBean.setShareContent(vrCarBean.getShareDesc());
        shareBean.setShareImageType("url");
        shareBean.setShareImageUrl(vrCarBean.getShareImageUrl());
        shareBean.setShareID(vrCarBean.getCarid());
        shareBean.setType(vrCarBean.getShareSourceType());
        shareBean.setShareType(vrCarBean.getSharetype());
        shareBean.setPlatform(vrCarBean.getPlatform());
        return shareBean;
    }

    @Override
    protected void onDestroy() {
        // The holder is reached through getInstance rather than owned by the activity, so its
        // cached serials are cleared here.
        super.onDestroy();
        // 清除MarketVRCarDataHolder的缓存
        MarketVRCarDataHolder.getInstance().clearData();
    }
}
