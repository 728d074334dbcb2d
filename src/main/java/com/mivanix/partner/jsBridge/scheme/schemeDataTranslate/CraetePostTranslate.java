/*
 * Handles its scheme without adding extras: resetIntent only reads the Intent's data Uri, inside
 * the same try/catch that prints and logs any exception with the class name.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;

public class CraetePostTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            intent.getData();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
