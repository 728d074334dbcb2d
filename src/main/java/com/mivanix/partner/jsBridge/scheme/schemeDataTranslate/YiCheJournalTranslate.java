/*
 * Reads the JSON in the intent's URI param data and copies its CategoryId string onto the same
 * intent as the EXTRA_JOURNAL_CATEGORYID extra, changing the intent in place.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONObject;

public class YiCheJournalTranslate extends BaseDataTranslate implements ITranslate {

    @Override
    public void resetIntent(Intent intent) {
        // If the data is not valid JSON or lacks a CategoryId key, getString throws, the error is
        // only logged, and the intent keeps no new extra.
        try {
            String str = JSBridgeUtils.getUriParamData(intent.getData());
            JSONObject jsonObject = new JSONObject(str);
            String categoryId = jsonObject.getString("CategoryId");

            intent.putExtra("EXTRA_JOURNAL_CATEGORYID", categoryId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
