/*
 * Builds, once and in declaration order, the request URLs for the app's remote services. Host
 * roots and short path fragments near the top are joined into intermediate bases, and those bases
 * are joined into the public endpoint strings that make up most of the class. There are no
 * methods: every value is a static String, and each derived field keeps what its parts held when
 * the class was initialized. Fields that are final and built only from literals are compile-time
 * constants, so other classes get copies of them when they compile. The rest are computed only
 * when ApiUrls itself initializes.
 */
package com.mivanix.partner.common.config;

/**
 * Static initializers run from top to bottom, so a field can use another field by simple name only
 * if that field is declared above it. Moving a root or fragment below its first user is an illegal
 * forward reference and will not compile. Reordering fields within the allowed order changes
 * nothing at runtime.
 */
public class ApiUrls {

    /**
     * This field is private and nothing in the class reassigns it. bannerAdUrl, userNoticeUrl,
     * treasureChestInfoUrl, partnerDataTemplateUrl and grayUrl each add an npapi/ segment directly
     * after this root, so the root's trailing slash is what separates host from path.
     */
    private static String linkApiRoot = "https://gateway.example/";
    /**
     * Only collegeBase reads this root. The lesson URLs are then built from collegeBase, so
     * changing this literal moves every college-m/HBApi/ endpoint together.
     */
    private static String xueBase = "https://learning.example/";
    /**
     * Nearly every reader follows this root with mobileAppPath. For example, saveCarUrl is this
     * root, then mobileapp/, then api/v1/usedcar/save-car-v4/. uploadImageUrl is built on
     * toolsUploadBase instead and does not move with this field.
     */
    private static String usedCarApiBase = "https://services.example/usedcar/";
    /**
     * Only uploadImageUrl uses this root. It is a separate host from the one behind
     * uploadCarImgUrl, even though both paths end in upload-car-img/.
     */
    private static String toolsUploadBase = "https://fileupload.example/";
    /**
     * A relative fragment with no leading slash. It relies on usedCarApiBase ending in a slash and
     * on every segment after it starting without one.
     */
    private static String mobileAppPath = "mobileapp/";
    /**
     * Only usedCarCrmBase reads this root. springCloudUsedCarBase, springCloudDataBase and the
     * public springCloudRootBase hold the same literal but are separate fields, so editing one
     * host leaves the other three groups where they were.
     */
    private static String springCloudBase = "https://cloud.example/";
    /**
     * Read only by the plat-api/ endpoints near the end of the class: the apply count, shop
     * management, and the login and person account URLs. Those are a separate set of paths from
     * the platformPath-based login URLs built on SERVER.
     */
    private static String platApiBase = "https://platform.example/";
    /**
     * Only newsTypeListUrl and newsListUrl append to this root. Each adds api/ and then the action
     * name.
     */
    private static String linkNewsApiBase = "https://gateway.example/newsapi/";
    /**
     * The certify, apply, time, live and mylive URLs all append liveapi/ to this root, and so does
     * liveActivityUrl further down. Changing the host here moves every one of them together.
     */
    private static String linkBase = "https://portal.example/";
    /**
     * Only usedCarAppCustomerBase reads this root, adding usedcar/appcustomerapi/. The used-car
     * customer, tag and static-screen URLs then hang off that base.
     */
    private static String springCloudUsedCarBase = "https://cloud.example/";
    /**
     * Only activityCytBase reads this root. isJoinActivityUrl reaches the same
     * cyt/Activity/IsJoinActivity/ path through platApiV2Base, so the two URLs match only while
     * both roots hold the same text.
     */
    private static String platApiCytBase = "https://platform.example/";
    /**
     * Feeds the txsalecardapi, feedbusapi, shortvideoapi, vrcarapi and marketingappapi endpoints.
     * Many of those are written without a trailing slash, unlike most URLs in this class.
     */
    private static String tApiBase = "https://feeds.example/";
    /**
     * Only complaintReasonListUrl and addComplaintUrl use this root. Each appends a further
     * Complaint/ segment and an action name, with no trailing slash.
     */
    private static String imComplaintBase = "https://messaging.example/im-api/complaint/";
    /**
     * Only postPublishUrl reads this root. sqApiCommunityBase and sqApiNapiBase hold the same
     * literal but are separate fields for the Community/ and napi/ groups.
     */
    private static String sqApiBase = "https://community.example/";
    /**
     * Only salesResultInfoUrl and addSalesResultUrl use this root, both under npapi/salesResult/.
     * The other sales-result URLs sit on salesResultPath under SERVER.
     */
    private static String linkNpApiBase = "https://gateway.example/";
    /**
     * Only uploadInvoiceUrl reads this root. It shares the npapi/salesResult/ path shape with the
     * linkNpApiBase URLs but on a different host.
     */
    private static String imgUploadBase = "https://images.example/";
    /**
     * Not a URL, and nothing in this class reads it. As a final String set from a literal it is a
     * compile-time constant, so classes that use it store the literal when they compile and must
     * be recompiled to see a new value.
     */
    public static final String paramsOrderKey = "params_order";

    /**
     * Only qrSaleBase uses this root, adding qrcode/api/QRSale/.
     */
    private static String wfwBase = "https://microsite.example/";
    /**
     * Read by platv2MarketBase, vendorNewsBase, vendorNewsCytBase, magazineBase, the three cyt
     * VendorFinantial/VendorPrice URLs and isJoinActivityUrl. Most of these insert emptyPathPrefix
     * straight after it.
     */
    private static String platApiV2Base = "https://platform.example/";
    /**
     * Every videoClips/Video/ and videoClips/video/ endpoint starts with this root. The path
     * segment appears with both capitalizations across those fields.
     */
    private static String txApiBase = "https://video.example/";
    /**
     * Public and not final, yet no initializer in this class reads it. Assigning it elsewhere
     * changes only code that reads apiBase directly, never the URLs built from apiServerBase.
     */
    public static String apiBase = "https://services.example/";
    /**
     * A relative fragment joined after SERVER. For example, loginPath becomes
     * platform/plat/Login/, and loginByPhoneUrl is SERVER followed by
     * platform/plat/Login/LoginByPhoneV476/. adXyBase, addAgreementUrl and the music URLs write
     * their own platform text instead of using this field.
     */
    private static String platformPath = "platform/";
    /**
     * Placed between a host root (apiServerBase or platApiV2Base) and the next segment. Whatever
     * it holds at initialization becomes part of those URLs, so any non-empty value needs its own
     * trailing slash for the crm/, cyt/, platv2/ and periodical/ segments that follow.
     */
    private static String emptyPathPrefix = "";
    /**
     * Public and not final. In Java, assigning a static field first initializes the class, so
     * every initializer below has already captured this literal before any outside code can assign
     * to SERVER. A later assignment therefore changes none of the derived URLs.
     */
    public static String SERVER = "https://gateway.example/";
    /**
     * Same rule as SERVER: it is public and mutable, but the CRM, feeds, platv2 Personal,
     * BusinessCard and PayOrder URLs are fixed from this literal during initialization.
     * Reassigning it afterwards leaves them as they are.
     */
    public static String apiServerBase = "https://services.example/";
    /**
     * Kept separate from emptyPathPrefix. crmCustomerBase goes through this prefix, while
     * templateListUrl and updateTemplateInfoUrl reach the same crm/Customer/ folder through
     * emptyPathPrefix, so setting only one prefix would split that folder across two paths.
     */
    private static String emptyCrmPrefix = "";
    /**
     * Read by the MarketingMaterial URLs for Spy, TreasureChest, Poster and Diary, and copied into
     * the public marketingBase. That copy is made at initialization and does not follow later
     * changes.
     */
    private static String linkMarketingBase = "https://portal.example/";
    /**
     * Only communityBase reads this root. All the Community/ post, comment, reply, topic, user and
     * notice URLs hang off communityBase.
     */
    private static String sqApiCommunityBase = "https://community.example/";
    /**
     * Only redEnvelopeBase reads this root. envelopeApiAdBase holds the same literal for the
     * FestivalAd/ group, but the two are independent fields.
     */
    private static String envelopeApiBase = "https://bonus.example/";
    private static String envelopeApiAdBase = "https://bonus.example/";
    /**
     * Joined to datacenter/dearapp/clientapp/ for dataCenterBase, and to drivePath for
     * userStatusInfoUrl and driveDetailUrl.
     */
    private static String springCloudDataBase = "https://cloud.example/";
    /**
     * Used only after springCloudDataBase, in userStatusInfoUrl and driveDetailUrl. It needs its
     * trailing slash because the segments after it start without one.
     */
    private static String drivePath = "drive/";
    /**
     * Read by myMessageListUrl, commentListUrl, postShareUrl, the dasAcount brand URLs and the
     * postDetail/topicDetail moderator URLs, each adding napi/ and a lowercase path.
     */
    private static String sqApiNapiBase = "https://community.example/";
    /**
     * A compile-time constant, so any class that reads it stores this text when it compiles.
     * sharedMsgUrl writes this prefix out again rather than appending to this field.
     */
    public static final String newsShareBase =         "https://frontend.example/ShareNews/base/";
    /**
     * Holds only a relative path with no scheme or host, unlike the absolute URLs around it. A
     * caller has to join it to a host before it can be used as a request address.
     */
    public static final String mockBase =                          "app/mock/73/";
    /**
     * Uses http. The dealer pages on the following lines repeat this host literally instead of
     * appending to dealerBase, so changing this field does not move them.
     */
    public static final String dealerBase =                          "http://merchant.example/";
    /**
     * Has no scheme, unlike its http and https neighbours. The text starts directly with the host.
     */
    public static final String lmsRedirectPage =                        "leads.example/LMS/Mobile/Redirect.html";
    public static final String appErrorPage =           "http://merchant.example/AppError.aspx";
    public static final String appErrorInfoPage =       "http://merchant.example/AppErrorInfo.aspx";
    public static final String gotoAppErrorPage =       "http://merchant.example/gotoappError.aspx";
    public static final String nonAuthPage =            "http://merchant.example/NonAuth.aspx";
    public static final String dealerLoginPage =        "http://merchant.example/LoginPage/DefaultLogin.aspx";
    public static final String dealerDefaultLoginPage = "http://merchant.example/LoginPage/Default.aspx";
    /**
     * Like lmsRedirectPage, written without a scheme. It is a single literal, not built from any
     * root above.
     */
    public static final String lmsLogoutPage =                          "leads.example/link/setup/mobile.example/lmsmobile/logout.html";
    /**
     * A separate host from posterListUrl, which reaches the same
     * MarketingMaterial/Poster/GetPosterList/ path through linkMarketingBase.
     */
    public static final String posterListTestBase = "http://staging.example/MarketingMaterial/Poster/GetPosterList/";
    /**
     * Final and set from a literal, so it and each URL built from it on the next lines are
     * compile-time constants that callers store when they compile. For example,
     * insuranceAndItemsUrl becomes this base followed by
     * msapi/vehicleInsuranceReal/getInsuranceAndItems/.
     */
    public static final String chexianGatewayBase = "https://insurance.example/gateway/";
    public static final String insuranceAndItemsUrl = chexianGatewayBase + "msapi/vehicleInsuranceReal/getInsuranceAndItems/";
    public static final String savePriceRequestUrl = chexianGatewayBase + "msapi/vehiclePriceRequestRecord/savePriceRequestRecord/";
    public static final String vehiclePriceRecordUrl = chexianGatewayBase + "msapi/vehiclePriceRecord/getVehiclePriceRecord/";
    public static final String priceRecordDetailUrl =  chexianGatewayBase + "msapi/vehiclePriceRecord/getPriceRecordDetail/";
    public static final String insuranceCompanyListUrl = chexianGatewayBase + "msapi/dealer/insuranceCompanyAllList/";
    /**
     * Uses the mapi/ segment, as do historyRecordsUrl, brandVerifyUrl and insuranceVehicleUrl,
     * while the other gateway URLs here use msapi/.
     */
    public static final String vehicleBasicsInfoUrl = chexianGatewayBase + "mapi/vehicleBasics/getVehicleBasicsInfo/";
    public static final String vehicleInsuranceInfoUrl = chexianGatewayBase + "msapi/vehicleInsuranceReal/getVehicleInsuranceInfoBoByVehicleId/";
    public static final String historyRecordsUrl = chexianGatewayBase + "mapi/operaterecord/getHistoryRecordsByVehicleId/";
    public static final String brandVerifyUrl = chexianGatewayBase + "mapi/brand/verify/";
    public static final String priceRecordDetailCompareUrl = chexianGatewayBase + "msapi/vehiclePriceRecord/getPriceRecordDetailCompare/";
    public static final String insuranceVehicleUrl = chexianGatewayBase + "mapi/yobeeQuota/getInsuranceVehicle/";
    public static final String fuzzyStandardNameUrl = chexianGatewayBase + "msapi/yobeeQuota/getFuzzyStandardName/";
    public static final String againPriceByCompanyUrl = chexianGatewayBase + "msapi/vehiclePriceRecord/againPriceByCompany/";

