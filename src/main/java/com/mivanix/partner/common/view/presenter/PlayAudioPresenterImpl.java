/*
 * Fetches a playable audio URL through CommonInteractorImpl, either for a stored file or for a
 * local temporary recording. Both requests end in setAudioData, which hides loading and gives the
 * URL to the view.
 */
package com.mivanix.partner.common.view.presenter;

import android.content.Context;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.view.contract.PlayAudioContract;

import io.reactivex.disposables.Disposable;

public class PlayAudioPresenterImpl extends BasePresenter2<PlayAudioContract.View> implements CommonInteractor.AudioDataRequestCallBack, PlayAudioContract.Presenter {
    private CommonInteractorImpl model;

    public PlayAudioPresenterImpl(Context context) {
        super(context);
        model = new CommonInteractorImpl();
    }

    @Override
    public void getAudioUrl(String clientId, String fileId, String YL_ClientDialogID) {
        view.onLoading();
        // The arguments are reordered for the interactor: fileId first, then the dialog id, then
        // clientId.
        Disposable transcribeAudioFileDis = model.getAudioData(this, fileId, YL_ClientDialogID, clientId);
        disposables.add(transcribeAudioFileDis);
    }

    @Override
    public void getAudioUrl(String tempFilePath, String YL_ClientDialogID) {
        view.onLoading();
        // Uses the two-argument getAudioData, which sends the local path together with the dialog
        // id.
        Disposable recordFileDis = model.getAudioData(this, tempFilePath, YL_ClientDialogID);
        disposables.add(recordFileDis);
    }

    @Override
    public void setAudioData(String audioUrl) {
        view.hideLoading();
        view.showAudioView(audioUrl);
    }

    @Override
    public void initialize() {

    }
}
