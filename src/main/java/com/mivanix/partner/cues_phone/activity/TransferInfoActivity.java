/*
 * Lets the user pick one account from a list and reassigns a customer card to it through
 * TransferPresenter. initEvents builds the presenter from intentType, which handleExtras reads, so
 * the extras must be handled first. The presenter calls showChargePerson to fill the list and
 * showTransferCardSucess when the transfer succeeds. Tapping a row marks it as the only selected
 * one, stores its account id and enables submit. Submit passes that id with the ids from the
 * extras to the presenter.
 */
package com.mivanix.partner.cues_phone.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.cues_phone.presenter.TransferPresenter;
import com.mivanix.partner.cues_phone.adapter.TransferAdapter;
import com.mivanix.partner.cues_phone.contract.TransferContract;

import io.rong.eventbus.EventBus;

import java.util.List;

public class TransferInfoActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemClickListener, TransferContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.cancel)
    TextView cancel;


    private TransferPresenter transferPresenter;
    public static final String EXTRA_DASACCOUNT_ID = "DASACCOUNT_ID";//当前客户拥有人的Id
    public static final String EXTRA_CUSTOMER_INFO_ID = "CUSTOMER_INFO_ID";
    public static final String EXTRA_CARD_INFO_ID = "CARD_INFO_ID";
    public static final String EXTRA_INTENT_TYPE = "INTENT_TYPE";
    private String dasAccountId;//当前客户拥有人的Id
    private String customerInfoId;
    private String cardInfoId;
    private String intentType;
    /**
     * Created in initView, which must run before the presenter delivers data, because
     * showChargePerson writes into it.
     */
    private TransferAdapter transferAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.transfer_activity_page_title));
        transferAdapter = new TransferAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(transferAdapter);
        transferAdapter.setOnItemClickListener(this);
        // Submit stays disabled and greyed until a row is tapped, so a transfer can't be sent
        // while selectedDasAccountId is still null.
        submit.setEnabled(false);
        submit.setTextColor(getResources().getColor(R.color.color_call_phone_disable));

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        customerInfoId = bundle.getString(EXTRA_CUSTOMER_INFO_ID);
        dasAccountId = bundle.getString(EXTRA_DASACCOUNT_ID);
        cardInfoId = bundle.getString(EXTRA_CARD_INFO_ID);
        intentType = bundle.getString(EXTRA_INTENT_TYPE);
        // A missing or empty intent type closes the screen, because the presenter and the success
        // handling both depend on it.
        if (TextUtils.isEmpty(intentType)) {
            finish();
        }
    }

    @Override
    protected void initEvents() {
        transferPresenter = new TransferPresenter(activity, intentType);
        presenter = transferPresenter;
    }

    private List<DasAccountInfo> dasAccountList;
    private String selectedDasAccountId;

    @Override
    public void showChargePerson(List<DasAccountInfo> dasAccountInfoList) {
        // The same list object the adapter shows is kept so onItemClick can index it by the
        // clicked position and flip its selection flags.
        dasAccountList = dasAccountInfoList;
        transferAdapter.setNewData(dasAccountList);
    }

    @Override
    public void showTransferCardSucess() {
        // Reload events are posted only when the screen came from the card info page; for any
        // other intent type the screen just closes.
        if (TextUtils.equals(intentType, "CUSTOMER_CARD_INFO_ACTIVITY")) {
            //通知卡片列表页面刷新数据
            EventCenter<String> cardList = new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", cardInfoId);
            // The list event carries cardInfoId as its payload; the detail event below carries no
            // payload.
            EventBus.getDefault().post(cardList);

            //通知卡片详情页面刷新数据
            EventCenter<String> cardDetail = new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL");
            EventBus.getDefault().post(cardDetail);
        }
        finish();
    }

    @OnClick({R.id.submit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Sends the chosen new owner (selectedDasAccountId) alongside the current owner
                // (dasAccountId) read from the extras.
                transferPresenter.transferCard(customerInfoId, cardInfoId, selectedDasAccountId, dasAccountId);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row's flag is rewritten so exactly one stays selected: with three rows and
        // position 1 tapped, rows 0 and 2 become false and row 1 true.
        for (int i = 0; i < dasAccountList.size(); i++) {
            DasAccountInfo dasAccountInfo = dasAccountList.get(i);
            dasAccountInfo.setSelect(i == position);
        }
        selectedDasAccountId = dasAccountList.get(position).getDasAccountID();
        // A full refresh is used because the selection flags of up to every row may have changed.
        transferAdapter.notifyDataSetChanged();
        submit.setEnabled(true);
        submit.setTextColor(getResources().getColor(R.color.blueCommon));
    }
}
