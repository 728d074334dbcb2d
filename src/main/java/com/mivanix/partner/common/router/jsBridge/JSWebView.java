/*
 * Turns a WebView into the host for bridged H5 pages: construction registers the bridge handler
 * classes, applies default settings and cookies, installs its own view and chrome clients, and
 * adds a thin progress bar as a child view. Each navigation that the page starts is intercepted
 * and handed to JumpPageUtils.jsBridgeJump, which either runs a bridge call, opens a native page,
 * or comes back through loadUrlWithCookies. Native code calls page JavaScript through callJsFunc
 * or callJsFuncNotHandle, which build a javascript: URL and post it to JSHandler, so loadUrl runs
 * later on the looper of the thread that built the view. The chrome client turns alerts and
 * confirms into native dialogs, passes file-chooser requests to a listener and drives the progress
 * bar.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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

import com.mivanix.partner.common.R;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnOverrideUrlLoading;
import com.mivanix.partner.base.callback.OnWebVerScrollListener;
import com.mivanix.partner.common.bean.event.RefreshJSTitle;
import com.mivanix.partner.common.router.jsBridge.businessBridge.commonBridge.HeadBarBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.commonBridge.ToastBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.FileBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.LayerBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.LoadingBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.VideoBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.WebviewBridge;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.umeng.socialize.ShareContent;

import java.lang.ref.WeakReference;

public class JSWebView extends WebView {
    /**
     * Message code for JSHandler; handleMessage ignores any other code.
     */
    private  final  static  int NATIVE_CALL_JS=1;

    private ShareContent shareContent;
    private JSHandler jsHandler;
    private Context mContext;
    private OnFileChooserListener fileChooserListener;
    /**
     * Public so the chrome client can show, hide and advance it; created and added as a child in
     * initProgress.
     */
    public ProgressBar progressbar;
    /**
     * Holds the JSCallback that JumpPageUtils.setWebviewCallback builds from the jsCallback query
     * parameter of a URL routed to a native page; each such jump replaces it.
     */
    private JSCallback jsCallback;
    private OnWebVerScrollListener onWebVerScrollListener;
    private OnOverrideUrlLoading onOverrideUrlLoading;
    /**
     * Caches the cookie string; setWebViewCookies fetches it only while it is empty, so later
     * calls on the same view reuse the first value.
     */
    private  String cookiesStr="";
    public JSWebView(Context context) {
        this(context, null);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The other constructors end here, so mContext is set before init runs.
     */
    public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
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
     * Order matters: the bridge classes are registered, then initSetting installs the clients and
     * creates jsHandler, which callJsFunc needs, and only then is the progress bar added.
     */
    private void init() {
        shareContent=new ShareContent();
        registJsBridge();
        initSetting();
        initProgress();
    }
    /**
     * Registers the seven bridge handler classes; this runs again for every new JSWebView.
     */
    private void registJsBridge() {
        JSBridge.register(HeadBarBridge.class,LayerBridge.class,WebviewBridge.class, FileBridge.class, LoadingBridge.class, ToastBridge.class, VideoBridge.class);
    }

    /**
     * jsHandler is created last in this step, after both clients are installed.
     */
    private void initSetting() {
        //webview初始配置
        JSWebViewSetting.setDefaultWebSettings(this);
        //设置cookie
        setWebViewCookies();
        requestFocus();
        setWebChromeClient(new JSWebChromeClient(JSWebView.this));
        setWebViewClient(new JSWebViewClient());
        jsHandler=new JSHandler(this);
    }
    private void initProgress() {
        //通过代码添加ProgressBar
        progressbar = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        // Placed at x=0, y=0 at full width and 3dp high, so the bar sits at the top of the page
        // content.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px( 3), 0, 0);
        progressbar.setLayoutParams(layoutParams);
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_market));
        addView(progressbar);
    }

    /**
     * 通知跳转监听后加载url
     */
    public void loadUrlWithCookies(String url){
        // The listener is told about the URL before the load starts; super.loadUrl skips the
        // network check of this class's loadUrl override.
        if(onOverrideUrlLoading!=null){
            onOverrideUrlLoading.overrideUrlLoading(url);
        }
        super.loadUrl(url);
    }
    public void setWebViewCookies() {
        if(CommonUtils.isEmpty(cookiesStr)){
            cookiesStr= JSBridgeUtils.getCookies();
        }
        // Writes the cached cookie string using the value of the remote config key
        // EPHtmlWriteInCookieAllForIOS.
        JSBridgeUtils.setArrayCookies(ConfigManager.getInstance().getConfig("EPHtmlWriteInCookieAllForIOS"),cookiesStr);
    }

    @Override
    public void loadUrl(String url) {
        // With no network a page URL is dropped, not queued, and only the progress bar is hidden;
        // javascript: calls still run.
        if ((url == null || !url.startsWith("javascript:")) && !JSBridgeUtils.checkNetState(getContext())) {
            progressbar.setVisibility(View.GONE);
        } else {
            super.loadUrl(url);
        }
    }

    public void callJsFunc(String function,String[] params){
        if(!isJsFunctionName(function)){
            Logger.d("----------callJsFunc invalid function:"+function);
            return;
        }
        StringBuffer jsUrlBuffer=new StringBuffer("javascript:");
        jsUrlBuffer.append(function);
        jsUrlBuffer.append("(");
        if(params!=null){
            for(int i=0;i<params.length;i++){
                jsUrlBuffer.append("'");
                jsUrlBuffer.append(escapeJsString(params[i]));
                jsUrlBuffer.append("'");
                if(i<params.length-1) {
                    jsUrlBuffer.append(",");
                }
            }
        }
        jsUrlBuffer.append(")");
        Logger.d("----------callJsFunc:"+jsUrlBuffer.toString());
        // Posted rather than loaded at once, so it runs on the handler's looper; the javascript:
        // prefix lets it pass the network check in loadUrl.
        jsHandler.sendMessage(jsHandler.obtainMessage(NATIVE_CALL_JS,jsUrlBuffer.toString())) ;
    }
    /**
     * Same as callJsFunc, but parameters are inserted unquoted and unescaped, so each one must
     * already be a JavaScript expression, e.g. ["1", "{\"a\":2}"] gives javascript:f(1,{"a":2}).
     */
    public void callJsFuncNotHandle(String function,String[] params){
        if(!isJsFunctionName(function)){
            Logger.d("----------callJsFuncNotHandle invalid function:"+function);
            return;
        }
        StringBuffer jsUrlBuffer=new StringBuffer("javascript:");
        jsUrlBuffer.append(function);
        jsUrlBuffer.append("(");
        if(params!=null){
            for(int i=0;i<params.length;i++){
                jsUrlBuffer.append(params[i]);
                if(i<params.length-1) {
                    jsUrlBuffer.append(",");
                }
            }
        }
        jsUrlBuffer.append(")");
        Logger.d("----------callJsFuncNotHandle:"+jsUrlBuffer.toString());
        jsHandler.sendMessage(jsHandler.obtainMessage(NATIVE_CALL_JS,jsUrlBuffer.toString())) ;
    }
    /**
     * Accepts only dotted chains of Java-style identifiers: "window.cb_1" passes, while "cb()", "a
     * b" and "1cb" fail.
     */
    private static boolean isJsFunctionName(String name){
        if(TextUtils.isEmpty(name)){
            return false;
        }
        // The -1 limit keeps empty pieces, so "a.", ".a" and "a..b" each produce an empty part and
        // are rejected.
        for(String part:name.split("\\.",-1)){
            if(part.isEmpty()||!Character.isJavaIdentifierStart(part.charAt(0))){
                return false;
            }
            for(int i=1;i<part.length();i++){
                if(!Character.isJavaIdentifierPart(part.charAt(i))){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null becomes the text null, which callJsFunc then wraps in quotes as the string 'null'.
     */
    public static String escapeJsString(String value){
        if(value==null){
            return "null";
        }
        StringBuilder sb=new StringBuilder(value.length());
        for(int i=0;i<value.length();i++){
            char c=value.charAt(i);
            if(c<0x20||c=='\\'||c=='\''||c=='"'||c=='<'||c=='>'||c=='%'||c=='\u2028'||c=='\u2029'){
                sb.append(String.format("\\u%04x",(int)c));
            }else{
                sb.append(c);
            }
        }
        return sb.toString();
    }
    public JSCallback getJsCallback() {
        return jsCallback;
    }
    public void setJsCallback(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
    public void setOnWebVerScrollListener(OnWebVerScrollListener onWebVerScrollListener){
        this.onWebVerScrollListener=onWebVerScrollListener;
    }
    /**
     * Only the new and old vertical offsets reach the listener.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onWebVerScrollListener!=null){
            onWebVerScrollListener.onWebVerScroll(t,oldt);
        }
    }

    /**
     * webviewclient
     */
    class JSWebViewClient extends WebViewClient {
        /**
         * Only logs the request URL and then returns the default response.
         */
        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldInterceptRequest:"+request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Always returns true, so the WebView never navigates by itself: an empty URL goes to
         * loadUrlWithCookies, and any other URL goes to jsBridgeJump, which falls back to
         * loadUrlWithCookies when no other route matches.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           Logger.d("JSWebViewClient----shouldOverrideUrlLoading:"+url);
            //JSEVENT 协议事件触发
            if(TextUtils.isEmpty(url)){
                loadUrlWithCookies(url);
            }else{
                JumpPageUtils. jsBridgeJump(view,url);
            }
            return true;
        }
        /**
         * Same routing for the request-based callback on API 21 and higher.
         */
        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:"+request.getUrl().toString());
            String url=request.getUrl().toString();
            if(TextUtils.isEmpty(url)){
                loadUrlWithCookies(url);
            }else{
                JumpPageUtils. jsBridgeJump(view,url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A RefreshJSTitle event is posted only when both the title and the URL are non-empty.
            if (view!=null){
                if (!CommonUtils.isEmpty(view.getTitle())&&!CommonUtils.isEmpty(url)){
                    //通知刷新标题
                    EventBusCommon.getDefault().post(new RefreshJSTitle(view.getContext(), view.getTitle()));
                }
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * webchromeclient
     */
    class JSWebChromeClient extends WebChromeClient {
        /**
         * Lets the dialogs use the view's context and lets onProgressChanged reach the progress
         * bar.
         */
        private JSWebView jsWebView;
        JSWebChromeClient(JSWebView jsWebView) {
            this.jsWebView = jsWebView;
        }

        /**
         * Keeps the default prompt behavior.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Returning true means the page's alert() stays blocked until the result is resolved; the
         * OK button, a back-key cancel and a failure to build or show the dialog each resolve it,
         * and touches outside the dialog do not close it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            try {
                Dialog alertDialog = new AlertDialog.Builder(jsWebView.getContext())
                        .setTitle(jsWebView.getContext().getString(R.string.title_tip)).setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    public void onCancel(
                                            DialogInterface dialog) {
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
         * The page's confirm() gets true only from the positive button; the negative button, a
         * back-key cancel or a failure to show the dialog all resolve it as false.
         */
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

            try {
                Dialog alertDialog = new AlertDialog.Builder(jsWebView.getContext())
                        .setTitle(jsWebView.getContext().getString(R.string.title_tip))
                        .setMessage(message)
                        .setPositiveButton(jsWebView.getContext().getString(R.string.title_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(jsWebView.getContext().getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        })
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            if (jsWebView == null) {
                return;
            }
            // At 100 the bar is hidden and network image loading is unblocked; a lower value makes
            // the bar visible again, so a new load shows it anew.
            if (newProgress >= 100) {
                jsWebView.progressbar.setVisibility(View.GONE);
                view.getSettings().setBlockNetworkImage(false);
            } else {
                if (jsWebView.progressbar.getVisibility() == View.GONE)
                    jsWebView.progressbar.setVisibility(View.VISIBLE);
                jsWebView.progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            // Focus is requested again on each progress update.
            view.requestFocus();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            if(fileChooserListener!=null){
                fileChooserListener.onOpenFileChooser(uploadFile);
            }
        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            if(fileChooserListener!=null){
                fileChooserListener.onOpenFileChooser(uploadFile);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if(fileChooserListener!=null){
                fileChooserListener.onOpenFileChooser(uploadFile);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if(fileChooserListener!=null){
                fileChooserListener.onShowFileChooser(filePathCallback);
            }
            // Returns false when no listener is set, which tells the WebView that filePathCallback
            // will not be used.
            return fileChooserListener != null;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (view!=null){
                if (!CommonUtils.isEmpty(title)){
                    //通知刷新标题
                    EventBusCommon.getDefault().post(new RefreshJSTitle(view.getContext(), view.getTitle()));
                }
            }
        }
    }

    //通过Handler执行js调用
    static class JSHandler extends Handler{
        WeakReference<JSWebView> mWebview;
        public JSHandler(JSWebView jsWebView){
            mWebview=new WeakReference<>(jsWebView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the view has been collected, get() returns null; the call to loadUrl then
            // throws, and the catch block prints that exception.
            JSWebView jsWebView=mWebview.get();
            try {
                if(msg.what==NATIVE_CALL_JS){
                    String url=(String) msg.obj;
                    // Goes through the overridden loadUrl, whose network check always lets
                    // javascript: URLs through.
                    jsWebView.loadUrl(url);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
