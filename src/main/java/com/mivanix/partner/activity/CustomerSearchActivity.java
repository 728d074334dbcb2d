/*
 * Searches locally stored customers by the text typed into a search field and lists the matches.
 * Pressing Enter with non-empty text queries CustomerDBUtil for matches on name, display name or
 * phone. The results refill customerDatas and the adapter, and an empty view is toggled to match.
 * Tapping a row opens IMCustomDetailActivity with the customer's ids as string extras.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.CustomerSearchAdapter;
import com.meldelix.engine.db.DBModel.Customer;
import com.meldelix.engine.db.browsing.CustomerDBUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.widget.ImmersiveDesignHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class CustomerSearchActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener {
    private final static String TAG = CustomerSearchActivity.class.getSimpleName();

    private TextView searchButton;
    private PullToRefreshListView refresh_list;
    private CustomerSearchAdapter customerAdapter;
    private String minTime = "";
    private List<Customer> customerDatas;// 客户列表数据
    private EditText searchStr;
    private View empty_view;
    private TextView tv_empty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData, but customerDatas is only used when a search fires, after
        // both have run.
        setContentView(R.layout.activity_customer_search);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tints the status bar to the search title color each time the activity becomes visible.
        ImmersiveDesignHelper.addStatusBarColor(this, getResources().getColor(R.color.search_title_bg));
    }


    @Override
    protected void initView() {
        super.initView();
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        searchStr = (EditText) findViewById(R.id.et_search_str);
        searchButton = (TextView) findViewById(R.id.tv_search);
        empty_view = findViewById(R.id.empty_view);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        tv_empty.setText(getString(R.string.search_empty));

        customerAdapter = new CustomerSearchAdapter(this);
        refresh_list.setAdapter(customerAdapter);
        refresh_list.setOnItemClickListener(itemClickListener);
        searchStr.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Any ENTER key event triggers the search; returning false leaves the event to the
                // EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextUtils.isEmpty(searchStr.getText().toString())) {
                        getSearchData(searchStr.getText().toString());
                        // The keyword reaches the adapter after the new results were added to it.
                        customerAdapter.setKeyWord(searchStr.getText().toString());
                    }

                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        customerDatas = new ArrayList<Customer>();
    }

    /**
     * 通过库获取
     *
     * @param str
     */

    private void getSearchData(String str) {
        showLoadingUI(true);
        // The database query is synchronous, so the loading UI shown above is hidden again within
        // this same call by onGetDataSuccess.
        customerDatas.clear();
        customerDatas.addAll(CustomerDBUtil.getInstance().searchCustomers(str));
        // The adapter is emptied before the new results are added, so each search replaces the
        // list rather than appending to it.
        customerAdapter.clear();
        onGetDataSuccess(customerDatas);
    }


    /**
     * list访问数据回掉
     *
     * @param dataList
     */
    private void onGetDataSuccess(List<Customer> dataList) {
        showLoadingUI(false);
        refresh_list.onRefreshComplete();
        // Rows are added only for a non-empty list, and the empty view appears when the result has
        // zero entries.
        if (!AppUtils.checkListIsNull(dataList)) {
            customerAdapter.addAll(dataList);
        }
        if (dataList.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Customer item = (Customer) parent.getItemAtPosition(position);
            Intent it = new Intent(CustomerSearchActivity.this, IMCustomDetailActivity.class);
            // Appending "" turns each id into a String extra whatever its type.
            it.putExtra("key_custom_id", item.getCustomerIMID() + "");
            it.putExtra("key_dealeruser_id", item.getDasAccountID() + "");
            it.putExtra("key_IM_id", item.getImid() + "");
            startActivity(it);
        }
    };


    public void onBack(View view) {
        finish();
    }
}
