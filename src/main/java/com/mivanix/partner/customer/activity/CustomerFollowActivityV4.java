/*
 * Runs the customer follow-up form (phone, name, intended car, intention level) and saves it along
 * one of three paths chosen by the card's type string: "1" and "2" build a card from chat data,
 * "3" edits an existing card's follow-up, and "4" merges a card with a conflicting one. Extras are
 * read in handleExtras, initEvents then builds CustomerFollowPresenter, fills the level grid and,
 * for types "3" and "4", requests card detail, whose callback fills the form again. The save
 * button checks the form before handing off to the presenter, and each presenter success callback
 * closes the screen through closeWithResult. An RxBus subscription delivers the car chosen in
 * ClueCarSerialsActivity, except for type "4".
 */
package com.mivanix.partner.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.queue.AppManager;
import com.mivanix.partner.customer.adapter.CustomerCommonLabelAdapter;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 客户跟进页面的v4版本
 */
@Route(path = "/customer/CustomerFollowV4")
public class CustomerFollowActivityV4 extends BaseUIActivity implements CustomerFollowContractV4.View {

    /**
     * Intent extra key under which start() passes the BuildCardBean that handleExtras reads back
     * with getParcelable.
     */
    public static final String EXTRA_FOLLOW_CARD_INFO = "followCardInfo";

    /**
     * Opens this screen with only the card bean as input; context must be able to start activities
     * (a non-activity context would need a new-task flag).
     */
    public static void start(Context context, BuildCardBean followCardInfoBean) {
        Intent intent = new Intent(context, CustomerFollowActivityV4.class);
        intent.putExtra(EXTRA_FOLLOW_CARD_INFO, followCardInfoBean);
        context.startActivity(intent);
    }

