/*
 * Static helpers used across the app: string and collection emptiness checks, number parsing and
 * display formatting, version and device identity, dp/px conversion, toasts, permissions, dates,
 * files, bitmaps, image loading and mapping share data into ShareBean. Methods without a Context
 * parameter reach resources and system services through the instance returned by
 * MyApplication.getApplication(), so that instance must already exist. The helpers build on each
 * other: isEmpty and isStringEmpty gate the parsers, the safe parsers feed the count, version and
 * timestamp formatters, and toByteArray underlies asset, file and Base64 reads. The only mutable
 * state is the shared singleToast field and the device UUID persisted through SpHelper, and none
 * of it is synchronized.
 */
package com.mivanix.partner.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.mivanix.partner.bean.ShareContent;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.bean.jsbridge.JSShareBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 通用工具类：字符串/集合判空、数字解析与格式化、尺寸换算、Toast、版本与设备信息、文件与图片。
 * Every method works on the application context, so it can be called outside an Activity.
 */
public class CommonUtils {

    /**
     * SpHelper key under which getDeviceIdOrUuid stores its generated UUID; changing it makes
     * every install create a new id on its next call.
     */
    private static final String SP_DEVICE_UUID_KEY = "device_uuid";
    /**
     * Fixed ids checked by isWhitelistedUser, compared ignoring case.
     */
    private static final String[] WHITE_LIST_USERS = {"system", "admin"};

    /**
     * Patterns shared by the date helpers below; DATE_TIME_FORMAT is also the first pattern tried
     * by formatDateTimeString.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_DOT_FORMAT = "yyyy.MM.dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Toast currently shown by showSingleToast, kept so the next call can cancel it first.
     */
    private static Toast singleToast;

    private static Context appContext() {
        // Application context, so callers need no Activity and no Activity is leaked by the
        // helpers that hold on to it.
        return MyApplication.getApplication();
    }

