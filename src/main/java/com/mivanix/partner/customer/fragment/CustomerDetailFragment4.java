/*
 * Lists a customer's orders and opens an invoice edit screen for a tapped order. A
 * CustomerCardDetail48 event stores the card detail and asks the order presenter for that card's
 * orders. They come back in onGetOrderList, which keeps them in list and shows them through the
 * adapter. Tapping any row child copies the fragment arguments, plus customer and order fields,
 * into an intent for EditSaleAchievementActivity. A CustomerOrderBean event marks one order as
 * awaiting invoice review, stops later card events from reloading orders, and posts a request to
 * reload the card detail.
 */
package com.mivanix.partner.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.adapter.CustomerOrderAdapter;
import com.mivanix.partner.customer.presenter.CustomerOrderPresenter;
import com.mivanix.partner.customer.contract.CustomerOrderContract;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * desc 成交
 */
public class CustomerDetailFragment4 extends BaseUIFragment implements CustomerOrderContract.View {

    @BindView(R.id.orderRecyView)
    RecyclerView orderRecyView;
    private CustomerOrderAdapter orderAdapter;
    private CustomerOrderPresenter orderPresenter;
    private View mEmptyView;
    /**
     * The same list the adapter shows; openInvoiceEdit and the order-bean event both index it by
     * adapter position, so its order must match the rows.
     */
    private List<CustomerOrderBean.ListLeadBean> list;
    /**
     * Set by the last accepted card event; openInvoiceEdit does nothing while it is null.
     */
    private CustomerCardDetail48 cardDetail;
    /**
     * Starts true; the first CustomerOrderBean event sets it false and nothing here sets it back,
     * so card events after that no longer reload orders.
     */
    private boolean autoRefresh=true;

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_order;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(getActivity(), null, getString(R.string.customer_no_data)
                , null, null, R.mipmap.icon_custoemr_data_empty);

        orderAdapter = new CustomerOrderAdapter();
        orderAdapter.setEmptyView(mEmptyView);

        orderRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyView.setAdapter(orderAdapter);

        // Any child click in a row, whatever the child view, leads to the invoice edit screen for
        // that row.
        orderAdapter.setOnItemChildClickListener((adapter, view1, position) -> onOrderChildClick(adapter, view1, position));
    }

    private void onOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        openInvoiceEdit(position);
    }

    @Override
    protected void initPresenter() {
        orderPresenter = new CustomerOrderPresenter();
        // Attaching this view lets the presenter deliver results to onGetOrderList.
        orderPresenter.attachView(this);
    }

    /**
     * Ignored when null or once autoRefresh is false; otherwise the card is kept for
     * openInvoiceEdit and its id is used to load orders.
     */
    public void onEventMainThread(CustomerCardDetail48 cardDetail) {
        if (cardDetail == null || !autoRefresh) {
            return;
        }
        this.cardDetail = cardDetail;
        loadOrders(this.cardDetail.getCardInfoID());
    }

    public void onEventMainThread(CustomerOrderBean bean) {
        // The flag is cleared before the reload request is posted, so a card event that follows it
        // cannot reload the list over the local change below.
        autoRefresh=false;
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        if (bean != null) {
            // Say the bean's position is 2: the third order has its status entry recoloured and
            // given the review text, its bill upload flag set to 0, and row 2 of the adapter
            // replaced with it.
            CustomerOrderBean.ListLeadBean listLeadBean = list.get(bean.getPosition());
            List<CustomerOrderBean.ListLeadBean.ContentArrayBean> contentArray = listLeadBean.getContentArray();
            for (CustomerOrderBean.ListLeadBean.ContentArrayBean array : contentArray
                    ) {
                // Only entries whose key type is exactly "OrderStatus" change; the others keep
                // their colour and value.
                if (array.getKeyType().equals("OrderStatus")) {
                    array.setColor("#232324");
                    array.setValue("待示例平台发票审核");
                }
            }
            listLeadBean.setShowActivityBillUpload(0);
            listLeadBean.setContentArray(contentArray);
            orderAdapter.setData(bean.getPosition(), listLeadBean);
        }
    }

    @Override
    public void onGetOrderList(List<CustomerOrderBean.ListLeadBean> list) {
        this.list=list;
        orderAdapter.setNewData(this.list);
    }

    public void loadOrders(int cardInfoId) {
        orderPresenter.getDataList(cardInfoId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adds keys to the fragment's own arguments bundle and reuses it as the intent extras, so
     * those keys remain in the arguments after the call.
     */
    private void openInvoiceEdit(int position) {
        if (cardDetail == null) {
            return;
        }
        UmengEventUtils.logUmengEvent(getContext(), "YiChe_CustomerDetails_ClickCustomerOrderInvoice");
        // The analytics event is logged before the row lookup and navigation.
        CustomerOrderBean.ListLeadBean listLeadBean = list.get(position);
        Bundle bundle = getArguments();
        bundle.putBoolean("isFilter", true);
        bundle.putInt("sourcePage", 3);
        bundle.putInt("orderTochPosition", position);
        // The phone code becomes text by concatenation; the phone itself is passed as is.
        bundle.putString("customerPhoneCode", cardDetail.getCustomerPhoneCode() + "");
        bundle.putString("phone", cardDetail.getCustomerPhone());
        bundle.putString("activityOrderNum", listLeadBean.getOrderNumber());
        Intent intent = new Intent(getContext(), EditSaleAchievementActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
