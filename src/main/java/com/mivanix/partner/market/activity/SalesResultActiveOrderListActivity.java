/*
 * Callers open this screen through start, which packs four extras and starts it for a result under
 * the given request code. onCreate sets up the list and then requests active orders for the phone
 * through SalesResultApi. On success the adapter is filled; on failure a toast is shown. Leaving
 * without a child click sets no result, so the caller gets RESULT_CANCELED with no data.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.SalesResultActiveOrderAdapter;
import com.mivanix.partner.market.api.SalesResultApi;

/**
 * 活动订单列表: the activity orders of a customer's phone; the chosen order goes back to the sale
 * record form as "orderNumber" and "userMobile".
 */
public class SalesResultActiveOrderListActivity extends BaseNetActivity {
    private SalesResultActiveOrderAdapter adapter;

    /**
     * requestCode returns to the caller's onActivityResult; orderNumber is handed on to the
     * adapter.
     */
    public static void start(Activity activity, int requestCode, String orderNumber, String phone,
                             String customerPhoneCode, String cardInfoId) {
        Intent intent = new Intent(activity, SalesResultActiveOrderListActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("phone", phone);
        intent.putExtra("customerPhoneCode", customerPhoneCode);
        intent.putExtra("cardInfoId", cardInfoId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择活动订单");
        addContentView(R.layout.activity_sales_result_active_order_list);
        String orderNumber = getIntent().getStringExtra("orderNumber");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_active_orders);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A missing orderNumber extra becomes an empty string, so the adapter never receives null.
        adapter = new SalesResultActiveOrderAdapter(this, orderNumber == null ? "" : orderNumber);
        list.setAdapter(adapter);
        // Fires for clicks on an item's child views, not the row itself; the position indexes the
        // adapter's current data.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            SalesResultActiveOrders.ActiveOrderInfo order = adapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("orderNumber", order.getOrderNumber());
            data.putExtra("userMobile", order.getUserMobile());
            setResult(RESULT_OK, data);
            finish();
        });
        // The request starts only after the adapter exists, so the success callback always has an
        // adapter to fill. Any missing extra is passed as null.
        SalesResultApi.getActiveOrders(this, getIntent().getStringExtra("phone"),
                getIntent().getStringExtra("customerPhoneCode"), getIntent().getStringExtra("cardInfoId"),
                new BllCallBack<SalesResultActiveOrders>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, SalesResultActiveOrders result) {
                        adapter.setNewData(result.getOrderInfoList());
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failure only shows the message; the screen stays open and the list is
                        // left as it was.
                        CommonUtils.showToast(message);
                    }
                });
    }
}
