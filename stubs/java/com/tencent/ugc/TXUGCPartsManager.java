// Stand-in for the LiteAV SDK's list of recorded parts (com.tencent.ugc.TXUGCPartsManager): the parts a recording made, which stays empty as no camera records here.
package com.tencent.ugc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> partPaths = new ArrayList<>();

    public TXUGCPartsManager(Context context) {
    }

    public synchronized List<String> getPartsPathList() {
        return new ArrayList<>(partPaths);
    }

    /** Total length of the parts in milliseconds. */
    public synchronized int getDuration() {
        long total = 0;
        for (String path : partPaths) {
            TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(null).getVideoFileInfo(path);
            if (info != null) {
                total += info.duration;
            }
        }
        return (int) total;
    }

    public synchronized void deleteLastPart() {
        if (!partPaths.isEmpty()) {
            partPaths.remove(partPaths.size() - 1);
        }
    }
}
