/*
 * Shows the user's QR code page in a web view and adds a title-bar share button when the backend
 * returns a QR code record. initData loads the page address from ConfigManager and separately
 * requests the QR code list through QrCodeRepository; the first record feeds addShareButton. When
 * the page finishes, onPageFinishHandle builds a code URL from config plus the user id and passes
 * it to the page's generateQrcode function. userid is set in initData and read later by the share
 * listener.
 */
package com.mivanix.partner.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.QrCodeResponse;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.widget.EPWebView;
import com.mivanix.partner.launcher.bll.AccountManager;
import com.mivanix.partner.market.bll.QrCodeRepository;
import com.mivanix.partner.market.bll.ShareHelper;
import com.mivanix.partner.umeng.bean.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class MyQrCodeActivity extends BaseNetActivity implements OnWebViewListener {

    private EPWebView webview;
    private String userid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.home_mine_my_code);
        addContentView(R.layout.activity_my_qrcode);
        // initView must run before initData, because initData and the page callbacks use webview.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        webview = (EPWebView) findViewById(R.id.webview);
        webview.setWebViewListener(this);
    }

    @Override
    protected void initData() {
        String url = (String) ConfigManager.getInstance().getConfigs().get("MyQRCodeHtmlLink");
        Logger.d("========url:" + url);
        // With no configured page address nothing is loaded, but the QR code request below still
        // runs.
        if (!CommonUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }

        //显示分享按钮
        userid = AccountManager.getUserInfo() != null ? AccountManager.getUserInfo().getUserid() : "";
        QrCodeRepository.requestQrCode(this, userid, new BllCallBack<List<QrCodeResponse.RetValueBean>>() {
            @Override
            public void onSuccess(BaseBean bean, List<QrCodeResponse.RetValueBean> retValueBeans) {
                // An empty result leaves the title bar without a share button; when several
                // records come back, only the first is used.
                if (CommonUtils.isEmpty(retValueBeans)) {
                    return;
                }
                addShareButton(retValueBeans.get(0));
            }

            @Override
            public void onFailure(String message) {
                // A failed request only shows the message; the page and its code are unaffected.
                CommonUtils.showToast(message);
            }
        });
    }

    private void addShareButton(final QrCodeResponse.RetValueBean qrCode) {
        //右边分享按钮
        setLayoutRightCustomVisible(true);
        // The button is 40dp wide with a 10dp right margin, both converted to pixels by dip2px,
        // and its height wraps the icon.
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(40), LinearLayout.LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(0, 0, CommonUtils.dip2px(10), 0);
        ImageButton shareBtn = new ImageButton(this);
        shareBtn.setImageResource(R.drawable.icon_header_share);
        shareBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        shareBtn.setLayoutParams(rightParams);
        getLayoutRightCustom().addView(shareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享图片
                UMImage umImage = new UMImage(MyQrCodeActivity.this, qrCode.getQRCodePath());
                // Only the WEIXIN and WEIXIN_CIRCLE targets are offered, and the outcome of the
                // share comes back through umShareListener.
                new ShareAction(MyQrCodeActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umImage)
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Reports the share through ShareHelper as soon as it starts, using the userid saved
            // in initData as the share id, before success or failure is known.
            ShareBean shareBean = new ShareBean();
            shareBean.setShareID(userid);
            shareBean.setType(5);

            ShareHelper.share(MyQrCodeActivity.this, share_media, shareBean, 1);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            CommonUtils.showToast(getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CommonUtils.showToast(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CommonUtils.showToast(getString(R.string.share_cancel));

        }
    };

    @Override
    public void onPageFinishHandle() {
        // Starts empty so missing user info still yields a URL; for a configured prefix P and user
        // id 42 the argument becomes P42, and without user info it is just P.
        String userId = "";
        if (AccountManager.getUserInfo() != null) {
            userId = AccountManager.getUserInfo().getUserid();
        }
        String url = (String) ConfigManager.getInstance().getConfigs().get("MyQRCode") + userId;
        Logger.d("--------myQRCode:" + url);
        // The URL is passed as the only argument of the page's generateQrcode function.
        webview.callJsFunc("generateQrcode", new String[]{url});
    }

    /**
     * The remaining web view callbacks are left empty; this screen acts only on the page-finished
     * event.
     */
    @Override
    public void onCallNative(int selector, String params) {

    }

    @Override
    public void onRedirect(String redirectUrl) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onValueResult(String str, String url) {

    }
}