    //springCloud
    public static final String springCloudRootBase = "https://cloud.example/";
    /**
     * springCloudRootBase is a final literal, so this URL and the other taskboard/appLabel/ URLs
     * are compile-time constants, independent of the non-final springCloud roots above.
     */
    public static final String editAgesSettingUrl = springCloudRootBase+"taskboard/appLabel/editAgesSetting/";
    public static final String salerInfoUrl = springCloudRootBase + "taskboard/appLabel/getSalerInfo/";
    public static final String labelsUrl = springCloudRootBase + "taskboard/appLabel/getLabels/";
    public static final String addLabelUrl = springCloudRootBase + "taskboard/appLabel/addLabel/";
    public static final String editSalerLabelUrl = springCloudRootBase + "taskboard/appLabel/editSalerLabel/";
    /**
     * A literal that repeats newsShareBase's text and adds GetSharedMsg/. Editing newsShareBase
     * alone would leave this URL on the old prefix.
     */
    public static final String sharedMsgUrl = "https://frontend.example/ShareNews/base/GetSharedMsg/";

    //test
    public static final String ocrTestBase = "http://172.20.4.89:7099/";
    /**
     * Built from a final literal, so it is a compile-time constant pointing at frontend/ocrinfo/
     * under ocrTestBase.
     */
    public static final String ocrInfoUrl = ocrTestBase+"frontend/ocrinfo/";

    /**
     * This and the path fields after it have no host. Each is prefixed with SERVER where it is
     * used; for example, sendCodeUrl is SERVER followed by platform/plat/Login/SendCode/.
     */
    private static final String loginPath        = platformPath + "plat/Login/";
    private static final String newsPath         = platformPath + "News/News/";
    /**
     * Expands to platform/plat/BaseInfo/. Every SERVER + baseInfoPath URL depends on it, but
     * myTreasureChestUrl and the other BaseInfo URLs written with platformPath + "plat/BaseInfo/"
     * spell the path out and would not follow a change here.
     */
    private static final String baseInfoPath     = platformPath + "plat/BaseInfo/";
    private static final String interMarketPath  = platformPath + "api/InterMarketMain/";
    private static final String imChatPath       = platformPath + "im/Chat/";
    private static final String imMultiTalkPath  = platformPath + "im/MultiTalk/";
    private static final String evaluateSignPath = platformPath + "evaluatesign/Sign/";
    private static final String evaluatePath     = platformPath + "evaluate/evaluate/";
    /**
     * Already includes SERVER, unlike loginPath and similar fragments, so it must not be prefixed
     * again. Nothing else in this class builds on it.
     */
    public static final String publicOrderLmsBase = SERVER + platformPath + "Lms/PublicOrder/";
    /**
     * Every public-order list, fetch and dealer-sale province/city URL appends to this base. It
     * sits under apiServerBase, not SERVER.
     */
    public static final String crmPublicOrderBase = apiServerBase + emptyPathPrefix + "crm/PublicOrder/";
    private static final String statToolsPath     = platformPath + "stat/tools/";
    private static final String opComplaintPath = platformPath + "opinterface/Complaint/";
    /**
     * appCustomerBase and imCustomerBase differ only in the final folder (Customer/ and
     * IMCustomer/). Both carry SERVER and platformPath already.
     */
    private static final String appCustomerBase = SERVER + platformPath + "AppCustomerInterface/Customer/";
    private static final String imCustomerBase = SERVER + platformPath + "AppCustomerInterface/IMCustomer/";

    /**
     * adPath and adFacePath hold the same string. newFaceAdListUrl uses adPath and faceAdListUrl
     * uses adFacePath, so editing one moves only its own URL. adXyBase reaches the same folder
     * using a literal platform/.
     */
    private static final String adPath = SERVER + platformPath + "opinterface/ad/";
    private static final String adFacePath  = SERVER + platformPath + "opinterface/ad/";
    private static final String noticePath = SERVER + platformPath + "opinterface/notice/";

    /**
     * Used by the SERVER-hosted sales-result list, custom list, delete and check URLs. The info
     * and add sales-result URLs use linkNpApiBase instead.
     */
    private static final String salesResultPath = SERVER + platformPath + "opinterface/SalesResult/";

    /**
     * Depends on wfwBase, which is declared above it, as the forward-reference rule requires.
     */
    private static final String  qrSaleBase = wfwBase + "qrcode/api/QRSale/";

    /**
     * Includes SERVER, so the E-coin URLs below append only the action name. For example,
     * ecoinNumUrl ends in platform/ecoin/app/GetECoinNum/.
     */
    private static final String ecoinPath      = SERVER + platformPath + "ecoin/app/";
    private static final String personalPath = SERVER + platformPath +"platv2/Personal/";
    /**
     * Needs both SERVER and baseInfoPath to be initialized first; both are declared above, so this
     * evaluates to SERVER followed by platform/plat/BaseInfo/GetServerTime/.
     */
    public static final String serverTimeUrl           = SERVER  + baseInfoPath +"GetServerTime/";
    //社区
    public static final String communityBase = sqApiCommunityBase + "Community/";
    //红包
    public static final String redEnvelopeBase = envelopeApiBase + "RedEnvelope/";
    //活动海报
    public static final String festivalAdBase = envelopeApiAdBase + "FestivalAd/";
    //数据中心
    public static final String dataCenterBase = springCloudDataBase + "datacenter/dearapp/clientapp/";
    //网络课程
    public static final String collegeBase = xueBase + "college-m/HBApi/";
    //二手车
    public static final String usedCarCrmBase = springCloudBase +"crm/businessapi/usedCar/";
    //crm
    private static final String crmCommonBase = apiServerBase + emptyCrmPrefix + "crm/Common/";
    /**
     * Used by crmCustomerListUrl, customerLeadListUrl, recordingFileUrl and the two DasAccount
     * allocation URLs. The template URLs reach crm/Customer/ through a different prefix field.
     */
    private static final String crmCustomerBase = apiServerBase + emptyCrmPrefix + "crm/Customer/";
    /**
     * Holds the wfwxapp/QRCode/ folder under apiServerBase, not under wfwBase, so
     * confirmToShopQrUrl does not move with wfwBase.
     */
    private static final String wfwQrCodeBase = apiServerBase + emptyCrmPrefix + "wfwwxapp/QRCode/";
    /**
     * The base used most in this class: the card edit, call, SMS, tag, follow, price-history and
     * status URLs all append one action name to it.
     */
    private static final String crmCardBase = apiServerBase + emptyCrmPrefix + "crm/Card/";
    /**
     * Both publishFeedUrl and feedPublishUrl append Publish/ to this base and so hold the same
     * string.
     */
    private static final String feedsBase = apiServerBase + emptyCrmPrefix + "feeds/Feed/";
    /**
     * Read by the home-page, marketing data, share and signature URLs. It targets platv2/Personal/
     * under apiServerBase, while personalPath builds the same folder under SERVER.
     */
    private static final String platv2PersonalBase = apiServerBase + emptyCrmPrefix + "platv2/Personal/";
    /**
     * Writes platform/ literally instead of using platformPath, so it yields the same folder as
     * adPath but would not follow a change to platformPath.
     */
    private static final String adXyBase = SERVER + "platform/opinterface/ad/";
    /**
     * Only the IM clue, IM customer info and delete-session URLs use this base.
     * imCallCustomerPhoneUrl and imSendSmsUrl go through crmCardBase.
     */
    private static final String crmImCustomerBase = apiServerBase + emptyCrmPrefix + "crm/IMCustomer/";

