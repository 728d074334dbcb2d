/*
 * Drop-down filter panel for the customer list that lets the user pick a pay-order tag, an account
 * tag and an intention car; the account tag is offered only with the mycustomer_look_all authority
 * and a non-empty account list. Construction takes the caller's earlier selections, inflates and
 * binds the layout, and falls back to the server-checked items for any selection not given. It
 * also subscribes to the RxBus event "event_clue_car_select", so a car picked in
 * ClueCarSerialsActivity flows back into selectedCar. Tag taps and reset only change local fields,
 * and the listener hears of them only through onSelect when confirm is pressed. dismiss unbinds
 * the views and drops the bus subscription.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户列表（包含自己和下属）顶部筛选器popwindow
 */
public class FilterCustomerAllPopupwindow extends PopupWindow {
    private Activity mActivity;
    private AllFilterPopwindowListener listener;

    // 支付订金
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> payOrderItems;
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedPayOrder;
    /**
     * Item the server marks with isChecked "1"; reset returns to it.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultPayOrder;

    // 它企业账号筛选
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> accountItems;
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedAccount;
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultAccount;
    /**
     * Position of the chosen account in accountItems; the account tag is checked by position
     * rather than by text.
     */
    private int selectedAccountIndex = 0;
    private int defaultAccountIndex = 0;

    private FilterCarSelect selectedCar;// 意向车型--需记忆选中状态

    private Unbinder unbinder;

    @BindView(R.id.line_das_account)
    View lineDasAccount;
    @BindView(R.id.tv_title_das_account)
    TextView tvTitleDasAccount;
    @BindView(R.id.taglayout_account_list)
    TagLayout taglayoutAccountList;
    @BindView(R.id.taglayout_pay_order)
    TagLayout taglayoutPayOrder;
    @BindView(R.id.layout_filter)
    View layoutFilter;
    @BindView(R.id.layout_select_intention_car)
    View layoutSelectIntentionCar;

    @BindView(R.id.tv_intention_car)
    TextView tvIntentionCar;

