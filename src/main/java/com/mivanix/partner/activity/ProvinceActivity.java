/*
 * Lists provinces loaded from the server and opens CityListActivity for the tapped one. The
 * command string from the launching intent is passed on to the city screen and is also the RxBus
 * tag this screen listens on. When a CityBean is posted under that tag, this screen finishes, so
 * the province and city screens close together once a city is chosen.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.ProvinceListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.bll.CommonBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.utils.RxBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProvinceActivity extends BaseNetActivity {

    private ListView listView;
    /**
     * Read from the intent in getDatas; it is both the extra forwarded to the city list and the
     * RxBus registration key.
     */
    private String event_cmd;
    private Observable<CityBean> mCloseObservable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag and observable it registered, so the bus stops delivering
        // close events to a destroyed screen.
        RxBus.getInstance().unregister(event_cmd, mCloseObservable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("地区");
        addContentView(R.layout.activity_listview);
        // getDatas must run before initObservable, since it sets event_cmd, the tag the bus
        // registration uses.
        initViews();
        getDatas();

        initObservable();

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                ProvinceBean item = (ProvinceBean) adapterView.getItemAtPosition(index);
                Intent intent = new Intent(ProvinceActivity.this, CityListActivity.class);
                // The city screen gets the same command, so its result can reach this screen
                // through the bus.
                intent.putExtra("cmd_plate_place_setting", event_cmd);
                intent.putExtra(CityListActivity.KEY_ID_PROVINCE, item.getProvinceID());
                intent.putExtra(CityListActivity.KEY_NAME_PROVINCE, item.getProvinceName());
                startActivity(intent);
            }
        });
    }

    private void initObservable() {
        mCloseObservable = RxBus.getInstance().register(event_cmd, CityBean.class);
        // Any CityBean on this tag, whatever its content, closes the screen; delivery is moved to
        // the main thread before finish is called.
        mCloseObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CityBean>() {
            @Override
            public void call(CityBean event) {
                finish();
            }
        });
    }

    private void getDatas() {
        event_cmd = IntentUtils.getStringExtra(getIntent(), "cmd_plate_place_setting");
        loadProvinces();
    }

    private void loadProvinces() {
        CommonBll.loadProvinces(this, new BllCallBack<List<ProvinceBean>>() {

            @Override
            public void onSuccess(BaseBean baseBean, List<ProvinceBean> datas) {
                showProvinces(datas);
            }

            @Override
            public void onFailure(String errorMessage) {
                AppUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * A new adapter is built for each load; an empty reply shows the empty view instead of a blank
     * list.
     */
    private void showProvinces(List<ProvinceBean> provinces) {
        ProvinceListAdapter mAdapter = new ProvinceListAdapter(this);
        mAdapter.addAll(provinces);
        listView.setAdapter(mAdapter);
        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }
}
