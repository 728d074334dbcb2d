/*
 * Shows recommended car series loaded from MarketApi and returns the one the user taps to the
 * calling screen as a result extra. The caller passes a comma-separated string of series IDs it
 * already holds, and tapping one of those shows a toast instead of returning. Loading is paged by
 * the row number of the last shown item. mPageIndex decides whether a response replaces the list
 * or extends it.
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
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.market.adapter.RecommendCarListAdapter;
import com.mivanix.partner.market.api.MarketApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 推荐车型选择界面
 */

public class RecommendCarListActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String RET_VALUE_EXTRA = "ret_value";
    /**
     * Key of the incoming extra: series IDs joined by commas, e.g. "12,34".
     */
    public static final String SELECT_IDS_EXTRA = "select_ids";
    public PullToRefreshListView refresh_list;
    public RecommendCarListAdapter carAdapter;
    /**
     * Page counter. START_PAGE means the next response replaces the list; any higher value means
     * it is appended.
     */
    public int mPageIndex = AppConstants.START_PAGE;
    public String selectIds = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_recommend_car_list);

        addContentView(R.layout.common_refresh_list);

        initView();

        initData();

        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            // initData has already sent the first request. selectIds is only read when an item is
            // tapped, so reading it here is still in time.
            selectIds = arg.getString(SELECT_IDS_EXTRA, "");
        }
        Logger.d("-----------------------select ids:" + selectIds);
    }

    @Override
    protected void initView() {
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        refresh_list.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        carAdapter = new RecommendCarListAdapter(this);
        refresh_list.setAdapter(carAdapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendCar car = (RecommendCar) parent.getItemAtPosition(position);
                // An already chosen series stops here with a toast, so the caller never receives a
                // duplicate.
                if (isSelected(car.getSerialID())) {
                    CommonUtils.showToast(getString(R.string.tip_recommend_cars_has_select));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(RET_VALUE_EXTRA, car);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * Compares csID with each comma-separated item by exact match, so "1" does not match inside
     * "12,3". A string without commas is compared as a single ID, and an empty selectIds matches
     * nothing.
     */
    private boolean isSelected(String csID) {
        boolean ret = false;
        if (!CommonUtils.isEmpty(selectIds)) {
            if (selectIds.contains(",")) {
                String[] items = selectIds.split(",");
                for (String item : items) {
                    if (item.equals(csID)) {
                        ret = true;
                        break;
                    }
                }
            } else {
                if (selectIds.equals(csID)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    protected void initData() {
        // "-1" is sent for the first page and for an empty list. Later pages send the row number
        // of the last shown item.
        String lastRowNum = "-1";
        if (mPageIndex > AppConstants.START_PAGE) {
            lastRowNum = getLastRowNum(carAdapter.getItems());
        }
        MarketApi.getRecommendCars(this, lastRowNum, new BllCallBack<List<RecommendCar>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<RecommendCar> data) {
                handleSuccess(baseBean, data);
            }

            public void handleSuccess(BaseBean baseBean, List<RecommendCar> data) {
                showCars(data);
            }

            @Override
            public void onFailure(String errMsg) {
                CommonUtils.showToast(errMsg);
            }
        });
    }

    private void showCars(List<RecommendCar> cars) {
        // Ends any refresh indicator before the list changes.
        refresh_list.onRefreshComplete();
        // A first-page response replaces the list. Later pages append, and an empty later page
        // only shows a no-more-data toast.
        if (mPageIndex == AppConstants.START_PAGE) {
            carAdapter.clear();
        }

        if (!CommonUtils.isListEmpty(cars)) {
            carAdapter.addAll(cars);
        } else {
            if (mPageIndex != AppConstants.START_PAGE) {
                CommonUtils.showToast(getString(R.string.tip_no_more_data));
            }
        }

        // The empty view depends on the adapter's total count, not on this response, so an empty
        // extra page keeps the earlier rows visible.
        if (carAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to START_PAGE makes initData send "-1" and makes showCars clear the list.
        mPageIndex = AppConstants.START_PAGE;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incrementing before initData makes it send the last row number and makes showCars
        // append.
        mPageIndex++;
        initData();
    }

    private String getLastRowNum(List<RecommendCar> list) {
        if (list.isEmpty()) {
            return "-1";
        } else {
            return list.get(list.size() - 1).getRowNum();
        }
    }
}
