// Stand-in for the LiteAV SDK's video joiner (com.tencent.ugc.TXVideoJoiner): it checks the clips; with no video encoder here the joined video is the file the run names (-Dliteav.record.file).
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class TXVideoJoiner {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> videoPaths = new ArrayList<>();
    private TXVideoJoinerListener joinerListener;
    private TXVideoPreviewListener previewListener;

    public TXVideoJoiner(Context context) {
    }

    /** 0, or ERR_SOURCE_NO_FOUND when the list is empty or a clip is not a file. */
    public int setVideoPathList(List<String> paths) {
        videoPaths.clear();
        if (paths == null || paths.isEmpty()) {
            return TXVideoEditConstants.ERR_SOURCE_NO_FOUND;
        }
        for (String path : paths) {
            if (path == null || !new File(path).isFile()) {
                return TXVideoEditConstants.ERR_SOURCE_NO_FOUND;
            }
        }
        videoPaths.addAll(paths);
        return 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        this.joinerListener = listener;
    }

    /** No preview runs here. */
    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        this.previewListener = listener;
    }

    /**
     * No encoder here: as the recorder stand-ins make their recording, the joined video is the file
     * the run names with -Dliteav.record.file, copied to the output; without one (or without clips)
     * the listener hears JOIN_RESULT_FAILED. Either way on the main thread.
     */
    public void joinVideo(int videoCompressed, final String videoOutputPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (joinerListener == null) {
                    return;
                }
                TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
                result.retCode = TXVideoEditConstants.JOIN_RESULT_FAILED;
                String given = System.getProperty("liteav.record.file");
                if (videoPaths.isEmpty()) {
                    result.descMsg = "no clips to join";
                } else if (given == null || !new File(given).isFile()) {
                    result.descMsg = "no video encoder here";
                } else {
                    try {
                        Files.copy(new File(given).toPath(), new File(videoOutputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        result.retCode = TXVideoEditConstants.JOIN_RESULT_OK;
                    } catch (IOException e) {
                        result.descMsg = e.getMessage();
                    }
                }
                joinerListener.onJoinComplete(result);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }

    public interface TXVideoPreviewListener {
    }
}
