package com.mivanix.partner.customer;

import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.mivanix.partner.AppTestSupport;

import stubserver.Store;

/** The customer screens' filter and level options, cached the way the app keeps the backend's screening conditions. */
final class CustomerTestSupport {
    private CustomerTestSupport() {
    }

    /** The stand-in backend's store with the named collections emptied (the store lives as long as the test run). */
    static Store store(String... collections) throws Exception {
        Store store = AppTestSupport.store();
        for (String collection : collections) {
            store.remove(collection, record -> true);
        }
        return store;
    }

    /** One condition group of the given type; items are value/description pairs. */
    static void screenConditions(String type, String... valueAndText) {
        ScreenCondition.ScreenConditionInfo info = new ScreenCondition.ScreenConditionInfo();
        info.setType(type);
        info.setName("type " + type);
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> items = new ArrayList<>();
        for (int i = 0; i < valueAndText.length; i += 2) {
            ScreenCondition.ScreenConditionInfo.ItemListBean item = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            item.setValue(valueAndText[i]);
            item.setDescription(valueAndText[i + 1]);
            item.setIsChecked("0");
            items.add(item);
        }
        info.setItemList(items);
        List<ScreenCondition.ScreenConditionInfo> infos = new ArrayList<>();
        infos.add(info);
        ScreenCondition condition = new ScreenCondition();
        condition.setScreenConditionInfos(infos);
        SpHelper.getInstance().saveObjectToFile(RuntimeEnvironment.getApplication(),
                "SCREEN_CONDITION_NAME", "SCREEN_CONDITION_KEY", condition);
    }
}
