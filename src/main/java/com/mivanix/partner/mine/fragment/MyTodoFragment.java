/*
 * Shows and edits one customer card held in a BuildCardBean: name, phone, status, intention type
 * and level, and the intended car. A caller hands the bean in through setBuildCardBean, and
 * refreshView copies it into the views on each resume. Edits to the name field, and car choices
 * that come back over RxBus, are written into the same bean. Clicks on call and message go to a
 * CallOrMsgPresenterImpl, and the car row opens ClueCarSerialsActivity. Save packs the current
 * values into a MyTodoCommitBean and dispatches it on RxBus rather than sending it anywhere
 * itself.
 */
package com.mivanix.partner.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.IntentType;
import com.mivanix.partner.common.bean.net.IntentionData;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.widget.IntentionLevel;
import com.mivanix.partner.common.tools.widget.IntentionTypeView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyTodoFragment extends BaseUIFragment implements CallOrMsgContract.CallOrMsgView {
    @BindView(R.id.linear_call)
    LinearLayout linearCall;
    @BindView(R.id.linear_msg)
    LinearLayout linearMsg;
    @BindView(R.id.Linear_ContactState)
    LinearLayout LinearContactState;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.middleNum)
    TextView middleNum;
    @BindView(R.id.tv_customer_status)
    TextView tvCustomerStatus;
    @BindView(R.id.intentionType)
    IntentionTypeView intentionType;
    @BindView(R.id.intentionLevel)
    IntentionLevel intentionLevel;
    @BindView(R.id.tv_intention_car_type)
    TextView tvIntentionCarType;
    @BindView(R.id.ll_intention_car_type)
    LinearLayout llIntentionCarType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.build_card_data)
    CardView buildCardData;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;


    Unbinder unbinder;
    /**
     * The stream of car picks, kept so that onDestroy can unregister it under the same key.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    private CallOrMsgPresenterImpl presenter;

    private BuildCardBean buildCardBean;

    /**
     * The last level tapped in the IntentionLevel widget; it stays null until a tap, and save then
     * falls back to the bean's stored level.
     */
    private String intentionLevelValue;
    /**
     * The number used for call and message: the virtual number if there is one, else the real one,
     * else empty; refreshView sets it.
     */
    private String callPhone;
    private List<IntentType> intentTypes;
    /**
     * The current name listener, kept so the next refresh can detach it instead of stacking a
     * second one.
     */
    private TextWatcher nameWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_todo;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected void initView(View view) {
        // Starts empty so the call and message paths never get null before the first refresh.
        callPhone = "";
        initObservable();
        // Only records the chosen value; nothing is sent until save.
        intentionLevel.setOnClickItemListener(new IntentionLevel.ClickItemListener() {
            @Override
            public void onItemClick(IntentionData data) {
                intentionLevelValue = data.getValue();
            }
        });
    }


    @Override
    protected void initPresenter() {
        presenter = new CallOrMsgPresenterImpl(getActivity());
        presenter.attachView(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }


    private void initObservable() {
        // Events are keyed by this string, and onDestroy uses the same key to unregister.
        carSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        carSelectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
            @Override
            public void call(FilterCarSelect carSelect) {
                // Type 4 matches the from_type extra this fragment puts on the car picker intent,
                // so picks made for other screens are ignored. The view null check skips updates
                // once the views are unbound. Example: serial name A and car name B show as AB,
                // with no separator.
                if (carSelect.getType() == 4 && !CommonUtils.isEmpty(carSelect.getCarID()) && tvIntentionCarType != null){
                    tvIntentionCarType.setText(carSelect.getSerialName() + carSelect.getCarName());
                    // The bean is updated as well, so a later save sends the newly picked car ID.
                    if (buildCardBean!=null){
                        buildCardBean.setCarID(carSelect.getCarID());
                        buildCardBean.setSerialID(carSelect.getSerialID());
                        buildCardBean.setCarName(carSelect.getCarName());
                        buildCardBean.setSerialName(carSelect.getSerialName());
                    }
                }
            }
        });

    }

    /**
     * Only stores the bean; the views change on the next refreshView, which onResume calls.
     */
    public void setBuildCardBean(BuildCardBean buildCardBean) {
        this.buildCardBean = buildCardBean;
    }

    public void refreshView() {
        // With no bean set, the views keep whatever they showed before.
        if (buildCardBean != null) {
            etCustomerName.setText(buildCardBean.getCustomerName());
            // setText runs before the old watcher is removed, so that watcher fires once and
            // writes the same name back into the bean.
            if (nameWatcher != null) etCustomerName.removeTextChangedListener(nameWatcher);
            nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field at each change, so typing updates whichever bean is current
                    // at that moment.
                    buildCardBean.setCustomerName(s.toString());
                }
            };
            etCustomerName.addTextChangedListener(nameWatcher);

            //电话显示
            if (CommonUtils.isEmpty(buildCardBean.getVirtualCustomerPhone())) {
                // The virtual number wins over the real number. With neither present, "--" is
                // shown and callPhone stays empty.
                if (CommonUtils.isEmpty(buildCardBean.getPhoneNum()))
                    callPhone = "";
                else
                    callPhone = buildCardBean.getPhoneNum();
                tvPhoneNum.setText(CommonUtils.isEmpty(callPhone) ? "--" : callPhone);
                // middleNum is shown only when the virtual number is in use.
                middleNum.setVisibility(View.GONE);
            } else {
                callPhone = buildCardBean.getVirtualCustomerPhone();
                tvPhoneNum.setText(callPhone);
                middleNum.setVisibility(View.VISIBLE);
            }
            //电话
            if (CommonUtils.isEmpty(callPhone)) {
                ivCall.setImageResource(R.drawable.call_customer_card_gray);
                linearCall.setClickable(false);
                ivMsg.setImageResource(R.drawable.msg_customer_card_gray);
                linearMsg.setClickable(false);
            } else {
                ivCall.setImageResource(R.drawable.call_customer_card);
                linearCall.setClickable(true);
                ivMsg.setImageResource(R.drawable.msg_customer_card);
                linearMsg.setClickable(true);
            }
            // Status codes 1, 2 and 3 each show their own label; any other value, or null, hides
            // the status view.
            if (buildCardBean.getCustomerStatus() != null) {
                tvCustomerStatus.setVisibility(View.VISIBLE);
                if (buildCardBean.getCustomerStatus().equals("1"))
                    tvCustomerStatus.setText("询价");
                else if (buildCardBean.getCustomerStatus().equals("2"))
                    tvCustomerStatus.setText("到店");
                else if (buildCardBean.getCustomerStatus().equals("3"))
                    tvCustomerStatus.setText("成交");
                else {
                    tvCustomerStatus.setVisibility(View.GONE);
                }
            } else {
                tvCustomerStatus.setVisibility(View.GONE);
            }
            intentionType.setData(buildCardBean.getIntentTypes());
            intentionLevel.setData(buildCardBean.getIntentionDatas());
            // Serial and car names are joined with no separator, the same way as for a picked car.
            tvIntentionCarType.setText(buildCardBean.getSerialName() + buildCardBean.getCarName());
        }
    }

    @OnClick({R.id.linear_call, R.id.linear_msg, R.id.ll_intention_car_type, R.id.tv_save})
    public void onViewClicked(View view) {
        // All four actions need the bean, so clicks are ignored until one is set.
        if (buildCardBean == null) return;
        switch (view.getId()) {
            case R.id.linear_call:
                // Uses callPhone from the last refresh, so the number passed follows the
                // virtual-over-real choice.
                presenter.getCardCallNum(callPhone, buildCardBean.getCardInfoID(), "3");
                break;
            case R.id.linear_msg:
                presenter.getSmsTempList(callPhone, buildCardBean.getCustomerInfoId(), buildCardBean.getCardInfoID(), buildCardBean.getIMID(), "3", "TYPE_CARD",null);
                break;
            case R.id.ll_intention_car_type:
                // The current car goes in as select_data, and from_type 4 is the value the
                // car-select subscription accepts back.
                FilterCarSelect select = new FilterCarSelect();
                select.setSerialID(buildCardBean.getSerialID());
                select.setSerialName(buildCardBean.getSerialName());
                select.setCarID(buildCardBean.getCarID());
                select.setCarName(buildCardBean.getCarName());
                Intent intent = new Intent(getActivity(), ClueCarSerialsActivity.class);
                intent.putExtra("from_type", 4);
                intent.putExtra("select_data", select);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_save:
                // Only the exact empty string is rejected; a name made of spaces passes.
                if (etCustomerName.getText().toString().equals("")) {
                    CommonUtils.showToast("客户名称不能为空");
                } else {
                    // If the level widget was not tapped, the bean's stored level is sent.
                    if (intentionLevelValue == null) {
                        intentionLevelValue = buildCardBean.getPotentialLevelOption();
                    }
                    MyTodoCommitBean myTodoCommitBean = new MyTodoCommitBean();
                    myTodoCommitBean.setCardInfoID(buildCardBean.getCardInfoID());
                    myTodoCommitBean.setCustomerName(etCustomerName.getText().toString());
                    myTodoCommitBean.setPotentialCarID(buildCardBean.getCarID());
                    myTodoCommitBean.setPotentialLevelOption(intentionLevelValue);
                    // Intent types are read by position 0, 1 and 2 into the loan, replacement and
                    // license fields, so the list must hold at least three entries.
                    myTodoCommitBean.setLoanType(buildCardBean.getIntentTypes().get(0).getIntentTypeID());
                    myTodoCommitBean.setReplacementType(buildCardBean.getIntentTypes().get(1).getIntentTypeID());
                    myTodoCommitBean.setLicenseType(buildCardBean.getIntentTypes().get(2).getIntentTypeID());
                    // The fragment's part of saving ends here: the bean goes to whoever listens on
                    // this event key.
                    RxBus.getInstance().dispatch("event_todo_save_message", myTodoCommitBean);
                }
                break;
        }
    }

    @Override
    public void toCall(String phone) {

        // Dials callPhone as set by the last refresh.
        new CallUtil(callPhone,getActivity()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initObservable, so no more car picks reach this fragment.
        RxBus.getInstance().unregister("event_clue_car_select", carSelectObservable);
    }
}
