package com.mivanix.partner.common.router.jsBridge.video;

import com.mivanix.partner.common.router.jsBridge.JSWebView;

/**
 * Tells the page above which the course video plays how the video is doing: the video id, the
 * player status code and the position in seconds, handed to the page's function
 * videoStatusReport.
 */
public class JSVideoReport {
    public static final String REPORT_FUNCTION = "videoStatusReport";

    private final JSWebView webView;
    private String videoId;
    private String status;
    private String progress;

    public JSVideoReport(JSWebView webView) {
        this.webView = webView;
    }

    public JSVideoReport setVideoResult(String videoId, String status, String progress) {
        this.videoId = videoId;
        this.status = status;
        this.progress = progress;
        return this;
    }

    public void apply() {
        if (webView != null) {
            webView.callJsFunc(REPORT_FUNCTION, new String[]{videoId, status, progress});
        }
    }
}
