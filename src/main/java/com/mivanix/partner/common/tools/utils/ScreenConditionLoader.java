/*
 * Loads the list of screen conditions once, at construction. It prefers a ScreenCondition
 * previously saved through SpHelper; when none is saved or its list is null, it parses the bundled
 * asset "ScreenCondition_text.txt" as a JSON array. The getter returns the same list object the
 * constructor produced, not a copy.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenConditionLoader {

    private static final String TXT_SUFFIX = ".txt";

    private List<ScreenCondition.ScreenConditionInfo> screenConditionInfos = new ArrayList<>();

    public ScreenConditionLoader(Context context) {
        ScreenCondition screenCondition = SpHelper.getInstance().getObjectFromFile(context,
                "SCREEN_CONDITION_NAME", "SCREEN_CONDITION_KEY", ScreenCondition.class);

        if (screenCondition != null && screenCondition.getScreenConditionInfos() != null) {
            screenConditionInfos = screenCondition.getScreenConditionInfos();
        } else {
            // The asset is only the fallback. A saved object with a non-null list always wins,
            // even if that list is empty.
            String jsonStr = CommonUtils.readAssetText("ScreenCondition_text" + TXT_SUFFIX);
            screenConditionInfos = JSON.parseArray(jsonStr, ScreenCondition.ScreenConditionInfo.class);
        }
    }

    public List<ScreenCondition.ScreenConditionInfo> getScreenConditionInfos() {
        return screenConditionInfos;
    }
}