    /**
     * Kept so that dismiss can pass the same observable back to RxBus.unsubscribe.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    public FilterCustomerAllPopupwindow(Activity mActivity, List<ScreenCondition.ScreenConditionInfo.ItemListBean> subCustomerPayOrderItems, List<ScreenCondition.ScreenConditionInfo.ItemListBean> subCustomerAccountItems,
                                        ScreenCondition.ScreenConditionInfo.ItemListBean selectedPayOrder, ScreenCondition.ScreenConditionInfo.ItemListBean selectedAccount, int selectedAccountIndex, FilterCarSelect selectedCar) {
        super(mActivity);

        this.mActivity = mActivity;
        // Any of the selection arguments may be null; setupViews replaces null account and
        // pay-order choices with the server defaults.
        bindData(subCustomerPayOrderItems, subCustomerAccountItems, selectedPayOrder, selectedAccount, selectedAccountIndex, selectedCar);
    }

    private void bindData(List<ScreenCondition.ScreenConditionInfo.ItemListBean> subCustomerPayOrderItems, List<ScreenCondition.ScreenConditionInfo.ItemListBean> subCustomerAccountItems, ScreenCondition.ScreenConditionInfo.ItemListBean selectedPayOrder, ScreenCondition.ScreenConditionInfo.ItemListBean selectedAccount, int selectedAccountIndex, FilterCarSelect selectedCar) {
        this.payOrderItems = subCustomerPayOrderItems;
        this.accountItems = subCustomerAccountItems;

        this.selectedPayOrder = selectedPayOrder;
        this.selectedAccount = selectedAccount;
        this.selectedAccountIndex = selectedAccountIndex;
        this.selectedCar = selectedCar;

        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set below instead.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.view_popup_customer_all_filter, null);
        setupViews(mActivity, contentView);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Fires on every close, including the one after confirm, so in that case onDismiss follows
        // onSelect.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // Subscribed here and released in dismiss; events are handled on the main thread because
        // they update tvIntentionCar.
        carSelectObservable = RxBus.getInstance().subscribe("event_clue_car_select", FilterCarSelect.class);
        carSelectObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(FilterCarSelect bean) {
                        // Only type 0 events are taken, which matches the from_type 0 sent when
                        // the car picker is opened from this panel.
                        if (bean.getType() == 0) {
                            FilterCustomerAllPopupwindow.this.selectedCar = bean;
                            refreshCarText();
                        }
                    }
                });
    }

    private void setupViews(Context context, View contentView) {
        // Binding must come first, since every @BindView field used below is null until then.
        unbinder = ButterKnife.bind(this, contentView);
        // The filter area is 380dp tall with the account section and 260dp without it.
        if (AuthorityManager.getInstance().hasAuthority("mycustomer_look_all") && !CommonUtils.isListEmpty(accountItems)) {// 它企业账号筛选
            ViewGroup.LayoutParams params = layoutFilter.getLayoutParams();
            params.height = CommonUtils.dip2px(380f);
            layoutFilter.setLayoutParams(params);

            lineDasAccount.setVisibility(View.VISIBLE);
            tvTitleDasAccount.setVisibility(View.VISIBLE);
            taglayoutAccountList.setVisibility(View.VISIBLE);

            List<String> tags = new ArrayList<>();
            // The loop does not stop at the first match, so if several items carry isChecked "1"
            // the last one becomes the default.
            for (int i = 0; i < accountItems.size(); i++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean item = accountItems.get(i);
                tags.add(item.getDescription());
                if (TextUtils.equals(item.getIsChecked(), "1")) {// 服务器当前选择项
                    defaultAccount = item;
                    defaultAccountIndex = i;
                }
            }
            taglayoutAccountList.setTags(tags);
            taglayoutAccountList.setVisibility(View.VISIBLE);
            // A tap only records the choice; nothing reaches the listener until confirm.
            taglayoutAccountList.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String tag, int dataSize) {
                    UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickHeadButton");

                    selectedAccountIndex = position;
                    selectedAccount = accountItems.get(position);
                }
            });
            // With no earlier choice from the caller the server default is used; if the server
            // marks none either, no account tag is checked.
            if (selectedAccount == null) {
                selectedAccountIndex = defaultAccountIndex;
                selectedAccount = defaultAccount;
            }
            if (selectedAccount != null) {
                taglayoutAccountList.setCheckTag(new int[]{selectedAccountIndex});// 使用index属性，支持相同描述的数组
            }
        } else {
            ViewGroup.LayoutParams params = layoutFilter.getLayoutParams();
            params.height = CommonUtils.dip2px(260f);
            layoutFilter.setLayoutParams(params);

            lineDasAccount.setVisibility(View.GONE);
            tvTitleDasAccount.setVisibility(View.GONE);
            taglayoutAccountList.setVisibility(View.GONE);
        }

        if (!CommonUtils.isListEmpty(payOrderItems)) {// 支付订金
            List<String> tagsPayOrder = new ArrayList<>();
            // The pay-order default is found the same way, with the last checked item winning, but
            // its tag is checked by description, not by position.
            for (ScreenCondition.ScreenConditionInfo.ItemListBean item : payOrderItems) {
                tagsPayOrder.add(item.getDescription());
                if (TextUtils.equals(item.getIsChecked(), "1")) {// 服务器当前选择项
                    defaultPayOrder = item;
                }
            }
            taglayoutPayOrder.setTags(tagsPayOrder);
            taglayoutPayOrder.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String tag, int dataSize) {
                    UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickPaymentOrder");

                    selectedPayOrder = payOrderItems.get(position);
                }
            });
            if (selectedPayOrder == null) {
                selectedPayOrder = defaultPayOrder;
            }
            if (selectedPayOrder != null) {
                taglayoutPayOrder.setCheckTag(selectedPayOrder.getDescription());
            }
        }

        // Runs in both branches so the car label is always filled, falling back to the all-cars
        // text.
        refreshCarText();
    }

    private void refreshCarText() {
        // A car with an empty serial ID counts the same as no car, which is also the state reset
        // produces.
        if (selectedCar == null || CommonUtils.isEmpty(selectedCar.getSerialID())) {
            tvIntentionCar.setText("全部车型");
        } else {
            tvIntentionCar.setText(selectedCar.getCarFullName());
        }
    }

    @OnClick({R.id.grayView, R.id.layout_select_intention_car, R.id.tv_sure, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grayView:
                dismiss();
                break;
            case R.id.layout_select_intention_car:// 意向车型
                UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickVehicle");
                // The picker reports back through the RxBus subscription made in bindData, not
                // through an activity result; the current car goes along as select_data.
                Intent intent = new Intent(mActivity, ClueCarSerialsActivity.class);
                intent.putExtra("from_type", 0);
                intent.putExtra("select_data", selectedCar);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_reset:
                UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickReset");

                // Reset restores the server defaults and clears the car, but keeps the window open
                // and does not notify the listener; where no default exists the field becomes
                // null.
                selectedAccount = defaultAccount;
                selectedAccountIndex = defaultAccountIndex;
                if (selectedAccount != null) {
                    taglayoutAccountList.setCheckTag(new int[]{selectedAccountIndex});
                }
                selectedPayOrder = defaultPayOrder;
                if (selectedPayOrder != null) {
                    taglayoutPayOrder.setCheckTag(selectedPayOrder.getDescription());
                }
                selectedCar = null;
                refreshCarText();
                break;
            case R.id.tv_sure:
                UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickComform");

                // Sends the fields as they stand, so an untouched selection is the caller's
                // earlier choice or the server default.
                if (listener != null) {
                    listener.onSelect(selectedPayOrder, selectedAccount, selectedAccountIndex, selectedCar);
                }
                dismiss();
                break;
        }
    }

    public void setListener(AllFilterPopwindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dismiss listener fires while the views are still bound;
        // unbinding then clears the view fields and the click handlers.
        super.dismiss();
        unbinder.unbind();
        RxBus.getInstance().unsubscribe("event_clue_car_select", carSelectObservable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配 android 7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Stretches the window from the anchor's bottom to the screen bottom plus the
            // status-bar height: for a screen 1920 high, an anchor ending at 400 and a 60-pixel
            // status bar, 1920 - 400 + 60 = 1580 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + getStatusBarHeight();
            setHeight(h);
        }

        super.showAsDropDown(anchor);
    }

    private int getStatusBarHeight() {
        Rect frame = new Rect();
        // The top of the window's visible display frame is taken as the status-bar height.
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * onSelect is called only on confirm, and onDismiss on every close.
     */
    public interface AllFilterPopwindowListener {
        void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean selectedPayOrder, ScreenCondition.ScreenConditionInfo.ItemListBean selectedAccount, int selectedAccountIndex, FilterCarSelect selectedCar);

        void onDismiss();
    }
}
