/*
 * Sends a share described by a ShareBean either to a social platform through the Umeng ShareAction
 * API or to an in-app action. share2 is the hub: an empty list does nothing, a single platform key
 * is handled directly, and several keys open a panel whose taps come back through the same two
 * routes. shareByMedia checks that the client app is installed, flags the callback, fires the
 * before-share listener and sends a mini program, a web link or an image. shareCustomPlatform
 * fires the listener, reports the share and runs an in-app action. ShareCallback serves both as
 * the Umeng result listener and as the reporter.
 */
package com.mivanix.partner.common.umeng.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.callback.ShareCallback;
import com.mivanix.partner.common.bean.umeng.PosterShareUrlBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.arouter.jump.CommunityRouter;
import com.mivanix.partner.common.umeng.PosterShareInteractor;
import com.mivanix.partner.common.umeng.ShareToYicheAppInteractor;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.QrCodeGenerator;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.common.widget.UmShareAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.json.JSONObject;

/**
 * 友盟分享工具
 */
public class ShareUtils {
    /**
     * Platform keys are compared by exact, case-sensitive string against the entries of a platform
     * list, so "wechat" does not map to WEIXIN.
     */
    public static final String WEIBO = "WeiBo";
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String COPY_LINK = "CopyLink";
    /**
     * Share type values that shareByMedia uses to choose between a web-link share and an image
     * share.
     */
    public static final String SHARE_TYPE_WEB = "web";
    public static final String SHARE_TYPE_IMG = "img";
    /**
     * Compared with getIsMiniApp; only this exact value turns a WEIXIN share into a mini program
     * share.
     */
    public static final String MINI_APP_TRUE = "1";
    public static final String QQ = "QQ";
    public static final String QZONE = "QZone";
    /**
     * Share image type values; only IMAGE_TYPE_URL switches shareImage to the image URL.
     */
    public static final String IMAGE_TYPE_BASE64 = "base64";
    public static final String IMAGE_TYPE_URL = "url";

