/*
 * Gathers the HTTP addresses the app calls. Most web-API URLs join the private SERVER base, a path
 * group and a method name ending in a slash; web pages join onto WEB_DEALER_SERVER. Every value is
 * a constant string fixed in the class. The one exception is the sign-in query template, which
 * callers fill with String.format.
 */
package com.mivanix.partner.utils;

/**
 * http相关信息
 */
public class HttpConstants {
    /**
     * http 请求参数关键字
     */
    public static final String PARAMS_ORDER = "params_order";


    /*********************************** 分割线，以下为接口地址 ***************************************************************************/

    private static final String SERVER = "https://api.service.example/";// 正式服务器
    /**
     * A separate host for web pages; unlike SERVER it is public, so other classes can build page
     * addresses from it.
     */
    public static final String WEB_DEALER_SERVER = "https://web.service.example/";// web 分销平台
    private static final String ROOT = "platform/";
    private static final String PATH_LOGIN = ROOT + "plat/Login/"; //登录模块
    private static final String PATH_MULTITALK = ROOT + "im/MultiTalk/"; //多人会话
    private static final String PATH_BASE_INFO = ROOT + "plat/BaseInfo/"; //配置相关
    private static final String PATH_SIGN = ROOT + "evaluate/Sign/"; //签到相关
    /**
     * Unlike most groups here, this one already includes SERVER, so endpoints append to it
     * directly, and prefixing SERVER again would double the host. The same holds for PATH_CLUE,
     * PATH_CUSTOMER and PATH_OPEN_SCREEN_AD.
     */
    private final static String PATH_IM_CUSTOMER = SERVER + "platform/AppCustomerInterface/IMCustomer/";//顾客信息绑定销售
    private final static String PATH_CHAT = ROOT + "im/Chat/";//聊天
    private final static String PATH_CLUE = SERVER + "platform/Lms/PublicOrder/";//线索相关
    private final static String PATH_CUSTOMER = SERVER + "platform/AppCustomerInterface/Customer/";//线索模块
    private final static String PATH_COMPLAIN = ROOT + "opinterface/Complaint/";//投诉建议
    private final static String PATH_MARKET = ROOT + "stat/Marketing/";//营销活动
    private final static String PATH_MARKET_MAIN = ROOT + "api/InterMarketMain/";//营销活动主信息
    private final static String PATH_TOOLS = ROOT + "stat/tools/";// 程序bug记录
    private final static String PATH_EVALUATE = ROOT + "evaluate/evaluate/";// 程序评估
    private final static String PATH_NEWS = ROOT + "News/News/";// NEWS
    private final static String PATH_OPEN_SCREEN_AD = SERVER + "platform/opinterface/ad/";// 启动广告


    /**
     * Web pages are .aspx files on the web host, so these end without the trailing slash that API
     * methods carry.
     */
    public final static String SERVER_LOGIN_URL = WEB_DEALER_SERVER + "LoginPage/DefaultLogin.aspx";//登录地址
    public final static String SERVER_LOGIN_URL2 = WEB_DEALER_SERVER + "LoginPage/Default.aspx";//登录地址2

    /**
     * These two carry no scheme, unlike the other addresses here, so they are host-and-path text
     * rather than complete URLs.
     */
    public final static String SERVER_REDIRECT_URL = "portal.service.example/LMS/Mobile/Redirect.html";//跳转链接屏蔽域名
    public final static String SERVER_LOGOUT_URL = "portal.service.example/link/setup/mobile.service.example/lmsmobile/logout.html";

    public static final String SERVER_APPERROR_URL = WEB_DEALER_SERVER + "AppError.aspx";
    public static final String SERVER_GOTOAPP_ERROR_URL = WEB_DEALER_SERVER + "gotoappError.aspx";
    public static final String SERVER_NONAUTH_URL = WEB_DEALER_SERVER + "NonAuth.aspx";
    public static final String SERVER_APPERROR_INFO_URL = WEB_DEALER_SERVER + "AppErrorInfo.aspx";


    /********************************** 分割线，用户基本信息相关地址 **********************************************************************/
    public final static String URL_GET_IM_SERVICE_CUSTOMER = PATH_IM_CUSTOMER + "GetIMServiceUserInfo/";// 获取app用户列表
    public final static String URL_GET_CUSTOMER_INFO = SERVER + PATH_CHAT + "GetCustomerInfoById/";// 获取客户基本详细信息
    public final static String URL_SET_CUSTOMER_INFO = SERVER + PATH_CHAT + "SetCustomerInfo/";// 修改客户基本信息
    /**
     * Spells out the IMCustomer group in full rather than using PATH_IM_CUSTOMER. The text comes
     * out the same, but a change to that constant or to ROOT would not reach this line.
     */
    public final static String URL_GET_IM_CUSTOMER_LIST = SERVER + "platform/AppCustomerInterface/IMCustomer/GetCustomerList/";// 获取IM客户列表

