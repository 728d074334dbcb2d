/*
 * Static helpers that post e-coin requests for a given SCID: balance, transaction records and
 * daily summary. Each method builds a String parameter map and calls doRequest with an anonymous
 * NetCallBack. It parses the JSON reply with fastjson before handing it to the BllCallBack, and
 * passes transport failures through unchanged. Balance and summary replies are arrays of which
 * only the first element is used. An empty array is reported as a failure with the message "数据异常".
 * The summary also tags each task with a viewType before delivery.
 */
package com.mivanix.partner.mine.request;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.ECurrencyBalance;
import com.mivanix.partner.bean.ECurrencySummary;
import com.mivanix.partner.bean.EcoinRecordInfo;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineRequest {
    public static void getCurrencyBalance(BaseNet activity, String scid, final BllCallBack<ECurrencyBalance> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("SCID", scid);
        activity.doRequest(HttpMethod.POST, ApiUrls.ecoinNumUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String respose) {
                // Any elements after the first are ignored.
                List<ECurrencyBalance> ecoinNumList = JSON.parseArray(respose, ECurrencyBalance.class);
                // An empty array goes to onFailure instead of onSuccess.
                if (ecoinNumList.size() > 0) {
                    ECurrencyBalance ecoinNum = ecoinNumList.get(0);
                    callback.onSuccess(baseBean, ecoinNum);
                } else {
                    callback.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(String respose) {
                callback.onFailure(respose);
            }
        });
    }

    /**
     * Numeric arguments are sent as decimal strings; for example, lastId 1024 and PageSize 20
     * become "1024" and "20".
     */
    public static void getEcoinRecords(BaseNet activity, String scid, long lastId, int ecoinStatusType, int PageSize, final BllCallBack<List<EcoinRecordInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("SCID", scid);
        params.put("LastId", lastId + "");//上一页最后一条数据的ID
        params.put("PageSize", PageSize + "");//要获取的记录条数
        params.put("EcoinStatusType", ecoinStatusType + "");//交易记录类型
        params.put("params_order", "Sex");//参数字段顺序
        activity.doRequest(HttpMethod.POST, ApiUrls.ecoinRecordListUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String respose) {
                List<EcoinRecordInfo> ecoinRecordInfos = JSON.parseArray(respose, EcoinRecordInfo.class);
                // The parsed list is delivered as it is, with no size check, so an empty list
                // still reaches onSuccess.
                callback.onSuccess(baseBean, ecoinRecordInfos);
            }

            @Override
            public void onFailure(String respose) {
                callback.onFailure(respose);
            }
        });
    }


    /**
     * Takes a BaseNetActivity rather than a BaseNet so that showDialog can be passed to doRequest
     * as an extra argument.
     */
    public static void getCurrencySummary(BaseNetActivity activity, String scid, final BllCallBack<ECurrencySummary> callback, boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("SCID", scid);
        activity.doRequest(HttpMethod.POST, ApiUrls.ecoinDailySummaryUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String respose) {
                List<ECurrencySummary> ecoinSummaryList = JSON.parseArray(respose, ECurrencySummary.class);
                if (ecoinSummaryList.size() > 0) {
                    ECurrencySummary ecoinSummary = ecoinSummaryList.get(0);
                    List<ECurrencySummary.TaskListBean> ecoinTasks = ecoinSummary.getTaskList();
                    // Sets viewType from TaskDateType: "Day" gives 0 and "Month" gives 1. Any
                    // other value leaves viewType unchanged. Each task needs a non-null
                    // TaskDateType, because a switch on a null String throws NullPointerException.
                    for (int i = 0; i < ecoinTasks.size(); i++) {
                        switch (ecoinTasks.get(i).getTaskDateType()) {
                            case "Day":
                                ecoinTasks.get(i).viewType = 0;
                                break;
                            case "Month":
                                ecoinTasks.get(i).viewType = 1;
                                break;
                            default:
                                break;
                        }
                    }
                    callback.onSuccess(baseBean, ecoinSummary);
                } else {
                    callback.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(String respose) {
                callback.onFailure(respose);
            }
        }, showDialog);
    }

}
