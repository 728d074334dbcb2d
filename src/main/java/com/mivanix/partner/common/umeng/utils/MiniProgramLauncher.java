/*
 * Opens a WeChat mini program described by a bridge URL and then reports it as a share. The URL's
 * parameter payload is parsed as JSON. The user name and optional path build an OpenSDK launch
 * request sent with the configured app ID. The title, share type, share ID and platform type fill
 * a ShareBean passed to ShareCallback.reportShare. Any exception, such as a payload that is not
 * valid JSON, is printed and skips every later step, including the report.
 */
package com.mivanix.partner.common.umeng.utils;

import android.content.Context;
import android.net.Uri;

import com.mivanix.partner.common.base.callback.ShareCallback;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.tools.share.ConstantSingleton;
import com.mivanix.partner.common.utils.CommonUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class MiniProgramLauncher {

    /**
     * 通用OpenSDK打开小程序跳转模块
     */
    public static void launchMiniProgram(Context context, String url) {
        try {
            String jsonString = JSBridgeUtils.getUriParamData(Uri.parse(url));
            JSONObject jsonObject = new JSONObject(jsonString);
            // optString returns a default for a missing key instead of throwing, so absent fields
            // do not abort the launch.
            String originId = jsonObject.optString("userName");
            String pagePath = jsonObject.optString("path");
            String newTitle = jsonObject.optString("title");
            String type = jsonObject.optString("shareType");
            String shareId = jsonObject.optString("shareId");
            String platformType = jsonObject.optString("platformtype");
            IWXAPI api = WXAPIFactory.createWXAPI(context,
                    ConstantSingleton.getInstance().getConstantBean().getWxAppID());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originId;
            // An empty path leaves req.path unset, so the request carries only the user name.
            if (!CommonUtils.isEmpty(pagePath)) {
                req.path = pagePath;
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            //通用分享回调
            ShareBean shareBean = new ShareBean();
            shareBean.setType(CommonUtils.safeParseInt(type));
            shareBean.setShareID(shareId);
            shareBean.setTitle(newTitle);
            ShareCallback shareCallback = new ShareCallback(context);
            shareCallback.reportShare(platformType, shareBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
