package com.mivanix.partner.startup;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.mivanix.partner.baidumap.location.BaiduLocationManager;

/**
 * Initialises the map SDK once per process, before any map, location or search screen opens.
 */
public final class BaiduMapBootstrap {
    /**
     * The location client that the place pickers share, made with the map SDK.
     */
    public static BaiduLocationManager mapHelper;

    public static void init(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
        mapHelper = new BaiduLocationManager(context.getApplicationContext());
    }
}
