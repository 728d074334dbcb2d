/*
 * Serves the app's key/value configuration as one lazily loaded map shared by the whole process.
 * The first call reads JSON from the file cache, falls back to the asset config_text.txt when that
 * is blank, and parses it. Later calls reuse the stored map until clearData resets it.
 */
package com.mivanix.partner.utils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.Logger;

import java.util.Map;
import com.mivanix.partner.common.tools.utils.FileCache;

public class ConfigDataUtil {

    private static Map<String, String> configMap;
    private static final String FILE_SUFFIX = ".txt";
    private FileCache fileCache;

    private static ConfigDataUtil dataUtil = null;

    private ConfigDataUtil() {
        fileCache = new FileCache(MyApplication.instance);
    }

    public static ConfigDataUtil getInstance() {
        if (dataUtil == null) {
            dataUtil = new ConfigDataUtil();
        }

        return dataUtil;
    }

    public Map<String, String> getConfigData() {
        Logger.d("*************************************** configMap:" + configMap);
        // An empty map counts as not loaded, so it triggers a fresh read.
        if (configMap != null && !configMap.isEmpty()) {
            return configMap;
        }

        String json = fileCache.readFile(Constants.FILE_NAME_CONFIG);
        if (AppUtils.strIsNull(json)) {
            // The asset name is the cache name plus .txt, that is config_text.txt.
            json = AppUtils.getFromAssets(Constants.FILE_NAME_CONFIG + FILE_SUFFIX);
            Logger.d("*************************************** config data from asset:" + json);
        }

        if (!AppUtils.strIsNull(json)) {
            // If both sources are blank, configMap is left unchanged and returned as it is, which
            // may be null.
            configMap = JSON.parseObject(json, Map.class);
        }

        return configMap;
    }

    public void clearData(){
        configMap = null;
    }
}
