/*
 * Collects helpers used by the web and JS bridge pages. It starts camera and album picks, saves
 * base64 images to the gallery, and builds, syncs and clears WebView cookies. It also maps menu
 * types to JS function names and icons, checks URLs against a host whitelist, and builds the
 * default share bean and menu. Nearly every method is static and stateless. The exceptions are
 * doLogout and showError, which need an instance.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.jsbridge.JSShareBean;
import com.mivanix.partner.common.bean.jsbridge.JSTitleBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class JSBridgeUtils {

    private static final String TAG = "JSBridgeUtils";

    /**
     * 描述：跳转到相册
     */
    public static void intentToAlbum(Activity activity, int calssCode) {
        // Passes calssCode through as the request code, so the caller's onActivityResult can
        // recognise the album result.
        IntentUtils.intentToAlbum(activity, calssCode);
    }

    /**
     * 描述： 拍照
     */
    public static String takePhoto(Activity activity, int calssCode) {
        // Stays "" when no file path could be made. In that case no camera is started and the
        // caller gets an empty path.
        String imagePath = "";
        File mImageFile = null;
        try {
            mImageFile = createOriImageFile();
            imagePath = mImageFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent mTakePhotoI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (mImageFile != null) {
            Uri m2uri;
            // Below API 24 a plain file URI is passed. From 24 on, the file is shared through a
            // FileProvider whose authority is the package name plus ".FileProvider", which must
            // match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT < 24) {
                m2uri = Uri.fromFile(mImageFile);
            } else {
                mTakePhotoI.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = activity.getPackageName() + ".FileProvider";
                m2uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", mImageFile);
            }
            mTakePhotoI.putExtra(MediaStore.EXTRA_OUTPUT, m2uri);
            // The camera writes into the file at the returned path, so callers keep that path to
            // read the photo when the result with calssCode arrives.
            activity.startActivityForResult(mTakePhotoI, calssCode);
        }
        return imagePath;
    }

    /**
     * 创建原图
     *
     * @return 原图文件
     * @throws IOException
     */
    public static File createOriImageFile() throws IOException {
        // Creates CAPTURE_PATH and its parent folders if they are missing. The image file itself
        // is only named here, with the current time in milliseconds plus ".jpg", and is not
        // created on disk.
        File outputImage = new File(AppConstants.CAPTURE_PATH);
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }
        return new File(outputImage.getAbsolutePath(),
                System.currentTimeMillis() + ".jpg");
    }

    /**
     * 描述：提示功能没有实现
     */
    public static void showNotSupportDialog(final Activity mcontext) {
        // Shows a one-button dialog that just dismisses itself and returns no result to the
        // caller.
        new AlertDialog.Builder(mcontext)
                .setTitle(mcontext.getString(R.string.title_tip))
                .setMessage(mcontext.getString(R.string.tip_not_support))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Decodes the base64 string, compresses the bitmap with a limit of 1024, and writes it to
     * IMAGE_MERGE_DIR under a millisecond timestamp name. It then broadcasts a media scan and
     * shows a toast. Returns true on success; any exception in these steps shows the failure toast
     * and returns false.
     */
    public static boolean savePicture(Context context, String base64Str) {
        Log.i(TAG, "----------获取数据base64Str：" + base64Str);
        Bitmap bitmap = CommonUtils.getBitmapFromBase64(base64Str);

        Log.i(TAG, "----------转化后的bitmap：" + bitmap);
        try {
            byte[] imgData = CommonUtils.compressBitmapToBytes(bitmap, 1024);

            String fileName = System.currentTimeMillis() + ".jpg";
            String filaPath = CommonUtils.saveBytesToFile(imgData,
                    AppConstants.IMAGE_MERGE_DIR, fileName);

            Log.i(TAG, "--------------filaPath:" + filaPath);

            //通知相册更新（否则手机相册中看不到保存的图片)
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(filaPath)));
            context.sendBroadcast(intent);
            CommonUtils.showH5Toast(context.getString(R.string.tip_picture_mix_success));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showH5Toast(context.getString(R.string.tip_picture_mix_fail));
            return false;
        }
    }

    /**
     * Returns exactly CommonUtils.isNetworkAvailable for the context.
     */
    public static boolean checkNetState(Context context) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a "key=value;key=value" cookie string from the user's token key and secret, app type,
     * app version, device id, phone number and SDK version. HashMap iteration order is
     * unspecified, so the order of the pairs can vary between runs.
     */
    public static String getCookies() {

        StringBuffer sbCookie = new StringBuffer();
        Map map = new HashMap();
        map.put("HBApi.Client.Current.UserKey_YOUR_APP_ID", UserManager.getTokenkey());
        map.put("HBApi.Client.Current.UserSecret_YOUR_APP_ID", UserManager.getTokenvaluesecret());
        map.put("MobileAppType", "2");
        map.put("CurrentAppVersion", CommonUtils.getVersionName());
        map.put("CallableDevice", "1");
        map.put("OpenUDID", CommonUtils.getDeviceId2());
        map.put("PushToken", UserManager.getPhonenum());
        map.put("SDKVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("MobileVersionId", String.valueOf(1));

        Iterator<Map.Entry> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            if (entry == null)
                continue;
            // A null value is written as an empty string, so a logged-out user yields pairs like
            // "PushToken=".
            String key = "", value = "";
            if (entry.getKey() != null)
                key = entry.getKey().toString();
            if (entry.getValue() != null)
                value = entry.getValue().toString();
            sbCookie.append(key);
            sbCookie.append("=");
            sbCookie.append(value);
            sbCookie.append(";");

        }
        // Removes the ";" after the last pair. The map always holds nine entries, so the buffer is
        // never empty here.
        sbCookie.delete(sbCookie.length() - 1, sbCookie.length());
        return sbCookie.toString();
    }

    /**
     * Does nothing for empty cookies. Otherwise it stores the whole string under "partner_cookie",
     * sets each ";"-separated piece on webHost, and persists them. A failure on one piece is
     * printed and the rest are still set.
     */
    public static void setCookies(String webHost, String cookies) {
        if (CommonUtils.isEmpty(cookies)) {
            return;
        }

        SpHelper.getInstance().putString("partner_cookie", cookies);
        //同步cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String[] splashCoole = cookies.split(";");
        for (int i = 0; i < splashCoole.length; i++) {
            try {
                cookieManager.setCookie(webHost, splashCoole[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // flush exists from API 21. Older systems persist through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 为多个host配置cookie
     *
     * @param webHosts 以逗号分隔的多个host
     */
    public static void setArrayCookies(String webHosts, String cookies) {
        // Returns early when either the cookies or the host list is empty, before anything is
        // stored.
        if (CommonUtils.isEmpty(cookies)) {
            return;
        }

        if (CommonUtils.isEmpty(webHosts)) {
            return;
        }

        SpHelper.getInstance().putString("partner_cookie", cookies);
        //同步cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Every cookie piece is set on every host. For example, hosts "a,b" with cookies "x=1;y=2"
        // make four setCookie calls.
        String[] mWebHosts = webHosts.split(",");
        for (int i = 0; i < mWebHosts.length; i++) {
            String[] splashCookies = cookies.split(";");

            for (int j = 0; j < splashCookies.length; j++) {
                try {
                    cookieManager.setCookie(mWebHosts[i], splashCookies[j]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 清除WebView的cookie
     */
    public static void clearWebViewCache() {
        // Removes every cookie in the WebView cookie store. The WebView page cache is left alone.
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.removeAllCookie();
    }

    /**
     * Clears the user session, shows the kicked-out message as a toast, and then opens the login
     * page, in that order.
     */
    public void doLogout(Context context) {
        UserManager.logout();
        showError(context.getString(R.string.im_tip_kicked));
        LoginRouter.jumpToLogin();
    }

    public void showError(String error) {
        CommonUtils.showToast(error);
    }


    /**
     * 处理分享设置中的function 名
     */
    public static String getJsFunctionName(JSTitleBean.ButtonMenus menus) {
        // A null menu gives "". Type "custom" builds "yiframesjsbridge.native." plus the menu's
        // custom method name, and any other type goes through the type lookup below.
        String jsFunName = "";
        if (menus == null)
            return jsFunName;
        if ("custom".equals(menus.getType())) {
            jsFunName = "yiframesjsbridge.native." + menus.getCustomMethod();
        } else {
            jsFunName = getJsFunctionName(menus.getType());
        }
        return jsFunName;
    }

    /**
     * type 对应的function 名
     */
    public static String getJsFunctionName(String type) {
        String jsFunName = "";
        // Only "create" and "changePic" are known; every other type, null included, gives "". The
        // map is rebuilt on each call.
        Map<String, String> map = new HashMap<String, String>();
        //确认创建后的回调
        map.put("create", "yiframesjsbridge.native.complete");
        //修改封面后的回调
        map.put("changePic", "yiframesjsbridge.native.changePic");

        if (map.containsKey(type)) {
            jsFunName = map.get(type);
        }

        return jsFunName;
    }

    /**
     * type 对应的默认的icon
     */
    public static int getDefaultIcon(String type) {
        // Returns -1 for an empty or unknown type, so callers must check for -1 before using the
        // result as a drawable id.
        if (CommonUtils.isEmpty(type)) {
            return -1;
        }
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("share", R.drawable.icon_js_share);
        map.put("personalSetting", R.drawable.icon_header_setting);
        map.put("collegecurriculumsearch", R.drawable.title_icon_search);

        if (map.containsKey(type)) {
            return map.get(type);
        }
        return -1;
    }

    /**
     * 获取H5页面传过来的参数
     */
    public static String getUriParamData(Uri uri) {
        // A null URI gives "{}". A URI without a "data" parameter gives null, because
        // getQueryParameter returns null for a missing key.
        if (uri != null) {
            String data = uri.getQueryParameter("data");
            return data;
        } else {
            return "{}";
        }
    }

    /**
     * 检查链接是否包含在白名单的host中
     */
    public static boolean containHost(String webHost) {
        // The whitelist is a comma-separated config value. The URL's host matches an entry when it
        // equals the entry or ends with "." plus the entry. With entry "example.com", host
        // "m.example.com" matches and "badexample.com" does not.
        String whiteList = ConfigManager.getInstance().getConfigValue("YiCheRecordsShareWhiteList");
        if (CommonUtils.isEmpty(webHost) || CommonUtils.isEmpty(whiteList))
            return false;

        String host = getHostOf(webHost);
        if (CommonUtils.isEmpty(host))
            return false;

        String[] lists = whiteList.split(",");
        for (int i = 0; i < lists.length; i++) {
            // Entries are trimmed and lower-cased to match the lower-cased host, and blank entries
            // from extra commas are skipped.
            String entry = lists[i].trim().toLowerCase(Locale.ROOT);
            if (entry.isEmpty()) {
                continue;
            }
            // A leading dot is added only when missing, so "example.com" and ".example.com" both
            // give the suffix ".example.com".
            String suffix = entry.startsWith(".") ? entry : "." + entry;
            if (host.equals(entry) || host.endsWith(suffix)) {
                return true;
            }
        }

        return false;
    }

    private static String getHostOf(String webHost) {
        String host = Uri.parse(webHost).getHost();
        if (host == null) {
            host = Uri.parse("http://" + webHost).getHost();
        }
        return host == null ? null : host.toLowerCase(Locale.ROOT);
    }

    /**
     * Reads the "title" query parameter. An empty URL gives "", and a URL without that parameter
     * gives null.
     */
    public static String getShareTitle(String shareUrl) {
        String title = "";
        if (!TextUtils.isEmpty(shareUrl)) {
            Uri shareUri = Uri.parse(shareUrl);
            title = shareUri.getQueryParameter("title");
        }
        return title;
    }

    /**
     * Reads the "des" query parameter, with the same empty-and-missing results as getShareTitle.
     */
    public static String getShareDesc(String shareUrl) {
        String desc = "";
        if (!TextUtils.isEmpty(shareUrl)) {
            Uri shareUri = Uri.parse(shareUrl);
            desc = shareUri.getQueryParameter("des");
        }
        return desc;
    }

    /**
     * 默认的分享信息
     */
    public static JSShareBean getDefaultShareBean(String shareUrl) {
        // Fills fixed share id and source type "30", type "web", a fixed icon URL and six target
        // platforms. Title, record title and description come from the share URL's query.
        JSShareBean shareBean = new JSShareBean();
        shareBean.setShareid("30");
        shareBean.setShareRecordTitle(getShareTitle(shareUrl));
        shareBean.setTitle(getShareTitle(shareUrl));
        shareBean.setShareDesc(getShareDesc(shareUrl));
        shareBean.setShareUrl(shareUrl);
        shareBean.setSharetype("web");
        shareBean.setShareImageUrl("https://static.example/app/image/shareIcon.png");
        shareBean.setShareSourceType("30");
        shareBean.setPlatform(new String[]{"Community", "Wechat", "WechatMoments", "QQ", "QZone", "WeiBo"});
        return shareBean;

    }

    /**
     * 默认的分享菜单
     */
    public static JSTitleBean.Menus getDefaultMenus(String shareUrl) {
        // Wraps the default share bean in one right-side button of type "share", which
        // getDefaultIcon maps to the share icon.
        JSShareBean shareBean = getDefaultShareBean(shareUrl);
        JSTitleBean.Menus menus = new JSTitleBean.Menus();
        JSTitleBean.ButtonMenus buttonMenus = new JSTitleBean.ButtonMenus();
        buttonMenus.setType("share");
        buttonMenus.setShareData(shareBean);
        menus.setRightMenus(new JSTitleBean.ButtonMenus[]{buttonMenus});
        return menus;
    }

}
