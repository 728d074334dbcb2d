/*
 * Lets the user build a list of at most MAX_CAR_COUNT recommended car series and submit it.
 * Tapping the select area opens RecommendCarListActivity with the current IDs joined by commas.
 * The chosen car comes back in onActivityResult and is added unless its series ID is already
 * present. Every add or removal calls updateFullTip, which swaps the select area for a full notice
 * at the limit. Saving asks for confirmation, sends the joined IDs to MarketApi.checkCsid, and
 * closes with RESULT_OK when the server returns true.
 */
package com.mivanix.partner.market.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.market.adapter.RecommendCarListAdapter;
import com.mivanix.partner.market.api.MarketApi;

/**
 * 推荐车型设置
 */
@Route(path = "/home/RecommendCarSetting")
public class RecommendCarSettingActivity extends BaseNetActivity {
    private View selectCarsLayout;
    private TextView fullTipView;
    private ListView carListView;
    private RecommendCarListAdapter carAdapter;

    /**
     * Request code that onActivityResult checks before reading the returned car.
     */
    private static final int REQUEST_SELECT_CARS = 0x01;
    /**
     * At this count the select area is hidden, so no more cars can be picked from this screen.
     */
    private static final int MAX_CAR_COUNT = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_recommend_car_setting);

        addContentView(R.layout.activity_recommend_car_setting);

        setRightButtonText(getString(R.string.title_save));
        setRightButtonVisible(true);

        initView();
    }

    @Override
    protected void initView() {
        selectCarsLayout = findViewById(R.id.layout_select_cars);
        fullTipView = (TextView) findViewById(R.id.tv_tips_full);
        carListView = (ListView) findViewById(R.id.refresh_list);
        carAdapter = new RecommendCarListAdapter(this);
        carListView.setAdapter(carAdapter);
        carAdapter.setRemoveCarListener(new RecommendCarListAdapter.RemoveCarListener() {
            @Override
            public void onRemove(int position) {
                carAdapter.remove(position);
                updateFullTip();
            }
        });
        selectCarsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecommendCarSettingActivity.this, RecommendCarListActivity.class);
                // Passing the current IDs lets the list screen refuse series that are already
                // chosen.
                String ids = RecommendCarSettingActivity.this.getSelectedIds();
                intent.putExtra(RecommendCarListActivity.SELECT_IDS_EXTRA, ids);
                startActivityForResult(intent, REQUEST_SELECT_CARS);
            }
        });
    }

    private void updateFullTip() {
        // An empty list always shows the select area. Otherwise the full tip shows at four or more
        // items.
        if(!CommonUtils.isListEmpty(carAdapter.getItems())) {
            if (carAdapter.getCount() >= MAX_CAR_COUNT) {
                selectCarsLayout.setVisibility(View.GONE);
                fullTipView.setVisibility(View.VISIBLE);
                return;
            }
        }

        selectCarsLayout.setVisibility(View.VISIBLE);
        fullTipView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_CARS) {
                if (data != null && data.getExtras() != null) {
                    RecommendCar car = data.getParcelableExtra(RecommendCarListActivity.RET_VALUE_EXTRA);
                    Logger.d("RecommendCarSettingActivity-----------------------select car:" + JSON.toJSONString(car));
                    boolean flag = false;
                    // The series ID is checked again here, so the same series is never added twice
                    // even if one comes back.
                    for (RecommendCar temp : carAdapter.getItems()) {
                        if (temp.getSerialID().equals(car.getSerialID())) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        carAdapter.add(car);
                    }

                    // Runs even when the car was a duplicate, which keeps the tip in step with the
                    // count.
                    updateFullTip();
                }
            }
        }
    }

    /**
     * Joins the series IDs with commas and drops the trailing comma, e.g. IDs 5 and 9 give "5,9".
     * With no items it returns an empty string.
     */
    private String getSelectedIds() {
        StringBuffer sb = new StringBuffer("");
        for (RecommendCar car : carAdapter.getItems()) {
            sb.append(car.getSerialID() + ",");
        }
        String ret = sb.toString();
        if (!CommonUtils.isEmpty(ret)) {
            // 去掉最后的逗号
            ret = ret.substring(0, ret.length() - 1);
        }
        Logger.d("1.-----------------------------select ids:" + sb.toString());
        Logger.d("2.-----------------------------select ids:" + ret);
        return ret;
    }

    @Override
    public void onClickRight(View v) {
        // Saving an empty list is refused before the dialog opens.
        if (CommonUtils.isListEmpty(carAdapter.getItems())) {
            CommonUtils.showToast(getString(R.string.tip_recommend_cars_empty));
            return;
        }

        showSaveConfirmDialog();
    }

    private void showSaveConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_tip));
        builder.setMessage(getString(R.string.tip_recommend_setting_save));
        builder.setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveCars();

            }
        });
        builder.setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void saveCars() {
        String ids = getSelectedIds();
        // On a successful response the server's description is always shown, and the Boolean
        // decides whether the screen closes.
        MarketApi.checkCsid(this, ids, new BllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Boolean data) {
                handleSuccess(baseBean, data);
            }

            public void handleSuccess(BaseBean baseBean, Boolean success) {
                CommonUtils.showToast(baseBean.getDescription());
                Logger.d("1.-----------------------------success:" + success);
                // Only a true result sets RESULT_OK and finishes. False keeps the screen open for
                // changes.
                if (success) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonUtils.showToast(errMsg);
            }
        });
    }
}
