/*
 * Lets the user pick one car series to recommend and returns it to the caller as a RecommendCar
 * extra with RESULT_OK. The caller passes the series IDs it already holds as a comma-separated
 * string, and tapping one of those shows a toast instead of returning. Loading uses a row-number
 * key. Pull refresh is disabled, so in practice only the first page is requested from onCreate.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.RecommendCarListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 推荐好车关联车系选择列表
 */
public class RecommendCarListActivity extends BaseNetActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView refresh_list;
    private RecommendCarListAdapter mAdapter;

    /**
     * Constants.PAGEBEGIN means a fresh load; any higher value makes initData continue after the
     * last row shown.
     */
    private int mPageIndex = Constants.PAGEBEGIN;

    public final static String PARAM_SELECT_IDS = "select_ids";
    public final static String PARAM_RET_VALUE = "ret_value";

    /**
     * The calling screen's selected series IDs joined by commas without a trailing comma, for
     * example "12,34"; empty when nothing is selected or no extras were given.
     */
    private String mIds = ""; // 已选是车系的ids 逗号隔开

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_recommend_car_list);
        addContentView(R.layout.common_refresh_list);
        initView();
        initData();


        // The IDs are read after the request starts; the request is asynchronous, so they are in
        // place before any row can be tapped.
        Bundle bd = getIntent().getExtras();
        if(bd!=null){
            mIds = bd.getString(PARAM_SELECT_IDS,"");
        }

        Logger.d("-----------------------select ids:"+mIds);

    }

    @Override
    protected void initView() {

        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // With the mode DISABLED the pull callbacks below are not triggered by gestures, so the
        // list holds only the first page.
        refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new RecommendCarListAdapter(this);
        refresh_list.setAdapter(mAdapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                RecommendCar car =  (RecommendCar)parent.getItemAtPosition(position);

                // Already selected series are refused so the caller never receives a duplicate.
                if (checkIsSelect(car.getSerialID())) {
                    AppUtils.showToast(getString(R.string.tip_recommend_cars_has_select));
                } else {
                    Intent backIntent = new Intent();
                    backIntent.putExtra(PARAM_RET_VALUE,car);
                    RecommendCarListActivity.this.setResult(RESULT_OK, backIntent);
                    finish();
                }
            }
        });
    }

    /**
     * Compares whole IDs, never substrings: with mIds "12,34", "34" matches after the split while
     * "3" does not; with a single ID "12", only "12" matches.
     */
    private  boolean checkIsSelect(String seriesID){
        boolean isSelect = false;
        if(!AppUtils.strIsNull(mIds)){
            if(mIds.contains(",")){
                // 多个
                String[] id_array = mIds.split(",");
                for(String item:id_array){
                    if(item.equals(seriesID)){
                        isSelect = true;
                        return  isSelect;
                    }
                }
            }else{
                // 一个
                if(mIds.equals(seriesID)){
                    isSelect = true;
                }
            }
        }

        return  isSelect;
    }

    @Override
    protected void initData() {

        // "-1" asks for the first page; later pages send the row number of the last item shown.
        String lastPageKey = "-1";
        if (mPageIndex > Constants.PAGEBEGIN) {
            List<RecommendCar> items = mAdapter.getItems();
            lastPageKey = getLastPageKey(items);
        }

        MarketingBll.getRecommendCarList(RecommendCarListActivity.this, lastPageKey, new BllCallBack<List<RecommendCar>>() {

            @Override
            public void onSuccess(BaseBean baseBean, List<RecommendCar> datas) {
                //判断是上拉加载还是下拉刷新
                onGetDataSuccess(datas);
            }

            @Override
            public void onFailure(String errorMessage) {
                AppUtils.showToast(errorMessage);
            }
        });
    }

    private void onGetDataSuccess(List<RecommendCar> dataList) {
        // Ends any refresh animation before rows change.
        refresh_list.onRefreshComplete();

        //如果下拉刷新清空旧数据
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
        }
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dataList);
        } else {
            // An empty later page only prompts "no more data"; an empty first page shows the empty
            // view instead.
            if (mPageIndex != Constants.PAGEBEGIN) {
                AppUtils.showToast(getString(R.string.tip_no_more_data));
            }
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
        mPageIndex++;
        initData();
    }


    private String getLastPageKey(List<RecommendCar> list) {
        // An empty list gives the first-page key "-1"; otherwise the key is the row number of the
        // last row.
        return list.isEmpty() ? "-1" : list.get(list.size() - 1).getRowNum();
    }
}
