/*
 * City picker: asks the presenter for province and city data and shows it in a quick picker. The
 * current selection is pinned on top when one was passed. On a pick, it posts the city and its
 * province through EventBus and then closes itself. Unlike the brand screen, it does not register
 * for events, since it finishes right after posting.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.quickpicker.QuickPickerDialogFragment;
import com.mivanix.partner.common.tools.widget.quickpicker.listener.OnPickListener;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.contract.SelectBrandCityGroupContract;
import com.mivanix.partner.usedcar.carsource.presenter.SelectBrandCityPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class SelectUsedCarCityActivity extends BaseUIActivity implements SelectBrandCityGroupContract.View {
    private SelectBrandCityPresenter presenter;


    private static final String SELECT_CONTENT = "selectContent";
    private static final String SOURCE_ID = "sourceId";
    private String selectContent;
    /**
     * Holds -1 when no source id was passed; startWithSource is the only starter that sets it.
     */
    private int sourceId;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectUsedCarCityActivity.class);
        context.startActivity(intent);
    }

    public static void callActivity(Context context, String selectContent) {
        Intent intent = new Intent(context, SelectUsedCarCityActivity.class);
        intent.putExtra(SELECT_CONTENT, selectContent);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, String selectContent, int sourceId) {
        Intent intent = new Intent(context, SelectUsedCarCityActivity.class);
        intent.putExtra(SELECT_CONTENT, selectContent);
        intent.putExtra(SOURCE_ID, sourceId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        selectContent = bundle.getString(SELECT_CONTENT);
        // The -1 default marks a missing extra, so a caller that passes -1 itself is treated the
        // same as missing.
        sourceId = bundle.getInt(SOURCE_ID, -1);
    }

    @Override
    protected void initView() {
        setTitleName("选择城市");
    }

    @Override
    protected void initEvents() {
        presenter = new SelectBrandCityPresenter();
        presenter.attachView(this);
        presenter.getProvinceCityList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_used_car_city;
    }

    @Override
    public void onGetProvinceCityList(ArrayList<QuickPickerBean> beans, ArrayList<String> letters) {
        // The current selection is pinned first, in its own section with VType 1, only when one
        // was passed in.
        if (!CommonUtils.isEmpty(selectContent)) {
            QuickPickerBean quickPickerBean = new QuickPickerBean();
            quickPickerBean.setName(selectContent);
            quickPickerBean.setSection("当前选择");
            quickPickerBean.setVType(1);
            beans.add(0, quickPickerBean);
        }
        QuickPickerDialogFragment quickPickerDialogFragment = QuickPickerDialogFragment.newInstance(beans, letters);
        quickPickerDialogFragment.setPickListener(new OnPickListener() {
            @Override
            public void onPick(QuickPickerBean quickPickerBean, int i) {
                BrandProvinceBean brandProvinceBean = new BrandProvinceBean();
                // The source id is copied only when one was passed; otherwise the bean keeps its
                // default.
                if (sourceId != -1)
                    brandProvinceBean.setSourceId(sourceId);
                brandProvinceBean.setCityId(quickPickerBean.getId());
                brandProvinceBean.setCityName(quickPickerBean.getName());
                // The province comes from the picked bean's second id and name, and the city from
                // its own id and name.
                brandProvinceBean.setProvinceId(quickPickerBean.getSecondId());
                brandProvinceBean.setProvinceName(quickPickerBean.getSecondName());
                // Subscribers listen for EVENT_FOR_SELECT_PROVINCE_CITY. The event is posted
                // before finish, so the picked city reaches them while this screen closes.
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_SELECT_PROVINCE_CITY", brandProvinceBean));
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // add stacks another picker fragment in the container on each call of
        // onGetProvinceCityList.
        fragmentManager.beginTransaction().add(R.id.fragment_container, quickPickerDialogFragment).commit();
    }

    @Override
    public void onGetBrandList(ArrayList<QuickPickerBean> beans, ArrayList<String> letters) {
    }
}
