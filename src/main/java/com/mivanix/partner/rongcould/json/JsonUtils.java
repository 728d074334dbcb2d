/*
 * Static wrappers over fastjson that turn JSON text into one bean or a typed list, and turn any
 * object into JSON text. Each serialized result is logged at error level under the class's simple
 * name.
 */
package com.mivanix.partner.rongcould.json;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.mivanix.partner.rongcould.exception.CloudException;

import java.util.List;

public class JsonUtils {
    private final static String tag = JsonUtils.class.getSimpleName();

    static {
        // Runs once, when the class is first loaded, and changes a fastjson-wide setting, so it
        // affects every fastjson call in the process from then on, not only these methods.
        TypeUtils.compatibleWithJavaBean = true;
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws CloudException {
        T bean = JSON.parseObject(json, clazz);

        return bean;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) throws CloudException {
        List<T> list = JSON.parseArray(json, clazz);

        return list;
    }

    public static  String toJson(Object bean) throws CloudException {
        String json = JSON.toJSONString(bean);
        Log.e(tag, "beanToJson: " + json);
        return json;
    }
}
