// Stand-in for the Umeng share SDK (not served by Maven Central): a share board, and a share handed on as a text share to the platform's client (or the system's share sheet) that reports its result.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private BaseMediaObject media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shows the platforms of the display list; a tap goes to the board listener, or shares to that platform. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA chosen = displayList[which];
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(chosen.name(), chosen), chosen);
                } else {
                    setPlatform(chosen).share();
                }
            }
        }).show();
    }

    /**
     * Hands the share on as a text share: to the platform's client, or to the system's share sheet
     * for a platform without one; a platform whose client is not installed fails.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        String pkg = UMShareAPI.clientPackage(target);
        Throwable failure = null;
        if (pkg != null && !UMShareAPI.get(activity).isInstall(activity, target)) {
            failure = new IllegalStateException("share client not installed: " + target);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.shareText());
            try {
                activity.startActivity(pkg != null ? send.setPackage(pkg) : Intent.createChooser(send, null));
            } catch (ActivityNotFoundException e) {
                failure = e;
            }
        }
        if (callback == null) {
            return;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, error);
                }
            }
        });
    }
}
