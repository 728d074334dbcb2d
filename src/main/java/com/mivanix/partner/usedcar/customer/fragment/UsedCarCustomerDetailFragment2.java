/*
 * Shows a customer's records in a vertical RecyclerView. The fragment registers on EventBus when
 * its view is set up and waits for a UsedCarCustomerDetail event. It hands that detail's card info
 * id to the record presenter and asks it to load. Results come back through onGetRecordList and
 * replace the adapter's data, with a placeholder shown while the list is empty.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarCustomerRecordAdapter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerRecordPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

public class UsedCarCustomerDetailFragment2 extends BaseUIFragment implements UsedCarCustomerDetailContract.CustomerRecordView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private UsedCarCustomerRecordAdapter recordAdapter;

    private UsedCarCustomerRecordPresenter presenter;

    private String carInfoId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_used_car_customer_detail_fragment2;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {
        // Guarded so that running initView again on the same instance does not register it on the
        // bus a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(getActivity(),
                null,
                getString(R.string.customer_no_data),
                null,
                null,
                R.mipmap.icon_custoemr_data_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordAdapter = new UsedCarCustomerRecordAdapter();
        // The adapter shows this placeholder instead of rows whenever its data is empty, including
        // before the first load finishes.
        recordAdapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(recordAdapter);
    }
    private View mEmptyView;
    @Override
    protected void initPresenter() {
        presenter = new UsedCarCustomerRecordPresenter();
        presenter.initialize();

        // Also stored in the base class's presenter field, next to the typed field this class
        // calls.
        super.presenter = presenter;
    }

    public void onEventMainThread(UsedCarCustomerDetail carCustomerDetail) {
        if (carCustomerDetail == null) return;
        // Concatenating with an empty string turns the card info id into the String that
        // setCustomerId takes.
        this.carInfoId = carCustomerDetail.getCardInfoID() + "";

        // The id is set before loadCustomerRecords so that the load request uses this customer's
        // id.
        presenter.setCustomerId(carInfoId);
        if (presenter != null) {
            presenter.loadCustomerRecords();
        }
    }

    @Override
    public void onGetRecordList(List<UsedCarCustomerLead.CustomerLeadRelationListBean> list) {
        // Replaces the whole list rather than appending, so each detail event leaves only the
        // latest customer's records on screen.
        recordAdapter.setNewData(list);
    }
}