    /**
     * 按平台列表分享：只有一个平台时直接分享，多个平台时弹出分享面板
     */
    public static void share2(String[] itemPlatforms, Activity activity, ShareBean shareBean, ShareCallback callback, OnShareBeforeListener onShareBeforeListener) {
        // A null or empty list returns at once, so neither the before-share listener nor the
        // callback is touched.
        if (itemPlatforms == null || itemPlatforms.length == 0) {
            return;
        }
        // A single entry is shared without a panel. With several entries, an Umeng event whose
        // name ends in the bean's type is logged, and a panel titled from the config is built from
        // every entry.
        if (itemPlatforms.length == 1) {
            String defaultPlatform = itemPlatforms[0];
            //默认分享到微信
            SHARE_MEDIA defaultMedia = SHARE_MEDIA.WEIXIN;
            // These five keys are in-app actions, not Umeng platforms. Any other key maps to a
            // SHARE_MEDIA, and an unlisted key keeps the WEIXIN default, e.g. {"QZone"} goes to
            // QZONE and {"Foo"} goes to WEIXIN.
            if (TextUtils.equals(defaultPlatform, "Community")
                    || TextUtils.equals(defaultPlatform, "YiCheApp")
                    || TextUtils.equals(defaultPlatform, "CreateQRCode")
                    || TextUtils.equals(defaultPlatform, "CopyShareLink")
                    || TextUtils.equals(defaultPlatform, "posterShare")) {
                shareCustomPlatform(activity, shareBean, defaultPlatform, callback, onShareBeforeListener);
            } else {
                if (TextUtils.equals(defaultPlatform, WECHAT)) {
                    defaultMedia = SHARE_MEDIA.WEIXIN;
                } else if (TextUtils.equals(defaultPlatform, WECHAT_MOMENTS)) {
                    defaultMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (TextUtils.equals(defaultPlatform, WEIBO)) {
                    defaultMedia = SHARE_MEDIA.SINA;
                } else if (TextUtils.equals(defaultPlatform, QQ)) {
                    defaultMedia = SHARE_MEDIA.QQ;
                } else if (TextUtils.equals(defaultPlatform, QZONE)) {
                    defaultMedia = SHARE_MEDIA.QZONE;
                }
                // true is handed to callback.setValidDialog; only the poster path in
                // shareCustomPlatform passes false.
                shareByMedia(activity, shareBean, defaultMedia, callback, onShareBeforeListener, true);
            }
        } else {
            //多平台分享
            UmengEventUtils.logUmengEvent(activity, "YiChe-ShareTypeUMeng_" + shareBean.getType());
            //初始化分享
            UmShareAlertDialog.ShareDialogBuilder shareDialogBuilder = new UmShareAlertDialog.ShareDialogBuilder(activity);
            //设置标题
            shareDialogBuilder.setTitle(ConfigManager.getInstance().getConfig("YiCheShareTitle"));
            //设置列表
            shareDialogBuilder.addShareItems(itemPlatforms);
            //设置分享监听
            shareDialogBuilder.setShareCallBack(new UmShareAlertDialog.ShareCallBack() {
                //处理公共平台
                @Override
                public void callBackMedia(SHARE_MEDIA media) {
                    // Panel taps reuse the single-entry routes, so install checks, listener calls
                    // and reporting are the same either way.
                    shareByMedia(activity, shareBean, media, callback, onShareBeforeListener, true);
                }

                //处理自定义平台
                @Override
                public void callCustomPlatformMedia(String platformType) {
                    shareCustomPlatform(activity, shareBean, platformType, callback, onShareBeforeListener);
                }
            });
            UmShareAlertDialog dialog = shareDialogBuilder.build();
            dialog.show();
        }
    }

    /**
     * 按ShareBean中配置的平台分享
     */
    public static void shareByPlatform(Activity activity, ShareBean shareBean, ShareCallback callback, OnShareBeforeListener onShareBeforeListener) {
        String[] sharePlatform = shareBean.getPlatform();
        share2(sharePlatform, activity, shareBean, callback, onShareBeforeListener);
    }

    /**
     * 检查是否安装微信，已安装则分享小程序
     */
    public static void shareMiniProgramChecked(Activity activity, ShareBean shareBean, UMShareListener listener, OnShareBeforeListener onShareBeforeListener) {
        // Only WeChat is checked because shareMiniProgram always targets WEIXIN. A missing client
        // shows a toast and skips both the listener and the share, and this path never calls
        // setValidDialog.
        Boolean isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            onShareBeforeListener.onShareBefore(shareBean);
            shareMiniProgram(activity, shareBean, listener);
        }
    }

    /**
     * 以web方式分享到默认平台
     *
     * @param activity
     * @param shareBean
     * @param callback              统一分享回调
     * @param onShareBeforeListener 分享之前回调
     */
    public static void shareWeb(Activity activity, ShareBean shareBean, ShareCallback callback,
                                OnShareBeforeListener onShareBeforeListener) {
        // The caller's bean is changed in place, so its share type stays web if the same bean is
        // shared again later.
        shareBean.setShareType(SHARE_TYPE_WEB);//web分享
        // The default list has five keys, so shareWeb always opens the panel rather than sharing
        // directly.
        String platformTypes[] = getDefaultPlatforms();
        share2(platformTypes, activity, shareBean, callback, onShareBeforeListener);
    }

