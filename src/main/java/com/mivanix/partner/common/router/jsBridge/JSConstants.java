/*
 * Holds the string keys that the web bridge and the page router share: URL prefixes matched
 * against links, names of native page paths, query parameter names, share and icon keys, and the
 * JS function names that native code calls back. JumpPageUtils tests URLs against these values
 * with prefix and path checks, so changing a value changes where a link is routed.
 */
package com.mivanix.partner.common.router.jsBridge;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.File;

public class JSConstants {


    /**
     * jsBridgeJump tests this prefix first, so a bridge call takes priority over tel/sms handling
     * and native routing.
     */
    public  static  final  String JS_BRIDGE_HEAD = "yiframes"; //套壳H5请求前缀

    /**
     * Matched as a plain startsWith prefix, so any URL whose text begins with these letters goes
     * to TelStrategy.
     */
    public  static  final  String  JS_SMS_HEAD ="sms";//短信跳转头部
    public  static  final  String  JS_TEL_HEAD ="tel";//电话跳转头部

    // path
    public  static  final  String  JS_PATH_HEADBAR="headBar";//设置headBar
    public  static  final  String  JS_PATH_LAYER="layer";//跳转
    public  static  final  String  JS_PATH_WEBVIEW="webview";//窗口跳转
    public  static  final  String  JS_PATH_FILE="file";//file处理
    public  static  final  String  JS_PATH_LOADING="loading";//loading框
    public  static  final  String  JS_PATH_TOAST="toast";//toast提示
    public  static  final  String  JS_PATH_VIDEOPLAY="video";//视频
    // 原生模块
    public  static  final  String  JS_PATH_NATIVE_PERSONALCARD="Marketing-PersonalCard";//选择个人名片
    public  static  final  String  JS_PATH_NATIVE_IM="IM-SessionPage";//跳转im
    public  static  final  String  JS_PATH_NATIVE_COMMUNITY_MSG="Community_MyMessageTypePage";//原生消息页
    public  static  final  String  JS_PATH_NATIVE_SING="YiCheTestDrive_Sign";//原生签到
    public  static  final  String  JS_PATH_NATIVE_CAMERA_LICENSE="YiChePhotoshop_DrivePage";//原生相机：行驶证
    public  static  final  String  JS_PATH_NATIVE_COLLEGE_SEARCH="YiCheCollegeSearchPage";//课程搜索
    public  static  final  String  JS_PATH_NATIVE_MY_FEED_DETAIL="YiCheDynamicPublishCommentDetail";//我的动态详情
    public  static  final  String  JS_PATH_NATIVE_SEND_THE_FEED="PersonalBusinessDynamicPublish";//发动态
    public  static  final  String  JS_PATH_NATIVE_QRCODE="QRCodeScan";//二维码

    // 原生模块类型id
    public static final  String JS_TYPEID_NATIVE_JUMP="native_jumpPage";
    public static final  String JS_TYPEID_MINI_PROGRAM="ArouseExternalApp_YiCheHuoBan";

    //router跳转处理scheme节点
    public static  final int INTENT_LAYER_CARTYPE=1001;
    public  static final String INTENT_SCHEME_HTTPS="https";
    public  static final String INTENT_SCHEME_YCHB="ychb";////通过路由访问原生页面的scheme前缀
    public static final String INTENT_HOST="www.app-router.example";////通过路由访问原生页面的host
    public static final String INTENT_AROUTER_SCHEME_REPLACE="ychbarouter";//ARouter使用的scheme

    //页面urlparam参数
    public  static  final  String  JS_PARAM_CALLBACK="jsCallback";//回调参数
    public  static  final  String  JS_PARAM_DATA="data";//返回数据参数
    public  static  final  String  JS_PARAM_TYPE_ID="typeId";//跳转传递参数

    //分享参数
    public  static  final  String  JS_SHARE_TITLE="title";//标题
    public  static  final  String  JS_SHARE_DESC="des";//内容
    public  static  final  String  JS_SHARE_URL="shareUrl";//分享连接

    //icon
    public static final String JS_ICON_SHARE="share";
    public static final String JS_ICON_PERSONAL_SETTING = "personalSetting";
    public static final String JS_ICON_COMMUNITY_SEARCH = "collegecurriculumsearch";

    /**
     * The share, personal setting and community search keys reuse the icon constants, so each of
     * these keys stays equal to its icon name.
     */
    static class FunctionConstants {
        public static final String FUNCTION_KEY_CREATE = "create";
        public static final String FUNCTION_VALUE_CREATE = "yiframesjsbridge.native.complete";
        public static final String FUNCTION_KEY_CUSTOM = "custom";
        public static final String FUNCTION_VALUE_CUSTOM = "yiframesjsbridge.native.";
        public static final String FUNCTION_KEY_SCHEME = "scheme";
        public static final String FUNCTION_KEY_SHARE = JS_ICON_SHARE;
        public static final String FUNCTION_KEY_PERSONAL_SETTING = JS_ICON_PERSONAL_SETTING;
        public static final String FUNCTION_KEY_COMMUNITY_SEARCH = JS_ICON_COMMUNITY_SEARCH;
        public static final String FUNCTION_KEY_CHANGE_PIC = "changePic";
        public static final String FUNCTION_VALUE_CHANGE_PIC = "yiframesjsbridge.native.changePic";

    }
    //useragent 设置
    public static final String JS_SETTING_USERAGENT=" YiCheHuoBanApp"+File.separator+CommonUtils.getAppVersion()+File.separator+CommonUtils.getDeviceModel();

}
