/*
 * Loads the cities of one province for the order region picker and hands them to the inherited
 * list display. loadCities requests the cities by the inherited provinceId. On success the list
 * goes to showCities. On failure the error text is shown as a toast, and this code does not change
 * the list.
 */
package com.mivanix.partner.customer.activity;

import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.activity.CityListActivity;
import com.mivanix.partner.customer.request.OrderRegionRequests;

import java.util.List;

public class OrderCityListActivity extends CityListActivity {

    @Override
    protected void loadCities() {
        OrderRegionRequests.getCities(this, provinceId, new BllCallBack<List<CityBean>>() {


            @Override
            public void onSuccess(BaseBean baseBean, List<CityBean> cityBeans) {
                onCitiesLoaded(baseBean, cityBeans);
            }

            public void onCitiesLoaded(BaseBean<List<CityBean>> baseBean, List<CityBean> cities) {
                showCities(cities);
            }

            @Override
            public void onFailure(String errorString) {
                CommonUtils.showToast(errorString);
            }
        });
    }
}
