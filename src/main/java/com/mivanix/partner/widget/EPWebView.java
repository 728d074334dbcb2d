/*
 * A WebView for the partner pages that adds a JavaScript bridge, login cookies, a loading overlay
 * and its own navigation rules. Pages are opened through loadUrl or loadUrlWithCookies, which
 * record the target host so that later in-page links to that host stay inside the view.
 * MyWebViewClient sends every navigation through fixed URL rules: toasts, logout, SMS and phone
 * handoff, or loading again here, and anything else goes to an external activity. Calls into page
 * script are built as "javascript:" URLs and posted to MyHandler, which runs them through loadUrl
 * on the handler's looper. Script answers come back through JavascriptInterface to the
 * OnWebViewListener.
 */
package com.mivanix.partner.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.common.router.jsBridge.JSWebView;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class EPWebView extends WebView {

    // Name under which the bridge object is exposed to page script, so scripts call
    // window.jsInterface.call(...) and similar.
    private String jsInterfaceName = "jsInterface";
    // Message code for a posted "javascript:" URL that MyHandler hands to loadUrl.
    private static final int MSG_CALL_JS = 1;
    private Context mContext;
    private OnWebViewListener webViewListener;
    private JavascriptInterface jsInterface;
    private MyHandler myHandler;
    private View loadingView;// 加载页面
    // JavaScript expression evaluated on the redirect page; its result is passed to the bridge's
    // call(), which forwards it to onRedirect.
    public String redirectFunc = "GetRedirectJson()";
    // Cookie string built by getCookies on first cookie load and reused for every later cookie
    // load of this view.
    private String cookiesStr = "";
    // Lowercase hosts opened through loadUrlWithCookies; in-page links to these hosts are loaded
    // again with the cookies set.
    private final Set<String> cookieHosts = new HashSet<String>();
    // Lowercase hosts opened through loadUrl; in-page links to these hosts stay in this view
    // without cookies.
    private final Set<String> pageHosts = new HashSet<String>();
    private OnFileChooserListener fileChooserListener;

    public void setWebViewListener(OnWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setFileChooserListener(OnFileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public EPWebView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EPWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= 21){
            // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW; the call exists only from API 21.
            getSettings().setMixedContentMode(0);       // 使http和https能互混
        }
        jsInterface = new JavascriptInterface();
        // The bridge object is registered under jsInterfaceName, so it is the only native object
        // page script can reach through this view.
        addJavascriptInterface(jsInterface, jsInterfaceName);
        setWebViewClient(new MyWebViewClient());
        setWebChromeClient(new WebChromeClientImpl());
        myHandler = new MyHandler(this);
        // The loading overlay is added as a child at position 0,0, filling the view, and starts
        // hidden; onProgressChanged shows and hides it.
        loadingView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_loading_for_webview, null);
        loadingView.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
        loadingView.setVisibility(GONE);
        addView(loadingView);
    }

    public void doLogout(){
        // 退出登录
        UserBll.logout();
        // 显示错误信息
        showError(mContext.getString(R.string.im_tip_kicked));
        // The application context is used here, so FLAG_ACTIVITY_NEW_TASK is needed; CLEAR_TASK
        // also drops the existing task so the user cannot go back past the login screen.
        Intent logIntent = new Intent(MyApplication.instance, LoginActivity.class);
        logIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.instance.startActivity(logIntent);
    }

    public void showError(String error) {
        AppUtils.showToast(error);
    }

    // Builds a blank page whose only content is a script function Refresh() that sets
    // window.location.href to the failing URL, so page script can retry the load.
    private String getErrorHTML(String url) {
        StringBuffer sb = new StringBuffer();

        sb.append("<html><head><script language='javascript'>\r\n");
        sb.append("function Refresh()\r\n");
        sb.append("{ window.location.href='");
        sb.append(url);
        sb.append("' }");
        sb.append("</script></head><body></body></html>");

        return sb.toString();
    }

    // Joins the fixed key=value pairs with ';' and removes the last ';', giving "k1=v1;k2=v2;...".
    // The map always holds nine entries, so the trailing delete always removes a separator.
    // HashMap order is not defined, so the order of pairs can vary.
    private String getCookies() {
        StringBuffer sb = new StringBuffer();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("HBApi.Client.Current.UserKey_B69ED904-361D-48D2-BFEB-DAEEF2F1D99A", UserBll.getTokenkey());
        map.put("HBApi.Client.Current.UserSecret_B69ED904-361D-48D2-BFEB-DAEEF2F1D99A", UserBll.getTokenvaluesecret());
        map.put("MobileAppType", "2");
        map.put("CurrentAppVersion", "3.4");
        map.put("CallableDevice", "1");
        map.put("OpenUDID", AppUtils.getPhoneImei());
        map.put("PushToken", UserBll.getPhonenum());
        map.put("SDKVersion", Build.VERSION.SDK_INT + "");
        map.put("MobileVersionId", "" + 1);

        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key1 = entry.getKey().toString();
            String val = entry.getValue().toString();

            sb.append(key1);
            sb.append("=");
            sb.append(val);
            sb.append(";");
        }
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }

    // Does nothing when the string is empty or null. Otherwise it stores the whole string in
    // preferences, then sets each ';'-separated pair as its own cookie for the URL. A pair that
    // throws is skipped and does not stop the rest.
    private void setCookies(String url, String cookies) {
        if (!AppUtils.strIsNull(cookies)) {
            SpHelper.getInstance().putString("partner_cookie", cookies);

            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);

            String[] arr = cookies.split(";");
            for (int i = 0; i < arr.length; i++) {
                try {
                    cookieManager.setCookie(url, arr[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // flush() persists cookies from API 21, and CookieSyncManager.sync() does this on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // The host is recorded before the network check, so it is remembered even when the load is
        // refused. "javascript:" URLs have no host and are not recorded.
        String host = getHostOf(url);
        if (host != null) {
            pageHosts.add(host);
        }
        // Every load goes through this check, including script calls posted by MyHandler, so while
        // offline they show the dialog and are dropped.
        if (!checkNetState()) {
            if (webViewListener != null) {
                webViewListener.onNetworkError();
            }
            loadingView.setVisibility(GONE);
        } else {
            super.loadUrl(url);
        }
    }

    // Same flow as loadUrl, but it records the host as a cookie host and writes the login cookies
    // for this URL before loading.
    public void loadUrlWithCookies(String url) {
        String host = getHostOf(url);
        if (host != null) {
            cookieHosts.add(host);
        }
        if (!checkNetState()) {
            if (webViewListener != null) {
                webViewListener.onNetworkError();
            }
            loadingView.setVisibility(GONE);
        } else {
            if (AppUtils.strIsNull(cookiesStr)) {
                cookiesStr = getCookies();
            }
            Logger.d("------------set cookies");
            setCookies(url, cookiesStr);
            super.loadUrl(url);
        }
    }

    // Lowercases the host so that set lookups ignore case. It returns null for a null URL or for a
    // URL without a host, such as "tel:" or "javascript:".
    private static String getHostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase();
    }

    private boolean isCookieHost(String url) {
        String host = getHostOf(url);
        return host != null && cookieHosts.contains(host);
    }

    // Returns false and shows a dialog when AppUtils reports no valid network. The OK button only
    // closes the dialog.
    protected boolean checkNetState() {
        if (!AppUtils.netIsValidate(mContext)) {
            Dialog dialog = (new AlertDialog.Builder(mContext)).setTitle("连接失败").setMessage("连接失败，请检查您的网络设置后重试！").setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create();
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 供javascript调用的接口,为了安全，加注解
     */
    protected class JavascriptInterface {
        /**
         * Bridge methods are called by the WebView on its own background thread, not the UI
         * thread. Each one drops the call when no listener is set.
         */
        @android.webkit.JavascriptInterface
        public void call(String ret) {
            if (webViewListener != null) {
                webViewListener.onRedirect(ret);
            }
        }

        @android.webkit.JavascriptInterface
        public void getSMS(String ret) {
            if (webViewListener != null) {
                // SMS content from the page is forwarded as native call type -2.
                webViewListener.onCallNative(-2, ret);
            }
        }

        @android.webkit.JavascriptInterface
        public void onValueResult(String ret, String tag) {
            if (webViewListener != null) {
                webViewListener.onValueResult(ret, tag);
            }
        }


        /**
         * js调用native接口
         *
         * @param type     类型
         * @param jsonData 格式：json传过来
         */
        @android.webkit.JavascriptInterface
        public void jsCallNative(int type, String jsonData) {
            Logger.d("----------------------------jsCallNative type:" + type + ",---jsonData:" + jsonData);
            if (webViewListener != null) {
                // Type and JSON are passed through unchanged; the values -2 and -3 are also used
                // by this class for SMS content and "tel:" links.
                webViewListener.onCallNative(type, jsonData);
            }
        }

    }

    /**
     * 处理js弹窗、加载进度和文件选择
     */
    class WebChromeClientImpl extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Returning true replaces the WebView's default alert. Every path, including a dialog
            // that fails to show, ends the JsResult, so the page's script is not left waiting.
            try {
                Dialog dialog = (new android.app.AlertDialog.Builder(mContext))
                        .setTitle(mContext.getString(R.string.title_tip)).setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        result.cancel();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).create();
                // Touching outside is blocked so the dialog can only close through its button or
                // back, and both end the result.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            try {
                // Only the positive button confirms; the negative button, back and any failure
                // cancel. The page's confirm() therefore returns true only when the user taps it.
                Dialog dialog = (new AlertDialog.Builder(mContext))
                        .setTitle(mContext.getString(R.string.title_tip)).setMessage(message)
                        .setPositiveButton(mContext.getString(R.string.title_sure),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(mContext.getString(R.string.title_cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        result.cancel();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The overlay shows on the first progress below 100 and hides at 100, so it covers the
            // page for the whole load.
            if (newProgress >= 100) {
                loadingView.setVisibility(View.GONE);
            } else {
                if (loadingView.getVisibility() == GONE) {
                    loadingView.setVisibility(VISIBLE);

                }
            }

            super.onProgressChanged(view, newProgress);
            // Focus is requested on every progress step so the page can take keyboard input once
            // loaded.
            view.requestFocus();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(uploadMsg);
            }
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(uploadMsg);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(uploadMsg);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserListener != null) {
                fileChooserListener.onShowFileChooser(filePathCallback);
            }
            return fileChooserListener != null;
        }
    }

    /**
     * 绑定Handler，同步任务
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference lets the view be collected while messages are still queued.
         */
        WeakReference<EPWebView> mWebview;

        public MyHandler(EPWebView webview) {
            mWebview = new WeakReference<EPWebView>(webview);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected, get() returns null, and the exception from using it
            // is caught and printed inside the try.
            EPWebView theWebview = mWebview.get();
            try {
                switch (msg.what) {
                    case MSG_CALL_JS: {
                        String url = (String) msg.obj;
                        // Runs the "javascript:" URL through EPWebView.loadUrl, so it also passes
                        // the network check.
                        theWebview.loadUrl(url);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("1.--------------------------shouldOverrideUrlLoading:" + url);
            if (url.toLowerCase().endsWith("lms.vendor.example/LMS/Mobile/Redirect.html".toLowerCase())) {
                String jsurl = "javascript:window." + jsInterfaceName + ".call("
                        + redirectFunc + ");";
                // The script call is posted to the handler instead of loaded here, so it runs
                // after this callback returns.
                myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_JS, jsurl));
            } else if (url.toLowerCase().endsWith("lms.vendor.example/link/setup/app.vendor.example/lmsmobile/logout.html")) {
                // 退出登录
                doLogout();

            } else if (url.toLowerCase().startsWith("http://dealer.vendor.example/AppError.aspx".toLowerCase())) {

                // These error pages are not loaded; the user only gets a toast and the view stays
                // on its current page.
                showError(mContext.getString(R.string.error_apperror));

            } else if (url.toLowerCase().startsWith("http://dealer.vendor.example/AppErrorInfo.aspx".toLowerCase())) {
                showError(mContext.getString(R.string.error_apperror_info));
            } else if (url.toLowerCase().startsWith("http://dealer.vendor.example/gotoappError.aspx".toLowerCase())) {
                showError(mContext.getString(R.string.error_gotoapp));
            } else if (url.toLowerCase().startsWith("http://dealer.vendor.example/NonAuth.aspx".toLowerCase())) {

                showError(mContext.getString(R.string.error_nonAuth));

            } else if (url.toLowerCase().startsWith("http://dealer.vendor.example/LoginPage/DefaultLogin.aspx".toLowerCase()) ||
                    url.toLowerCase().startsWith("http://dealer.vendor.example/LoginPage/Default.aspx".toLowerCase())) {
                // The same check is repeated in onPageFinished for the case where a login page is
                // reached without passing through this method.
                showError(mContext.getString(R.string.error_relogin));
                // 退出登录
                doLogout();

            } else if (url.toLowerCase().startsWith("tel:")) {
                if (webViewListener != null) {
                    // "tel:" links are handed to the listener as native call type -3 with the full
                    // URL.
                    webViewListener.onCallNative(-3, url);
                }
            } else if (url.toLowerCase().startsWith("sms:")) {
                // The "sms:" URL itself is not used; postSMS asks the page for the SMS body
                // instead.
                postSMS(url);
            } else if (isCookieHost(url)) {
                loadUrlWithCookies(url);
            } else if (pageHosts.contains(getHostOf(url))) {
                loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any failure, such as no activity for the URL, is caught and printed, and the
                    // link is dropped.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }


        public void postSMS(String url) {
            // Asks the page to evaluate funGetSMSContent() and return it through the bridge's
            // getSMS.
            String jsurl = "javascript:window." + jsInterfaceName + ".getSMS(funGetSMSContent());";
            myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_JS, jsurl));
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // On a login page the listener is not told and super is skipped; the user is logged
            // out instead.
            if (url.toLowerCase().startsWith("http://dealer.vendor.example/LoginPage/DefaultLogin.aspx".toLowerCase()) ||
                    url.toLowerCase().startsWith("http://dealer.vendor.example/LoginPage/Default.aspx".toLowerCase())) {
                showError(mContext.getString(R.string.error_relogin));
                // 退出登录
                doLogout();
            } else {
                if (webViewListener != null) {
                    webViewListener.onPageFinishHandle();
                }
                super.onPageFinished(view, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
            // Pre-API-23 callback; it does not say whether the failure was in the main frame, so
            // every error is treated as a page failure.
            handleReceivedError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors in sub-resources such as images or scripts are ignored, so only a failed main
            // document shows the error flow.
            if (!request.isForMainFrame()) {
                return;
            }
            String failingUrl = request.getUrl().toString();
            handleReceivedError(view, failingUrl);
        }

        private void handleReceivedError(WebView view, final String failingUrl) {
            try {
                loadingView.setVisibility(View.GONE);
                Dialog dialog = (new android.app.AlertDialog.Builder(mContext))
                        .setTitle(mContext.getString(R.string.title_load_fail))
                        .setMessage(mContext.getString(R.string.msg_network_enable))
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                    }
                                }).create();
                dialog.show();
                if (webViewListener != null) {
                    webViewListener.onNetworkError();
                }
                // Replaces the failed page with the Refresh() page from getErrorHTML. Any
                // exception in this method is swallowed.
                view.loadData(getErrorHTML(failingUrl), "text/html", "UTF-8");

            } catch (Exception e) {

            }
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling ends the load of any page whose certificate fails; nothing is shown to
            // the user.
            handler.cancel();
        }
    }

    /**
     * 调用js方法
     */
    public void callJsFunc(String functionName, String[] params) {
        // Builds a call with each argument escaped and single-quoted. For example, ("F",
        // {"a","b"}) gives "javascript:F('a','b')", and a null array gives "javascript:F()". It is
        // posted to MyHandler, so it may be called from any thread.
        StringBuffer buf = new StringBuffer("javascript:")
                .append(functionName).append("(");

        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                buf.append("'").append(JSWebView.escapeJsString(params[i])).append("'");

                if (i < params.length - 1) {
                    buf.append(",");
                }
            }
        }

        buf.append(")");
        Logger.d("----------callJsFunc:" + buf.toString());
        myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_JS, buf.toString()));
    }

    /**
     * 调用js方法（参数不用单引号括起来）
     */
    public void callJsFuncNotHandle(String functionName, String[] params) {
        // Arguments are added raw, so each one must already be a valid JavaScript expression. For
        // example, ("F", {"1","x"}) gives "javascript:F(1,x)".
        StringBuffer buf = new StringBuffer("javascript:")
                .append(functionName).append("(");

        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                buf.append(params[i]);

                if (i < params.length - 1) {
                    buf.append(",");
                }
            }
        }

        buf.append(")");
        Logger.d("----------callJsFuncNotHandle:" + buf.toString());
        myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_JS, buf.toString()));
    }

    /**
     * 获取js方法返回值
     */
    public void getWebJsValue(String jsfunctionName, String tag) {
        // The function expression is evaluated in the page, and its value comes back through the
        // bridge's onValueResult along with this tag.
        String jsurl = "javascript:window." + jsInterfaceName + ".onValueResult("
                + jsfunctionName + ",'" + tag + "');";
        myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_JS, jsurl));
    }

    /**
     * 删除对象（js方法）
     */
    public void removeObject(String objectid) {
        // Calls the page's RemoveObject with the id as a quoted, escaped string argument.
        callJsFunc("RemoveObject", new String[]{objectid});
    }
}
