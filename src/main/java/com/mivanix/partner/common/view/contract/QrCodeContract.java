/*
 * MVP contract for showing a QR code. The presenter is given a URL, and the view receives that URL
 * back together with the QR code string to display.
 */
package com.mivanix.partner.common.view.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface QrCodeContract {

    public interface QrCodeView extends BaseView {

        void showQrCode(String url, String qrCode);

    }

    public interface QrCodePresenter extends BasePresenter<QrCodeView> {

        void getQrCode(String url);

    }

}
