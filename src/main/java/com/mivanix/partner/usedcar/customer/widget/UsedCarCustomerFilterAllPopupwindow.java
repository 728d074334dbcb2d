/*
 * Shows a full-width filter popup for a customer list with an optional row of account tags and an
 * intended-car picker. The caller's current selection comes in through the constructor and seeds
 * the tags and car label. Tag clicks, reset and EVENT_FOR_SELECT_BRAND_MODEL bus events change
 * only this window's fields. Confirming passes item, index and brand to
 * SelectFilterListener.onSelect; each dismissal then calls onDismiss, unbinds the views and
 * unregisters from the bus.
 */
package com.mivanix.partner.usedcar.customer.widget;

import android.app.Activity;
import android.content.Context;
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
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarBrandActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户卡片筛选弹窗
 */
public class UsedCarCustomerFilterAllPopupwindow extends PopupWindow {

    private Unbinder unbinder;

    @BindView(R.id.layout_filter)
    View layoutFilter;

    @BindView(R.id.tv_intention_car)
    TextView tvIntentionCar;

    @BindView(R.id.line_das_account)
    View lineDasAccount;

    @BindView(R.id.tv_title_das_account)
    TextView tvTitleDasAccount;

    @BindView(R.id.taglayout_account_list)
    TagLayout taglayoutAccountList;

    private Activity mActivity;

