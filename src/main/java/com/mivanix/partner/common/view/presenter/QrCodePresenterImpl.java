/*
 * Requests a QR code image path for a parameter through CommonInteractorImpl and shows it:
 * getQrCode starts the request and keeps the Disposable, and setQrCode receives the path along
 * with the same parameter and hands both to the view.
 */
package com.mivanix.partner.common.view.presenter;

import android.content.Context;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.view.contract.QrCodeContract;

import io.reactivex.disposables.Disposable;

public class QrCodePresenterImpl extends BasePresenter2<QrCodeContract.QrCodeView> implements CommonInteractor.QrCodeRequestCallBack, QrCodeContract.QrCodePresenter {
    private CommonInteractorImpl model;

    public QrCodePresenterImpl(Context context) {
        super(context);
        model = new CommonInteractorImpl();
    }

    /**
     * A constructor that takes no context; it still creates the model, so getQrCode works the same
     * way.
     */
    public QrCodePresenterImpl() {
        super();
        model = new CommonInteractorImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getQrCode(String codeParam) {
        view.onLoading();
        Disposable StaffRankListDis = model.getQrCode(this, codeParam);
        disposables.add(StaffRankListDis);
    }

    @Override
    public void setQrCode(String qrcodePath, String codeParam) {
        view.hideLoading();
        view.showQrCode(qrcodePath, codeParam);
    }
}
