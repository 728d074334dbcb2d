/*
 * Builds an HMAC-SHA1 request signature and a JSON request body for one URL and its parameters.
 * generateSignature joins the URL's host, path and query, the parameters as JSON or the raw
 * string, a fresh timestamp and nonce, the token key and a fixed suffix. It then signs that text
 * with the token value as key. The timestamp and nonce are stored so that getTimestamp and
 * getNonce return the signed values, which means generateSignature must run first.
 */
package com.mivanix.partner.common.base.mvp.http;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.UrlUtils;

import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiRequest<T> {

    /**
     * token认证签名算法
     */
    private static final String HMAC_ALGORITHM = "HmacSHA1";
    private static final SecureRandom RANDOM = new SecureRandom();
    private String mUrl;
    /**
     * 请求参数
     */
    private Map<String, ?> params;
    /**
     * Used whenever params is null or empty. The JSON-string constructor leaves params null, so
     * its string is what gets signed and sent.
     */
    private String paramsString = "";
    private long timestamp;
    private int nonce;

    public ApiRequest(String url) {

        this.mUrl = url;
        this.params = null;
        paramsString = "";

    }

    public ApiRequest(String url, Map<String, ?> params) {

        this.mUrl = url;
        this.params = params;

    }

    public ApiRequest(String url, String paramsJson) {

        this.mUrl = url;
        this.paramsString = paramsJson;
    }

    /**
     * 生成请求签名
     */
    public String generateSignature() {

        if (CommonUtils.isEmpty(mUrl)) {
            return "";
        }

        String host = UrlUtils.getHost2(mUrl);
        boolean b = !CommonUtils.isEmpty(host);
        // A slash is appended only when a host was found, so host "a.b" gives the prefix "a.b/".
        String pathPlus = b ? host + "/" : host;
        String path = UrlUtils.getPath2(mUrl);
        String query = UrlUtils.getQuery2(mUrl);
        boolean query1 = !CommonUtils.isEmpty(query);
        // The question mark is added back only for a non-empty query, so a URL without a query
        // adds nothing here.
        String pathLast = query1 ? "?" + query : "";

        //拼接成的待签名字符串
        String tobeSigned =
                pathPlus
                        + path
                        + pathLast
                        + (CommonUtils.isMapEmpty(params) ? paramsString : JSON.toJSONString(params))
                        + currentTimestamp()
                        + randomNonce()
                        + UserManager.getTokenKeyOrDefault()
                        + "yichehuoban-app-user-token";

        // 用HMAC对待签名字符串签名,密钥为token值
        Logger.d("1.--SecretUtils 加密前的字符串：" + tobeSigned);
        try {
            SecretKeySpec secret = new SecretKeySpec(UserManager.getTokenValueOrDefault().getBytes(), HMAC_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);

            mac.init(secret);
            byte[] encryptedBytes = mac.doFinal(tobeSigned.getBytes());

            // 取得签名并利用Base64转码
            encryptedBytes = android.util.Base64.encode(encryptedBytes, android.util.Base64.DEFAULT);
            String encrypt = new String(encryptedBytes);

            Logger.d("2.--SecretUtils 加密后的字符串：" + encrypt);

            // The 20-byte HMAC-SHA1 result encodes to 28 Base64 characters. DEFAULT adds a
            // trailing newline, which trim removes.
            return encrypt.trim();

        } catch (Exception e) {
            // Any crypto failure yields an empty signature instead of an exception, and the
            // interceptor still sends the request with that header.
            return "";
        }
    }

    /**
     * 生成时间戳
     * <p>
     *
     * @return 当前时间戳
     */
    private long currentTimestamp() {
        // Overwritten on every signature, so getTimestamp reports the latest generateSignature
        // call, and 0 before any call.
        timestamp = System.currentTimeMillis();
        return timestamp;
    }

    /**
     * 生成随机数(000~999)
     * <p>
     *
     * @return 随机数字
     */
    private int randomNonce() {
        // The range is 0 to 999 with no padding, so a draw of 7 is signed and sent as "7", not
        // "007".
        nonce = RANDOM.nextInt(1000);

        return nonce;
    }

    /**
     * 头部时间戳字段  String
     *
     * @return
     */
    public String getTimestamp() {
        return timestamp + "";
    }

    /**
     * 头部随机数字段  String
     *
     * @return 随机数字
     */
    public String getNonce() {

        return nonce + "";
    }

    /**
     * get get接口URL
     */
    public String getUrl() {

        return mUrl;
    }

    /**
     * @return post 接口请求体
     */
    public RequestBody getRequestBody() {

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParamsJson());
    }

    /**
     * 装载post请求体中数据
     *
     * @return
     */
    private String getParamsJson() {
        if (!CommonUtils.isMapEmpty(params)) {
            return JSON.toJSONString(params);
        } else {
            return paramsString;
        }
    }
}
