// Stand-in for the LiteAV SDK's base: keeps the licence the app hands it (no renderer here).
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    public String getLicenceInfo(Context context) {
        return licenceUrl == null ? "" : licenceUrl + " " + licenceKey;
    }
}
