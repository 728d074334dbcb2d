/*
 * Builds request signatures and MD5 hex digests. The signing methods join a token key, a
 * timestamp, the app version, an optional body or map values and a token value, in that order.
 * Empty tokens are replaced by fixed defaults. They pass the joined text to MD5, which uppercases
 * it and returns 32 uppercase hex digits. The other hex helpers return lowercase hex, and file
 * hashing reads the whole file into memory before hashing its bytes. The short methods at the end
 * forward to these under other names.
 */
package com.mivanix.partner.common.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.user.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;

/**
 * MD5加密算法、对接口进行签名计算。
 */
public class Md5Utils {
    /**
     * 根据存储的动态密钥生成签名 默认两个字段
     */
    public static String signWithStoredToken(String body, String timestamp, String appVersion) {
        // The token pair is read on every call, so a pair newly stored through UserManager is used
        // by the next signature.
        String tokenKey = UserManager.getTokenKeyOrDefault();
        String tokenValue = UserManager.getTokenValueOrDefault();
        // Only whether each token is non-empty is logged, not the token text itself.
        Logger.d("--------------------tokenKey loaded:" + !TextUtils.isEmpty(tokenKey)
                + ",----------tokenValue loaded:" + !TextUtils.isEmpty(tokenValue));
        // Values that come back empty from the store still fall through to the fixed defaults
        // inside buildSignature.
        return buildSignature(body, timestamp, appVersion, tokenKey, tokenValue);
    }

    /**
     * 生成签名。
     */
    public static String buildSignature(String body, String timestamp, String appVersion, String tokenKey, String tokenValue) {
        // Empty tokens are replaced by fixed defaults, so a signature is produced even when no
        // token has been stored.
        if (TextUtils.isEmpty(tokenKey)) {
            tokenKey = "YOUR_DEFAULT_TOKEN_KEY";
        }
        if (TextUtils.isEmpty(tokenValue)) {
            tokenValue = "YOUR_DEFAULT_TOKEN_VALUE";
        }
        StringBuffer waitingEncrypt = new StringBuffer();
        // A missing timestamp is filled from the clock but not returned, so pass an explicit one
        // whenever the same value must also be sent with the request.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = CommonUtils.getAppVersion();
        }

        // The order is fixed: key, timestamp, version, body when present, value. For example, key
        // "k", timestamp "1", version "2", no body and value "v" give "k12v".
        if (TextUtils.isEmpty(body)) {
            waitingEncrypt.append(tokenKey).append(timestamp).append(appVersion).append(tokenValue);
        } else {
            waitingEncrypt.append(tokenKey).append(timestamp).append(appVersion).append(body)
                    .append(tokenValue);
        }

