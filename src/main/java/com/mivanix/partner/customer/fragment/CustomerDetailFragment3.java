/*
 * Shows a customer's lead records in a list and reacts to taps on each row's icon. The fragment
 * subscribes to the event bus in initView. When a CustomerCardDetail48 event arrives, it stores
 * the card id, hands it to the detail presenter and asks for the records. The presenter answers
 * through onGetRecordList, which replaces the adapter's data. A tap is routed by the tapped view's
 * tag string to an audio fetch, a page jump or the loan activity, and the audio presenter's answer
 * arrives in showAudioView, which opens a player dialog.
 */
package com.mivanix.partner.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.cues_phone.activity.ClueLoanActivity;
import com.mivanix.partner.customer.adapter.CustomerRecordAdapter;
import com.mivanix.partner.customer.presenter.CustomerCardDetailPresenter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * desc 意向
 */
public class CustomerDetailFragment3 extends BaseUIFragment implements BaseQuickAdapter.OnItemChildClickListener, PlayAudioContract.View, CustomerCardDetailContract.GetView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data; every record list from the presenter replaces its rows
     * wholesale.
     */
    private CustomerRecordAdapter recordAdapter;
    //空布局
    private View mEmptyView;
    private PlayAudioContract.Presenter audioPresenter;
    /**
     * Also stored in the base class's presenter field by initPresenter, while the audio presenter
     * is bound to this view directly.
     */
    private CustomerCardDetailPresenter customerPresenter;

    /**
     * Card id as text, taken from the last CustomerCardDetail48 event; audio requests send
     * whatever value it holds when the row is tapped.
     */
    private String cardInfoId;
    private Bundle bundle;

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {
        // Registering only when not yet registered leaves a single subscription even if initView
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shown by the adapter whenever its list is empty, so it is visible until the first
        // records arrive and again if a load returns none.
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(getActivity(), null, getString(R.string.customer_no_data)
                , null, null, R.mipmap.icon_custoemr_data_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordAdapter = new CustomerRecordAdapter(null);
        recordAdapter.setOnItemChildClickListener(this);
        recordAdapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    protected void initPresenter() {
        customerPresenter = new CustomerCardDetailPresenter(getActivity(), cardInfoId, null, null);
        // Code in BaseUIFragment that works on its presenter field sees the detail presenter, not
        // the audio one.
        super.presenter = customerPresenter;
        audioPresenter = new PlayAudioPresenterImpl(getActivity());
        audioPresenter.bindView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showCustomerDetail(CustomerCardDetail detail) {

    }


    /**
     * The event bus calls this on the main thread for each CustomerCardDetail48 posted. The
     * integer id becomes text by concatenation, so 1024 becomes "1024", and the presenter gets the
     * new id before records are loaded for it.
     */
    public void onEventMainThread(CustomerCardDetail48 data) {
        if (data == null) {
            return;
        }
        cardInfoId = data.getCardInfoID() + "";
        customerPresenter.setCustomerId(cardInfoId);
        if (customerPresenter != null) {
            customerPresenter.loadRecords();
        }
    }

    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> list) {
        showRecords(list);
    }

    private void showRecords(List<CustomerLead.CustomerLeadRelationListBean> list) {
        recordAdapter.setNewData(list);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child with id iv_icon is handled, and its tag picks the action; a tag matching
        // none of the three strings does nothing.
        switch (view.getId()) {
            case R.id.iv_icon: {
                CustomerLead.CustomerLeadRelationListBean bean = (CustomerLead.CustomerLeadRelationListBean) adapter.getItem(position);
                // A null bean for the tapped position ends the click with no action.
                if (bean == null) {
                    return;
                }
                if (TextUtils.equals((String) view.getTag(), "VIEW_TAG_IMAGE_TYPE")) {
                    // The row's customer id is sent as text along with the lead id; the resulting
                    // URL comes back through showAudioView.
                    audioPresenter.getAudioUrl(cardInfoId, "" + bean.getCustomerInfoID(), bean.getLeadId());
                } else if (TextUtils.equals((String) view.getTag(),"VIEW_TAG_CLUES_ACTIVITY")){
                    //处理活动跳转
                    JumpPageUtils.nativeJump(getActivity(), bean.getBusinessActivityUrl());
                }else if (TextUtils.equals((String)view.getTag(),"VIEW_TAG_LOAN")){
                    //处理按揭
                    Intent intent=new Intent(getActivity(), ClueLoanActivity.class);
                    // The whole row bean travels as an extra, which putExtra accepts only for
                    // Serializable or Parcelable types.
                    intent.putExtra("param_data",bean);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public void showAudioView(String url) {
        // Each call opens a new dialog for the given URL.
        new AudioPlayerDialog(getActivity(), url).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events posted after destruction no longer reach
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
