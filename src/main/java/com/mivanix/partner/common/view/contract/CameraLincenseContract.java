/*
 * MVP contract for uploading a license image. uploadImage takes no arguments, so the view supplies
 * the target URL, the file and extra parameters through getters. The view is then told either the
 * uploaded path or an error message.
 */
package com.mivanix.partner.common.view.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.io.File;
import java.util.Map;

public interface CameraLincenseContract {
    public interface presenter extends BasePresenter<View>{
        void uploadImage();
    }

    public interface View extends BaseView{
        void uploadImageSuccess(String path);

        void uploadImageFailer(String errorMsg);

        String getInterfaceUrl();

        File getLincenseFile();

        Map getMapParams();




    }
}
