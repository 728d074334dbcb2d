/*
 * Lets the user pick one car model within a series chosen on the previous screen. initView reads
 * the series and a fromType code from the Intent extras and wires up the list. initData then
 * requests the cars, using one request when fromType is 7 and another otherwise, and showCars
 * fills the list. A tap combines the series' brand and series fields with the chosen car into a
 * FilterCarSelect. It broadcasts that object on the "event_clue_car_select" RxBus key and returns
 * RESULT_OK, so the series screen closes as well.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.event.JSGetCarType;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.view.adapter.CarSelectAdapter;
import com.mivanix.partner.customer.request.ClueCarRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/***
 * Class note：车型选择
 */

public class ClueCarSelectActivity extends BaseNetActivity {

    public static final String SERIAL_PARAM_KEY = "param_serial";
    public static final String FROM_TYPE_KEY = "from_type";
    private ClueCarSerial selectedSerial;
    private PullToRefreshListView refresh_list;
    /**
     * Defaults to 0 when the extra is absent. It selects the request in initData, whether the
     * extra first row is added in showCars, and whether the extra EventBus post happens on tap; it
     * is also copied into the result as its type.
     */
    private int fromType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.title_clue_car_select);
        addContentView(R.layout.common_refresh_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedSerial = extras.getParcelable(SERIAL_PARAM_KEY);
            fromType = extras.getInt(FROM_TYPE_KEY, 0);
        }
        Logger.d("-------------------ClueCarSelectActivity mFromType:" + fromType);
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Pull-to-refresh is turned off; the list is filled once, when the screen opens.
        refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterCarSelect item = new FilterCarSelect();
                ClueCar selected = (ClueCar) parent.getItemAtPosition(position);
                item.setBrandId(selectedSerial.getReferBrandId());
                item.setBrandName(selectedSerial.getReferBrandName());
                item.setSerialID(selectedSerial.getSerialID());
                item.setSerialName(selectedSerial.getSerialName());
                item.setCarID(selected.getCarID());
                item.setCarName(selected.getCarName());
                item.setSalePrice(selected.getSalePrice());
                item.setType(fromType);
                // The full name is the series name, a space, then the car name; for example,
                // series "X" with car "Y" gives "X Y".
                item.setCarFullName(selectedSerial.getSerialName() + " " + selected.getCarName());
                RxBus.getInstance().dispatch("event_clue_car_select", item);
                Logger.d("post-------------:" + JSON.toJSONString(item));

                // Only when fromType is 8 is the same selection also posted on EventBus, wrapped
                // in JSGetCarType, in addition to the RxBus dispatch above.
                if(ClueCarSelectActivity.this.fromType == 8){
                    EventBusCommon.getDefault().post(new JSGetCarType(item));
                }

                // ClueCarSerialsActivity started this screen for a result and finishes on
                // RESULT_OK, so both screens close together.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // If no series was passed in, an empty id is sent to the request.
        String serialID = "";
        if (selectedSerial != null) {
            serialID = selectedSerial.getSerialID();
        }
        if (fromType == 7) {
            ClueCarRequests.getCarsForSerialList(this, serialID, new BllCallBack<List<ClueCar>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCar> clueCars) {
                    onCarsLoaded(baseBean, clueCars);

                }

                public void onCarsLoaded(BaseBean baseBean, List<ClueCar> clueCars) {
                    showCars(clueCars);
                }

                @Override
                public void onFailure(String description) {
                    // On failure only a toast is shown, and the list keeps no adapter.
                    showToast(description);
                }
            });
        } else {
            ClueCarRequests.getCustomerCars(this, serialID, new BllCallBack<List<ClueCar>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCar> clueCars) {
                    onCarsLoaded(baseBean, clueCars);

                }

                public void onCarsLoaded(BaseBean baseBean, List<ClueCar> clueCars) {
                    showCars(clueCars);
                }

                @Override
                public void onFailure(String description) {
                    showToast(description);
                }
            });
        }

    }

    private void showCars(List<ClueCar> cars) {
        if (!CommonUtils.isListEmpty(cars)) {
            // Only for fromType 0 is a row named 全部 with an empty car id put at the top. It is
            // added only when the list already has at least one car.
            if (fromType == 0) {
                ClueCar all = new ClueCar();
                all.setCarID("");
                all.setCarName("全部");
                cars.add(0, all);
            }
            CarSelectAdapter selectAdapter = new CarSelectAdapter(this);
            selectAdapter.setData(cars);
            refresh_list.setAdapter(selectAdapter);
        }else{
            // A null or empty list shows the empty-state view and leaves the list without an
            // adapter.
            showEmptyUI(true);
        }
    }
}
