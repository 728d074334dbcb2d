/*
 * Holds the app-wide constants: preference and key names, event names, codes for calls from web
 * pages, cache file names and times, database and paging settings, and file-system paths built
 * under external storage. Most are final; DB_NAME, DB_VERSION, PAGESIZE and PAGEBEGIN are plain
 * mutable statics.
 */
package com.mivanix.partner.utils;

import android.os.Environment;

import java.io.File;

/*
 *所有常量类
 */
public class Constants {
    public static final boolean IsDebug = false;//是否是测试服务器

    public static final String SP_FILE_NAME = "ep_partner";
    public static final String CUSTOMERID = "customerid";

    /********************************** EventBus event *****************************************/
    public static final String EVENT_CUSTOMER_INFO_MODIFY = "event_customer_info_modify";// 修改客户信息
    public static final String EVENT_GET_IM_CUSTOMER_INFO = "event_get_im_customer_info";// 获取APP用户详细信息
    public static final String EVENT_CLUE_CUSTOMER_INFO_MODIFY = "event_clue_customer_info_modify";// 修改线索客户信息
    public static final String EVENT_CLUE_CAR_SELECT = "event_clue_car_select";// 选择车型
    public static final String EVENT_USER_CHANGED = "event_user_changed";// 登录帐号发生变化
    public final static String EVENT_MSG_FRAGMENT_SHOW = "event_msg_fragment_show";//当前选择的是客户管理模块
    public static final String EVENT_REFRESH_PHONE_CUSTOMER = "event_refresh_phone_customer";//刷新公海客户

    /**********************************H5通信调用native************************************ */
    public final static int TYPE_JS_CALL_POST_SMS = -2;  //发送短信
    /**
     * Codes are compared by value: -2 and -3 stand apart from the positive run of 1 and 3 to 7,
     * and 2 is not assigned here, so a new code must avoid all of these.
     */
    public final static int TYPE_JS_CALL_PHONE = -3;  //拨打电话
    public final static int TYPE_JS_CALL_MAINPAGE = 1; //回到首页
    public final static int TYPE_JS_CALL_EDIT_INTENTION_CAR = 3; //顾客意向车型修改
    public final static int TYPE_JS_CALL_PICTURE_MIX_SHARE = 4;// 分销体系分享
    public final static int TYPE_JS_CALL_PICTURE_MIX_CLOSE = 5;// 关闭分享
    public final static int TYPE_JS_CALL_PICTURE_MIX_FINISH = 6;// 上传图片合成
    public final static int TYPE_JS_CALL_PICTURE_MIX_AGAIN = 7;// 重新合成图片

    /***********************************缓存数据**************************************/
    public static final String FILE_NAME_CONFIG = "config_text";// 对应的json文件名：config_text.txt
    public static final String FILTER_CHANGE_PHONE = "filter_change_phone";// 手机更换声明

    public static final String DEFAULT_LASTPAGEKEY = "-1";
    public static final String STICK = "Stick_";
    public static final String STARTTIME = "startTime";
    public static final String ENDTIME = "endTime";
    public static final String CHATFREE = "chatFree";
    public static final String KEY_PLATE_PLACE_SETTING = "cmd_plate_place_setting"; //点击 设置，打开车牌地设置页面

    /**
     * 广播
     */
    public static final String ACTION_RECEIVER_REFRESH_CLUE_LIST = "com.mivanix.partner.receiver.refreshClueList";

    public static final String IM_EXTRA = "7"; //IM 绑定销售

    /**
     * key
     */
    public static final String APP_KEY = "YOUR_APP_KEY";//key
    public static final String APP_VALUE = "YOUR_APP_SECRET";//用户秘钥
    /**
     * Both prefixes end in an underscore, so whatever is appended follows it directly, e.g.
     * CLUE_TOKENKEY_PREFIX + "42" gives "HBApi.Client.Current.UserKey_42".
     */
    public static final String CLUE_TOKENKEY_PREFIX = "HBApi.Client.Current.UserKey_";//用户Key 线索头信息前缀
    public static final String CLUE_TOKENVALUE_PREFIX = "HBApi.Client.Current.UserSecret_";//用户秘钥 线索头信息前缀

    public static final int MOBILE_VDRSIONID = 1;//客户端版本号

    /**
     * 数据库相关
     */
    public static String DB_NAME = "partner";
    /**
     * Not final, so any code may reassign it and every later reader sees the change; the same
     * holds for DB_NAME.
     */
    public static int DB_VERSION = 1;

    /**
     * 线索分页相关
     */
    public static int PAGESIZE = 20;
    /**
     * Pages are numbered from 1; like PAGESIZE, this is mutable and shared by all readers.
     */
    public static int PAGEBEGIN = 1;

    /**
     * 路径链接地址
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String PACKAGE_URL = "com.mivanix.partner";
    /**
     * Resolved once when Constants is first loaded, so every path below is fixed from then on;
     * e.g. with storage root /storage/emulated/0 this is /storage/emulated/0/com.mivanix.partner/,
     * and each folder below keeps a trailing separator.
     */
    public static final String APP_PATH = SDCARD_PATH + File.separator + PACKAGE_URL + File.separator;
    public static final String PICTURE_MIX_PATH = APP_PATH + "图片合成" + File.separator;
    /**
     * FileCache uses this folder as its default directory, but only when external storage was
     * mounted at the time it was constructed.
     */
    public static final String FILE_CACHE_PATH = APP_PATH + "filecache" + File.separator;
    /**
     * A file path with no trailing separator, unlike the folder constants around it.
     */
    public static final String APK_PATH = APP_PATH + "DalvoDex.apk";
    public static final String CACHE_DIR_PATH = APP_PATH + "cache" + File.separator;
    /**
     * Nested inside CACHE_DIR_PATH, so deleting that folder removes taken photos too.
     */
    public static final String TAKE_PHOTO_PATH = APP_PATH + "cache" + File.separator + "takephoto" + File.separator;
    public static final String AD_DIR_PATH = APP_PATH + "ad" + File.separator;
    public static final String COMPLAIN_PATH = APP_PATH + "complain" + File.separator;

    /**
     * 缓存
     */
    public final static String CACHE_FILENAME_CUSTOMER_CARBRAND = "customer_carbrand";//顾客车型品牌文件名称
    public final static String CACHE_FILENAME_FILTER_CARBRAND = "filter_carbrand";//筛选车型数据文件
    /**
     * The same ".txt" appears as ConfigDataUtil's FILE_SUFFIX and as the suffix FileCache adds to
     * asset names; change them together.
     */
    public final static String CACHE_FILE_SUFFIX = ".txt";// 缓存文件后缀
    public final static int CACHE_TIME_MINITE_CARBRAND = 20;// 车型品牌
    public final static int CACHE_TIME_MARKETING_INFO = 5;// 营销主数据
}
