/*
 * Lists the cities of one province, passed in by id and name through the intent. The tapped city
 * goes back to the caller via RxBus rather than an activity result. The event name to post on also
 * comes from the intent, so the caller chooses which subscriber receives the choice. The screen
 * closes at once if no province id is given; otherwise it loads the cities and shows them or the
 * empty view.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.CityListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bll.CommonBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.utils.RxBus;

import java.util.List;

public class CityListActivity extends BaseNetActivity {

    /**
     * Intent extra keys for the province id and name. The event name is read under the literal key
     * cmd_plate_place_setting instead.
     */
    public static String KEY_ID_PROVINCE = "KEY_ID_PROVINCE";
    public static String KEY_NAME_PROVINCE = "KEY_NAME_PROVINCE";


    private ListView listView;

    private String event_cmd;
    private String province_id;
    private String province_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("地区");
        addContentView(R.layout.activity_listview);
        initViews();
        getDatas();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean item = (CityBean) parent.getItemAtPosition(position);
                // The province name is copied onto the city before posting, so the receiver gets
                // both names in one bean.
                item.setProvinceName(province_name);
                RxBus.getInstance().post(event_cmd, item);
                finish();
            }
        });
    }

    private void getDatas() {
        Intent it = getIntent();
        event_cmd = IntentUtils.getStringExtra(it, "cmd_plate_place_setting");
        province_id = IntentUtils.getStringExtra(it, KEY_ID_PROVINCE);
        province_name = IntentUtils.getStringExtra(it, KEY_NAME_PROVINCE);
        // Without a province id there is nothing to query, so the screen finishes without loading.
        if (TextUtils.isEmpty(province_id)) {
            finish();
        } else {
            loadCities();
        }
    }

    private void loadCities() {
        CommonBll.loadProvinceCities(this, province_id, new BllCallBack<List<CityBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<CityBean> cityBean) {
                showCities(cityBean);

            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast is shown. The list keeps no adapter, and the empty view
                // is not displayed.
                AppUtils.showToast(error);
            }
        });
    }

    private void showCities(List<CityBean> cities) {
        // A new adapter is built on each load rather than updating an existing one.
        CityListAdapter adapter = new CityListAdapter(this);
        adapter.addAll(cities);
        listView.setAdapter(adapter);
        // Zero cities shows the empty view over the list; one or more hides it.
        if (adapter.getCount() > 0){
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }
}
