/*
 * Base screen for picking a region: subclasses load the provinces and react to the one chosen,
 * while this class shows the list and waits for a city result on the event bus. onCreate binds the
 * list, reads the bus command from the Intent and triggers loadProvinces. It then subscribes for
 * CityBean events on that same command. Any city received closes the screen, and onDestroy
 * unsubscribes with the same command and observable.
 */
package com.mivanix.partner.common.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.adapter.ProvinceAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class ProvinceActivity extends BaseNetActivity {
    private ListView listView;
    //事件总线的命令
    protected String plateSettingCmd;
    private Observable<CityBean> cityObservable;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件总线
        RxBus.getInstance().unsubscribe(plateSettingCmd, cityObservable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("地区");
        addContentView(R.layout.activity_listview);

        initViews();
        // readIntent must run before initObservable, because the subscription key is
        // plateSettingCmd, which readIntent sets.
        readIntent();
        initObservable();
    }

    private void initViews(){
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter item is a ProvinceBean, handed unchanged to the subclass.
                ProvinceBean province = (ProvinceBean) parent.getItemAtPosition(position);
                onProvinceSelected(province);
            }
        });
    }

    private void initObservable(){
        cityObservable = RxBus.getInstance().subscribe(plateSettingCmd, CityBean.class);
        // Every CityBean arriving on plateSettingCmd goes through this Action1 to onCityReceived,
        // with the main-thread scheduler passed into the chain.
        cityObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                CityBean cityBean = (CityBean) o;
                                onCityReceived(cityBean);
                            }
                        }
                );
    }

    private void readIntent(){
        plateSettingCmd = IntentUtils.getStringExtra(getIntent(), "cmd_plate_place_setting");

        loadProvinces();
    }

    private void onCityReceived(CityBean cityBean){
        // The city's contents are not used here; receiving one is only the signal to close.
        finish();
    }

    /**
     * 省份被选
     * @param province
     */
    protected abstract void onProvinceSelected(ProvinceBean province);

    /**
     * 加载省份列表
     */
    protected abstract void loadProvinces();

    /**
     * Subclasses pass their loaded list here; an empty list switches to the empty-state UI, and
     * any entry shows the list instead.
     */
    protected void showProvinces(List<ProvinceBean> provinces){
        ProvinceAdapter adapter = new ProvinceAdapter(this);
        adapter.setData(provinces);
        listView.setAdapter(adapter);

        if (adapter.getCount() > 0){
            showEmptyUI(false);
        }else{
            showEmptyUI(true);
        }
    }
}
