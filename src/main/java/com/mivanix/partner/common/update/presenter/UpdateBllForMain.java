/*
 * Checks for a newer app version from a main screen. checkUpdate posts the current version, device
 * id and a fixed "-1" version to the update config URL through the activity's doRequest. On
 * success it parses the raw response into an UpdateBean and, if an update is due, shows an
 * UpdateDialog. HandleGetNoticeListener is the hand-off to the next step: it fires when no update
 * is due, when the request fails, or when the dialog's cancel image is tapped. isNoRemindVersion
 * reads the version the user muted from shared preferences.
 */
package com.mivanix.partner.common.update.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.http.request.RequestParams;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.update.dialog.UpdateDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.HashMap;
import java.util.Map;

public class UpdateBllForMain {

    public interface HandleGetNoticeListener {
        void onHandleGetNotice();
    }

    /**
     * baseActivity sends the request while activity hosts the dialog; when activity is null no
     * dialog is shown.
     */
    public static void checkUpdate(final BaseNetActivity baseActivity, final Activity activity, final HandleGetNoticeListener listener) {
        final String versionName = CommonUtils.getVersionName();
        Map<String,String> params = new HashMap<>();
        params.put("appversion", versionName);
        params.put("deviceid", CommonUtils.getDeviceId2());
        params.put("version", "-1");
        // params_order is sent as one more parameter alongside the three values above.
        params.put("params_order", "appversion + deviceid + version");

        RequestParams.Builder builder = new RequestParams.Builder();

        builder.setUrl(ApiUrls.updateConfigUrl).setParams(params);

        RequestParams requestParams = builder.build();
        baseActivity.doRequest(HttpRequest.HttpMethod.POST, requestParams.buildAppUrl(), requestParams.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean,String response) {
                // The bean is parsed from the raw response string rather than from baseBean.
                UpdateBean updateBean = JSON.parseObject(response, UpdateBean.class);
                Logger.d("------------current versionName:"+versionName+",---update versionName:"+(updateBean != null ? updateBean.getLast_version() : null));
                // The null check comes first so the later calls never see a null bean; an update
                // is due only if isVersionLower reports the server version as newer, that version
                // was not muted, and checkIsPopup allows a popup.
                boolean isNeedUpdate = updateBean != null && CommonUtils.isVersionLower(versionName, updateBean.getLast_version()) && !isNoRemindVersion(updateBean.getLast_version()) && updateBean.checkIsPopup();
                if (isNeedUpdate) {
                    // When an update is due but the path is empty or the activity is null or
                    // finishing, neither the dialog nor the listener runs.
                    if (!CommonUtils.isEmpty(updateBean.getPath()) && activity != null && !activity.isFinishing()) {
                        final UpdateDialog updateDialog = new UpdateDialog(activity, updateBean, false);
                        updateDialog.show();
                        // The cancel handler is attached after show(); it calls the listener
                        // before dismissing, so the next step starts only once the user declines
                        // the update.
                        updateDialog.getCancelImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onHandleGetNotice();
                                }
                                updateDialog.dismiss();
                            }
                        });
                    }
                } else {
                    if (listener != null) {
                        listener.onHandleGetNotice();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onHandleGetNotice();
                }
            }
        });
    }

    /**
     * Returns true only when updateVersion equals the stored muted version exactly; a null
     * updateVersion gives false.
     */
    public static boolean isNoRemindVersion(String updateVersion) {
        boolean isNoRemind = false;
        String versionStr = SpHelper.getInstance().getString("sp_update_no_remind_version", "");
        if (versionStr.equals(updateVersion)) {
            isNoRemind = true;
        }
        return isNoRemind;
    }
}
