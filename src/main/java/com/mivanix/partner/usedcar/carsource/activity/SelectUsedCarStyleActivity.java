/*
 * Lists the styles of one car series, with a header decoration built from the same list, and turns
 * a tapped style into a BrandProvinceBean result. The series id comes in as an intent extra, and
 * initEvents asks CarSerialPresenter for the styles. onGetStyleList then fills the list and
 * attaches the click handler. On a tap, the style's ids and names, plus the target id when one was
 * passed, are copied into the bean and posted on EventBus under EVENT_FOR_SELECT_BRAND_MODEL, and
 * this screen finishes. SelectUsedCarSerialsActivity listens for that code and finishes too.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.quickpicker.decoration.DividerDecoration;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.adapter.SelectUsedCarStyleAdapter;
import com.mivanix.partner.usedcar.carsource.contract.SelectCarSerialContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSerialPresenter;
import com.mivanix.partner.usedcar.carsource.widget.YearHeaderDecoration;

import io.rong.eventbus.EventBus;

import java.util.List;

public class SelectUsedCarStyleActivity extends BaseUIActivity implements SelectCarSerialContract.View {

    private CarSerialPresenter presenter;
    private RecyclerView styleRecyclerView;
    private String serialId;

    /**
     * Same key string as the series screen uses when forwarding the target id.
     */
    private final static String TARGET_ID_KEY = "targetId";
    private String mTargetId;

    /**
     * Started without a target id, the posted bean leaves its target id unset.
     */
    public static void callActivity(Activity activity, String serialId) {
        Intent intent = new Intent(activity, SelectUsedCarStyleActivity.class);
        intent.putExtra("serialId", serialId);
        activity.startActivity(intent);
    }

    /**
     * Called by the series screen, where targetId may be null; it is copied into the result only
     * when non-empty.
     */
    public static void startWithTarget(Activity activity, String serialId, String targetId) {
        Intent intent = new Intent(activity, SelectUsedCarStyleActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra(TARGET_ID_KEY, targetId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Null if the extra is missing; the value is passed to the presenter as it is.
        serialId = bundle.getString("serialId");
        mTargetId = bundle.getString(TARGET_ID_KEY);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_usedcar_style;
    }

    @Override
    protected void initView() {
        setTitleName("选择车款");
        styleRecyclerView = findViewById(R.id.style_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        styleRecyclerView.setLayoutManager(linearLayoutManager);
        styleRecyclerView.setHasFixedSize(true);
    }


    @Override
    protected void initEvents() {
        presenter = new CarSerialPresenter();
        presenter.attachView(this);
        super.presenter = presenter;
        // The styles arrive through onGetStyleList; the list has no adapter until then.
        presenter.getStyleList(serialId);
    }

    @Override
    public void onGetStyleList(final List<UsedCarStyleBean.StyleItem> styleList) {
        // The header decoration gets the same list as the adapter so its headers match the rows;
        // index 0 places it before the divider at index 1.
        styleRecyclerView.addItemDecoration(new YearHeaderDecoration(this, styleList), 0);
        styleRecyclerView.addItemDecoration(new DividerDecoration(this), 1);
        final SelectUsedCarStyleAdapter styleAdapter = new SelectUsedCarStyleAdapter();
        styleAdapter.replaceData(styleList);
        styleRecyclerView.setAdapter(styleAdapter);
        styleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's root view select a style.
                if (view.getId() == R.id.root_layout) {
                    UsedCarStyleBean.StyleItem item = styleAdapter.getItem(position);
                    // Builds the result from the tapped item: car, series and brand ids and names
                    // map to the bean's fields, with the item's master brand used as the brand.
                    BrandProvinceBean carStyleBean = new BrandProvinceBean();
                    carStyleBean.setCarId(item.getId());
                    carStyleBean.setCarName(item.getName());
                    carStyleBean.setSerialId(item.getSerialId());
                    carStyleBean.setSerialName(item.getSerialName());
                    carStyleBean.setBrandId(item.getMasterBrandId());
                    carStyleBean.setBrandName(item.getMasterBrandName());
                    // An empty or null target id leaves the bean's target id unset instead of
                    // storing it.
                    if (!CommonUtils.isEmpty(mTargetId)) {
                        carStyleBean.setTargetId(mTargetId);
                    }
                    // Posted before finish so subscribers get the chosen style; the series screen
                    // closes on this same event code.
                    EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_SELECT_BRAND_MODEL",
                            carStyleBean));
                    finish();
                }
            }
        });
    }

    /**
     * Required by the shared contract; this screen only requests styles.
     */
    @Override
    public void onGetSerialList(List<UsedCarSerialBean.SerialItem> serialList) {

    }

}
