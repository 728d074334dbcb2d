/*
 * MVP contract for playing a call recording. The presenter works from a call id and a record URL,
 * with an optional trace id, and passes a playable URL to the view's showAudioView.
 */
package com.mivanix.partner.common.view.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface PlayAudioContract {

    interface Presenter extends BasePresenter<View> {
        void getAudioUrl(String callId, String callRecordUrl);

        void getAudioUrl(String callId, String callRecordUrl, String sTraceId);
    }

    interface View extends BaseView {
        void showAudioView(String audioUrl);
    }

}
