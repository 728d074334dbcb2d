/*
 * Parses a JSON envelope and, only when its integer "type" field is 1, deserializes its "data"
 * string into an IMInstoreCarBean; any other type yields null.
 */
package com.mivanix.partner.insurance.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.bean.insurance.IMInstoreCarBean;

public class InstoreCarJsonParser {
    public static IMInstoreCarBean parseInstoreCar(String jsonBody) {
        JSONObject jsonObject = JSON.parseObject(jsonBody);
        if (jsonObject.getIntValue("type") == 1) {
            return JSON.parseObject(jsonObject.getString("data"), IMInstoreCarBean.class);
        } else {
            return null;
        }
    }
}
