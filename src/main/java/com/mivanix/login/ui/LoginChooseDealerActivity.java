/*
 * Shows a list of dealers passed in by the caller and returns the one the user taps. start packs
 * the list into the intent and opens the screen for a result, and handleExtras reads the list
 * back. initView hands the list to the adapter. A tap on an item's root_layout child sends that
 * dealer back as select_dealer with RESULT_OK and closes the screen.
 */
package com.mivanix.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.login.R;
import com.mivanix.login.adapter.LoginChooseDealerAdapter;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;

import java.util.ArrayList;

public class LoginChooseDealerActivity extends BaseUIActivity {

    private static final String DEALER_LIST_KEY = "dealerList";

    private RecyclerView recyclerView;
    private LoginChooseDealerAdapter loginChooseDealerAdapter;

    private ArrayList<LoginDealerBean> dealers;

    /**
     * Callers receive the choice in onActivityResult under the requestCode they pass here.
     */
    public static void start(Activity activity, ArrayList<LoginDealerBean> dealers, int requestCode) {
        Intent intent = new Intent(activity, LoginChooseDealerActivity.class);
        intent.putExtra(DEALER_LIST_KEY, dealers);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        dealers = savedInstanceState.getParcelableArrayList(DEALER_LIST_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_choose_dealer;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        setTitleName("选择店铺");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loginChooseDealerAdapter = new LoginChooseDealerAdapter();
        loginChooseDealerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the root_layout child select a dealer; other child clicks are
                // ignored.
                if (view.getId() == R.id.root_layout) {
                    Intent intent = new Intent();
                    // position indexes the same list given to replaceData, so the returned dealer
                    // matches the tapped row.
                    intent.putExtra("select_dealer", (Parcelable) dealers.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        loginChooseDealerAdapter.replaceData(dealers);
        recyclerView.setAdapter(loginChooseDealerAdapter);
    }
}
