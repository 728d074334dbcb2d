/*
 * Wraps the market screen's server calls as static helpers. Each method fills a string map with
 * request fields and passes it, with an ApiUrls endpoint and a NetCallBack, to the caller's
 * BaseNet or BaseNetActivity through doRequest as a POST. The NetCallBack converts the result
 * string with fastjson into beans for the caller's BllCallBack. Most requests also add a
 * params_order entry that names their other keys joined by " + ". No state is kept between calls
 * apart from the banner position constant; sign-in reads the logged-in user from UserManager, and
 * the share report reads device data from CommonUtils and Build.
 */
package com.mivanix.partner.market.api;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.ConsultantsBean;
import com.mivanix.partner.bean.MivanixNews;
import com.mivanix.partner.bean.MarketCarBrand;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketApi {

    /**
     * 查询最新资讯
     */
    public static void getMivanixNews(BaseNet baseActivity, String lastpagekey, final BllCallBack<List<MivanixNews>> callBack) {
        // Requests one page of news with the brand, series and type filters left blank.
        // lastpagekey is the paging cursor the caller passes in, and pagesize comes from
        // AppConstants.PAGE_SIZE.
        Map<String, String> params = new HashMap<>();
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch below does not fire
            // in practice; if it did, keyword would be missing from the map.
            params.put("keyword", URLEncoder.encode("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("brandid", "");
        params.put("serialid", "");
        params.put("typeid", "");
        params.put("pagesize", AppConstants.PAGE_SIZE + "");
        params.put("lastpagekey", lastpagekey);
        // The params_order value lists the other keys in alphabetical order. When a field is added
        // or renamed, keep this string in step with the map, because it goes to doRequest together
        // with the fields.
        params.put("params_order", "brandid + keyword + lastpagekey + pagesize + serialid + typeid");

        baseActivity.doRequest(HttpMethod.POST, ApiUrls.consultLibraryListUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // fastjson parses the result as a JSON array, and the list is handed on without a
                // null check.
                List<MivanixNews> list = JSON.parseArray(result, MivanixNews.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 查询最新门店资讯
     */
    public static void getStoreNews(BaseNet baseActivity, String lastpagekey, final BllCallBack<List<StoreNews>> callBack) {
        // Uses the same paging pair as the news request, with no filter fields.
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", AppConstants.PAGE_SIZE + "");
        params.put("lastpagekey", lastpagekey);
        params.put("params_order", "lastpagekey + pagesize");

        baseActivity.doRequest(HttpMethod.POST, ApiUrls.vendorNewsListUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                List<StoreNews> storeNewses = JSON.parseArray(result, StoreNews.class);
                callBack.onSuccess(baseBean, storeNewses);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 签到
     */
    public static void signIn(BaseNet baseActivity, final BllCallBack<SignRet> callBack) {
        // Both ids stay empty strings when UserManager has no user, so the sign-in request is
        // still sent rather than skipped.
        String consultantId = "";
        String dealerId = "";
        UserBean userBean = UserManager.getUserInfo();
        if (userBean != null) {
            consultantId = userBean.getUserid();
            dealerId = userBean.getDealerid();
        }
        Map<String, String> params = new HashMap<>();
        params.put("salesconsultantid", consultantId);
        params.put("dealerid", dealerId);
        // platid and source are fixed codes sent with every sign-in, and signmachine identifies
        // the device through CommonUtils.getDeviceId2().
        params.put("platid", "2");
        params.put("signmachine", CommonUtils.getDeviceId2());
        params.put("source", "5_7");
        params.put("params_order", "dealerid + platid + salesconsultantid + signmachine + source");

        baseActivity.doRequest(HttpMethod.POST, ApiUrls.signUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The result is parsed as a single object, not an array.
                SignRet signRet = JSON.parseObject(result, SignRet.class);
                callBack.onSuccess(baseBean, signRet);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 查询所有车型
     */
    public static void getMarketCarBrands(BaseNet baseNet,String lastPageKey,final  BllCallBack<List<MarketCarBrand>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", AppConstants.PAGE_SIZE + "");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "lastpagekey + pagesize");

        baseNet.doRequest(HttpMethod.POST, ApiUrls.dealerBrandListUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The parsed brand list is forwarded unchanged.
                List<MarketCarBrand> list = JSON.parseArray(result, MarketCarBrand.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 获取汽车图片的域名
     */
    public static void getImageUrl(BaseNet baseNet,final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        // Asks for the image domain with a fixed imagesize of 100.
        params.put("imagesize", "100");
        params.put("params_order", "imagesize");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.imageDomainUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The result string is forwarded unparsed, so the callback receives the raw server
                // text.
                callBack.onSuccess(baseBean, result);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 获取推荐车型数据
     */
    public static void getRecommendCars(BaseNet baseNet,String lastPageKey, final BllCallBack<List<RecommendCar>> callBack) {
        Map<String, String> params = new HashMap<>();
        // pagesize is sent as the literal "0" here rather than AppConstants.PAGE_SIZE, while
        // lastpagekey still carries the caller's cursor.
        params.put("pagesize", "0");
        params.put("lastpagekey", lastPageKey);
        params.put("params_order", "lastpagekey + pagesize");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.recommendCarSerialListUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                List<RecommendCar> cars = JSON.parseArray(result, RecommendCar.class);
                callBack.onSuccess(baseBean, cars);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 校验经销商的Csid
     */
    public static void checkCsid(BaseNet baseNet, String csid, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("csid", csid);
        params.put("params_order", "csid");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.checkCsidUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The result is forwarded as a boxed Boolean, so a caller that unboxes it depends
                // on the parse having produced a value.
                Boolean aBoolean = JSON.parseObject(result, Boolean.class);
                callBack.onSuccess(baseBean, aBoolean);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 上报分享
     *
     * @param platform  分享对象
     * @param shareBean 分享数据
     * @param result    是否成功
     */
    public static void reportShare(final BaseNetActivity mView, final SHARE_MEDIA platform, ShareBean shareBean, int result) {
        // Manufacturer and model are joined with a semicolon; for example, manufacturer X and
        // model Y give "X;Y".
        String machineVersion = Build.MANUFACTURER + ";" + Build.MODEL;
        Map<String, String> params = new HashMap<>();
        params.put("sharetype", shareBean.getType() + "");//类型
        params.put("shareid", shareBean.getShareID());//分享内容的编号
        params.put("platformtype", toPlatformType(platform) + "");//分享平台
        // result is the caller's int flag, sent as its decimal string.
        params.put("result", result + "");
        params.put("remark", "");//备注
        params.put("DataSource", "2");
        params.put("AppVersion", CommonUtils.getAppVersion());
        params.put("MachineVersion", machineVersion);
        params.put("params_order", "AppVersion + DataSource + MachineVersion + platformtype + remark + result + shareid + sharetype");
        // Only failure is acted on. A failed report writes a line to the local EPLog database with
        // the mapped platform number, the share type and the share id.
        mView.doRequest(HttpMethod.POST, ApiUrls.insertShareInfoUrl, params, new NetCallBack() {

            @Override
            public void onSuccess(BaseBean baseBean, String result) {

            }

            @Override
            public void onFailure(String msg) {
                // The platform is mapped again here, so the logged number matches the platformtype
                // value that was sent.
                EPLogDBUtil.getInstance().saveLog("分享到【" + toPlatformType(platform) + "】统计失败 (统计类型:" + shareBean.getType() + ",统计ID:" + shareBean.getShareID() + " )");
            }
        });
    }

    /**
     * 分享媒体 映射 平台类型
     *
     * @param platform 分享媒体
     * @return 平台类型
     */
    private static int toPlatformType(SHARE_MEDIA platform) {
        // Any media not listed falls through to the initial 1, so it is reported the same as
        // WEIXIN. For example, QZONE gives 4 and an unlisted media gives 1. A null platform throws
        // NullPointerException from the equals call.
        int platformType = 1;
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            platformType = 1;
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            platformType = 2;
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            platformType = 3;
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            platformType = 4;
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            platformType = 5;
        } else if (platform.equals(SHARE_MEDIA.SMS)) {
            platformType = 6;
        } else if (platform.equals(SHARE_MEDIA.EMAIL)) {
            platformType = 7;
        }

        return platformType;
    }

    /**
     * The ad position identifier sent as AdPositionCode in the banner request.
     */
    public static final String adPositionCode = "74B7BBC4-DA17-4E2D-A900-AD83667014E7";

    /**
     * 获取Banner图
     */
    public static void getBanners(BaseNet baseNet,final BllCallBack<List<BannerBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("AdPositionCode", adPositionCode);
        map.put("params_order", "csid");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.bannerAdUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                // Parses the result as a JSON array of banners and forwards it without a null
                // check.
                List<BannerBean> bannerBeen = JSON.parseArray(s, BannerBean.class);
                callBack.onSuccess(baseBean, bannerBeen);
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * 获取全部顾问列表
     */
    public static void getConsultants(BaseNet baseNet,final BllCallBack<List<ConsultantsBean>> callBack) {
        // Sends an empty map, with no filter fields and no params_order entry.
        Map<String, String> map = new HashMap<>();
        baseNet.doRequest(HttpMethod.POST, ApiUrls.consultantsListUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                // Parses the result as a JSON array of consultants and forwards it unchanged.
                List<ConsultantsBean> consultantsBeen = JSON.parseArray(s, ConsultantsBean.class);
                callBack.onSuccess(baseBean, consultantsBeen);
            }

            @Override
            public void onFailure(String s) {
                callBack.onFailure(s);
            }
        });
    }
}
