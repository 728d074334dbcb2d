/*
 * Lets the user pick a sales account from a server-loaded list and hands it back to the calling
 * screen. onCreate builds the pull-to-refresh list and then loads it through initData, and a pull
 * from the top runs the same load again. Each successful load replaces the adapter contents and
 * switches the empty view. Tapping a row returns that DasAccount as a result extra and closes the
 * screen.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.view.adapter.SalesAccountAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.bll.PhoneCustomerBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 选择销售顾问
 */

public class SalesAccountSelectActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Extra key under which the chosen DasAccount is put in the result Intent, so callers read it
     * with this same key.
     */
    public static final String PARAM_BACK_DATA = "back_data";

    private SalesAccountAdapter mAdapter;
    private PullToRefreshListView refreshList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择销售顾问");
        addContentView(R.layout.common_refresh_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Only pull-from-start is enabled, so onPullUpToRefresh is never triggered and stays
        // empty.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(this);
        mAdapter = new SalesAccountAdapter(this);
        refreshList.setAdapter(mAdapter);
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds DasAccount items, so the clicked row casts straight to that
                // type.
                DasAccount item = (DasAccount) parent.getItemAtPosition(position);
                Intent backIntent = new Intent();
                backIntent.putExtra(PARAM_BACK_DATA, item);
                // RESULT_OK plus the extra is what the starting screen receives in
                // onActivityResult before finish() closes this one.
                setResult(RESULT_OK, backIntent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // Used both for the first load and for each pull-down, so any refresh means one fresh
        // request.
        PhoneCustomerBll.getDasAccountFiltrateList(this, new BllCallBack<List<DasAccount>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<DasAccount> salesAccounts) {
                onGetDataSuccess(salesAccounts);
            }

            @Override
            public void onFailure(String error) {
                // The refresh spinner must be stopped on failure too, otherwise it keeps spinning;
                // the rows already shown are left in place.
                refreshList.onRefreshComplete();
                AppUtils.showToast(error);
            }
        });
    }

    private void onGetDataSuccess(List<DasAccount> dataList) {
        refreshList.onRefreshComplete();
        // The list is cleared before adding, so every success replaces the rows rather than
        // appending to them.
        mAdapter.clear();
        // A null or empty result adds nothing, which leaves the adapter empty and shows the empty
        // view below.
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dataList);
        }
        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
