/*
 * Lists the cars of one car series page by page and returns the tapped car to the caller. The
 * series id arrives as the PARAM_CAR_SERIAL_ID extra. initData asks IMBll for the page after a
 * row-number key, and onGetDataSuccess replaces or extends the adapter depending on mPageIndex.
 * Pull down restarts at the first page and pull up advances it. A tap sets RESULT_OK with the
 * DealerCar under PARAM_RET_VALUE and finishes.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.DealerCarAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DealerCar;
import com.mivanix.partner.im.bll.DealerCarBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

//选择车型
public class DealerCarListActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Extra key read as a String, with "" as the fallback.
     */
    public static final String PARAM_CAR_SERIAL_ID = "car_derial_id";
    public static final String PARAM_RET_VALUE = "ret_value";
    private PullToRefreshListView refresh_list;
    private DealerCarAdapter mAdapter;

    private int mPageIndex = Constants.PAGEBEGIN;
    private String mCsid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_select_dealer_car);
        addContentView(R.layout.common_refresh_list);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Without any extras mCsid stays null and is passed on to IMBll as is.
            mCsid = bd.getString(PARAM_CAR_SERIAL_ID, "");
        }
        Logger.d("---------------------------mCsid:" + mCsid);
        initView();
        // mCsid is set before initData, so the first request already carries the series id.
        initData();

    }

    @Override
    protected void initView() {
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        mAdapter = new DealerCarAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealerCar item = (DealerCar) parent.getItemAtPosition(position);
                Intent backIntent = new Intent();
                backIntent.putExtra(PARAM_RET_VALUE, item);
                setResult(RESULT_OK, backIntent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // "-1" marks the first page; later pages use the last loaded car's row number.
        String lastPageKey = "-1";
        if (mPageIndex > Constants.PAGEBEGIN) {
            lastPageKey = getLastPageKey(mAdapter.getItems());
        }
        DealerCarBll.getDealerCars(this, mCsid, lastPageKey, new BllCallBack<List<DealerCar>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<DealerCar> t) {
                onGetDataSuccess(t);
            }

            @Override
            public void onFailure(String msg) {
                refresh_list.onRefreshComplete();
                showEmptyUI(mAdapter.getCount() <= 0);
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * list访问数据回掉
     *
     * @param dataList
     */
    private void onGetDataSuccess(List<DealerCar> dataList) {
        refresh_list.onRefreshComplete();
        // The first page clears the old rows, so a pull-down replaces the list instead of
        // appending to it.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
        }
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dataList);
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = Constants.PAGEBEGIN;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The index only has to exceed PAGEBEGIN; its exact value is never sent.
        mPageIndex++;
        initData();
    }

    private String getLastPageKey(List<DealerCar> list) {
        // Returns "" when nothing has been loaded.
        return list.isEmpty() ? "" : list.get(list.size() - 1).getRowNum();
    }
}
