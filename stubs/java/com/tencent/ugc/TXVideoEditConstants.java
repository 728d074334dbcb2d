// Stand-in for the LiteAV SDK's editor types (com.tencent.ugc.TXVideoEditConstants): result codes, video facts and subtitle beans.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_FAILED = -1;
    public static final int JOIN_RESULT_OK = 0;
    public static final int JOIN_RESULT_FAILED = -1;
    public static final int ERR_SOURCE_NO_FOUND = -100001;

    public static final class TXVideoInfo {
        public Bitmap coverImage;
        public long duration;
        public long fileSize;
        public int bitrate;
        public int width;
        public int height;
    }

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXJoinerResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }

    public static final class TXSubtitle {
        public Bitmap titleImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }
}
