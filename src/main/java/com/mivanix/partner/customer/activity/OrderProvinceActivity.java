/*
 * Drives the province step of the order region picker. loadProvinces fetches the provinces and
 * passes them to the inherited showProvinces, or shows the error as a toast. Choosing a province
 * either ends the picker at once or opens OrderCityListActivity for that province. In the second
 * case it forwards plateSettingCmd, so the city screen keeps the same command.
 */
package com.mivanix.partner.customer.activity;

import android.content.Intent;

import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.activity.CityListActivity;
import com.mivanix.partner.common.view.activity.ProvinceActivity;
import com.mivanix.partner.customer.request.OrderRegionRequests;

import java.util.List;

public class OrderProvinceActivity extends ProvinceActivity {

    @Override
    protected void loadProvinces() {
        OrderRegionRequests.getProvinces(this, new BllCallBack<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<ProvinceBean> provinceBean) {
                onProvincesLoaded(baseBean, provinceBean);
            }

            public void onProvincesLoaded(BaseBean<List<ProvinceBean>> baseBean, List<ProvinceBean> province) {
                showProvinces(province);
            }

            @Override
            public void onFailure(String errorString) {
                CommonUtils.showToast(errorString);
            }
        });
    }


    @Override
    protected void onProvinceSelected(ProvinceBean select) {
        // A province ID of "-1" skips the city step: a CityBean with city ID "-1" is sent on RxBus
        // under plateSettingCmd, and this screen finishes. Every other ID opens the city list with
        // the province's ID and name.
        if (select.getProvinceID().equals("-1")) {
            CityBean cityBean = new CityBean();
            cityBean.setCityID("-1");
            RxBus.getInstance().dispatch(plateSettingCmd, cityBean);
            finish();
        } else {
            Intent intent = new Intent(this, OrderCityListActivity.class);
            intent.putExtra("cmd_plate_place_setting", plateSettingCmd);
            intent.putExtra(CityListActivity.PROVINCE_ID_KEY, select.getProvinceID());
            intent.putExtra(CityListActivity.PROVINCE_NAME_KEY, select.getProvinceName());
            startActivity(intent);
        }
    }
}
