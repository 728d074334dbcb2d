/*
 * Builds the nested extras that a shop-data page reads from a bridge URI's JSON payload.
 * resetIntent logs the raw text, parses a ShopDataBean and turns the brand id and name into a
 * DealerBrandBean. It packs three default dates, that brand and a tab index into one Bundle under
 * 'data'. Exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.ShopDataBean;

public class ShopDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            String param = JSBridgeUtils.getUriParamData(intent.getData());
            Logger.d(param);
            ShopDataBean intentBean = JSON.parseObject(param, ShopDataBean.class);
            if (intentBean == null) {
                return;
            }
            DealerBrandBean mDealerBrandBean = new DealerBrandBean();
            // Integer.parseInt throws on a null or non-numeric brand id such as "12a". The catch
            // swallows it before anything is written, so the intent gets no extras.
            mDealerBrandBean.setBrandId(Integer.parseInt(intentBean.getBrandid()));
            mDealerBrandBean.setBrandname(intentBean.getBrandname());
            Bundle bundle = new Bundle();
            bundle.putString("shop_defaultdate", intentBean.getStoremktdate());
            bundle.putString("leads_defaultdate", intentBean.getStorecluedate());
            bundle.putString("account_defaultdate", intentBean.getStorestaffdate());
            bundle.putParcelable("brandBean", mDealerBrandBean);
            bundle.putInt("tabID", intentBean.getSelectIndex());
            // This is stored as one nested Bundle, so receivers fetch it with
            // getBundleExtra("data") rather than as top-level extras.
            intent.putExtra("data", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