        Logger.d("before md5, length:" + waitingEncrypt.length());
        // The text is uppercased here and again inside MD5, so "k12v" is hashed as "K12V" and
        // inputs that differ only in letter case sign alike.
        return MD5(waitingEncrypt.toString().toUpperCase());
    }


    /**
     * 生成签名。 有基本公式，固定不变
     *
     * @param jsonParamAndValues json中参数的拼接串（参数值的拼接值）
     */
    public static String buildSignatureFromJson(String jsonParamAndValues, String appSecretSeed, String phoneNumberId) {
        // This uses the same defaults as buildSignature, but the layout is only seed, parameter
        // string and id, with no timestamp or version.
        if (TextUtils.isEmpty(appSecretSeed)) {
            appSecretSeed = "YOUR_DEFAULT_TOKEN_KEY";
        }
        if (TextUtils.isEmpty(phoneNumberId)) {
            phoneNumberId = "YOUR_DEFAULT_TOKEN_VALUE";
        }
        StringBuffer waitingEncrypt = new StringBuffer();
        // An empty parameter string throws NullPointerException, whereas an empty seed or id only
        // falls back to a default.
        if (TextUtils.isEmpty(jsonParamAndValues)) {
            throw new NullPointerException("paramsJson is null");
        }
        waitingEncrypt.append(appSecretSeed).append(jsonParamAndValues).append(phoneNumberId);

        Logger.d("before md5, length:" + waitingEncrypt.length());
        return MD5(waitingEncrypt.toString().toUpperCase());
    }

    /**
     * 采用MD5的方式将明文串加密。MD5是不可逆的，只能加密不能解密。
     *
     * @param sourceStr 明文。
     * @return 加密后的信息。
     */
    public static String MD5(String sourceStr) {
        String result = "";
        // The input is uppercased even when the caller already did so, which makes this digest
        // ignore letter case.
        sourceStr = sourceStr.toUpperCase();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            char[] chars = sourceStr.toCharArray();
            byte[] b = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                // Each char keeps only its low 8 bits, so ASCII text hashes as its one-byte form,
                // while non-ASCII chars do not match their UTF-8 bytes.
                b[i] = (byte) chars[i];
            }
            byte[] md5Bytes = md.digest(b);
            StringBuffer hexValue = new StringBuffer();
            for (int j = 0; j < md5Bytes.length; j++) {
                // Masking with 0xff maps a signed byte into 0..255, so -1 becomes 255 and prints
                // as "ff" rather than "ffffffff".
                int val = ((int) md5Bytes[j]) & 0xff;
                // Single-digit values are padded, so 10 becomes "0a" and every byte yields two
                // chars, 32 in total.
                if (val < 16) hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            // If the digest fails, result keeps its initial empty string and callers get ""
            // instead of an exception.
            result = hexValue.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 计算byte[]数据的MD5值
     */
    public static String md5HexOfBytes(byte[] src) {
        MessageDigest md;
        try {
            // When MD5 is unavailable the method returns "" rather than throwing.
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // src must be non-null, since src.length is read before hashing.
        byte[] bytes = new byte[src.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = src[i];
        }
        byte[] md5Bytes = md.digest(bytes);
        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < md5Bytes.length; j++) {
            int val = ((int) md5Bytes[j]) & 0xff;
            if (val < 16) hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        // The hex is left lowercase, unlike MD5, so the two helpers give differently cased text
        // for the same bytes.
        return hexValue.toString();
    }

    /**
     * 计算字符串的MD5值
     */
    public static String md5HexOfString(String sourceStr) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // This uses the same low-8-bit conversion as MD5 but without uppercasing, so "abc" and
        // "ABC" hash differently here.
        char[] chars = sourceStr.toCharArray();
        byte[] b = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            b[i] = (byte) chars[i];
        }
        byte[] md5Bytes = md.digest(b);
        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < md5Bytes.length; j++) {
            int val = ((int) md5Bytes[j]) & 0xff;
            if (val < 16) hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 获取文件的md5
     *
     * @throws FileNotFoundException
     */
    public static String md5OfFile(File file) throws FileNotFoundException {
        // A file that cannot be opened raises FileNotFoundException to the caller, while a failure
        // during reading is printed and yields null.
        FileInputStream fis = new FileInputStream(file);
        try {
            // The whole file is loaded into one byte array before hashing, so memory use grows
            // with file size.
            byte[] data = CommonUtils.toByteArray(fis);
            return md5HexOfBytes(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally on both the success and the failure path.
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据具体map中的参数和固定的token参数生成签名
     */
    public static String signMapWithToken(Map<String, String> param, String key) {
        // The stored token pair is fetched at call time, as in signWithStoredToken.
        return signMap(param, key, UserManager.getTokenKeyOrDefault(), UserManager.getTokenValueOrDefault());
    }

    /**
     * 根据具体map中的参数生成签名
     * <p>签名key，适用于各类型接口，各种类型使用 + 号连接</p>
     */
    public static String signMap(Map<String, String> param, String key, String tokenKey, String tokenValue) {
        if (TextUtils.isEmpty(tokenKey)) {
            tokenKey = "YOUR_DEFAULT_TOKEN_KEY";
        }
        if (TextUtils.isEmpty(tokenValue)) {
            tokenValue = "YOUR_DEFAULT_TOKEN_VALUE";
        }

        StringBuffer waitingEncrypt = new StringBuffer();
        // When the map or the key string is empty, the signature covers only the tokens, the
        // current time and the version.
        if (CommonUtils.isMapEmpty(param) || CommonUtils.isEmpty(key)) {
            waitingEncrypt.append(tokenKey).append(System.currentTimeMillis())
                    .append(CommonUtils.getAppVersion()).append(tokenValue);
        } else {
            // Spaces are removed before splitting on "+", so " a + b " becomes "a+b" and then the
            // names "a" and "b".
            String[] identifications = key.trim().replace(" ", "").split("\\+");
            // The current time is read here and not returned to the caller.
            waitingEncrypt.append(tokenKey).append(System.currentTimeMillis())
                    .append(CommonUtils.getAppVersion());
            for (String identification : identifications) {
                // Values are appended in the order the names appear in key. A name absent from the
                // map appends the text "null", because StringBuffer.append of a null String does
                // so.
                waitingEncrypt.append(param.get(identification));
            }
            waitingEncrypt.append(tokenValue);
        }
        Logger.d("before md5, length:" + waitingEncrypt.length());
        // No uppercasing is done here; MD5 still uppercases the text itself.
        return MD5(waitingEncrypt.toString());
    }

    /**
     * The names the request code uses for signWithStoredToken, buildSignature and md5OfFile.
     */
    public static String sign(String body, String timestamp, String appVersion) {
        // These four methods only forward, so a change to signWithStoredToken or buildSignature
        // applies to them too.
        return signWithStoredToken(body, timestamp, appVersion);
    }

    public static String encryptSign(String body, String timestamp, String appVersion) {
        return signWithStoredToken(body, timestamp, appVersion);
    }

    public static String signWithKeys(String body, String timestamp, String appVersion, String tokenKey, String tokenValue) {
        return buildSignature(body, timestamp, appVersion, tokenKey, tokenValue);
    }

    public static String encryptAppSign(String body, String timestamp, String appVersion, String tokenKey, String tokenValue) {
        return buildSignature(body, timestamp, appVersion, tokenKey, tokenValue);
    }

    /**
     * null when the file cannot be read.
     */
    public static String getFileMd5(File file) {
        // The checked FileNotFoundException becomes a null result, matching the null that
        // md5OfFile returns on read errors.
        try {
            return md5OfFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeFile(File file) {
        return getFileMd5(file);
    }
}
