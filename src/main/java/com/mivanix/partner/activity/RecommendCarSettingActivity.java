/*
 * Edits the set of recommended car series, up to four, and saves them after confirmation. The
 * select row opens RecommendCarListActivity with the current series IDs, and onActivityResult adds
 * the returned car unless its series is already listed. checkSelectFull runs after every add or
 * remove and swaps the select row for a "full" tip at four items. Saving sends the comma-joined
 * IDs from getSelectIds through MarketingBll.setRecommendCars, and the screen finishes with
 * RESULT_OK only when the server reports success.
 */
package com.mivanix.partner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.RecommendCarListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;

/**
 * 推荐好车设置界面
 */
public class RecommendCarSettingActivity extends BaseNetActivity {

    private ListView refresh_list;
    private RecommendCarListAdapter mAdapter;

    private View layout_select_cars;
    private TextView tv_tips_full; // 已满提示文字

    private final static int REQUEST_CAR_SELECT = 1;  // 选车系请求
    /**
     * Limit on selected series; at this count the select row is hidden and the full tip is shown.
     */
    private final static int NUM_FULL = 4;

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

        layout_select_cars = findViewById(R.id.layout_select_cars);
        tv_tips_full = (TextView) findViewById(R.id.tv_tips_full);

        refresh_list = (ListView) findViewById(R.id.refresh_list);
        mAdapter = new RecommendCarListAdapter(this);
        refresh_list.setAdapter(mAdapter);
        // The adapter reports a tap on a row's remove control; the row is dropped and the select
        // row can reappear once below four.
        mAdapter.setListener(new RecommendCarListAdapter.RemoveCarListener() {
            @Override
            public void onRemove(int position) {
                mAdapter.remove(position);
                checkSelectFull();
            }
        });

        layout_select_cars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RecommendCarSettingActivity.this, RecommendCarListActivity.class);
                // The current IDs go to the picker so it can refuse series already in this list.
                intent.putExtra(RecommendCarListActivity.PARAM_SELECT_IDS, getSelectIds());
                startActivityForResult(intent,REQUEST_CAR_SELECT);

            }
        });
    }

    // 检查已选项目是否达到四个
    private void checkSelectFull() {

        // Three items keep the select row visible with no tip; four or more hide it and show the
        // tip.
        if (AppUtils.checkListIsNull(mAdapter.getItems()) || mAdapter.getCount() < NUM_FULL) {
            // 少于四个显示选择按钮
            layout_select_cars.setVisibility(View.VISIBLE);
            tv_tips_full.setVisibility(View.GONE);
        } else {

            layout_select_cars.setVisibility(View.GONE);
            tv_tips_full.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a confirmed pick from the series picker is handled; a back press returns another
        // result code and changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAR_SELECT) {

            if (data != null) {

                if (data.getExtras() != null) {
                    RecommendCar car = data.getParcelableExtra(RecommendCarListActivity.PARAM_RET_VALUE);

                    Logger.d("RecommendCarSettingActivity-----------------------select car:" + JSON.toJSONString(car));

                    // The series ID is checked again here as well as in the picker, so the same
                    // series is never added twice.
                    boolean hasSelect = false;
                    for (RecommendCar item : mAdapter.getItems()) {
                        if(item.getSerialID().equals(car.getSerialID())){
                            hasSelect = true;
                            break;
                        }
                    }

                    if(!hasSelect){
                        mAdapter.add(car);
                    }

                    // Runs even when the car was a duplicate, so the select row and tip always
                    // match the current count.
                    checkSelectFull();
                }

            }
        }
    }

    /**
     * Joins each series ID followed by a comma, then trims the last comma when strIsNull allows:
     * series 12 and 34 give "12,34," and then "12,34".
     */
    private String getSelectIds() {
        StringBuffer sb = new StringBuffer("");

        for (RecommendCar car : mAdapter.getItems()) {
            sb.append(car.getSerialID() + ",");
        }

        String ids = sb.toString();
        if (!AppUtils.strIsNull(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        Logger.d("1.-----------------------------select ids:" + sb.toString());
        Logger.d("2.-----------------------------select ids:" + ids);

        return ids;
    }

    @Override
    public void onClickRight(View v) {
        // Saving an empty set is refused with a toast and makes no request.
        if (AppUtils.checkListIsNull(mAdapter.getItems())) {
            AppUtils.showToast(getString(R.string.tip_recommend_cars_empty));
        } else {
            showSettingDialog();
        }
    }

    /**
     * The save request is sent only from the positive button; cancel just closes the dialog.
     */
    private void showSettingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_tip));
        builder.setMessage(getString(R.string.tip_recommend_setting_save));
        builder.setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                setRecommendCars();
            }
        });
        builder.setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });
        builder.show();

    }

    private void setRecommendCars() {

        // The server's description is shown for both outcomes, but only a true result sets
        // RESULT_OK and closes the screen.
        MarketingBll.setRecommendCars(this, getSelectIds(), new BllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Boolean success) {
                AppUtils.showToast(baseBean.getDescription());
                Logger.d("1.-----------------------------success:" + success);
                if (success) {
                    Intent backIntent = new Intent();
                    RecommendCarSettingActivity.this.setResult(RESULT_OK, backIntent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                AppUtils.showToast(errorMessage);
            }
        });
    }


}
