/*
 * Lets the user pick one adviser from a list and submit a card transfer to them. The presenter
 * fills the list through showChargePerson. Tapping a row marks that row as the only selected one,
 * records its account id and turns the submit button on. Submit passes that id and cardInfoId,
 * taken from the extras, to transferCard. On success, showTransferCardSucess posts a reload event
 * on the EventBus and closes the screen.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarTransferAdapter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarTransferContract;
import com.mivanix.partner.usedcar.customer.presenter.TransferPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * @describe 转移置业顾问页面
 */
public class UsedCarTransferInfoActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemClickListener, UsedCarTransferContract.View {
    public static final String EXTRA_DASACCOUNT_ID = "DASACCOUNT_ID";
    public static final String EXTRA_CARD_INFO_ID = "CARD_INFO_ID";
    public static final String EXTRA_CUSTOMER_INFO_ID = "CUSTOMER_INFO_ID";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.cancel)
    TextView cancel;

    private UsedCarTransferAdapter adapter;
    private TransferPresenter presenter;
    /**
     * Kept so that item taps can set selection flags on the entries and look up the tapped entry
     * by its position.
     */
    private List<DasAccountInfo> chargePersons;
    /**
     * Set only in onItemClick, and read when submit is clicked.
     */
    private String selectedDasAccountId;

    private String customerInfoId;
    private String transferTargetId;
    private String cardInfoId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_transfer_info;
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.transfer_activity_page_title));
        adapter = new UsedCarTransferAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Submit starts disabled and greyed out, so it can only be clicked once a row has been
        // tapped and selectedDasAccountId is set.
        submit.setEnabled(false);
        submit.setTextColor(getResources().getColor(R.color.color_call_phone_disable));
    }

    @Override
    protected void handleExtras(Bundle extra) {
        cardInfoId = extra.getString(EXTRA_CARD_INFO_ID);
    }

    @Override
    protected void initEvents() {
        presenter = new TransferPresenter(activity);
        // The same presenter is also stored in the base class field. onViewClicked uses this
        // reference, so initEvents must run before submit is clicked.
        super.presenter = presenter;
    }

    @Override
    public void showChargePerson(List<DasAccountInfo> datas) {
        this.chargePersons = datas;
        adapter.setNewData(datas);
    }

    @Override
    public void showTransferCardSucess() {
        // The event carries only this key string, so any receiver must match the exact text.
        EventCenter<String> notify = new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL");
        EventBus.getDefault().post(notify);
        finish();
    }

    @OnClick({R.id.submit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsTransferPClickSubmit");
                presenter.transferCard(customerInfoId, cardInfoId, selectedDasAccountId, transferTargetId);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every flag is rewritten so exactly one entry is selected. For example, tapping position
        // 2 of four rows gives false, false, true, false.
        for (int i = 0; i < chargePersons.size(); i++) {
            chargePersons.get(i).setSelect(i == position);
        }
        selectedDasAccountId = chargePersons.get(position).getDasAccountID();
        // The whole list is refreshed because the row that was selected before also changed, not
        // just the tapped row.
        this.adapter.notifyDataSetChanged();

        // Nothing in this activity disables submit again once an item has been tapped.
        submit.setEnabled(true);
        submit.setTextColor(getResources().getColor(R.color.blueCommon));
    }


}
