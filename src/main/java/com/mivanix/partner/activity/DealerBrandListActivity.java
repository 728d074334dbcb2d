/*
 * Pages a dealer's car brands from IMBll into a pinned-section list, where each brand becomes a
 * header row followed by its car series rows. By default the chosen DealerCarSerial is returned at
 * once. With PARAM_SHOW_CAR_LIST true, the screen opens DealerCarListActivity for that series and
 * forwards the car it returns together with the series. Pull down reloads from the first page and
 * pull up requests the next page, keyed by the last loaded row's row number. mPageIndex decides
 * whether results replace or extend the list, and mBrandIds keeps brand headers from repeating
 * across pages.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.DealerBrandAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DealerCar;
import com.mivanix.partner.bean.DealerCarBrand;
import com.mivanix.partner.bean.DealerCarSerial;
import com.mivanix.partner.im.bll.DealerCarBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.PinnedSectionRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

//选择品牌
public class DealerBrandListActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<PinnedSectionListView> {
    /**
     * Boolean extra choosing between returning a series directly and going on to car selection.
     */
    public static final String PARAM_SHOW_CAR_LIST = "show_car_list";
    /**
     * Result extra key; it holds a DealerCarSerial, or a DealerCar after car selection.
     */
    public static final String PARAM_RET_VALUE = "ret_value";
    private static final int REQUEST_CAR_SELECT = 1;
    private PinnedSectionRefreshListView refresh_list;
    private DealerBrandAdapter mAdapter;

    /**
     * Only compared with PAGEBEGIN to tell the first page from later ones; the key actually sent
     * is a row number.
     */
    private int mPageIndex = Constants.PAGEBEGIN;
    private boolean mShowCarList = false;
    /**
     * Brand ids in the order their headers were emitted; dealData checks only the last one.
     */
    private List<String> mBrandIds;
    /**
     * Series last tapped, kept so it can be returned together with the car chosen on the next
     * screen.
     */
    private DealerCarSerial currentSerial = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_select_dealer_brand);
        addContentView(R.layout.activity_dealer_brand_list);
        initView();
        initData();
        // The flag is read after initData has started the request; it is only consulted when a row
        // is tapped.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mShowCarList = bd.getBoolean(PARAM_SHOW_CAR_LIST, false);
        }
    }

    @Override
    protected void initView() {
        refresh_list = (PinnedSectionRefreshListView) findViewById(R.id.refresh_list);
        mAdapter = new DealerBrandAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);
        mBrandIds = new ArrayList<>();
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealerCarSerial item = (DealerCarSerial) parent.getItemAtPosition(position);
                currentSerial = item;
                // Only view type 1 rows lead anywhere; the type 0 header rows built in dealData do
                // nothing here.
                if (item.getViewType() == 1) {
                    if (mShowCarList) {
                        Intent intent = new Intent(DealerBrandListActivity.this, DealerCarListActivity.class);
                        intent.putExtra(DealerCarListActivity.PARAM_CAR_SERIAL_ID, item.getCarSerialID());
                        startActivityForResult(intent, REQUEST_CAR_SELECT);
                    } else {
                        Intent backIntent = new Intent();
                        backIntent.putExtra(PARAM_RET_VALUE, item);
                        setResult(RESULT_OK, backIntent);
                        finish();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // "-1" is sent for the first page; later pages send the row number of the last adapter
        // item.
        String lastPageKey = "-1";
        if (mPageIndex > Constants.PAGEBEGIN) {
            lastPageKey = getLastPageKey(mAdapter.getItems());
        }
        DealerCarBll.getDealerCarBrands(DealerBrandListActivity.this, lastPageKey, new BllCallBack<List<DealerCarBrand>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<DealerCarBrand> t) {
                onGetDataSuccess(t);
            }

            @Override
            public void onFailure(String msg) {
                refresh_list.onRefreshComplete();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * list访问数据回掉
     *
     * @param dataList
     */
    private void onGetDataSuccess(List<DealerCarBrand> dataList) {
        refresh_list.onRefreshComplete();
        // The first page clears both the rows and the header bookkeeping, so after a pull-down
        // every brand gets its header again.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
            mBrandIds.clear();
        }
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dealData(dataList));
        } else if (mPageIndex != Constants.PAGEBEGIN) {
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        mPageIndex = Constants.PAGEBEGIN;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        mPageIndex++;
        initData();
    }

    private String getLastPageKey(List<DealerCarSerial> list) {
        // Falls back to "0" when nothing has been loaded.
        return list.isEmpty() ? "0" : list.get(list.size() - 1).getRowNum();
    }

    private List<DealerCarSerial> dealData(List<DealerCarBrand> brandList) {
        List<DealerCarSerial> resultList = new ArrayList<>();
        if (!AppUtils.checkListIsNull(brandList)) {
            for (DealerCarBrand item : brandList) {
                // A header is added when no brand has been recorded or this brand differs from the
                // last one; e.g. brands A, A, B yield headers A and B, and a page starting with A
                // right after a page ending with A adds no new header.
                if (AppUtils.checkListIsNull(mBrandIds) || !mBrandIds.get(mBrandIds.size() - 1).equals(item.getCarBrandID())) {
                    mBrandIds.add(item.getCarBrandID());
                    DealerCarSerial headerItem = new DealerCarSerial();
                    headerItem.setCarSerialName(item.getCarBrandName());
                    headerItem.setViewType(0);
                    resultList.add(headerItem);
                }
                // Series rows follow their header with the view type they carry from the data.
                resultList.addAll(item.getCarSerialList());
            }
        } else {
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return resultList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only handled in car-list mode; a canceled or other result leaves this screen
        // open.
        if (resultCode == RESULT_OK && mShowCarList) {
            switch (requestCode) {
                case REQUEST_CAR_SELECT:
                    // Without the extras or a remembered series nothing is set, but the screen
                    // still finishes.
                    if (data != null && data.getExtras() != null && currentSerial != null) {
                        DealerCar car = (DealerCar) data.getParcelableExtra(DealerCarListActivity.PARAM_RET_VALUE);
                        Logger.d("-----------------------select car:" + JSON.toJSONString(car));
                        Intent backIntent = new Intent();
                        backIntent.putExtra(PARAM_RET_VALUE, car);
                        // The series goes under the literal key "carSerial", next to the car under
                        // PARAM_RET_VALUE.
                        backIntent.putExtra("carSerial", currentSerial);
                        setResult(RESULT_OK, backIntent);
                    }
                    finish();
                    break;
            }
        }
    }
}
