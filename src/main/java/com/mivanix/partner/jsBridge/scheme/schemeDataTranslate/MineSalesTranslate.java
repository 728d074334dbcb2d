/*
 * Converts a sales-page payload from a bridge URI into the extras its target screen reads.
 * resetIntent parses a MineSalesBean and wraps its account id in a single-entry AccountList list.
 * It then adds the start date, end date and tab index beside that list. Exceptions are printed,
 * logged and swallowed, and any extras already written stay on the intent.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.MineSalesBean;

import java.util.ArrayList;

public class MineSalesTranslate extends BaseDataTranslate implements ITranslate {

    @Override
    public void resetIntent(Intent intent) {
        try {
            MineSalesBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), MineSalesBean.class);
            if (intentBean == null) {
                return;
            }
            // Only accountId is set on the new AccountList, so the list holds exactly one entry
            // and no other field of it is filled here.
            ArrayList<AccountList> accountList = new ArrayList<>();
            AccountList data = new AccountList();
            data.setAccountId(intentBean.getAccountId());
            accountList.add(data);
            // AccountList must be Parcelable for this call to compile.
            intent.putParcelableArrayListExtra("Extra_shop_Accountlist", accountList);
            intent.putExtra("Extra_shop_Accountlist_startTime", intentBean.getStartdate());
            intent.putExtra("Extra_shop_Accountlist_endTime", intentBean.getEnddate());
            intent.putExtra("Extra_TabLayout_index", intentBean.getSelectIndex());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
