/*
 * Wraps android.net.Uri parsing so that each helper parses the given string and reads one part of
 * it: host, scheme, path without its first slash, one query parameter, or the raw query.
 * isPathEqual builds on the stripped path, and the last group of methods forwards to these under
 * other names.
 */
package com.mivanix.partner.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 自定义的URL解析工具类。封装原始的URL解析方法。
 */
public class UrlUtils {

    private static Uri parseUri(String url) {
        // Null or empty input is parsed as the empty string, so the getters always have a Uri to
        // query.
        Uri result = Uri.parse("");
        if (TextUtils.isEmpty(url)) {
            return result;
        } else {
            return Uri.parse(url);
        }
    }

    public static String getHost2(String url) {
        return parseUri(url).getHost();
    }

    public static String getScheme2(String url) {
        return parseUri(url).getScheme();
    }

    public static String getPath2(String url) {
        String value = parseUri(url).getPath();
        if (!TextUtils.isEmpty(value)) {
            value = value.replaceFirst("/", "");
        }
        return value;
    }

    public static String getQueryParameter2(String url, String parmaName) {
        return parseUri(url).getQueryParameter(parmaName);
    }

    public static String getQuery2(String url) {
        return parseUri(url).getQuery();
    }

    /**
     * 判断路径是否相等
     */
    public static boolean isPathEqual(String url, String myPath) {
        String path = UrlUtils.getPath2(url);
        // An empty path never matches. myPath must be given without a leading slash, for example
        // "b/c".
        if (CommonUtils.isEmpty(path)) {
            return false;
        }
        if (path.equals(myPath)) {
            return true;
        }
        return false;
    }

    /**
     * The names the bridge and page code use for the parsers above.
     */
    public static String getUrlHost(String url) {
        // These five methods only forward to the helpers above and add no behaviour.
        return getHost2(url);
    }

    public static String getUrlProtocol(String url) {
        return getScheme2(url);
    }

    public static String getUrlPath(String url) {
        return getPath2(url);
    }

    public static String getUrlParam(String url, String parmaName) {
        return getQueryParameter2(url, parmaName);
    }

    public static boolean containsPath(String url, String myPath) {
        return isPathEqual(url, myPath);
    }
}
