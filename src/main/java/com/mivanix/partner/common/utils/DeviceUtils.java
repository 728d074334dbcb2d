/*
 * Static accessors that return the device's OS release, model and brand from android.os.Build;
 * getDeviceModel returns the same value as getModel.
 */
package com.mivanix.partner.common.utils;

import android.os.Build;

/**
 * @Description:获取设备/系统信息的工具类
 */

public class DeviceUtils {

    /**
     * 获取设备的系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备的型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return getModel();
    }
}
