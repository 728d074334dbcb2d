/*
 * Base screen that lists the cities of one province. When a city is tapped, it broadcasts that
 * city over RxBus under a key supplied by the caller, then closes. onCreate builds the list, then
 * reads the province id, the province name and the event key from the Intent. It then asks the
 * subclass to load cities through loadCities, and the subclass hands the results back through
 * showCities.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.adapter.CityAdapter;

import java.util.List;

public abstract class CityListActivity extends BaseNetActivity {

    public static String PROVINCE_ID_KEY = "KEY_ID_PROVINCE";
    public static String PROVINCE_NAME_KEY = "KEY_NAME_PROVINCE";

    private ListView listView;
    //城市选中后发送事件的key
    private String plateSettingKey;
    /**
     * Protected so that subclasses can pass it to their city request in loadCities.
     */
    protected String provinceId;

    private String provinceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("地区");
        addContentView(R.layout.activity_listview);

        initViews();

        // Must run after initViews, because loadCities leads to showCities, which sets the adapter
        // on listView.
        readIntentExtras();
    }

    //region 初始化控件

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean city = (CityBean) parent.getItemAtPosition(position);
                // The province name from the Intent is copied onto the chosen city, so listeners
                // receive both the city and its province.
                city.setProvinceName(provinceName);
                RxBus.getInstance().dispatch(plateSettingKey, city);
                finish();
            }
        });
    }

    //endregion

    //region 读取Intent参数

    private void readIntentExtras() {
        Intent intent = getIntent();
        plateSettingKey = IntentUtils.getStringExtra(intent, "cmd_plate_place_setting");
        provinceId = IntentUtils.getStringExtra(intent, PROVINCE_ID_KEY);
        provinceName = IntentUtils.getStringExtra(intent, PROVINCE_NAME_KEY);
        // Without a province id nothing can be loaded, so the screen closes before loadCities is
        // ever called.
        if (TextUtils.isEmpty(provinceId)) {
            finish();
            return;
        }

        //加载城市
        loadCities();
    }
    //endregion

    //region 加载城市
    protected abstract void loadCities();
    //endregion

    //region 处理城市数据
    protected void showCities(List<CityBean> cities) {
        CityAdapter adapter = new CityAdapter(this);
        adapter.setData(cities);
        listView.setAdapter(adapter);
        // When the adapter holds no cities, the empty-state view is shown in place of the list.
        if (adapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }

    }
    //endregion


}
