// Stand-in for the LiteAV live demo's background-music panel (com.tencent.liteav.demo.livebroadcast.xiaozhibo.music.TCAudioControl): plays the chosen file through the pusher; no mixing controls here.
package com.tencent.liteav.demo.livebroadcast.xiaozhibo.music;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.rtmp.TXLivePusher;

public class TCAudioControl extends LinearLayout {
    private TXLivePusher pusher;

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPusher(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    public void processActivityResult(Uri uri) {
        if (pusher != null && uri != null) {
            pusher.playBGM(uri.getPath());
        }
    }

    public void stopBGM() {
        if (pusher != null) {
            pusher.stopBGM();
        }
    }

    public void unInit() {
        stopBGM();
    }
}
