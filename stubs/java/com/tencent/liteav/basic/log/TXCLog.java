// Stand-in for the LiteAV SDK's logger (com.tencent.liteav.basic.log.TXCLog): writes to Android's log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
