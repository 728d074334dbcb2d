/*
 * Hosts a JavaScript-bridged web page and turns the page's bridge requests into native screens,
 * dialogs, shares and callbacks. The page address arrives as the "url" extra and is loaded with
 * cookies. It also supplies the default title and right-side buttons; titles from the page, the
 * address and the bridge compete through a priority value kept in titleLevel. Requests that open
 * other screens park a JSCallback or file-upload callback in a field, and onActivityResult or an
 * EventBus event answers it later by request code. onCreate registers the instance with the
 * application page stack, EventBus and a connectivity receiver; onDestroy unregisters the receiver
 * and EventBus and tears down the web view.
 */
package com.mivanix.partner.jsBridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldelix.engine.model.mine.interactor.LogInteractor;
import com.mivanix.partner.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseShareActivity;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnOverrideUrlLoading;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.UrlCheckUtils;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent;
import com.mivanix.partner.common.tools.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.receiver.NetworkConnectChangedReceiver;
import com.mivanix.partner.common.tools.utils.ShareTypeChecker;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.PersonalCardSettingPop;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.tools.widget.dialog.StarDialog;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.homepage.yichecollege.CollegeSearchActivity;
import com.mivanix.partner.jsBridge.bean.JSShareBean;
import com.mivanix.partner.jsBridge.bean.JSTitleBean;
import com.mivanix.partner.jsBridge.bean.JSToastBean;
import com.mivanix.partner.jsBridge.bean.JSVideoBean;
import com.mivanix.partner.jsBridge.bean.JSVideoShowKeyboardBean;
import com.mivanix.partner.jsBridge.bean.JsRefeshPageBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.jsBridge.businessBridge.toolBridge.LayerBridge;
import com.mivanix.partner.jsBridge.jsInterface.IJSBusinessListener;
import com.mivanix.partner.market.activity.JSRecommendCarListActivity;
import com.mivanix.partner.market.activity.RecommendCarSettingActivity;
import com.mivanix.partner.txcloud.record.TCVideoRecordByZhuActivity;
import com.mivanix.partner.umeng.bean.ShareBean;
import com.mivanix.partner.umeng.utils.ShareHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class JSBridgeActivity extends BaseShareActivity implements OnFileChooserListener, OnOverrideUrlLoading,
        PersonalCardSettingPop.OnSettingPopClickListener, IJSBusinessListener {

    /**
     * Extra key read in onCreate; both callActivity overloads write the same literal "url", so
     * changing one side alone would leave mUrl empty.
     */
    public static final String PARAM_URL = "url";

    protected final static int REQUEST_CAMERA_PERMISSION = 0;
    protected final static int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Request codes 2, 3 and 4 are kept apart from the literal codes 10 and 1001 handled in
     * onActivityResult, so each result reaches one branch only.
     */
    protected final static int REQUEST_RECOMMEND_CARS = 4;
    protected final static int FROM_ALBUM = 2;
    protected final static int FROM_PHOTO = 3;
    /**
     * Title priorities: a source may set the title only when titleLevel is not above its own
     * level. titleLevel starts at 0, so the first source of any level always wins.
     */
    protected final static int TITLE_LEVEL_DEFAULT = 1;
    protected final static int TITLE_LEVEL_URL = 2;
    protected final static int TITLE_LEVEL_BRIDGE = 3;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.webview)
    public JSWebView webview;
    public String mUrl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutRightCustom)
    LinearLayout layoutRightCustom;
    //界面log
    protected LogInteractor logInteractor;
    /**
     * Upload callback for the single-Uri chooser path; set by onOpenFileChooser and answered
     * exactly once by onActivityResult or resetUploadInfo, then cleared.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Upload callback for the Uri-array chooser path; onActivityResult gives it precedence over
     * mUploadMessage when both are set.
     */
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Car type last requested by the page; "1" marks that a JSGetCarType event is awaited, and the
     * event handler clears it after delivering once.
     */
    protected String mCarType;
    /**
     * Camera output path returned by JSBridgeUtils.takePhoto. It is saved in onSaveInstanceState
     * so it survives the activity being recreated while the camera app is in front.
     */
    protected String mCurrentPhotoPath = null;
    protected int titleLevel;
    /**
     * Callback for the pending page request, used by the 1001 result and the JSGetCarType event;
     * onGetCarType and the scan result overwrite it.
     */
    protected JSCallback jsCallback;
    protected TextView textButton;
    private IntentFilter intentFilter;
    //广播接受者，用于断网
    private NetworkConnectChangedReceiver networkChange;
    protected Intent intentRecord;
    protected static final int MSG_RELOAD_URL = 1;
    /**
     * Created in onActivityResult on the main thread, so the delayed reload message is handled on
     * the UI thread.
     */
    protected MyHandler myHandler;
    /**
     * Kept so onRecordVideo can dismiss the settings popup once the permission answer arrives.
     */
    protected PopupMenu pop;
    protected PersonalCardSettingPop settingPop;
    protected ImageButton imageButton;

    @SuppressWarnings({"UnusedDeclaration"})
    public static void callActivity(Activity context, String url) {
        Intent intent = new Intent(context, JSBridgeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static void callActivity(Context context, String url) {
        Intent intent = new Intent(context, JSBridgeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        webview.setFileChooserListener(this);
        webview.setOnOverrideUrlLoading(this);
        MyApplication.instance.pushWebView(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString(PARAM_URL, "");
        }
        // Runs before loading so a title and menus derived from the address show while the page
        // loads.
        setDefaultTitle();

        webview.loadUrlWithCookies(mUrl);
        Logger.d("JSBridgeActivity url:" + mUrl);
        initBroadcast();
    }

    /**
     * Only addresses that JSBridgeUtils.containHost accepts get a derived title and default menus;
     * others keep the layout's own title and no right buttons.
     */
    private void setDefaultTitle() {
        if (JSBridgeUtils.containHost(mUrl)) {
            setUrlTitle(JSBridgeUtils.getShareTitle(mUrl));
            setRightButton(JSBridgeUtils.getDefaultMenus(mUrl));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        webview.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        webview.restoreState(savedInstanceState);
    }

    private void initBroadcast() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChange = new NetworkConnectChangedReceiver();
        registerReceiver(networkChange, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChange);
        EventBus.getDefault().unregister(this);
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        super.onDestroy();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Lowest priority: ignored once the address or the bridge has set the title. Example: after
     * setBridgeTitle sets level 3, setH5Title sees 3 > 1 and returns.
     */
    public void setH5Title(String title) {
        if (titleLevel > TITLE_LEVEL_DEFAULT) {
            return;
        }
        setTitle(title);
        titleLevel = TITLE_LEVEL_DEFAULT;
    }

    /**
     * Highest priority: always applies, since titleLevel never exceeds 3, and it blocks later H5
     * and address titles.
     */
    public void setBridgeTitle(String title) {
        if (titleLevel > TITLE_LEVEL_BRIDGE) {
            return;
        }
        setTitle(title);
        titleLevel = TITLE_LEVEL_BRIDGE;
    }

    /**
     * Applies while the level is 0, 1 or 2, so it overrides an H5 title but is blocked once the
     * bridge has set one.
     */
    public void setUrlTitle(String title) {
        if (titleLevel > TITLE_LEVEL_URL) {
            return;
        }
        setTitle(title);
        titleLevel = TITLE_LEVEL_URL;
    }

    /**
     * Rebuilds the right-side button area from the menu array, clearing old buttons first. Entries
     * are added from the last index to the first, so the last menu is added first. Null or empty
     * menus leave the area visible but empty.
     */
    public void setRightButton(final JSTitleBean.Menus titleBean) {
        layoutRightCustom.setVisibility(View.VISIBLE);
        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }
        if (titleBean != null && titleBean.getRightMenus() != null && titleBean.getRightMenus().length > 0) {
            // Stays true when every entry is null or an icon type without a known icon. In that
            // case the area falls back to the default menus for the address.
            boolean isBack = true;
            for (int i = titleBean.getRightMenus().length - 1; i >= 0; i--) {
                final JSTitleBean.ButtonMenus buttonMenus = titleBean.getRightMenus()[i];
                if (buttonMenus != null) {
                    // A non-empty button title makes a text button; otherwise the menu type must
                    // map to a known icon, and a negative icon id skips the entry.
                    if (!CommonUtils.isEmpty(buttonMenus.getButtontitle())) {
                        textButton = new TextView(this);
                        textButton.setPadding(CommonUtils.dip2px(10), 0, CommonUtils.dip2px(10), 0);
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        textButton.setLayoutParams(lp);
                        textButton.setGravity(Gravity.CENTER);
                        textButton.setText(buttonMenus.getButtontitle());
                        textButton.setTextSize(14);
                        textButton.setTextColor(getResources().getColor(R.color.gray_title));
                        // Disabled "Y" only greys the button here; onRightButtonClick makes the
                        // same check and ignores the click.
                        if (!CommonUtils.isEmpty(buttonMenus.getDisabled()) && buttonMenus.getDisabled().equals("Y")) {
                            textButton.setTextColor(getResources().getColor(R.color.gray_button_disabled));
                        } else {
                            textButton.setTextColor(getResources().getColor(R.color.gray_button_normal));
                        }
                        textButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRightButtonClick(v, buttonMenus);
                            }
                        });
                        layoutRightCustom.addView(textButton);
                    } else {
                        if (JSBridgeUtils.getDefaultIcon(buttonMenus.getType()) < 0) {
                            continue;
                        }
                        imageButton = new ImageButton(this);
                        imageButton.setPadding(CommonUtils.dip2px(10), 0, CommonUtils.dip2px(10), 0);
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        imageButton.setLayoutParams(lp);
                        imageButton.setImageResource(JSBridgeUtils.getDefaultIcon(buttonMenus.getType()));
                        imageButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRightButtonClick(v, buttonMenus);
                            }
                        });
                        layoutRightCustom.addView(imageButton);
                    }
                    isBack = false;
                }
            }
            if (isBack) {
                setDefaultTitle();
            }
        }
    }

    /**
     * Three menu types are handled natively; any other type calls the page's JavaScript function
     * named by JSBridgeUtils.getJsFunctionName, with no arguments. A null type does nothing.
     */
    private void onRightButtonClick(View v, JSTitleBean.ButtonMenus buttonMenus) {
        if (buttonMenus == null) {
            return;
        }
        if (!CommonUtils.isEmpty(buttonMenus.getDisabled()) && buttonMenus.getDisabled().equals("Y")) {
            return;
        }
        if (buttonMenus.getType() != null) {
            if ("share".equals(buttonMenus.getType())) {
                onJSShare(buttonMenus.getShareData());
            } else if ("personalSetting".equals(buttonMenus.getType())) {
                onPersonalCardSetting(v);
            } else if ("collegecurriculumsearch".equals(buttonMenus.getType())) {
                CollegeSearchActivity.start(this);
            } else {
                String name = JSBridgeUtils.getJsFunctionName(buttonMenus);
                if (!CommonUtils.isEmpty(name)) {
                    webview.callJsFunc(name, null);
                }
            }
        }
    }

    public void onJSShare(JSShareBean jsShareBean) {
        onJSShare(jsShareBean, null);
    }

    /**
     * An empty share image URL stops the share with a toast before any permission request. After
     * the permissions are granted, the callback is handed to shareListener so the share outcome
     * can reach the page.
     */
    public void onJSShare(final JSShareBean jsShareBean, final JSCallback callback) {
        if (jsShareBean == null) {
            return;
        }
        if (CommonUtils.isEmpty(jsShareBean.getShareImageUrl())) {
            CommonUtils.showToast("\u6ca1\u6709\u5206\u4eab\u5185\u5bb9");
            return;
        }
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            showAlertDialog("\u9700\u8981\u5f00\u542f\u8bfb\u5199\u6743\u9650", REQUEST_STORAGE_PERMISSION);
                        } else {
                            ShareBean shareBean = CommonUtils.toShareBean(jsShareBean);
                            if (ShareTypeChecker.isShareable(shareBean.getType())) {
                                shareListener.setCallback(callback);
                                ShareHelper.share(JSBridgeActivity.this, shareBean, shareListener, getShareBeforeListener());
                            } else {
                                // Share types that ShareTypeChecker rejects show the configured
                                // "AuthorityUserSharePrompt" text instead of sharing.
                                CommonUtils.showToast((String) ConfigManager.getInstance().getConfigMap().get("AuthorityUserSharePrompt"));
                            }
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Passed to the share SDK first, for every request code, so share results are seen even
        // when no branch below matches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        Logger.d("-------------------------------------------requestCode:" + requestCode);

        switch (requestCode) {
            case REQUEST_RECOMMEND_CARS:
                // Any result from the recommend-car settings screen, including cancel, reloads the
                // page after 3000 ms. The timer thread only posts a message, so the reload itself
                // runs on the UI thread.
                myHandler = new MyHandler(JSBridgeActivity.this);
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        myHandler.sendEmptyMessage(MSG_RELOAD_URL);
                    }
                };
                new Timer().schedule(tt, 3000);
                break;
            case FROM_ALBUM:
            case FROM_PHOTO:
                Logger.d("------------mUploadMessage:" + mUploadMessage + ",---mUploadCallbackAboveL:" + mUploadCallbackAboveL);

                // Nothing is pending when the chooser was already answered, for example by a
                // cancel in the selection dialog.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                // A camera capture usually returns no data, so for FROM_PHOTO with RESULT_OK the
                // saved file path is used if the file exists. This computed result feeds only the
                // single-Uri callback.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result == null && requestCode == FROM_PHOTO && resultCode == RESULT_OK && mCurrentPhotoPath != null
                        && new File(mCurrentPhotoPath).exists()) {
                    result = Uri.fromFile(new File(mCurrentPhotoPath));
                }
                // The array callback computes its own result in onActivityResultAboveL.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            // scan result
            case 10:
                // The scanner's "result" string is returned to the callback the web view currently
                // holds, under the key "scanresult". Empty scans send nothing.
                if (intent != null && intent.getExtras() != null) {
                    String scanresult = (String) intent.getExtras().get("result");
                    if (!TextUtils.isEmpty(scanresult)) {
                        jsCallback = webview.getJsCallback();
                        if (jsCallback != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("scanresult", scanresult);
                                BaseBridge.bridgeCallback(true, jsCallback, json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            // recommended car list or video recording result
            case 1001:
                // The "ret_value" string goes back to the jsCallback stored when the screen was
                // opened, via onGetCarType or the page's video request.
                if (intent != null && intent.getExtras() != null) {
                    String ret = (String) intent.getExtras().get("ret_value");
                    if (!TextUtils.isEmpty(ret)) {
                        LayerBridge.bridgeCallback(true, jsCallback, (String) intent.getExtras().get("ret_value"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the single-element array for the page. For the camera, a media scan broadcast for the
     * new file is sent first; for the album, the picker's data Uri is used. Any missing result
     * answers the page with null, so its file request does not stay open.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri result = null;
        if (requestCode == FROM_PHOTO) {
            Logger.d("\u63a5\u6536\u5230\u7167\u7247\u8def\u5f84 mCurrentPhotoPath\uff1a " + mCurrentPhotoPath);
            File file = new File(mCurrentPhotoPath);
            if (file.exists()) {
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                sendBroadcast(localIntent);
                Logger.d("\u53d1\u9001\u7167\u7247\u5e7f\u64ad");
                result = Uri.fromFile(file);
            } else {
                resetUploadInfo();
            }
        } else if (requestCode == FROM_ALBUM) {
            if (intent != null) {
                result = intent.getData();
            }
        }
        if (result != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
            mUploadCallbackAboveL = null;
        } else {
            resetUploadInfo();
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadMsg) {
        Logger.d("1.==========================================onOpenFileChooser");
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
     * Both camera and storage must be granted before the camera-or-album list appears. Ids "0" and
     * "1" map list positions to takePhoto and openAlbum. The dialog's dismiss button and a cancel
     * both answer the page with null.
     */
    private void showSelectImageDialog() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isRequest) {
                        if (isRequest) {
                            final List<IdNameBean> idNameBeens = new ArrayList<>();
                            idNameBeens.add(new IdNameBean("0", getResources().getString(R.string.camera)));
                            idNameBeens.add(new IdNameBean("1", getResources().getString(R.string.album)));

                            BusinessFun.show(JSBridgeActivity.this, idNameBeens, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String sign = idNameBeens.get(position).getId();
                                    if (TextUtils.equals(sign, "0")) {
                                        takePhoto();
                                    } else if (TextUtils.equals(sign, "1")) {
                                        openAlbum();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resetUploadInfo();
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    resetUploadInfo();
                                }
                            });
                        } else {
                            CommonUtils.showToast(JSBridgeActivity.this.getString(R.string.tip_lacks_permission_camra_storage));
                        }
                    }
                });
    }

    /**
     * Answers whichever upload callbacks are pending with null and clears them, so a later
     * onActivityResult finds nothing pending and returns early.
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

    private void openAlbum() {
        JSBridgeUtils.intentToAlbum(this, FROM_ALBUM);
    }

    /**
     * The returned path is what the FROM_PHOTO branches later read to find the captured file.
     */
    private void takePhoto() {
        mCurrentPhotoPath = JSBridgeUtils.takePhoto(this, FROM_PHOTO);
    }

    /**
     * Logs a back event only for logged addresses and only when there is history to go back to;
     * goBack runs either way.
     */
    public void onBack(View view) {
        if (UrlCheckUtils.getInstance().isLogUrl(mUrl) && webview.canGoBack()) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.logBackEvent();
        }
        webview.goBack();
    }

    /**
     * Removes this page from the application page stack before finishing, so the stack matches the
     * open pages.
     */
    public void onClose(View view) {
        if (UrlCheckUtils.getInstance().isLogUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.logClosedEvent();
        }
        MyApplication.getInstance().popPages(1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back first walks the web history and consumes the key. With no history left the
        // page leaves the stack, and the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                MyApplication.getInstance().popPages(1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void overrideUrlLoading(String url) {
        if (UrlCheckUtils.getInstance().isLogUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.postAccessLog(url);
        }
    }

    @Override
    public void onGetCarType(String type, JSCallback jsCallback) {
        mCarType = type;
        this.jsCallback = jsCallback;
        if (CommonUtils.isEmpty(type) || type.equals("0")) {
            Intent intent = new Intent(this, JSRecommendCarListActivity.class);
            startActivityForResult(intent, 1001);
        } else if (type.equals("1")) {
            Intent intent = new Intent(this, ClueCarSerialsActivity.class);
            intent.putExtra("from_type", 8);
            startActivity(intent);
        }
    }

    @Override
    public void onCloseWebview() {
        // Reuses the close-button path so the close log and page-stack pop happen the same way.
        onClose(ivClose);
    }

    @Override
    public void onOpenWebview(String url) {
        JSBridgeActivity.callActivity(this, url);
    }

    @Override
    public void onGoBackWebview(int level, String refresh) {
        if (!CommonUtils.isEmpty(refresh) && refresh.equals("Y")) {
            MyApplication.getInstance().popPages(level, true);
        } else {
            MyApplication.getInstance().popPages(level);
        }
    }

    @Override
    public void showShareLayer(JSShareBean jsShareBean, JSCallback callback) {
        onJSShare(jsShareBean, callback);
    }

    @Override
    public void showStartDialog(int level, final JSCallback mCallback) {
        final JSONObject json = new JSONObject();
        final StarDialog starDialog = new StarDialog(this);
        starDialog.setOnConfirmListener((selectStarNumber, ClickConfirmCancel) -> {
            try {
                json.put("ClickConfirmCancel", ClickConfirmCancel);
                json.put("SelectStarNumber", selectStarNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LayerBridge.bridgeCallback(true, mCallback, json);
            starDialog.dismiss();
        });
        starDialog.setLevel(level);
        starDialog.show();
    }

    @Override
    public void refreshNativePage(JsRefeshPageBean bean) {
        // Only the "ucarRefresh" type is handled; it posts two refresh events. Other types and a
        // null bean are ignored.
        if (bean != null && "ucarRefresh".equals(bean.getRefreshType())) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        }
    }

    @Override
    public void setVideoInfo(JSVideoBean mVideoInfoBean) {
    }

    @Override
    public void showKeyboardBean(JSVideoShowKeyboardBean showKeyboardBean) {
    }

    @Override
    public void showLoading() {
        showLoadingUI(true);
    }

    @Override
    public void hideLoading() {
        showLoadingUI(false);
    }

    @Override
    public void showToast(JSToastBean jsToastBean) {
        if (jsToastBean == null || CommonUtils.isEmpty(jsToastBean.getMsg())) {
            return;
        } else {
            if (CommonUtils.isEmpty(jsToastBean.getDuration())) {
                CommonUtils.showLongToast(jsToastBean.getMsg());
            } else {
                try {
                    int duration = Integer.valueOf(jsToastBean.getDuration());
                    CommonUtils.showToast(jsToastBean.getMsg(), duration);
                } catch (Exception e) {
                    Logger.d("JSToastBean.getDuration() \u4e0d\u80fd\u8f6c\u5316\u4e3a\u6570\u5b57");
                }
            }
        }
    }

    /**
     * Only events whose context is this activity apply, and they go through the lowest title
     * priority, so address and bridge titles are kept.
     */
    public void onEventMainThread(MivaNixEvent.RefreshJSTitle EasyResult) {
        if (EasyResult != null && EasyResult.getContext() == this) {
            setH5Title(EasyResult.getTitle());
        }
    }

    /**
     * A null target reloads every open instance, each with its own mUrl; a target reloads only
     * that instance.
     */
    public void onEventMainThread(MivaNixEvent.ReloadUrl EasyResult) {
        if (webview == null) {
            return;
        }
        if (EasyResult.getReloadActivity() == null) {
            webview.loadUrlWithCookies(mUrl);
        }
        if (EasyResult.getReloadActivity() == this) {
            webview.loadUrlWithCookies(mUrl);
        }
    }

    /**
     * The popup is anchored at the clicked button's parent view, and its clicks come back through
     * onRecordVideo and onRecommendCar.
     */
    public void onPersonalCardSetting(View view) {
        settingPop = new PersonalCardSettingPop(this);
        settingPop.setClickListener(this);
        pop = settingPop.createPop();
        pop.show((View) view.getParent());
    }

    @Override
    public void onRecordVideo() {
        // Duration limits default to 60 and 0 seconds and are replaced by config values when they
        // parse. If the maximum fails to parse, the minimum stays 0. Seconds are converted to
        // milliseconds, so "30" becomes 30000. The popup is dismissed whether or not permission
        // was granted.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions).subscribe(
                aBoolean -> {
                    if (!aBoolean) {
                        showAlertDialog("\u9700\u8981\u5f00\u542f\u8bfb\u5199\u6743\u9650", REQUEST_STORAGE_PERMISSION);
                    } else {
                        int max = 60;
                        int min = 0;
                        try {
                            max = Integer.parseInt(ConfigManager.getInstance().getConfigValue("VideoRecordingMaxLength"));
                            min = Integer.parseInt(ConfigManager.getInstance().getConfigValue("VideoRecordingMinLength"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TCVideoRecordByZhuActivity.start(mContext, max * 1000, min * 1000, 1001);
                    }
                    pop.dismiss();
                });
    }

    @Override
    public void onRecommendCar() {
        // REQUEST_RECOMMEND_CARS makes onActivityResult schedule the delayed page reload after
        // this screen closes.
        intentRecord = new Intent(mContext, RecommendCarSettingActivity.class);
        startActivityForResult(intentRecord, REQUEST_RECOMMEND_CARS);
    }

    /**
     * Keeps only a weak reference, so a pending delayed reload does not hold the activity after it
     * closes.
     */
    static class MyHandler extends Handler {
        WeakReference<JSBridgeActivity> mActivity;

        public MyHandler(JSBridgeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            JSBridgeActivity activity = mActivity.get();
            // the activity may have been closed before the delayed reload
            if (msg.what == MSG_RELOAD_URL && activity != null && activity.webview != null) {
                activity.webview.reload();
            }
        }

    }

    /**
     * Only the network-disabled code shows a toast; all other event codes are ignored.
     */
    public void onEventMainThread(EventCenter<Message> event) {
        String eventCode = event.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_NETWORD_WIFI_DISABLE":
                CommonUtils.showToast("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5\uff01");
                break;
        }
    }

    /**
     * Delivered only while type "1" is awaited and the payload is a FilterCarSelect. Clearing
     * mCarType first means a second event is not sent to the same callback.
     */
    public void onEventMainThread(MivaNixEvent.JSGetCarType type) {
        if ("1".equals(mCarType) && type.getCarType() instanceof FilterCarSelect) {
            mCarType = null;
            LayerBridge.bridgeCallback(true, jsCallback, ((FilterCarSelect) type.getCarType()).getJSONResult());
        }
    }
}
