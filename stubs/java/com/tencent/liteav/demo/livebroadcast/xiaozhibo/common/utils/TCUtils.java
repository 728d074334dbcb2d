// Stand-in for the LiteAV live demo's helpers (com.tencent.liteav.demo.livebroadcast.xiaozhibo.common.utils.TCUtils): the record permission check and the elapsed-time text.
package com.tencent.liteav.demo.livebroadcast.xiaozhibo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TCUtils {

    /** True when camera and microphone may be used; else asks for them (request code 100) and answers false. */
    public static boolean checkRecordPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), 100);
        return false;
    }

    /** Seconds as hh:mm:ss. */
    public static String formattedTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
