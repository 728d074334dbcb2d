/*
 * Runs keyword POI searches and returns the tapped result's name and coordinates under the address
 * screen's extra keys. It is opened with either a city or a coordinate. The IME search action
 * resets paging and runs a nearby search around the coordinate when no city was given, and a city
 * search otherwise. Results arrive in onGetPoiResult, which appends them and uses the page size to
 * decide whether pull-up loading stays on. onLoadMore then advances pageNum and repeats the same
 * kind of search.
 */
package com.mivanix.partner.baidumap.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.baidumap.adapter.PoiAddressNoSelectAdapter;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class PoiSearchActivity extends BaseUIActivity implements OnGetPoiSearchResultListener, RefreshRecycleLayout.RefreshLayoutListener {

    public static final String latLngExtraKey = "extraLatLng";
    public static final String cityExtraKey = "extraCity";

    @BindView(R.id.poi_edt_search)
    EditText poiEdtSearch;
    private PoiAddressNoSelectAdapter adapter;
    private PoiSearch poiSearch = null;
    private LatLng latLng;

    /**
     * pageNum counts from 0 and is reset by each new search. pageCapacity and radius are passed
     * only to nearby searches.
     */
    private int pageNum = 0, pageCapacity = 50;
    private int radius = 2000;
    private String city;
    @BindView(R.id.poi_recyclerView_search_result)
    RefreshRecycleLayout refreshRecyclerView;

    /**
     * Each starter sets just one extra, so handleExtras leaves the other field null, and
     * startSearch uses that null to choose which kind of search to run.
     */
    public static void startWithLatLng(Activity context, LatLng latLng, int requestCode) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        intent.putExtra(latLngExtraKey, latLng);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startWithCity(Activity context, String city, int requestCode) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        intent.putExtra(cityExtraKey, city);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        latLng = extras.getParcelable(latLngExtraKey);
        city = extras.getString(cityExtraKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // poiSearch is created in initView, which must have run before this.
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        adapter = new PoiAddressNoSelectAdapter(R.layout.item_poi_address);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));

        // Pulling up to load more calls onLoadMore on this activity, through the listener set
        // below.
        refreshRecyclerView.setPullUpLoadMoreModel();
        refreshRecyclerView.addItemDecoration(itemDecoration);
        refreshRecyclerView.setRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        refreshRecyclerView.setLayoutManager(manager);
        refreshRecyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.poi_img_clear, R.id.poi_tv_cancel})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.poi_img_clear:
                poiEdtSearch.setText("");
                break;
            case R.id.poi_tv_cancel:
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_NearBySearchClickCancelButton");
                finish();
                break;
        }

    }

    private void initListener() {
        poiEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor keep its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return false;
            }
        });

        poiEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_NearBySearchSelectAddressButton");
                Intent intent = new Intent();
                // The result uses the address screen's keys, so that screen forwards this intent
                // to its own caller unchanged.
                intent.putExtra(PoiAddressActivity.longitudeExtraKey, PoiSearchActivity.this.adapter.getData().get(position).location.longitude);
                intent.putExtra(PoiAddressActivity.latitudeExtraKey, PoiSearchActivity.this.adapter.getData().get(position).location.latitude);
                intent.putExtra(PoiAddressActivity.addressExtraKey, PoiSearchActivity.this.adapter.getData().get(position).name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void startSearch() {
        onLoading();
        // Paging and the list are reset before each new keyword, so addData in onGetPoiResult
        // never mixes old and new results.
        pageNum = 0;
        adapter.setNewData(null);
        adapter.setEnableLoadMore(true);
        // A nearby search needs both a missing city and a coordinate. In every other case,
        // including when both are null, the city search runs.
        if (city == null && latLng != null) {
            searchNearby();
        } else {
            searchInCity();
        }
    }

    /**
     * 获取POI搜索结果
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        hideLoading();
        // A null, empty or not-found result ends the refresh and turns off further loading. The
        // toast appears only when the keyword has two or more characters.
        if (result == null || result.getAllPoi() == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            refreshRecyclerView.finishRefresh();
            adapter.setEnableLoadMore(false);
            if (poiEdtSearch.getText().length() > 1) {
                CommonUtils.showToast("未找到结果");
            }
            return;
        }
        adapter.addData(result.getAllPoi());
        refreshRecyclerView.finishRefresh();
        // A page whose size is a multiple of 10 is treated as possibly followed by more. For
        // example, 50 results keep loading on, while 37 turn it off.
        if (result.getAllPoi().size() % 10 == 0) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 获取POI详情结果
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Detail and indoor results only show a toast, since no detail or indoor search is started
        // in this class.
        CommonUtils.showToast("检索结果");
    }

    /**
     * 获取室内POI搜索结果
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
        CommonUtils.showToast("室内检索");
    }

    /**
     * 检索当前位置附近的POI数据
     */
    public void searchNearby() {
        // With pageCapacity 50, full nearby pages keep the multiple-of-10 check true.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(poiEdtSearch.getText().toString())
                .location(latLng)
                .radius(radius)
                .pageNum(pageNum)
                .pageCapacity(pageCapacity);
        poiSearch.searchNearby(option);
    }

    /**
     * 检索当前城市内的POI数据
     */
    public void searchInCity() {
        try {
            // The city search sets no page capacity, so its page size is the SDK default.
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(city)
                    .keyword(poiEdtSearch.getText().toString())
                    .pageNum(pageNum));
        } catch (Exception e) {
            // Any exception while building or sending the search only stops the loading indicator
            // and the refresh, and no toast is shown.
            e.printStackTrace();
            hideLoading();
            refreshRecyclerView.finishRefresh();
        }

    }

    @Override
    public void onLoadMore() {
        // Uses the total item count. For example, 20 items move to pageNum 1 and fetch the next
        // page, while 23 only end the refresh, because a short page is taken as the last one.
        if (adapter.getData().size() % 10 != 0) {
            refreshRecyclerView.finishRefresh();

        } else {
            // Unlike startSearch, this shows no loading indicator and keeps the list, so
            // onGetPoiResult appends the new page.
            pageNum++;
            if (city == null && latLng != null) {
                searchNearby();
            } else {
                searchInCity();
            }
        }
    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }
}
