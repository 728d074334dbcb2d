/*
 * Turns an incoming URI into an in-app navigation and then closes itself. The URI path, minus its
 * leading slash, is looked up as an alias in RouteTable.ROUTE_ALIASES to get the route. The JSON
 * in the "data" query parameter becomes string extras on the Postcard. A null URI, an empty path
 * or an unknown alias makes the activity finish without navigating.
 */
package com.mivanix.partner.common.router.arouter.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.arouter.routes.RouteTable;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来配置H5跳转原生页面
 */
public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Uri uri = getIntent().getData();
        //发送给目标页面的参数, 以json形式放在 data 字段里
        String jsonData = "{}";
        if (uri != null) {
            // When the URI has no "data" parameter this replaces the "{}" default with whatever
            // getQueryParameter returns for a missing key.
            jsonData = uri.getQueryParameter("data");
        }
        if (uri == null) {
            finish();
            return;
        }
        //别名获取的地方
        String path = uri.getPath();
        if (CommonUtils.isEmpty(path)) {
            finish();
            return;
        }
        // Only the first slash is removed, e.g. "/carDetail" becomes the alias "carDetail", while
        // "/a/b" becomes "a/b".
        path = path.replaceFirst("/", "");
        if (!RouteTable.ROUTE_ALIASES.containsKey(path)) {
            finish();
            return;
        }
        String routerPath = RouteTable.ROUTE_ALIASES.get(path);
        Postcard postcard = ARouter.getInstance().build(routerPath);
        Map<String, String> paramsMap = new HashMap<>();
        // If parsing throws, the empty map assigned above is kept and navigation goes ahead with
        // no extras.
        try {
            paramsMap = JSON.parseObject(jsonData, HashMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CommonUtils.isMapEmpty(paramsMap)) {
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                Object value = entry.getValue();
                // Every value is passed as a string, e.g. the number 5 arrives as "5", so target
                // pages read all extras with string getters; null values stay null.
                postcard.withString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        // Navigates with this activity as context before finishing, so the target starts from the
        // caller's task.
        postcard.navigation(this);

        finish();
    }
}
