/*
 * Collects the string keys for values kept in SharedPreferences, as the class comment says, with
 * one public constant per stored item such as login info, ad display state, cached filter times
 * and user-agreement versions. The constants carry no defaults. Each key's text is what ends up in
 * storage, so changing a string, even to correct spelling or case, stops reads from finding values
 * saved under the old text. The values shown are all distinct, and a new key must not reuse one,
 * or two items would share one stored slot.
 */
package com.mivanix.partner.common.config;

/**
 * SharedPreference KEY
 */
public class PreferenceKeys {

    /**
     * 登陆信息
     */
    public static final String loginUserInfoKey = "longin_user_info";

    /**
     * 登录状态
     */
    public static final String loginAlreadyLoggedInKey = "login_user_already_logged_in";

    /**
     * 登录账号
     */
    public static final String loginUserAccountKey = "login_user_account";

    /**
     * 登录头像
     */
    public static final String loginUserHeadImageKey = "login_user_head_image";

    /**
     * 开机广告
     */
    public static final String openScreenAdInfoKey = "open_screen_ad_info";

    //保险报价配置信息缓存
    public static final String insuranceQuoteConfigKey = "sp_insurance_quote_config";

    /**
     * 日志信息
     */
    public static final String logInfoKey = "sp_log_info";
    /**
     * 唤醒相关参数
     */
    public static final String arouseInfoKey = "ArouseInfo";

    /**
     * 保险查询-省份缓存信息
     */
    public static final String insuranceSearchProvincesKey = "sp_insurance_search_provinces";
    /**
     * 二手车经销商筛选时间
     */
    public static final String cacheUsedCarFilterDasAccountTimeKey = "CACHE_USEDCAR_FILTER_DASACCOUNT_TIME";

    /**
     * 二手车车源管理列表经销商筛选时间
     */
    public static final String cacheUsedCarManagerListFilterTimeKey = "CACHE_USEDCAR_MANAGER_LIST_FILTER_DASACCOUNT_TIME";
    /**
     * 二手车客户管理列表经销商筛选时间
     */
    public static final String cacheUsedCarCustomerListFilterTimeKey = "CACHE_USEDCAR_CUSTOMER_LIST_FILTER_DASACCOUNT_TIME";

    /**
     * 是否是第一次弹出模板弹框
     */
    public static final String feedIsFirstPopTemplateKey = "sp_feeed_is_first_pop_template";

    /**
     * 短视频预录制选择的数据
     */
    public static final String shortVideoPrerecordSelectKey = "sp_short_video_prerecord_select_info";

    /**
     * 我的朋友圈-拖动图片气泡提示是否展示过
     */
    public static final String myFeedDragPictureTipsKey = "sp_myfeed_drag_picture_tips_showed";

    /**
     * 是否第一次显示朋友圈的气泡提示
     */
    public static final String feedIsFirstShowBubbleKey = "SP_FEED_IS_FIRST_SHOW_BUBBLE";

    /**
     * 开机广告展示的索引
     */
    public static final String openScreenAdShowIndexKey = "open_screen_ad_show_index";
    /**
     * 上一次显示过开机广告的时间
     */
    public static final String showOpenScreenAdLastTimeKey = "show_open_screen_ad_last_time";

    /**
     * 版本号
     */
    public static final String editionCodeKey = "sp_edition_code";

    /**
     * cookie
     */
    public static final String partnerCookieKey = "partner_cookie";

    /**
     * 缓存上一次筛选的车辆品牌
     */
    public static final String lastFilterCarBrandKey = "cache_last_time_filter_carbrand";

    /**
     * 缓存上一次客户选择的车辆品牌
     */
    public static final String lastCustomerCarBrandKey = "cache_last_time_customer_carbrand";

    /**
     * 缓存上一次的营销信息
     */
    public static final String lastMarketingInfoKey = "cache_last_time_marketing_info";
    /**
     * 缓存上一次电子币相关的时间
     */
    public static final String lastECurrencyTimeKey = "CACHE_LAST_TIME_E_CURRENCY";
    /**
     * 经销商过滤车源列表时间戳
     */
    public static final String filterDasAccountCardListTimeKey = "CACHE_FILTER_DASACCOUNT_TIME_CARDLIST";
    /**
     * 经销商过滤客户列表时间戳
     */
    public static final String filterDasAccountCustomerListTimeKey = "CACHE_FILTER_DASACCOUNT_TIME_CUSTOMERLIST";
    /**
     * 线索拖动点
     */
    public static final String cluesDragPointKey = "CLUES_DRAG_POINT";
    /**
     * 显示过公告的id
     */
    public static final String showNoticeIdKey = "show_notice_id";
    /**
     * 显示过用户协议的id
     */
    public static final String showUserAgreementIdKey = "SP_SHOW_USERAGREEMENT_ID";

    /**
     * 用户协议的版本号
     */
    public static final String userProtocolVersionKey = "SP_UserProtocolVersion";

    /**
     * This constant has no doc comment. Its value shares the sp_time_ prefix with the
     * authorization and video-upload keys below, which groups them by name only; nothing in this
     * class ties them together. As with every key here, the literal string is what matters:
     * renaming the constant is harmless, while editing the text is not.
     */
    public static final String timeIssueKey = "sp_time_issue";

    /**
     * 授权控制本地存储
     */
    public static final String timeAuthControlKey = "sp_time_auth_control";
    /**
     * 授权md5本地存储
     */
    public static final String timeAuthMd5Key = "sp_time_auth_md5";
    /**
     * 上传视频时间本地存储
     */
    public static final String timeUploadVideoTimeKey = "sp_time_upload_video_time";
    /**
     * 上传视频信息本地存储
     */
    public static final String timeUploadVideoInfoKey = "sp_time_upload_video_info";

    /**
     * 友盟推送的deviceToken
     */
    public static final String umDeviceTokenKey = "UM_device_token";
    /**
     * 报价 是否第一次点击报价
     */
    public static final String quoteFirstClickKey = "SP_QUOTE_FIRST_CLICK";

    /**
     * 快速回复-新手引导
     */
    public static final String quickReplyGuideKey = "sp_quick_reply_guide";

    /**
     * 社群导航
     */
    public static final String communityNavigationKey = "sp_community_navigation";

    /**
     * 不再提醒的更新版本
     */
    public static final String updateNoRemindVersionKey = "sp_update_no_remind_version";
    /**
     * 上次展示签到弹窗时间
     */
    public static final String signInDialogShowDateKey = "sp_sign_in_dialog_show_date";

    /**
     * 保险查询配置
     */
    public static final String insuranceSearchConfigKey = "sp_insurance_search_config";
}
