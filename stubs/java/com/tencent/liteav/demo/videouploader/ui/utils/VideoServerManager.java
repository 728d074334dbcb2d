// Stand-in for the LiteAV demo's upload-signature server client (demo code, not served): holds the listener the signature goes to.
package com.tencent.liteav.demo.videouploader.ui.utils;

public class VideoServerManager {
    private static final VideoServerManager INSTANCE = new VideoServerManager();

    private PublishSigListener publishSigListener;

    public interface PublishSigListener {
        void onSuccess(String signature);

        void onFail(int errCode);
    }

    public static VideoServerManager getInstance() {
        return INSTANCE;
    }

    public void setPublishSigListener(PublishSigListener listener) {
        this.publishSigListener = listener;
    }
}
