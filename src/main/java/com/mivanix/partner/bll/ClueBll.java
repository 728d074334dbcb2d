/*
 * Wraps the lead-management requests: each public fetch issues a cookie-bearing GET through
 * OkHttpUtils and reports back through a ClueBllCallBack, usually after parsing the body with
 * fastjson. Filter conditions are kept as raw JSON in SpHelper and re-read by getClueFilterList.
 * Lead and dealer-customer brand lists are flattened into brand header rows followed by their
 * serial rows, then cached in per-dealer text files with a timestamp in SpHelper. They are reused
 * while younger than a configured number of minutes, with 20 as the default. doAppRunLog and
 * getServerDateTime share a stored local-minus-server clock offset, which decides when the hourly
 * run-log request is sent.
 */
package com.mivanix.partner.bll;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BaseCustomerData;
import com.mivanix.partner.bean.ClueCar;
import com.mivanix.partner.bean.ClueCarBrand;
import com.mivanix.partner.bean.ClueCarSerial;
import com.mivanix.partner.bean.FilterBean;
import com.mivanix.partner.bean.FilterConditionSelect;
import com.mivanix.partner.callback.ClueBllCallBack;
import com.mivanix.partner.callback.ClueCallBack;
import com.mivanix.partner.net.OkHttpUtils;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Description：关于线索页面的一些操作
 */
public class ClueBll {

