/*
 * Lists the history of leads for one customer, and each row can open a recording, a web page or a
 * loan detail screen. handleExtras stores the customer id and last-lead-relation id and shows the
 * remark. initView sets up the list and its child-click listener. initEvents builds the list
 * presenter from the stored ids, plus an audio presenter bound to this view. Rows come back
 * through showCluesList, and recording URLs come back through showAudioView, which opens a player
 * dialog.
 */
package com.mivanix.partner.cues_phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.cues_phone.adapter.PhoneCluesAdapter;
import com.mivanix.partner.cues_phone.contract.PhoneCluesContract;
import com.mivanix.partner.cues_phone.presenter.PhoneCluesPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.PhoneCluesDataTranslate;

import java.util.List;

/**
 * 电话客资历史线索界面
 */
@IntentSchemeTag(tagClass = PhoneCluesDataTranslate.class)
public class PhoneCluesActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemChildClickListener, PlayAudioContract.View, PhoneCluesContract.View {


    @BindView(R.id.tv_customer_data)
    TextView tvCustomerData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.customer_data)
    LinearLayout customerData;

    /**
     * Row source for the recycler view; click handlers get lead beans back from it by position.
     */
    private PhoneCluesAdapter adapter;

    private PlayAudioContract.Presenter audioPresenter;

    /**
     * SearchCustomerListActivity fills all three of these keys before opening this screen.
     */
    public static final String EXTRA_CUSTOMER_INFO_ID = "CUSTOMER_INFO_ID";

    public static final String EXTRA_LAST_CUSTOMER_LEAD_RELATION_ID = "LAST_CUSTOMER_LEAD_RELATION_ID";

    public static final String EXTRA_REMARK = "REMARK";


    private String customerInfoId;

    private String lastCustomerLeadRelationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_clues;
    }

    @Override
    protected void initView() {
        setTitleName(R.string.history_clues);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new PhoneCluesAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // This method writes to bound views, so binding must have happened before it runs. A
        // missing or empty remark hides the whole remark block instead of showing a blank line.
        customerInfoId = bundle.getString(EXTRA_CUSTOMER_INFO_ID);
        lastCustomerLeadRelationId = bundle.getString(EXTRA_LAST_CUSTOMER_LEAD_RELATION_ID);

        String remark = bundle.getString(EXTRA_REMARK);

        tvCustomerData.setText(remark);
        customerData.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void initEvents() {
        // Built from the ids handleExtras stored; if that has not run yet, the presenter receives
        // nulls.
        presenter = new PhoneCluesPresenter(this, customerInfoId, lastCustomerLeadRelationId);
        audioPresenter = new PlayAudioPresenterImpl(activity);
        audioPresenter.bindView(this);
    }


    @Override
    public void showCluesList(List<CustomerLead.CustomerLeadRelationListBean> list) {

        // Replaces all rows rather than appending, so each load shows only the latest list.
        adapter.setNewData(list);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the type icon is handled here; its tag, not its id, decides which of three actions
        // runs.
        switch (view.getId()) {
            case R.id.image_type:
                CustomerLead.CustomerLeadRelationListBean item = (CustomerLead.CustomerLeadRelationListBean) adapter.getItem(position);
                // A position with no item yields null, and the click is then ignored.
                if (item == null) return;
                //录音
                if (TextUtils.equals((String) view.getTag(), "VIEW_TAG_IMAGE_TYPE")) {
                    // Asks for this lead's recording URL; the answer arrives later through
                    // showAudioView.
                    audioPresenter.getAudioUrl(customerInfoId, item.getLeadId());
                }
                //活动
                else if (TextUtils.equals((String) view.getTag(), "VIEW_TAG_CLUES_ACTIVITY")) {
                    //活动（Activity）：点击跳转到指定的URL
                    JSBridgeActivity.callActivity(activity, item.getBusinessActivityUrl());
                }
                //贷款
                else if (TextUtils.equals((String) view.getTag(), "VIEW_TAG_LOAN")) {
                    //点击跳转到贷款详情页面
                    Intent intent = new Intent(this, ClueLoanActivity.class);
                    // The whole lead bean travels as a serializable extra, and ClueLoanActivity
                    // reads it back under the same key.
                    intent.putExtra(ClueLoanActivity.PARAM_DATA, item);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void showAudioView(String url) {
        AudioPlayerDialog apd = new AudioPlayerDialog(activity, url);
        apd.show();
    }


    @Override
    public void showNetFailureUI(int errorCode, String responseMsg) {
        // The retry button hides the empty view and runs the presenter's initialize again,
        // reloading the list.
        showEmptyUI(true, "网络开小差，稍后再试试吧！", R.drawable.ic_net_error, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyUI(false);
                presenter.initialize();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // audioPresenter is only set in initEvents, so it may still be null here.
        if (audioPresenter != null) {
            audioPresenter.destroy();
        }
    }
}
