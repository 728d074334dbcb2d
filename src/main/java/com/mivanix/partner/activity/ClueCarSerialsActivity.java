/*
 * Shows a sectioned list of car serials, fetched from dealer sale serials or order serials
 * depending on mFromType, and opens ClueCarSelectActivity for a tapped serial row. When that
 * screen returns RESULT_OK this one finishes too, so the chosen car reaches other screens only
 * through the RxBus post made there. A banner shows the earlier selection for types 0 and 2; its
 * delete button clears it and posts a FilterCarSelect built from mFromType alone on the same bus
 * key. initView must run before initData because it reads the extras that initData branches on.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.ClueCarSerialAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bll.PhoneCustomerBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.RxBus;
import com.mivanix.partner.widget.PinnedSectionRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ClueCarSerialsActivity extends BaseNetActivity {

    public static final String PARAM_FROM_TYPE = "from_type";
    public static final String PARAM_SELECT_DATA = "select_data";
    /**
     * Request code matched in onActivityResult so that only a car chosen from this screen's launch
     * closes it.
     */
    private static final int REQUEST_CAR_SELECT = 1;

    private PinnedSectionRefreshListView refresh_list;
    private List<ClueCarSerial> mDatas;
    private int mFromType = 0;

    private View layoutSelectCar;
    private TextView tvSelectCar;
    private ImageButton imageDel;

    /**
     * Selection passed in by the caller; null keeps the banner hidden, and the delete button sets
     * it back to null.
     */
    private FilterCarSelect mCarSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_clue_car_serials);
        addContentView(R.layout.activity_clue_car_serials);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Missing extra falls back to 0, the order-serial source.
            mFromType = bd.getInt(PARAM_FROM_TYPE, 0);
            mCarSelect = bd.getParcelable(PARAM_SELECT_DATA);
        }
        refresh_list = (PinnedSectionRefreshListView) findViewById(R.id.refresh_list);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClueCarSerial item = (ClueCarSerial) parent.getItemAtPosition(position);
                // Only rows with view type 1 open the car list; taps on rows of other view types
                // do nothing.
                if (item.getViewType() == 1) {
                    Intent intent = new Intent(ClueCarSerialsActivity.this, ClueCarSelectActivity.class);
                    intent.putExtra(ClueCarSelectActivity.PARAM_SERIAL_DATA, item);
                    intent.putExtra(ClueCarSelectActivity.PARAM_FROM_TYPE, mFromType);
                    // Started for a result so that a RESULT_OK from the car list also closes this
                    // screen.
                    startActivityForResult(intent, REQUEST_CAR_SELECT);
                }
            }
        });

        layoutSelectCar = findViewById(R.id.layoutSelectCar);
        tvSelectCar = (TextView) findViewById(R.id.tvSelectCar);
        imageDel = (ImageButton) findViewById(R.id.imageDel);
        Logger.d("----------select car:" + JSON.toJSONString(mCarSelect));

        // The banner appears only for types 0 or 2 and only with a non-null selection; every other
        // case hides it.
        if (mFromType == 0
                || mFromType == 2) {

            if (mCarSelect != null) {
                tvSelectCar.setText(mCarSelect.getSerialName() + " " + mCarSelect.getCarName());
                layoutSelectCar.setVisibility(View.VISIBLE);
            } else {
                layoutSelectCar.setVisibility(View.GONE);
            }
        } else {
            layoutSelectCar.setVisibility(View.GONE);
        }
        imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCarSelect = null;
                layoutSelectCar.setVisibility(View.GONE);
                // Listeners receive a selection carrying only the type, which lets them drop the
                // car filter for that type without this screen closing.
                RxBus.getInstance().post("event_clue_car_select", new FilterCarSelect(mFromType));
            }
        });
    }

    @Override
    protected void initData() {
        Logger.d("------------------mFromFilter:" + mFromType);
        // The loading state is cleared in fillDatas on success and, in both branches, in
        // onFailure.
        showLoadingUI(true);
        // Keeps mDatas non-null until the response replaces it in fillDatas.
        mDatas = new ArrayList<>();
        // Any nonzero mFromType loads dealer sale serials; 0 loads order serials.
        if (mFromType != 0 && mFromType != 0) {
            PhoneCustomerBll.getDealerSaleSerial(this, new BllCallBack<List<ClueCarSerial>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    fillDatas(clueCarSerials);
                }

                @Override
                public void onFailure(String error) {
                    if (isLoading())
                        showLoadingUI(false);
                    AppUtils.showToast(error);
                }
            });
        } else {
            PhoneCustomerBll.getOrderSerial(this, new BllCallBack<List<ClueCarSerial>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    fillDatas(clueCarSerials);
                }

                @Override
                public void onFailure(String error) {
                    if (isLoading())
                        showLoadingUI(false);
                    AppUtils.showToast(error);
                }
            });
        }
    }

    private void fillDatas(List<ClueCarSerial> data) {
        // Hides the loading state only if it is still shown.
        if (isLoading())
            showLoadingUI(false);
        mDatas = data;
        // A null or empty response shows the empty UI and sets no adapter, so the list stays
        // blank.
        if (!AppUtils.checkListIsNull(mDatas)) {
            ClueCarSerialAdapter adapter = new ClueCarSerialAdapter(this, mDatas);
            refresh_list.setAdapter(adapter);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back-out or cancel from the car list returns another result code, leaving this list open
        // to pick a different serial.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAR_SELECT) {
            finish();
        }
    }
}
