/*
 * Holds the names of remote configuration entries and reads and writes them as a single
 * String-to-String map. loadConfigMap reads the saved map through SpHelper on each call and falls
 * back to parsing the bundled config_text.txt asset with fastjson when nothing is saved.
 * getConfigOrDefault and its aliases look up one entry in that map. saveConfigMap writes a new
 * map, reads it back and logs it. A single lazily created instance is shared.
 */
package com.mivanix.partner.common.utils.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    /**
     * This suffix is appended to "config_text" to form the asset file name read by loadConfigMap.
     */
    private static final String configFileSuffix = ".txt";

    /**
     * Each constant from here on is a key into the configuration map, passed to getConfig or
     * getConfigOrDefault to fetch that entry.
     */
    public static final String videoRecordingMaxLength = "VideoRecordingMaxLength";
    public static final String videoRecordingMinLength = "VideoRecordingMinLength";
    public static final String videoUserSignatureInterfaceUrl = "VideoUserSignatureInterfaceUrl";
    public static final String userVerificationWhiteListForScanCode = "EPUserVerificationWhiteListForScanCode";

    public static final String userVerificationWhiteListForScanCodePrompt = "EPUserVerificationWhiteListForScanCodePrompt";

    // 写cookie接口添加ios判断参数
    public static final String htmlWriteInCookieAllForIOS = "EPHtmlWriteInCookieAllForIOS";

    public static final String userScavengingHintsFromApp = "EPUserScavengingHintsFromApp";
    public static final String htmlJumpToNativePageWhiteList = "EPHtmlJumpToNativePageWhiteList";

    // 扫描短地址要移除的域名
    public static final String shortWhiteListForScanCodeRemoveHost = "YiCheShortWhiteListForScanCodeRemoveHost";
    // 切割二维码短地址的第一项域名
    public static final String shortWhiteListForScanCodeFristDomain = "YiCheShortWhiteListForScanCodeFristDomain";
    // 是否开启扫描更多类型
    public static final String shortWhiteListForScanCodeSwitch = "YiCheShortWhiteListForScanCodeswitch";

    // 短视频封面图帧数设置
    public static final String shortVideoCoverFrameGraphCount = "ShortVideoCoverFrameGraphCount";

    // 我的发布规则说明
    public static final String authorityUserMyReleasePrompt = "AuthorityUserMyReleasePrompt";
    // 我的分享规则说明
    public static final String authorityUserSharePrompt = "AuthorityUserSharePrompt";
    // 我的 历史车报价标题
    public static final String historicalQutationsTitle = "YiCheHistoricalQutationsTitle";
    // 我的 分享车报价
    public static final String shareTitle = "YiCheShareTitle";
    // 我的 车报价设置
    public static final String quotationsSettingsTitle = "YiCheQuotationsSettingsTitle";
    // 点击小程序时使用的CreativeID
    public static final String smallProgramPriceID = "YiCheSmallProgramPriceID";
    // 销售业绩
    public static final String salesPerformanceExplain = "YiCheSalesPerformanceExplain";
    // 我的 销售业绩说明
    public static final String salesPerformanceExplainContent = "YiCheSalesPerformanceExplainContent";
    // 设置 推送设置签名隐藏与展示
    public static final String settingsIsHidenPushFrontEnd = "YiCheSettingsIsHidenPushFrontEndYiChe";
    // 长视频上传限制时长
    public static final String postVideoLengthS = "YiChePostVideoLengthS";
    // 长视频上传限制大小M
    public static final String postVideoSizeM = "YiChePostVideoSizeM";

    /*************************************************
     * 新海报的入口配置
     *********************************/
    // 展示配置开关
    public static final String automaticCreativePosterEnterIsOpen = "YiCheAutomaticCreativePosterEnterIsOpen";
    // 访问跳转路径配置项目
    public static final String automaticCreativePosterEnterUrl = "YiCheAutomaticCreativePosterEnterUrl";
    //海报 我的头条和消息中心展示图片
    public static final String posterHomeEntranceImageUrl ="YiChePosterHomeEntranceImageUrl";
    //是否开通腾讯云视频上传
    public static final String isOpenUpTencentCloudVideo = "IsOpenUpTencentCloudVideo";
    /**
     * 名片模块
     **/
    // 录制时长
    public static final String personalCardVideoLengthS = "PersonalCardVideoLengthS";
    // 限制大小
    public static final String personalCardVideoSizeM = "PersonalCardVideoSizeM";
    // 限制发布时长
    public static final String personalCardUpLoadTimeIntervalS = "PersonalCardUpLoadTimeIntervalS";
    // 视频上传成功提示文字
    public static final String personalCardVideoUpLoadSuccessPrompt = "PersonalCardVideoUpLoadSuccessPrompt";
    // 确认删除视频提示框文字
    public static final String personalCardVideoDeletePrompt = "PersonalCardVideoDeletePrompt";
    // 名片视频上传网络环境不稳定提示文字
    public static final String personalCardUpLoadNetWorkPrompt = "PersonalCardUpLoadNetWorkPrompt";
    // 名片视频上传数量限制提示文字
    public static final String personalCardUpLoadLimitPrompt = "PersonalCardUpLoadLimitPrompt";

    /*****************
     * 祝福语
     ***********************************************/
    // 间隔时间
    public static final String blessingSentenceIntervalTime = "YiCheBlessingSentenceIntervalTime";
    // 图片
    public static final String blessingSentenceBackgroundPicture = "YiCheBlessingSentenceBackgroundPicture";
    // 经销商简称
    public static final String blessingSentenceDealerShort = "YiCheBlessingSentenceDealerShort";
    // 门店名称
    public static final String blessingSentenceNameOfTheStore = "YiCheBlessingSentenceNameOfTheStore";
    // 项目
    public static final String blessingSentenceProgramma = "YiCheBlessingSentenceProgramma";
    // 职位
    public static final String blessingSentencePosition = "YiCheBlessingSentencePosition";
    // 展示开始时间
    public static final String blessingSentenceDisplayedStartTime = "YiCheBlessingSentenceDisplayedStartTime";
    // 展示结束时间
    public static final String blessingSentenceDisplayedEndTime = "YiCheBlessingSentenceDisplayedEndTime";

    /******************** 营销报告activity接口 *************************/

    public static final String reportMarketingData = "YiCheReportMarketingData";
    public static final String reportActivity = "YiCheReportActivity";

    /************************************************************************************/

    /*************** 智能报价单 ********************************************/
    //智能报价单活动规则
    public static final String intelligentFillQuotationInformation = "YiCheIntelligentFillQuotationInformation";

    /***********************************************************************************************************/
    /******************************历史文章分享后台配置*********************************************************/
    public static final String recordsHistoricalArticles = "YiCheRecordsHistoricalArticles";
    //分享历史文章白名单
    public static final String recordsShareWhiteList = "YiCheRecordsShareWhiteList";
    /***********************************************************************************************************/

    //一个小时内图片验证码出现次数
    public static final String graphicVerificationCodesNumber = "YiCheGraphicVerificationCodesNumber";

    //一个小时内图片验证码发送次数
    public static final String graphicVerificationCodesTimes = "YiCheGraphicVerificationCodesTimes";

    /**
     * The instance is created on the first getInstance call; the class itself keeps no config
     * state between calls.
     */
    private static ConfigManager instance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }


    /**
     * 取出保存在本地prf中的配置Map，没有时读取默认配置文件
     */
    public HashMap<String, String> loadConfigMap() {
        // The saved map is read again on every call, so each lookup sees the latest saved map.
        HashMap<String, String> configMap = (HashMap<String, String>) SpHelper.getInstance()
                .getObjectFromFile(MyApplication.getApplication().getApplicationContext(),
                        "CONFIG_DATA_NAME", "CONFIG_DATA_KEY", HashMap.class);
        if (configMap == null) {
            // The asset is parsed only when nothing is saved. It is not written back, so it is
            // read again on later calls until saveConfigMap stores a map.
            configMap =  JSON.parseObject(CommonUtils.readAssetText("config_text"
                    + ConfigManager.configFileSuffix), HashMap.class);
        }
        return configMap;
    }

    /**
     * getConfigMap, getConfigs and getConfigData are the names callers use for loadConfigMap.
     */
    public HashMap<String, String> getConfigMap() {
        // All three names return loadConfigMap's result directly, including its fallback to the
        // asset.
        return loadConfigMap();
    }

    public HashMap<String, String> getConfigs() {
        return loadConfigMap();
    }

    public HashMap<String, String> getConfigData() {
        return loadConfigMap();
    }

    /**
     * getValue, getConfigValue and getString are the names callers use for getConfig.
     */
    public String getValue(String key) {
        // These three names all resolve through getConfig, so each returns null when the entry is
        // absent or empty.
        return getConfig(key);
    }

    public String getConfigValue(String key) {
        return getConfig(key);
    }

    public String getString(String key) {
        return getConfig(key);
    }

    public void setConfigMap(HashMap configMap) {
        // This is an alias for saveConfigMap and shares its handling of null.
        saveConfigMap(configMap);
    }

    public String getConfig(String key) {
        // A null default means callers must check the result for null.
        return getConfigOrDefault(key, null);
    }

    public String getConfigOrDefault(String key, String defaultValue) {
        Map<String, String> configMap = loadConfigMap();
        // An empty key, a missing map or an empty map all give defaultValue without a lookup.
        if (TextUtils.isEmpty(key) || configMap == null || configMap.isEmpty()) {
            return defaultValue;
        }
        // An entry present with an empty value counts as absent. For example, {"A":""} with
        // getConfigOrDefault("A","5") returns "5".
        if (TextUtils.isEmpty(configMap.get(key))) {
            return defaultValue;
        }

        return configMap.get(key);
    }

    /***
     * 存到本地prf中
     */
    public void saveConfigMap(HashMap configMap) {
        // A null map writes nothing, so the previously saved map stays in place.
        if (configMap != null) {
            SpHelper.getInstance().saveObjectToFile(MyApplication.getApplication().getApplicationContext(),
                    "CONFIG_DATA_NAME", "CONFIG_DATA_KEY", configMap);
        }
        // The map is read back only to be logged; the result is not returned to the caller.
        HashMap<String, String> configMap1 = (HashMap<String, String>) SpHelper.getInstance()
                .getObjectFromFile(MyApplication.getApplication().getApplicationContext(),
                        "CONFIG_DATA_NAME", "CONFIG_DATA_KEY", HashMap.class);
        Logger.d("json__configMap:" + configMap1);
    }


}
