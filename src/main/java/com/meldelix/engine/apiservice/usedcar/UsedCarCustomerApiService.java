/*
 * Retrofit calls for a used-car customer record: remark tags and saving remarks, note, name and
 * status edits, account list, card detail, transfer, potential-level change, car-source change and
 * record history. Each posts a caller-built RequestBody to a URL supplied per call, and results
 * arrive through RxJava Observables wrapped in BaseBean.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetailsEditNoteBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车客户服务相关接口
 */
public interface UsedCarCustomerApiService {
    /**
     * Reply is parsed into the nested RemarkTags type of UsedCarCustomerDetail, not the full
     * detail.
     */
    @POST
    Observable<BaseBean<UsedCarCustomerDetail.RemarkTags>> getRemarkInfo(@Url String remarkInfoUrl, @Body RequestBody requestCommonInfo);

    /**
     * Posts a note edit and returns the edited-note bean.
     */
    @POST
    Observable<BaseBean<UsedCarCustomerDetailsEditNoteBean>> editNote(@Url String customer48DetailNote, @Body RequestBody requestCommonInfo);

    /**
     * Result of the name edit is a bare String payload.
     */
    @POST
    Observable<BaseBean<String>> editCustomerName(@Url String customer48DetailName, @Body RequestBody requestCommonInfo);

    /**
     * UsedCarCustomerFollowApiService declares a method with the same name and signature.
     */
    @POST
    Observable<BaseBean<String>> editCustomerStatus(@Url String editCustomerStatus, @Body RequestBody requestCommonInfo);

    /**
     * Returns the accounts as a list of DasAccountInfo.
     */
    @POST
    Observable<BaseBean<List<DasAccountInfo>>> getCardDasAccountList(@Url String dasAccountList, @Body RequestBody requestCommonInfo);

    /**
     * The body carries the remark fields, and the reply is a Boolean inside BaseBean.
     */
    @POST
    Observable<BaseBean<Boolean>> saveRemark(@Url String remarkSave, @Body RequestBody remarkInfoMap);

    /**
     * Loads the full customer card detail parsed into UsedCarCustomerDetail.
     */
    @POST
    Observable<BaseBean<UsedCarCustomerDetail>> getCustomerCardDetail48(@Url String customerDetail, @Body RequestBody requestCommonInfo);

    /**
     * 客户转移
     *
     * @param transfer          url
     * @param requestCommonInfo DAS账号Map key:dasAccount value:dasAccount
     */
    @POST
    Observable<BaseBean<String>> transferCard(@Url String transfer, @Body RequestBody requestCommonInfo);

    /**
     * 修改潜客等级
     *
     * @param customer 修改潜客的url
     * @param DALMap   9：有意向,10：能成交,8：无意向
     */
    @POST
    Observable<BaseBean<Map<String, String>>> modifyPotentionLevel(@Url String customer, @Body RequestBody DALMap);

    /**
     * 修改车源
     *
     * @param customerChangeCar
     * @param carIdMap          车源
     */
    @POST
    Observable<BaseBean<Map<String, String>>> modifyCarID(@Url String customerChangeCar, @Body RequestBody carIdMap);

    /**
     * 查询客户记录
     *
     * @param customerRecordList
     * @param requestCommonInfo
     */
    @POST
    Observable<BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>>> getCustomerRecordList(
            @Url String customerRecordList, @Body RequestBody requestCommonInfo);
}
