/*
 * Lets the user pick one account from a list and hands the choice back to the caller over the
 * event bus. The caller supplies an eventCode and may also supply a car-source id and a list
 * position; without these, they default to "" and -1. The presenter is attached in initEvents, and
 * the accounts arrive through onGetDasAccountListSuccess. Tapping a row makes it the only selected
 * item and enables submit. Submit posts an EventDasAccountSelect tagged with the eventCode and
 * finishes, and cancel just finishes.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.presenter.DasAccountPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.DasAccountAdapter;
import com.mivanix.partner.usedcar.carsource.contract.DasAccountContract;

import java.util.List;

/**
 * @Desc：分配联系人列表
 */

public class DasAccountListActivity extends BaseUIActivity implements DasAccountContract.View {
    private static final String CAR_SOURCE_ID_KEY = "carSourceId";
    private static final String POSITION_KEY = "position";
    private static final String EVENT_CODE_KEY = "eventCode";
    private RecyclerView recyclerView;
    private DasAccountAdapter adapter;
    private DasAccountPresenter dasAccountPresenter;
    /**
     * -1 when the screen was opened through callActivity, which passes no position.
     */
    private int mPosition = -1;
    private TextView tvSubmit;
    private TextView tvCancel;
    private String carSourceId = "";
    private UsedCarDasAccount selectedAccount;
    private String eventCode;

    public static void callActivity(Context context, String eventCode) {
        Intent intent = new Intent(context, DasAccountListActivity.class);
        intent.putExtra(EVENT_CODE_KEY, eventCode);
        context.startActivity(intent);
    }

    public static void callActivityWithPosition(Context context, int position, String carSourceId,
                                                String eventCode) {
        Intent intent = new Intent(context, DasAccountListActivity.class);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(CAR_SOURCE_ID_KEY, carSourceId);
        intent.putExtra(EVENT_CODE_KEY, eventCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_dasaccount_list;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        mPosition = extras.getInt(POSITION_KEY, -1);
        eventCode = extras.getString(EVENT_CODE_KEY, "");
        carSourceId = extras.getString(CAR_SOURCE_ID_KEY, "");
    }

    @Override
    protected void initView() {
        setTitleName("分配联系人");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Submit starts disabled and is enabled only after a row is picked, so selectedAccount is
        // set whenever submit can fire.
        tvSubmit.setEnabled(false);
        tvSubmit.setTextColor(getResources().getColor(R.color.color_call_phone_disable));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DasAccountAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_layout:
                        // Sets the flag on the tapped row and clears it on every other row;
                        // tapping row 2 of four gives false, false, true, false. The outer adapter
                        // field is reached through DasAccountListActivity.this because the
                        // listener's parameter has the same name.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            DasAccountListActivity.this.adapter.getItem(i).setIsSelect(i == position);
                        }
                        selectedAccount = DasAccountListActivity.this.adapter.getItem(position);
                        DasAccountListActivity.this.adapter.notifyDataSetChanged();
                        tvSubmit.setEnabled(true);
                        tvSubmit.setTextColor(getResources().getColor(R.color.blueCommon));
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        tvSubmit.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }


    @Override
    protected void initEvents() {
        dasAccountPresenter = new DasAccountPresenter();
        dasAccountPresenter.attachView(this);
        // The presenter is also stored in the inherited presenter field.
        presenter = dasAccountPresenter;
    }

    @Override
    public void onGetDasAccountListSuccess(List<UsedCarDasAccount> list) {
        adapter.setNewData(list);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_submit:
                    // The event carries the caller's car-source id and position back with the
                    // chosen account's id and display name. It is posted under the caller's
                    // eventCode so only the matching receiver handles it.
                    EventDasAccountSelect dasAccountSelect = new EventDasAccountSelect();
                    dasAccountSelect.setCarSourceId(carSourceId);
                    dasAccountSelect.setDasAccountId(selectedAccount.getDasAccountId());
                    dasAccountSelect.setDasAccount(selectedAccount.getDisplayUserName());
                    dasAccountSelect.setPosition(mPosition);
                    EventBusCommon.getDefault().post(new EventCenter<>(eventCode, dasAccountSelect));
                    finish();
                    break;
                case R.id.tv_cancel:
                    finish();
                    break;
            }
        }
    };
}
