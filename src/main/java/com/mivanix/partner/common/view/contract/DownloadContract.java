/*
 * Contract for loading a bitmap. The view receives the decoded image. DownloadCallBack adds a
 * success method to the error callback it inherits, so one object can receive either outcome.
 */
package com.mivanix.partner.common.view.contract;

import android.graphics.Bitmap;

import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

public interface DownloadContract {

    public interface DownloadView extends BaseView{
       public void onDownload(Bitmap bitmap);
    }

    public interface DownloadCallBack extends OnErrorCallBack{
        public void onSuccess(Bitmap bitmap);
    }
}
