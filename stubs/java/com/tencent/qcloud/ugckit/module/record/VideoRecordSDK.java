// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): there is no camera recorder here (it is a device), only the list of recorded parts.
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;

public class VideoRecordSDK {
    private static VideoRecordSDK instance;

    private TXUGCPartsManager partsManager;
    private int recordSpeed;

    public static synchronized VideoRecordSDK getInstance() {
        if (instance == null) {
            instance = new VideoRecordSDK();
        }
        return instance;
    }

    /** Null: the camera recorder needs the SDK's native code, which cannot run here. */
    public TXUGCRecord getRecorder() {
        return null;
    }

    public void setRecordSpeed(int speed) {
        this.recordSpeed = speed;
    }

    public TXUGCPartsManager getPartManager() {
        if (partsManager == null) {
            partsManager = new TXUGCPartsManager(null);
        }
        return partsManager;
    }

    public void deleteLastPart() {
        getPartManager().deleteLastPart();
    }
}
