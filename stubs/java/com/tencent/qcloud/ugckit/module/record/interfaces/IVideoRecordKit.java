// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): the recorder view's callbacks.
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public interface IVideoRecordKit {
    interface OnRecordListener {
        void onRecordCanceled();

        void onRecordCompleted(UGCKitResult result);

        void onRecordError();
    }
}
