/*
 * A concrete province screen that loads provinces with the common province request. When a
 * province is selected, it opens CommonCityListActivity for that province.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Intent;

import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.bll.CommonRequests;

import java.util.List;

public class CommonProvinceActivity extends ProvinceActivity {


    @Override
    protected void loadProvinces() {
        // Results go to the inherited showProvinces, and errors only show a toast.
        CommonRequests.getProvinces(this, new BllCallBack<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<ProvinceBean> provinceBeen) {
                onProvincesLoaded(baseBean, provinceBeen);

            }

            public void onProvincesLoaded(BaseBean baseBean, List<ProvinceBean> provinceBeen) {
                showProvinces(provinceBeen);
            }

            @Override
            public void onFailure(String description) {
                CommonUtils.showToast(description);
            }
        });
    }

    @Override
    protected void onProvinceSelected(ProvinceBean provinceBean) {
        Intent intent = new Intent(this, CommonCityListActivity.class);
        // The event key is forwarded under the name CityListActivity reads, so the chosen city is
        // dispatched on the key this screen was given.
        intent.putExtra("cmd_plate_place_setting", plateSettingCmd);
        intent.putExtra(CityListActivity.PROVINCE_ID_KEY, provinceBean.getProvinceID());
        intent.putExtra(CityListActivity.PROVINCE_NAME_KEY, provinceBean.getProvinceName());
        // This screen is not finished here and stays on the back stack behind the city list.
        startActivity(intent);
    }
}
