/*
 * Shows the query records as a paged, refreshable list and opens a vehicle detail screen when an
 * item child is tapped. Paging uses lastRn as a cursor: -1 means the first page, and after each
 * non-empty response it becomes the rn of the last item. The presenter is created in the
 * constructor, handed to the base class in initEvents, and asked for the first page in onCreate.
 * Its responses arrive in onGetAutoRecordList.
 */
package com.mivanix.partner.insurance.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.base.RefreshListActivity;
import com.mivanix.partner.bean.insurance.AutoInsuRecordItemBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.main.adapter.AutoInsuRecordeAdapter;
import com.mivanix.partner.insurance.main.presenter.AutoInsuRecordListPresenter;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;

import java.util.List;

/**
 * 查询记录列表
 */
public class AutoInsuRecordListActivity extends RefreshListActivity<AutoInsuRecordItemBean>
        implements AutoInsuRecordListPresenter.View {
    private AutoInsuRecordListPresenter presenter;
    /**
     * Cursor for the next request. isFirstPage reports true only while it is -1.
     */
    private int lastRn = -1;

    public AutoInsuRecordListActivity() {
        presenter = new AutoInsuRecordListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_QueryRecord");
        presenter.loadRecordList(lastRn);
    }

    @Override
    protected void initView() {
        setTitleName("查询记录");
        super.initView();
        setEmptyView("当前无查询记录");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_EnquiryList_VehicleDetails");
        AutoInsuRecordItemBean b = getItem(position);
        // A null item ignores the click; only the analytics event is logged.
        if (b == null)
            return;
        // Concatenating with an empty string turns the vehicle id into the String that
        // callActivity takes.
        VehicleDetailActivity.callActivity(this, b.getVehicleId() + "");
    }

    @Override
    public boolean isFirstPage() {
        return lastRn == -1;
    }

    @Override
    public BaseQuickAdapter<AutoInsuRecordItemBean, ? extends BaseViewHolder> createAdapter() {
        return new AutoInsuRecordeAdapter();
    }

    @Override
    protected void initEvents() {
        super.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        presenter.loadRecordList(lastRn);
    }

    @Override
    public void onRefreshing() {
        // Resetting to -1 makes isFirstPage true for the response to this request.
        lastRn = -1;
        presenter.loadRecordList(lastRn);
    }

    @Override
    public void onGetAutoRecordList(List<AutoInsuRecordItemBean> list) {
        // A null or empty list leaves lastRn unchanged, so a later load-more repeats the same
        // request; as a first page it clears the old rows. For example, if a page's last item
        // has rn 20, the next call sends 20.
        if (!CommonUtils.isListEmpty(list)) {
            onGetListData(list);
            lastRn = list.get(list.size() - 1).getRn();
        } else if (isFirstPage()) {
            onGetListData(list);
        }
    }
}
