package com.mivanix.partner.txcloud.videoview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The short-video player's surface (view_video_play's tcvideoview): the SDK's video view, whose
 * log overlay the player turns off and feeds with play events.
 */
public class TCVideoView extends TXCloudVideoView {

    public TCVideoView(Context context) {
        super(context);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
