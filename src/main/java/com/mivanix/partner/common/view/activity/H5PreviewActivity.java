/*
 * Shows a web page in an EPWebView and adds optional buttons to the title bar, with the page and
 * the buttons chosen by intent extras. start and startWithShareBean pack the extras; onCreate
 * reads them, loads the URL with or without cookies, builds the right-side buttons and the
 * settings popup menu, and registers with EventBus. Events can reload the page or update the title
 * and the content sent by the common share button. When the page asks for a file, the chosen Uri
 * goes back through a stored WebView callback. The callback gets its value after a camera or album
 * pick, which may first need a runtime permission, and gets null on every cancel path. A return
 * from the recommended-car settings screen schedules a reload three seconds later, which
 * ReloadHandler runs on the main thread.
 */
package com.mivanix.partner.common.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.engine.model.mine.interactor.LogInteractor;
import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseShareActivity;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnOverrideUrlLoading;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ShareContent;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.umeng.utils.ShareAuthorityUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.UrlHistory;
import com.mivanix.partner.common.tools.utils.eventbus.EventCenter;
import com.mivanix.partner.widget.EPWebView;
import com.mivanix.partner.common.tools.widget.EditDialog;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.common.tools.widget.BottomDialog;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.market.activity.RecommendCarSettingActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoChooseActivity;
import com.mivanix.partner.txcloud.record.TCVideoRecordByZhuActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.umeng.utils.ShareHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

/**
 * Implements OnFileChooserListener and OnOverrideUrlLoading so the web view can pass file-input
 * requests and URL navigations back to this activity; onCreate registers it for both.
 */
public class H5PreviewActivity extends BaseShareActivity implements OnFileChooserListener, OnOverrideUrlLoading {

    public EPWebView webview;
    public TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivClose;
    public LinearLayout layoutRightCustom;
    /**
     * URL taken from the extras at start. It is used for the first load and for timestamped
     * reloads, and the logging checks test it rather than the page currently shown.
     */
    public String mUrl;
    /**
     * 标题
     */
    private String title;
    /**
     * Absolute path of the file that the camera was told to write into. createImageFile sets it
     * before the capture starts, and onActivityResultAboveL reads it when the capture returns.
     */
    private String mCurrentPhotoPath = null;
    /**
     * Created in onCreate; onDestroy removes any reload message still queued on it.
     */
    private ReloadHandler reloadHandler;
    private static final int MSG_RELOAD_URL = 1;
    /**
     * Extra keys shared by both start helpers and read in onCreate; a key missing from the extras
     * falls back to the default given in onCreate.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_TITLE = "title";
    public static final String EXTRA_SHARE_DATA = "share_data";
    public static final String EXTRA_HAS_RECOMMENDED_CARS = "has_recommended_cars";
    public static final String EXTRA_HAS_NAVIGATION = "has_navigation";
    public static final String EXTRA_NEED_COOKIES = "need_cookies";
    public static final String EXTRA_HAS_EDIT_SIGN = "has_edit_sign";
    public static final String EXTRA_HAS_COMMON_SHARE = "has_common_share";
    /**
     * 转发网页上html的CMSContent
     */
    private ShareBean shareContent;
    private Observable<ShareContent> shareContentObservable;
    // 有配车功能
    private boolean hasRecommendedCars = false;
    // 有编辑签名功能
    private boolean hasEditSign = false;
    // 是否有导航
    private boolean hasNavigation = true;
    // 有通用分享转发功能
    private boolean hasCommonShare = false;
    //需要cookie
    private boolean needCookies = true;
    /**
     * Popup menu built once by initPopupMenu; the recommended-cars title button opens it.
     */
    PopupMenu pop;
    Intent intentRecord;
    /**
     * Request codes for onActivityResult; the two permission codes below are matched in
     * onRequestPermissionsResult instead.
     */
    private static final int REQUEST_RECOMMEND_CARS = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_ALBUM = 3;
    /**
     * Pending WebView file-chooser callbacks: the first takes a single Uri and the second an
     * array. Each pending callback must get exactly one value, and resetUploadInfo gives it null
     * when nothing is picked.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    public static final int DEFAULT_LIMIT = 10;
    /**
     * 分享网页上的CMSContent
     */
    private ShareBean shareBean;

    /**
     * Created lazily by the first back, close or navigation event that needs logging, then reused.
     */
    private LogInteractor logInteractor;

