/*
 * Retrofit calls for a single car-source record: its details, the data used when sharing it, and
 * its list of state records. All three post a caller-built body to a URL given at call time, and
 * nothing is sent until the returned Observable is subscribed.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CarSourceApiService {

    /**
     * 获取线索详情信息
     *
     * @param carSourceDetail 请求地址
     * @return 线索详情
     */
    @POST
    Observable<BaseBean<CarSourceDetailsBean>> getCarSourceData(@Url String carSourceDetail, @Body RequestBody requestCommonInfo);

    /**
     * 获取转分享界面线索及分享用信息
     */
    @POST
    Observable<BaseBean<UsedCarDetailShareBean>> getShareCarSourceDetail(@Url String carSourceDetail, @Body RequestBody requestCommonInfo);

    /**
     * 线索状态记录
     */
    @POST
    Observable<BaseBean<List<StateRecordsBean>>> getStateRecordsData(@Url String carSourceStateRecords, @Body RequestBody requestCommonInfo);

}