    /**
     * Only hotRecommendListUrl uses this base.
     */
    private static final String platv2MarketBase = platApiV2Base + emptyPathPrefix + "platv2/Market/";
    //商务名片
    private static final String businessCardBase = apiServerBase + emptyCrmPrefix + "platv2/BusinessCard/";

    /**
     * Only duibaAutoLoginUrl uses this base, which carries SERVER and platformPath with
     * ECoin/DuiBa/. Its capitalization differs from ecoinPath's ecoin/app/.
     */
    private static final String duibaBase = SERVER + platformPath + "ECoin/DuiBa/";

    /**
     * vendorNewsListUrl and newsFodderCategoryListUrl use this platv2/VendorNews/ base.
     * newsFodderByCategoryUrl uses vendorNewsCytBase instead.
     */
    private static final String vendorNewsBase = platApiV2Base + emptyPathPrefix + "platv2/VendorNews/";

    /**
     * Used only by updateAiStatusUrl and searchAiStatusUrl.
     */
    private static final String partnerAiChatBase = SERVER + platformPath +"PartnerAIChat/User/";

    /**
     * Carries SERVER already. The notice count, list, read and no-interruption URLs each append
     * one action to it.
     */
    private static final String PATH_NOTICE = SERVER + platformPath + "MsgPush/MessageList/";
    /**
     * Used only by userDynamicListUrl.
     */
    private static final String userDynamicBase=apiServerBase + emptyCrmPrefix + "crm/UserDynamic/";

    /**
     * Differs from vendorNewsBase in its cyt/Vendornews/ folder. Only newsFodderByCategoryUrl uses
     * it.
     */
    private static final String vendorNewsCytBase = platApiV2Base + emptyPathPrefix + "cyt/Vendornews/";

    //二手车
    private static final String usedCarAppCustomerBase=springCloudUsedCarBase+"usedcar/appcustomerapi/";

    /**
     * activityListByDealerUrl, activityIsJoinUrl and activityListByTypeUrl build on this base.
     */
    private static final String activityCytBase = platApiCytBase + "cyt/Activity/";

    /**
     * --------------------------------以下为url----------------------------------
     */

    public static final String loginByPhoneUrl = SERVER + loginPath + "LoginByPhoneV476/";
    /**
     * This is the SERVER login path. loginSendCodeUrl near the end sends a separate request to
     * plat-api/login/ under platApiBase.
     */
    public static final String sendCodeUrl     = SERVER + loginPath + "SendCode/";
    public static final String setSessionSettingUrl = SERVER  + baseInfoPath +"SetSessionSetting/";
    public static final String setFeedbackUrl = SERVER  + baseInfoPath +"SetFeedback/";
    public static final String imLoginUrl = SERVER + loginPath + "IMLogin/";
    public static final String loginV417Url = SERVER + loginPath + "LoginV417/";
    public static final String updateDasPasswordUrl = SERVER + baseInfoPath + "UpdateDasAccountPassWordByNoCodeCheck/";
    public static final String checkMobileCodeUrl = SERVER+baseInfoPath+"CheckMobileCode/";
    public static final String dealerBrandListForPriceUrl         = SERVER + newsPath + "GetDealerBrandListForPrice/" ;
    public static final String carListByCsIdForPriceUrl           = SERVER + newsPath + "GetCarListByCsIDForPrice/";

    /**
     * The IM chat URLs use imChatPath, which has no host, so SERVER is prepended here.
     * getCustomerListUrl and getCustomerUrl below use imCustomerBase, which already contains
     * SERVER.
     */
    public static final String getCustomerInfoByIdUrl = SERVER + imChatPath + "GetCustomerInfoById/";
    public static final String setCustomerInfoUrl = SERVER  + imChatPath +"SetCustomerInfo/";
    public static final String checkContentUrl = SERVER  + imChatPath +"CheckContent/";
    /**
     * GetCustomerList/ also appears under appCustomerBase (appCustomerListUrl) and crmCustomerBase
     * (crmCustomerListUrl). The three URLs differ only in their base.
     */
    public static final String getCustomerListUrl = imCustomerBase+"GetCustomerList/";
    public static final String getCustomerUrl   = imCustomerBase+"GetCustomer/";

    public static final  String imServiceUserInfoUrl = imCustomerBase + "GetIMServiceUserInfo/";

    /**
     * GetCustomerInfo/ exists under imCustomerBase, appCustomerBase and crmImCustomerBase. Each
     * URL name says which base it uses.
     */
    public static final String imCustomerInfoUrl = imCustomerBase+"GetCustomerInfo/";
    public static final String imCustomerAdvisoryUrl = imCustomerBase+"GetCustomerAdvisory/";
    public static final String imCustomerOperationUrl = imCustomerBase+"GetCustomerOperation/";
    public static final String imCallTelUrl = imCustomerBase+"CallTel/";

    public static final  String imUserInfoUrl = SERVER + baseInfoPath +"GetIMUserInfo/";

    /**
     * Evaluates to SERVER followed by platform/MsgPush/MessageList/GetNoticeNum/.
     */
    public static final String noticeNumUrl = PATH_NOTICE + "GetNoticeNum/";
    public static final String noticeListUrl = PATH_NOTICE + "GetNoticeList/";
    public static final String messageReadUrl = PATH_NOTICE + "MessageReaded/";

    /**
     * Built on crmImCustomerBase, so it goes to apiServerBase rather than SERVER, unlike the
     * im/Chat URLs above.
     */
    public static final String deleteImSessionUrl = crmImCustomerBase+"DeleteIMSession/";

    /**
     * evaluateSignPath already ends in Sign/, so this URL ends in
     * platform/evaluatesign/Sign/Sign/. signDataUrl later writes EvaluateSign/sign/ out by hand.
     */
    public static final  String signUrl = SERVER + evaluateSignPath +"Sign/";
    public static final  String marketingMainInfoUrl = SERVER + interMarketPath + "RequestMarketingMainInfo/";


    /**
     * Expands to platApiV2Base, then emptyPathPrefix, then platv2/VendorNews/GetVendorNewsList/.
     */
    public static final String vendorNewsListUrl = vendorNewsBase + "GetVendorNewsList/";
    public static final String consultLibraryListUrl = SERVER + newsPath +"GetConsultLibraryList/";
    //推荐车型
    public static final String dealerBrandListUrl  = SERVER + newsPath + "GetDealerBrandList/";
    /**
     * The recommend-car, share, CsID check and image-domain URLs all share newsPath, which expands
     * to platform/News/News/.
     */
    public static final String recommendCarSerialListUrl  = SERVER + newsPath + "GetRecommendCarSerialList/";
    public static final String setRecommendCarSerialUrl  = SERVER + newsPath + "SetRecommendCarSerial/";
    public static final String insertShareInfoUrl  = SERVER + newsPath + "InsertShareInfo/";
    public static final String checkCsidUrl  = SERVER + newsPath + "CheckCsID/";
    public static final String imageDomainUrl  = SERVER + newsPath + "GetImageDomain/";
    /**
     * Same final segment as insertShareInfoUrl but under platv2PersonalBase on apiServerBase, so
     * the two reach different services.
     */
    public static final String personalInsertShareInfoUrl  = platv2PersonalBase + "InsertShareInfo/";
    public static final String userNameCardUrl  = SERVER + baseInfoPath + "GetUserNameCard/";
    public static final String marketingCenterUrl  = SERVER + baseInfoPath + "GetMarketingCenter/";
    public static final String marketingDetailsUrl  = SERVER + baseInfoPath + "GetMarketingDetails/";
    //获取首页信息数据
    public static final String marketingDataDetailsNewUrl  = platv2PersonalBase + "GetMarketingDataDetailsNew/";

    /**
     * The path after linkApiRoot is written out in full here; there is no npapi base field.
     */
    public static final String bannerAdUrl = linkApiRoot + "npapi/opinterface/Ad/GetBannerAd/";
    /**
     * Has no trailing slash, unlike the other URLs in this block. A caller that appends a
     * parameter segment must supply the separator itself.
     */
    public static final String qrCodeByScidUrl = qrSaleBase + "GetXCXQrCodeByScid";
    public static final String consultantsListUrl = SERVER + baseInfoPath+"GetConsultantsList/";

    //获取内容包分类
    public static final String newsFodderCategoryListUrl = vendorNewsBase + "GetNewsFodderCategoryList/";
    /**
     * Goes to vendorNewsCytBase while the category list on the line above uses vendorNewsBase.
     */
    public static final String newsFodderByCategoryUrl = vendorNewsCytBase + "GetNewsFodderByCategoryIDV2/";
    //间谍资料
    public static final String spyUrl = linkMarketingBase + "MarketingMaterial/Spy/GetSpy/";
    //百宝箱
    public static final String treasureChestListUrl = linkMarketingBase + "MarketingMaterial/TreasureChest/GetTreasureChestListV2/";
    //海报制作
    public static final String newMkmPosterUrl = linkMarketingBase + "MarketingMaterial/Poster/GetNewMkM/";

    /**
     * Like the Spy, TreasureChest and Poster URLs, built straight from linkMarketingBase rather
     * than from the public marketingBase copy.
     */
    public static final            String myDiaryUrl = linkMarketingBase + "MarketingMaterial/Diary/GetMyDiary/";

    public static final  String baseConfigUrl = SERVER + baseInfoPath + "GetBaseConfig/";
    public static final  String updateConfigUrl = SERVER + baseInfoPath + "GetUpdateConfig/";
    /**
     * statToolsPath expands to platform/stat/tools/, and SERVER is prepended here.
     */
    public static final  String sendErrorAlertUrl = SERVER + statToolsPath + "SendErrorAlert/";

    /**
     * adPath already includes SERVER, so only the action name is appended.
     */
    public static final String newFaceAdListUrl = adPath + "GetNewFaceAdList/";

    /**
     * The four public-order URLs here depend on crmPublicOrderBase.
     */
    public static final String publicOrderListUrl = crmPublicOrderBase + "GetPublicOrderList/";
    public static final String fetchPublicOrderUrl = crmPublicOrderBase + "FetchPublicOrder/";
    public static final String dealerSaleProvinceUrl = crmPublicOrderBase + "GetDealerSaleProvince/";
    public static final String dealerSaleCityUrl = crmPublicOrderBase + "GetDealerSaleCity/";

