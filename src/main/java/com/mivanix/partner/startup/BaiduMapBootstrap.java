package com.mivanix.partner.startup;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

/**
 * Initialises the map SDK once per process, before any map, location or search screen opens.
 */
public final class BaiduMapBootstrap {

    public static void init(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
    }
}
