/*
 * Holds the endpoint URLs the insurance screens request, as string constants. Each URL joins the
 * shared gateway prefix to a relative path that ends in a slash. The paths sit under three roots:
 * msapi, msapiplat and mapi. All the fields are static final and set from string constants, so the
 * compiler treats them as compile-time constants and copies their values into any class that reads
 * them. A change here therefore takes effect only after those classes are recompiled.
 */
package com.mivanix.partner.insurance.common;

/**
 * 各个接口的请求路径
 *
 */
public class ApiUrls {

    /**
     * The prefix ends in a slash and no relative path starts with one, so each joined URL has
     * exactly one separator at the join.
     */
    public final static String gatewayUrl="https://api.example/gateway/";
    public final static String insuranceRenewQueryUrl=gatewayUrl+"msapiplat/vehicleRequestXubaoRecordReal/insuranceRenewQueryV2/";
    public final static String shareAccountReadyGoUrl=gatewayUrl+"msapiplat/shareAccount/readyGo2/";
    public final static String commonConditionUrl=gatewayUrl+"msapi/common/getCommonCondition/";
    /**
     * This is the only entry kept as a bare relative path. It is reused on the next line, so the
     * path and the full URL stay the same.
     */
    public final static String gotoOfferPricePath="msapi/vehiclePriceRecord/gotoOfferPrice/";
    /**
     * Because the parts are joined at compile time, this is the same constant as writing the whole
     * string out by hand.
     */
    public final static String gotoOfferPriceUrl=gatewayUrl+gotoOfferPricePath;
    public final static String gotoOfferPriceV2Url=gatewayUrl+"msapi/vehiclePriceRecord/gotoOfferPriceV2/";
    public final static String vehicleIntoFilterRecordListUrl=gatewayUrl+"msapi/vehicleIntoRecord/getVehicleIntoFilterRecordList/";
    public final static String vehicleIntoFilterTabInfoUrl=gatewayUrl+"msapi/vehicleIntoRecord/getVehicleIntoFilterTabInfo/";
    public final static String vehicleIntoRecordListV3Url=gatewayUrl+"msapi/vehicleIntoRecord/getVehicleIntoRecordListV3/";
    public final static String vehicleBasicsTabInfoUrl=gatewayUrl+"msapi/vehicleBasics/getTabInfo/";
    public final static String updateReceptionStatusUrl=gatewayUrl+"msapi/vehicleIntoRecord/updateReceptionStatus/";
    public final static String vehicleIntoRecordCountUrl=gatewayUrl+"msapi/vehicleIntoRecord/getVehicleIntoRecordCount/";
    public final static String xubaoRecordByLastIdUrl=gatewayUrl+"msapi/vehicleRequestXubaoRecordReal/getVehicleRequestXubaoRecordBOByLastIdV2/";
    public static final String exceptionDataUrl=gatewayUrl+"msapi/exceptionRemind/getExceptionData/";
    public static final String updateRemindStatusUrl=gatewayUrl+"msapi/exceptionRemind/updateRemindStatus/";
    public static final String fieldValueUrl=gatewayUrl+"msapi/common/getFieldValue/";
    public static final String dealerProvinceUrl=gatewayUrl+"msapiplat/common/getDealerProvince/";
    public static final String vehicleQuotaInfoUrl=gatewayUrl+"msapi/vehicleBasics/getVehicleQuotaInfoV2/";
    public static final String vehicleInitInfoUrl=gatewayUrl+"msapiplat/vehicleBasics/getVehicleInitInfo/";
    public static final String saveVehicleInfoUrl=gatewayUrl+"mapi/yobeeQuota/saveVehicleInfo/";
    public static final String xubaoFormConfigUrl=gatewayUrl+"msapi/vehicleInsuranceReal/getXubaoFormConfig/";
    public static final String provinceIdConfigUrl=gatewayUrl+"msapi/vehicleInsuranceReal/getProvinceIdConfig/";
    public static final String checkUserPermissionUrl=gatewayUrl+"mapi/auth/checkUserPermission/";
}
