/*
 * Lists consultants in a pull-to-refresh list and opens MarketDataActivity for the one tapped.
 * onCreate builds the view and starts the first load, and every pull from the top repeats the same
 * request. A successful response replaces the adapter data and the click-lookup list together and
 * toggles the empty state. A failure only toasts and stops the spinner.
 */
package com.mivanix.partner.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ConsultantsBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.ConsultantsAdapter;
import com.mivanix.partner.market.api.MarketApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantsListActivity extends BaseNetActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.refreshList)
    PullToRefreshListView refreshList;

    private ConsultantsAdapter adapter;
    private Unbinder unbinder;
    /**
     * Mirrors the list given to the adapter, so click positions can be mapped back to a bean.
     */
    private List<ConsultantsBean> consultants;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        loadConsultants();
    }

    private void initContentView() {
        addContentView(R.layout.activity_consultants_list);
        // Binding happens after addContentView so the list view exists. The unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleName(getString(R.string.change_consultants));

        adapter = new ConsultantsAdapter(this);
        refreshList.setOnRefreshListener(this);
        // Only pulling down from the top triggers a refresh. There is no load-more at the bottom.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnItemClickListener(this);
        refreshList.setAdapter(adapter);
    }

    private void loadConsultants() {
        // Starts as an empty list before the first request, and replaced when the response arrives.
        if (consultants == null) {
            consultants = new ArrayList<>();
        }
        MarketApi.getConsultants(this, new BllCallBack<List<ConsultantsBean>>() {
            @Override
            public void onSuccess(BaseBean bean, List<ConsultantsBean> consultantsBeen) {
                showConsultants(bean, consultantsBeen);
            }

            @Override
            public void onFailure(String info) {
                CommonUtils.showToast(info);
                // On failure the spinner stops and the adapter keeps whatever it showed before.
                refreshList.onRefreshComplete();
            }
        });
    }

    private void showConsultants(BaseBean bean, List<ConsultantsBean> consultantsBeen) {
        this.consultants = consultantsBeen;
        adapter.setData(consultantsBeen);
        refreshList.onRefreshComplete();

        // The response list is used without a null check. A size of 0 switches to the empty view.
        if (consultantsBeen.size() == 0) {
            showEmptyUI(true);
        } else {
            showEmptyUI(false);
        }
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, MarketDataActivity.class);
        // The click position counts the list's header row, so data index is position minus one.
        // For example, tapping position 3 opens consultants.get(2).
        intent.putExtra(MarketDataActivity.KEY_USERID, consultants.get(i - 1).getDasAccountID());
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadConsultants();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbound after super.onDestroy, which clears the refreshList field.
        unbinder.unbind();
    }
}