    public static final String provinceInfoUrl = SERVER + baseInfoPath + "GetProvinceInfo/";
    public static final String cityInfoByProvinceUrl = SERVER + baseInfoPath + "GetCityInfoByProvinceID/";

    /**
     * Writes its opinterface path out in full rather than using a path field.
     */
    public static final String addAgreementUrl =  SERVER + platformPath + "opinterface/Agreement/Add/";

    public static final String appCustomerListUrl =  appCustomerBase + "GetCustomerList/";
    public static final String dasAccountFiltrateListUrl =  appCustomerBase + "GetDasAccountFiltrateList/";
    public static final String dealerSaleSerialUrl =  appCustomerBase + "GetDealerSaleSerial/";
    public static final String dealerSaleCarIdUrl =  appCustomerBase + "GetDealerSaleCarID/";
    public static final String orderSerialUrl =  appCustomerBase + "GetOrderSerial/";
    public static final String orderCarIdUrl =  appCustomerBase + "GetOrderCarID/";
    public static final String appCustomerInfoUrl =  appCustomerBase + "GetCustomerInfo/";
    public static final String appCustomerAdvisoryUrl =  appCustomerBase + "GetCustomerAdvisory/";
    public static final String appCustomerOperationUrl =  appCustomerBase + "GetCustomerOperation/";

    public static final String sendMessageUrl =  appCustomerBase + "SendMessage/";
    public static final String appCallTelUrl =  appCustomerBase + "CallTel/";
    /**
     * Reaches crm/Customer/ through emptyPathPrefix, not through crmCustomerBase and
     * emptyCrmPrefix. cardTemplateListUrl is a different GetTemplateList/ under crmCardBase.
     */
    public static final String templateListUrl =  apiServerBase + emptyPathPrefix + "crm/Customer/GetTemplateList/";
    public static final String mobileSmsListUrl =  appCustomerBase + "GetMobileSmsList/";

    public static final String setBuyPotentialUrl =  appCustomerBase + "SetBuyPotential/";

    public static final String dasAccountAllocationListUrl =  appCustomerBase + "GetDasAccountAllocationList/";
    public static final String setDasAccountIdUrl =  appCustomerBase + "SetDasAccountID/";
    public static final String updateAppCustomerInfoUrl =  appCustomerBase + "UpdateCustomerInfo/";
    /**
     * Shares templateListUrl's way of building its path, so the template read and update URLs stay
     * on the same folder.
     */
    public static final String updateTemplateInfoUrl =  apiServerBase + emptyPathPrefix + "crm/Customer/UpdateTemplateInfo/";
    /**
     * The UpdateCustomerInfo/ action exists under imCustomerBase here and under appCustomerBase on
     * the line above. They differ only in their base.
     */
    public static final String updateImCustomerInfoUrl =  imCustomerBase + "UpdateCustomerInfo/";

    public static final String updateHeadPicUrl = SERVER + baseInfoPath + "UpdateDasAccountHeadPic/";
    public static final String updateAccountNameUrl = SERVER + baseInfoPath + "UpdateDasAccountName/";
    public static final String updateAccountSexUrl = SERVER + baseInfoPath + "UpdateDasAccountSex/";

    /**
     * Built on adFacePath, which holds the same string as adPath.
     */
    public static final String faceAdListUrl =  adFacePath + "GetFaceAdList/";
    /**
     * Like bannerAdUrl, appends an npapi opinterface path straight to linkApiRoot.
     */
    public static final String userNoticeUrl = linkApiRoot + "npapi/opinterface/Notice/getUserNotice/";
    public static final String opNoticeListUrl =  noticePath + "GetNoticeList/";
    public static final String salesResultListUrl =  salesResultPath + "GetSalesResultList/";
    public static final String customSalesResultListUrl =  salesResultPath + "GetCustomSalesResultList/";
    // 获取销售结果（商机，销售线索，成交总结）
    public static final String salesResultInfoUrl = linkNpApiBase + "npapi/salesResult/getsalesResultInfo/";
    // 新增销售结果（商机，销售线索，成交总结）
    public static final String addSalesResultUrl = linkNpApiBase + "npapi/salesResult/addSalesResult/";
    /**
     * The delete and check sales-result URLs use salesResultPath on SERVER. The info and add URLs
     * above use linkNpApiBase.
     */
    public static final String deleteSalesResultUrl =  salesResultPath + "DelSalesResult/";
    public static final String checkSalesResultUrl =  salesResultPath + "CheckSalesResult/";

    //E币中心
    public static final String ecoinRecordListUrl = ecoinPath + "GetRecordList/";
    /**
     * All E-coin URLs share ecoinPath, so they stay on one host and folder.
     */
    public static final String ecoinNumUrl = ecoinPath + "GetECoinNum/";
    public static final String ecoinDailySummaryUrl = ecoinPath + "GetDailySummary/";
    public static final String ecoinDetailsUrl = ecoinPath + "GetEcoinDetails/";


    //crm

    //筛选条件项
    public static final String screeningConditionInfoUrl = crmCommonBase + "GetStaticScreeningConditionInfo/";

    /**
     * The crmCommonBase URLs are built on apiServerBase and emptyCrmPrefix, followed by
     * crm/Common/.
     */
    public static final String saleListByDealerUrl = crmCommonBase + "GetSaleListByDealerID/";
    public static final String intentionCarSerialListUrl = crmCommonBase + "GetIntentionCarSerialList/";
    public static final String intentionCarBasicListUrl = crmCommonBase + "GetIntentionCarBasicList/";
    public static final String backlogListUrl = crmCommonBase + "GetBacklogList/";


    /**
     * The first of many crmCardBase URLs. Each resolves to apiServerBase, emptyCrmPrefix,
     * crm/Card/ and one action name.
     */
    public static final String editCardInfoUrl = crmCardBase + "EditCardInfo/";
    public static final String crmCustomerListUrl = crmCustomerBase + "GetCustomerList/";
    public static final String customerLeadListUrl = crmCustomerBase + "GetCustomerLeadList/";
    public static final String recordingFileUrl = crmCustomerBase + "GetRecordingFileUrl/";
    public static final String crmDasAccountAllocationListUrl = crmCustomerBase + "GetDasAccountAllocationList/";
    public static final String crmSetDasAccountIdUrl = crmCustomerBase + "SetDasAccountID/";
    /**
     * wfwQrCodeBase is built on apiServerBase, so this URL does not depend on wfwBase.
     */
    public static final String confirmToShopQrUrl = wfwQrCodeBase + "GetConfirmToSHopQR/";

     /**
      * Its indentation differs from its neighbours, but the value is built the same way on
      * crmCardBase.
      */
     public static final String loginCardListUrl = crmCardBase + "GetLoginCardList/";
    public static final String cardListUrl = crmCardBase + "GetCardList/";
    public static final String cardDetailUrl = crmCardBase + "GetCardDetailNew/";
    public static final String cardDasAccountListUrl = crmCardBase + "GetCardDasAccountList/";
    public static final String transferCardUrl = crmCardBase + "TransferCard/";
    public static final String editCustomerNameUrl = crmCardBase + "EditCustomerName/";
    public static final String editCardPhoneUrl = crmCardBase + "EditCardPhoneAppVersion4/";
    public static final String editLoanTypeUrl = crmCardBase + "EditLoanType/";
    public static final String editReplacementTypeUrl = crmCardBase + "EditReplacementType/";
    public static final String editLicenseTypeUrl = crmCardBase + "EditLicenseType/";
    public static final String callCustomerPhoneUrl = crmCardBase + "CallCustomerPhone/";
    public static final String sendSmsUrl = crmCardBase + "SendSMS/";
    public static final String editPotentialLevelUrl = crmCardBase + "EditPotentialLevel/";
    public static final String editCarIdUrl = crmCardBase + "EditCarId/";
    public static final String editRemarkUrl = crmCardBase + "EditRemark/";
    public static final String cardActivateCountUrl = crmCardBase + "GetCardActivateCount/";
    public static final String scanToShopUrl = crmCardBase + "ScanToShop/";
    public static final String createCardUrl = crmCardBase + "CreateCard/";
    public static final String imCreateCardUrl = crmCardBase + "IMCreateCard/";
    public static final String mergeCardUrl = crmCardBase + "MergeCard/";
    public static final String cancelCreateCardUrl = crmCardBase + "CancelCreateCard/";
    public static final String cardCallCustomerPhoneUrl = crmCardBase + "CardCallCustomerPhone/";
    public static final String cardSendSmsUrl = crmCardBase + "CardSendSMS/";
    /**
     * A GetTemplateList/ under crmCardBase. templateListUrl is another under crm/Customer/.
     */
    public static final String cardTemplateListUrl = crmCardBase + "GetTemplateList/";
    /**
     * The IM clue and IM customer info URLs use crmImCustomerBase.
     */
    public static final String imClueMultiUrl = crmImCustomerBase + "GetIMClueMulti/";
    public static final String imClueSingleUrl = crmImCustomerBase + "GetIMClueSingle/";
    public static final String crmImCustomerInfoUrl = crmImCustomerBase + "GetCustomerInfo/";
    /**
     * An IM action that still uses crmCardBase rather than crmImCustomerBase, as does imSendSmsUrl
     * below.
     */
    public static final String imCallCustomerPhoneUrl = crmCardBase + "IMCallCustomerPhone/";
    public static final String imSendSmsUrl = crmCardBase + "IMSendSMS/";

    //发表动态
    public static final String publishFeedUrl = feedsBase + "Publish/";
    /**
     * Holds the same string as publishFeedUrl. Each is a separate field, so code using one name is
     * not affected by edits to the other.
     */
    public static final String feedPublishUrl = feedsBase + "Publish/";
    //上传图片
    public static final String feedUploadImageUrl = feedsBase + "UploadImage/";
    public static final String feedMySearchUrl = feedsBase + "MySearchNew/";
    public static final String feedDeleteUrl = feedsBase + "Delete/";
    /**
     * The only URL built on platv2MarketBase.
     */
    public static final String hotRecommendListUrl = platv2MarketBase + "GetHotRecommendListV2/";
    public static final String homePageMinDataUrl = platv2PersonalBase + "GetHomePageMinDataInfo/";
    public static final String homePageDataUrl = platv2PersonalBase + "GetHomePageDataInfo/";
    public static final String marketingDataRankingUrl = platv2PersonalBase + "GetMarketingDataDetailsRanking/";
    /**
     * Built on adXyBase, which spells platform/ literally.
     */
    public static final String addXyAccessLogUrl = adXyBase + "AddXyAccessLogNew/";
    //线下获客名片
    public static final String commitBusinessCardUserInfoUrl = businessCardBase + "CommitUserInfo/";
    /**
     * The only URL built on duibaBase.
     */
    public static final String duibaAutoLoginUrl = duibaBase + "AutoLogin/";
    public static final String updateSignatureUrl = platv2PersonalBase + "UpdateDasAccountSignature/";
    public static final String authorityControlUrl = SERVER + baseInfoPath + "GetAuthoritycontrol/";
    public static final String editCardCustomerStatusUrl = crmCardBase + "EditCardCustomerStatus/";

