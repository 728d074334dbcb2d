/*
 * A concrete city list that fills CityListActivity using the common city request for the province
 * id read from the Intent.
 */
package com.mivanix.partner.common.view.activity;

import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.bll.CommonRequests;

import java.util.List;

public class CommonCityListActivity extends CityListActivity {

    @Override
    protected void loadCities() {
        // On success the cities go straight to showCities; on failure only a toast is shown, and
        // the list keeps no adapter.
        CommonRequests.getCities(this, provinceId, new BllCallBack<List<CityBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<CityBean> cityBeen) {
                onCitiesLoaded(baseBean, cityBeen);

            }

            public void onCitiesLoaded(BaseBean baseBean, List<CityBean> cityBeen) {
                showCities(cityBeen);
            }

            @Override
            public void onFailure(String description) {
                CommonUtils.showToast(description);
            }
        });
    }
}
