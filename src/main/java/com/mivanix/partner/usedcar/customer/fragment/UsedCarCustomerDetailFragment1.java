/*
 * Shows and edits the info section of a used-car customer detail: intention level, name, intended
 * car and remark. The data arrives as a UsedCarCustomerDetail posted on the default EventBus, and
 * refreshDetailViews renders it. Taps open a picker, an edit screen or the brand selector, but
 * only once that detail exists. Edits go through UsedCarCustomerInfoPresenter, whose results
 * return through the CustomerInfoView callbacks, and a chosen brand arrives as an EventCenter
 * event. The intention picker's options are built from cached screen conditions before the
 * presenter is created.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarBrandActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerEditNoteActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarEditCustomerNameActivity;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerInfoPresenter;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UsedCarCustomerDetailFragment1 extends BaseUIFragment implements
        UsedCarCustomerDetailContract.CustomerInfoView {


    private UsedCarCustomerInfoPresenter presenter;
    /**
     * Holds the last detail received from the bus; it is null until the first event arrives.
     */
    private UsedCarCustomerDetail customerDetail;

    @BindView(R.id.kvlable_intention)
    KVLable kvIntention;
    @BindView(R.id.kvlable_name)
    KVLable kvName;
    @BindView(R.id.kvlable_car)
    KVLable kvCar;
    @BindView(R.id.kvlable_remark)
    KVLable kvRemark;

    /**
     * Options for the intention dialog, filled by loadIntentionItems; the dialog's position
     * indexes straight into this list.
     */
    public List<IdNameBean> intentionItems = new ArrayList<>();


    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering the fragment a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        kvRemark.setTvValueMaxLines(2);
    }

    @Override
    protected void initPresenter() {
        // Each call appends to intentionItems and does not clear it first.
        loadIntentionItems();
        presenter = new UsedCarCustomerInfoPresenter();
        super.presenter = presenter;
    }


    public void onEventMainThread(UsedCarCustomerDetail customerDetail) {
        // A null event is ignored, which keeps the previous detail and views.
        if (customerDetail == null) {
            return;
        }

        this.customerDetail = customerDetail;
        refreshDetailViews();
    }


    public void onEventMainThread(EventCenter<BrandProvinceBean> eventCenter) {
        String code = eventCenter.getEventCode();
        switch (code) {
            case "EVENT_FOR_SELECT_BRAND_MODEL":
                BrandProvinceBean brandProvinceBean = eventCenter.getData();
                // This reads the stored detail's card id, so a detail must already have arrived;
                // other event codes fall through and are ignored.
                presenter
                        .modifyCarId(customerDetail.getCardInfoID() + "",
                                brandProvinceBean.getCarId(), brandProvinceBean.getSerialName(),
                                brandProvinceBean.getCarName());
                break;
        }
    }


    private void refreshDetailViews() {
        // All three fields are disabled first and re-enabled only when the detail allows editing,
        // so a detail without edit rights leaves them locked. The intention field is handled in
        // refreshIntention, because it also depends on the lock state.
        disableFields();

        int showSign = customerDetail.getIsBack();
        // An isBack value of 1 selects the fixed label; any other value shows the potential level
        // title.
        refreshIntention(showSign == 1, customerDetail.getPotentialLevelOption() + "",
                customerDetail.getPotentialLevelOptionTitle());

        if (customerDetail.isGetIcon()){
            kvName.setValueWithIcon(customerDetail.getCustomerName(),customerDetail.getIconUrl());
        }else {
            kvName.setValue(customerDetail.getCustomerName());
        }

        kvCar.setValue(TextUtils.isEmpty(customerDetail.getCarFullName()) ? getString(
                R.string.customer_info_no_data) : customerDetail.getCarFullName());

        showRemark(customerDetail.getRemark());

        if (isEditable(customerDetail)) {
            enableFields();
        }
    }


    private void refreshIntention(boolean showSign, String levelValue, String levelId) {
        int color_red = Color.parseColor("#FF4E4E");
        int color_blue = Color.parseColor("#3477FF");
        // The field is enabled only when the detail is editable and the status is neither 2 nor 3.
        kvIntention.setEnabled(isEditable(customerDetail) && !isStatusLocked());
        if (showSign) {
            kvIntention.setValueColor("唤醒", color_blue);
        } else {
            // The third argument is the displayed text: it is drawn red when the status is locked
            // and blue otherwise.
            kvIntention.setValueColor(levelId, !isStatusLocked() ? color_blue : color_red);
        }


    }


    @OnClick({R.id.kvlable_intention, R.id.kvlable_name, R.id.kvlable_car, R.id.kvlable_remark})
    public void onClick(View v) {

        // Every branch reads customerDetail, so taps made before the first detail event do
        // nothing.
        if (customerDetail == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.kvlable_intention:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsPurchaseIntention");
                BusinessFun.showIdNameListDialog(getActivity(),
                        intentionItems, (parent, view, position, id) -> {
                            onIntentionSelected(parent, view, position, id);
                        });
                break;

            case R.id.kvlable_name:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsChangeName");
                Bundle bundle = new Bundle();
                // The name editor gets these extras: type 0, the currently shown name, and the
                // card and IM ids converted to strings.
                bundle.putInt("CUSTOMER_TYPE", 0);
                bundle.putString("CUSTOMER_NAME", kvName.getValue());
                bundle.putString("CUSTOMER_CARD_INFO_ID", customerDetail.getCardInfoID() + "");
                bundle.putString("CUSTOMER_IM_ID", customerDetail.getIMID() + "");
                startPageWithBundle(UsedCarEditCustomerNameActivity.class, bundle);
                break;

            case R.id.kvlable_car:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsIntendedModels");
                SelectUsedCarBrandActivity.callActivity(getActivity(), kvCar.getValue());
                break;

            case R.id.kvlable_remark:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsRemarks");
                // This passes the shown remark text, which may be the placeholder or the no-data
                // string when there is no real remark.
                UsedCarCustomerEditNoteActivity.start(getActivity(),customerDetail.getCardInfoID(), kvRemark.getValue());
                break;
        }

    }

    private void onIntentionSelected(AdapterView parent, View view, int position, long id) {

        // position indexes intentionItems directly, so the list must not change between showing
        // the dialog and the tap.
        IdNameBean bean = intentionItems.get(position);
        presenter
                .modifyIntentionBuyCar(customerDetail.getCardInfoID() + "", bean);
    }


    private void enableFields() {
        kvName.setEnabled(true);
        kvCar.setEnabled(true);
        kvRemark.setEnabled(true);
    }

    private void disableFields() {
        kvName.setEnabled(false);
        kvCar.setEnabled(false);
        kvRemark.setEnabled(false);
    }

    private void showRemark(String remark) {
        // There are three cases: a real remark in dark text, an editable empty remark shown as a
        // grey "请填写" prompt, and otherwise the no-data string.
        if (!CommonUtils.isEmpty(remark)) {
            kvRemark.setValueColorRes(remark, R.color.c232324);
        } else {
            if (isEditable(customerDetail)) {
                kvRemark.setValueColorRes("请填写", R.color.cA5A7AC);
            } else {
                kvRemark.setValue(getString(R.string.customer_info_no_data));
            }
        }
    }

    /**
     * 当前状态是否可编辑
     */
    private boolean isEditable(UsedCarCustomerDetail customer) {
        return customer != null && customer.isCanEdit();
    }

    /**
     * 是否锁定
     */
    private boolean isStatusLocked() {
        // Status codes 2 and 3 count as locked; customerDetail must be non-null here.
        return customerDetail.getCustomerStatus() == 2 || customerDetail.getCustomerStatus() == 3;
    }


    @Override
    public void refreshPotentionLevel(String levelStr, String level) {
        // Only a level that contains "-" updates the view, and only the part before the first "-"
        // is shown, so "X-Y" shows "X". A null, empty or dash-free level is ignored.
        if (!TextUtils.isEmpty(level)) {
            if (level.contains("-")) {
                refreshIntention(false, levelStr, level.split("-")[0]);
            }
        }
    }

    @Override
    public void refreshBuyCarLevel(String carName, String carId) {
        // The label joins both arguments with a space, so "S" and "5" give "S 5".
        kvCar.setValue(carName + " " + carId);
        // Posts an event that carries no data on the default bus, so subscribers to that code can
        // react to the car change.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));

    }

    @Override
    public void onSave(String name) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_used_car_customer_detail_fragment1;
    }

    @Override
    public void initImmersionBar() {

    }


    public void loadIntentionItems() {
        List<ScreenCondition.ScreenConditionInfo> infos;
        ScreenConditionLoader loader = new ScreenConditionLoader(MyApplication.instance);
        infos = loader.getScreenConditionInfos();
        if (CommonUtils.isListEmpty(infos)) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);
            // Only the condition of type "3" supplies intention options, and items whose value is
            // "-1" are left out.
            if (TextUtils.equals("3", info.getType())) {
                for (int j = 0; j < info.getItemList().size(); j++) {
                    if (!TextUtils
                            .equals(info.getItemList().get(j).getValue(), "-1")) {
                        intentionItems.add(
                                new IdNameBean(info.getItemList().get(j).getValue(),
                                        info.getItemList().get(j).getDescription()));
                    }
                }
            }
        }

    }
}
