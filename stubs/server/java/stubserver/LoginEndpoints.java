// Stand-in backend: the start and sign-in endpoints: app config, gray-test config,
// open-screen ads, user agreement, server time, update config, SMS and image codes (printed to the log),
// login by phone / account / QR / user id, dealer accounts, IM login, user notice, permissions.
// Accounts are "users" records (the app's UserBean fields plus loginname/password); a phone with
// no account gets one at its first login, with every permission code the app knows.
package stubserver;

import static stubserver.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.login.verifycode.LoginCountdownManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class LoginEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(Router router, Store store) {
        router.on(ApiUrls.baseConfigUrl, r -> {
            JSONObject config = new JSONObject();
            for (JSONObject item : store.all("config")) {
                config.put(item.getString("key"), item.getString("value"));
            }
            return ok(config);
        });
        router.on(ApiUrls.grayUrl, r -> {
            JSONArray modules = new JSONArray();
            for (JSONObject item : store.all("grayModules")) {
                modules.add(item.getString("module"));
            }
            JSONObject gray = new JSONObject();
            gray.put("gatedLaunchModule", modules);
            return ok(gray);
        });
        router.on(ApiUrls.newFaceAdListUrl, r -> ok(store.all("openScreenAds")));
        router.on(ApiUrls.addAgreementUrl, r -> ok(store.add("agreements", r.body).get("id")));
        router.on(ApiUrls.serverTimeUrl, r -> {
            String format = r.text("format");
            return ok(new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss" : format).format(new Date()));
        });
        // The newest version the store has; with none newer than the app's own, the app's own (nothing to update to).
        router.on(ApiUrls.updateConfigUrl, r -> {
            JSONObject latest = new JSONObject().fluentPut("last_version", r.need("appversion"));
            for (JSONObject version : store.all("appVersions")) {
                if (compareVersions(version.getString("last_version"), latest.getString("last_version")) > 0) {
                    latest = version;
                }
            }
            return ok(latest);
        });

        router.on(LoginCountdownManager.imgCodeUrl.substring(0, LoginCountdownManager.imgCodeUrl.indexOf('?')), r -> {
            String key = r.need("key");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            store.remove("imgCodes", c -> key.equals(c.getString("key")));
            store.add("imgCodes", new JSONObject().fluentPut("key", key).fluentPut("code", code));
            StubServer.log("image code for " + key + ": " + code);
            return image(code);
        });
        Router.Endpoint sendCode = r -> {
            String phone = r.need("phonenum");
            // Five codes to a phone within 30 minutes: the next needs the image code of the key the app sends.
            long now = System.currentTimeMillis();
            String key = r.text("verifyCodeKey");
            if (key != null) {
                String typed = r.text("verifyCode");
                if (store.find("imgCodes", c -> key.equals(c.getString("key")) && c.getString("code").equals(typed)) == null) {
                    return StubServer.envelope(1, "图形验证码错误", false).fluentPut("errorname", "ErrorImgVerify");
                }
                store.remove("imgCodes", c -> key.equals(c.getString("key")));
            } else if (store.where("smsSends", c -> phone.equals(c.getString("phonenum")) && now - c.getLongValue("time") < 30 * 60000L).size() >= 5) {
                return StubServer.envelope(1, "请输入图形验证码", false).fluentPut("errorname", "NoImgVerify");
            }
            store.add("smsSends", new JSONObject().fluentPut("phonenum", phone).fluentPut("time", now));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.remove("smsCodes", c -> phone.equals(c.getString("phonenum")));
            JSONObject record = new JSONObject();
            record.put("phonenum", phone);
            record.put("code", code);
            store.add("smsCodes", record);
            StubServer.log("SMS code for " + phone + ": " + code);
            return StubServer.envelope(1, "验证码已发送", true);
        };
        router.on(ApiUrls.loginSendCodeUrl, sendCode);
        router.on(ApiUrls.sendCodeUrl, sendCode);
        // The check keeps the code: the password update that follows sends it again and uses it up.
        router.on(ApiUrls.checkMobileCodeUrl, r -> {
            checkCode(store, r.need("mobile"), r.need("code"), false);
            return ok(true);
        });
        router.on(ApiUrls.updateDasPasswordUrl, r -> {
            String phone = r.need("mobile");
            checkCode(store, phone, r.need("code"), true);
            String password = r.need("password");
            List<JSONObject> accounts = store.where("users", u -> phone.equals(u.getString("phonenum")));
            if (accounts.isEmpty()) {
                throw new Router.Failure("该手机号没有账号");
            }
            for (JSONObject account : accounts) {
                account.put("password", password);
            }
            return StubServer.envelope(1, "密码修改成功", true);
        });

        router.on(ApiUrls.platLoginByPhoneUrl, r -> {
            String phone = r.need("phonenum");
            checkCode(store, phone, r.need("code"), true);
            return ok(loginResult(store, phone));
        });
        // The app sends the scanned login code whole: its login prefix, then the account's phone.
        router.on(ApiUrls.loginByQrCodeUrl, r -> ok(loginResult(store, r.need("phonenum").replaceFirst("^DalvoDex\\.App\\.login\\W*", ""))));
        router.on(ApiUrls.loginPwdUrl, r -> {
            String name = r.need("loginname");
            String password = r.need("password");
            JSONObject account = store.find("users", u -> name.equals(u.getString("loginname")) && password.equals(u.getString("password")));
            if (account == null) {
                throw new Router.Failure("账号或密码错误");
            }
            return ok(loginResult(store, account.getString("phonenum")));
        });
        Router.Endpoint byUserId = r -> {
            JSONObject account = store.byId("users", r.need("userId"));
            if (account == null) {
                throw new Router.Failure("账号不存在");
            }
            return ok(signIn(account));
        };
        router.on(ApiUrls.loginByUserIdUrl, byUserId);
        router.on(ApiUrls.switchByUserIdUrl, byUserId);
        router.on(ApiUrls.accountListUrl, r -> {
            JSONObject user = currentUser(store, r);
            JSONArray dealers = new JSONArray();
            for (JSONObject account : store.where("users", u -> user.getString("phonenum").equals(u.getString("phonenum")))) {
                JSONObject dealer = dealer(account);
                // Whether the row may be chosen: every account but the one signed in.
                dealer.put("selectFlag", String.valueOf(account != user));
                dealers.add(dealer);
            }
            return ok(dealers);
        });
        router.on(ApiUrls.imLoginUrl, r -> ok(currentUser(store, r).getJSONObject("im")));
        router.on(ApiUrls.userNoticeUrl, r -> {
            String noticeCode = r.text("NoticeCode");
            return ok(store.find("notices", n -> noticeCode == null || noticeCode.equals(n.getString("NoticeCode"))));
        });
        router.on(ApiUrls.authorityControlUrl, r -> {
            JSONObject auth = new JSONObject();
            JSONArray rights = currentUser(store, r).getJSONArray("authoritycontrol");
            auth.put("authoritycontrol", rights == null ? new JSONArray() : rights);
            auth.put("authoritycontrolMd5", String.valueOf(auth.getJSONArray("authoritycontrol").hashCode()));
            return ok(auth);
        });
    }

    /** The image code drawn as a PNG. */
    private static byte[] image(String code) {
        BufferedImage picture = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = picture.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, 120, 40);
        pen.setColor(Color.DARK_GRAY);
        pen.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        pen.drawString(code, 14, 30);
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** The signed-in account of a request: signed URLs carry its token key right after the endpoint path. */
    static JSONObject currentUser(Store store, Request request) {
        String key = request.tail.length > 0 ? request.tail[0] : "";
        JSONObject user = store.find("users", u -> key.equals(u.getString("tokenkey")));
        if (user == null) {
            throw new Router.Failure("未登录");
        }
        return user;
    }

    /** The account signed in last, for requests that the client sends unsigned; null before any sign-in. */
    static JSONObject lastSignedIn(Store store) {
        JSONObject last = null;
        for (JSONObject user : store.where("users", u -> u.get("signedInAt") != null)) {
            last = last == null || user.getLongValue("signedInAt") > last.getLongValue("signedInAt") ? user : last;
        }
        return last;
    }

    /** Fails unless the code is the one sent to the phone; a code used up can't be used again. */
    private static void checkCode(Store store, String phone, String code, boolean useUp) {
        if (store.find("smsCodes", c -> phone.equals(c.getString("phonenum")) && code.equals(c.getString("code"))) == null) {
            throw new Router.Failure("验证码错误");
        }
        if (useUp) {
            store.remove("smsCodes", c -> phone.equals(c.getString("phonenum")));
        }
    }

    /** LoginRetBean: one account signs in at once; two or more are offered for the user to pick. */
    static JSONObject loginResult(Store store, String phone) {
        List<JSONObject> accounts = store.where("users", u -> phone.equals(u.getString("phonenum")));
        if (accounts.isEmpty()) {
            JSONObject account = new JSONObject();
            account.put("phonenum", phone);
            account.put("displayusername", phone);
            account.put("accountname", phone);
            account.put("authoritycontrol", appPermissions());
            accounts.add(store.add("users", account));
        }
        JSONObject result = new JSONObject();
        result.put("appToken", token());
        if (accounts.size() >= 2) {
            JSONArray dealers = new JSONArray();
            for (JSONObject account : accounts) {
                dealers.add(dealer(account).fluentPut("selectFlag", "true"));
            }
            result.put("userList", dealers);
        } else {
            result.put("loginInfo", signIn(accounts.get(0)));
        }
        return result;
    }

    /** A new account may do all that the app has permission codes for (AuthorityManager's *Code constants). */
    private static JSONArray appPermissions() {
        JSONArray codes = new JSONArray();
        for (Field field : AuthorityManager.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class && field.getName().endsWith("Code")) {
                try {
                    codes.add(field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return codes;
    }

    private static JSONObject dealer(JSONObject account) {
        JSONObject dealer = new JSONObject();
        dealer.put("dealerId", account.getString("dealerid"));
        dealer.put("dealerName", account.getString("dealername"));
        dealer.put("dasAccountId", String.valueOf(account.get("id")));
        dealer.put("dasAccountName", account.getString("accountname"));
        return dealer;
    }

    /** UserBean of a fresh session: new token pair, the IM identity (token "<IMUserId>@..."). */
    private static JSONObject signIn(JSONObject account) {
        account.put("userid", String.valueOf(account.get("id")));
        account.put("tokenkey", token());
        account.put("tokenvalue", token());
        account.put("signedInAt", System.nanoTime());
        JSONObject im = new JSONObject();
        int imUserId = 100000 + account.getIntValue("id");
        im.put("IMUserId", imUserId);
        im.put("imtargetid", String.valueOf(imUserId));
        im.put("imtoken", imUserId + "@" + token());
        account.put("im", im);
        JSONObject user = (JSONObject) account.clone();
        user.remove("password");
        return user;
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
