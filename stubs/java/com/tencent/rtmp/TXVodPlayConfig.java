// Stand-in for the LiteAV SDK's VOD player settings (com.tencent.rtmp.TXVodPlayConfig): keeps the cache settings the app gives.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
