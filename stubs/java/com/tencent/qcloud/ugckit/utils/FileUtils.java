// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): file helpers.
package com.tencent.qcloud.ugckit.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
