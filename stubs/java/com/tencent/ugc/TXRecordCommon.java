// Stand-in for the LiteAV SDK's recorder types (com.tencent.ugc.TXRecordCommon): the camera settings and the snapshot callback the app uses.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXRecordCommon {

    public static final class TXUGCCustomConfig {
        public boolean isFront;
        public boolean touchFocus;
        public boolean needEdit;
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
