/*
 * Checks the signed URL EncryptedData builds. The path after the base URL is split on "/" into
 * token key, sign, time and version, and the sign is recomputed with the local md5 helper. One
 * test signs in, so the session's key and value sign a JSON body. The other has no session and no
 * body, so the default keys sign only the time and version.
 */
package com.mivanix.partner.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.CommonUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request signing: url + token key / MD5(key, time, version, body, token value) / time / version. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedDataTest {

    /**
     * Upper-cases the input, hashes its ISO-8859-1 bytes, and prints the digest as 32 uppercase
     * hex digits. The zero padding is needed because BigInteger drops leading zeros.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toUpperCase().getBytes(StandardCharsets.ISO_8859_1));
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void signedUrlCarriesTheSessionsKeyAndASignOverTheBody() throws Exception {
        AppTestSupport.store();
        UserBean user = AppTestSupport.signIn("13700000001");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phonenum", "13700000001");
        // params_order must be removed from the map by EncryptedData, leaving phonenum as the only
        // field in the body.
        params.put("params_order", "phonenum");
        EncryptedData<Map<String, Object>> data = new EncryptedData<>("https://api.partner-app.example/user/info/", params);

        String url = data.getEncrptedUrl();
        // The indexes below assume key, sign, time and version at positions 0 to 3.
        String[] parts = url.substring("https://api.partner-app.example/user/info/".length()).split("/");
        String version = CommonUtils.getAppVersion();
        String body = "{\"phonenum\":\"13700000001\"}";
        assertEquals(user.getTokenkey(), parts[0]);
        // The sign covers the token key, time, app version, JSON body and token value, joined in
        // that order.
        assertEquals(md5(user.getTokenkey() + parts[2] + version + body + user.getTokenvalue()), parts[1]);
        assertEquals(version, parts[3]);
        assertFalse("params_order is neither signed nor sent", params.containsKey("params_order"));
        Buffer sent = new Buffer();
        data.getRequestBody().writeTo(sent);
        assertEquals(body, sent.readUtf8());
        // A second call must return the same string, so the time is taken once and not on each
        // call.
        assertEquals("the time is fixed when the request is made", url, data.getEncrptedUrl());
    }

    @Test
    public void withoutBodyOrSessionTheDefaultKeysSignTheTimeAndVersion() throws Exception {
        EncryptedData<Map<String, Object>> data = new EncryptedData<>("https://api.partner-app.example/config/");
        String[] parts = data.getEncrptedUrl().substring("https://api.partner-app.example/config/".length()).split("/");
        assertEquals("YOUR_DEFAULT_TOKEN_KEY", parts[0]);
        assertEquals(md5("YOUR_DEFAULT_TOKEN_KEY" + parts[2] + parts[3] + "YOUR_DEFAULT_TOKEN_VALUE"), parts[1]);
    }
}
