/*
 * Shows the order-grabbing screen with a right button that opens the province picker. The picker
 * receives EXTRA_PLATE_PLACE_CMD under the key "cmd_plate_place_setting", a command string that
 * the region screens pass along.
 */
package com.mivanix.partner.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class LootOrderActivity extends BaseNetActivity {
    public static final String EXTRA_PLATE_PLACE_CMD = "RXBUS_CMD_PLATE_PLACE_SETTING";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("抢订单");
        setRightButtonVisible(true);
        setRightButtonText("选择地区");
        addContentView(R.layout.activity_lootorder);
    }


    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void onClickRight(View v) {
        Intent intent = new Intent(this, OrderProvinceActivity.class);
        intent.putExtra("cmd_plate_place_setting", LootOrderActivity.EXTRA_PLATE_PLACE_CMD);
        startActivity(intent);
    }

}
