// Stand-in for the LiteAV SDK's video joiner (com.tencent.ugc.TXVideoJoiner): it checks the clips, but with no video encoder here each join ends in a failed result.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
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

    /** Writes no file: on the main thread the listener hears JOIN_RESULT_FAILED. */
    public void joinVideo(int videoCompressed, String videoOutputPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (joinerListener != null) {
                    TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
                    result.retCode = TXVideoEditConstants.JOIN_RESULT_FAILED;
                    result.descMsg = videoPaths.isEmpty() ? "no clips to join" : "no video encoder here";
                    joinerListener.onJoinComplete(result);
                }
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
