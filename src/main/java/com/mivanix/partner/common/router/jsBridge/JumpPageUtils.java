/*
 * Decides where a URL opens: as a bridge call, a phone or SMS action, a native page, an external
 * scheme, a mini program, or a bridged web page. jsBridgeJump serves navigation started inside a
 * web view, nativeJump serves native callers, and both use canJumpNative and jumpToNative. Native
 * routing first passes a host whitelist from remote config and a typeId check, then resolves
 * through path checks, a path map loaded from an asset, or the ARouter strategy. canJumpNative
 * loads the map lazily, so jumpToNative relies on it having run first; both callers check
 * canJumpNative before they jump.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.arouter.strategy.NativeStrategyFactory;
import com.mivanix.partner.common.router.arouter.routes.RouteTable;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.ARouterIntentSchemeStrategy;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IntentSchemeStrategy;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.JSBridgeStrategy;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.JumpOutsideIntentSchemeStrategy;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.TelStrategy;
import com.mivanix.partner.common.umeng.utils.MiniProgramLauncher;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.GrayTestManager;
import com.mivanix.partner.common.utils.UrlUtils;

import java.util.Map;

public class JumpPageUtils {
    /**
     * Raw map parsed from an asset file with URL paths as keys; only containsKey is used, and the
     * map is reloaded while it is null or empty.
     */
    private static Map mapForJumpNative;
    /**
     * 跳转H5路由页面
     */
    public static void jsBridgeJump(WebView view, String url) {
        // Checks run in order and the first match wins. url must be non-null, and when the view is
        // not a JSWebView and no route matches, nothing happens.
        if (url.startsWith(JSConstants.JS_BRIDGE_HEAD)) {
            new JSBridgeStrategy().urlLoadingStrategy(view, url);
        } else if (url.startsWith(JSConstants.JS_TEL_HEAD) || url.startsWith(JSConstants.JS_SMS_HEAD)) {
            new TelStrategy().urlLoadingStrategy(view, url);
        } else if (canJumpNative(url)) {
            jumpToNative(view, url);
        } else if (view instanceof JSWebView) {
            ((JSWebView) view).loadUrlWithCookies(url);
        }
    }

    /**
     * 跳转原生或套壳H5路由页面
     */
    public static void nativeJump(Context context, String url) {
        if (CommonUtils.isEmpty(url)) {
            return;
        }
        // The external-scheme whitelist is checked first, then the mini program typeId, then
        // native routing; anything left opens in JSBridgeActivity.
        if (canJumpOutside(url)) {
            new JumpOutsideIntentSchemeStrategy().urlLoadingStrategy(context, url);
        } else if (canJumpMiniProgram(url)) {
            MiniProgramLauncher.launchMiniProgram(context, url);
        } else if (canJumpNative(url)) {
            jumpToNative(context, url);
        } else {
            JSBridgeActivity.callActivity(context, url);//套壳H5
        }
    }

    /**
     * 原生
     */
    private static void jumpToNative(WebView view, String url) {
        // The callback is set before the jump so that it is in place when the native page opens.
        setWebviewCallback(view, url);
        jumpToNative(view.getContext(), url);
    }

    /**
     * 如果点击该listitem后原生需要给H5相应，设置回调
     */
    private static void setWebviewCallback(WebView view, String url) {
        if (view instanceof JSWebView) {
            // Reads the name of the JS function to call back from the URL's jsCallback parameter;
            // the new JSCallback replaces any earlier one on the view.
            String callbackName = UrlUtils.getUrlParam(url, JSConstants.JS_PARAM_CALLBACK);
            ((JSWebView) view).setJsCallback(new JSCallback(view, callbackName));
        }
    }

    private static void jumpToNative(Context context, String url) {
        url = url.replaceFirst(JSConstants.INTENT_SCHEME_HTTPS, JSConstants.INTENT_SCHEME_YCHB);
        // The dedicated strategies are tried in this order; a URL whose path contains more than
        // one of these names gets the first one.
        if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_PERSONALCARD)) {//特殊处理--个人名片
            NativeStrategyFactory.getPersonalCardStrategy().urlLoadingStrategy(context, url);
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_IM)) {
            NativeStrategyFactory.getImSessionStrategy().urlLoadingStrategy(context, url);//特殊处理--im
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_COMMUNITY_MSG)) {
            NativeStrategyFactory.getCommunityMessageStrategy().urlLoadingStrategy(context, url);//特殊处理--消息页
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_SING)) {
            NativeStrategyFactory.getTestDriveSignStrategy().urlLoadingStrategy(context, url);//特殊处理--原生签到
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_CAMERA_LICENSE)) { //特殊处理--原生相机之行驶证
            NativeStrategyFactory.getDrivingLicenseCameraStrategy().urlLoadingStrategy(context, url);
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_COLLEGE_SEARCH)) { //特殊处理--课程搜索
            NativeStrategyFactory.getCollegeSearchStrategy().urlLoadingStrategy(context, url);
        } else if (UrlUtils.containsPath(url, JSConstants.JS_PATH_NATIVE_SEND_THE_FEED)) { //特殊处理--发动态
            NativeStrategyFactory.getPublishDynamicStrategy().urlLoadingStrategy(context, url);
        } else {
            String url_path = UrlUtils.getUrlPath(url);
            // A path listed in the asset map goes through IntentSchemeStrategy, and any other path
            // goes to ARouterIntentSchemeStrategy.
            if (mapForJumpNative.containsKey(url_path)) {
                new IntentSchemeStrategy().urlLoadingStrategy(context, url);
            } else {
                new ARouterIntentSchemeStrategy().urlLoadingStrategy(context, url);
            }
        }
    }

    /**
     * 判断该点击的item--原生页是否可以跳转Native页面
     */
    public static boolean canJumpNative(String url) {
        try {
            initMapForCountPages();
            String[] hosts = getJumpHosts();//动态配置，如果该字段为空，则表示不拦截
            if (hosts.length == 0) {
                return true;
            }
            boolean isBlock = true;
            // The loop does not break; a single matching entry is enough to clear isBlock.
            for (String host : hosts) {
                if (host.equals(UrlUtils.getUrlHost(url))) {
                    isBlock = false;
                }
            }
            if (isBlock)   //白名单不匹配，交给原生H5
                return false;

            String typeId = UrlUtils.getUrlParam(url, JSConstants.JS_PARAM_TYPE_ID);
            if (!CommonUtils.isEmpty(typeId) && typeId.equals(JSConstants.JS_TYPEID_NATIVE_JUMP)) {  //typeid判定
                String url_path = UrlUtils.getUrlPath(url);
                return mapForJumpNative.containsKey(url_path) || RouteTable.ROUTE_ALIASES.containsKey(url_path);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Entries are split on commas without trimming, so "a.com, b.com" yields " b.com", which never
     * equals a host.
     */
    public static String[] getJumpHosts() {
        //动态配置，如果该字段为空，则表示不拦截
        String hosts = ConfigManager.getInstance().getConfig("EPHtmlJumpToNativePageWhiteList");
        String[] jumpHosts = new String[0];
        if (!CommonUtils.isEmpty(hosts)) {
            jumpHosts = hosts.split(",");
        }
        return jumpHosts;
    }

    /**
     * 初始化跳转表
     */
    private static void initMapForCountPages() {
        // Loads only while the map is null or empty, so an asset that parses to an empty map is
        // read again on each call.
        if (mapForJumpNative == null || mapForJumpNative.isEmpty()) {
            String jsonStr = CommonUtils.readAssetText("MapForJumpNative.txt");
            mapForJumpNative = JSON.parseObject(jsonStr, Map.class);
        }

    }

    /**
     * 判断flutter跳转
     */
    public static boolean canJumpFlutter(String url) {
        // Uses the same whitelist and typeId gate as canJumpNative, but the final answer comes
        // from GrayTestManager.isGrayModule for the URL path instead of the path maps.
        try {
            String[] hosts = getJumpHosts();//动态配置，如果该字段为空，则表示不拦截
            if (hosts.length == 0) {
                return true;
            }
            boolean isBlock = true;
            for (String host : hosts) {
                if (host.equals(UrlUtils.getUrlHost(url))) {
                    isBlock = false;
                }
            }
            if (isBlock)   //白名单不匹配，不拦截
                return false;

            String typeId = UrlUtils.getUrlParam(url, JSConstants.JS_PARAM_TYPE_ID);
            if (!CommonUtils.isEmpty(typeId) && typeId.equals(JSConstants.JS_TYPEID_NATIVE_JUMP)) {  //typeid判定
                if (GrayTestManager.getInstance().isGrayModule(UrlUtils.getUrlPath(url))) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查是否可以跳转到外部url地址
     */
    private static boolean canJumpOutside(String url_wap) {
        // Joins protocol, host and path and needs an exact match with one config entry; an empty
        // or missing config always gives false.
        boolean isToModule = false;
        String configStr = ConfigManager.getInstance().getConfig("YiCheWhiteListRoteUrlToOpenWebView");
        String[] jumpHosts = new String[0];
        if (!CommonUtils.isEmpty(configStr)) {
            jumpHosts = configStr.split(",");
        }
        if (jumpHosts.length > 0) {
            //protocol + host + path 拼接后与配置项比较
            String jsBridgeUrlModulePath = UrlUtils.getUrlProtocol(url_wap) + UrlUtils.getUrlHost(url_wap) + UrlUtils.getUrlPath(url_wap);
            for (String path : jumpHosts) {
                if (path.equals(jsBridgeUrlModulePath)) {
                    isToModule = true;
                    break;
                }
            }
            return isToModule;
        }
        return isToModule;
    }

    /**
     * 判断是否可以跳转小程序
     */
    private static boolean canJumpMiniProgram(String url_wap) {
        // True only when typeId exactly equals the mini program type id; the host and path are not
        // checked.
        String typeId = UrlUtils.getUrlParam(url_wap, JSConstants.JS_PARAM_TYPE_ID);
        if (!CommonUtils.isEmpty(typeId) && typeId.equals(JSConstants.JS_TYPEID_MINI_PROGRAM)) {
            return true;
        }
        return false;
    }

    private static void jumpToFlutter(Context context, String url) {
    }

}
