package com.mivanix.partner.startup;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

/**
 * Hands the video SDK its licence before the short-video and live screens use the player,
 * recorder or editor.
 */
public final class VideoSdkBootstrap {
    private static final String LICENCE_URL = "YOUR_VIDEO_LICENCE_URL";
    private static final String LICENCE_KEY = "YOUR_VIDEO_LICENCE_KEY";

    public static void init(Context context) {
        TXLiveBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY);
        TXUGCBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY);
    }
}
