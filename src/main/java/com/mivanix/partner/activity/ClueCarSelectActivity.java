/*
 * Lists the cars of one serial passed in by the caller and, when a row is tapped, broadcasts the
 * chosen brand, serial and car as a FilterCarSelect on the RxBus key "event_clue_car_select", then
 * returns RESULT_OK and closes. onCreate runs initView before initData because initView reads the
 * intent extras into mCarSerial and mFromType, which initData needs to pick the request and its
 * serial id. Both requests hand their list to fillDatas, which shows either the adapter or the
 * empty state.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.ClueCarSelectAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bll.PhoneCustomerBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.RxBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ClueCarSelectActivity extends BaseNetActivity {

    public static final String PARAM_SERIAL_DATA = "param_serial";
    public static final String PARAM_FROM_TYPE = "from_type";

    private ClueCarSerial mCarSerial;
    /**
     * Stays 0 when the intent has no extras; it chooses the data source in initData and is copied
     * into the posted event's type.
     */
    private int mFromType = 0;
    private PullToRefreshListView refresh_list;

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
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mCarSerial = bd.getParcelable(PARAM_SERIAL_DATA);
            mFromType = bd.getInt(PARAM_FROM_TYPE);
        }
        Logger.d("-------------------ClueCarSelectActivity mFromType:" + mFromType);
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Pull-to-refresh is switched off, so the list is loaded only once, in initData.
        refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event combines brand and serial fields from the serial given to this screen
                // with the car id and name of the tapped row.
                FilterCarSelect event = new FilterCarSelect();
                ClueCar carItem = (ClueCar) parent.getItemAtPosition(position);
                event.setBrandId(mCarSerial.getReferBrandId());
                event.setBrandName(mCarSerial.getReferBrandName());
                event.setSerialID(mCarSerial.getSerialID());
                event.setSerialName(mCarSerial.getSerialName());
                event.setCarID(carItem.getCarID());
                event.setCarName(carItem.getCarName());
                event.setType(mFromType);
                // The result intent carries no data, so listeners learn the choice only through
                // this bus post; RESULT_OK lets the calling serial list close itself as well.
                RxBus.getInstance().post("event_clue_car_select", event);
                Logger.d("post-------------:" + JSON.toJSONString(event));
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Stays empty when no serial was passed, and is sent as is.
        String mSerialId = "";
        if (mCarSerial != null) {
            mSerialId = mCarSerial.getSerialID();
        }

        // Any nonzero mFromType loads dealer sale cars; 0, including the default when extras are
        // missing, loads order cars.
        if (mFromType != 0 && mFromType != 0) {
            PhoneCustomerBll.getDealerSaleCar(this, mSerialId, new BllCallBack<List<ClueCar>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCar> clueCars) {
                    fillDatas(clueCars);
                }

                @Override
                public void onFailure(String error) {
                    showToast(error);
                }
            });

        } else {
            PhoneCustomerBll.getOrderCar(this, mSerialId, new BllCallBack<List<ClueCar>>() {
                @Override
                public void onSuccess(BaseBean baseBean, List<ClueCar> clueCars) {
                    fillDatas(clueCars);
                }

                @Override
                public void onFailure(String error) {
                    showToast(error);
                }
            });
        }
    }

    private void fillDatas(List<ClueCar> data) {
        // A null or empty list shows the empty UI and sets no adapter; otherwise a fresh adapter
        // is built and set on each call.
        if (!AppUtils.checkListIsNull(data)) {
            ClueCarSelectAdapter adapter = new ClueCarSelectAdapter(this);
            adapter.addAll(data);
            refresh_list.setAdapter(adapter);
        } else {
            showEmptyUI(true);
        }
    }
}