    /**
     * Both poster URLs here are built straight from linkMarketingBase. posterBase, declared later,
     * builds the same MarketingMaterial/Poster/ folder from marketingBase.
     */
    public static final String posterCategoriesUrl = linkMarketingBase + "MarketingMaterial/Poster/GetPosterCategories/"; //海报分类
    public static final String posterListUrl = linkMarketingBase + "MarketingMaterial/Poster/GetPosterList/";  //海报分类详情
    /**
     * The video clip URLs append videoClips/Video/ and an action to txApiBase.
     */
    public static final String videoClipsByPageUrl = txApiBase + "videoClips/Video/GetVideoClipsByPage/";
    public static final String videoCsListInfoUrl = txApiBase + "videoClips/Video/GetCsListInfo/";
    public static final String deleteVideoClipsUrl = txApiBase + "videoClips/Video/DeleteVideoClipsBySaleId/";
    public static final String updateVideoCurrentUrl = txApiBase + "videoClips/Video/UpdateVideoCurrent/";
    public static final String updateVideoPrivateUrl = txApiBase + "videoClips/Video/UpdateVideoPrivate/";
    public static final String upVoteVideoUrl = txApiBase + "videoClips/Video/UpVoteVideo/";
    /**
     * Both AI status URLs depend on partnerAiChatBase, which already contains SERVER.
     */
    public static final String updateAiStatusUrl = partnerAiChatBase + "UpdateAiStatus/";
    public static final String searchAiStatusUrl = partnerAiChatBase + "SearchAiStatus/";
    /**
     * Writes EvaluateSign/sign/ out in full and does not use evaluateSignPath, so the two sign
     * URLs are built separately.
     */
    public static final String signDataUrl = SERVER + platformPath + "EvaluateSign/sign/GetSignData/";
    // 定价插件
    public static final String crmPriceBase= apiServerBase + emptyCrmPrefix + "crm/Price/";
    /**
     * The price URLs append to crmPriceBase, which is public and built on apiServerBase and
     * emptyCrmPrefix with crm/Price/.
     */
    public static final String priceSingleUrl= crmPriceBase + "GetPriceSingle/";
    public static final String savePriceUrl= crmPriceBase + "SavePrice/";
    public static final String customerPriceConfigInfoUrl= crmPriceBase + "GetCustomerPriceConfigInfo/";
    public static final String updateCustomerPriceConfigUrl= crmPriceBase + "UpdateCustomerPriceConfig/";

    // 上牌利息和保险信息
    public static final String vendorFinantialProductListUrl= platApiV2Base + emptyPathPrefix + "cyt/VendorFinantial/GetVendorFinantialProductList/";
    /**
     * Like the VendorFinantial URL above, puts emptyPathPrefix between platApiV2Base and cyt/.
     */
    public static final String vendorPricedCarSerialListUrl= platApiV2Base + emptyPathPrefix + "cyt/VendorPrice/GetVendorPricedCarSerialList/";
    public static final String vendorPricedCarListUrl= platApiV2Base + emptyPathPrefix + "cyt/VendorPrice/GetVendorPricedCarList/";
    /**
     * A price-related URL that still sits on crmCardBase, not crmPriceBase.
     */
    public static final String priceHistoryListUrl= crmCardBase + "GetPriceHistoryList/";

    //音乐素材
    public static final String musicListUrl = SERVER + "Platform/PartnerMusic/Music/GetMusicList/";
    /**
     * The music URLs append Platform/PartnerMusic/ to SERVER with a capital P and do not use
     * platformPath.
     */
    public static final String musicDetailUrl = SERVER + "Platform/PartnerMusic/Music/GetMusicDetail/";
    public static final String musicUseLogUrl = SERVER + "Platform/PartnerMusic/Music/MusicUseLog/";
    /**
     * The quick-reply group and item URLs all use SERVER and baseInfoPath.
     */
    public static final String quickReplyGroupListUrl = SERVER + baseInfoPath + "GetQuickReplyGroupList/";
    public static final String deleteQuickReplyGroupUrl = SERVER + baseInfoPath + "DeleteQuickReplyGroup/";
    public static final String insertQuickReplyGroupUrl = SERVER + baseInfoPath + "InsertQuickReplyGroup/";

    public static final String quickReplyListUrl = SERVER + baseInfoPath + "GetQuickReplyList/";
    public static final String insertQuickReplyUrl = SERVER  + baseInfoPath + "InsertQuickReply/";
    public static final String updateQuickReplyUrl = SERVER  + baseInfoPath + "UpdateQuickReply/";
    public static final String deleteQuickReplyUrl = SERVER + baseInfoPath + "DeleteQuickReply/";
    /**
     * The only URL built on sqApiBase.
     */
    public static final String postPublishUrl  = sqApiBase + "napi/Post/Publish/";

    /**
     * The Notice/ URLs append to communityBase. myMessageListUrl on the next lines uses the napi/
     * path on sqApiNapiBase instead.
     */
    public static final String commentMessageListUrl = communityBase + "Notice/UserNoticeCommentMessageAllList/";
    public static final String likeMessageListUrl = communityBase + "Notice/GetNoticeLikeMessageAllList/";
    public static final String fansMessageListUrl = communityBase + "Notice/GetNoticeFansMessageAllList/";
    /**
     * Built on sqApiNapiBase with a lowercase napi/notice/ path.
     */
    public static final String myMessageListUrl = sqApiNapiBase + "napi/notice/getMyMessageList/";

    public static final String noticeMessageAllListUrl = communityBase + "Notice/NoticeMessageAllList/";
    public static final String messageTypeGatherUrl = communityBase + "Notice/MessageTypeGather/";
    //动态详情
    public static final String postDetailUrl = communityBase + "Post/GetPostDetailById/";
    //删除帖子
    public static final String deletePostUrl = communityBase + "Post/DeletePostById/";
    /**
     * The comment list comes from sqApiNapiBase. The like, delete, add and detail comment URLs use
     * communityBase.
     */
    public static final String commentListUrl = sqApiNapiBase + "napi/postDetail/commentList/";
    //点赞
    public static final String commentLikeUrl = communityBase + "Comment/CommentLike/";
    //删除评论
    public static final String commentDeleteUrl = communityBase + "Comment/CommentDelete/";
    /**
     * Built on communityBase, which expands to sqApiCommunityBase followed by
     * Community/Comment/CommentAdd/.
     */
    public static final String commentAddUrl = communityBase + "Comment/CommentAdd/";

    /**
     * The reply and detail URLs all append to communityBase.
     */
    public static final String commentDetailUrl = communityBase + "Comment/CommentDetail/";
    public static final String replyListUrl = communityBase + "Reply/ReplyList/";
    public static final String replyLikeUrl = communityBase + "Reply/ReplyLike/";
    public static final String replyDeleteUrl = communityBase + "Reply/ReplyDelete/";
    public static final String replyAddUrl = communityBase + "Reply/ReplyAdd/";
    public static final String postLikeUserListUrl = communityBase + "Post/GetPostLikeUserList/";
    public static final String informTypeListUrl = communityBase + "Inform/GetInformTypeList/";
    public static final String informPostUrl = communityBase + "Inform/InformPostReportedInfo/";

    /**
     * The home, topic, personal, favorite, find, focus and hot post lists all sit under
     * communityBase with Post/.
     */
    public static final String homePostListUrl = communityBase + "Post/GetHomePostList/";

    //话题动态列表
    public static final String topicPostListUrl = communityBase + "Post/GetSpecificTopicPostList/";
    //话题列表
    public static final String topicListShowAllUrl = communityBase + "Topic/TopicListIsShowAll/";
    //banner图
    public static final String bannerImgListUrl = communityBase + "Banner/GetBannerImgList/";
    //发表动态，上传图片
    public static final String postUploadImageUrl = communityBase + "PostMediaInfo/UploadImage/";
    //话题列表
    public static final String topicListUrl = communityBase + "Topic/TopicList/";
    //个人首页
    //关注列表
    public static final String followingListUrl = communityBase + "User/UserByFansRelationshipList/";
    //粉丝列表
    public static final String fansListUrl = communityBase + "User/UserFansRelationshipList/";
    //个人首页信息详情
    public static final String userHomeInfoUrl = communityBase + "User/GetUserHomeInfo/";
    //个人常用与收藏
    public static final String personalPostListUrl = communityBase + "Post/GetPersonalPostList/";
    //收藏列表
    public static final String favoritePostListUrl = communityBase + "Post/GetFavoritePostList/";
    //关注，取消关注
    public static final String addFansRelationshipUrl = communityBase + "User/AddUserFansRelationship/";
    //动态点赞
    public static final String likePostUrl = communityBase + "Post/LikePost/";
    //查询话题详情
    public static final String tagDetailUrl = communityBase + "Topic/TagDetail/";
    //我的红包
    public static final String redEnvelopeUrl = redEnvelopeBase + "GetRedEnvelope/";
    //领取红包
    public static final String fetchRedEnvelopeUrl = redEnvelopeBase + "FetchRedEnvelope/";
    /**
     * The only URL built on festivalAdBase.
     */
    public static final String festivalAdListUrl = festivalAdBase + "GetFestivalAdList/";
    /**
     * Holds the same string as homePageMinDataUrl. The two are separate fields.
     */
    public static final String homePageMinDataInfoUrl = platv2PersonalBase + "GetHomePageMinDataInfo/";
    //新数据中心-首页数据
    public static final String dataCenterHomeUrl = dataCenterBase + "gethomedata/";
    /**
     * Writes plat/BaseInfo/ out in full after SERVER and platformPath instead of using
     * baseInfoPath, so it would not follow a change to baseInfoPath.
     */
    public static final String myTreasureChestUrl = SERVER + platformPath + "plat/BaseInfo/GetMyTreasurChest/";
    //百宝箱 自动触达
    public static final String treasureChestAutoListUrl = SERVER + platformPath  + "plat/BaseInfo/GetMyTreasurChestAutoList/";
    //新数据中心
    public static final String salesReportUrl = dataCenterBase + "salesreport/";
    /**
     * The data-center URLs append lowercase action names to dataCenterBase.
     */
    public static final String collectorDataUrl = dataCenterBase + "getcollectordata/";
    //获取集客量 线索量 展示量
    public static final String dealerOperationUrl = dataCenterBase + "getdealeroperation/";
    //个人用户销售报告
    public static final String personSalesDataUrl = dataCenterBase + "personsalesdata/";
    //获取客服个人活动数据
    public static final String personActivityDataUrl = dataCenterBase + "personactivitydata/";
    /**
     * Also on dataCenterBase, with a lowercase path. It is a different request from
     * dealerBrandListUrl on newsPath.
     */
    public static final String dataCenterDealerBrandListUrl = dataCenterBase + "getdealerbrandList/";
    //获取曝光排行
    public static final String rankExposureUrl = dataCenterBase + "getrankexposure/";
    //获取活动参与排行
    public static final String rankActivityUrl = dataCenterBase + "getrankactivity/";

