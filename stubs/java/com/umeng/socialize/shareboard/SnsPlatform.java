// Stand-in for the Umeng share SDK (not served by Maven Central): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, SHARE_MEDIA platform) {
        this.mShowWord = showWord;
        this.mPlatform = platform;
    }
}
