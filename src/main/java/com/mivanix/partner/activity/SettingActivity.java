/*
 * Settings page whose buttons show a toast, open the log screen, or rebuild the local customer
 * table from the server. Syncing asks for confirmation, then empties the table and pulls customers
 * in pages of 500. Each page is stored before the next one is requested. The running total lives
 * in the field sum, which is reset before each sync.
 */
package com.mivanix.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.IMCustomerBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.db.DBModel.Customer;
import com.mivanix.partner.db.DBUtils.CustomerDBUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;

import java.util.List;

/**
 * 设置主页
 */

public class SettingActivity extends BaseNetActivity {
    /**
     * Running count of customers received in the current sync, written to the log after each page.
     */
    int sum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_setting);
        initData();
        initView();
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setVisible(true);
        setTitleVisible(true);
        setTitleName("设置");
    }


    public void onClearMemory(View view) {
        Toast.makeText(this, "清除成功", Toast.LENGTH_LONG).show();
    }

    public void onShowLog(View view) {
        Intent intent = new Intent(this, LogActivity.class);
        startActivity(intent);
    }

    public void onSynchronousAddressBook(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.title_tip)).setMessage(getString(R.string.setting_synchronous_text))
                .setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After confirmation the local table is emptied and the counter reset. The
                        // sync then starts from whatever maximum update time the empty table
                        // reports.
                        dialog.cancel();
                        CustomerDBUtil.getInstance().clearTable();
                        sum = 0;
                        syncCustomer();
                    }
                }).setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();

    }

    private void syncCustomer() {
        // The cursor is the newest update time already stored and the page size is 500. Because
        // each page is inserted before the next call, every request asks for records after the
        // last batch.
        IMCustomerBll.getCustomerList(this, CustomerDBUtil.getInstance().getMaxUpdatetime(), "500", new BllCallBack<List<Customer>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<Customer> customers) {

                CustomerDBUtil.getInstance().insertOrReplace(customers);
                sum += customers.size();
                // A short page ends the loop. For example, 1200 customers arrive as 500, 500 and
                // 200, which gives sum 1200, and the third page stops it. A final page of exactly
                // 500 causes one more request.
                if (customers.size() < 500) {
                    //同步完成
                    Logger.d("syncCustomer  size : " + sum);
                    AppUtils.showToast("同步成功");
                } else {
                    Logger.d("syncCustomer  size : " + sum);
                    syncCustomer();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the chain stops after a toast, and the pages already inserted stay in
                // the table.
                AppUtils.showToast(error);
            }
        });
    }

}
