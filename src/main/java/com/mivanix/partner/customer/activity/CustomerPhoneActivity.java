/*
 * Lets the user pick a customer phone number from a list and returns it to the caller. initView
 * sets up the list with this activity as the item-click handler. initEvents creates the presenter,
 * and data arrives through showCustomerPhoneList. A tap ends the activity with RESULT_OK and the
 * chosen number under EXTRA_PHONE.
 */
package com.mivanix.partner.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.adapter.CustomerPhoneAdapter;
import com.mivanix.partner.customer.contract.CustomerPhoneListContract;
import com.mivanix.partner.customer.presenter.CustomerPhoneListPresenter;

import java.util.List;

public class CustomerPhoneActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemClickListener, CustomerPhoneListContract.View {
    /**
     * Result extra key; the caller reads the selected number from the returned Intent under this
     * name.
     */
    public static final String EXTRA_PHONE = "phone";
    /**
     * Static reference set in initView to the most recently initialised instance. It is cleared
     * in onDestroy.
     */
    private static CustomerPhoneActivity instance;

    @BindView(R.id.phone_recycle_view)
    RecyclerView recyclerView;

    private CustomerPhoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_phone;
    }

    @Override
    protected void initView() {
        instance = this;
        setTitleName("成交客户");
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        adapter = new CustomerPhoneAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvents() {
        presenter = new CustomerPhoneListPresenter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the tapped position is cast to CardInfo, which matches the type of list that
        // showCustomerPhoneList hands to the adapter.
        CustomerBean.CardInfo detailCardInfo = (CustomerBean.CardInfo) adapter.getItem(position);
        Intent data = new Intent();
        data.putExtra(EXTRA_PHONE, detailCardInfo.getCustomerPhone());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showCustomerPhoneList(List<CustomerBean.CardInfo> list) {
        // setNewData replaces the adapter's contents, so each call shows only the latest list.
        // When CommonUtils.isListEmpty reports the list empty, the empty-state view is shown
        // instead.
        adapter.setNewData(list);
        if (CommonUtils.isListEmpty(list)) {
            showEmptyUI(true);
        } else {
            showEmptyUI(false);
        }
    }
}
