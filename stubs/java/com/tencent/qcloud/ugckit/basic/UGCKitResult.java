// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): the outcome of a recording.
package com.tencent.qcloud.ugckit.basic;

public class UGCKitResult {
    public String outputPath;
}