    /**
     * 检查客户端是否安装后分享到对应平台
     */
    private static void shareByMedia(Activity activity, ShareBean shareBean, SHARE_MEDIA shareMedia,
                                     ShareCallback callback, OnShareBeforeListener onShareBeforeListener, boolean isValidDialog) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // QZone shares go through the QQ client, so both QQ and QZONE check QQ's installation;
        // likewise both WeChat targets check WEIXIN.
        if ((shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) && !umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            Toast.makeText(activity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) && !umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareMedia == SHARE_MEDIA.SINA && !umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            Toast.makeText(activity, "请安装微博客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // These two steps run only after the install checks pass, so a blocked share leaves the
        // callback flag and the listener untouched.
        callback.setValidDialog(isValidDialog);
        onShareBeforeListener.onShareBefore(shareBean);
        try {
            //配置小程序分享
            if (TextUtils.equals(shareBean.getIsMiniApp(), MINI_APP_TRUE) && shareMedia == SHARE_MEDIA.WEIXIN) {
                shareMiniProgram(activity, shareBean, callback);
            } else {
                // A share type that is neither web nor img sends nothing, although the listener
                // has already run.
                if (TextUtils.equals(shareBean.getShareType(), SHARE_TYPE_WEB)) {
                    shareWebLink(activity, shareBean, callback, shareMedia);
                } else if (TextUtils.equals(shareBean.getShareType(), SHARE_TYPE_IMG)) {
                    shareImage(activity, shareBean, callback, shareMedia);
                }
            }
        } catch (Exception e) {
            // Failures while building or sending are only printed, and no toast reaches the user.
            e.printStackTrace();
        }
    }

    /**
     * The listener and reportShare run before the switch. The share is therefore reported even
     * when the user later cancels the dialog, the poster address is empty or the key matches no
     * case.
     */
    private static void shareCustomPlatform(Activity activity, ShareBean shareBean,
                                            String sharePlatform, ShareCallback callback, OnShareBeforeListener listener) {
        listener.onShareBefore(shareBean);
        callback.reportShare(sharePlatform, shareBean);
        switch (sharePlatform) {
            case "Community":
                try {
                    // The post payload carries the title, the target URL, the bean's type as a
                    // string (type 2 gives "2") and the image URL. A JSON error is printed and no
                    // page opens.
                    JSONObject mediaZip = new JSONObject();
                    mediaZip.put("ForwardContent", shareBean.getShareTitle());
                    mediaZip.put("Source", shareBean.getTargetUrl());
                    mediaZip.put("SourceId", shareBean.getType() + "");
                    mediaZip.put("MediaZipUrl", shareBean.getShareImageUrl());
                    mediaZip.put("Type", 3);
                    CommunityRouter.openCreatePost(mediaZip.toString());//打开社区页面
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "YiCheApp":
                CommonDialog.Builder customBuilder = new CommonDialog.Builder(activity);
                // The prompt text comes from the config key and falls back to a string resource.
                // Cancelling does nothing, and sharing asks the callback for a message to toast.
                String shareTipMsg = ConfigManager.getInstance().getConfigOrDefault("YiCheManufacturerLinkagePrompt", activity.getString(R.string.title_share_yiche_dialog_info));
                customBuilder.setMessage(shareTipMsg, 16);
                //设置取消按钮监听
                customBuilder.setNegativeButton("取消", (dialog, which) -> onCancelClick(dialog, which));
                //设置确认按钮监听
                customBuilder.setPositiveButton("分享", (dialog, which) -> onYicheAppShareClick(callback, dialog, which));
                CommonDialog chooseNo = customBuilder.create();
                chooseNo.show();
                break;
            case "CreateQRCode"://生成二维码
                // Without a QR icon, the bundled default logo is decoded and the code is saved at
                // once. Otherwise Glide loads the icon asynchronously, and the code is saved only
                // when onResourceReady fires, so a failed load saves nothing.
                if (CommonUtils.isEmpty(shareBean.getQRCodeIcon())) {
                    Bitmap defaultLogo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share_qrcode_default);
                    saveQrCode(activity, defaultLogo, shareBean.getTargetUrl());
                } else {
                    GlideUtils.getRequestManagerForActivity(activity)
                            .asBitmap()
                            .load(shareBean.getQRCodeIcon())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveQrCode(activity, resource, shareBean.getTargetUrl());
                                }
                            });
                }
                break;
            case "posterShare"://后台接口获取分享海报
                // An empty poster address skips the request, leaving only the report made above.
                if (!CommonUtils.isEmpty(shareBean.getPosterInterAdress())) {
                    // Returning here avoids showing the loading dialog on a finishing activity.
                    if (activity.isFinishing()) {
                        return;
                    }
                    Dialog loadingDialog = new LoadingDialog2(activity);
                    loadingDialog.show();
                    PosterShareInteractor posterShareInteractor = new PosterShareInteractor();
                    posterShareInteractor.requestPosterImageUrl(shareBean.getPosterInterAdress(), shareBean.getPosterInterInput(), new PosterShareInteractor.GetPosterImageUrlCallBack() {
                        @Override
                        public void onGetPosterImageUrlSuccess(PosterShareUrlBean posterShareUrlBean) {
                            // The loading dialog is dismissed before the result is checked, so it
                            // closes on both outcomes of a response; onError dismisses it after
                            // its toast.
                            loadingDialog.dismiss();
                            if (posterShareUrlBean != null && !CommonUtils.isEmpty(posterShareUrlBean.getImgurl())) {
                                // A fresh bean holds only the image fields, so the original's
                                // title, platforms and mini program settings are dropped.
                                // shareByMedia then fires the listener a second time, now with
                                // this poster bean, and shares to WeChat Moments with false for
                                // setValidDialog.
                                ShareBean posterShareBean = new ShareBean();
                                posterShareBean.setShareType(SHARE_TYPE_IMG);
                                posterShareBean.setShareImageType(IMAGE_TYPE_URL);
                                posterShareBean.setShareImageUrl(posterShareUrlBean.getImgurl());
                                shareByMedia(activity, posterShareBean, SHARE_MEDIA.WEIXIN_CIRCLE, callback, listener, false);
                            } else {
                                ToastUtils.showFailedToast("没有分享内容");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            ToastUtils.showFailedToast(error);
                            loadingDialog.dismiss();
                        }
                    });
                }
                break;

            case "CopyShareLink"://复制本页链接
                try {
                    // The target URL goes to the clipboard under a fixed label. Any exception,
                    // such as a missing clipboard service, shows the failure toast instead.
                    ClipboardManager cm0 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", shareBean.getTargetUrl());
                    cm0.setPrimaryClip(mClipData);
                    CommonUtils.showToast("复制成功，可粘贴分享至任何渠道");
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("复制失败，请稍后重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享到易车App
     *
     * @param callback
     * @param dialog
     * @param which
     */
    private static void onYicheAppShareClick(ShareCallback callback, DialogInterface dialog, int which) {
        // The dialog and which arguments are unused. The message from requestShareMsg is toasted
        // whether the request succeeds or fails.
        callback.requestShareMsg(new ShareToYicheAppInteractor.GetShareMsgCallBack() {
            @Override
            public void onGetShareMsgSuccess(String string) {
                CommonUtils.showToast(string);
            }

            @Override
            public void onGetShareMsgFail(String s) {
                CommonUtils.showToast(s);
            }
        });
    }

    //取消按钮，不做处理
    private static void onCancelClick(DialogInterface dialog, int which) {

    }

    /**
     * 保存二维码到相册
     */
    private static void saveQrCode(Activity activity, Bitmap logoBitmap, String targetUrl) {
        try {
            // A 500 by 500 code for the target URL is drawn with the logo. Each save gets a
            // timestamped name like qr_<millis>.jpg, so saves made in different milliseconds get
            // distinct files.
            Bitmap qrCode = QrCodeGenerator.createQrCode(targetUrl, 500, 500, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logoBitmap, 0.2F, null);
            CommonUtils.saveBitmapAndScan(activity, AppConstants.ROOT_DIR + "示例应用" + File.separator, "qr_" + System.currentTimeMillis() + ".jpg", qrCode);
            CommonUtils.showToast("已保存至相册，可用于线上线下分享传播");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in generating or saving the code shows this toast instead of the success
            // one.
            CommonUtils.showToast("保存失败，请稍后重试");
        }
    }


    public static String[] getDefaultPlatforms() {
        // A new array is built on each call, so a caller that edits the result does not change
        // later defaults.
        String platformTypes[] = new String[]{ShareUtils.WECHAT, ShareUtils.WECHAT_MOMENTS, ShareUtils.QQ, ShareUtils.QZONE, ShareUtils.WEIBO};
        return platformTypes;
    }

    /**
     * 安全调用分享
     * @param activity
     * @param shareBean
     * @param callback
     * @param onShareBeforeListener
     */
    public static void shareSafely(Activity activity, ShareBean shareBean, ShareCallback callback, OnShareBeforeListener onShareBeforeListener) {
        // Catches anything thrown while dispatching and only prints it, for example the
        // NullPointerException a null bean raises in shareWeb.
        try {
            ShareUtils.shareWeb(activity, shareBean, callback, onShareBeforeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享小程序
     */
    public static void shareMiniProgram(Activity activity, final ShareBean shareBean, final UMShareListener shareListener) {
        // A bean without a mini program ID shows a toast and nothing is sent.
        if (CommonUtils.isEmpty(shareBean.getMiniAppID())) {
            CommonUtils.showH5Toast("没有小程序分享ID，请核查！");
            return;
        }
        // getMiniAppNewI serves as the preview image, and the target URL as the UMMin web page URL;
        // a bean without a target URL (the quote's) keeps the image address, as WeChat needs one.
        UMImage image = new UMImage(activity, shareBean.getMiniAppNewI());
        image.setThumb(new UMImage(activity, R.drawable.share_thumb));
        UMMin umMin = new UMMin(CommonUtils.isEmpty(shareBean.getTargetUrl())
                ? shareBean.getMiniAppNewI() : shareBean.getTargetUrl());
        umMin.setThumb(image);
        umMin.setTitle(shareBean.getShareTitle());
        umMin.setDescription(shareBean.getShareContent());
        // The path and user name select the mini program and its page; the platform is fixed to
        // WEIXIN whatever the caller chose.
        umMin.setPath(shareBean.getMiniAppUrl());
        umMin.setUserName(shareBean.getMiniAppID());
        new ShareAction(activity)
                .withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * web链接分享
     */
    public static void shareWebLink(Activity activity, final ShareBean shareBean, final UMShareListener shareListener, SHARE_MEDIA media) {
        // Both URLs must begin with http, which also admits https. A protocol-relative
        // //host/a.png, for example, fails and shows the parameter toast.
        if (shareBean != null
                && shareBean.getShareImageUrl().startsWith("http")
                && shareBean.getTargetUrl().startsWith("http")) {
            UMImage image = new UMImage(activity, shareBean.getShareImageUrl());
            image.setThumb(new UMImage(activity, R.drawable.share_thumb));
            UMWeb umWeb = new UMWeb(shareBean.getTargetUrl());
            // The preview image carries its own drawable thumbnail, and the link's title and
            // description come from the bean.
            umWeb.setThumb(image);
            umWeb.setTitle(shareBean.getShareTitle());
            umWeb.setDescription(shareBean.getShareContent());
            new ShareAction(activity)
                    .setPlatform(media)
                    .withMedia(umWeb)
                    .setCallback(shareListener)
                    .share();
        } else {
            CommonUtils.showH5Toast("参数异常，请重试！");
        }
    }

    /**
     * 图片分享
     */
    public static void shareImage(Activity activity, final ShareBean shareBean, final UMShareListener shareListener, SHARE_MEDIA media) {
        UMImage image = null;
        UMImage imagefunction = null; // 缩略图
        // A bitmap, if present, is the first candidate, and a url image type replaces it.
        // Otherwise an img share without a bitmap is taken as still being generated, so a retry
        // toast is shown.
        if (shareBean.getBitmap() != null) {
            image = new UMImage(activity, shareBean.getBitmap());
            imagefunction = new UMImage(activity, shareBean.getBitmap());
        }
        if (TextUtils.equals(shareBean.getShareImageType(), IMAGE_TYPE_URL)) {
            // A url-type image must start with http; otherwise the parameter toast is shown and
            // nothing is sent.
            if (!shareBean.getShareImageUrl().startsWith("http")) {
                CommonUtils.showH5Toast("参数异常，请重试！");
                return;
            }
            image = new UMImage(activity, shareBean.getShareImageUrl());
            imagefunction = new UMImage(activity, shareBean.getShareImageUrl());
        } else {
            if (TextUtils.equals(shareBean.getShareType(), SHARE_TYPE_IMG) && shareBean.getBitmap() == null) {
                CommonUtils.showH5Toast("图片生成中，请稍后重试！");
                return;
            }
        }
        // Each branch sets both images together, so this check fails only when there is no bitmap,
        // the image type is not url and the share type is not img.
        if (image != null && imagefunction != null) {
            image.setThumb(imagefunction);
            //压缩格式设置
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式，保留透明背景
            new ShareAction(activity)
                    .setPlatform(media)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        } else {
            CommonUtils.showH5Toast("参数异常，请重试！");
        }
    }
}
