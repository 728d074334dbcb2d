/*
 * Collects the string and int constants the bridge code compares against or builds with: function
 * keys and their callback names, URL heads, path and native page names, JS parameter keys,
 * side-button ids, share field names, and the scheme and host used for intents. The values must
 * match exactly what the page sends, so editing a value changes that contract.
 */
package com.mivanix.partner.jsBridge;

import com.mivanix.partner.common.utils.CommonUtils;
import com.tencent.liteav.demo.common.utils.PhoneUtil;

import java.io.File;

public class JSConstants {

    /**
     * Visible only inside this package; each FUNCTION_KEY names a function, and
     * FUNCTION_VALUE_CREATE and FUNCTION_VALUE_CHANGE_PIC both begin with FUNCTION_VALUE_CUSTOM.
     */
    static class FunctionConstants {
        public static final String FUNCTION_KEY_CREATE = "create";
        public static final String FUNCTION_KEY_CHANGE_PIC = "changePic";
        /**
         * This key and JS_ICON_COMMUNITY_SEARCH hold the same string, as do the share and
         * personalSetting keys and their JS_ICON counterparts; changing one side alone makes the
         * pair differ.
         */
        public static final String FUNCTION_KEY_COMMUNITY_SEARCH = "collegecurriculumsearch";
        public static final String FUNCTION_KEY_SHARE = "share";
        public static final String FUNCTION_KEY_PERSONAL_SETTING = "personalSetting";
        public static final String FUNCTION_KEY_SCHEME = "scheme";
        public static final String FUNCTION_KEY_CUSTOM = "custom";

        public static final String FUNCTION_VALUE_CREATE = "yiframesjsbridge.native.complete";
        public static final String FUNCTION_VALUE_CHANGE_PIC = "yiframesjsbridge.native.changePic";
        public static final String FUNCTION_VALUE_CUSTOM = "yiframesjsbridge.native.";
    }

    /******************************js和native的交互协议************************************/
    public static final String JS_BRIDGE_HEAD = "yiframes";
    public static final String JS_SMS_HEAD = "sms";
    public static final String JS_TEL_HEAD = "tel";
    /**
     * Built once when the class is first loaded, from the app version and device model joined by
     * File.separator, and starts with a space; it cannot change for the rest of the process.
     */
    public final static String JS_SETTING_USERAGENT = " SampleApp" + File.separator + CommonUtils.getAppVersion() +
            File.separator + PhoneUtil.getSystemModel();

    public static final String JS_PATH_HEADBAR = "headBar";
    public static final String JS_PATH_LOADING = "loading";
    public static final String JS_PATH_TOAST = "toast";
    public static final String JS_PATH_WEBVIEW = "webview";
    public static final String JS_PATH_FILE = "file";
    public static final String JS_PATH_VIDEOPLAY = "video";

    /******************************私有标签和g5通用标签区分标识************************************/
    public static final String JS_TYPEID_NATIVE_JUMP = "native_jumpPage";
    /**
     * Native page names, grouped under the JS_TYPEID_NATIVE_JUMP type id above.
     */
    public static final String JS_PATH_NATIVE_IM = "IM-SessionPage";
    public static final String JS_PATH_NATIVE_SING = "YiCheTestDrive_Sign";
    public static final String JS_PATH_NATIVE_CAMERA_LICENSE = "YiChePhotoshop_DrivePage";
    public static final String JS_PATH_NATIVE_COMMUNITY_MSG = "Community_MyMessageTypePage";
    public static final String JS_PATH_NATIVE_PERSONALCARD = "Marketing-PersonalCard";
    public static final String JS_PATH_NATIVE_COLLEGE_SEARCH = "YiCheCollegeSearchPage";
    public static final String JS_PATH_NATIVE_QRCODE = "QRCodeScan";//qrcode  二维码
    public static final String JS_PATH_LAYER = "layer";

    //js参数的关键字
    public static final String JS_PARAM_DATA = "data";
    /**
     * Parameter key names that are read out of a bridge call's parameters.
     */
    public static final String JS_PARAM_CALLBACK = "jsCallback";
    public static final String JS_PARAM_TYPE_ID = "typeId";

    //js 侧边默认的几个按钮
    public static final String JS_ICON_SHARE = "share";
    public static final String JS_ICON_PERSONAL_SETTING = "personalSetting";
    public static final String JS_ICON_COMMUNITY_SEARCH = "collegecurriculumsearch";

    //share 分享 ---content的关键字 title url des
    public static final String JS_SHARE_TITLE = "title";
    public static final String JS_SHARE_URL = "shareUrl";
    public static final String JS_SHARE_DESC = "des";

    //uri相关
    public static final String INTENT_SCHEME_YCHB = "ychb";
    /**
     * Scheme and host constants that are compared against the parts of an incoming intent URI.
     */
    public static final String INTENT_SCHEME_HTTPS = "https";
    public static final String INTENT_HOST = "www.app-host.example";

    public static final int INTENT_LAYER_CARTYPE = 1001;
}
