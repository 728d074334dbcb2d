/*
 * Receives share results from the Umeng share SDK and turns them into a toast, a share statistic
 * and, for shares started from a web page, a reply to that page. The share content must be stored
 * first through onShareBefore or reportShare; onResult reads it to log the event, and without it
 * only the toast and the page reply happen. The page callback is answered at most once and then
 * cleared.
 */
package com.mivanix.partner.common.base.callback;

import android.content.Context;

import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.callback.CBFailedJson;
import com.mivanix.partner.common.router.jsBridge.callback.CBSuccessJson;
import com.mivanix.partner.common.umeng.LogInteractor;
import com.mivanix.partner.common.umeng.ShareToYicheAppInteractor;
import com.mivanix.partner.common.utils.CommonUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 分享回调：记住将要分享的内容（onShareBefore），分享结果以toast提示并上报分享统计，
 * H5发起的分享把结果回传给页面（setJsCallback）。
 */
public class ShareCallback implements UMShareListener {

    private final Context context;
    private final LogInteractor logInteractor = new LogInteractor();
    /**
     * Shared by onResult, reportShare and requestShareMsg; the last call to onShareBefore or
     * reportShare wins.
     */
    private ShareBean shareBean;
    private JSCallback jsCallback;
    /**
     * 是否提示分享结果
     */
    private boolean validDialog = true;

    public ShareCallback(Context context) {
        this.context = context;
    }

    public void setValidDialog(boolean validDialog) {
        this.validDialog = validDialog;
    }

    public void setJsCallback(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * 分享前记下分享内容，结果回调时用来上报
     */
    public void onShareBefore(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * 上报分享渠道（微信、朋友圈、社区等）
     */
    public void reportShare(String sharePlatform, ShareBean shareBean) {
        // Stores the bean even when it is null, which clears any content set earlier.
        this.shareBean = shareBean;
        if (shareBean != null) {
            logInteractor.logShareChannelEvent(String.valueOf(shareBean.getType()), shareBean.getShareID(), shareBean.getShareTitle(), sharePlatform);
        }
    }

    /**
     * 取分享到易车App的提示语
     */
    public void requestShareMsg(ShareToYicheAppInteractor.GetShareMsgCallBack callback) {
        // Without stored content, both the id and the type go out as empty strings.
        String shareId = shareBean == null ? "" : shareBean.getShareID();
        String shareType = shareBean == null ? "" : String.valueOf(shareBean.getType());
        new ShareToYicheAppInteractor().requestShareMsg(shareId, shareType, callback);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only a successful share is logged here; onError and onCancel log nothing.
        if (shareBean != null) {
            logInteractor.logShareEvent(String.valueOf(shareBean.getType()), shareBean.getShareID(), shareBean.getShareTitle(), platform);
        }
        if (validDialog) {
            CommonUtils.showToast("分享成功");
        }
        callJs(true);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (validDialog) {
            CommonUtils.showToast("分享失败");
        }
        callJs(false);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (validDialog) {
            CommonUtils.showToast("分享取消");
        }
        callJs(false);
    }

    private void callJs(boolean success) {
        if (jsCallback == null) {
            return;
        }
        JSONObject data = new JSONObject();
        // The data is an empty JSON object either way; only the success or failure wrapper
        // differs.
        jsCallback.apply(success ? new CBSuccessJson().callBackJson(data) : new CBFailedJson().callBackJson(data));
        // Cleared after one reply, so a second result for the same share does not call the page
        // again until setJsCallback is called anew.
        jsCallback = null;
    }
}
