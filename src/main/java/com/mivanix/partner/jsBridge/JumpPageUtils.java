/*
 * Routes URLs either to JavaScript-bridge, phone/SMS and native-page strategies or to a Flutter or
 * web page. jsBridgeJump handles links clicked inside a WebView and checks, in order, the bridge
 * prefix, the phone and SMS prefixes and the native-page rules, and otherwise loads the link in
 * the same JSWebView. nativeJump handles links opened from native code and tries Flutter, then
 * native, then a new JSBridgeActivity. A link counts as native or Flutter only if its host is in
 * the comma-separated config whitelist, its typeId query value is "native_jumpPage" and its page
 * name is registered, in the asset map or in NativePageRegistry. jumpToNative then rewrites the
 * first "https" to "ychb" and picks a strategy by the page name the URL contains.
 */
package com.mivanix.partner.jsBridge;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.tools.NativePageRegistry;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.UrlUtils;
import com.mivanix.partner.flutter.router.FlutterRouter;
import com.mivanix.partner.jsBridge.urlStrategy.CameraLisenceStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.CollegeStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.CummunityMsgStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.IMStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.IntentSchemeStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.JSBridgeStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.MyCardStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.SignStrategy;
import com.mivanix.partner.jsBridge.urlStrategy.TelStrategy;

import java.util.Map;

/**
 * 页面跳转工具类
 */
public class JumpPageUtils {

    /**
     * Raw map parsed from the MapForJumpNative.txt asset; canJumpNative only checks its keys, as
     * page names.
     */
    private static Map mapForJumpNative;

    /**
     * js 交互的页面跳转
     *
     * @param view       如果是JSWebView，做回调使用
     */
    public static void jsBridgeJump(WebView view, String jumpUrl) {
        // These are plain prefix checks in this order, so any URL beginning with "tel" or "sms"
        // goes to TelStrategy even if it is not a phone or SMS link. If no branch matches and the
        // view is not a JSWebView, nothing happens.
        if (jumpUrl.startsWith("yiframes")) {//JSBridge
            new JSBridgeStrategy().urlLoadingStrategy(view, jumpUrl);
        } else if (jumpUrl.startsWith("tel") || jumpUrl.startsWith("sms")) {//拨打电话
            new TelStrategy().urlLoadingStrategy(view, jumpUrl);
        } else if (canJumpNative(jumpUrl)) {
            jumpToNative(view, jumpUrl);
        } else {//在当前webview中加载
            if (view instanceof JSWebView) {
                ((JSWebView) view).loadUrlWithCookies(jumpUrl);
            }
        }
    }

    /**
     * 除了js 交互外的页面跳转
     */
    public static void nativeJump(Context context, String jumpUrl) {
        // Flutter comes before native, so a page name known to both NativePageRegistry and the
        // asset map opens in Flutter.
        if (canJumpFlutter(jumpUrl)) {
            jumpToFlutter(context, jumpUrl);
        } else if (canJumpNative(jumpUrl)) {
            jumpToNative(context, jumpUrl);
        } else {
            JSBridgeActivity.callActivity(context, jumpUrl);
        }
    }

    private static void jumpToNative(WebView view, String jumpUrl) {
        //设置webview的js回调
        setWebviewCallback(view, jumpUrl);
        jumpToNative(view.getContext(), jumpUrl);
    }

    private static void setWebviewCallback(WebView view, String jumpUrl) {
        if (view instanceof JSWebView) {
            String jsCallback = UrlUtils.getQueryParam(jumpUrl, "jsCallback");
            ((JSWebView) view).setJsCallback(new JSCallback(view, jsCallback));
        }
    }