    /********************************** 分割线，车型相关地址 **********************************************************************/
    public final static String URL_GET_ORDER_CAR = SERVER + "platform/AppCustomerInterface/Customer/GetOrderCarID/";//获取订单车型
    /**
     * This block and the ones after it write "platform/AppCustomerInterface/Customer/" literally,
     * so they follow SERVER but ignore changes to ROOT and PATH_CUSTOMER.
     */
    public final static String URL_GET_ORDER_SERIAL = SERVER + "platform/AppCustomerInterface/Customer/GetOrderSerial/";//订单车系
    public final static String URL_GET_DEALER_SALE_SERIAL = SERVER + "platform/AppCustomerInterface/Customer/GetDealerSaleSerial/";//经销商所有的车系
    public final static String URL_GET_DEALER_SALE_CAR = SERVER + "platform/AppCustomerInterface/Customer/GetDealerSaleCarID/";//经销商所有车型

    /********************************** 分割线，经销商相关地址 **********************************************************************/
    public final static String URL_GET_CUSTOMER_LIST = SERVER + "platform/AppCustomerInterface/Customer/GetCustomerList/";//运营端，获取客户列表
    public final static String URL_GET_DAS_ACCOUNT_FILTRATE_LIST = SERVER + "platform/AppCustomerInterface/Customer/GetDasAccountFiltrateList/";//获取经销商公海账号
    public static final String URL_SET_CLUE_DASACCOUNT = SERVER + "platform/AppCustomerInterface/Customer/SetDasAccountID/";//设置经销商公海账号

    /********************************** 分割线，获取线索详情和搜索条件相关地址 **********************************************************************/
    public static final String URL_GET_CLUE_DASACCOUNT_ALLOCATIONS = SERVER + "platform/AppCustomerInterface/Customer/GetDasAccountAllocationList/";//获取分配的账号
    public static final String URL_GET_CLUE_CUSTOMER_INFO = SERVER + "platform/AppCustomerInterface/Customer/GetCustomerInfo/";// 客户详情信息
    public static final String URL_CLUE_UPDATE_CUSTOMERINFO = SERVER + "platform/AppCustomerInterface/Customer/UpdateCustomerInfo/";// 更新线索详情信息
    public static final String URL_CLUE_UPDATE_IMCUSTOMERINFO = SERVER + "platform/AppCustomerInterface/IMCustomer/UpdateCustomerInfo/";// 更新IM客户详情信息
    public static final String URL_GET_IM_CUSTOMER_INFO = SERVER + "platform/AppCustomerInterface/IMCustomer/GetCustomerInfo/";// 客户详情信息
    public static final String URL_GET_CLUE_CUSTOMER_ADVISORY = SERVER + "platform/AppCustomerInterface/Customer/GetCustomerAdvisory/";// 咨询记录列表
    public static final String URL_SET_CLUE_CUSTOMER_BUYPOTENTIAL = SERVER + "platform/AppCustomerInterface/Customer/SetBuyPotential/";// 添加意向信息
    public static final String URL_GET_CLUE_CUSTOMER_OPERATION = SERVER + "platform/AppCustomerInterface/Customer/GetCustomerOperation/";// 跟进计划
    public static final String URL_GET_IM_CUSTOMER_OPERATION = SERVER + "platform/AppCustomerInterface/IMCustomer/GetCustomerOperation/";// 跟进计划
    public static final String URL_GET_CLUE_CUSTOMER_CALLTEL = SERVER + "platform/AppCustomerInterface/Customer/CallTel/";// 电话咨询
    public static final String URL_GET_CLUE_CUSTOMER_MOBILE_SMSLIST = SERVER + "platform/AppCustomerInterface/Customer/GetMobileSmsList/";// 短信详情
    public static final String URL_GET_CLUE_CUSTOMER_SENDMESSAGE = SERVER + "platform/AppCustomerInterface/Customer/SendMessage/";// 发送短信
    public static final String URL_GET_CLUE_CUSTOMER_TEMPLATELIST = SERVER + "platform/AppCustomerInterface/Customer/GetTemplateList/";// 短信模板
    /**
     * Same address as SERVER + PATH_BASE_INFO + "GetUserNameCard/", written out literally.
     */
    public static final String URL_USER_NAME_CARD = SERVER + "platform/plat/BaseInfo/GetUserNameCard/";// 获取用户名片
    public static final String URL_UPDATE_SMS_TEMPLATE = SERVER + "platform/AppCustomerInterface/Customer/UpdateTemplateInfo/";// 更新短信模板
    public static final String URL_GET_IM_CUSTOMER = SERVER + "platform/AppCustomerInterface/IMCustomer/GetCustomer/";// 获取IM 自动创建的Customer
    public static final String URL_GET_IM_CUSTOMER_ADVISORY = SERVER + "platform/AppCustomerInterface/IMCustomer/GetCustomerAdvisory/";// IM 线索下的咨询记录列表
    public static final String URL_GET_IM_CUSTOMER_CALLTEL = SERVER + "platform/AppCustomerInterface/IMCustomer/CallTel/";// IM 线索下的拨打电话记录列表

