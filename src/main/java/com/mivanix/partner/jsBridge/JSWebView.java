/*
 * Hosts web pages in a WebView that talks to native code in both directions: it registers the
 * bridge handler classes, applies default settings and cookies, and draws its own thin progress
 * bar. Navigation the page triggers is caught by JSWebViewClient and handed to JumpPageUtils,
 * which either runs a bridge or native action or loads the URL back into this view through
 * loadUrlWithCookies. Calls from native code to page JavaScript are built as "javascript:" strings
 * and posted to JSHandler, which runs them through the overridden loadUrl. JSWebChromeClient draws
 * the JS alert and confirm dialogs, drives the progress bar, passes file-chooser requests to a
 * listener and sends title changes on the event bus.
 */
package com.mivanix.partner.jsBridge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnOverrideUrlLoading;
import com.mivanix.partner.base.callback.OnWebVerScrollListener;
import com.mivanix.partner.bean.ShareContent;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent;
import com.mivanix.partner.jsBridge.businessBridge.commonBridge.HeadBarBridge;
import com.mivanix.partner.jsBridge.businessBridge.commonBridge.ToastBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.FileBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.LayerBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.LoadingBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.VideoBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.WebviewBridge;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class JSWebView extends WebView {

    private Context mContext;

    /**
     * Cookie string from JSBridgeUtils, cached so it is fetched only while it is still empty; it
     * starts as "" in the constructor.
     */
    private String cookiesStr;

    /**
     * Public so that JSWebChromeClient and callers can change its visibility and progress; it
     * exists once initProgress has run in the constructor.
     */
    public ProgressBar progressbar;

    private OnFileChooserListener fileChooserListener;

    private OnOverrideUrlLoading onOverrideUrlLoading;

    /**
     * Created in initSetting; callJsFunc and callJsFuncNotHandle both send their script through
     * it.
     */
    private JSHandler jsHandler;

    private static final int NATIVE_CALL_JS = 1;//原生调用js代码

    /**
     * Set by JumpPageUtils just before it opens a native page from a link, so that the page's
     * jsCallback query value can be used later.
     */
    private JSCallback jsCallback;

    private OnWebVerScrollListener onWebVerScrollListener;

    private ShareContent shareContent;

    public JSWebView(Context context) {
        this(context, null);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors lead here, so init runs once for every instance whichever
     * constructor was used.
     */
    public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cookiesStr = "";
        mContext = context;
        init();
    }

    public void setFileChooserListener(OnFileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public OnFileChooserListener getFileChooserListener() {
        return fileChooserListener;
    }

    public void setOnOverrideUrlLoading(OnOverrideUrlLoading onOverrideUrlLoading) {
        this.onOverrideUrlLoading = onOverrideUrlLoading;
    }

    /**
     * The order matters: the progress bar has to exist before any loadUrl call, because the
     * offline branch of loadUrl hides it.
     */
    private void init() {
        shareContent = new ShareContent();
        registJsBridge();
        initSetting();
        initProgress();
    }

    private void registJsBridge() {
        JSBridge.register(HeadBarBridge.class, LayerBridge.class, WebviewBridge.class, FileBridge.class, LoadingBridge.class
                , ToastBridge.class, VideoBridge.class);
    }

    private void initSetting() {
        // Cookies are written before the clients are attached and before any page is loaded, so
        // the first request can carry them.
        JSWebViewSetting.setDefaultWebSettings(this);
        setWebViewCookies();
        requestFocus();
        setWebChromeClient(new JSWebChromeClient(this));
        setWebViewClient(new JSWebViewClient());
        // The Handler is bound to the looper of the thread that builds the view, so scripts posted
        // from other threads still run on that thread.
        jsHandler = new JSHandler(this);
    }

    private void initProgress() {
        // WebView is an AbsoluteLayout, so these params put the bar at x=0, y=0, the full width of
        // the view and 3dp tall, over the top edge of the page.
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(3f), 0, 0));
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_market));
        addView(progressbar);
    }

    /**
     * Tells the optional override listener about the URL first, then loads it through
     * super.loadUrl, which skips the network check in this class's loadUrl. No cookies are written
     * here.
     */
    public void loadUrlWithCookies(String url) {
        if (onOverrideUrlLoading != null) {
            onOverrideUrlLoading.overrideUrlLoading(url);
        }
        super.loadUrl(url);
    }

    //设置cookies
    public void setWebViewCookies() {
        if (CommonUtils.isEmpty(cookiesStr)) {
            cookiesStr = JSBridgeUtils.getCookies();
        }
        // The config value read under that key goes to JSBridgeUtils.setArrayCookies together with
        // the cached cookie string.
        JSBridgeUtils.setArrayCookies(ConfigManager.getInstance().getValue("EPHtmlWriteInCookieAllForIOS"), cookiesStr);
    }

    @Override
    public void loadUrl(String url) {
        // "javascript:" URLs always pass, so bridge calls still reach the page while offline. A
        // null or normal URL is dropped when checkNetState reports no network: the bar is hidden
        // and nothing loads.
        if ((url == null || !url.startsWith("javascript:")) && !JSBridgeUtils.checkNetState(getContext())) {
            progressbar.setVisibility(View.GONE);
            return;
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Quotes and escapes each argument as a JS string literal. For example callJsFunc("f", {"a",
     * "it's"}) posts javascript:f('a','it\'s'). A null array gives f(). A null element stays null
     * after escaping, and StringBuffer then writes it as the text 'null'.
     */
    public void callJsFunc(String functionName, String[] parameters) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:").append(functionName).append("(");
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                sb.append("'").append(escapeJsString(parameters[i])).append("'");
                if (i < parameters.length - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append(")");
        Logger.d("----------callJsFunc:" + sb.toString());
        jsHandler.sendMessage(jsHandler.obtainMessage(NATIVE_CALL_JS, sb.toString()));
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        // The backslash is doubled first so the backslashes added by the later replacements are
        // not doubled again. Raw line breaks and U+2028/U+2029 would end a single-quoted JS
        // string, so they become escape sequences.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Appends the arguments unquoted and unescaped, so each element must already be valid JS
     * source (a number, a quoted literal, an object). For example {"1", "{a:2}"} gives
     * javascript:fn(1,{a:2}).
     */
    public void callJsFuncNotHandle(String functionName, String[] parameters) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:").append(functionName).append("(");
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                sb.append(parameters[i]);
                if (i < parameters.length - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append(")");
        Logger.d("----------callJsFuncNotHandle:" + sb.toString());
        jsHandler.sendMessage(jsHandler.obtainMessage(NATIVE_CALL_JS, sb.toString()));
    }

    public JSCallback getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void setOnWebVerScrollListener(OnWebVerScrollListener onWebVerScrollListener) {
        this.onWebVerScrollListener = onWebVerScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical offsets go to the listener: the new top t and the previous top oldt.
        if (onWebVerScrollListener != null) {
            onWebVerScrollListener.onWebVerScroll(t, oldt);
        }
    }

    class JSWebViewClient extends WebViewClient {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldInterceptRequest:" + request.getUrl().toString());
            // Only logs the request and returns the default, so no resource is replaced.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + url);
            // An empty URL is sent to loadUrlWithCookies. Any other URL goes to JumpPageUtils,
            // which decides whether it becomes a bridge call, a phone or SMS action, a native page
            // or a load in this view.
            if (TextUtils.isEmpty(url)) {
                loadUrlWithCookies(url);
            } else {
                JumpPageUtils.jsBridgeJump(view, url);
            }
            // Returning true stops the WebView from loading the URL on its own, so every page
            // navigation goes through the branch above.
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + request.getUrl().toString());
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                loadUrlWithCookies(url);
            } else {
                JumpPageUtils.jsBridgeJump(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // A title event is posted only when both the title and the URL are non-empty.
            if (view != null && !CommonUtils.isEmpty(view.getTitle()) && !CommonUtils.isEmpty(url)) {
                EventBus.getDefault().post(new MivaNixEvent.RefreshJSTitle(view.getContext(), view.getTitle()));
            }
            super.onPageFinished(view, url);
        }
    }

    class JSWebChromeClient extends WebChromeClient {
        /**
         * The view that owns the progress bar and supplies the dialog Context. It is passed to the
         * constructor instead of using the outer instance.
         */
        private JSWebView jsWebView;

        JSWebChromeClient(JSWebView jsWebView) {
            this.jsWebView = jsWebView;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Shows the alert as a native dialog that tapping outside cannot close. The OK button and
         * the back-key cancel both call result.cancel(), which releases the blocked JS alert call.
         * If the dialog cannot be built or shown, the catch cancels the result so the page does
         * not hang. Returning true stops the WebView's own dialog from appearing.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            try {
                Dialog alertDialog = new AlertDialog.Builder(jsWebView.getContext())
                        .setTitle(jsWebView.getContext().getString(R.string.title_tip))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                result.cancel();
                            }
                        }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }

        /**
         * The positive button confirms, which makes JS confirm() return true. The negative button,
         * back-key cancel and a failure to show the dialog all cancel, which makes it return
         * false. Each path resolves the JsResult exactly once.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            try {
                Dialog alertDialog = new AlertDialog.Builder(jsWebView.getContext())
                        .setTitle(jsWebView.getContext().getString(R.string.title_tip))
                        .setMessage(message)
                        .setPositiveButton(jsWebView.getContext().getString(R.string.title_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(jsWebView.getContext().getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                result.cancel();
                            }
                        }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (jsWebView == null) {
                return;
            }
            // At 100 or more the bar is hidden and network images are allowed again. Below that
            // the bar is shown if it was hidden and set to the new value, so it reappears when the
            // next page starts loading.
            if (newProgress >= 100) {
                jsWebView.progressbar.setVisibility(GONE);
                view.getSettings().setBlockNetworkImage(false);
            } else {
                if (jsWebView.progressbar.getVisibility() == GONE) {
                    jsWebView.progressbar.setVisibility(VISIBLE);
                }
                jsWebView.progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            // Focus is requested again on every progress step.
            view.requestFocus();
        }

        /**
         * These three openFileChooser overloads do not override any public WebChromeClient method.
         * They run only if the platform calls them by signature, and all three pass the callback
         * to the listener without acceptType or capture.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(valueCallback);
            }
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(valueCallback);
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (fileChooserListener != null) {
                fileChooserListener.onOpenFileChooser(valueCallback);
            }
        }

        /**
         * Returning false when no listener is set tells the WebView no chooser will be shown;
         * otherwise the listener owns filePathCallback and must complete it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserListener != null) {
                fileChooserListener.onShowFileChooser(filePathCallback);
            }
            return fileChooserListener != null;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (view != null && !CommonUtils.isEmpty(title)) {
                // The event carries view.getTitle(), not the title parameter; the parameter is
                // only checked for emptiness.
                EventBus.getDefault().post(new MivaNixEvent.RefreshJSTitle(view.getContext(), view.getTitle()));
            }
        }
    }

    /**
     * Static and holding the view only through a WeakReference, so queued messages do not keep a
     * discarded view alive.
     */
    static class JSHandler extends Handler {

        WeakReference<JSWebView> mWebview;

        public JSHandler(JSWebView webView) {
            mWebview = new WeakReference<>(webView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has already been collected, get() returns null and the loadUrl call
            // throws. The catch below prints that exception, and the script is dropped.
            JSWebView webview = mWebview.get();
            try {
                switch (msg.what) {
                    case NATIVE_CALL_JS:
                        String js = (String) msg.obj;
                        webview.loadUrl(js);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