    //crm
    //回访记录
    public static final String cardFollowDetailUrl = crmCardBase + "GetCardFollowDetail/";
    //编辑跟进信息
    public static final String editCardFollowInfoUrl = crmCardBase + "EditCardFollowInfo/";
    /**
     * Another crmCardBase URL, resolving to crm/Card/GetCardOrderList/.
     */
    public static final String cardOrderListUrl = crmCardBase + "GetCardOrderList/";
    //批量打标签
    public static final String cardTagDetailUrl = crmCardBase + "GetCardTagDetail/";
    /**
     * The remark-tag and remark URLs share crmCardBase with the card tag detail above.
     */
    public static final String saveRemarkTagUrl = crmCardBase + "SaveRemarkTag/";
    public static final String deleteCardRemarkTagsUrl = crmCardBase + "DeleteCardRemarkTags/";
    public static final String saveRemarkUrl = crmCardBase + "SaveRemark/";
    public static final String cardTimelineUrl = crmCardBase + "GetCardTimeline/";
    //客户记录
    public static final String userDynamicListUrl = userDynamicBase + "GetUserDynamicList/";
    //通讯录
    public static final String contactsUrl = communityBase + "User/GetContacts/";
    /**
     * The contacts URLs use communityBase with User/.
     */
    public static final String newContactsUrl = communityBase + "User/GetNewContacts/";
    public static final String favoritePostUrl = communityBase + "Post/FavoritePost/";
    public static final String findPostListUrl = communityBase + "Post/GetFindPostList/";
    public static final String focusPostListUrl = communityBase + "Post/GetFocusPostList/";
    public static final String hotPostListUrl = communityBase + "Post/GetHotPostList/";
    //配置跟进短信
    public static final String allocationSmsConfigUrl = apiServerBase + emptyPathPrefix + "crm/AllocationConfig/GetAllocationSMSConfig/";
    /**
     * Like the read URL above it, built on apiServerBase and emptyPathPrefix with
     * crm/AllocationConfig/.
     */
    public static final String saveAllocationSmsConfigUrl = apiServerBase + emptyPathPrefix + "crm/AllocationConfig/SaveAllocationSMSConfig/";
    //kpi运营
    public static final String userStatusInfoUrl = springCloudDataBase + drivePath +"userStatus/getInfo/";
    //立即刷新
    public static final String refreshCardInfoUrl = crmCardBase + "GetRefreshCardInfo/";
    //分享动态
    public static final String postShareUrl = sqApiNapiBase + "napi/Post/Share/";
    //更新百宝箱配置
    public static final String saveTreasureChestUrl = SERVER  + platformPath +"plat/BaseInfo/SaveMyTreasurChest/";
    //意见反馈-含图片
    public static final String feedbackWithImageUrl = SERVER  + platformPath +"plat/BaseInfo/SetFeedbackIncludeImage/";

    //我可能认识的人
    public static final String acquaintancesUrl = communityBase + "User/GetAcquaintances/";
    //添加好友搜索
    public static final String findUsersUrl = communityBase + "User/FindUsers/";
    //搜索动态
    public static final String findPostByKeywordUrl = communityBase + "Post/FindPostByKeyword/";
    //切换卡状态
    public static final String editValidUrl = crmCardBase + "EditValid/";

    //获取百宝箱信息
    public static final String treasureChestInfoUrl = linkApiRoot + "npapi/plat/BaseInfo/GetMyTreasurChestV0406/";
    //百宝箱内容提醒
    public static final String arouseInfoUrl =  SERVER + platformPath + "plat/BaseInfo/GetArouseInfoV0406/";
    //自动触达数据配置
    public static final String partnerDataTemplateUrl =  linkApiRoot + "npapi/plat/BaseInfo/PartnerDataTemplateV0406/";
    //获取情报内容
    public static final String intelligenceInfoUrl =  SERVER + platformPath + "OPInterface/ad/GetIntelligenceInfoV0406/";
    //消息免打扰
    public static final String messageNoInterruptionUrl =  PATH_NOTICE + "MessageNoInterruption/";
    //个人首页
    public static final String homePageListUrl =  platv2PersonalBase + "GetHomePageList0407/";
    /**
     * Final but not a compile-time constant, because platApiV2Base is not final. Its value is set
     * when ApiUrls initializes, and the three magazine URLs below are built from it.
     */
    public static final String magazineBase = platApiV2Base + emptyPathPrefix + "periodical/Magazine/";
    //杂志
    public static final String lastMagazineUrl = magazineBase + "GetLastMagazine/";
    /**
     * Expands to magazineBase followed by GetMagazineCategory/.
     */
    public static final String magazineCategoryUrl = magazineBase + "GetMagazineCategory/";
    public static final String magazineListUrl= magazineBase + "GetMagazineList/";
    //灰度
    public static final String grayUrl= linkApiRoot + "npapi/gray/getGray/";

    //海报模板
    public static final String marketingBase = linkMarketingBase;
    /**
     * Built from marketingBase, which copied linkMarketingBase when the class initialized. The
     * new/hot, sugar-bean and search poster URLs depend on it.
     */
    public static final String posterBase = marketingBase + "MarketingMaterial/Poster/";
    public static final String newAndHotPosterUrl = posterBase + "GetNewAndHotPoster/";

    /**
     * The poster search URLs append to posterBase.
     */
    public static final String posterSugarBeanUrl = posterBase + "GetPosterSugarBean/";
    public static final String searchLabelUrl = posterBase + "SearchLabel/";
    public static final String searchPosterUrl = posterBase + "SearchPoster/";

    /**
     * Both dasAcount brand URLs append lowercase napi paths to sqApiNapiBase.
     */
    public static final String dasAccountBrandUrl= sqApiNapiBase + "napi/dasAcount/getBrand/";
    public static final String saveDasAccountBrandUrl= sqApiNapiBase + "napi/dasAcount/saveBrand/";

    /**
     * Another crmCardBase action, built the same way as editCardFollowInfoUrl.
     */
    public static final String editQuickCardFollowInfoUrl = crmCardBase + "EditQuickCardFollowInfo/";
    //设置/解除交易成功
    public static final String editCustomerStatusUrl = crmCardBase + "EditCustomerStatus/";


    //帖子置顶与取消
    public static final String postSetTopUrl = sqApiNapiBase + "napi/postDetail/setTop/";
    //加精华，取消加精华
    public static final String postRecommendUrl = sqApiNapiBase + "napi/postDetail/recommend/";
    //论坛发帖次数
    public static final String publishTipsUrl = sqApiNapiBase + "napi/postDetail/publishTips/";
    //版主权限查询
    public static final String postOperationUrl = sqApiNapiBase + "napi/postDetail/getOperation/";
    //版主查询话题列表
    public static final String moderatorTopicPostListUrl = sqApiNapiBase + "napi/topicDetail/topicPostList/";

    /**
     * The PayOrder URLs join apiServerBase, emptyCrmPrefix and PayOrder/Order/, with no crm/
     * segment.
     */
    public static final String dealerBillAuditUrl =  apiServerBase + emptyCrmPrefix + "PayOrder/Order/DealerBillAudit/";
    public static final String orderBillDetailUrl =  apiServerBase + emptyCrmPrefix + "PayOrder/Order/GetOrderBillDetail/";
    public static final String orderListUrl =  apiServerBase + emptyCrmPrefix + "PayOrder/Order/GetOrderList/";
    public static final String waitDealerAuditOrderListUrl =  apiServerBase + emptyCrmPrefix + "PayOrder/Order/GetWaitDealerAuditOrderList/";