    /**
     * These write the login group literally too; each equals SERVER + PATH_LOGIN plus the method.
     */
    public static final String URL_SEND_CODE = SERVER + "platform/plat/Login/SendCode/";// 发送验证码
    public static final String URL_CHANGE_PHONE = SERVER + "platform/plat/Login/ChangePhone/";
    /**
     * These give the same prefix as SERVER + PATH_BASE_INFO, written out literally.
     */
    public static final String URL_GET_FAST_REPLY_LIST = SERVER + "platform/plat/BaseInfo/GetFastReplyList/";//  获取快捷回复短语
    public static final String URL_EDIT_FAST_REPLY = SERVER + "platform/plat/BaseInfo/SetFastReply/";// 编辑、删除、新增快捷回复短语

    /********************************** 分割线，公有库线索相关地址 *********************************************************************/
    public static final String FetchPublicOrder = PATH_CLUE + "FetchPublicOrder/";// 抓取线索
    public static final String GetPublicOrderList = PATH_CLUE + "GetPublicOrderList/";// 获取线索列表数据
    /**
     * Province and city lookups share the BaseInfo group with the configuration endpoints below.
     */
    public static final String GetProvinceInfo = SERVER + PATH_BASE_INFO + "GetProvinceInfo/";// 获取省信息数据
    public static final String GetCityInfoByProvinceID = SERVER + PATH_BASE_INFO + "GetCityInfoByProvinceID/";// 根据省获取城市数据

    /********************************** 分割线,获取基础数据,更新相关地址 ***********************************************************************/
    public static final String URL_LOGIN = SERVER + PATH_LOGIN + "LoginByPhone/"; //用户登录
    public static final String URL_SET_SESSION_SETTING = SERVER + PATH_BASE_INFO + "SetSessionSetting/"; //上传IM会话设置
    public static final String URL_BASE_CONFIG = SERVER + PATH_BASE_INFO + "GetBaseConfig/"; //获取基础配置
    public static final String URL_UPDATE_CONFIG = SERVER + PATH_BASE_INFO + "GetUpdateConfig/"; //检查更新
    public static final String URL_SET_FEEDBACK = SERVER + PATH_BASE_INFO + "SetFeedback/"; //意见反馈
    public final static String URL_SIGN = SERVER + PATH_SIGN + "Sign/"; //签到
    /**
     * A query-string template with numbered placeholders, filled by String.format in the order
     * dealerid, userid, t, s. For example, String.format(URL_SIGN_CALENDAR_END, "8", "15", "a",
     * "b") gives dealerid=8&userid=15&t=a&s=b. It has no leading ? or &, and the format call does
     * not URL-encode the values.
     */
    public final static String URL_SIGN_CALENDAR_END = "dealerid=%1$s&userid=%2$s&t=%3$s&s=%4$s";//签到末尾


    /********************************** 分割线,投诉相关地址 ***********************************************************************/
    public final static String URL_COMPLAINT_LIST = SERVER + PATH_COMPLAIN + "GetReasonList/";//投诉列表
    public final static String URL_COMPLAINT_SUBMIT = SERVER + PATH_COMPLAIN + "AddComplaint/";//投诉

    /********************************** 分割线,webapi事件 ***********************************************************************/
    public final static String URL_SEND_ERROR_ALERT = SERVER + PATH_TOOLS + "SendErrorAlert/";//收集APP中相关错误


    /********************************** 分割线,网络相关 ***********************************************************************/
    public final static String URL_DEALER_BRAND_LIST = SERVER + PATH_NEWS + "GetDealerBrandListForPrice/";// 获取品牌列表
    /**
     * Both brand lists sit in the News group; this one lacks the ForPrice suffix of
     * URL_DEALER_BRAND_LIST.
     */
    public final static String URL_MARKET_BRAND_LIST = SERVER + PATH_NEWS + "GetDealerBrandList/";// 获取品牌列表
    public final static String URL_DEALER_CAR_LIST = SERVER + PATH_NEWS + "GetCarListByCsIDForPrice/";// 根据车系 获取车型列表
    public final static String URL_INSERT_SHARE_INFO = SERVER + PATH_NEWS + "InsertShareInfo/";// 保存分享信息
    public final static String URL_OPEN_SCREEN_AD = PATH_OPEN_SCREEN_AD + "GetFaceAd/";// 获取开屏图片


    public final static String URL_PROMOTION_NEWS = SERVER + PATH_NEWS + "GetPromotionNewsList/";// 获取促销 列表
    public final static String URL_MIVANIX_NEWS = SERVER + PATH_NEWS + "GetConsultLibraryList/";// 获取资讯 分页列表

    public final static String URL_RECOMMENT_CAR_LIST = SERVER + PATH_NEWS + "GetRecommendCarSerialList/";// 获取推荐车系列表
    /**
     * Reading and setting recommended series are separate endpoints in the News group.
     */
    public final static String URL_RECOMMENT_CARS_SET = SERVER + PATH_NEWS + "SetRecommendCarSerial/";// 设置推荐车系

    public final static String URL_MARKETIN_MAIN_INFO = SERVER + PATH_MARKET_MAIN + "RequestMarketingMainInfo/";//营销活动主信息
}
