/*
 * Wraps the dealer platform's customer endpoints in static helpers. Each helper posts through a
 * caller-supplied BaseNet, parses the returned JSON with fastjson and passes either the result or
 * the error string to a BllCallBack. The two brand/serial lookups add a file cache: a timestamp in
 * SpHelper decides freshness, and readCahceData and writeCacheData keep the JSON under a
 * per-dealer directory. Before that list is returned and cached, dealCarBrandDatas flattens the
 * brand tree into one list. The car lookups take a serial id picked from those lists.
 */
package com.mivanix.partner.bll;

import android.Manifest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.bean.ClueCarBrand;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.bean.PhoneCustomerList;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneCustomerBll {
    /**
     * 获取电话客户线索列表
     *
     * @param reqt
     * @param params
     * @param callBack
     */
    public static void getCustomerList(final BaseNet reqt, Map<String, String> params, final BllCallBack<PhoneCustomerList> callBack) {
        // If AppUtils reports the map as null, a fresh HashMap is used so the puts below succeed.
        // Otherwise the caller's own map is changed in place and keeps the added keys.
        if (AppUtils.checkMapIsNull(params)) {
            params = new HashMap<>();
        }
        params.put("pagesize", Constants.PAGESIZE + "");
        // params_order is sent as an ordinary parameter whose value names request keys. Besides
        // pagesize, it lists keys such as SearchKey and SerialID that only the caller's map can
        // supply.
        params.put("params_order", "BuyPotential + CarID + CustomerInfoID + DasAccountID + FollowStatus + LastLeadCreateTime + pagesize + SearchKey + SerialID");
        reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetCustomerList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String data) {
                // The whole data string is parsed into one PhoneCustomerList object. The BaseBean
                // from the network layer is passed on unchanged.
                PhoneCustomerList phoneCustomerList = JSON.parseObject(data, PhoneCustomerList.class);
                callBack.onSuccess(bean, phoneCustomerList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取员工列表，问、销员信息
     *
     * @param reqt
     * @param callBack
     */
    public static void getDasAccountFiltrateList(final BaseNet reqt, final BllCallBack<List<DasAccount>> callBack) {
        // The params argument is null, so this request sends no parameters of its own.
        reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetDasAccountFiltrateList/", null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String data) {
                List<DasAccount> dataList = JSON.parseArray(data, DasAccount.class);
                callBack.onSuccess(bean, dataList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取意向车辆车系列表
     *
     * @param reqt
     * @param callBack
     */
    public static void getOrderSerial(final BaseNet reqt, final BllCallBack<List<ClueCarSerial>> callBack) {
        String cacheData = "";
        // A stored time of 0 means the key was never written, so the cache is skipped and the
        // request goes straight to the network.
        long lastCacheTime = SpHelper.getInstance().getLong("cache_last_time_filter_carbrand", 0);
        if (lastCacheTime > 0) {
            long cacheIntervalTime = System.currentTimeMillis() - lastCacheTime;
            // The cache lifetime comes from config data, in minutes. Any value that string2Int
            // turns into zero or less is replaced by 20 minutes.
            int cacheMinutes = AppUtils.string2Int((String) ConfigDataUtil.getInstance().getConfigData().get("FilterCacheTimeLength"));
            if (cacheMinutes <= 0) {
                cacheMinutes = 20;
            }
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheMinutes);
            // With the 20 minute default the limit is 20 * 60 * 1000 = 1,200,000 ms. Data cached
            // 15 minutes ago is read from the file, and data cached 25 minutes ago is fetched
            // again.
            if (cacheIntervalTime < cacheMinutes * 60 * 1000) {
                cacheData = readCahceData("filter_carbrand");
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + cacheData);
        // readCahceData returns an empty string after expiry, without permission, when the
        // directory is missing or on a read error. Any of these sends the call to the network.
        if(!AppUtils.strIsNull(cacheData)){
            List<ClueCarSerial> cacheList = JSON.parseArray(cacheData, ClueCarSerial.class);
            // Cached answers pass a null BaseBean, so callbacks must not rely on it being present.
            callBack.onSuccess(null, cacheList);
        }else {
            reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetOrderSerial/", null, new NetCallBack() {
                @Override
                public void onSuccess(BaseBean bean, String data) {
                    // The server returns brands with nested serials. They are flattened here so
                    // the cached JSON is already in list form and the cache branch can parse
                    // ClueCarSerial directly.
                    List<ClueCarBrand> brandList = JSON.parseArray(data, ClueCarBrand.class);
                    List<ClueCarSerial> serialList = dealCarBrandDatas(brandList);
                    callBack.onSuccess(bean, serialList);
                    // The callback runs before the cache write, and an empty list is never cached,
                    // so an empty answer is fetched again on the next call.
                    if (!AppUtils.checkListIsNull(serialList)) {
                        SpHelper.getInstance().putLong("cache_last_time_filter_carbrand", System.currentTimeMillis());
                        writeCacheData("filter_carbrand", JSON.toJSONString(serialList));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callBack.onFailure(error);
                }
            });
        }
    }

    /**
     * Produces one header row per brand, followed by that brand's serials, each tagged with the
     * brand's name and id. For brand A with serials s1 and s2 and brand B with none, the result is
     * [header A, s1, s2, header B]. A null or empty brand list yields an empty list, not null.
     */
    private static List<ClueCarSerial> dealCarBrandDatas(List<ClueCarBrand> brandList) {
        List<ClueCarSerial> datas = new ArrayList<>();
        if (!AppUtils.checkListIsNull(brandList)) {
            for (ClueCarBrand item : brandList) {
                ClueCarSerial headerItem = new ClueCarSerial();
                headerItem.setReferBrandName(item.getBrandName());
                // View type 0 marks the header row. Serial rows keep whatever view type they were
                // parsed with.
                headerItem.setViewType(0);
                datas.add(headerItem);

                if (!AppUtils.checkListIsNull(item.getSerialData())) {
                    for (ClueCarSerial itemSerial : item.getSerialData()) {
                        // The serial objects taken from the brand are modified in place and added
                        // to the result directly.
                        itemSerial.setReferBrandName(item.getBrandName());
                        itemSerial.setReferBrandId(item.getBrandId());
                        datas.add(itemSerial);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 获取意向车辆车型列表
     *
     * @param reqt
     * @param serialId
     * @param callBack
     */
    public static void getOrderCar(final BaseNet reqt, String serialId, final BllCallBack<List<ClueCar>> callBack) {
        // A fresh map is built on each call. serialId is put as given, and params_order names only
        // SerialID.
        Map<String, String> params = new HashMap<>();
        params.put("SerialID", serialId);
        params.put("params_order", "SerialID");
        reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetOrderCarID/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String data) {
                List<ClueCar> dataList = JSON.parseArray(data, ClueCar.class);
                callBack.onSuccess(bean, dataList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取跟进车系列表
     *
     * @param reqt
     * @param callBack
     */
    public static void getDealerSaleSerial(final BaseNet reqt, final BllCallBack<List<ClueCarSerial>> callBack) {
        //先判断有没有缓存数据，以有效的时间作为实现
        String cacheData = "";
        // Same cache flow as getOrderSerial, but with its own preference key, config key and cache
        // file, so the two serial lists expire independently.
        long lastCacheTime = SpHelper.getInstance().getLong("cache_last_time_customer_carbrand", 0);
        if (lastCacheTime > 0) {
            long cacheIntervalTime = System.currentTimeMillis() - lastCacheTime;
            int cacheMinutes = AppUtils.string2Int((String) ConfigDataUtil.getInstance().getConfigData().get("CustomerInformationCacheTimeLength"));
            if (cacheMinutes <= 0) {
                cacheMinutes = 20;
            }
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheMinutes);
            if (cacheIntervalTime < cacheMinutes * 60 * 1000) {
                cacheData = readCahceData("customer_carbrand");
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + cacheData);

        if (!AppUtils.strIsNull(cacheData)) {
            List<ClueCarSerial> cacheList = JSON.parseArray(cacheData, ClueCarSerial.class);
            callBack.onSuccess(null, cacheList);
        } else {
            reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetDealerSaleSerial/", null, new NetCallBack() {
                @Override
                public void onSuccess(BaseBean bean, String data) {
                    List<ClueCarBrand> brandList = JSON.parseArray(data, ClueCarBrand.class);
                    List<ClueCarSerial> serialList = dealCarBrandDatas(brandList);
                    callBack.onSuccess(bean, serialList);
                    if (!AppUtils.checkListIsNull(serialList)) {
                        SpHelper.getInstance().putLong("cache_last_time_customer_carbrand", System.currentTimeMillis());
                        writeCacheData("customer_carbrand", JSON.toJSONString(serialList));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callBack.onFailure(error);
                }
            });
        }
    }

    /**
     * 获取跟进车型列表
     *
     * @param reqt
     * @param serialId
     * @param callBack
     */
    public static void getDealerSaleCar(final BaseNet reqt, String serialId, final BllCallBack<List<ClueCar>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("SerialID", serialId);
        params.put("params_order", "SerialID");
        // Mirrors getOrderCar, but calls the dealer-sale endpoint.
        reqt.doRequest(HttpRequest.HttpMethod.POST, "https://api.dealer.example/platform/AppCustomerInterface/Customer/GetDealerSaleCarID/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String data) {
                List<ClueCar> dataList = JSON.parseArray(data, ClueCar.class);
                callBack.onSuccess(bean, dataList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //判断是否有写文件缓存权限
    private static boolean checkStoragePermission() {
        boolean hasStorage = true;
        // Runtime permissions exist only from API 23, so older devices are treated as holding the
        // storage permission.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean lacksPermission = AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (lacksPermission) {
                hasStorage = false;
            }
        }
        return hasStorage;
    }

    /**
     * 读取缓存数据
     *
     * @param filename
     * @return
     */
    private static String readCahceData(String filename) {
        String records = "";
        // Without the permission the method returns the empty string, which callers treat as a
        // cache miss.
        if (checkStoragePermission()) {
            try {
                String dealerId = UserBll.getDealerid();
                // The dealer id forms a subdirectory, so each dealer's cached lists are kept apart
                // under the shared cache root.
                String dirPath = Constants.CACHE_DIR_PATH + dealerId + File.separator;
                String filePath = dirPath + filename + ".txt";
                Logger.d("1.---------------------read cacheFilePath:" + filePath);
                File fileDir = new File(dirPath);
                // When this dealer's directory is missing, the shared cache root is passed to
                // AppUtils.deleteFolderFile and the empty string is returned. Either way the call
                // counts as a miss.
                if (fileDir.exists()) {
                    records = AppUtils.readFromSDCardFile(filePath);
                } else {
                    //删除以前目录的所有文件
                    AppUtils.deleteFolderFile(Constants.CACHE_DIR_PATH, false);
                }
            } catch (Exception e) {
                // Any exception is only printed. records stays empty, which the caller treats as a
                // cache miss.
                e.printStackTrace();
            }
            return records;
        } else {
            return records;
        }
    }

    /**
     * 写入缓存数据
     *
     * @param filename
     * @param content
     */
    private static void writeCacheData(String filename, String content) {
        // Without permission nothing is written. The caller has already stored the timestamp, so
        // the next read still returns the empty string and the data is fetched again.
        if (checkStoragePermission()) {
            try {
                String dealerId = UserBll.getDealerid();
                String dirPath = Constants.CACHE_DIR_PATH + dealerId + File.separator;
                String filePath = dirPath + filename + ".txt";
                Logger.d("2.----------------write cacheFilePath:" + filePath);
                // Writes to the same dealer-specific path that readCahceData builds. Both methods
                // must keep the same directory and file name scheme for cache hits to occur.
                AppUtils.writeToSDCardFile(filePath, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