    /**
     * Follow-up of an existing card (type "3": the card is loaded by its ID).
     */
    public static void start(Context context, String cardInfoId, String customerStatus) {
        BuildCardBean bean = new BuildCardBean();
        bean.setCardInfoID(cardInfoId);
        bean.setCustomerStatus(customerStatus);
        bean.setType("3");
        start(context, bean);
    }


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_intention_car)
    View layoutIntentionCar;
    @BindView(R.id.tv_intention_car)
    TextView tvIntentionCar;
    @BindView(R.id.tv_select_car_tip)
    TextView tvSelectCarTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Kept so onDestroy can hand the same Observable back to RxBus.unsubscribe under the same
     * event key.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    /**
     * Also assigned to the base class field presenter in initEvents; every network call on this
     * screen goes through it.
     */
    private CustomerFollowPresenter followPresenter;
    private CustomerCommonLabelAdapter labelAdapter;
    /**
     * Stays null until onGetCardFollowDetailSuccess runs, so the level-6 lock in the click
     * handlers applies only to types "3" and "4" after the detail has loaded.
     */
    private CustomerCardFollow cardFollow;//卡片信息
    private BuildCardBean cardInfo;//来源传入的卡片信息

    /**
     * Starts as an empty string rather than null so it can be passed to presenter calls even when
     * no extras arrive.
     */
    private String cardInfoId = "";//当前的卡片ID
    private String conflictCardInfoId = ""; //卡片冲突保存时的冲突卡片ID

    /**
     * Starts with only a car ID from the extras, gains serial ID and full name from the detail
     * response, and is replaced outright by a car picked through RxBus.
     */
    private FilterCarSelect selectedCar;

    /**
     * Filled only when the type is "3" and the detail loads; otherwise saveCardFollow sends the
     * empty strings.
     */
    private String validReasonId = "", validReasonText = "";//"无效原因ID，无效原因文本（卡片来自客户列表时需要传）"
    private String sourceType = "3";//默认从客户列表跟进
    /**
     * Marker for "no level chosen": getSelectedLevel returns it when no label is checked, and the
     * save handler compares against it to reject the form.
     */
    private String defaultLevel = "-1"; //客户跟进的默认意向等级

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_follow_v4;
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        setTitleName(getString(R.string.title_customer_follow));
        // Type "4" hides the car row, so no picker result is expected; onDestroy uses the same
        // test to decide whether to unsubscribe.
        if (!sourceType.equals("4")) {//如果是合并卡片冲突保存时，不需要订阅车型选择结果
            carSelectObservable = RxBus.getInstance().subscribe("event_clue_car_select", FilterCarSelect.class);
            carSelectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
                @Override
                public void call(FilterCarSelect car) {
                    // Type 6 matches the from_type 6 that onViewClicked passes to the picker, so
                    // selections made for other screens on the same bus key are ignored.
                    if (car != null && car.getType() == 6) {
                        tvIntentionCar.setText(car.getCarFullName());
                        tvIntentionCar.setVisibility(View.VISIBLE);
                        tvSelectCarTip.setText(getString(R.string.tip_customer_follow_change_car));
                        selectedCar = car;
                    }
                }
            });
        }
        // Three columns match the span count of 3 given to SpaceItemDecoration, and 10dp is
        // converted to pixels for the current density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(3, CommonUtils.dip2px(10.0f), false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(spaceItemDecoration);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone check only tests for emptiness and an exact length of 11 characters
                // after trimming, e.g. "1380013800" (10) is rejected, and no digit check is made.
                String phone = etPhone.getText().toString().trim();
                if (CommonUtils.isEmpty(phone)) {
                    ToastUtils.showFailedToast("请输入手机号");
                    return;
                } else {
                    if (phone.length() != 11) {
                        ToastUtils.showFailedToast("请输入正确的手机号");
                        return;
                    }
                }
                // 等级为6的卡片保持等级6，其余必须选择意向等级
                String level = defaultLevel;
                // A card whose loaded level is "6" always saves as "6" whatever the grid shows;
                // any other card must have a checked label whose value differs from defaultLevel
                // "-1".
                if (cardFollow != null && cardFollow.getPotentialLevelOption().equals("6")) {
                    level = "6";
                } else {
                    level = getSelectedLevel();
                    if (level.equals(defaultLevel)) {
                        ToastUtils.showFailedToast("请选择意向等级");
                        return;
                    }
                }
                UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "Customer_FollowUpSave");
                UmengEventUtils.logAppEvent("Customer_FollowUpSave");
                // The generic save event is logged first; a type outside "1" to "4" is logged but
                // then triggers no save and the screen stays open.
                switch (sourceType) {
                    case "1":
                        UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "Customer_FollowUpSaveScanCode");
                        createImCard(level);
                        break;
                    case "2":
                        UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "Customer_FollowUpSaveIM");
                        createImCard(level);
                        break;
                    case "3":
                        UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "Customer_FollowUpSaveCustomerList");
                        saveCardFollow(level);
                        break;
                    case "4":
                        UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "Customer_FollowUpSaveCardMerge");
                        mergeCard(level);
                        break;
                }

            }
        });
        // Merge mode works only on name and level, so the intended-car row is hidden and the
        // picker can't be opened.
        switch (sourceType) {
            case "4":
                layoutIntentionCar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Overwrites the defaults, so sourceType becomes whatever the bean's getType returns, and
        // selectedCar is always rebuilt here with only the car ID.
        cardInfo = (BuildCardBean) extras.getParcelable(EXTRA_FOLLOW_CARD_INFO);
        if (cardInfo != null) {
            cardInfoId = cardInfo.getCardInfoID();
            conflictCardInfoId = cardInfo.getConflictCardInfoID();
            selectedCar = new FilterCarSelect();
            selectedCar.setCarID(cardInfo.getCarID());
            sourceType = cardInfo.getType();
            if (!CommonUtils.isEmpty(cardInfo.getPhoneNum())) {
                etPhone.setText(cardInfo.getPhoneNum());

                // Types "3" and "4" show the phone greyed and read-only; other types leave it
                // editable in the normal text color.
                if (sourceType.equals("3") || sourceType.equals("4")) {
                    etPhone.setEnabled(false);
                    etPhone.setTextColor(getResources().getColor(R.color.cAEB3C5));
                } else {
                    etPhone.setEnabled(true);
                    etPhone.setTextColor(getResources().getColor(R.color.c0F1D37));
                }
            }
            etName.setText(cardInfo.getCustomerName());
            // The car line is shown only when both serial and car name are present, joined by one
            // space, e.g. "X" and "Y" give "X Y".
            if (!CommonUtils.isEmpty(cardInfo.getSerialName()) && !CommonUtils.isEmpty(cardInfo.getCarName())) {
                tvIntentionCar.setText(cardInfo.getSerialName() + " " + cardInfo.getCarName());
                tvIntentionCar.setVisibility(View.VISIBLE);
                tvSelectCarTip.setText(getString(R.string.tip_customer_follow_change_car));
            }
        }
    }

    @Override
    protected void initEvents() {
        // The presenter must exist before initLabels, which fills the adapter from
        // followPresenter.getType9Items().
        followPresenter = new CustomerFollowPresenter(this);
        followPresenter.attachView(this);
        presenter = followPresenter;
        initLabels();
        // Types "1" and "2" fetch nothing and rely on the extras; type "4" loads the conflicting
        // card, not the current one, into the form.
        switch (sourceType) {
            case "3":
                followPresenter.getCardFollowDetail(cardInfoId, "", "");
                break;
            case "4":
                followPresenter.getCardFollowDetail(conflictCardInfoId, "", "");//来自卡片合并逻辑获取冲突客户详情
                break;
        }
    }

    /**
     * The adapter's list is the same one later mutated by the click handler, getSelectedLevel and
     * the detail callback, so all three share one checked state.
     */
    private void initLabels() {
        labelAdapter = new CustomerCommonLabelAdapter();
        labelAdapter.setNewData(followPresenter.getType9Items());
        recyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cardFollow != null && cardFollow.getPotentialLevelOption().equals("6"))//等级为6的不能修改
                    return;
                UmengEventUtils.logUmengEvent(CustomerFollowActivityV4.this, "CustomerFollowUp_Intentional");
                List<ScreenCondition.ScreenConditionInfo.ItemListBean> mData = labelAdapter.getData();
                // Makes the grid single-choice: the tapped item becomes "1" and every other item
                // "0", then the whole list is redrawn.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setIsChecked("1");
                    } else {
                        mData.get(i).setIsChecked("0");
                    }
                }
                labelAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the value of the first item whose isChecked is "1", or "-1" when none is checked,
     * e.g. an empty label list yields "-1".
     */
    private String getSelectedLevel() {
        String level = defaultLevel;
        for (ScreenCondition.ScreenConditionInfo.ItemListBean bean : labelAdapter.getData()) {
            if (TextUtils.equals(bean.getIsChecked(), "1")) {
                level = bean.getValue();
                break;
            }
        }
        return level;
    }

    @OnClick({R.id.layout_intention_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_intention_car://意向车型
                if (view.getId() == R.id.layout_intention_car) {
                    UmengEventUtils.logUmengEvent(this, "CustomerFollowUp_ClickBrand");
                }
                // The current selectedCar goes to the picker so it can show the existing choice;
                // the result comes back through the RxBus subscription, not onActivityResult.
                Intent intent = new Intent(this, ClueCarSerialsActivity.class);
                intent.putExtra("from_type", 6);
                intent.putExtra("select_data", selectedCar);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same type test as the subscribe call in initView, so a type "4" screen never holds a
        // subscription.
        if (!sourceType.equals("4")) {
            RxBus.getInstance().unsubscribe("event_clue_car_select", carSelectObservable);
        }

    }

    @Override
    public void onGetCardFollowDetailSuccess(CustomerCardFollow customerCardFollow) {
        // A null response is ignored and leaves the form as handleExtras filled it.
        if (customerCardFollow != null) {
            cardFollow = customerCardFollow;
            //选择车型为空时新建
            if (selectedCar == null) {
                selectedCar = new FilterCarSelect();
            }
            // Server values replace the car from the extras, so the save sends the card's stored
            // car unless the user picks another one.
            selectedCar.setCarID(cardFollow.getCarId());
            selectedCar.setSerialID(cardFollow.getSerialId());
            selectedCar.setCarFullName(cardFollow.getCarFullName());
            // Unlike handleExtras, a phone from the server always locks the field, whatever the
            // type.
            if (!CommonUtils.isEmpty(customerCardFollow.getCustomerPhone())) {
                etPhone.setText(customerCardFollow.getCustomerPhone());
                etPhone.setEnabled(false);
                etPhone.setTextColor(getResources().getColor(R.color.cAEB3C5));
            }
            etName.setText(customerCardFollow.getCustomerName());

            // Checks the label whose value equals the card's level; if no value matches, all
            // labels end unchecked and the user must pick one before saving.
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> dataList = labelAdapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean data = dataList.get(i);
                if (data.getValue().equals(customerCardFollow.getPotentialLevelOption())) {
                    data.setIsChecked("1");
                } else {
                    data.setIsChecked("0");
                }
            }
            labelAdapter.notifyDataSetChanged();
            // Type "4" skips the car text because its row is hidden in initView.
            if (!sourceType.equals("4") && !CommonUtils.isEmpty(cardFollow.getCarFullName())) {
                tvIntentionCar.setText(customerCardFollow.getCarFullName());
                tvIntentionCar.setVisibility(View.VISIBLE);
                tvSelectCarTip.setText(getString(R.string.tip_customer_follow_change_car));
            }
            if (sourceType.equals("3")) {//客户列表来源时记录无效原因
                validReasonId = customerCardFollow.getValidReasonID();
                validReasonText = customerCardFollow.getValidReasonText();
            }
        }
    }

    /**
     * 客户列表的卡片跟进
     *
     * @param level
     */
    private void saveCardFollow(String level) {
        String customName = etName.getText().toString().trim();
        // This path sends no attachments and an empty string in the fifth position; the car ID
        // falls back to "" when no car is known.
        String[] attachments = new String[0];
        String carID = selectedCar != null ? selectedCar.getCarID() : "";
        followPresenter.editCardFollowInfo(cardInfoId, customName, level, carID, "", attachments, validReasonId, validReasonText);
    }

    @Override
    public void onEditCardFollowInfoSuccess(String msg) {
        ToastUtils.showSuccessToast(msg);
        // Tells card lists on the global EventBus to reload this card before the screen closes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", cardInfoId));
        closeWithResult();
    }

    @Override
    public void onEditCustomerStatusSuccess(String msg) {

    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String msg) {

    }

    /**
     * 卡片合并处理
     */
    private void mergeCard(String level) {
        // Sends the current and conflicting card IDs with the chosen level and trimmed name; phone
        // and car aren't part of the merge request.
        String customName = etName.getText().toString().trim();
        followPresenter.doMergeCard(cardInfoId, conflictCardInfoId, level, customName);
    }

    @Override
    public void onDoMergeCardSuccess(String newCardInfoID, String msg) {
        // The ID of the merged card goes back to the caller as the ConflictCardInfoID extra with
        // RESULT_OK.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", cardInfoId));
        ToastUtils.showSuccessToast(msg);
        Intent intent = new Intent();
        intent.putExtra("ConflictCardInfoID", newCardInfoID);
        setResult(Activity.RESULT_OK, intent);
        closeWithResult();
    }

    /**
     * 在线聊天中选择资料卡片跟进
     *
     * @param level
     */
    private void createImCard(String level) {
        // Chat-based creation needs fields only the source bean carries (customer, IM, IP,
        // location), so without it nothing is sent.
        if (cardInfo == null) {
            ToastUtils.showFailedToast("参数错误");
            return;
        }
        String customerName = etName.getText().toString().trim();
        try {
            // The name is URL-encoded as UTF-8, e.g. "a b" becomes "a+b"; if the encoding fails
            // the name is sent empty rather than raw.
            customerName = URLEncoder.encode(customerName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            customerName = "";
        }
        String customerPhone = etPhone.getText().toString().trim();
        String carID = selectedCar != null ? selectedCar.getCarID() : "";

        BuildCardInfo buildCardInfo = new BuildCardInfo();
        buildCardInfo.setCustomerInfoID(cardInfo.getCustomerInfoId());
        buildCardInfo.setPotentialLevelOption(level);
        buildCardInfo.setCarID(carID);
        buildCardInfo.setCustomerPhone(customerPhone);
        buildCardInfo.setCustomerName(customerName);
        buildCardInfo.setIMID(cardInfo.getIMID());
        buildCardInfo.setSource(sourceType);
        buildCardInfo.setIP(cardInfo.getIP());
        buildCardInfo.setLon(cardInfo.getLon());
        buildCardInfo.setLat(cardInfo.getLat());

        // The existing card ID from the extras is passed on as well, together with the type as the
        // card's source.
        buildCardInfo.setCardInfoID(cardInfo.getCardInfoID());

        followPresenter.doIMCreateCard(buildCardInfo);
    }

    @Override
    public void onDoIMCreateCardSuccess(IMBuildCardResponseBean buildCardBean, String msg) {
        ToastUtils.showSuccessToast(msg);

        // Only type "2" returns name and phone to the caller and opens the new card's detail page;
        // both types then close this screen.
        if (sourceType.equals("2")) {
            Intent intent = new Intent();
            intent.putExtra("CustomerName", buildCardBean.getCustomerCardName());
            intent.putExtra("CustomerPhone", buildCardBean.getCustomerPhone());
            setResult(Activity.RESULT_OK, intent);
            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_CARD_ID", buildCardBean.getCardInfoID());
            bundle.putString("CUSTOMER_IM_ID", buildCardBean.getIMID());
            openActivityWithExtras(bundle, CustomerCardDetailActivity.class);
        }

        // Runs after the detail page is started, so this screen is removed from the stack behind
        // it.
        closeWithResult();
    }

    @Override
    protected void onClickLeft(View v) {
        // Leaving through the title bar asks the presenter to cancel card creation for this
        // customer before closing, for every type that had extras.
        if (cardInfo != null) {
            followPresenter.doCancelCreateCard(cardInfo.getCustomerInfoId());
        }
        closeWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same cancel-and-close path and returns true so the default back
        // handling doesn't also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardInfo != null) {
                followPresenter.doCancelCreateCard(cardInfo.getCustomerInfoId());
            }
            closeWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes this activity through AppManager, finishes it directly, and turns off the exit
     * animation by passing 0 for both transitions.
     */
    private void closeWithResult() {
        AppManager.getInstance().finishCurrent();
        this.finish();
        overridePendingTransition(0, 0);
    }
}
