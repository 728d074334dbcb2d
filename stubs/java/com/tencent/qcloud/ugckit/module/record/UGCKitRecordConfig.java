// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): the shared recording settings.
package com.tencent.qcloud.ugckit.module.record;

public class UGCKitRecordConfig {
    private static UGCKitRecordConfig instance;

    public int mMinDuration = 5 * 1000;
    public int mMaxDuration = 60 * 1000;
    public int mAspectRatio;
    public int mQuality;
    public int mHomeOrientation;
    public int mRecordSpeed;
    public boolean mIsNeedEdit = true;

    public static synchronized UGCKitRecordConfig getInstance() {
        if (instance == null) {
            instance = new UGCKitRecordConfig();
        }
        return instance;
    }
}