    /**
     * Joins springCloudDataBase, drivePath and trialDrive/.
     */
    public static final String driveDetailUrl = springCloudDataBase + drivePath + "trialDrive/getDriveDeatilUrl/";
    /**
     * Both lesson URLs depend on collegeBase, which depends on xueBase.
     */
    public static final String lessonSelectListUrl = collegeBase +  "lessonSelectlist/";
    public static final String lessonListUrl = collegeBase +  "lessonList/";
    /**
     * The first of the usedCarApiBase plus mobileAppPath URLs. Each continues with api/v1/ and
     * then a folder such as usedcar/, config/, show/, refresh/ or top/.
     */
    public static final String initSaveCarSourceInfoUrl = usedCarApiBase + mobileAppPath +"api/v1/usedcar/init-save-carsource-info/";
    //获取商家信息
    public static final String startInfoV2Url = usedCarApiBase + mobileAppPath +"api/v1/usedcar/get-start-info-v2/";
    //判断定价资源可用
    public static final String startInfoV3Url = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-start-info-v3/";
    //查询车源信息
    public static final String editCarInfoUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/edit-car-info/";
    //识别VIN
    public static final String autoKnowVinUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/auto-know-vin/";
    /**
     * Goes to usedCarApiBase. uploadImageUrl, with the same final segment, goes to
     * toolsUploadBase.
     */
    public static final String uploadCarImgUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/upload-car-img/";
    public static final String saveCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/save-car-v4/";
    public static final String configEntriesUrl = usedCarApiBase + mobileAppPath + "api/v1/config/entries/";
    public static final String indexCarListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/index-car-list/";
    public static final String filterConfUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/filter-conf-v3/";
    public static final String carListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/car-list-v4/";
    public static final String singleRefreshInfoUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/single-refresh-info/";
    public static final String usedCarDasAccountListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-dasAccount-list/";
    public static final String saleCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/sale-car/";
    public static final String bookCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/book-car/";
    public static final String offshelfCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/offshelf-car/";
    public static final String deleteCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/delete-car/";
    /**
     * Sits under api/v1/show/, like showCarSourceInitUrl further down, not under api/v1/usedcar/.
     */
    public static final String setShowUrl = usedCarApiBase + mobileAppPath + "api/v1/show/set-show-v2/";
    public static final String refuseReasonUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-refuse-reason/";
    public static final String cancelBookCarUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/cancel-book-car/";
    public static final String againApplyUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/again-apply/";
    /**
     * Same usedCarApiBase and mobileAppPath chain as the sale, book, off-shelf and delete URLs
     * above.
     */
    public static final String assignFollowerUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/assignmement-follower/";
    //立即刷新
    public static final String initRefreshNowUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/init-refresh-now-v2/";
    //批量立即刷新
    public static final String batchRefreshNowUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/batch-set-refresh-now-v2/";
    /**
     * 二手车
     */
    public static final String searchParametersInitUrl = usedCarCrmBase + "searchParametersInit/";
    /**
     * The used-car CRM URLs depend on usedCarCrmBase, which is built on springCloudBase.
     */
    public static final String currentShopUsersUrl = usedCarCrmBase + "getCurrentShopUsers/";
    public static final String followOrderUrl = usedCarCrmBase + "followOrder/";
    /**
     * 二手车
     */
    //车源详情
    public static final String carDetailUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/detail-v2/";
    //车源品牌列表<数据字典>
    public static final String brandListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-brand-list/";
    //车源车系列表<数据字典>
    public static final String serialListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-serial-list/";
    //车源车型列表<数据字典>
    public static final String styleListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-style-list/";
    //商家所在省列表<数据字典>
    public static final String provinceListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-province-list/";
    //商家所在市列表<数据字典>
    public static final String cityListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-city-list/";
    //修改车源状态步骤记录
    public static final String stateRecordsUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/state-records/";
    //查询商家车源推广信息
    public static final String carSourcePromoteInfoUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/get-carsource-promote-info/";
    //查询车源是否是在售车源
    public static final String carSourceIdUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/carsourceid/";

    //刷新待发
    public static final String refreshWaitPriceUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/get-refresh-wait-price-v2/";
    /**
     * The refresh-wait URLs use api/v1/refresh/.
     */
    public static final String batchRefreshWaitUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/batch-set-refresh-wait-v2/";
    //立即置顶
    public static final String topNowPriceUrl = usedCarApiBase + mobileAppPath + "api/v1/top/get-top-now-price-v2/";
    /**
     * The top URLs use api/v1/top/.
     */
    public static final String batchCarTopUrl = usedCarApiBase + mobileAppPath + "api/v1/top/batch-car-top-v2/";
    // 置顶待发
    public static final String initCarTopUrl = usedCarApiBase + mobileAppPath + "api/v1/top/init-car-top-v2/";
    //撤销置顶
    public static final String cancelCarTopUrl = usedCarApiBase + mobileAppPath + "api/v1/top/cancel-car-top/";
    //移入刷新待发初始化<数据字典>
    public static final String initRefreshWaitUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/init-refresh-wait-v2/";
    //取消刷新待发
    public static final String cancelRefreshWaitUrl = usedCarApiBase + mobileAppPath + "api/v1/refresh/cancel-refresh-wait/";
    //商家提交申诉信息
    public static final String addCarSourceAppealUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/add-carsource-appeal-v2/";

    //用户申请数量查询
    public static final String userApplyCountUrl = platApiBase + "plat-api/app/apply/getUserApplyCount/";
    //商家app车源筛选：城市列表查询加认证状态
    public static final String shopManageUrl = platApiBase + "plat-api/app/dealer/getShopManage/";

     /**
      * Each V2 dictionary URL differs from its earlier counterpart only by the -v2 suffix. Both
      * sets stay on usedCarApiBase and mobileAppPath.
      */
     public static final String brandListV2Url= usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-brand-list-v2/";
    public static final String cityListV2Url= usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-city-list-v2/";
    public static final String serialListV2Url= usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-serial-list-v2/";
    public static final String styleListV2Url= usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-style-list-v2/";

    //资讯新闻
    public static final String newsTypeListUrl= linkNewsApiBase + "api/GetTypeList/";
    /**
     * Expands to linkNewsApiBase followed by api/GetNewsList/.
     */
    public static final String newsListUrl= linkNewsApiBase + "api/GetNewsList/";

    //根据上牌时间计算
    public static final String dateCalculationUrl= usedCarApiBase + mobileAppPath + "api/v1/usedcar/getDateCalculationByLicensePlateDate/";
    /**
     * The camelCase actions here share the usedCarApiBase and mobileAppPath chain.
     */
    public static final String autoConfigByCarIdUrl= usedCarApiBase + mobileAppPath + "api/v1/usedcar/autoConfigByCarId/";
    public static final String startCarPriceUrl= usedCarApiBase + mobileAppPath + "api/v1/usedcar/getCarSourceStartCarPrice/";
    //上传图片
    public static final String uploadImageUrl= toolsUploadBase + "image/upload-car-img/";
    //草稿车源保存
    public static final String draftCarSourceUrl= usedCarApiBase + mobileAppPath + "api/v1/usedcar/draftCarSource/";
    //查询敏感字
    public static final String sensitiveWordsUrl= usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-sensitive-words/";

    //获取实名认证页初始化（获取是否实名认证）
    public static final String certifyInitUrl = linkBase + "liveapi/live/useridentity/certify/init/";
    /**
     * Both certify URLs use linkBase and liveapi/live/useridentity/. certifyInitUrl adds init/.
     */
    public static final String certifyUrl = linkBase + "liveapi/live/useridentity/certify/";
    //获取用户信息接口（实名认证、信息收藏）
    public static final String applyUserInfoInitUrl = linkBase + "liveapi/live/apply/userinfo/init/";
    //获取权限，当前时间（校准时间）
    public static final String accurateTimeUrl = linkBase + "liveapi/live/accuratetime/";
    //直播提交接口
    public static final String liveSubmitUrl = linkBase + "liveapi/live/Submit/";
    //直播信息更新接口（取消提交时更新）
    public static final String liveUpdateUrl = linkBase + "liveapi/live/update/";
    //获取车系列表
    public static final String liveCsInfoUrl = linkBase + "liveapi/live/csInfo/";
    //我的直播--草稿箱列表
    public static final String myLiveDraftListUrl = linkBase + "liveapi/mylive/list/init/";
    //我的直播-直播中，直播回顾，直播预约列表接口
    public static final String myLiveListUrl = linkBase + "liveapi/mylive/listv415/";
    //直播详情页
    public static final String liveDetailUrl = linkBase + "liveapi/live/detail/";
    //删除直播接口(取消直播间前调用)
    public static final String liveDeleteUrl = linkBase + "liveapi/live/delete/";
    //初始化评论接口
    public static final String liveCommentsUrl = linkBase + "liveapi/live/comments/";
    //开启直播
    public static final String liveOpenUrl = linkBase + "liveapi/live/open/";
    //关闭直播
    public static final String liveEndUrl = linkBase + "liveapi/live/end/";
    //权限验证
    public static final String livePermissionVerifyUrl = linkBase + "liveapi/live/permissions/verify/";

    /**
     * Ends in the same cyt/Activity/IsJoinActivity/ path as activityIsJoinUrl, but through
     * platApiV2Base instead of platApiCytBase.
     */
    public static final String isJoinActivityUrl = platApiV2Base + "cyt/Activity/IsJoinActivity/";
    //静态信息接口
    public static final String staticScreenUrl = usedCarAppCustomerBase +  "basic/static/screen/";


    /**
     * 二手车客户数据接口开始
     */
    //登录账号
    public static final String usedCarDasAccountUrl = usedCarAppCustomerBase +  "basic/dasaccount/";
    //初始化获取列表客户
    public static final String usedCarCustomerListUrl = usedCarAppCustomerBase +  "customer/list/";
    //刷新列表客户
    public static final String usedCarCustomerSingleUrl = usedCarAppCustomerBase +  "customer/list/single/";

    /**
     * The used-car customer URLs append customer/ and an action to usedCarAppCustomerBase.
     */
    public static final String customerCallUrl = usedCarAppCustomerBase +  "customer/customerCall/";

    public static final String customerMsgUrl = usedCarAppCustomerBase +  "customer/customerMsg/";

    //获取快速回访配置选项
    public static final String quickFollowUrl = usedCarAppCustomerBase +  "customer/quickFollow/";

    //保存快速回访配置选项
    public static final String saveQuickFollowUrl = usedCarAppCustomerBase +  "customer/quickFollow/save/";

    //编辑客户状态
    public static final String usedCarEditCustomerStatusUrl = usedCarAppCustomerBase +  "customer/editCustomerStatus/";
    /**
     * A separate request from backlogListUrl, which is built on crmCommonBase.
     */
    public static final String usedCarBacklogListUrl = usedCarAppCustomerBase +  "customer/backlogList/";

    /**
     * Like the other used-car customer URLs, built on usedCarAppCustomerBase with customer/.
     */
    public static final String editBacklogUrl = usedCarAppCustomerBase +  "customer/editBacklog/";
    public static final String allocationUsersUrl = usedCarAppCustomerBase +  "customer/getAllocationUsers/";
    public static final String transferCustomerUrl = usedCarAppCustomerBase +  "customer/transferCustomer/";
    public static final String customerDetailsUrl = usedCarAppCustomerBase +  "customer/getCustomerDetails/";
    public static final String usedCarEditCustomerNameUrl = usedCarAppCustomerBase +  "customer/editCustomerName/";
    public static final String usedCarEditPotentialLevelUrl = usedCarAppCustomerBase +  "customer/editPotentialLevel/";
    public static final String editSerialUrl = usedCarAppCustomerBase +  "customer/editSerial/";
    public static final String usedCarEditRemarkUrl = usedCarAppCustomerBase +  "customer/editRemark/";
    /**
     * Differs from cardTimelineUrl only in its base: usedCarAppCustomerBase instead of
     * crmCardBase.
     */
    public static final String usedCarTimelineUrl = usedCarAppCustomerBase +  "customer/getTimeline/";
    /**
     * 二手车客户数据接口结束
     */