    /**
     * Tag positions in taglayoutAccountList match indexes here because the tags are added in list
     * order.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems;

    /**
     * Current choice, changed by tag clicks, reset and car events; it leaves the window only when
     * the sure button is pressed.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedItem;
    private BrandProvinceBean selectedBrand;
    private int selectedIndex = 0;
    /**
     * Taken from the last entry whose isChecked is "1"; it stays null with index 0 when none is
     * checked or the account section is hidden.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultItem;
    private int defaultIndex = 0;

    public UsedCarCustomerFilterAllPopupwindow(Activity activity, List<ScreenCondition.ScreenConditionInfo.ItemListBean> mFilterItems, ScreenCondition.ScreenConditionInfo.ItemListBean mSelected, int mSelectedIndex, BrandProvinceBean mBrand) {
        super(activity);

        mActivity = activity;

        init(mFilterItems, mSelected, mSelectedIndex, mBrand);
    }

    private void init(List<ScreenCondition.ScreenConditionInfo.ItemListBean> mFilterItems, ScreenCondition.ScreenConditionInfo.ItemListBean mSelected, int mSelectedIndex, BrandProvinceBean mBrand) {

        // Fields are stored before the views are built because initFilterViews reads filterItems
        // and selectedItem.
        filterItems = mFilterItems;
        selectedItem = mSelected;
        selectedIndex = mSelectedIndex;
        selectedBrand = mBrand;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_popup_used_car_customer_all_filter, null);
        initFilterViews(mActivity, view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the content dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() { //消失的时候

            @Override
            public void onDismiss() {

                // Runs on every dismissal, including right after onSelect from the sure button.
                if (selectFilterListener != null) {
                    selectFilterListener.onDismiss();
                }
            }
        });

        //注册EventBus，接收选车结果
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered so this object is never registered twice on the default bus.
            EventBus.getDefault().register(this);
        }
    }

    private void initFilterViews(final Context mContext, View view) {

        // Binding must come first; every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this, view);

        //如果有权限 且 有派发账号 才显示 派发账号 tag
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel") && !CommonUtils.isListEmpty(filterItems)) {

            // The account section is shown only with the authority and a non-empty list, and the
            // panel is then 380dp tall instead of 180dp.
            ViewGroup.LayoutParams paramsLayoutFilter = layoutFilter.getLayoutParams();
            paramsLayoutFilter.height = CommonUtils.dip2px(380);
            layoutFilter.setLayoutParams(paramsLayoutFilter);

            lineDasAccount.setVisibility(View.VISIBLE);
            tvTitleDasAccount.setVisibility(View.VISIBLE);
            taglayoutAccountList.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < filterItems.size(); i++) {

                ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = filterItems.get(i);

                list.add(itemListBean.getDescription());

                // No break: if several entries are checked the last wins, e.g. checked entries at
                // indexes 1 and 3 give defaultIndex 3.
                if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                    defaultItem = itemListBean;
                    defaultIndex = i;
                }
            }

            taglayoutAccountList.setTags(list);
            taglayoutAccountList.setVisibility(View.VISIBLE);
            taglayoutAccountList.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String tag, int pos) {

                    UmengEventUtils.logUmengEvent(mActivity, "YiChe_CustomerListClickHeadButton");

                    // position indexes filterItems directly; the choice is held here and reported
                    // only on sure.
                    selectedIndex = position;
                    selectedItem = filterItems.get(position);
                }
            });

            //还原选中状态
            if (null == selectedItem) {

                // With no selection from the caller, fall back to the checked default, which may
                // itself be null.
                selectedIndex = defaultIndex;
                selectedItem = defaultItem;
            }

            // 选中之前的状态
            if (null != selectedItem) {
                taglayoutAccountList.setCheckTag(new int[]{selectedIndex});
            }

        } else {
            ViewGroup.LayoutParams paramsLayoutFilter = layoutFilter.getLayoutParams();
            paramsLayoutFilter.height = CommonUtils.dip2px(180);
            layoutFilter.setLayoutParams(paramsLayoutFilter);

            lineDasAccount.setVisibility(View.GONE);
            tvTitleDasAccount.setVisibility(View.GONE);
            taglayoutAccountList.setVisibility(View.GONE);
        }

        //设置意向车型
        refreshIntentionCarText();
    }

    private void refreshIntentionCarText() {

        //设置意向车型
        if (null == selectedBrand || CommonUtils.isEmpty(selectedBrand.getSerialId())) {
            // No brand, or a brand with an empty serialId, shows a fixed default label.
            tvIntentionCar.setText("\u5168\u90e8\u8f66\u578b");
        } else {
            // Otherwise serial name and car name are joined by a space, e.g. serialName S and
            // carName C give "S C".
            tvIntentionCar.setText(selectedBrand.getSerialName() + " " + selectedBrand.getCarName());
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_sure, R.id.grayView, R.id.layout_select_intention_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_reset: {

                // Reset restores the default account and clears the brand but calls no listener.
                selectedItem = defaultItem;
                selectedIndex = defaultIndex;

                if (selectedItem != null) {
                    taglayoutAccountList.setCheckTag(selectedItem.getDescription());
                }

                selectedBrand = null;

                refreshIntentionCarText();

                break;
            }

            case R.id.tv_sure: {

                if (selectFilterListener != null) {
                    // onSelect runs before dismiss, so the listener sees onSelect then onDismiss;
                    // any of the three values may be null.
                    selectFilterListener.onSelect(selectedItem, selectedIndex, selectedBrand);
                }

                dismiss();
                break;
            }

            case R.id.grayView: {

                dismiss();
                break;
            }

            //选择意向车型
            case R.id.layout_select_intention_car: {

                //传入已选车型
                String oldCarFullName = "";
                // The picker gets the current car's full name, or an empty string when no brand is
                // chosen.
                if (null != selectedBrand) {
                    oldCarFullName = selectedBrand.getCarFullName();
                }

                //进入选车页面
                SelectUsedCarBrandActivity.callActivity(mActivity, oldCarFullName);

                break;
            }
        }
    }

    /**
     * Receives EventCenter objects from the default EventBus while registered; only
     * EVENT_FOR_SELECT_BRAND_MODEL is handled and other codes are ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {

        String eventCode = eventCenter.getEventCode();
        //noinspection ConstantConditions
        switch (eventCode) {

            case "EVENT_FOR_SELECT_BRAND_MODEL": {

                // The event data is cast to BrandProvinceBean and replaces any earlier brand, then
                // the label is redrawn.
                selectedBrand = (BrandProvinceBean) eventCenter.getData();

                refreshIntentionCarText();
                break;
            }
        }

    }

    /**
     * 解绑的时候需要解绑EventBus
     */
    @Override
    public void dismiss() {
        // super.dismiss runs the OnDismissListener first; after that the view fields are cleared
        // and the bus stops delivering events here.
        super.dismiss();

        // Clears the bound view fields; the binding's unbind throws IllegalStateException when
        // called a second time.
        unbinder.unbind();

        //判断是否绑定了EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to reach from the anchor's visible bottom to the screen
        // bottom plus the status bar, e.g. 1920 - 300 + 60 = 1680 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + getStatusBarHeight();
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private int getStatusBarHeight() {
        Rect rect = new Rect();
        // The top of the window's visible display frame is taken as the status bar height.
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        return statusBarHeight;
    }

    /**
     * 筛选结果回调
     */

    private SelectFilterListener selectFilterListener;

    public void setSelectFilterListener(SelectFilterListener mSelectFilterListener) {

        this.selectFilterListener = mSelectFilterListener;
    }

    /**
     * 用于回调外部
     */
    public interface SelectFilterListener {

        /**
         * selectItem and selectIndex come from the account tags; intentionCarBrand is null when no
         * car is picked or after reset.
         */
        void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean selectItem, int selectIndex, BrandProvinceBean intentionCarBrand);

        /**
         * Called on each dismissal, whether by sure, the gray area, an outside touch or any other
         * dismiss call.
         */
        void onDismiss();
    }
}
