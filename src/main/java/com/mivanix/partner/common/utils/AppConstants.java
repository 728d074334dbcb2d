/*
 * Holds app-wide constants: platform keys, preference and event name strings, configuration keys,
 * flag codes, paging defaults and storage paths under the external storage root. Most fields are
 * static final literals that the compiler copies into each class that reads them. DB_NAME,
 * DB_VERSION, PAGE_SIZE, START_PAGE and FIRST_PAGE are plain mutable statics. The path constants
 * are computed once, when the class is first loaded.
 */
package com.mivanix.partner.common.utils;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    /**
     * APP_KEY and the platform identifiers below are compile-time constants, so changing one means
     * recompiling every class that reads it, not just this one.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String platformIdA = "YOUR_PLATFORM_ID_A";
    public static final String platformIdB = "YOUR_PLATFORM_ID_B";
    public static final String platformIdC = "YOUR_PLATFORM_ID_C";
    public static final String platformSecretKey = "YOUR_PLATFORM_SECRET_KEY";

    /**
     * Stored as a String, not an int, so comparisons against it must use equals.
     */
    public static final String CustomerType = "99";//公海客户类别

    public static final String USER_NAME = "user_name";
    public static final String SP_FILE_NAME = "ep_partner";
    /**
     * DB_NAME starts with the same value as the final SP_FILE_NAME but can be reassigned at run
     * time without touching the preference file name.
     */
    public static String DB_NAME = "ep_partner";
    public static int DB_VERSION = 1;
    /**
     * A compile-time false; code guarded by it elsewhere is compiled against that value, so
     * flipping it needs a full rebuild.
     */
    public static final boolean IS_TEST_ENV = false;
    public static final String STICKY_PREFIX = "Stick_";
    private static final String FLAG_VALUE_ONE = "1";
    private static final String FLAG_VALUE_TWO = "2";
    private static final String FLAG_VALUE_THREE = "3";

    public static final String FLAG_TYPE_TWO = "2";
    /**
     * An int, separate from the String flag constants that hold the same digit, so it cannot be
     * compared with them through equals.
     */
    public static final int STATUS_SUCCESS_CODE = 1;
    /**
     * 请求http超时的错误码
     */
    public static final int HTTP_TIMEOUT_CODE = 408;

    /**
     * 1002错误码
     */
    public static final int ERROR_CODE_1002 = 1002;

    /**
     * app 内部跳转
     */
    public static final String APP_SCHEME_PREFIX = "App://Android//";

    /**
     * PAGE_SIZE and START_PAGE can be changed at run time; FIRST_PAGE copies START_PAGE once when
     * the class loads, so later assigning START_PAGE leaves FIRST_PAGE at 1.
     */
    public static int PAGE_SIZE = 20;
    public static int START_PAGE = 1;
    public static int FIRST_PAGE = START_PAGE;
    /**
     * NO_VERSION is what UpdatePresenter sends as the version argument; UpdateBllForMain sends the
     * same "-1" as a literal.
     */
    public static final String NO_VERSION="-1";
    /**
     * Private, and used in this class only to name the folder under external storage that ROOT_DIR
     * points at.
     */
    private static final String PACKAGE_NAME_VALUE = "com.mivanix.partner";

    public static final String FILTER_CHANGE_PHONE_KEY = "filter_change_phone";
    public static final String MAP_FOR_COUNT_PAGE_KEY = "MapForCountPage";
    public static final String MAP_FOR_JUMP_NATIVE_KEY = "MapForJumpNative";
    public static final String SCREEN_CONDITION_NAME = "SCREEN_CONDITION_NAME";
    public static final String SCREEN_CONDITION_KEY = "SCREEN_CONDITION_KEY";



    public static final String SCREEN_CONDITION_TEXT_KEY = "ScreenCondition_text";

    public static final String INSURANCE_PROVINCES_KEY = "insurance_provinces";

    //CONFIG_DATA_NAME和CONFIG_DATA_KEY这两个属性是系统配置项内容所需key值
    public static final String CONFIG_DATA_NAME = "CONFIG_DATA_NAME";
    public static final String CONFIG_DATA_KEY = "CONFIG_DATA_KEY";

    public static final int DEFAULT_FLAG = 1;

    public static final String USER_KEY_PREFIX = "HBApi.Client.Current.UserKey_";
    public static final String USER_SECRET_PREFIX = "HBApi.Client.Current.UserSecret_";

    //线索列表中选择车型
    public static final String EVENT_CLUE_CAR_SELECT = "event_clue_car_select";
    //聊天室获取客户信息
    public static final String EVENT_GET_IM_CUSTOMER_INFO = "event_get_im_customer_info";
    //账号切换
    public static final String EVENT_USER_CHANGED = "event_user_changed";
    //快捷回复分组发生变化
    public static final String EVENT_QUICK_REPLY_GROUP_CHANGED = "event_quick_reply_group_changed";
    //提醒消息
    public static final String EVENT_ALERT_MESSAGE = "event_alert_message";
    //待办事项保存
    public static final String EVENT_TODO_SAVE_MESSAGE = "event_todo_save_message";
    //聊天拨打电话
    public static final String EVENT_CHAT_CALL_PHONE_MESSAGE = "event_chat_call_phone_message";
    //更新聊天室信息
    public static final String EVENT_CHAT_MODIFY_MESSAGE = "event_chat_modify_message";

    /**
     * Final 20, while PAGE_SIZE above starts at the same 20 but can be reassigned.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * 筛选车型品牌字段
     */
    public static final String FILTER_CAR_BRAND_KEY = "filter_carbrand";

    /**
     * 客户管理中得品牌字段
     */
    public static final String CUSTOMER_CAR_BRAND_KEY = "customer_carbrand";
    /**
     * Same ".txt" value as the private txtSuffix in GrayTestManager.
     */
    public static final String TXT_SUFFIX = ".txt";

    public static final String REFRESH_CLUE_LIST_ACTION = "com.mivanix.partner.receiver.refreshClueList";

    /**
     * 车牌所在地设置命令字
     */
    public static final String PLATE_PLACE_SETTING_CMD = "cmd_plate_place_setting";

    /**
     * 时间选择格式
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String CHAT_FREE_KEY = "chatFree";
    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String CUSTOMER_ID_KEY = "customerid";
    public static final String CUSTOMER_IM_ID_KEY = "customerIMID";
    public static final String RECORD_TYPE_KEY = "recordType";
    public static final String CUSTOMER_TYPE_KEY = "customerType";
    public static final String PARAM_PHOTO_PATH_KEY = "param_photo_path";

    //头像与名片的key值
    public static final String HEAD_PORTRAIT_IMG_KEY = "img_head_portrait";
    public static final String CARD_PORTRAIT_IMG_KEY = "img_card_portrait";
    public static final String CONFIG_TEXT_KEY = "config_text";
    public static final String TYPE_SEVEN = "7";
    public static final String COPY_SHARE_LINK_KEY = "CopyShareLink";
    public static final String POSTER_SHARE_KEY = "posterShare";
    public static final String EXTERNAL_WECHAT_APP_KEY ="externalWechatApp" ;

    public static final String USED_CAR_SCREEN_CONDITION_NAME = "USED_CAR_SCREEN_CONDITION_NAME";//二手车筛选条件名称
    public static final String USED_CAR_SCREEN_CONDITION_KEY = "USED_CAR_SCREEN_CONDITION_KEY";//二手车筛选条件
    public static final String USED_CAR_SCREEN_CONDITION_TEXT_KEY = "UsedCar_ScreenCondition_text";//二手车筛选条件字符串
    public static final String TYPE_NINE = "9";
    public static final String TYPE_NINETEEN = "19";
    public static final String USED_CAR_BUSINESS_TIPS_CLOSE_KEY = "USED_CAR_BUSINESS_TIPS_CLOSE";
    public static final String SPEECH_RECOGNITION_KEY = "SpeechRecognition";//语音识别功能开关
    public static final String IS_LANDING_KEY = "IsLanding";
    public static final String HIDE_MARKETING_BUSINESS_KEY = "HidenMarketingBusiness";//是否隐藏营销业务
    public static final String INTERFACE_TIMEOUT_POLICE_KEY = "InterfaceTimeOutPolice";//接口超时报警
    public static final String INTERFACE_POLICE_SWITCH_KEY = "InterfacePoliceSwitch";//接口报警开关
    public static final String USER_PROTOCOL_LINK_KEY = "UserProtocolLink";//用户使用协议

    /**
     * FLAG_ONE_A, FLAG_ONE_B and FLAG_ONE_C all hold "1", and the TWO and THREE variants likewise
     * share values, so equals cannot tell one name from another.
     */
    public static final String FLAG_ONE_A = "1";
    public static final String FLAG_TWO_A = "2";
    public static final String FLAG_ONE_B = "1";
    public static final String FLAG_TWO_B = "2";
    public static final String FLAG_THREE_A = "3";
    public static final String FLAG_FOUR_A = "4";
    public static final String FLAG_ONE_C = "1";
    public static final String FLAG_TWO_C = "2";
    public static final String FLAG_THREE_B = "3";
    public static final String CARD_CREATE_NEED_MERGE_KEY = "CardCreateNeedMerge";//同号卡创建是否需要合并
    public static final String OTHER_CREATE_CARD_WITH_IMID_KEY = "OtherCreateCardWithIMID";//IMID同号卡创建
    public static final String CARD_CREATE_OTHER_WITH_PHONE_KEY = "CardCreateButOtherCreateCardWithPhone";//IMID卡创建但是其他卡使用过手机号
    public static final String CARD_CREATE_PHONE_BIND_OTHER_IMID_KEY = "CardCreateButPhoneCardBindOtherIMID";//IMID卡创建但是手机号卡绑定过其他的IMID卡
    public static final String SELF_CREATE_CARD_WITH_IMID_KEY = "SelfCreateCardWithIMID";//同号卡创建
    public static final String ALERT_MY_TODO_KEY = "ALERT_MY_TODO";//我的待办提醒
    public static final String HEAD_PORTAIT_FILE_NAME = "HeadProtrait.jpg";//头像文件名称
    public static final String COMMUNITY_KEY = "Community";
    public static final String BRAND_APP_KEY = "YiCheApp";
    public static final String CREATE_QR_CODE_KEY = "CreateQRCode";

    /**
     * Read once when AppConstants is first loaded; every path built below is fixed from that
     * moment.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Every path below sits under <external storage>/com.mivanix.partner/, and directory
     * constants end with a separator.
     */
    public static final String ROOT_DIR = EXTERNAL_STORAGE_PATH + File.separator + PACKAGE_NAME_VALUE + File.separator;
    public static final String IMAGE_MERGE_DIR = ROOT_DIR+"图片合成" + File.separator;
    public static final String FILE_CACHE_DIR = ROOT_DIR + "filecache" + File.separator;
    /**
     * APK_FILE_PATH, CAPTURE_PATH and SIGNATURE_PATH end without a separator, unlike the directory
     * constants around them.
     */
    public static final String APK_FILE_PATH = ROOT_DIR + "DalvoDex.apk";
    public static final String CACHE_DIR = ROOT_DIR + "cache" + File.separator;//文件缓存路径
    /**
     * A subdirectory of CACHE_DIR, spelled out again from ROOT_DIR rather than built from
     * CACHE_DIR.
     */
    public static final String TAKE_PHOTO_CACHE_DIR = ROOT_DIR + "cache" + File.separator + "takephoto" + File.separator;//拍照文件缓存路径
    public static final String AD_DIR = ROOT_DIR + "ad" + File.separator;//广告文件路径
    public static final String COMPLAIN_DIR = ROOT_DIR + "complain" + File.separator;//投诉文件路径
    public static final String ISSUE_DIR = ROOT_DIR + "issue" + File.separator;
    public static final String CAPTURE_PATH = ROOT_DIR + "capture";// 文件截图路径
    public static final String SIGNATURE_PATH = ROOT_DIR + "signature_name.png"; // 电子签名存储路径
    public static final String CROPPED_PICTURE_DIR = ROOT_DIR + "cropedPicture" + File.separator; // 裁剪的图片存储目录
    public static final String BGM_DIR = ROOT_DIR + "video" + File.separator + "bgm" + File.separator; // 背景音乐的存储地址
    public static final String FEEDBACK_IMAGE_DIR = ROOT_DIR + "feed_back_imags" + File.separator;

}
