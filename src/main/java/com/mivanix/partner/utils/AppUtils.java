/*
 * Static helpers used across the app. They cover lenient string-to-number parsing with a fallback
 * of 0 or -1, and whole-file text reads and writes. They also cover package and OS version
 * lookups, MD5 request signatures, date formatting, image loading and compression, device
 * identity, permissions and error reporting. The version helpers build on each other:
 * getAppVersionCodeNet turns the version name into a six-digit code, getAppVersion wraps that code
 * with the OS release, and the getMD5Secret overloads put the result into the hashed text. Most
 * methods catch their own exceptions and return a default instead of throwing. Many read their
 * context from MyApplication.instance, so it must be set before they run.
 */
package com.mivanix.partner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.library.umeng.utils.MyUmengUtil;
import com.mivanix.partner.common.umeng.utils.OnShareBeforeListener;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.common.http.errorcollect.ErrorCollect;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.common.http.errorcollect.ErrorCollectService;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareListener;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 应用工具类
 */
public class AppUtils {
    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean strIsNull(String str) {
        // The literal text "null" also counts as empty, so a value that was turned into a string
        // from null is treated as missing.
        return null == str || str.length() <= 0 || str.equals("null");
    }

    /**
     * 判断集合是否为空
     *
     * @param list
     * @return
     */
    public static boolean checkListIsNull(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 字符串转float
     *
     * @param number
     * @return
     */
    public static float string2Float(String number) {
        // Returns 0 for missing or unparsable input and only prints the stack trace, so a caller
        // cannot tell a real 0 from a failure.
        float result = 0;
        if (!strIsNull(number)) {
            try {
                result = Float.parseFloat(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 字符串转int
     *
     * @param number
     * @return
     */
    public static int string2Int(String number) {
        // Falls back to 0 on null, empty, "null" or malformed text such as "12a", unlike parseInt
        // below, which returns -1.
        int result = 0;
        if (!strIsNull(number)) {
            try {
                result = Integer.parseInt(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 获取资源文件中drawable下的图片
     *
     * @param imageName
     */
    public static int getDrawableImage(String imageName) {
        // Uses reflection on the generated drawable class so a resource name held as a string can
        // be turned into its id. Returns -1 when the name is empty or no field has that name; the
        // exception is swallowed.
        Class drawable = R.drawable.class;
        Field field;
        int resId = -1;
        if (!AppUtils.strIsNull(imageName)) {
            try {
                field = drawable.getDeclaredField(imageName);
                // The resource fields are static, so the object passed to getInt is ignored.
                resId = field.getInt(imageName);
            } catch (Exception e) {
            }
        }
        return resId;
    }

    /**
     * 读取assets下的文件
     */
    public static String getFromAssets(String fileName) {
        String result = "";
        try {
            // Reads through the application's asset manager; a missing asset goes to the catch and
            // the method returns "".
            InputStreamReader inputReader = new InputStreamReader(MyApplication.instance.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            StringBuffer sb = new StringBuffer();
            // readLine drops line terminators and they are not added back, so a multi-line file
            // comes back as one joined line.
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取本地sdcard上的文件
     */
    public static String readFromSDCardFile(String fileName) {
        String result = "";
        File file = new File(fileName);
        try {
            // A file that does not exist returns "" without an error, the same result as a read
            // failure.
            if (file.exists()) {
                BufferedReader bReader = new BufferedReader(new FileReader(file));
                String readline = "";
                StringBuffer sb = new StringBuffer();
                while ((readline = bReader.readLine()) != null) {
                    sb.append(readline);
                }
                bReader.close();
                result = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 写入数据到本地sdcard上的文件
     */
    public static void writeToSDCardFile(String fileName, String data) {
        File file = new File(fileName);
        try {
            // The old file is removed and the writer opens with append=false, so only the new data
            // remains; the parent directories are created first so a new path can be written.
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(data);
            bw.flush();
            bw.close();
            Logger.d("-------------------------缓存 写入成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回应用当前版本信息
     *
     * @return
     */
    public static String getAppVersion() {
        // Example: OS release "8.1.0" and version name "1.0.1" give "1" + "81" + "2" + "010001" +
        // "00" = "181201000100".
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("1");
        stringBuffer.append(getVersionRelease());
        stringBuffer.append("2");
        stringBuffer.append(getAppVersionCodeNet());
        stringBuffer.append("00");
        //"1" + Android版本号前二位 + "2" + 发给服务端的6位版本号 + "00"
        return stringBuffer.toString();
    }
    /**
     * 根据android版本号生成移动号
     * @return
     */
    private static String getVersionRelease(){
        //Android版本号去掉小数点后取前二位
        String release = Build.VERSION.RELEASE.replace(".", "");
        // Dots are removed before the first two characters are taken, so "7.0" gives "70" and "10"
        // gives "10". A one-character release such as "9" gives only "9", which makes the whole
        // version string one character shorter.
        return release.substring(0, Math.min(2, release.length()));
    }

    /**
     * 获取应用程序的版本号
     *
     * @return
     */
    public static int getAppVersionCode() {
        // Returns 0 if the package lookup throws.
        Context ctx = MyApplication.instance;
        int versionCode = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 发给服务端的版本号
     *
     * @return
     */
    public static String getAppVersionCodeNet() {
        Context ctx = MyApplication.instance;
        // Used when the lookup throws or the version name is empty.
        String codeNet = "020000";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            String versionName = packageInfo.versionName;//1.0.01
            if (!TextUtils.isEmpty(versionName)) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] versionCode = versionName.split("\\.");
                if (versionCode != null && versionCode.length != 0) {
                    for (String code : versionCode) {
                        // Each dot-separated part becomes exactly two digits. Zero or non-numeric
                        // parts become "00" (parseInt gives -1), 1–9 get a leading zero, 10–99 are
                        // kept as they are, and 100 or more become "99".
                        int num = parseInt(code);
                        if (num <= 0) {
                            stringBuilder.append("00");
                        } else if (num < 10) {
                            stringBuilder.append("0");
                            stringBuilder.append(num);
                        } else if (num < 100) {
                            stringBuilder.append(num);
                        } else {
                            stringBuilder.append("99");
                        }
                    }

                    if (stringBuilder.length() < 6) {
                        do {
                            stringBuilder.append("0");
                        } while (stringBuilder.length() < 6);
                        codeNet = stringBuilder.toString();
                    } else if (stringBuilder.length() > 6) {
                        codeNet = stringBuilder.substring(0, 6);
                    } else {
                        codeNet = stringBuilder.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return codeNet;
    }

    /**
     * 获取应用程序的版本名
     *
     * @return
     */
    public static String getAppVersionName() {
        // "1.0" is returned only when the package lookup throws.
        String versionName = "1.0";
        try {
            PackageInfo packageInfo = MyApplication.instance.getPackageManager().getPackageInfo(MyApplication
                    .instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void showToast(String msg) {
        // Inflates a custom layout and makes it the toast's view, so the text appears in the app's
        // own style. It uses the application context, so no Activity is needed.
        View view = LayoutInflater.from(MyApplication.instance).inflate(R.layout.view_common_toast, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(msg);

        final Toast toast = new Toast(MyApplication.instance);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 判断网络是否可用
     *
     * @param ctx
     * @return
     */
    public static boolean netIsValidate(Context ctx) {
        // Checks only that the system reports an active network as available.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (null != network && network.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 把base64Sting转成bitmap
     */
    public static Bitmap getBitmapFromBase64(String base64Str) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Only the PNG form of the data-URI header is removed; other headers stay in the text that
        // is decoded.
        String preStr = "data:image/png;base64,";
        String data = base64Str.replaceFirst(preStr, "");

        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, and a decoding
            // exception also leaves the result null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存byte[]转换bitmap成File文件
     *
     * @param datas
     * @throws IOException
     */
    public static String saveBitmap2File(byte[] datas, String path, String filePath) throws IOException {
        String resultPath;
        if (datas == null) {
            // Thrown on purpose, so a caller gets an error instead of an empty file.
            throw new NullPointerException("没有数据");
        }
        // mkdir creates a single level, so each directory needs its parent to exist already.
        // Creating APP_PATH first lets a path directly under it be created next.
        File app = new File(Constants.APP_PATH);
        if (!app.exists()) {
            app.mkdir();
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // path and filePath are joined without a separator, so path must already end with one.
        File myCaptureFile = new File(path + filePath);
        myCaptureFile.createNewFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bos.write(datas);
        bos.flush();
        bos.close();
        resultPath = myCaptureFile.getAbsolutePath();
        return resultPath;
    }

    /***
     * 压缩bitmap文件
     *
     * @param bitmap
     * @param size   单位kb
     * @return
     */
    public static byte[] compressBitmap(Bitmap bitmap, int size) {
        byte[] result = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Starts at full quality and re-encodes with quality 1 lower each time until the JPEG
            // is at most size KB. Example: size 100 with a 150 KB first pass re-encodes at 99, 98
            // and so on until the output is 100 KB or less.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            Log.i("DalvoDex", "------质量--------" + baos.toByteArray().length / (float) 1024);

            while ((baos.toByteArray().length / (float) 1024) > size) {  //循环判断如果压缩后图片是否大于size,大于继续压缩

                quality -= 1;// 每次减少1
                // Stops before quality 0, so if the image is still too large at quality 1, that
                // last encoding is returned anyway.
                if (quality <= 0) {
                    break;
                }
                // compress appends to the stream, so without reset each size check would also
                // count every earlier attempt.
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quantity%，把压缩后的数据存放到baos中

            }
            result = baos.toByteArray();

        }
        return result;
    }

    /**
     * 判断map是否为空
     *
     * @param map
     * @return
     */
    public static boolean checkMapIsNull(Map map) {
        return map == null || map.size() == 0;
    }

    /**
     * 根据参数获取唯一标识
     *
     * @param array      参数map
     * @param orderParam 排序参数 ：a+b+c.....
     * @return
     */
    public static String getMD5Secret(Map<String, String> array, String orderParam) {
        // Takes the stored key and token and delegates. The hash includes the current time, so it
        // changes on every call.
        String secretKey = UserBll.getTokenKey();
        String token = UserBll.getTokenValue();
        return getMD5Secret(array,orderParam,secretKey,token);
    }

    /**
     * 根据参数获取唯一标识
     *
     * @param array      参数map
     * @param orderParam 排序参数 ：a+b+c.....
     * @param secretKey
     * @param token
     * @return
     */
    public static String getMD5Secret(Map<String, String> array, String orderParam,String secretKey,String token) {

        // An empty key or token is replaced by a fixed default, so a signature is still produced
        // when none is stored.
        if(TextUtils.isEmpty(secretKey)) {
            secretKey = "YOUR_DEFAULT_TOKEN_KEY";
        }

        if (TextUtils.isEmpty(token)) {
            token = "YOUR_DEFAULT_TOKEN_VALUE";
        }
        StringBuffer stringBuffer = new StringBuffer();

        if (!AppUtils.checkMapIsNull(array) && !strIsNull(orderParam)) {
            // orderParam names map keys joined by "+", with spaces ignored. "a + b" appends
            // array.get("a") and then array.get("b"); a key that is missing appends the text
            // "null".
            String[] keys = orderParam.trim().replace(" ", "").split("\\+");
            stringBuffer.append(secretKey);
            stringBuffer.append(System.currentTimeMillis());
            stringBuffer.append(AppUtils.getAppVersion());
            for (String k : keys) {
                stringBuffer.append(array.get(k));
            }
            stringBuffer.append(token);
        } else {
            // Without a usable map or key order, only the parameter values are left out; key,
            // time, version and token keep the same order.
            stringBuffer.append(secretKey);
            stringBuffer.append(System.currentTimeMillis());
            stringBuffer.append(AppUtils.getAppVersion());
            stringBuffer.append(token);
        }

        return MD5(stringBuffer.toString());
    }

    /**
     * 根据参数获取唯一标识
     *
     * @param jsonParam json参数
     * @return
     */
    public static String getMD5Secret(String jsonParam, String timeStamp, String versionParam) {
        String secretKey = UserBll.getTokenKey();
        String token = UserBll.getTokenValue();
        return getMD5Secret(jsonParam, timeStamp, versionParam, secretKey, token);
    }

    /**
     * 根据参数获取唯一标识
     *
     * @param jsonParam json参数
     * @return
     */
    public static String getMD5Secret(String jsonParam, String timeStamp, String versionParam, String secretKey, String token) {

        // The same key and token fallback as the map-based overload.
        if(TextUtils.isEmpty(secretKey)) {
            secretKey = "YOUR_DEFAULT_TOKEN_KEY";
        }

        if (TextUtils.isEmpty(token)) {
            token = "YOUR_DEFAULT_TOKEN_VALUE";
        }

        // An empty time or version is filled in here, so the server can only rebuild the hash if
        // it gets the same values; callers that send them separately should pass them in.
        if (TextUtils.isEmpty(timeStamp)) {
            timeStamp = String.valueOf(System.currentTimeMillis());
        }

        if (TextUtils.isEmpty(versionParam)) {
            versionParam = AppUtils.getAppVersion();
        }

        StringBuffer stringBuffer = new StringBuffer();

        //如果参数为空,没有将参数转jsonString传进来
        if (TextUtils.isEmpty(jsonParam)) {
            stringBuffer.append(secretKey);
            stringBuffer.append(timeStamp);
            stringBuffer.append(versionParam);
            stringBuffer.append(token);
        } else {
            stringBuffer.append(secretKey);
            stringBuffer.append(timeStamp);
            stringBuffer.append(versionParam);
            stringBuffer.append(jsonParam);
            stringBuffer.append(token);
        }

        // The text is uppercased here and again inside MD5, so the letter case of the JSON never
        // changes the hash.
        return MD5(stringBuffer.toString().toUpperCase());
    }

    /**
     * MD5加密
     *
     * @param value
     * @return
     */
    public static String MD5(String value) {
        String result = "";
        // The input is uppercased before hashing, so "abc" and "ABC" produce the same uppercase
        // hex digest.
        value = value.toUpperCase();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        char[] charArray = value.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Each char is cast to one byte, which keeps only its low 8 bits; for ASCII text this
            // is the character's usual byte.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // The 0xff mask turns the signed byte into 0–255, and a leading "0" is added below 16.
            // Each byte is therefore exactly two hex digits, 32 characters in all.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        result = hexValue.toString().toUpperCase();
        return result;
    }

    /**
     * MD5加密，返回小写
     *
     * @param value
     * @return
     */
    public static String MD5WithLowerCase(String value) {
        // Works like MD5 but keeps the input's case and returns lowercase hex, so the two methods
        // give different results for text with lowercase letters.
        String result = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        char[] charArray = value.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        result = hexValue.toString();
        return result;
    }

    /**
     * 日期转化工具方法
     *
     * @param date       日期
     * @param fromFormat 源日期格式
     * @param toFormat   转化后的格式
     * @return
     */
    public static String formatDateTime(String date, String fromFormat, String toFormat) {
        String result = "";
        // Returns "" for empty input or when the date does not match fromFormat.
        if (!AppUtils.strIsNull(date)) {
            try {
                Date d = new SimpleDateFormat(fromFormat).parse(date);
                result = new SimpleDateFormat(toFormat).format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获得当前时间并格式化 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentDateTime() {
        String result;
        Calendar c = Calendar.getInstance();
        // Adding 0 days leaves the calendar as it is, so this formats the current local time.
        c.add(Calendar.DATE, 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result = f.format(c.getTime());

        return result;
    }

    /**
     * 加载网络图片
     *
     * @param url
     * @param imgId
     * @param imageView
     */
    public static void loadNetImage(String url, int imgId, ImageView imageView) {
        // With no URL, the placeholder resource itself is loaded. Otherwise the placeholder shows
        // while the URL loads, and noFade shows the result without a fade-in.
        if (AppUtils.strIsNull(url)) {
            Picasso.with(MyApplication.instance).load(imgId).into(imageView);
        } else {
            Picasso.with(MyApplication.instance).load(url).placeholder(imgId).noFade().into(imageView);
        }
    }

    /**
     * 友盟分享
     */
    public static void doUmengShare(Activity context, ShareBean shareBean, UMShareListener umShareListener, OnShareBeforeListener onShareBeforeListener) {
        // Exceptions from the share dialog are caught and printed, so a failed share does not
        // reach the caller.
        try {
            MyUmengUtil.showShareDialog(context, shareBean, umShareListener, onShareBeforeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 友盟分享图片
     */
    public static void doUmengShare(Activity context, Bitmap bitmap, UMShareListener umShareListener) {
        try {
            MyUmengUtil.showShareDialog(context, bitmap, umShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.instance.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获得手机的IMIE码
     */
    public static String getPhoneImei() {
        String IMEI;
        // Before Android M permissions are granted at install time, so the ID is read directly;
        // from M on it is read only if READ_PHONE_STATE is granted. An empty ID or a missing
        // permission gives fifteen zeros, which getUniqueCode detects through isRepeatChars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !AppUtils.lacksPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) MyApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = "000000000000000";
            }
        } else {
            IMEI = "000000000000000";
        }
        return IMEI;
    }

    /**
     * 判断字符串是否由重复的字符组成
     */
    public static boolean isRepeatChars(String chars) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(chars)) {
            if (chars.length() != 1) {
                String startString = chars.substring(0, 1);
                // Builds a pattern such as "0{15}": the first character repeated as many times as
                // the string is long. It matches only when every character equals the first; a
                // one-character or empty string returns false.
                String startString1 = startString + "{" + chars.length() + "}";
                isOk = chars.matches(startString1);
            }
        }
        return isOk;
    }

    /**
     * 获取UUID
     */
    public static String getUniqueCode() {
        return getUniqueCode(MyApplication.instance);
    }

    /**
     * 获取UUID
     */
    public static String getUniqueCode(Context context) {
        String uniqueCode;
        String IMEI = getPhoneImei();
        if (IMEI == null) {
            uniqueCode = null;
        } else if (isRepeatChars(IMEI)) {
            String uuid = UUID.randomUUID().toString();
            uniqueCode = MD5(uuid).substring(8, 24);
        } else {
            uniqueCode = IMEI;
        }
        return uniqueCode;
    }

    /**
     * 是否缺少权限
     *
     * @param permission
     * @return
     */
    public static boolean lacksPermission(String permission) {
        // True only when the check returns DENIED for the application context.
        return ContextCompat.checkSelfPermission(MyApplication.instance, permission)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 跳转到授权界面
     */
    public static void gotoPermissionSetting(Context context) {
        Intent localIntent = new Intent();
        // Opens this app's page in the system settings, where the user can grant permissions by
        // hand.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        context.startActivity(localIntent);
    }

    /**
     * 解析字符串 成int 失败返回-1
     */
    public static int parseInt(String str) {
        // Returns -1 on null or malformed text, so a real "-1" looks the same as a failure;
        // getAppVersionCodeNet treats any result of 0 or below as "00".
        int temp = -1;
        try {
            temp = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return temp;
    }

    /**
     * 解析字符串 成long 失败返回-1
     */
    public static long parseLong(String str) {
        // Same contract as parseInt: -1 for null or unparsable text.
        long temp = -1;
        try {
            temp = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return temp;
    }

    /**
     * 将字符串转成Date
     */
    public static Date paseString2Date(String str, String formater) {
        // Returns null when the pattern is invalid or str does not match it.
        Date result = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formater);
            result = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 比较日期
     */
    public static int compareDate(Date date1, Date date2) {
        int result = -1;
        try {
            // Both dates are formatted to day precision and parsed back, which drops the time of
            // day, so two moments on the same day compare as 0. A failure also returns -1.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date now = sdf.parse(sdf.format(date1));
            Date date = sdf.parse(sdf.format(date2));
            result = now.compareTo(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间与今天数据相匹配
     */
    public static String getDateTimeMatchToday(String releaseDate, String sourceFormat, String targetFormat) {
        // Returns "今天" or "昨天" when the parsed date, formatted with targetFormat, equals today or
        // yesterday in that format; otherwise it returns the formatted date. The input is returned
        // unchanged if it cannot be parsed. The match is only exact to the day when targetFormat
        // holds the full date.
        String todayDateStr, beforeTodayDateStr, targetDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
            //今天
            todayDateStr = sdf.format(new Date());

            Calendar cal = Calendar.getInstance();
            //获取上一天的时间对象
            cal.add(Calendar.DATE, -1);
            //上一天是哪天
            beforeTodayDateStr = sdf.format(cal.getTime());

            //传入的时间
            SimpleDateFormat sdf1 = new SimpleDateFormat(sourceFormat);

            Date objDate = sdf1.parse(releaseDate);
            targetDate = sdf.format(objDate);


            //判断时间是今天还是昨天,如果是结束
            if (todayDateStr.equals(targetDate)) {
                return "今天";
            } else if (beforeTodayDateStr.equals(targetDate)) {
                return "昨天";
            }

            return targetDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return releaseDate;
        }
    }

    /**
     * 删除文件夹下的内容
     *
     * @param filePath        要删除文件或文件夹的路径
     * @param deleteThisPath, 是否将文件夹删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are deleted first, depth-first, because File.delete cannot remove a
                // directory that still has content. The top directory is removed only when
                // deleteThisPath is set and it is empty at the end.
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The message is cut to its first 200 characters, the URL and params are kept as
     * "url:...,params:..." in the trace, and the record goes to ErrorCollectService as an Intent
     * extra.
     */
    public static void sendErrorAlert(String message, String url, String params, String errorType) {
        ErrorCollect exceptionCollect = new ErrorCollect();
        exceptionCollect.setErrorType(errorType);
        if (!strIsNull(message) && message.length() > 200) {
            exceptionCollect.setErrorMsg(message.substring(0, 200));
        } else {
            exceptionCollect.setErrorMsg(message);
        }
        exceptionCollect.setTime(getCurrentDateTime());
        String trace = "";
        trace = "url:" + url + ",params:" + params;
        exceptionCollect.setTrace(trace);
        Intent intent = new Intent(MyApplication.instance, ErrorCollectService.class);
        intent.putExtra("exception_collect", exceptionCollect);
        MyApplication.instance.startService(intent);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px, but reads the density from the given context instead of the
        // application.
        return (int) (scale * dpValue + 0.5);
    }
}
