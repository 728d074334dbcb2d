// Stand-in for the Umeng share SDK (not served by Maven Central): its log helper, over android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
