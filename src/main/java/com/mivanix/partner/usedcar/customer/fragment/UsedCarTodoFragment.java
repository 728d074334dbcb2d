/*
 * Edits one used-car to-do entry: the customer's name and phone, call and message shortcuts, a
 * single-choice row of potential levels and an intended car model, saved through the to-do
 * presenter. setTodoBean fills the views from a UsedCarTodoBean. The model is picked in
 * SelectUsedCarBrandActivity and comes back as an EventBus event that is matched by card info id.
 * Saving reads the checked level and the chosen car id, and on success it posts a refresh event
 * carrying the card info id. Calls and messages go through the call/message presenter, which
 * answers with toCall or onGetCustomerMsg, and on every resume a timer hides the soft keyboard
 * once and then stops.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.video.RxTimerUtil;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.MessageUtil;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarBrandActivity;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarTodoPotentialAdapter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCallOrMsgContract;
import com.mivanix.partner.usedcar.customer.contract.UsedCarTodoContract;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCallOrMsgPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarTodoPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

public class UsedCarTodoFragment extends BaseUIFragment implements UsedCarCallOrMsgContract.View, UsedCarTodoContract.View {

    /**
     * Sentinel returned by getSelectedPotentialLevel when no level is checked or no level list
     * exists; saving is refused with a toast in that case.
     */
    private static final String NO_SELECTED_LEVEL = "-1";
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
    @BindView(R.id.recycler_potential)
    RecyclerView recyclerPotential;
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

    /**
     * Entry being edited; it is null until setTodoBean, and the click handlers read it without
     * checking, so they assume it has been set.
     */
    private UsedCarTodoBean todoBean;

    private UsedCarTodoPresenter todoPresenter;

    private UsedCarCallOrMsgPresenter callMsgPresenter;

    private UsedCarCustomerFollowPresenter potentialPresenter;

    /**
     * Level options loaded once in initPotentialList; each item's value is what gets saved, and
     * its isChecked string ("1" or "0") marks the current choice.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> potentialLevels;

    private UsedCarTodoPotentialAdapter potentialAdapter;

    /**
     * Holds the displayed phone text, which is "--" when the bean has no phone; call and message
     * read the bean's phone instead.
     */
    private String customerPhone;

    // 选择车型后的bean，保存时提交
    private BrandProvinceBean selectedBrand;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usedcar_todo;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {
        // Registration lets onEventMainThread receive the brand-selection event; onDestroy undoes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts empty and is set only by fillView.
        customerPhone = "";
    }

    /**
     * Needs the views to exist already, because fillView uses them without checking them.
     */
    public void setTodoBean(UsedCarTodoBean todoBean) {
        this.todoBean = todoBean;
        fillView();
    }

    @Override
    protected void initPresenter() {
        // The to-do presenter is attached before the level list is built, and it is also stored in
        // the base class's presenter field.
        todoPresenter = new UsedCarTodoPresenter(getActivity());
        todoPresenter.attachView(this);
        super.presenter = todoPresenter;

        potentialPresenter = new UsedCarCustomerFollowPresenter(getActivity());
        // Builds the level grid here, so recyclerPotential must already be bound when
        // initPresenter runs.
        initPotentialList();

        callMsgPresenter = new UsedCarCallOrMsgPresenter(getActivity());
        callMsgPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Starts a repeating timer whose first tick hides the keyboard and then cancels the
            // timer, so the keyboard is hidden once after each resume; the cached task object is
            // reused across resumes.
            RxTimerUtil.interval(1L, getHideKeyboardTask());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPotentialList() {
        potentialLevels = potentialPresenter.getScreenItemsOfType3();
        // With no levels the grid gets no adapter and potentialAdapter stays null. fillView then
        // skips level checking, and saving always stops at the level toast.
        if (!CommonUtils.isListEmpty(potentialLevels)) {
            final int itemCount = potentialLevels.size();
            // One column per level puts all levels in a single row; with 4 levels the grid has a
            // span count of 4, and the decoration gets that count with 10dp spacing converted to
            // pixels.
            GridLayoutManager grlManager = new GridLayoutManager(getActivity(), itemCount);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(itemCount, CommonUtils.dip2px(10.0F), false);
            recyclerPotential.setLayoutManager(grlManager);
            recyclerPotential.addItemDecoration(itemDecoration);
            potentialAdapter = new UsedCarTodoPotentialAdapter();
            potentialAdapter.replaceData(potentialLevels);
            recyclerPotential.setAdapter(potentialAdapter);
            potentialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = potentialAdapter.getData();
                    // Single choice: the clicked row becomes "1" and every other row "0", so
                    // clicking position 2 of 4 leaves rows 0, 1 and 3 unchecked; the whole list is
                    // then redrawn.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setIsChecked("1");
                        } else {
                            list.get(i).setIsChecked("0");
                        }
                    }

                    potentialAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void fillView() {
        if (todoBean != null) {
            String customerName = todoBean.getCustomerName();
            etCustomerName.setText(customerName);
            if (CommonUtils.isEmpty(todoBean.getCustomerPhone())) {
                customerPhone = "--";
            } else {
                customerPhone = todoBean.getCustomerPhone();
            }
            tvPhoneNum.setText(customerPhone);
            // customerPhone falls back to "--" for display, so the bean's phone is checked here.
            // The gray, non-clickable branch runs when the phone is missing.
            if (CommonUtils.isEmpty(todoBean.getCustomerPhone())) {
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

            tvIntentionCarType.setText(todoBean.getCarFullName());

            if (potentialAdapter == null) {
                return;
            }

            List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = potentialAdapter.getData();

            // Checks the level whose value equals the bean's potential level option and unchecks
            // the rest; if none matches, all are unchecked and a save without a new choice is
            // refused.
            for (int i=0;i<list.size();i++){
                ScreenCondition.ScreenConditionInfo.ItemListBean bean = list.get(i);
                if (bean.getValue().equals(todoBean.getPotentialLevelOption())){
                    bean.setIsChecked("1");
                }else {
                    bean.setIsChecked("0");
                }
            }

            potentialAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.linear_call, R.id.linear_msg, R.id.ll_intention_car_type, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_call:
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheUsedCarToDoListClickPhone");
                // The presenter replies through toCall with the number to dial, rather than the
                // phone being dialed here directly.
                callMsgPresenter.getCardCallNum("3", todoBean.getCustomerPhone(), todoBean.getCardInfoID());
                break;
            case R.id.linear_msg:
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheUsedCarToDoListSendMessage");
                // Answered through onGetCustomerMsg with the number and text to send.
                callMsgPresenter.getCustomerMsg("3", todoBean.getCardInfoID(), todoBean.getCustomerPhone());
                break;

            case R.id.ll_intention_car_type:
                String brandName = "";
                if (selectedBrand != null) {
                    brandName = selectedBrand.getCarFullName();
                }
                // Passes the current model name, or an empty string before any choice, plus the
                // card info id as the target that the selection event must carry back.
                SelectUsedCarBrandActivity.startWithTarget(getActivity(), brandName, todoBean.getCardInfoID());
                break;
            case R.id.tv_save:
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheUsedCarToDoListClickSave");

                // With no checked level, or no level list, the result is "-1" and nothing is sent.
                String potentialLevel = getSelectedPotentialLevel();
                if (potentialLevel.equals(NO_SELECTED_LEVEL)) {
                    ToastUtils.showFailedToast("请选择意向等级");
                    return;
                }

                // Stays empty when no model was picked in this fragment, so the presenter then
                // receives "" as the car id.
                String carId = "";
                if (selectedBrand != null) {
                    carId = selectedBrand.getCarId();
                }
                todoPresenter.editUsedCarTodo(todoBean.getCardInfoID(), carId, potentialLevel);
                break;
        }
    }

    /**
     * Returns the value of the first item whose flag is "1", or NO_SELECTED_LEVEL when there is no
     * adapter or no flagged item.
     */
    private String getSelectedPotentialLevel() {
        if (potentialAdapter == null) {
            return NO_SELECTED_LEVEL;
        }
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = potentialAdapter.getData();
        String level = NO_SELECTED_LEVEL;
        for (ScreenCondition.ScreenConditionInfo.ItemListBean bean : list) {
            if (TextUtils.equals(bean.getIsChecked(), "1")) {
                level = bean.getValue();
                break;
            }
        }
        return level;
    }

    @Override
    public void onGetUsedCarTodoListSuccess(List<UsedCarTodoBean> source) {

    }

    @Override
    public void onEditUsedCarTodoSuccess(String cardInfoId, String tip) {
        CommonUtils.showToast(tip);
        // The edited card info id travels as the event data, so a receiver can tell which entry
        // changed.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_TODO_REFRESH_LIST", cardInfoId));
    }

    @Override
    public void toCall(String phoneNum) {
        // Called by the call/message presenter once it has the number to dial.
        new CallUtil(phoneNum, getActivity()).start();
    }

    @Override
    public void onGetCustomerMsg(String msgPhoneNum, String msgText) {
        new MessageUtil(msgPhoneNum, msgText, getActivity()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus no longer holds this fragment after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EventCenter target) {
        switch (target.getEventCode()) {
            case "EVENT_FOR_SELECT_BRAND_MODEL":
                // Ignored until setTodoBean has run, since the target id can only be compared
                // against a loaded bean.
                if (todoBean == null) return;
                BrandProvinceBean brandBean = (BrandProvinceBean) target.getData();
                // Only a selection whose target id equals this entry's card info id, the id passed
                // to SelectUsedCarBrandActivity, is taken; any other is ignored.
                if (brandBean.getTargetId().equals(todoBean.getCardInfoID())) {
                    selectedBrand = brandBean;
                    tvIntentionCarType.setText(brandBean.getCarFullName());
                }
                break;
        }
    }

    /**
     * Cached by getHideKeyboardTask so every resume passes the same task object to the timer.
     */
    RxTimerUtil.IRxNext rxNext;

    private RxTimerUtil.IRxNext getHideKeyboardTask() {

        if (rxNext == null) {
            rxNext = new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    hideKeyboardAndCancelTimer();
                }
            };
        }
        return rxNext;
    }

    private void hideKeyboardAndCancelTimer() {
        // Each step has its own try, so a failure while hiding the keyboard, such as a null
        // activity after detachment, still lets the timer be cancelled.
        try {
            InputMethodManager inputMethodManager =                     //初始化输入法管理类
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {                                       //判断当前输入法管理类是否为空
                // The decor view's window token names the activity window whose soft keyboard is
                // hidden.
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                //隐藏输入法
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RxTimerUtil.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
