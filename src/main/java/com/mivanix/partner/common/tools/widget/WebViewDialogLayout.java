/*
 * Vertical dialog body that renders an HTML string in a JSWebView built on the application
 * context. bindWebViewClient installs a client that keeps every navigation out of the WebView;
 * links starting with "https" go to JumpPageUtils.nativeJump. When a page finishes loading, the
 * client adds a button bar once. Its labels come from setConfirm, setTvCancelText and
 * setTvSureText, so those must be set before the page finishes. Button taps reach the
 * ClickCallBack together with the dialog given in setClickCallBack. Detaching destroys the
 * WebView.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.router.jsBridge.JSWebView;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

/**
 *  弹框展示web
 */
public class WebViewDialogLayout extends LinearLayout {

    /**
     * Stops the button bar from being added again when onPageFinished fires more than once.
     */
    private Boolean bottomAdded = false;
    private JSWebView webView;
    private boolean isConfirm;
    private String tvCancelText;
    private String tvSureText;
    private ClickCallBack clickCallBack;
    private WebViewDialog dialog;

    public WebViewDialogLayout(Context context) {
        super(context);
        initView();
        Logger.d("-----WebViewLayout-----1");
    }


    public WebViewDialogLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        Logger.d("-----WebViewLayout-----2");
    }


    @Override
    protected void onAttachedToWindow() {
        Logger.d("-----WebViewLayout-----onAttachedToWindow");
        super.onAttachedToWindow();
    }


    /**
     * Used for children added without parameters, which covers the WebView and the inflated button
     * bar. Each gets 70% of the screen width, for example 756 px on a 1080 px screen. Each call
     * also sets this layout's rounded white background.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        this.setBackgroundResource(R.drawable.common_dialog_bg_white_20dp);
        params.width = (int) (metrics.widthPixels * 0.7);
        params.height = LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.d("-----WebViewLayout-----onDetachedFromWindow");
        if (webView == null) return;
        // The WebView is taken out of the hierarchy before destroy, which is meant for a WebView
        // no longer attached. Loading is stopped and JavaScript turned off before teardown.
        this.removeView(webView);
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        super.onDetachedFromWindow();
    }

    public void setWebViewText(String webViewText) {
        Logger.d("-----WebViewLayout-----setWebViewText");
        // With a null base URL, relative references in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, webViewText, "text/html", "utf-8", null);
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Uses the application-wide instance from MyApplication, not this view's context.
        webView = new JSWebView(MyApplication.instance);
        addView(webView);
    }

    /**
     * bindWebViewClient
     */
    public void bindWebViewClient() {
        // Replaces whatever client the JSWebView already has. Without this call, pages finish
        // without adding the button bar.
        webView.setWebViewClient(null);
        webView.setWebViewClient(new DialogWebViewClient());
    }

    private void addBottomButtons() {
        if (bottomAdded) {
            return;
        }
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_web_view_bottom, null, false);
        bindButtons(bottomView);
        addView(bottomView);
        // Padding is applied only once the bar is added; dp values are converted to pixels by
        // CommonUtils.dip2px.
        setPadding(CommonUtils.dip2px(20.0F), CommonUtils.dip2px(5.0F), CommonUtils.dip2px(20.0F), CommonUtils.dip2px(20.0F));
        bottomAdded = true;
    }

    private void bindButtons(View view) {
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        // The defaults come first and the custom texts after, so custom texts win. Example: not
        // confirm, with sure text "OK": cancel is hidden and sure shows "OK". A cancel text still
        // applies to the hidden button.
        if (!isConfirm){
            tvCancel.setVisibility(GONE);
            tvSure.setText("我知道了");
        }
        if (!CommonUtils.isEmpty(tvCancelText)){
            tvCancel.setText(tvCancelText);
        }
        if (!CommonUtils.isEmpty(tvSureText)){
            tvSure.setText(tvSureText);
        }
        tvCancel.setOnClickListener(this::onCancelClicked);
        tvSure.setOnClickListener(this::onSureClicked);
    }

    /**
     * 取消点击事件
     * @param view
     */
    private void onCancelClicked(View view) {
        // setClickCallBack must have been called before a button can be tapped, since the stored
        // callback is used directly.
        clickCallBack.cancelOnClick(dialog);
    }

    /**
     * 确认/已知悉点击事件
     * @param view
     */
    private void onSureClicked(View view) {
        clickCallBack.surelOnClick(dialog);
    }


    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public void setTvCancelText(String tvCancelText) {
        this.tvCancelText = tvCancelText;
    }

    public void setTvSureText(String tvSureText) {
        this.tvSureText = tvSureText;
    }

    /**
     * The dialog is stored only to be handed back through the callback.
     */
    public void setClickCallBack(ClickCallBack call, WebViewDialog dialog) {
        clickCallBack = call;
        this.dialog = dialog;
    }

    public interface ClickCallBack {
        void cancelOnClick(WebViewDialog dialog);

        void surelOnClick(WebViewDialog dialog);
    }

    /**
     * An inner class, so getContext() below is that of the enclosing layout.
     */
    class DialogWebViewClient extends WebViewClient {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldInterceptRequest:" + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (url.startsWith("https")) {
                JumpPageUtils.nativeJump(getContext(), url);
            }
            return true;
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + request.getUrl().toString());
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (url.startsWith("https")) {
                JumpPageUtils.nativeJump(getContext(), url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("JSWebViewClient----onPageFinished:");
            // Adds the buttons only after content has rendered; bottomAdded stops repeats on later
            // finishes.
            addBottomButtons();
            super.onPageFinished(view, url);
        }
    }
}
