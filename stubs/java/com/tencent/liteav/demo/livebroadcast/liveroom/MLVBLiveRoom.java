// Stand-in for the LiteAV live room (com.tencent.liteav.demo.livebroadcast.liveroom.MLVBLiveRoom): there is no room service here, only its beauty settings.
package com.tencent.liteav.demo.livebroadcast.liveroom;

import com.tencent.liteav.beauty.TXBeautyManager;

public class MLVBLiveRoom {
    private final TXBeautyManager beautyManager = new TXBeautyManager();

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
