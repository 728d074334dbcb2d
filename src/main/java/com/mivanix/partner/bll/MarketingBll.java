/*
 * Calls the marketing endpoints: sign-in, the marketing home data, promotion, consult library,
 * brand and recommended car lists, the user's name card, setting recommended cars and recording
 * shares. Each method builds a string map and POSTs it through the caller's BaseNet. On success it
 * parses the body with fastjson into the type its BllCallBack expects, and on failure it forwards
 * the error text. The user and dealer ids come from UserBll where a request needs them. Share
 * recording has no callback: it acts only on failure, writing a local log entry, and uses
 * getPlatFormType to turn the share target into a number.
 */
package com.mivanix.partner.bll;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.MivanixNews;
import com.mivanix.partner.bean.MarketCarBrand;
import com.mivanix.partner.bean.MarketInfo;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingBll {
    /**
     * 签到
     */
    public static void doSign(BaseNet netActivity, final BllCallBack<SignRet> callBack) {
        // With no logged-in user, both ids are sent as empty strings rather than the request being
        // skipped. The device IMEI from AppUtils is sent as the sign machine.
        String userid = "";
        String dealerid = "";
        UserBean userBean = UserBll.getUserInfo();
        if (userBean != null) {
            userid = userBean.getUserid();
            dealerid = userBean.getDealerid();
        }
        Map<String, String> params = new HashMap<>();
        params.put("salesconsultantid", userid);
        params.put("dealerid", dealerid);
        params.put("platid", "2");
        params.put("signmachine", AppUtils.getPhoneImei());
        params.put("source", "5_7");
        // The params_order string names all five keys put above, in alphabetical order.
        params.put("params_order", "dealerid + platid + salesconsultantid + signmachine + source");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/evaluate/Sign/Sign/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                SignRet signRet = JSON.parseObject(success, SignRet.class);
                callBack.onSuccess(baseBean, signRet);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取营销模块主页面信息
     */
    public static void getMarketingMainInfo(BaseNet netActivity, final BllCallBack<MarketInfo> callBack) {
        Map<String, String> params = new HashMap<>();
        // Dealer and consultant ids are read from UserBll at call time, so the request reflects
        // whoever is logged in when it is made.
        params.put("dealerid", UserBll.getDealerid());
        params.put("platid", "2");
        params.put("salesconsultantid", UserBll.getUserid());
        params.put("params_order", "dealerid + platid");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/api/InterMarketMain/RequestMarketingMainInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The raw body is written to the debug log before being parsed into a MarketInfo.
                Logger.d("-----------------marketing main info:" + success);
                MarketInfo marketInfo = JSON.parseObject(success, MarketInfo.class);
                callBack.onSuccess(baseBean, marketInfo);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取销售主题
     */
    public static void getPromotionNewsList(BaseNet netActivity, String lastPageKey, final BllCallBack<List<StoreNews>> callBack) {
        // The page size is always Constants.PAGESIZE, so only lastPageKey changes between calls.
        // The reply is read as a JSON array of StoreNews.
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", Constants.PAGESIZE + "");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "lastpagekey + pagesize");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/GetPromotionNewsList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<StoreNews> newsList = JSON.parseArray(success, StoreNews.class);
                callBack.onSuccess(baseBean, newsList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 咨询库list
     */
    public static void getMivanixNewsList(BaseNet netActivity, String lastPageKey, final BllCallBack<List<MivanixNews>> callBack) {
        Map<String, String> params = new HashMap<>();
        // The keyword is URL-encoded as UTF-8 before it is put. The checked exception has to be
        // caught, and if it were thrown the keyword entry would be missing from the map.
        try {
            params.put("keyword", URLEncoder.encode("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Brand, serial and type are fixed empty strings, which leaves lastPageKey as the only
        // caller input to this request.
        params.put("brandid", "");
        params.put("serialid", "");
        params.put("typeid", "");
        params.put("pagesize", Constants.PAGESIZE + "");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "brandid + keyword + lastpagekey + pagesize + serialid + typeid");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/GetConsultLibraryList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<MivanixNews> newsList = JSON.parseArray(success, MivanixNews.class);
                callBack.onSuccess(baseBean, newsList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取品牌列表
     */
    public static void getDealerBrandList(BaseNet netActivity, String lastPageKey, final BllCallBack<List<MarketCarBrand>> callBack) {
        // Uses the same paging parameters as getPromotionNewsList, and the reply is read as a JSON
        // array of MarketCarBrand.
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", Constants.PAGESIZE + "");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "lastpagekey + pagesize");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/GetDealerBrandList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<MarketCarBrand> brandList = JSON.parseArray(success, MarketCarBrand.class);
                callBack.onSuccess(baseBean, brandList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取用户名片
     */
    public static void getUserNameCard(BaseNet netActivity, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        // Requests the card with a fixed imagesize of 100 and hands the raw response string to the
        // callback unparsed.
        params.put("imagesize", "100");
        params.put("params_order", "imagesize");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/plat/BaseInfo/GetUserNameCard/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取推荐车型里表
     */
    public static void getRecommendCarList(BaseNet netActivity, String lastPageKey, final BllCallBack<List<RecommendCar>> callBack) {
        Map<String, String> params = new HashMap<>();
        // Unlike the other list requests here, the page size is the fixed string "0" rather than
        // Constants.PAGESIZE.
        params.put("pagesize", "0");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "lastpagekey + pagesize");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/GetRecommendCarSerialList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<RecommendCar> carList = JSON.parseArray(success, RecommendCar.class);
                callBack.onSuccess(baseBean, carList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 设置推荐车型
     *
     * @param ids         ids之间用','隔开
     */
    public static void setRecommendCars(BaseNet netActivity, String ids, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        // ids is sent unchanged as csid, for example "12,15,20" for three series. The reply body
        // is parsed by fastjson as a Boolean.
        params.put("csid", ids);
        params.put("params_order", "csid");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/SetRecommendCarSerial/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, JSON.parseObject(success, Boolean.class));
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 插入分享信息
     */
    public static void insertShareInfo(BaseNet netActivity, final SHARE_MEDIA platform, final ShareBean shareBean, int sresult) {
        // The device description joins Build.MANUFACTURER and Build.MODEL with a semicolon, giving
        // "manufacturer;model".
        String machineversion = Build.MANUFACTURER + ";" + Build.MODEL;
        Map<String, String> params = new HashMap<>();
        params.put("sharetype", shareBean.getType() + "");
        params.put("shareid", shareBean.getShareID());
        // The share target is sent as a number from getPlatFormType, so QZONE goes out as "4".
        params.put("platformtype", getPlatFormType(platform) + "");
        params.put("result", sresult + "");
        params.put("remark", "");
        params.put("DataSource", "2");
        params.put("AppVersion", AppUtils.getAppVersion());
        params.put("MachineVersion", machineversion);
        params.put("params_order", "AppVersion + DataSource + MachineVersion + platformtype + remark + result + shareid + sharetype");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/News/News/InsertShareInfo/", params, new NetCallBack() {
            // Nothing is done on success, because this method takes no callback to report to.
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
            }

            @Override
            public void onFailure(String error) {
                // A failed report is saved to the local log database with the platform number,
                // share type and share id.
                EPLogDBUtil.getInstance().saveLog("分享到【" + getPlatFormType(platform) + "】统计失败 (统计类型:" + shareBean.getType() + ",统计ID:" + shareBean.getShareID() + " )");
            }
        });
    }

    private static int getPlatFormType(final SHARE_MEDIA platform) {
        // Each listed platform maps to a number from 1 to 7 in the order tested below, so SINA
        // gives 5. Any other platform keeps the starting value 1, the same as WEIXIN. equals is
        // called on platform, so a null platform throws NullPointerException.
        int type = 1;
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            type = 1;
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            type = 2;
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            type = 3;
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            type = 4;
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            type = 5;
        } else if (platform.equals(SHARE_MEDIA.SMS)) {
            type = 6;
        } else if (platform.equals(SHARE_MEDIA.EMAIL)) {
            type = 7;
        }
        return type;
    }
}