    /**
     * Puts the URL, the title and all feature flags into the extras but no share data, so a page
     * opened this way never gets the share-bean button.
     */
    public static void start(Context context, String url, String title, boolean hasRecommendedCars, boolean hasEditSign, boolean hasNavigation, boolean hasCommonShare, boolean needCookies) {
        Intent intent = new Intent(context, H5PreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_URL, url);
        bundle.putString(PARAM_TITLE, title);
        bundle.putBoolean(EXTRA_HAS_RECOMMENDED_CARS, hasRecommendedCars);
        bundle.putBoolean(EXTRA_HAS_EDIT_SIGN, hasEditSign);
        bundle.putBoolean(EXTRA_HAS_NAVIGATION, hasNavigation);
        bundle.putBoolean(EXTRA_HAS_COMMON_SHARE, hasCommonShare);
        bundle.putBoolean(EXTRA_NEED_COOKIES, needCookies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_preview);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        layoutRightCustom = (LinearLayout) findViewById(R.id.layoutRightCustom);
        webview = (EPWebView) findViewById(R.id.webview);
        // The listeners are set before any URL is loaded, so file requests and navigations from
        // the first page already reach this activity.
        webview.setFileChooserListener(this);
        webview.setOnOverrideUrlLoading(this);
        // When a key is missing, hasNavigation and needCookies default to true and the other flags
        // to false. With no extras at all, mUrl stays null, nothing is loaded and the title is
        // left as the layout sets it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString(PARAM_URL, "");
            shareBean = (ShareBean) bundle.getParcelable(EXTRA_SHARE_DATA);
            hasRecommendedCars = bundle.getBoolean(EXTRA_HAS_RECOMMENDED_CARS, false);
            hasNavigation = bundle.getBoolean(EXTRA_HAS_NAVIGATION, true);
            needCookies = bundle.getBoolean(EXTRA_NEED_COOKIES, true);
            hasEditSign = bundle.getBoolean(EXTRA_HAS_EDIT_SIGN, false);
            hasCommonShare = bundle.getBoolean(EXTRA_HAS_COMMON_SHARE, false);
            title = bundle.getString(PARAM_TITLE, "");
            tvTitle.setText(title);
        }
        Logger.d("------------H5PreviewActivity url:" + mUrl);
        // Loads only a non-empty URL; loadUrlWithCookies is used unless the caller turned cookies
        // off.
        if (!CommonUtils.isEmptyUrl(mUrl)) {
            if (needCookies) {
                webview.loadUrlWithCookies(mUrl);
            } else {
                webview.loadUrl(mUrl);
            }

        }
        // Must run after the extras are read, because the buttons it adds depend on the flags and
        // on shareBean. The popup menu is built right after it, and only the buttons' click
        // handlers use the menu.
        initRightCustomButtons();
        reloadHandler = new ReloadHandler(this);
        initPopupMenu();
        // The check keeps the activity from registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * This EventBus calls the method on the main thread, as its name selects, so it can touch the
     * views directly. Event codes other than the two below are ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_RELOAD_PERSONAL_CARD":
                // Always reloads with cookies, whatever needCookies is. A URL U becomes U?ran=
                // (or U&ran= when U already has a query) followed by the current time in
                // milliseconds, so each reload asks for a URL different from the last one.
                webview.loadUrlWithCookies(mUrl.concat(mUrl.contains("?") ? "&ran=" : "?ran=").concat(String.valueOf(System.currentTimeMillis())));
                break;
            case "event_web_view_content":

                ShareContent shareContent = (ShareContent) eventCenter.getData();
                // On the my-card page the fixed title from the extras is kept; on any other page
                // the title is replaced by the one the page reported.
                if (!getString(R.string.title_my_card).equals(this.title)) {
                    tvTitle.setText(shareContent.getTitle());
                }
                // Holds the converted content used by the common share button. It stays null until
                // this event arrives, and that button does nothing until then.
                this.shareContent = CommonUtils.convertToShareBean(shareContent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the base class and paused before it, so page timers and
        // media follow the activity's state.
        webview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the clients and JavaScript are turned off before the view is destroyed,
        // so no callback reaches a dead activity. The field is then set to null.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        // Drops a reload message that is already queued; ReloadHandler also skips its work once
        // the activity is finishing.
        reloadHandler.removeMessages(MSG_RELOAD_URL);
        super.onDestroy();
        // Unregisters so EventBus keeps no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setNeedCookies(boolean needCookies) {
        // Only onCreate reads this flag in this class, so changing it after onCreate has no effect
        // on any load here.
        this.needCookies = needCookies;
    }

