/*
 * Holds string constants for network request parameters, as the class comment says. Some are
 * single parameter names such as imagesize or SCID; others list several names joined by " + ".
 * Every multi-name string lists its names in ascending order ignoring case; for example,
 * shareReportParams puts remark before result and shareid before sharetype. The class has only
 * constants and no behavior.
 */
package com.mivanix.partner.common.config;

/**
 * 网络请求参数
 */
public class RequestParams {

    public static final String imageSizeParam = "imagesize";
    public static final String msgKey = "msg";
    public static final String contentKey = "content";
    /**
     * These are literal text, not concatenation: the quotes enclose the plus signs, so the value
     * is the whole string as shown.
     */
    public static final String codePhoneParams = "code + phonenum";

    public static final String appVersionDeviceParams = "appversion + deviceid + version";

    public static final String adSizeParams = "adType + appID + deviceHeight + deviceWidth";

    /**
     * Nine names are split over two literals. The compile-time + joins them into one constant, and
     * the space that ends the first literal keeps the names separated.
     */
    public static final String customerSearchParams = "BuyPotential + CarID + CustomerInfoID + DasAccountID + FollowStatus " +
            "+ LastLeadCreateTime + pagesize + SearchKey + SerialID";


    public static final String appPhoneTypeParams = "mappkey + mcode + mverson+ phonenum + type";

    /**
     * Differs from customerInfoIdKey only in the case of the final letter. Java string comparison
     * is case sensitive, so the two are not interchangeable.
     */
    public static final String customerInfoIdParam = "CustomerInfoId";

    public static final String appCustomerDasParams = "APPID + CustomerInfoId + DasAccountID";
    public static final String appCustomerPhoneParams = "APPID + CustomerInfoId + CustomerPhone + DasAccountID";

    public static final String customerInfoParams = "customerid + customername + mobilenum + sex ";
    public static final String customerDasAccountParams = "CustomerInfoID + DasAccountID";
    public static final String customerLeadParams = "CustomerInfoID + CustomerLeadRelationId + pagesize";
    public static final String customerDasInitialParams = "CustomerInfoID + DasAccountID + DasAccountIDInitial";
    public static final String codeAppPhoneParams = "code + mappkey + mcode + mverson + phonenum";
    /**
     * listPageParams, feedPageParams, dealerPageParams and consultantPageParams hold the same
     * text, but as separate constants, so changing one leaves the others unchanged.
     */
    public static final String listPageParams = "lastpagekey + pagesize";
    public static final String csidPageParams = "csid + lastpagekey + pagesize";

    public static final String feedPageParams = "lastpagekey + pagesize";

    public static final String brandKeywordSearchParams = "brandid + keyword + lastpagekey + pagesize + serialid + typeid";
    public static final String dealerPageParams = "lastpagekey + pagesize";
    public static final String dealerSignParams = "dealerid + platid + salesconsultantid + signmachine + source";
    public static final String dealerPlatParams = "dealerid + platid";
    public static final String consultantPageParams = "lastpagekey + pagesize";
    public static final String csidParam = "csid";

    /**
     * SerialID参数
     */
    public static final String serialIdParam = "SerialID";
    /**
     * Same value as serialIdParam; editing one does not update the other.
     */
    public static final String serialIdQueryParam = "SerialID";
    public static final String pidParam = "pid";

    /**
     * SCIds参数
     */
    public static final String scIdsParam = "SCIds";

    /**
     * customerInfoId参数
     */
    public static final String customerInfoIdKey = "CustomerInfoID";

    /**
     * DasAccountName参数
     */
    public static final String dasAccountNameKey = "DasAccountName";

    /**
     * Sex参数
     */
    public static final String sexKey = "Sex";

    /**
     * SCID参数
     */
    public static final String scIdParam = "SCID";

    /**
     * customerid 参数
     */
    public static final String customerIdParam = "customerid ";

    /**
     * content + type
     */
    public static final String contentTypeParams = "content + type";

    /**
     * APPID + BuyPotential + CustomerInfoID + Type
     */
    public static final String appBuyPotentialParams = "APPID + BuyPotential + CustomerInfoID + Type";

    /**
     * TemplateContent + TemplateID + TemplateTypeId
     */
    public static final String templateParams = "TemplateContent + TemplateID + TemplateTypeId";

    /**
     * APPID + CustomerInfoId + DataList
     */
    public static final String appCustomerDataListParams = "APPID + CustomerInfoId + DataList";

    /**
     * 分享上报参数
     * AppVersion + DataSource + MachineVersion + platformtype + remark + result + shareid + sharetype
     */
    public static final String shareReportParams = "AppVersion + DataSource + MachineVersion + platformtype + remark + result + shareid + sharetype";

}
