/*
 * Shows the used-car brand list in a quick picker and passes the picked brand to the series
 * screen. initEvents asks the presenter for brands, and onGetBrandList adds the picker fragment
 * once the data arrives, with the current selection pinned at the top when one was passed. The
 * activity registers with EventBus in initView and stays open under the series screen until
 * EVENT_FOR_SELECT_BRAND_MODEL arrives, then finishes.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.quickpicker.QuickPickerDialogFragment;
import com.mivanix.partner.common.tools.widget.quickpicker.listener.OnPickListener;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.contract.SelectBrandCityGroupContract;
import com.mivanix.partner.usedcar.carsource.presenter.SelectBrandCityPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class SelectUsedCarBrandActivity extends BaseUIActivity implements SelectBrandCityGroupContract.View {

    private static final String TARGET_ID = "targetId";
    private static final String SELECT_CONTENT = "selectContent";

    private SelectBrandCityPresenter presenter;
    private String mTargetId;
    private String selectContent;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectUsedCarBrandActivity.class);
        context.startActivity(intent);
    }

    public static void callActivity(Context context, String selectContent) {
        Intent intent = new Intent(context, SelectUsedCarBrandActivity.class);
        intent.putExtra(SELECT_CONTENT, selectContent);
        context.startActivity(intent);
    }

    public static void startWithTarget(Context context, String selectContent, String targetId) {
        Intent intent = new Intent(context, SelectUsedCarBrandActivity.class);
        intent.putExtra(SELECT_CONTENT, selectContent);
        intent.putExtra(TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Both values are null when the screen is opened through start(), and mTargetId is then
        // forwarded as null.
        selectContent = bundle.getString(SELECT_CONTENT);
        mTargetId = bundle.getString(TARGET_ID);
    }


    @Override
    protected void initView() {
        setTitleName("选择品牌");
        // The isRegistered check keeps a repeated initView from registering the same activity
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        presenter = new SelectBrandCityPresenter();
        presenter.attachView(this);
        presenter.getBrandList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_used_car_brand;
    }

    @Override
    public void onGetBrandList(ArrayList<QuickPickerBean> beans, ArrayList<String> letters) {
        // The current selection is pinned first, in its own section with VType 1, only when one
        // was passed in.
        if (!CommonUtils.isEmpty(selectContent)) {
            QuickPickerBean quickPickerBean1 = new QuickPickerBean();
            quickPickerBean1.setName(selectContent);
            quickPickerBean1.setSection("当前选择");
            quickPickerBean1.setVType(1);
            beans.add(0, quickPickerBean1);
        }
        QuickPickerDialogFragment quickPickerDialogFragment = QuickPickerDialogFragment.newInstance(beans, letters);
        quickPickerDialogFragment.setPickListener(new OnPickListener() {
            @Override
            public void onPick(QuickPickerBean quickPickerBean, int i) {
                // Picking a brand opens the series screen with the brand id and mTargetId, and
                // this screen stays open beneath it.
                SelectUsedCarSerialsActivity.startWithTarget(SelectUsedCarBrandActivity.this, quickPickerBean.getId(), mTargetId);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // add stacks another picker fragment in the container on each call of onGetBrandList.
        fragmentManager.beginTransaction().add(R.id.fragment_container, quickPickerDialogFragment).commit();
    }

    @Override
    public void onGetProvinceCityList(ArrayList<QuickPickerBean> beans, ArrayList<String> letters) {
    }

    /**
     * EventBus calls this on the main thread because of its name. EVENT_FOR_SELECT_BRAND_MODEL
     * finishes the screen, and every other code is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_SELECT_BRAND_MODEL":
                finish();
                break;
        }
    }
}
