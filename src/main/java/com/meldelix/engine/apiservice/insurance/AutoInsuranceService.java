/*
 * Groups the Retrofit calls for vehicle insurance lists, records, counts, search conditions and
 * camera anomaly reports. Each method is a POST whose address comes from the @Url argument, so the
 * interface holds no paths and callers choose the endpoint; Retrofit resolves a relative string
 * against its base URL. Results arrive as RxJava Observables of BaseBean, and the type argument is
 * the shape the converter is asked to build.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuRecordBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceBean;
import com.mivanix.partner.bean.insurance.InstoreCarInDayBean;
import com.mivanix.partner.bean.insurance.InsuAreaBean;
import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.bean.insurance.TagBean;
import com.mivanix.partner.bean.insurance.ToadayCountBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AutoInsuranceService {

    @POST
    Observable<BaseBean<InsuAreaBean>> getInsuArea(@Url String url, @Body RequestBody requestDataBody);

    @POST
    Observable<BaseBean<ToadayCountBean>> getTodayCount(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<TagBean>>> getAutoInsuListDateTables(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<InstoreCarInDayBean>>> getAutoRecordList(@Url String url, @Body RequestBody body);


    @POST
    Observable<BaseBean<String>> getInStoreRemind(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<AutoInsuranceBean>> getAutoInsuListDate(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<AutoInsuRecordBean>> getAutoSearchRecordList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<String>> setReceiveStatus(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<ExMsgBean>>> getCameraAnomaly(@Url String url);

    @POST
    Observable<BaseBean<String>> setCameraAnomaly(@Url String url, @Body RequestBody body);

    /**
     * Like getCameraAnomaly, this call posts with an empty body, so any parameters must be carried
     * in the URL string itself.
     */
    @POST
    Observable<BaseBean<InsuAuthBean>> getAutoInsuAuth(@Url String url);


    @POST
    Observable<BaseBean<AutoInsuConditionBean>> getInitCondition(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<QuoteCarBean>>> getQuoteCarList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<String>>> getBrandList(@Url String url, @Body RequestBody body);

    /**
     * The payload comes back as a plain String with no typed model, so the caller decides how to
     * read it, and only the URL decides which server action runs.
     */
    @POST
    Observable<BaseBean<String>> getString(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<NameTextBean>>> getTranslateDatas(@Url String url, @Body RequestBody body);

}
