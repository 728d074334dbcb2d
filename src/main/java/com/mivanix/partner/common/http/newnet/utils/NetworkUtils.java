/*
 * Reads the active network from the system connectivity service and reports it as text.
 * getNetworkType gives the kind of connection and getNetworkStatus adds its state. Both go through
 * activeNetwork, which asks the application context on every call, so nothing is cached and each
 * result reflects the moment of the call.
 */
package com.mivanix.partner.common.http.newnet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mivanix.partner.common.MyApplication;

/**
 * 当前网络的类型与状态，用于上传前的提示和接口超时的上报。
 */
public class NetworkUtils {

    /**
     * Returns null either when the connectivity service is unavailable or when no network is
     * active; callers treat both cases the same.
     */
    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * "WIFI"、"2G"、"3G"、"4G"、"5G"，无网络时返回""
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is not yet connected also counts as none here.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Non-mobile, non-Wi-Fi types return the system's type name unchanged.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any mobile subtype not listed above, including unknown ones, is reported as "3G".
            default:
                return "3G";
        }
    }

    /**
     * 网络状态描述，如 "WIFI connected"、"none"
     */
    public static String getNetworkStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "none";
        }
        String type = getNetworkType();
        // Example: an active mobile network that is still connecting gives type "", so this falls
        // back to the type name and returns "MOBILE CONNECTING".
        return (type.isEmpty() ? info.getTypeName() : type) + " " + info.getState();
    }
}