    /**
     * 获取线索管理筛选条件list条件
     */
    public static void getFilterConditions(final ClueBllCallBack<Boolean> netCallBack) {
        String url = "http://service.example/link/CustomerManageNew.ashx?type=basecondiction";
        OkHttpUtils.doGetWithCookie(url, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                List<FilterBean> conditions = JSON.parseArray(data, FilterBean.class);
                // Only a non-empty parsed list counts as success; the raw JSON text is saved
                // rather than the list so getClueFilterList can parse it again later, and an empty
                // result is reported as a network error.
                if (!AppUtils.checkListIsNull(conditions)) {
                    SpHelper.getInstance().putString("clue_filter_value", data);
                    if(netCallBack != null){
                        netCallBack.onSuccess(baseBean, true);
                    }
                } else {
                    if(netCallBack != null){
                        netCallBack.onFailure(MyApplication.instance.getString(R.string.error_network));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(netCallBack != null){
                    // The server's error text is dropped and replaced with the generic
                    // network-error string resource.
                    netCallBack.onFailure(MyApplication.instance.getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * 获取线索管理-筛选已经保存的筛选列表
     */
    public static List<FilterBean> getClueFilterList() {
        // Returns null, not an empty list, when nothing has been stored or parsing throws, so
        // callers must check for null.
        List<FilterBean> filterDatas = null;
        String filterValue = SpHelper.getInstance().getString("clue_filter_value", "");
        try {
            if (!AppUtils.strIsNull(filterValue)) {
                filterDatas = JSON.parseArray(filterValue, FilterBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterDatas;
    }

    /**
     * 获取线索管理筛选条件select条件内容
     */
    public static void getFilterConditionSelect(final ClueBllCallBack<FilterConditionSelect> netCallBack) {
        String url = "http://service.example/link/CustomerManageNew.ashx?type=condictionselect";
        OkHttpUtils.doGetWithCookie(url, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                // The parsed object goes to the callback without any check, so callers receive
                // whatever fastjson produced from the body.
                FilterConditionSelect conditionSelect = JSON.parseObject(data, FilterConditionSelect.class);
                if(netCallBack != null){
                    netCallBack.onSuccess(baseBean,conditionSelect);
                }
            }
            @Override
            public void onFailure(String error) {
                if(netCallBack != null){
                    netCallBack.onFailure(MyApplication.instance.getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * 获取销售线索车品牌-》车系
     */
    public static void getFilterLeadBrand(final ClueBllCallBack<List<ClueCarSerial>> netCallBack) {
        String clueCarBrands = "";
        // A stored time of 0 means the brand list was never cached, which skips straight to the
        // network.
        long lastTimeCar = SpHelper.getInstance().getLong("cache_last_time_filter_carbrand", 0);
        if (lastTimeCar > 0) {// 判断是否在剩余时间内
            long cacheIntervalTime = System.currentTimeMillis() - lastTimeCar;
            // The config value is in minutes; zero or negative values fall back to 20 minutes.
            int cacheSettingTime = AppUtils.string2Int((String) ConfigDataUtil.getInstance().getConfigData().get("FilterCacheTimeLength"));
            if (cacheSettingTime <= 0) {
                cacheSettingTime = 20;
            }
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheSettingTime);
            // Converts minutes to milliseconds, e.g. 20 becomes 1,200,000.
            cacheSettingTime *= 60 * 1000;
            // Example: cached 5 minutes ago gives 300,000 < 1,200,000, so the file is read; if the
            // read returns an empty string (no permission, no dealer folder, error) the code falls
            // through to the request.
            if (cacheIntervalTime < cacheSettingTime) {
                clueCarBrands = readCahceData("filter_carbrand");
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + clueCarBrands);
        if (!AppUtils.strIsNull(clueCarBrands)) {
            List<ClueCarSerial> dealTempCarBrandList = JSON.parseArray(clueCarBrands, ClueCarSerial.class);
            // A cache hit calls the callback directly inside this method with a null base bean and
            // no null check on netCallBack; the cached text is already the flattened list, so
            // dealCarBrandDatas is not run again.
            netCallBack.onSuccess(null, dealTempCarBrandList);
            return;
        }
        final String LMS_CAR_BRAND_URL = "http://service.example/link/CustomerManageNew.ashx?type=leadbrand";
        OkHttpUtils.doGetWithCookie(LMS_CAR_BRAND_URL, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                List<ClueCarBrand> tempCarList = JSON.parseArray(data, ClueCarBrand.class);
                //处理车品牌，展开为品牌标题和车系
                List<ClueCarSerial> dealTempList = dealCarBrandDatas(tempCarList);
                // The callback is told first and the cache written afterwards; the timestamp is
                // saved even if the file write is skipped, in which case later reads come back
                // empty and the list is fetched again.
                if (netCallBack != null) {
                    netCallBack.onSuccess(baseBean, dealTempList);
                }
                if (!AppUtils.checkListIsNull(dealTempList)) {
                    SpHelper.getInstance().putLong("cache_last_time_filter_carbrand", System.currentTimeMillis());
                    writeCacheData("filter_carbrand", JSON.toJSONString(dealTempList));
                }
            }

            @Override
            public void onFailure(String error) {
                if (netCallBack != null) {
                    netCallBack.onFailure(error);
                }
            }
        });
    }

    /**
     * 处理车品牌的title和车品牌下的车系
     *
     * @param tempList 原车品牌数据
     * @return 处理后的车品牌数据
     */
    private static List<ClueCarSerial> dealCarBrandDatas(List<ClueCarBrand> tempList) {
        // Flattens brands into one list: brands A (serials s1, s2) and B (none) give [A header,
        // s1, s2, B header]. Headers get viewType 0 and only the brand name, while each serial is
        // tagged with its brand's name and id and keeps its own viewType. Null or empty input
        // yields an empty list.
        List<ClueCarSerial> datas = new ArrayList<>();
        if (!AppUtils.checkListIsNull(tempList)) {
            for (ClueCarBrand temp : tempList) {
                ClueCarSerial item = new ClueCarSerial();
                item.setReferBrandName(temp.getBrandName());
                item.setViewType(0);
                datas.add(item);
                if (!AppUtils.checkListIsNull(temp.getSerialData())) {
                    for (ClueCarSerial itemSerial : temp.getSerialData()) {
                        itemSerial.setReferBrandName(temp.getBrandName());
                        itemSerial.setReferBrandId(temp.getBrandId());
                        datas.add(itemSerial);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 获取销售线索车系->车型
     */
    public static void getFilterLeadSerial(String serialID, final ClueBllCallBack<List<ClueCar>> netCallBack) {
        // serialID is placed into the query string as given by the %1$s slot.
        String url_serial = String.format("http://service.example/link/CustomerManageNew.ashx?type=leadserial&serial=%1$s", serialID);
        OkHttpUtils.doGetWithCookie(url_serial, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                List<ClueCar> tempList = JSON.parseArray(data, ClueCar.class);
                if (netCallBack != null) {
                    netCallBack.onSuccess(baseBean, tempList);
                }
            }

            @Override
            public void onFailure(String error) {
                if (netCallBack != null) {
                    netCallBack.onFailure(error);
                }
            }
        });
    }

    /**
     * 获取经销商客户品牌
     */
    public static void getCustomerDealerBrand(final ClueBllCallBack<List<ClueCarSerial>> netCallBack) {
        // Same flow as getFilterLeadBrand but with its own timestamp key, config entry and cache
        // file, so the two brand caches expire independently.
        String clueCarBrands = "";
        long lastTimeCar = SpHelper.getInstance().getLong("cache_last_time_customer_carbrand", 0);
        if (lastTimeCar > 0) {// 判断是否在剩余时间内
            long cacheIntervalTime = System.currentTimeMillis() - lastTimeCar;
            int cacheSettingTime = AppUtils.string2Int((String) ConfigDataUtil.getInstance().getConfigData().get("CustomerInformationCacheTimeLength"));
            if (cacheSettingTime <= 0) {
                cacheSettingTime = 20;
            }
            Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheSettingTime);
            cacheSettingTime *= 60 * 1000;
            if (cacheIntervalTime < cacheSettingTime) {
                clueCarBrands = readCahceData("customer_carbrand");
            }
        }
        Logger.d("+++++++++++++++++++++cacheData:" + clueCarBrands);
        if (!AppUtils.strIsNull(clueCarBrands)) {
            List<ClueCarSerial> dealTempCarBrandList = JSON.parseArray(clueCarBrands, ClueCarSerial.class);
            netCallBack.onSuccess(null, dealTempCarBrandList);
            return;
        }

        String LMS_CAR_BRAND_URL = "http://service.example/link/CustomerManageNew.ashx?type=dealerbrand";
        OkHttpUtils.doGetWithCookie(LMS_CAR_BRAND_URL, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                List<ClueCarBrand> tempCarList = JSON.parseArray(data, ClueCarBrand.class);
                //处理车品牌，展开为品牌标题和车系
                List<ClueCarSerial> dealTempList = dealCarBrandDatas(tempCarList);
                if (netCallBack != null) {
                    netCallBack.onSuccess(baseBean, dealTempList);
                }
                if (!AppUtils.checkListIsNull(dealTempList)) {
                    SpHelper.getInstance().putLong("cache_last_time_customer_carbrand", System.currentTimeMillis());
                    writeCacheData("customer_carbrand", JSON.toJSONString(dealTempList));
                }
            }

            @Override
            public void onFailure(String error) {
                if (netCallBack != null) {
                    netCallBack.onFailure(error);
                }
            }
        });
    }

    /**
     * 获取经销商客户车系->车型
     */
    public static void getCustomerDealerSerial(String serialID, final ClueBllCallBack<List<ClueCar>> netCallBack) {
        String LMS_DEALER_SERIAL_URL = String.format("http://service.example/link/CustomerManageNew.ashx?type=dealerserial&serial=%1$s", serialID);
        OkHttpUtils.doGetWithCookie(LMS_DEALER_SERIAL_URL, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                List<ClueCar> tempList = JSON.parseArray(data, ClueCar.class);
                if (netCallBack != null) {
                    netCallBack.onSuccess(baseBean, tempList);
                }
            }

            @Override
            public void onFailure(String error) {
                if (netCallBack != null) {
                    netCallBack.onFailure(error);
                }
            }
        });
    }

    /**
     * 判断是否有存储权限
     */
    private static boolean checkStoragePermission() {
        boolean isPermission = true;
        // Below API 23 storage permission is granted at install time, so only newer versions are
        // checked at runtime.
        if (Build.VERSION.SDK_INT >= 23 && AppUtils.lacksPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            isPermission = false;
        }
        return isPermission;
    }

    /**
     * 读取当前经销商下的缓存文件
     */
    private static String readCahceData(String type) {
        String result = "";
        try {
            if (!checkStoragePermission()) {
                return "";
            }
            String dealerId = UserBll.getDealerid();
            // Cache files live at CACHE_DIR_PATH/<dealerId>/<type>.txt, so each dealer has a
            // separate folder.
            String cacheParentFilePath = Constants.CACHE_DIR_PATH + dealerId + File.separator;
            String cacheFilePath = cacheParentFilePath + type + ".txt";
            Logger.d("1.---------------------read cacheFilePath:" + cacheFilePath);
            File file = new File(cacheParentFilePath);
            // When the current dealer has no folder, the whole cache directory is cleared,
            // removing files left by another dealer, and an empty string is returned.
            if (file.exists()) {
                result = AppUtils.readFromSDCardFile(cacheFilePath);
            } else {
                //删除本地存储的所有缓存文件
                AppUtils.deleteFolderFile(Constants.CACHE_DIR_PATH, false);
            }
        } catch (Exception e) {
            // Any failure is reported as an empty string, which callers treat as a cache miss.
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 写入当前经销商下的缓存文件
     */
    private static void writeCacheData(String type, String content) {
        try {
            // Without storage permission nothing is written and the caller is not told; exceptions
            // are likewise swallowed.
            if (!checkStoragePermission()) {
                return;
            }
            String dealerId = UserBll.getDealerid();
            String cacheParentFilePath = Constants.CACHE_DIR_PATH + dealerId + File.separator;
            String cacheFilePath = cacheParentFilePath + type + ".txt";
            Logger.d("2.----------------write cacheFilePath:" + cacheFilePath);
            AppUtils.writeToSDCardFile(cacheFilePath, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 发送短信状态
     */
    public static void postSMSSendStatus(String url, final ClueBllCallBack<Boolean> netCallBack) {
        // Uses the doGetWithCookieForOld request variant; the response body is ignored and any
        // success is reported as true.
        OkHttpUtils.doGetWithCookieForOld(url, new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                if (netCallBack != null) {
                    netCallBack.onSuccess(baseBean, true);
                }
            }

            @Override
            public void onFailure(String error) {
                if (netCallBack != null) {
                    netCallBack.onFailure(error);
                }
            }
        });
    }

    /**
     * 按服务器时间每小时最多上报一次应用运行日志
     */
    public static void doAppRunLog() {
        // TIME_DIFFERENCE holds local minus server time in milliseconds; 0 is treated as not yet
        // known.
        long timeDiff = SpHelper.getInstance().getLong("TIME_DIFFERENCE", 0);
        long lastTime = SpHelper.getInstance().getLong("LAST_GETSERVERTIME", 0);
        boolean isSend = false;
        if (timeDiff == 0) {
            // The offset fetch is only started: this call keeps the local value of 0, so this
            // check uses the device clock.
            getServerDateTime();
        }
        // Long.MAX_VALUE as the last time forces a send; the default 0 also sends, because its
        // 1970 hour differs from now.
        if (lastTime == Long.MAX_VALUE) {
            isSend = true;
        } else {
            // Compares at hour resolution in the default time zone: last 10:15 and now 10:50 both
            // format to the same hour and nothing is sent, while now 11:02 differs and sends.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
            // Subtracting the offset turns device time into estimated server time.
            long nowTime = System.currentTimeMillis() - timeDiff;
            java.util.Date nowDate = new java.util.Date(nowTime);
            java.util.Date lastDate = new java.util.Date(lastTime);
            String nowDateString = dateFormat.format(nowDate);
            String lastDateString = dateFormat.format(lastDate);
            // The lastTime < nowTime test stops a send when the stored time lies ahead of now,
            // e.g. after the clock was set back.
            if (!nowDateString.equals(lastDateString) && lastTime < nowTime) {
                isSend = true;
            }
        }
        if (isSend) {
            OkHttpUtils.doGetWithCookieForOld("http://service.example/link/AppRunLog.ashx?appType=2", new ClueCallBack() {
                @Override
                public void onSuccess(BaseCustomerData baseBean, String data) {
                    try {
                        // Any body containing "error" is ignored; otherwise it must be a JSON
                        // object with an Id field.
                        if (data.indexOf("error") < 0) {
                            org.json.JSONObject resultObject = new org.json.JSONObject(data);
                            Long resultId = 0L;
                            resultId = Long.valueOf(resultObject.get("Id").toString());
                            // Only a positive Id records the send time, so a failed or rejected
                            // report is retried on the next call, even within the same hour.
                            if (resultId > 0) {
                                // Records the server-adjusted time at response time, using the
                                // offset captured when doAppRunLog started.
                                SpHelper.getInstance().putLong("LAST_GETSERVERTIME", System.currentTimeMillis() - timeDiff);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    /**
     * 获取服务器时间并保存本地与服务器的时间差
     */
    public static void getServerDateTime() {
        OkHttpUtils.doGetWithCookieForOld("http://service.example/link/GetServerDateTime.ashx", new ClueCallBack() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, String data) {
                try {
                    if (!AppUtils.strIsNull(data)) {
                        // The body must be a bare "yyyy-MM-dd HH:mm:ss" string, parsed in the
                        // device's default time zone.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date serverDate = dateFormat.parse(data);
                        long serverTime = serverDate.getTime();
                        long nowTime = System.currentTimeMillis();
                        // Example: local 12:00:05 and server 12:00:00 give 5000; network delay is
                        // included and seconds are the finest resolution.
                        long diffNum = nowTime - serverTime;
                        SpHelper.getInstance().putLong("TIME_DIFFERENCE", diffNum);
                    }
                } catch (Exception e) {
                    // An empty body or parse failure leaves the previously stored offset
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
