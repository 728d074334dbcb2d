/*
 * Receives a downloaded Bitmap on success; failures go through the inherited OnErrorCallBack.
 */
package com.meldelix.engine.model.common.interactor;

import android.graphics.Bitmap;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

public interface DownloadCallBack extends OnErrorCallBack{
    void onSuccess(Bitmap backBitmap);
}
