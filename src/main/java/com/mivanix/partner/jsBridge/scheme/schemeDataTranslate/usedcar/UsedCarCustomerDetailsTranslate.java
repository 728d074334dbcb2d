/*
 * Parses the intent's URI param data with fastjson into CardInfoIntentData and passes its card
 * info id on to the next screen as the USED_CAR_CUSTOMER_CARD_ID string extra.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.usedcar;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.homepage.yichecollege.scheme.bean.share.CardInfoIntentData;

public class UsedCarCustomerDetailsTranslate extends BaseDataTranslate implements ITranslate {

    @Override
    public void resetIntent(Intent intent) {
        try {
            CardInfoIntentData cardInfo = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), CardInfoIntentData.class);
            // A null result ends the method with the intent unchanged.
            if (cardInfo == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("USED_CAR_CUSTOMER_CARD_ID", cardInfo.getCardinfoid());
            // putExtras merges the bundle into any extras the intent already carries, so earlier
            // keys stay.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }

}
