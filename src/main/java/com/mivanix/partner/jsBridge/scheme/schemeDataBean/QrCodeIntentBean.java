/*
 * Holds an int QrCodeType as a JSIntentData payload. The field is public, so it can be written
 * directly as well as through the setter. It is 0 until set.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class QrCodeIntentBean implements JSIntentData {
    public int QrCodeType;

    public int getQrCodeType() {
        return QrCodeType;
    }

    public void setQrCodeType(int qrCodeType) {
        QrCodeType = qrCodeType;
    }
}
