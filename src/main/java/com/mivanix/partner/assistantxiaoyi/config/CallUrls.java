/*
 * Holds the endpoint addresses for the calling feature; each constant is the shared gateway base
 * joined with one endpoint path when the class loads.
 */
package com.mivanix.partner.assistantxiaoyi.config;

public class CallUrls {

    private static String baseUrl = "https://assistant.example/gateway/";

    // 查询拨打电话
    public static final String queryCallerPhoneUrl = baseUrl + "zhulimapi/salerPhoneConfig/queryCallerPhone/";

    // 发起拨打电话
    public static final String sendCallUrl = baseUrl + "zhulimapi/customerCall/sendCall/";

    // 修改电话
    public static final String updateCallerPhoneUrl = baseUrl + "zhulimapi/salerPhoneConfig/updateCallerPhone/";
}