    /**
     * 客户标签交互开始
     */
    //获取标签分类
    public static final String tagListUrl = usedCarAppCustomerBase +  "tag/list/";
    //保存标签
    public static final String tagSaveUrl = usedCarAppCustomerBase +  "tag/save/";
    /**
     * 客户标签交互结束
     */
    /**
     * 营销活动-海报活动
     */
    public static final String activityListByDealerUrl = activityCytBase +  "GetActivityListByDealerId/";
    //用户是否参与该活动
    public static final String activityIsJoinUrl = activityCytBase +  "IsJoinActivity/";
    /**
     * 营销活动相关结束
     */
    public static final String draftCarUrl = usedCarApiBase + mobileAppPath +"api/v1/usedcar/draft-car/";
    //推广视频
    public static final String dealerVideoClipsUrl = txApiBase + "videoClips/Video/GetDealerVideoClipsByPage/";
   //扫码上传图片
    public static final String saveQrUploadImagesUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/save-qr-upload-images/";
    //验证二维码是否失效
    public static final String validateQrCodeUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/validate-qrcode/";
    //上传推广视频
    public static final String upDealerShowUrl = txApiBase + "videoClips/Video/UpDealerShow/";
    //推广视频分类
    public static final String videoCategoriesUrl = txApiBase + "videoClips/Video/GetVideoCategories/";

    //app二维码查询商户订单
    public static final String getPayOrderNoUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-pay-order-no/";
    //保存二维码图片数据
    public static final String setPayOrderNoUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/set-pay-order-no/";
    /**
     * Uses api/v1/show/, like setShowUrl.
     */
    public static final String showCarSourceInitUrl = usedCarApiBase + mobileAppPath + "api/v1/show/show-carsource-init/";
    //申诉页初始化
    public static final String initCarSourceAppealUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/init-carsource-appeal/";
    //删除视频
    public static final String deleteDealerShowVideoUrl = txApiBase + "videoClips/video/deletevideoclipsfordealershow/";

    /**
     * 鸿鹄系列接口
     */
    //鸿鹄动态的一级发布接口
    public static final String recordingPublishUrl = tApiBase + "txsalecardapi/recording/publish/";
    //鸿鹄动态的二级发布接口-获取文件链接
    public static final String recordingTextUrl = tApiBase + "txsalecardapi/recording/text/";
    //获取动态列表
    public static final String myFeedListUrl = tApiBase + "feedbusapi/feed/myfeedlist";
    //删除动态(一级)接口
    public static final String deleteFeedUrl = tApiBase + "feedbusapi/feed/deletefeed";
    //直接发布动态(一级)接口
    public static final String feedBusPublishUrl = tApiBase + "feedbusapi/feed/publish";

    //更新视频是否公开接口
    public static final String updateVideoActivityUrl = txApiBase+"videoClips/video/updateactivity/";

    /**
     * Built on tApiBase with no trailing slash.
     */
    public static final String vrCarListUrl = tApiBase + "vrcarapi/vrcar/getvrcarlist";
    /**
     * Built on linkBase with liveapi/live/, like the other live URLs.
     */
    public static final String liveActivityUrl = linkBase + "liveapi/live/getactivity/";

    //举报中心原因接口
    public static final String complaintReasonListUrl = imComplaintBase + "Complaint/GetReasonList";
    //增加一条举报记录
    public static final String addComplaintUrl = imComplaintBase + "Complaint/AddComplaint";
    //活动列表接口
    public static final String activityListByTypeUrl = activityCytBase +  "GetActivityListByActivityType/";
    //鸿鹄一级接口获取集合
    public static final String feedCommentListUrl = tApiBase + "feedbusapi/comment/list";
    //动态一级评论提交
    public static final String feedCommentSubmitUrl = tApiBase + "feedbusapi/comment/submit";
    /**
     * Has no trailing slash, like the other feedbusapi/feed/ URLs.
     */
    public static final String feedDetailUrl = tApiBase + "feedbusapi/feed/feeddetial";
    //动态一级评论详情
    public static final String feedCommentDetailUrl = tApiBase + "feedbusapi/comment/detail";
    //动态一级评论，二级评论及以下评论
    public static final String feedCommentReplyListUrl = tApiBase + "feedbusapi/comment/replylist";
    //获取签名
    public static final String videoSignUrl = tApiBase + "shortvideoapi/video/signcompat";
    /**
     * Another feedbusapi/comment/ URL on tApiBase without a trailing slash.
     */
    public static final String feedCommentNewsListUrl = tApiBase + "feedbusapi/comment/newslist";
    /**
     * 独家爆料
     */
    public static final String commentTemplateListUrl = tApiBase + "feedbusapi/feed/comment/template/list";
    /**
     * The comment template URLs share feedbusapi/feed/comment/template/ on tApiBase.
     */
    public static final String commentTemplateSubmitUrl = tApiBase + "feedbusapi/feed/comment/template/submit";
    public static final String commentTemplateDeleteUrl = tApiBase + "feedbusapi/feed/comment/template/delete";
    public static final String feedCommentDeleteUrl = tApiBase + "feedbusapi/comment/delete";
    /**
     * 独家爆料结束
     */
    public static final String feedTempListUrl = tApiBase + "feedbusapi/feed/tempList/";


    //下面是鸿鹄短视频搜索接口
    public static final String videoLabelListUrl = tApiBase + "shortvideoapi/video/labellist";
    /**
     * Ends with a trailing slash, unlike the other shortvideoapi URLs nearby.
     */
    public static final String recVideoListUrl = tApiBase + "shortvideoapi/video/recvideolist/";
    public static final String shortVideoDetailUrl = tApiBase + "shortvideoapi/video/detail";
    //鸿鹄标签简报搜索接口
    public static final String feedTempLabelListUrl = tApiBase + "feedbusapi/feed/tempLabelList/";
    //鸿鹄短视频模板接口
    public static final String videoTemplateListUrl = tApiBase + "shortvideoapi/video/template/list";
    /**
     * The video template and Weishi-binding URLs use shortvideoapi/video/ on tApiBase.
     */
    public static final String videoTemplateDetailUrl = tApiBase + "shortvideoapi/video/template/detail";
    public static final String hasBindWeishiUrl = tApiBase + "shortvideoapi/video/hasbindweishi";



    //下面是账号体系接口
    public static final String loginSendCodeUrl = platApiBase + "plat-api/login/loginSendCode/";
    /**
     * Targets plat-api/login/ on platApiBase. loginByPhoneUrl at the top targets
     * platform/plat/Login/ on SERVER.
     */
    public static final String platLoginByPhoneUrl = platApiBase + "plat-api/login/loginByPhone/";
    public static final String loginPwdUrl = platApiBase + "plat-api/login/loginPwd/";
    public static final String loginByUserIdUrl = platApiBase + "plat-api/login/loginbyUserId/";
    public static final String loginByQrCodeUrl = platApiBase + "plat-api/login/loginbyQRCode/";
    public static final String changePhoneUrl = platApiBase + "plat-api/login/changePhone/";
    public static final String isMultiUserUrl = platApiBase + "plat-api/person/isMultiUser/";
    public static final String accountListUrl = platApiBase + "plat-api/person/getAccountList/";
    public static final String logoutUrl = platApiBase + "plat-api/person/logout/";
    public static final String switchByUserIdUrl = platApiBase + "plat-api/login/switchByUserId/";

    //初始化获取车源权域通隐客
    public static final String allDasAccountListUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/get-all-dasAccount-list/";
    //隐客详情
    public static final String nonlocalShowDetailUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/nonlocalshow-detail/";
    //取消隐客
    public static final String cancelNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/cancel-nonlocalshow/";
    //计算费用
    public static final String calculationNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/calculation-nonlocalshow/";
    //添加隐客信息初始化
    public static final String initAddNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/init-addNonlocalshow/";
    //添加隐客信息
    public static final String addNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/add-nonlocalshow/";
    //设置/更改/续期隐客信息
    public static final String setNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/set-nonlocalshow/";
    //设置隐客信息初始化
    public static final String initNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/init-nonlocalshow/";
    //判断是否扣点剩余/判断会员是否到期接口
    public static final String judgeNonlocalShowUrl = usedCarApiBase + mobileAppPath + "api/v1/usedcar/judge-nonlocalshow/";

    //上传发票
    public static final String uploadInvoiceUrl = imgUploadBase+"npapi/salesResult/uploadInvoice/";
    /**
     * Both marketingappapi/user/ URLs are built on tApiBase without a trailing slash.
     */
    public static final String permissionListUrl = tApiBase+"marketingappapi/user/permissionlist";
    public static final String hasAuthenticationUrl = tApiBase+"marketingappapi/user/hasauthentication";
    /**
     * The used-car CRM order, number, lead-call and validity URLs append to usedCarCrmBase.
     */
    public static final String usedCarOrdersUrl = usedCarCrmBase + "getNewCurrentUserUsedCarOrders/";
    public static final String realNumberUrl = usedCarCrmBase+ "getRealNumber/";
    public static final String leadCallUrl  = usedCarCrmBase+ "leadCall/";
    public static final String loadValidityUrl  = usedCarCrmBase+ "loadValidity/";
    public static final String saveValidityUrl  = usedCarCrmBase+ "saveValidity/";
    public static final String usedCarOrdersInfoUrl  = usedCarCrmBase+ "getUsedCarOrdersInfo/";

     /**
      * Sits under api/v1/config/, like configEntriesUrl. It is built from the same usedCarApiBase
      * and mobileAppPath chain as the other used-car URLs.
      */
     public static final String shareCarSourceDetailUrl  = usedCarApiBase + mobileAppPath +"api/v1/config/shareCarSourceDetail/";
}
