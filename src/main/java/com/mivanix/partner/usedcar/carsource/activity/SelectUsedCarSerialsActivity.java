/*
 * Shows the car series of one brand in a vertical list and, when a row is tapped, opens
 * SelectUsedCarStyleActivity for that series, passing along the optional target id. The brand id
 * arrives as an intent extra, and initEvents hands it to CarSerialPresenter. The presenter's
 * onGetSerialList callback then builds the decorated list and its click handler. The screen
 * registers with EventBus and closes itself when the style screen posts
 * EVENT_FOR_SELECT_BRAND_MODEL, so both pickers close together.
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
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.quickpicker.decoration.DividerDecoration;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.adapter.SelectUsedCarSerialsAdapter;
import com.mivanix.partner.usedcar.carsource.contract.SelectCarSerialContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSerialPresenter;
import com.mivanix.partner.usedcar.carsource.widget.BrandHeaderDecoration;

import io.rong.eventbus.EventBus;

import java.util.List;

public class SelectUsedCarSerialsActivity extends BaseUIActivity implements SelectCarSerialContract.View {

    private CarSerialPresenter presenter;
    private RecyclerView serialRecyclerView;
    private String brandId;

    /**
     * Extra key with the same literal as in SelectUsedCarStyleActivity, so the target id is read
     * there under the name it was written here.
     */
    private final static String TARGET_ID_KEY = "targetId";
    /**
     * Null when the screen was started through callActivity; it is still forwarded, and the style
     * screen ignores an empty value.
     */
    private String mTargetId;

    public static void callActivity(Activity activity, String brandId) {
        Intent intent = new Intent(activity, SelectUsedCarSerialsActivity.class);
        intent.putExtra("brandId", brandId);
        activity.startActivity(intent);
    }

    public static void startWithTarget(Activity activity, String brandId, String targetId) {
        Intent intent = new Intent(activity, SelectUsedCarSerialsActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra(TARGET_ID_KEY, targetId);
        activity.startActivity(intent);
    }

    /**
     * Either value is null if the matching extra was not put; a null brandId goes to the presenter
     * unchanged.
     */
    @Override
    protected void handleExtras(Bundle bundle) {
        brandId = bundle.getString("brandId");
        mTargetId = bundle.getString(TARGET_ID_KEY);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_usedcar_serials;
    }

    @Override
    protected void initView() {
        setTitleName("选择车型");
        serialRecyclerView = findViewById(R.id.serial_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        serialRecyclerView.setLayoutManager(linearLayoutManager);
        serialRecyclerView.setHasFixedSize(true);

        // 注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated initView from registering the same instance
            // twice.
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initEvents() {
        presenter = new CarSerialPresenter();
        presenter.attachView(this);
        // The presenter is kept both in this typed field and in the inherited presenter field.
        super.presenter = presenter;
        // The result comes back through onGetSerialList; until it does, the list has no adapter.
        presenter.getSerialList(brandId);
    }

    @Override
    public void onGetSerialList(final List<UsedCarSerialBean.SerialItem> serialList) {
        // The header decoration reads the same list the adapter shows, so headers match rows; it
        // sits at index 0, ahead of the divider at index 1.
        serialRecyclerView.addItemDecoration(new BrandHeaderDecoration(this, serialList), 0);
        serialRecyclerView.addItemDecoration(new DividerDecoration(this), 1);
        final SelectUsedCarSerialsAdapter serialAdapter = new SelectUsedCarSerialsAdapter();
        serialAdapter.replaceData(serialList);
        serialRecyclerView.setAdapter(serialAdapter);

        serialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's root view count; clicks on other child views are ignored
                // here.
                if (view.getId() == R.id.root_layout) {
                    UsedCarSerialBean.SerialItem serialItem = serialAdapter.getItem(position);
                    // Both screens stay open until the style screen posts its event, which
                    // onEventMainThread below receives.
                    SelectUsedCarStyleActivity.startWithTarget(SelectUsedCarSerialsActivity.this, serialItem.getId(), mTargetId);
                }
            }
        });
    }

    /**
     * Required by the shared contract; this screen only requests series, so style results do not
     * apply here.
     */
    @Override
    public void onGetStyleList(List<UsedCarStyleBean.StyleItem> styleList) {

    }

    /**
     * EventBus finds this handler by its method name and runs it on the main thread; any event
     * code other than the selection event is ignored.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_SELECT_BRAND_MODEL":
                finish();
                break;
            default:
        }
    }

}