    /**
     * 判断字符串是否为空（null、长度为0或文本"null"）
     */
    public static boolean isEmpty(CharSequence str) {
        // The literal text "null" also counts as empty, because server values are sometimes
        // serialized that way; contentEquals lets this work for any CharSequence, not only String.
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    public static boolean isStringEmpty(String str) {
        // Adds a whitespace-only check on top of isEmpty, so "  " is empty here but not in
        // isEmpty.
        return isEmpty(str) || str.trim().length() == 0;
    }

    public static boolean isEmptyUrl(String url) {
        // Any string containing a scheme separator passes, so custom schemes count as usable URLs
        // as well as http and https.
        return isStringEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://") || url.contains("://"));
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        // Same result as isListEmpty.
        return isListEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static String nullToEmpty(String str) {
        // Also maps the text "null" to "", since it goes through isEmpty.
        return isEmpty(str) ? "" : str;
    }

    public static String urlEncode(String str) {
        if (isEmpty(str)) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" and not "%20".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Android, so this fallback returns the raw input
            // unencoded.
            return str;
        }
    }

    public static String encodeBase64(String str) {
        if (str == null) {
            return "";
        }
        try {
            // NO_WRAP keeps the output on one line, which matters when the result is placed in a
            // header or URL.
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 服务端文本里的换行以字面的 \r\n 或 \n 传来，换成真正的换行
     */
    public static String decodeLineBreaks(String str) {
        if (str == null) {
            return "";
        }
        // The two-character sequence \r\n must be replaced first; doing \n first would turn a
        // literal \r\n into a stray literal \r followed by a real newline.
        return str.replace("\\r\\n", "\r\n").replace("\\n", "\n");
    }

    public static String escapeRegex(String keyWord) {
        if (keyWord == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : keyWord.toCharArray()) {
            // A backslash is inserted before each character found in this set, e.g. "a.b" becomes
            // "a\.b", so the keyword can be matched literally inside a regex.
            if ("\\$()*+.[]?^{}|".indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String maskPhoneNumber(String phone) {
        // Strings shorter than 7 characters are returned unmasked because there are not enough
        // digits for the 3 + 4 split.
        if (isEmpty(phone) || phone.length() < 7) {
            return nullToEmpty(phone);
        }
        // Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678"; with
        // exactly 7 characters nothing is hidden, since the stars replace no digits.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 文字中用指定颜色标出高亮部分：prefix + <font color>highlight</font> + suffix
     */
    public static Spanned highlightHtml(String prefix, String highlight, String suffix, String color) {
        // Each text part goes through nullToEmpty, but color is inserted as given, so it must be a
        // value Html understands, e.g. "#FF0000".
        return Html.fromHtml(nullToEmpty(prefix) + "<font color=\"" + color + "\">" + nullToEmpty(highlight) + "</font>" + nullToEmpty(suffix));
    }

    public static Spanned buildColoredHtml(String text, String color) {
        return Html.fromHtml("<font color=\"" + color + "\">" + nullToEmpty(text) + "</font>");
    }

    public static boolean isWhitelistedUser(String userId) {
        if (isEmpty(userId)) {
            return false;
        }
        for (String id : WHITE_LIST_USERS) {
            // Case-insensitive, so "Admin" matches as well.
            if (id.equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- 数字

    /**
     * 字符串转int，为空或不是数字时返回-1
     */
    public static int parseInt(String str) {
        // A real input of "-1" also returns -1, so callers cannot tell it apart from a failed
        // parse; use parseIntOrDefault when that matters.
        return parseIntOrDefault(str, -1);
    }

    public static long parseLong(String str) {
        if (isStringEmpty(str)) {
            return -1;
        }
        try {
            // trim lets " 42 " parse; overflow beyond the long range throws NumberFormatException
            // and falls back to -1.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int parseIntOrDefault(String str, int defValue) {
        if (isStringEmpty(str)) {
            return defValue;
        }
        try {
            // Values outside the int range such as "3000000000" throw NumberFormatException and
            // return defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 字符串转int，为空或不是数字时返回0
     */
    public static int safeParseInt(String str) {
        // Same as parseIntOrDefault with 0, so empty, non-numeric or overflowing input gives 0.
        return parseIntOrDefault(str, 0);
    }

    public static long safeParseLong(String str) {
        if (isStringEmpty(str)) {
            return 0;
        }
        // Mirrors parseLong but with 0 as the fallback; the formatters below treat 0 and below as
        // missing.
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float safeParseFloat(String str) {
        if (isStringEmpty(str)) {
            return 0;
        }
        try {
            // Float.parseFloat also accepts forms like "1e3" and "NaN".
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 数量显示：一万以下原样，一万及以上以"万"为单位保留一位小数
     */
    public static String formatCount(String count) {
        long num = safeParseLong(count);
        // Negative and unparseable counts both end up here and show as "0" through Math.max.
        if (num < 10000) {
            return String.valueOf(Math.max(num, 0));
        }
        // Divides by 10000, rounds half-up to one decimal, then drops a trailing zero: 12345 gives
        // "1.2万", 10000 gives "1万", 100000 gives "10万" (toPlainString avoids the "1E+1" form that
        // stripTrailingZeros produces).
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 加千分位分隔符，如 1234567.5 -> 1,234,567.50
     */
    public static String formatWithThousands(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // A new DecimalFormat per call, because the class is not thread-safe; it always shows two
        // decimals, e.g. 5 becomes "5.00".
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String formatBigDecimalString(String value) {
        if (isStringEmpty(value)) {
            // Empty input shows as "0.00" and not "".
            return "0.00";
        }
        try {
            // Commas are removed first so already formatted text can be re-parsed: "1,234.5" gives
            // "1,234.50"; text that is not a number is returned unchanged.
            return formatWithThousands(new BigDecimal(removeThousandsSeparator(value).trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 输入中的整数部分加千分位分隔符，小数部分原样保留
     */
    public static String formatThousands(String value) {
        String plain = removeThousandsSeparator(value);
        if (isEmpty(plain)) {
            return "";
        }
        // The integer part is grouped by hand instead of through DecimalFormat, so the decimal
        // part keeps exactly the digits the user typed.
        int dot = plain.indexOf('.');
        String intPart = dot >= 0 ? plain.substring(0, dot) : plain;
        String decimalPart = dot >= 0 ? plain.substring(dot) : "";
        StringBuilder sb = new StringBuilder();
        // The minus sign is taken off before grouping so it is not counted as a digit.
        if (intPart.startsWith("-")) {
            sb.append('-');
            intPart = intPart.substring(1);
        }
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before every digit whose count of remaining digits is a multiple of 3:
            // for "1234567" commas land before indexes 1 and 4, giving "1,234,567".
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sb.append(decimalPart).toString();
    }

    public static String removeThousandsSeparator(String value) {
        return value == null ? "" : value.replace(",", "");
    }

    // ---------------------------------------------------------------- 版本

    private static PackageInfo packageInfo() {
        // Flag 0 asks for the basic package fields only; the app's own package is always
        // installed, so the catch should not run in practice.
        try {
            Context context = appContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // Falls back to "1.0" when the info or the version name is missing.
        return info == null || info.versionName == null ? "1.0" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // versionCode is the int field deprecated since API 28 in favor of getLongVersionCode.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 发给服务端的版本号："1" + Android版本号前二位 + "2" + 6位应用版本号 + "00"
     */
    public static String getAppVersion() {
        // Dots are removed and the result is padded and cut to two characters: "8.1.0" gives "81",
        // "9" gives "90", "10" gives "10".
        String release = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE.replace(".", "");
        release = (release + "00").substring(0, 2);
        StringBuilder code = new StringBuilder();
        for (String part : getVersionName().split("\\.")) {
            int num = parseInt(part);
            // Each dotted part becomes two digits: 0 or non-numeric gives "00", 1–9 gets a leading
            // zero, 10–99 stays, 100 and above is capped at "99".
            code.append(num <= 0 ? "00" : num < 10 ? "0" + num : num < 100 ? String.valueOf(num) : "99");
        }
        while (code.length() < 6) {
            code.append("0");
        }
        // For Android "8.1.0" and version name "2.3.15" the result is "1" + "81" + "2" + "020315"
        // + "00" = "181202031500"; a fourth version part is cut off by substring(0, 6).
        return "1" + release + "2" + code.substring(0, 6) + "00";
    }

    /**
     * 按点分段逐段比较版本号，current 低于 target 时返回true
     */
    public static boolean isVersionLower(String current, String target) {
        if (isStringEmpty(current) || isStringEmpty(target)) {
            return false;
        }
        String[] a = current.trim().split("\\.");
        String[] b = target.trim().split("\\.");
        // The shorter version counts as having zeros in its missing parts, so "1.2" and "1.2.0"
        // are equal; parts are compared as numbers, so "1.2" is lower than "1.10".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A non-numeric part such as "beta" counts as 0 through safeParseInt.
            int x = i < a.length ? safeParseInt(a[i]) : 0;
            int y = i < b.length ? safeParseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    public static boolean isNewerVersion(String current, String target) {
        // Returns exactly what isVersionLower returns for the same arguments.
        return isVersionLower(current, target);
    }

    public static String getChannelName() {
        try {
            Context context = appContext();
            // GET_META_DATA is needed, otherwise info.metaData is null and the channel is never
            // found.
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf is used because a numeric-looking value in the manifest is stored
                // as a number, not a String.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    // ---------------------------------------------------------------- 设备

    public static String getDeviceModel() {
        return DeviceUtils.getModel();
    }

    /**
     * 设备号：ANDROID_ID，取不到时用保存下来的UUID
     */
    public static String getDeviceIdOrUuid() {
        String id = getDeviceId();
        // An empty ANDROID_ID, or one equal to this fixed value, is not used as the device id and
        // the stored UUID is used instead.
        if (!isStringEmpty(id) && !"9774d56d682e549c".equals(id)) {
            return id;
        }
        SpHelper sp = SpHelper.getInstance();
        String uuid = sp.getString(SP_DEVICE_UUID_KEY, "");
        // The UUID is generated once and persisted, so later calls return the same value until the
        // app data is cleared.
        if (isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.putString(SP_DEVICE_UUID_KEY, uuid);
        }
        return uuid;
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(appContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null, so callers can compare the result without a null check.
        return id == null ? "" : id;
    }

    public static String getDeviceId2() {
        // Same result as getDeviceIdOrUuid.
        return getDeviceIdOrUuid();
    }

    public static String getDeviceCode() {
        try {
            // The digest covers the device id joined with the model name, so the same id on
            // another model gives a different code.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest((getDeviceIdOrUuid() + Build.MODEL).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte, including negative ones, as two lowercase hex digits, so
                // the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 always exist on Android, so this fallback returns the raw, unhashed
            // id.
            return getDeviceIdOrUuid();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // Uses the caller's context, unlike getCurrentNetworkType which uses the application
        // context.
        return network != null && network.isAvailable();
    }

    public static String getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected, e.g. still connecting, reports "none".
        if (network == null || !network.isConnected()) {
            return "none";
        }
        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Types other than Wi-Fi and mobile report the system's type name, e.g. for Ethernet.
        return network.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : network.getTypeName();
    }

    // ---------------------------------------------------------------- 尺寸

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dpValue * appContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int px2dip(float pxValue) {
        // Same half-up rounding in the other direction.
        return (int) (pxValue / appContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToSp(Context context, float pxValue) {
        // Not rounded, and it uses scaledDensity so the user's font-size setting is included.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth() {
        // Read from the application resources; this can differ from the current Activity window
        // width, for which getActivityWidth is used.
        return appContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActivityWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display metrics through the Activity's WindowManager rather than the
        // application resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 图片高宽比超过屏幕高宽比时返回true（长图）
     */
    public static boolean isExceedingRatio(int height, int width) {
        // Guards against dividing by zero when the image width is unknown.
        if (width <= 0) {
            return false;
        }
        DisplayMetrics dm = appContext().getResources().getDisplayMetrics();
        // Compares height/width ratios: a 1000×3000 image (ratio 3) on a 1080×1920 screen (ratio
        // about 1.78) counts as a long image.
        return (float) height / width > (float) dm.heightPixels / dm.widthPixels;
    }

    // ---------------------------------------------------------------- 资源

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * 按名称取drawable资源id，没有时返回0
     */
    public static int getDrawableId(String name) {
        Context context = appContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void setLeftDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so without this step the
            // icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null for the other sides removes any top, right or bottom drawable already on
        // the view.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setRightDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static String readAssetText(String fileName) {
        try {
            // toByteArray closes the asset stream, and the bytes are decoded as UTF-8.
            return new String(toByteArray(appContext().getAssets().open(fileName)), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAsset(String fileName) {
        // Same result as readAssetText.
        return readAssetText(fileName);
    }

    // ---------------------------------------------------------------- Toast

    public static void showToast(String msg) {
        Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTip(String msg) {
        // Same as showToast.
        showToast(msg);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void showWarning(String msg) {
        // Warnings use the centered toast.
        showCenteredToast(msg);
    }

    public static void showLongToast(String msg) {
        Toast.makeText(appContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 同一时刻只显示一个Toast：新的文字替换正在显示的那个
     */
    public static void showSingleToast(String msg) {
        if (singleToast != null) {
            // Cancelling the earlier toast stops messages from queueing up one after another.
            singleToast.cancel();
        }
        singleToast = Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static void showCenteredToast(String msg) {
        Toast toast = Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showH5Toast(String msg) {
        // Same as showCenteredToast.
        showCenteredToast(msg);
    }

    /**
     * 显示指定时长（毫秒）的Toast，到时取消
     */
    public static void showToastWithDuration(String msg, int duration) {
        // LENGTH_LONG keeps the toast up as long as possible so the delayed cancel decides when it
        // ends; the cancel can only shorten it, not extend it past the system's long length.
        final Toast toast = Toast.makeText(appContext(), msg, Toast.LENGTH_LONG);
        toast.show();
        // Posting to the main looper lets the cancel run on the UI thread no matter which thread
        // called this.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }

    public static void showH5ToastWithDuration(String msg, int duration) {
        // Same as showToastWithDuration, but centered on screen.
        final Toast toast = Toast.makeText(appContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }

    // ---------------------------------------------------------------- 权限与设置

    /**
     * 权限未授予时返回true
     */
    public static boolean isPermissionDenied(String permission) {
        // Checked against the application context, so the result is the same for any screen.
        return ContextCompat.checkSelfPermission(appContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 第一个未授予权限的下标，全部授予时返回-1
     */
    public static int firstDeniedIndex(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            // E.g. results {granted, denied, granted} return 1; an empty array returns -1.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return i;
            }
        }
        return -1;
    }

    public static boolean shouldRequestPermission(String permission) {
        // Below API 23 permissions are granted at install time, so no request is ever needed
        // there.
        return Build.VERSION.SDK_INT >= 23 && isPermissionDenied(permission);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPermissionSettings(Context context) {
        // Same as openAppSettings.
        openAppSettings(context);
    }

    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            // Any non-Activity context counts as alive as long as it is not null.
            return context != null;
        }
        Activity activity = (Activity) context;
        // isDestroyed needs API 17 or later.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---------------------------------------------------------------- 时间

    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        Date parsed = parseDate(date, fromFormat);
        // Returns "" whenever parsing fails, so a bad input date never shows as a garbage string.
        return parsed == null ? "" : new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed);
    }

    /**
     * 按格式解析日期，解析不了时返回null
     */
    public static Date parseDate(String date, String format) {
        if (isStringEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and ignores trailing text, so a longer string
            // can still parse with a shorter pattern.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(new Date());
    }

    public static String formatTimestampMillis(String millis) {
        long time = safeParseLong(millis);
        // Expects milliseconds; 0, negative or unparseable input gives "".
        return time <= 0 ? "" : new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTimestampSeconds(String seconds) {
        long time = safeParseLong(seconds);
        // Multiplies seconds by 1000 to get milliseconds; a millisecond value passed here would
        // come out far in the future.
        return time <= 0 ? "" : new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(new Date(time * 1000));
    }

    public static String formatLeadCreateTime(String millis) {
        long time = safeParseLong(millis);
        // Like formatTimestampMillis but without seconds.
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 最近时间：今天显示"HH:mm"，今年显示"MM-dd HH:mm"，更早显示"yyyy-MM-dd"
     */
    public static String formatRecentlyTime(String millis) {
        long time = safeParseLong(millis);
        if (time <= 0) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat day = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // The today and this-year checks compare formatted strings against the current time in the
        // default time zone, so midnight and New Year boundaries follow the device clock.
        if (day.format(date).equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (year.format(date).equals(year.format(new Date()))) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "yyyy.MM.dd"，解析不了时返回""
     */
    public static String formatDateTimeString(String dateTime) {
        Date date = parseDate(dateTime, DATE_TIME_FORMAT);
        // A date-only string fails the full pattern because the time is missing, so the date-only
        // pattern is tried next.
        if (date == null) {
            date = parseDate(dateTime, DATE_FORMAT);
        }
        return date == null ? "" : new SimpleDateFormat(DATE_DOT_FORMAT, Locale.getDefault()).format(date);
    }

    // ---------------------------------------------------------------- 文件

    public static byte[] toByteArray(InputStream in) throws IOException {
        // The finally block closes the stream even when a read fails, so callers pass in a fresh
        // stream and must not reuse it.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream; only the n bytes actually read are copied from the
            // 4096-byte buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static String readFileText(String path) {
        File file = new File(path);
        // A missing file gives "", the same as a read error.
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(toByteArray(new FileInputStream(file)), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeCacheFile(String path, String data) {
        File file = new File(path);
        // Missing parent folders are created first, because FileOutputStream does not create them.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Overwrites any existing content; null data writes an empty file.
            out.write(nullToEmpty(data).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件大小（KB），文件不存在时返回0
     */
    public static long getFileSize(File file) {
        // Integer division rounds down, so a 1500-byte file reports 1 KB and anything under 1024
        // bytes reports 0.
        return file == null || !file.exists() ? 0 : file.length() / 1024;
    }

    public static void deleteFileRecursive(String path, boolean deleteThisPath) {
        if (isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always removed, so deleteThisPath false empties a directory but
                    // keeps it.
                    deleteFileRecursive(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    public static String fileToBase64(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try {
            // The whole file is read into memory before encoding, so very large files cost that
            // much memory.
            return Base64.encodeToString(toByteArray(new FileInputStream(file)), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Bitmap getBitmapFromBase64(String base64Str) {
        if (isEmpty(base64Str)) {
            return null;
        }
        // Everything up to the first comma is dropped, so a data-URI like
        // "data:image/png;base64,AAAA" decodes only "AAAA".
        String data = base64Str.contains(",") ? base64Str.substring(base64Str.indexOf(',') + 1) : base64Str;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 压缩图片为JPEG，直到不超过 maxKb
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 per pass, from 100 down to 10, and stops there even if the result is
        // still over maxKb; the KB count rounds down, so 1023 bytes counts as 0 KB.
        while (out.size() / 1024 > maxKb && quality > 10) {
            // The stream is reset so each attempt measures only its own output.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 把字节写到 dir/fileName，返回文件路径
     */
    public static String saveBytesToFile(byte[] data, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // Overwrites any file already at that name; the stream is closed even when the write
        // fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getAbsolutePath();
    }

    public static File saveBitmapToFile(String dir, String fileName, Bitmap bitmap) {
        try {
            // Integer.MAX_VALUE as the limit means a single pass at quality 100; the output is
            // always JPEG whatever extension fileName has.
            return new File(saveBytesToFile(compressBitmapToBytes(bitmap, Integer.MAX_VALUE), dir, fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmapToPath(String dir, String fileName, Bitmap bitmap) {
        File file = saveBitmapToFile(dir, fileName, bitmap);
        // null when saving failed.
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 保存图片并通知媒体库扫描，让相册能看到
     */
    public static void saveBitmapAndScan(Context context, String dir, String fileName, Bitmap bitmap) {
        File file = saveBitmapToFile(dir, fileName, bitmap);
        if (file != null) {
            // The scan broadcast lets the gallery see the new file; it is only sent when the file
            // was saved.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    public static String saveCoverImage(Bitmap bitmap) {
        // Saved under a "cover" folder in the app cache; two saves in the same second get the same
        // name, and the second overwrites the first.
        return saveBitmapToPath(appContext().getCacheDir().getAbsolutePath() + File.separator + "cover", generateImageFileName(), bitmap);
    }

    public static String getCameraDirectory() {
        // Ends with a separator, so callers can append a file name directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera" + File.separator;
    }

    public static String generateImageFileName() {
        // Second-level timestamp such as "IMG_yyyyMMdd_HHmmss.jpg" in the device's time zone.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    // ---------------------------------------------------------------- 图片加载

    public static void loadImageUrl(String url, ImageView imageView) {
        // Glide is tied to the view's context, so the request follows that screen's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImageOrPlaceholder(String url, int placeHolderResID, ImageView imageView) {
        // The same resource is used as placeholder while loading and as the image shown on error.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.placeholderOf(placeHolderResID).error(placeHolderResID)).into(imageView);
    }

    public static void loadFileImageOrPlaceholder(File file, int placeHolderResID, ImageView imageView) {
        // Same as loadImageOrPlaceholder, but loads from a local file.
        Glide.with(imageView.getContext()).load(file).apply(RequestOptions.placeholderOf(placeHolderResID).error(placeHolderResID)).into(imageView);
    }

    // ---------------------------------------------------------------- 分享

    /**
     * H5传来的分享数据转为分享用的ShareBean
     */
    public static ShareBean toShareBean(JSShareBean jsShareBean) {
        ShareBean shareBean = new ShareBean();
        if (jsShareBean == null) {
            // A null input gives an empty bean rather than null, so callers need no null check.
            return shareBean;
        }
        shareBean.setTitle(jsShareBean.getTitle());
        // The web title fills both title and shareTitle.
        shareBean.setShareTitle(jsShareBean.getTitle());
        shareBean.setShareContent(jsShareBean.getShareDesc());
        shareBean.setTargetUrl(jsShareBean.getShareUrl());
        shareBean.setShareImageUrl(jsShareBean.getShareImageUrl());
        shareBean.setShareID(jsShareBean.getShareid());
        // The share type arrives as text; a missing or non-numeric value becomes 0.
        shareBean.setType(safeParseInt(jsShareBean.getSharetype()));
        shareBean.setPlatform(jsShareBean.getPlatform());
        shareBean.setIsMiniApp(jsShareBean.getIsMiniApp());
        shareBean.setMiniAppUrl(jsShareBean.getMiniAppUrl());
        shareBean.setMiniAppNewI(jsShareBean.getMiniAppNewI());
        shareBean.setMiniAppOldI(jsShareBean.getMiniAppOldI());
        shareBean.setMiniAppID(jsShareBean.getMiniID());
        shareBean.setShareImageType(jsShareBean.getShareImageType());
        shareBean.setQRCodeIcon(jsShareBean.getQRCodeIcon());
        shareBean.setPosterInterAdress(jsShareBean.getPosterInterAdress());
        shareBean.setPosterInterInput(jsShareBean.getPosterInterInput());
        return shareBean;
    }

    /**
     * 页面内容（标题、描述、图片、链接）转为分享用的ShareBean
     */
    public static ShareBean convertToShareBean(ShareContent content) {
        ShareBean shareBean = new ShareBean();
        // With null content the returned bean is empty rather than null, matching toShareBean.
        if (content != null) {
            shareBean.setTitle(content.getTitle());
            // As in toShareBean, the title fills both title and shareTitle.
            shareBean.setShareTitle(content.getTitle());
            shareBean.setShareContent(content.getDescription());
            shareBean.setShareImageUrl(content.getImageUrl());
            shareBean.setTargetUrl(content.getLink());
        }
        return shareBean;
    }
}
