/*
 * Shows a screen titled "抢订单" with a fixed layout; all other behavior comes from BaseNetActivity.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;

public class LootOrderActivity extends BaseNetActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("抢订单");
        addContentView(R.layout.activity_lootorder);
    }
}