    @Override
    public void setLayoutRightCustomVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden slot takes no room in the title bar.
        if (isVisible) {
            layoutRightCustom.setVisibility(View.VISIBLE);
        } else {
            layoutRightCustom.setVisibility(View.GONE);
        }
    }

    /**
     * 右上角设置图标（车型管理、编辑签名）
     */
    private void initPopupMenu() {
        // The null check means a repeated call keeps the existing menu. Items are added in this
        // order: edit signature, then the two video items when enabled, then recommended cars.
        if (pop == null) {
            pop = new PopupMenu(mContext, "130dp", PopupMenu.PopupPosition.ShowOnRight, R.color.gray6, R.color.grayLight, 102);
            pop.setMargins(0, 0, 20, 0);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setBackgroundResource(R.color.white);
            ArrayList<PopupMenu.PopupMenuItem> items = new ArrayList<>();
            // 编辑签名
            PopupMenu.PopupMenuItem item_edit_sign;
            //录制视频
            PopupMenu.PopupMenuItem item_record_video;

            //选择视频
            PopupMenu.PopupMenuItem item_select_video;
            // 推荐车型
            PopupMenu.PopupMenuItem item_recommend_cars;
            item_edit_sign = new PopupMenu.PopupMenuItem();
            item_edit_sign.setContent("编辑签名");
            item_edit_sign.setIconRes(R.drawable.icon_edit_sign);
            items.add(item_edit_sign);

            // The video items appear only when the config value is exactly "1"; putting the
            // literal first also covers a missing (null) value.
            if ("1".equals(ConfigManager.getInstance().getString("IsOpenUpTencentCloudVideo"))) {//小视频是否开启
                //录制视频
                item_record_video = new PopupMenu.PopupMenuItem();
                item_record_video.setContent("录制视频");
                item_record_video.setIconRes(R.drawable.icon_record_video);
                //选择视频
                item_select_video = new PopupMenu.PopupMenuItem();
                item_select_video.setContent("选择视频");
                item_select_video.setIconRes(R.drawable.icon_select_video);
                items.add(item_record_video);
                items.add(item_select_video);
            }
            // 车型管理
            item_recommend_cars = new PopupMenu.PopupMenuItem();
            item_recommend_cars.setContent("推荐车型");
            item_recommend_cars.setIconRes(R.drawable.icon_recommend_card);
            items.add(item_recommend_cars);
            pop.setItems(items);
            pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
                @Override
                public void itemClick(View view, String content) {
                    // The switch matches on the same literal labels given to setContent above, so
                    // renaming a label means changing both places. A label with no case does
                    // nothing.
                    switch (content) {
                        case "编辑签名":
                            UmengEventUtils.logUmengEvent(H5PreviewActivity.this, "Personal-EditorSignature");
                            showEditSignDialog();
                            break;
                        case "推荐车型":
                            UmengEventUtils.logUmengEvent(H5PreviewActivity.this, "Personal-RecommendedModels");
                            intentRecord = new Intent(H5PreviewActivity.this, RecommendCarSettingActivity.class);
                            startActivityForResult(intentRecord, REQUEST_RECOMMEND_CARS);
                            pop.dismiss();
                            break;
                        case "录制视频":
                            UmengEventUtils.logAppEvent("MyCard_Click_VideoRecord");
                            UmengEventUtils.logUmengEvent(H5PreviewActivity.this, "MyCard_Click_VideoRecord");
                            rxPermissions = new RxPermissions(H5PreviewActivity.this);
                            // RxPermissions emits a single Boolean that is true only when every
                            // requested permission is granted.
                            rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (!granted) {
                                        showAlertDialog("需要开启读写权限", 1);
                                    } else {
                                        //开启录制视频
                                        int maxLength = 60;
                                        int minLength;
                                        try {
                                            maxLength = Integer.parseInt(ConfigManager.getInstance().getString("VideoRecordingMaxLength"));
                                            minLength = Integer.parseInt(ConfigManager.getInstance().getString("VideoRecordingMinLength"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            minLength = 0;
                                        }
                                        TCVideoRecordByZhuActivity.startRecord(mContext, maxLength * 1000, minLength * 1000, 1001);


                                    }
                                    // Runs after the permission answer, granted or not, so the
                                    // menu closes in both cases.
                                    pop.dismiss();
                                }
                            });

                            break;
                        case "选择视频":
                            UmengEventUtils.logAppEvent("BigData-Personal-SelectVideo");
                            UmengEventUtils.logUmengEvent(H5PreviewActivity.this, "Personal-SelectVideo");
                            //开启选择视频
                            ShortVideoChooseActivity.start(H5PreviewActivity.this);
                            pop.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 初始化右上角自定义按钮
     */
    private void initRightCustomButtons() {
        // The whole right slot is shown only when common share, recommended cars or a share bean
        // is present; with hasEditSign alone, no button is added. The buttons share one 30 dp
        // wide, full-height LayoutParams and appear left to right in the order they are added.
        if (hasCommonShare || hasRecommendedCars || shareBean != null) {
            setLayoutRightCustomVisible(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dip2px(30.0F), LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            ImageButton ibBtn;
            if (hasEditSign) {
                // 编辑签名
                ibBtn = new ImageButton(this);
                ibBtn.setImageResource(R.drawable.icon_edit);
                ibBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                ibBtn.setLayoutParams(lp);
                layoutRightCustom.addView(ibBtn);
                ibBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (shareBean != null) {
                // 自定义分享
                ibBtn = new ImageButton(this);
                ibBtn.setImageResource(R.drawable.icon_header_share);
                ibBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                ibBtn.setLayoutParams(lp);
                layoutRightCustom.addView(ibBtn);
                ibBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxPermissions = new RxPermissions(H5PreviewActivity.this);
                        rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (!granted) {
                                    showAlertDialog("需要开启读写权限", 1);
                                } else {
                                    // Shares only when the share bean's type passes
                                    // ShareTypeChecker; otherwise it shows the prompt text stored
                                    // in the config map.
                                    if (ShareAuthorityUtils.hasShareAuthority(shareBean.getType())) {
                                        ShareHelper.share(H5PreviewActivity.this, shareBean, shareListener, getShareBeforeListener());
                                    } else {
                                        CommonUtils.showToast((String) ConfigManager.getInstance().getConfigMap().get("AuthorityUserSharePrompt"));
                                    }
                                }
                            }
                        });
                    }
                });
            }
            if (hasRecommendedCars) {
                // 推荐车型
                ibBtn = new ImageButton(this);
                ibBtn.setImageResource(R.drawable.icon_header_setting);
                ibBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                ibBtn.setLayoutParams(lp);
                layoutRightCustom.addView(ibBtn);
                ibBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anchors the popup on the button's parent, the right-hand slot, rather
                        // than on the button.
                        pop.show((View) v.getParent());
                    }
                });
            }
            // True only when the config value exists and equals "1"; both it and hasCommonShare
            // are needed for this button.
            boolean isOpenMiniPro = ConfigManager.getInstance().getString("iSOpenShareOtherHtml") != null && ConfigManager.getInstance().getString("iSOpenShareOtherHtml").equals("1");
            Logger.e("iSOpenShareOtherHtml  " + ConfigManager.getInstance().getString("iSOpenShareOtherHtml"));
            if (isOpenMiniPro && hasCommonShare) {
                // 分享
                ibBtn = new ImageButton(this);
                ibBtn.setImageResource(R.drawable.icon_header_share);
                ibBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                ibBtn.setLayoutParams(lp);
                layoutRightCustom.addView(ibBtn);
                ibBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until the page-content event has set shareContent, a tap does nothing,
                        // not even the permission request.
                        if (shareContent != null) {
                            rxPermissions = new RxPermissions(H5PreviewActivity.this);
                            rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (!granted) {
                                        showAlertDialog("需要开启读写权限", 1);
                                    } else {
                                        CommonUtils.showShare(H5PreviewActivity.this, shareContent, shareListener, getShareBeforeListener());
                                    }
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    /**
     * 显示编辑签名窗口
     */
    private void showEditSignDialog() {
        // The dialog stays open until updateSignature succeeds; an empty entry or a failed request
        // leaves it open for another try.
        final EditDialog editDialog = new EditDialog(this, "编辑签名");
        editDialog.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String signature = editDialog.getContent();
                // The dialog is passed along so the success callback can close it.
                updateSignature(editDialog, signature);
            }
        });
        editDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        editDialog.show();
    }

    /**
     * 更新个性签名
     */
    private void updateSignature(final Dialog dialog, String signature) {
        // Empty or null text shows a toast and sends no request.
        if (TextUtils.isEmpty(signature)) {
            showToast("请填写签名");
            return;
        }
        // The loading indicator turned on here is turned off in both the success and the error
        // callback.
        showLoadingUI(true);
        PersionalInteractor interactor = new PersionalInteractor();
        interactor.updateSignature(signature, new PersionalInteractor.UpdateSignatureCallBack() {

            @Override
            public void onUpdateSignature(BaseBean<String> resultBean) {
                showLoadingUI(false);
                dialog.cancel();
                // Shows the description returned by the server, whatever it says.
                showToast(resultBean.getDescription());
            }

            @Override
            public void onError(int code, String msg) {
                showLoadingUI(false);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the share SDK first, for every request code, so its own results are delivered
        // before this activity looks at the code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.d("-------------------------------------------requestCode:" + requestCode);
        // Reloads whatever the result code is, even on cancel. The TimerTask runs on the Timer's
        // own thread, so it posts to reloadHandler, which touches the web view on the main thread.
        if (requestCode == REQUEST_RECOMMEND_CARS) {
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    reloadHandler.sendEmptyMessage(MSG_RELOAD_URL);
                    timer.cancel();
                }
            };
            // 3秒后刷新页面
            timer.schedule(timerTask, 3000L);
        }
        // The result code is not checked here: a cancelled capture leaves no file and a cancelled
        // album pick returns no data, and both end up in resetUploadInfo.
        if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_ALBUM) {
            onActivityResultAboveL(requestCode, data);
        }
    }

    private void onActivityResultAboveL(int requestCode, Intent intent) {
        // Whichever callback is pending is answered here; with none pending, the result is dropped.
        if (mUploadCallbackAboveL == null && mUploadMessage == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            Logger.d("-----------------mCurrentPhotoPath:" + mCurrentPhotoPath);
            // createImageFile makes only the parent folders, so the file exists only if the camera
            // app wrote the photo.
            File file = new File(mCurrentPhotoPath);
            if (file.exists()) {
                Uri imageUri = Uri.fromFile(file);
                // Tells the media scanner about the new photo so that gallery apps can list it.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                sendBroadcast(mediaScanIntent);
                uri = Uri.fromFile(file);
            } else {
                // uri stays null, so resetUploadInfo runs again below; the second call finds both
                // callbacks already null and does nothing.
                resetUploadInfo();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (intent != null) {
                uri = intent.getData();
            }
        }
        if (uri != null) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                // Cleared after delivery so the same callback is never answered twice.
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }
        } else {
            resetUploadInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page history and leaves the activity only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键
     *
     * @param v
     */
    public void onBack(View v) {
        // The back event is logged only when the start URL matches UrlCheckUtils and the page has
        // history; goBack is called either way.
        if (UrlHistory.getInstance().containsUrl(mUrl) && webview.canGoBack()) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.logBackEvent();
        }
        webview.goBack();
    }


    /**
     * 关闭按钮
     *
     * @param view
     */
    public void onClose(View view) {
        // Logs the close event only for a matching start URL, then finishes whatever the check
        // returned.
        if (UrlHistory.getInstance().containsUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.logClosedEvent();
        }
        finish();
    }


    @Override
    public void overrideUrlLoading(String url) {
        // The check uses the start URL, not the URL being loaded, and the URL being loaded is what
        // gets posted.
        if (UrlHistory.getInstance().containsUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.postAccessLog(url);
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadMsg) {
        Logger.d("1.==========================================onOpenFileChooser");
        // The callback is stored before the dialog opens; every exit from the dialog either starts
        // a pick that answers it or calls resetUploadInfo.
        mUploadMessage = uploadMsg;
        showSelectImageDialog();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        Logger.d("2.==========================================onShowFileChooser");
        mUploadCallbackAboveL = filePathCallback;
        showSelectImageDialog();
    }

    /**
     * Offers camera, album or cancel from a bottom sheet. The buttons call dismiss and handle the
     * callback themselves, while the cancel listener covers closing the sheet without pressing a
     * button.
     */
    private void showSelectImageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_webview_image_handle, null);
        Button takePhotoButton = (Button) view.findViewById(R.id.btn_take_photo);
        Button albumButton = (Button) view.findViewById(R.id.btn_album);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        final BottomDialog bottomDialog = new BottomDialog(mContext, view);

        bottomDialog.showAtBottom();
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Logger.d("=================Build.VERSION.SDK_INT :" + Build.VERSION.SDK_INT);
                // The camera is offered only from API 21; on older systems the user sees a
                // not-supported dialog and the request is answered with null.
                if (Build.VERSION.SDK_INT >= 21) {
                    checkCameraPermissionAndTakePhoto();
                } else {
                    showNotSupportDialog();
                    resetUploadInfo();
                }
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                checkStoragePermissionAndOpenAlbum();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                resetUploadInfo();
            }
        });

        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetUploadInfo();
            }
        });
    }

    /**
     * Shows an information-only alert whose one button closes it; the caller answers the file
     * request itself.
     */
    public void showNotSupportDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_tip))  //提示的title
                .setMessage(getString(R.string.tip_not_support))//提示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Answering with null tells the WebView the pick was cancelled; a pending callback that is
     * never answered can stop the page's file input from opening again.
     */
    private void resetUploadInfo() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    private void takePhoto() {
        // Launches only when some app can handle image capture.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            Uri photoURI = null;
            try {
                // Below API 24 a plain file Uri is passed. From 24 on, a FileProvider content Uri
                // is used, with a read grant and an authority of the package name plus
                // ".FileProvider", which has to match a provider declared under that authority.
                if (Build.VERSION.SDK_INT < 24) {
                    photoURI = Uri.fromFile(createImageFile());
                } else {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoURI = FileProvider.getUriForFile(mContext,
                            mContext.getPackageName() + ".FileProvider",
                            createImageFile());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The result comes back to onActivityResult under REQUEST_TAKE_PHOTO.
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } else {
            resetUploadInfo();
        }
    }

    private void openAlbum() {
        // The album result comes back to onActivityResult under REQUEST_ALBUM, where the Uri is
        // taken from the returned intent.
        IntentUtils.intentToAlbum(this, REQUEST_ALBUM);
    }

    /**
     * Builds a file name from the current time, for example 1700000000000.jpg under TAKE_PHOTO_CACHE_DIR, and
     * creates missing parent folders but not the file. It records the path in mCurrentPhotoPath
     * before returning, and that path is checked later to see whether the camera wrote anything.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File imageFile = new File(AppConstants.TAKE_PHOTO_CACHE_DIR, System.currentTimeMillis() + ".jpg");
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }


    private void checkCameraPermissionAndTakePhoto() {
        // Runtime permission is needed only from API 23; older systems grant it at install, so the
        // photo is taken right away. A request is answered in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (CommonUtils.shouldRequestPermission(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    private void checkStoragePermissionAndOpenAlbum() {
        // Same flow as for the camera, using WRITE_EXTERNAL_STORAGE and opening the album.
        if (Build.VERSION.SDK_INT >= 23) {
            if (CommonUtils.shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A cancelled request gives empty result arrays, which are treated as a denial: the user
        // sees a toast and the file request is answered with null. Other request codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    showToast(getString(R.string.tip_lacks_permission_camera));
                    resetUploadInfo();
                }
                break;
            }
            case REQUEST_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    showToast(getString(R.string.tip_lacks_permission_storage));
                    resetUploadInfo();
                }
                break;
            }
        }
    }

    /**
     * Sets only the title, the URL and the share bean, so all flags take their onCreate defaults.
     * The non-null share bean makes the right slot visible with the custom share button.
     */
    public static void startWithShareBean(Context context, String title, String url, ShareBean data) {
        Intent intent = new Intent(context, H5PreviewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(EXTRA_SHARE_DATA, data);
        context.startActivity(intent);
    }


    /**
     * A static class holding the activity through a weak reference, so a queued reload does not
     * keep a closed activity in memory. It is built in onCreate and so runs on the main thread.
     */
    static class ReloadHandler extends Handler {
        WeakReference<H5PreviewActivity> mActivity;

        public ReloadHandler(H5PreviewActivity activity) {
            mActivity = new WeakReference<H5PreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            H5PreviewActivity activity = mActivity.get();
            switch (msg.what) {
                case MSG_RELOAD_URL:
                    // Skips the reload once the activity is gone, finishing or destroyed, since
                    // onDestroy sets webview to null.
                    if (activity == null || activity.isFinishing() || activity.webview == null) {
                        return;
                    }
                    activity.webview.reload();
                    break;
                default:
                    break;
            }
        }
    }


}
