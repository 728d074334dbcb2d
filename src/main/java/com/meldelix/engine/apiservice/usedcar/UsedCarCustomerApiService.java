package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetailsEditNoteBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;
import java.util.Map;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车客户服务相关接口
 */
public interface UsedCarCustomerApiService {
    /**
     * The customer service endpoints all POST a prebuilt okhttp3 v body to a URL passed in;
     * request fields are assembled by the caller.
     */
    @POST
    g<BaseBean<UsedCarCustomerDetail.RemarkTags>> getRemarkInfo(@Url String remarkInfoUrl, @Body v requestCommonInfo);

    /**
     * Returns the edit-note bean, while editCustomerName and editCustomerStatus return only a
     * String.
     */
    @POST
    g<BaseBean<UsedCarCustomerDetailsEditNoteBean>> editNote(@Url String customer48DetailNote, @Body v requestCommonInfo);

    /**
     * The server reply is taken as a String result; callers get no structured bean back.
     */
    @POST
    g<BaseBean<String>> editCustomerName(@Url String customer48DetailName, @Body v requestCommonInfo);

    @POST
    g<BaseBean<String>> editCustomerStatus(@Url String editCustomerStatus, @Body v requestCommonInfo);

    /**
     * Returns the DAS account list used for choosing a card's account, parsed as DasAccountInfo
     * items.
     */
    @POST
    g<BaseBean<List<DasAccountInfo>>> getCardDasAccountList(@Url String dasAccountList, @Body v requestCommonInfo);

    /**
     * The remark body is passed in as the v parameter remarkInfoMap; a Boolean reply reports the
     * outcome.
     */
    @POST
    g<BaseBean<Boolean>> saveRemark(@Url String remarkSave, @Body v remarkInfoMap);

    /**
     * Fetches the full UsedCarCustomerDetail; its RemarkTags type is also what getRemarkInfo
     * returns.
     */
    @POST
    g<BaseBean<UsedCarCustomerDetail>> getCustomerCardDetail48(@Url String customerDetail, @Body v requestCommonInfo);

    /**
     * 客户转移
     *
     * @param transfer          url
     * @param requestCommonInfo DAS账号Map key:dasAccount value:dasAccount
     */
    @POST
    g<BaseBean<String>> transferCard(@Url String transfer, @Body v requestCommonInfo);

    /**
     * 修改潜客等级
     *
     * @param customer 修改潜客的url
     * @param DALMap   9：有意向,10：能成交,8：无意向
     */
    @POST
    g<BaseBean<Map<String, String>>> modifyPotentionLevel(@Url String customer, @Body v DALMap);

    /**
     * 修改车源
     *
     * @param customerChangeCar
     * @param carIdMap          车源
     */
    @POST
    g<BaseBean<Map<String, String>>> modifyCarID(@Url String customerChangeCar, @Body v carIdMap);

    /**
     * 查询客户记录
     *
     * @param customerRecordList
     * @param requestCommonInfo
     */
    @POST
    g<BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>>> getCustomerRecordList(
            @Url String customerRecordList, @Body v requestCommonInfo);
}
