// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): the record button's callbacks.
package com.tencent.qcloud.ugckit.module.record.interfaces;

public interface IRecordButton {
    interface OnRecordButtonListener {
        void onRecordStart();

        void onRecordPause();
    }
}
