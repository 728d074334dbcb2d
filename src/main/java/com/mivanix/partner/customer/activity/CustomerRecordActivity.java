/*
 * Shows a customer card's follow-up records as a list and reacts to taps on each row's icon. The
 * card id comes from the launch extras, and initEvents builds the detail presenter from it along
 * with an audio presenter. onCreate asks for the records, which come back through onGetRecordList.
 * Icon taps are dispatched by the icon's tag to audio lookup, an in-app page jump, or the loan
 * activity. The annotation names CustomerCardDetailDataTranslate as the tag class for intent
 * schemes.
 */
package com.mivanix.partner.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.cues_phone.activity.ClueLoanActivity;
import com.mivanix.partner.customer.adapter.CustomerRecordAdapter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;
import com.mivanix.partner.customer.presenter.CustomerCardDetailPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CustomerCardDetailDataTranslate;

import java.util.List;

@IntentSchemeTag(tagClass = CustomerCardDetailDataTranslate.class)
public class CustomerRecordActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemChildClickListener, PlayAudioContract.View, CustomerCardDetailContract.GetView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Separate presenter for audio. It is bound to this view in initEvents and used only from icon
     * taps.
     */
    private PlayAudioContract.Presenter audioPresenter;
    private String customerCardId;
    /**
     * Same object as the inherited presenter field, kept with its concrete type so that
     * loadRecords can be called on it.
     */
    private CustomerCardDetailPresenter customerRecordPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("跟进记录");
        // customerRecordPresenter must already have been assigned by initEvents before this line,
        // or the call throws NullPointerException.
        customerRecordPresenter.loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_record;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // getString yields null when the key is absent. The value is used only when initEvents
        // builds the presenter.
        customerCardId = bundle.getString("CUSTOMER_CARD_ID");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {
        // Only the card id is supplied; the two trailing arguments are passed as null.
        customerRecordPresenter = new CustomerCardDetailPresenter(this, customerCardId, null, null);
        this.presenter = customerRecordPresenter;
        audioPresenter = new PlayAudioPresenterImpl(this);
        audioPresenter.bindView(this);
    }

    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> dataList) {
        showRecordList(dataList);
    }

    private void showRecordList(List<CustomerLead.CustomerLeadRelationListBean> dataList) {
        // A new layout manager and adapter are created on every call, so a later result replaces
        // the whole list rather than appending to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomerRecordAdapter adapter = new CustomerRecordAdapter(dataList);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View imageView, int position) {
        // Only taps on the iv_icon child are handled. The tag on that view picks the action, and a
        // tag matching none of the three strings does nothing.
        if (imageView.getId() == R.id.iv_icon) {
            CustomerLead.CustomerLeadRelationListBean item = (CustomerLead.CustomerLeadRelationListBean) adapter.getItem(position);
            // A position with no item ends the handler without any action.
            if (item == null) return;
            // The tag is cast to String. A null tag compares unequal to every constant through
            // TextUtils.equals, so it falls through all branches.
            if (TextUtils.equals((String) imageView.getTag(), "VIEW_TAG_IMAGE_TYPE")) {
                audioPresenter.getAudioUrl(String.valueOf(item.getCustomerInfoID()), item.getLeadId());
            } else if (TextUtils.equals((String) imageView.getTag(), "VIEW_TAG_CLUES_ACTIVITY")) {
                //整车活动
                JumpPageUtils.nativeJump(activity, item.getBusinessActivityUrl());
            } else if (TextUtils.equals((String) imageView.getTag(), "VIEW_TAG_LOAN")) {
                //贷款试算
                Intent intent = new Intent(this, ClueLoanActivity.class);
                // The whole row item goes to ClueLoanActivity as a Parcelable or Serializable
                // extra under "param_data".
                intent.putExtra("param_data", item);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showAudioView(String audio) {
        // Each call opens a new player dialog for the given audio value; nothing here closes an
        // earlier dialog.
        AudioPlayerDialog playerDialog = new AudioPlayerDialog(this, audio);
        playerDialog.show();
    }

    @Override
    public void showCustomerDetail(CustomerCardDetail customerDetail) {

    }
}
