/*
 * Shows the car series list, the first step in picking a car. Tapping a series opens
 * ClueCarSelectActivity for a result, and when that screen returns RESULT_OK this one closes too.
 * The request that loads the series depends on fromType: 7 uses getCarBrands and every other value
 * uses getCustomerCarBrands. For some fromType values a bar shows the car already selected. Its
 * clear button broadcasts an empty selection on the same RxBus key the car screen uses, then
 * closes this screen.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.adapter.ClueCarSerialAdapter;
import com.mivanix.partner.common.widget.PinnedSectionRefreshListView;
import com.mivanix.partner.customer.request.ClueCarRequests;

import java.util.ArrayList;
import java.util.List;

/***
 * Class note：车系选择
 */
@Route(path = "/home/ClueCarSerials")
public class ClueCarSerialsActivity extends BaseNetActivity {

    public static final String FROM_TYPE_KEY = "from_type";
    public static final String SELECT_DATA_KEY = "select_data";
    /**
     * Request code that onActivityResult matches to recognise the answer from the car screen.
     */
    private static final int REQUEST_SELECT_CAR = 1;

    private PinnedSectionRefreshListView serialList;
    private TextView tvSelectCar;
    private List<ClueCarSerial> serials;
    private View selectCarLayout;
    private ImageButton clearButton;
    private int fromType = 0;
    /**
     * The previous selection from the caller; it is null when no extra was given or after the
     * clear button is pressed.
     */
    private FilterCarSelect selectedFilter;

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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromType = extras.getInt(FROM_TYPE_KEY, 0);
            selectedFilter = extras.getParcelable(SELECT_DATA_KEY);
        }
        serialList = (PinnedSectionRefreshListView) findViewById(R.id.refresh_list);
        serialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClueCarSerial serial = (ClueCarSerial) parent.getItemAtPosition(position);
                // Only rows of view type 1 open the car screen; taps on rows of any other view
                // type do nothing.
                if (serial.getViewType() == 1) {
                    Intent intent = new Intent(ClueCarSerialsActivity.this, ClueCarSelectActivity.class);
                    intent.putExtra(ClueCarSelectActivity.SERIAL_PARAM_KEY, serial);
                    // fromType is passed on so the car screen makes the same request choice and
                    // stamps the same type on its result.
                    intent.putExtra(ClueCarSelectActivity.FROM_TYPE_KEY, fromType);
                    startActivityForResult(intent, REQUEST_SELECT_CAR);
                    return;
                }
            }
        });
        selectCarLayout = findViewById(R.id.layoutSelectCar);
        tvSelectCar = (TextView) findViewById(R.id.tvSelectCar);
        clearButton = (ImageButton) findViewById(R.id.imageDel);
        Logger.d("----------select car:" + JSON.toJSONString(selectedFilter));
        // The selection bar is offered only for fromType 0, 2, 4, 5 and 6, and even then only when
        // the passed selection has a non-empty series id. For example, fromType 7 always hides it.
        if (fromType == 0 || fromType == 2 || fromType == 4 || fromType == 5 || fromType == 6) {
            if (selectedFilter == null || CommonUtils.isEmpty(selectedFilter.getSerialID())) {
                selectCarLayout.setVisibility(View.GONE);
            } else {
                tvSelectCar.setText(selectedFilter.getCarFullName());
                selectCarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            selectCarLayout.setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilter = null;
                selectCarLayout.setVisibility(View.GONE);
                // A FilterCarSelect built only from fromType serves as the cleared selection. It
                // is sent on the same key ClueCarSelectActivity uses, so the same listeners
                // receive it.
                RxBus.getInstance().dispatch("event_clue_car_select", new FilterCarSelect(fromType));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Logger.d("------------------mFromFilter:" + fromType);
        // This loading view is hidden later: by showSerials on success or by onFailure on error.
        showLoadingUI(true);
        serials = new ArrayList<>();
        if (fromType == 7) {
            Logger.d("---------------------------------------------从报价过来");
            ClueCarRequests.getCarBrands(this, new BllCallBack<List<ClueCarSerial>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    onSerialsLoaded(baseBean, clueCarSerials);

                }

                public void onSerialsLoaded(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    showSerials(clueCarSerials);
                }

                @Override
                public void onFailure(String description) {
                    // On failure the loading view is hidden and the message shown as a toast; no
                    // empty-state view appears.
                    if (isLoading()) {
                        showLoadingUI(false);
                    }
                    CommonUtils.showToast(description);
                }
            });
        } else {
            ClueCarRequests.getCustomerCarBrands(this, new BllCallBack<List<ClueCarSerial>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    onSerialsLoaded(baseBean, clueCarSerials);

                }

                public void onSerialsLoaded(BaseBean baseBean, List<ClueCarSerial> clueCarSerials) {
                    showSerials(clueCarSerials);
                }

                @Override
                public void onFailure(String description) {
                    if (isLoading()) {
                        showLoadingUI(false);
                    }
                    CommonUtils.showToast(description);
                }
            });
        }
    }

    private void showSerials(List<ClueCarSerial> clueCarSerials) {
        if (isLoading()) {
            showLoadingUI(false);
        }
        // The list from the request replaces the empty list created in initData.
        serials = clueCarSerials;
        if (!CommonUtils.isListEmpty(serials)) {
            ClueCarSerialAdapter adapter = new ClueCarSerialAdapter(this,serials);
            serialList.setAdapter(adapter);
        } else {
            // A null or empty result shows the empty-state view.
            showEmptyUI(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the car screen, keeps this screen open
        // so another series can be chosen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_CAR) {
            finish();
        }
    }
}
