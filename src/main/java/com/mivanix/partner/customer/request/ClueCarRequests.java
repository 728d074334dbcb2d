/*
 * Fetches car brand, serial and model lists for clue and customer screens by POSTing to fixed API
 * URLs and handing fastjson-parsed results to a BllCallBack. Brand endpoints return brands with
 * nested serials, which toSerialList flattens into one list of header and serial items. The filter
 * and customer brand lookups also keep a per-dealer text file cache. readCacheFile and
 * writeCacheFile build its path from the dealer id, a timestamp in SpHelper marks when it was
 * written, and a config value sets how long it stays fresh. Cache file access is gated by
 * canUseExternalStorage.
 */
package com.mivanix.partner.customer.request;

import android.Manifest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.bean.ClueCarBrand;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClueCarRequests {

    /**
     * Returns the filter brand list from the cache when it is fresh, otherwise from the network.
     * On a cache hit onSuccess receives a null BaseBean, so callers must not rely on it.
     */
    public static void getFilterCarBrands(BaseNet net, final BllCallBack<List<ClueCarSerial>> callBack){
        String url = ApiUrls.dealerSaleSerialUrl;
        String cacheData = "";
        final String cacheKey = "filter_carbrand";
        final String CACHE_LAST_TIME = "cache_last_time_filter_carbrand";
        // A stored time of 0, the default, means nothing has been cached yet, so the cache is
        // skipped entirely.
        long lastCacheTime = SpHelper.getInstance().getLong(CACHE_LAST_TIME, 0);
        if (lastCacheTime > 0) {
            long cacheIntervalTime = System.currentTimeMillis() - lastCacheTime;
            String cacheMinutesStr = ConfigManager.getInstance().getConfigMap().get("FilterCacheTimeLength");
            int cacheMinutes = CommonUtils.safeParseInt(cacheMinutesStr);//从配置中取缓存时间、默认20分钟
            if (cacheMinutes <= 0)
                cacheMinutes = 20;
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheMinutes);
            // Example: with the config value missing or non-positive the window is 20 minutes, or
            // 1,200,000 ms. A cache written 900,000 ms ago is read; one written 1,500,000 ms ago
            // is not, and the request goes out.
            if (cacheIntervalTime < cacheMinutes * 60 * 1000) {
                cacheData = readCacheFile(cacheKey);
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + cacheData);
        // An empty string, whether from a missing timestamp, an expired window, a missing
        // directory or a read error, leads to the network request.
        if (!CommonUtils.isEmpty(cacheData)) {
            List<ClueCarSerial> list = JSON.parseArray(cacheData, ClueCarSerial.class);
            callBack.onSuccess(null, list);
        }else {
            net.doRequest(HttpMethod.POST, url, null, new NetCallBack() {
                @Override
                public void onSuccess(BaseBean baseBean, String json) {
                    List<ClueCarBrand> temp = JSON.parseArray(json, ClueCarBrand.class);
                    List<ClueCarSerial> list = toSerialList(temp);
                    // The caller is notified before the cache is written. An empty result is still
                    // passed on, but it neither sets the timestamp nor stores the cache, so the
                    // next call asks the server again.
                    callBack.onSuccess(baseBean, list);
                    if(!CommonUtils.isListEmpty(list)){
                        // The timestamp is saved even when writeCacheFile skips or catches an
                        // error. A later read in the fresh window that yields empty data still
                        // falls back to the network.
                        SpHelper.getInstance().putLong(CACHE_LAST_TIME, System.currentTimeMillis());
                        writeCacheFile(cacheKey, JSON.toJSONString(list));
                    }

                }

                @Override
                public void onFailure(String description) {
                    callBack.onFailure(description);
                }
            });
        }
    }

    /**
     * Flattens brands into one list. Each brand adds a header item carrying only its name and view
     * type 0, followed by its serials stamped with that brand's name and id. Example: brand A with
     * serials A1 and A2 plus brand B with none gives [A, A1, A2, B]. A null or empty input returns
     * an empty list, never null.
     */
    private static List<ClueCarSerial> toSerialList(List<ClueCarBrand> temp) {
        List<ClueCarSerial> list = new ArrayList<>();
        if(!CommonUtils.isListEmpty(temp)){
            for(ClueCarBrand brand : temp){
                ClueCarSerial bean = new ClueCarSerial();
                bean.setReferBrandName(brand.getBrandName());
                bean.setViewType(0);
                list.add(bean);
                if(!CommonUtils.isListEmpty(brand.getSerialData())){
                    // The serial objects from the brand are modified in place and added directly,
                    // not copied.
                    for(ClueCarSerial serial : brand.getSerialData()){
                        serial.setReferBrandName(brand.getBrandName());
                        serial.setReferBrandId(brand.getBrandId());
                        list.add(serial);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Loads the models of one serial; params_order is sent as a literal parameter alongside
     * SerialID.
     */
    public static void getCarsForSerial(BaseNet net, String serialId, final BllCallBack<List<ClueCar>> callBack){
        String url = ApiUrls.dealerSaleCarIdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("SerialID", serialId);
        params.put("params_order", "SerialID");
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<ClueCar> list = JSON.parseArray(json, ClueCar.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * Same cache flow as getFilterCarBrands, but with its own file key, timestamp key and
     * CustomerInformationCacheTimeLength config entry, so the two caches expire independently.
     */
    public static void getCustomerCarBrands(BaseNet net, final BllCallBack<List<ClueCarSerial>> callBack){
        String url = ApiUrls.intentionCarSerialListUrl;
        String cacheData = "";
        final String cacheKey = "customer_carbrand";
        final String CACHE_LAST_TIME = "cache_last_time_customer_carbrand";
        long lastCacheTime = SpHelper.getInstance().getLong(CACHE_LAST_TIME, 0);
        if (lastCacheTime > 0) {
            long cacheIntervalTime = System.currentTimeMillis() - lastCacheTime;
            String cacheMinutesStr = ConfigManager.getInstance().getConfigMap().get("CustomerInformationCacheTimeLength");
            int cacheMinutes = CommonUtils.safeParseInt(cacheMinutesStr);//从配置中取缓存时间、默认20分钟
            if (cacheMinutes <= 0)
                cacheMinutes = 20;
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheMinutes);
            if (cacheIntervalTime < cacheMinutes * 60 * 1000) {
                cacheData = readCacheFile(cacheKey);
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + cacheData);
        if (!CommonUtils.isEmpty(cacheData)) {
            List<ClueCarSerial> list = JSON.parseArray(cacheData, ClueCarSerial.class);
            callBack.onSuccess(null, list);
        }else {
            net.doRequest(HttpMethod.POST, url, null, new NetCallBack() {
                @Override
                public void onSuccess(BaseBean baseBean, String json) {
                    List<ClueCarBrand> temp = JSON.parseArray(json, ClueCarBrand.class);
                    List<ClueCarSerial> list = toSerialList(temp);
                    callBack.onSuccess(baseBean, list);
                    if(!CommonUtils.isListEmpty(list)){
                        SpHelper.getInstance().putLong(CACHE_LAST_TIME, System.currentTimeMillis());
                        writeCacheFile(cacheKey, JSON.toJSONString(list));
                    }

                }

                @Override
                public void onFailure(String description) {
                    callBack.onFailure(description);
                }
            });
        }
    }

    /**
     * Sends the customer serial id under CsID; like the other model lookups, this one is not
     * cached.
     */
    public static void getCustomerCars(BaseNet net, String csId, final BllCallBack<List<ClueCar>> callBack){
        String url = ApiUrls.intentionCarBasicListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("CsID", csId);
        params.put("params_order", "SerialID");
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<ClueCar> list = JSON.parseArray(json, ClueCar.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 对6.0及以上系统sd卡读写权限做验证
     */
    private static boolean canUseExternalStorage() {
        // Below API 23 the storage permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        return true;
    }

    /**
     * The path is CACHE_DIR, then the dealer id as a subdirectory, then the key plus .txt, e.g.
     * filter_carbrand.txt, so caches of different dealers stay apart. Returns an empty string when
     * storage is unusable, the directory is missing or any exception occurs.
     */
    private static String readCacheFile(String cacheKey) {
        String data = "";
        if (canUseExternalStorage()) {
            try {
                String cacheFilePath;
                String dealerid = UserManager.getDealerid();
                String cacheDir = AppConstants.CACHE_DIR + dealerid + File.separator;
                cacheFilePath = cacheDir + cacheKey + ".txt";
                Logger.d("1.---------------------read cacheFilePath:" + cacheFilePath);
                File path = new File(cacheDir);
                if (path.exists()) {
                    data = CommonUtils.readFileText(cacheFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = "";
            }
        }
        return data;
    }

    /**
     * Uses the same path scheme as readCacheFile so a written key can be read back. Nothing is
     * written without storage permission, and errors are printed and otherwise ignored.
     */
    private static void writeCacheFile(String cacheKey, String data) {
        if (canUseExternalStorage()) {
            try {
                String cacheFilePath;
                String dealerid = UserManager.getDealerid();
                String cacheDir = AppConstants.CACHE_DIR + dealerid + File.separator;
                cacheFilePath = cacheDir + cacheKey + ".txt";
                Logger.d("2.----------------write cacheFilePath:" + cacheFilePath);
                CommonUtils.writeCacheFile(cacheFilePath, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uncached brand lookup, flattened through toSerialList like the cached ones.
     */
    public static void getCarBrands(BaseNet net, final BllCallBack<List<ClueCarSerial>> callBack){
        String url = ApiUrls.dealerBrandListForPriceUrl;
        net.doRequest(HttpMethod.POST, url, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<ClueCarBrand> temp = JSON.parseArray(json, ClueCarBrand.class);
                List<ClueCarSerial> list = toSerialList(temp);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * Unlike getCarsForSerial, this request sends SerialID without a params_order entry.
     */
    public static void getCarsForSerialList(BaseNet net, String serialId, final BllCallBack<List<ClueCar>> callBack){
        String url = ApiUrls.carListByCsIdForPriceUrl;
        Map<String, String> params = new HashMap<>();
        params.put("SerialID", serialId);
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<ClueCar> list = JSON.parseArray(json, ClueCar.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }
}