    private static void jumpToNative(Context context, String jumpUrl) {
        String finalUrl = jumpUrl.replaceFirst("https", "ychb");
        if (UrlUtils.contains(finalUrl, "Marketing-PersonalCard")) {//个人名片
            new MyCardStrategy().urlLoadingStrategy(context, finalUrl);
        } else if (UrlUtils.contains(finalUrl, "IM-SessionPage")) {//IM
            new IMStrategy().urlLoadingStrategy(context, finalUrl);
        } else if (UrlUtils.contains(finalUrl, "Community_MyMessageTypePage")) {//社区消息
            new CummunityMsgStrategy().urlLoadingStrategy(context, finalUrl);
        } else if (UrlUtils.contains(finalUrl, "YiCheTestDrive_Sign")) {//签到
            new SignStrategy().urlLoadingStrategy(context, finalUrl);
        } else if (UrlUtils.contains(finalUrl, "YiChePhotoshop_DrivePage")) {//拍摄行驶证
            new CameraLisenceStrategy().urlLoadingStrategy(context, finalUrl);
        } else if (UrlUtils.contains(finalUrl, "YiCheCollegeSearchPage")) {//学院搜索
            new CollegeStrategy().urlLoadingStrategy(context, finalUrl);
        } else {//其他
            new IntentSchemeStrategy().urlLoadingStrategy(context, finalUrl);
        }
    }

    public static boolean canJumpNative(String jumpUrl) {
        try {
            // The asset map is loaded here before it is used; any exception in this method makes
            // the result false.
            initMapForCountPages();
            String[] jumpWhiteList = getJumpHosts();
            if (jumpWhiteList.length == 0) {
                return false;
            }
            boolean isHostNotInWhiteList = true;

            for (String white : jumpWhiteList) {
                // The host must equal a whitelist entry exactly. Entries are not trimmed, so
                // "a.com, b.com" yields " b.com", which never matches.
                if (white.equals(UrlUtils.getHost(jumpUrl))) {
                    isHostNotInWhiteList = false;
                }
            }
            if (isHostNotInWhiteList) return false;

            //如果存在typeId参数 && 值为native_jumpPage才可以跳转 && map中key包含页面名字
            String typeId = UrlUtils.getQueryParam(jumpUrl, "typeId");
            // A missing typeId, or any value other than "native_jumpPage", rules the link out
            // before the page name is checked.
            if (CommonUtils.isEmpty(typeId) || !typeId.equals("native_jumpPage")) {
                return false;
            }
            if (mapForJumpNative.containsKey(UrlUtils.getPageName(jumpUrl))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    //获取可以跳转原生的host白名单
    public static String[] getJumpHosts() {
        // Returns an empty array when the config value is empty, and both can-jump checks then
        // return false.
        String jumpWhoteList = ConfigManager.getInstance().getValue("EPHtmlJumpToNativePageWhiteList");
        String[] jumpHost = new String[]{};
        if (!CommonUtils.isEmpty(jumpWhoteList)) {
            jumpHost = jumpWhoteList.split(",");
        }
        return jumpHost;
    }

    private static void initMapForCountPages() {
        // The asset is parsed again whenever the map is null or empty, so an asset that parses to
        // an empty map is read on every call.
        if (mapForJumpNative == null || mapForJumpNative.isEmpty()) {
            mapForJumpNative = JSON.parseObject(CommonUtils.readAsset("MapForJumpNative.txt"), Map.class);
        }
    }

    /**
     * 是否是可以跳转到 flutter 页面的链接
     */
    public static boolean canJumpFlutter(String jumpUrl) {
        // Applies the same host and typeId rules as canJumpNative, but checks the page name
        // against NativePageRegistry and does not load the asset map.
        try {
            String[] jumpWhiteList = getJumpHosts();
            if (jumpWhiteList.length == 0) {
                return false;
            }
            boolean isHostNotInWhiteList = true;

            for (String white : jumpWhiteList) {
                if (white.equals(UrlUtils.getHost(jumpUrl))) {
                    isHostNotInWhiteList = false;
                }
            }
            if (isHostNotInWhiteList) return false;

            //如果存在typeId参数 && 值为native_jumpPage才可以跳转 && 页面名字已注册
            String typeId = UrlUtils.getQueryParam(jumpUrl, "typeId");
            if (CommonUtils.isEmpty(typeId) || !typeId.equals("native_jumpPage")) {
                return false;
            }
            if (NativePageRegistry.getInstance().contains(UrlUtils.getPageName(jumpUrl))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 跳转到flutter 页面
     */
    private static void jumpToFlutter(Context context, String jumpUrl) {
        // Only the page name is kept, so the source URL's host and query parameters do not reach
        // FlutterRouter.
        String url = "flutter://" + UrlUtils.getPageName(jumpUrl);
        FlutterRouter.open(context, url);
    }
}
