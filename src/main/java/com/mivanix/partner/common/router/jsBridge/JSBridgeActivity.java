/*
 * Hosts a web page in a JSWebView and connects it to native features. The page's bridge calls
 * arrive through the IJSBusinessListener, file-chooser and URL-override callbacks: sharing, camera
 * or album uploads, car-type picking, a star-rating dialog, toasts, loading states and moves
 * through the JSActivityStask stack. Results return to the page through JSCallback objects. Those
 * callbacks are held in fields between the moment another screen is started and the moment
 * onActivityResult or an EventBus event answers. The title bar is driven by a priority level, so
 * weaker title sources cannot overwrite stronger ones. The right-hand buttons are rebuilt from a
 * menu bean each time the page or the URL defaults supply one.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.activity.BaseShareActivity;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnOverrideUrlLoading;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.event.JSGetCarType;
import com.mivanix.partner.common.bean.event.RefreshJSTitle;
import com.mivanix.partner.common.bean.event.ReloadUrl;
import com.mivanix.partner.common.bean.jsbridge.JSShareBean;
import com.mivanix.partner.common.bean.jsbridge.JSTitleBean;
import com.mivanix.partner.common.bean.jsbridge.JSToastBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoShowKeyboardBean;
import com.mivanix.partner.common.bean.jsbridge.JsRefeshPageBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.receiver.NetworkConnectChangedReceiver;
import com.mivanix.partner.common.router.arouter.jump.AgreementNavigator;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge.LayerBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IJSBusinessListener;
import com.mivanix.partner.common.umeng.LogInteractor;
import com.mivanix.partner.common.umeng.utils.ShareTypes;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.UrlHistory;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.ListDialogHelper;
import com.mivanix.partner.common.widget.PersonalCardSettingPop;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.dialog.StarDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen per opened URL. Instances are recorded in JSActivityStask on creation, so bridge
 * calls such as onGoBackWebview can close several stacked pages at once.
 */
public class JSBridgeActivity extends BaseShareActivity implements OnFileChooserListener,OnOverrideUrlLoading, IJSBusinessListener, PersonalCardSettingPop.OnSettingPopClickListener {

    //记录显示title的优先级，强有限级别的设置可以覆盖弱有限级别
    protected static final int TITLE_LEVEL_DEFAULT = 1;//默认头部文件的标题
    /**
     * Titles are applied only when the current titleLevel is not above the setter's own level.
     * Starting from 0, a URL title moves the level to 2, and after that H5 titles at level 1 are
     * ignored.
     */
    protected static final int TITLE_LEVEL_URL = 2;//根据URL自动获取的头部标题
    /**
     * setBridgeTitle always applies, because no level is higher than 3.
     */
    protected static final int TITLE_LEVEL_BRIDGE = 3;//通过JSBridge设置的头部标题，优先级最高

    /**
     * Intent extra key read in onCreate. When the extra is absent, mUrl stays null.
     */
    public static final String PARAM_URL = "url";
    /**
     * Message code that MyHandler answers by reloading the web view.
     */
    protected static final int MSG_RELOAD_URL = 1;


    protected static final int REQUEST_STORAGE_PERMISSION = 1;
    protected static final int REQUEST_CAMERA_PERMISSION = 0;
    /**
     * Request code of the QR scan screen. Its "result" extra is returned to the page as
     * scanresult.
     */
    protected static final int REQUEST_CODE_JSBRIDGE_QRCODE = 10;
    /**
     * Request code for the album picker in the file-chooser flow.
     */
    protected static final int FROM_ALBUM = 2;//从相册获取
    /**
     * Request code for the camera in the file-chooser flow. The photo is read back from
     * mCurrentPhotoPath.
     */
    protected static final int FROM_PHOTO = 3;//从相机获取
    /**
     * Request code for the recommend-car setting screen. Its result triggers a delayed page
     * reload.
     */
    protected static final int REQUEST_RECOMMEND_CARS = 4;//获取愿意推荐的车系


    ImageView ivBack;
    public ImageView ivClose;
    Button btnRight;
    LinearLayout layoutRightCustom;
    TextView tvTitle;
    /**
     * Set to null in onDestroy. MyHandler and the ReloadUrl handler test for null so they skip
     * work after destruction.
     */
    public JSWebView webview;
    /**
     * Car type last requested by the page. Value "1" marks a pending JSGetCarType answer, and the
     * field is cleared once that answer is sent.
     */
    protected String mCarType;
    /**
     * Pending page callback answered by QR, car-type and recommend-list results. It is overwritten
     * by the latest request.
     */
    protected JSCallback jsCallback;
    protected LogInteractor logInteractor;//统计打点
    private InnerRecevier innerReceiver;

    /**
     * Single-file upload callback from onOpenFileChooser. Each request must end in exactly one
     * onReceiveValue, with null meaning cancelled.
     */
    protected ValueCallback<Uri> mUploadMessage;

    /**
     * Multi-file upload callback from onShowFileChooser. When both callbacks are set, this one
     * takes precedence in onActivityResult.
     */
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Output path of the camera photo. It is kept across recreation through the instance-state
     * bundle so the photo can still be found afterwards.
     */
    protected String mCurrentPhotoPath = null;

    /**
     * Current title priority, starting at 0. See the TITLE_LEVEL constants.
     */
    protected int titleLevel;
    protected Intent intentRecord;

    public String mUrl;

    private IntentFilter intentFilter;
    private NetworkConnectChangedReceiver networkChange;


    protected ImageButton imageButton;
    protected TextView textButton;


    /**
     * Created per recommend-car result on the main thread, so the Timer thread can post the reload
     * back to the UI thread.
     */
    protected MyHandler myHandler;

    protected PopupMenu pop;

    protected PersonalCardSettingPop settingPop;

    /**
     * Starts a new bridge screen for the given URL. Callers such as onOpenWebview use it to push
     * another page onto the stack.
     */
    public static void callActivity(Activity context, String url) {
        Intent intent = new Intent(context, JSBridgeActivity.class);
        intent.putExtra(PARAM_URL, url);
        context.startActivity(intent);

    }

    public static void callActivity(Context context, String url) {
        Intent intent = new Intent(context, JSBridgeActivity.class);
        intent.putExtra(PARAM_URL, url);
        context.startActivity(intent);
    }


    /**
     * The order matters here. Views must be bound before listeners are set on the web view, and
     * the default title and menus are applied before the URL loads, so page-supplied titles can
     * override them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge);
        initView();
        EventBusCommon.getDefault().register(this);
        webview.setFileChooserListener(this);
        webview.setOnOverrideUrlLoading(this);
        JSActivityStask.getInstance().addToActivityStack(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUrl = extras.getString(PARAM_URL, "");
        }

        setDefaultTitle();
        webview.loadUrlWithCookies(mUrl);
        Logger.d("JSBridgeActivity url:" + mUrl);
        initBroadcast();
    }

    @Override
    protected void initView() {
        ivBack = (ImageView)findViewById(R.id.iv_back);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        btnRight = (Button)findViewById(R.id.btnRight);
        layoutRightCustom = (LinearLayout)findViewById(R.id.layoutRightCustom);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        webview = (JSWebView)findViewById(R.id.webview);
    }

    /**
     * Only URLs recognised by JSBridgeUtils.containHost get a preset URL title and default menus.
     * Other pages keep an empty title until the page or bridge sets one.
     */
    private void setDefaultTitle() {//加载URL获取title
        if (JSBridgeUtils.containHost(mUrl)){
            setUrlTitle(JSBridgeUtils.getShareTitle(mUrl));
            setRightButton(JSBridgeUtils.getDefaultMenus(mUrl));
        }

    }

    /**
     * Saves the pending photo path so a camera result can still locate the file if the activity
     * was recreated meanwhile. Web history is saved with it.
     */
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

    /**
     * Registers two receivers, which onDestroy unregisters. One watches connectivity changes, the
     * other watches home or recent-apps presses and screen-off so page audio can be paused.
     */
    private void initBroadcast() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChange = new NetworkConnectChangedReceiver();
        registerReceiver(networkChange, intentFilter);

        innerReceiver = new InnerRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(innerReceiver, filter);


    }

    /**
     * Tears down the web view after detaching its clients and disabling JavaScript. Nulling the
     * field makes later handler messages and reload events return early.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChange);
        if (innerReceiver != null) {
            unregisterReceiver(innerReceiver);
        }
        EventBusCommon.getDefault().unregister(this);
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
     * Lowest-priority title, used for titles pushed through RefreshJSTitle events. It applies only
     * while no URL or bridge title has been set.
     */
    public void setH5Title(String title) {
        if (titleLevel > TITLE_LEVEL_DEFAULT)
            return;
        setTitle(title);
        titleLevel = TITLE_LEVEL_DEFAULT;
    }

    /**
     * Highest-priority title, set by the page through the bridge. It replaces any earlier title.
     */
    public void setBridgeTitle(String title) {
        if (titleLevel > TITLE_LEVEL_BRIDGE)
            return;
        setTitle(title);
        titleLevel = TITLE_LEVEL_BRIDGE;
    }

    /**
     * Middle-priority title derived from the URL. It replaces default titles but not bridge
     * titles.
     */
    public void setUrlTitle(String title) {
        if (titleLevel > TITLE_LEVEL_URL)
            return;
        setTitle(title);
        titleLevel = TITLE_LEVEL_URL;
    }



    /**
     * 设置并重新绑定界面上的右边按钮
     * @param menus
     */
    public void setRightButton(JSTitleBean.Menus menus) {
        // The container is cleared and shown before validation. A null or empty menu array
        // therefore leaves an empty visible area and returns without applying defaults.
        layoutRightCustom.setVisibility(View.VISIBLE);
        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }
        if (menus == null ||menus.getRightMenus() == null ||menus.getRightMenus().length <=0 )
            return;

        //倒序
        boolean setDefaultMenu = true;
        // Views are appended left to right while the array is read from its end. Menus [A, B]
        // therefore display as B then A.
        for (int i = menus.getRightMenus().length - 1 ; i >= 0  ; i-- ) {
            final JSTitleBean.ButtonMenus buttonMenus =  menus.getRightMenus()[i];
            if (buttonMenus == null)
                continue;
            //文字按钮
            if (!CommonUtils.isEmpty(buttonMenus.getButtontitle())) {
                textButton = new TextView(this);
                textButton.setPadding(CommonUtils.dip2px(10.0F), 0, CommonUtils.dip2px(10.0F), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                textButton.setLayoutParams(lp);
                textButton.setGravity(Gravity.CENTER);
                textButton.setText(buttonMenus.getButtontitle());
                textButton.setTextSize(14);
                // This colour is always replaced by the disabled or normal colour just below.
                textButton.setTextColor(getResources().getColor(R.color.gray_title));

                // Only the exact string "Y" marks a button as disabled. Disabled buttons are still
                // added and clickable, but onRightButtonClick ignores their clicks.
                if (!CommonUtils.isEmpty(buttonMenus.getDisabled()) &&  buttonMenus.getDisabled().equals("Y")) {//disable状态
                    textButton.setTextColor(getResources().getColor(R.color.gray_button_disabled));
                }else{
                    textButton.setTextColor(getResources().getColor(R.color.gray_button_normal));

                }
                textButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightButtonClick(v,buttonMenus);
                    }
                });
                layoutRightCustom.addView(textButton);
            } else {//图片按钮
                // Entries without text need a known icon for their type. A negative result from
                // getDefaultIcon skips the entry, and it does not count as a shown button.
                if (JSBridgeUtils.getDefaultIcon(buttonMenus.getType()) < 0) //类型匹配不成功
                    continue;
                imageButton = new ImageButton(this);
                imageButton.setPadding(CommonUtils.dip2px(10.0F),0,CommonUtils.dip2px(10.0F),0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageButton.setLayoutParams(lp);
                imageButton.setImageResource(JSBridgeUtils.getDefaultIcon(buttonMenus.getType()));
                imageButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightButtonClick(v,buttonMenus);
                    }
                });
                layoutRightCustom.addView(imageButton);
            }
            setDefaultMenu = false;
        }
        if (setDefaultMenu){
            setDefaultTitle();
        }
    }


    /**
     * Dispatches on the menu type. share, personalSetting and collegecurriculumsearch are handled
     * natively. Any other type calls the page's JavaScript function resolved by JSBridgeUtils, and
     * nothing happens when no name is found.
     */
    private void onRightButtonClick(View view,final JSTitleBean.ButtonMenus buttonMenus){
        if (buttonMenus == null)
            return;
        if (!CommonUtils.isEmpty(buttonMenus.getDisabled()) && buttonMenus.getDisabled().equals("Y")) {//disable状态不消耗点击事件
            return;
        }
        if (buttonMenus.getType() == null)
            return;
        if ("share".equals(buttonMenus.getType())){//shareData可能为空
            onJSShare(buttonMenus.getShareData());
        }else if ("personalSetting".equals(buttonMenus.getType())) {
            onPersonalCardSetting(view);
        }else if ("collegecurriculumsearch".equals(buttonMenus.getType())){
            AgreementNavigator.openCollegeCourseSearch();
        }else{
            String functionName = JSBridgeUtils.getJsFunctionName(buttonMenus);
            if (CommonUtils.isEmpty(functionName)){
                return;
            }else{
                webview.callJsFunc(functionName,null);
            }
        }
    }

    public void onJSShare(JSShareBean shareData) {
        onJSShare(shareData,null);
    }

    /**
     * A null bean returns silently. An empty image URL only shows a toast. Otherwise the inherited
     * permission list is requested, and the share runs only after the grant and when ShareTypes
     * enables the bean's type. The page callback is attached to the inherited shareListener so the
     * share outcome can be reported back.
     */
    public void onJSShare(final JSShareBean shareData, final JSCallback shareResult) {
        if (shareData == null) {
            return;
        }
        if (CommonUtils.isEmpty(shareData.getShareImageUrl())) {
            CommonUtils.showToast("没有分享内容");
            return;
        }
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {//是否授权
                        if (!granted) {//未授权
                            showAlertDialog("需要开启读写权限", REQUEST_STORAGE_PERMISSION);
                        } else {
                            ShareBean shareBean = CommonUtils.toShareBean(shareData);
                            if (ShareTypes.isFeatureEnabled(shareBean.getType())) {
                                shareListener.setJsCallback(shareResult);
                                ShareUtils.shareByPlatform(JSBridgeActivity.this, shareBean, shareListener,getShareBeforeListener());
                            } else  {
                                // When the share type is disabled, the prompt text comes from the
                                // loaded config map under AuthorityUserSharePrompt.
                                CommonUtils.showToast(ConfigManager.getInstance().loadConfigMap().get("AuthorityUserSharePrompt"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The share SDK gets every result first, so it can finish share flows. The request code then
     * selects the handler: QR scan, recommend-car reload, 1001 car-list result, or file upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.d("-------------------------------------------requestCode:" + requestCode);
        //扫码
        if (requestCode == REQUEST_CODE_JSBRIDGE_QRCODE) {
            if (data != null && data.getExtras() != null) {
                String result = (String) data.getExtras().get("result");

                if (!TextUtils.isEmpty(result)) {
                    // The page callback is read from the web view at result time, not taken from
                    // the jsCallback field.
                    jsCallback = webview.getJsCallback();
                    if (jsCallback != null) {//扫码成功
                        try {
                            JSONObject json = new JSONObject();
                            json.put("scanresult", result);
                            BaseBridge.bridgeCallback(true, jsCallback, json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }else if (requestCode == REQUEST_RECOMMEND_CARS){
            // The reload is delayed by 3000 ms. The TimerTask runs on the Timer's own thread, so
            // it posts MSG_RELOAD_URL to the main-thread handler and then cancels the Timer,
            // ending its thread after this single run.
            myHandler = new MyHandler(this);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    myHandler.sendEmptyMessage(MSG_RELOAD_URL);
                    timer.cancel();
                }
            };
            timer.schedule(task, 3000);
        }else if (requestCode == 1001){
            if (data != null && data.getExtras() != null) {
                String result = (String) data.getExtras().get("ret_value");
                if (!TextUtils.isEmpty(result)) {
                    LayerBridge.bridgeCallback(true,jsCallback,result);
                }
            }
        } else {
            if (requestCode == FROM_ALBUM || requestCode == FROM_PHOTO) {
                Logger.d("------------mUploadMessage:" + mUploadMessage + ",---mUploadCallbackAboveL:" + mUploadCallbackAboveL);
                // Without a pending upload callback there is nobody to answer, so the result is
                // dropped.
                if (null == mUploadMessage && null == mUploadCallbackAboveL)
                    return;
                // A cancelled pick or a missing intent yields null. For the camera, a missing data
                // URI falls back to the saved photo file if it exists.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result == null && requestCode == FROM_PHOTO && resultCode == RESULT_OK && mCurrentPhotoPath != null
                        && new File(mCurrentPhotoPath).exists()) {
                    result = Uri.fromFile(new File(mCurrentPhotoPath));
                }
                // The Uri[] callback recomputes its own result in onActivityResultAboveL. The
                // result computed above is used only for the single-Uri callback.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, data);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Answers the Uri[] callback with one file. For a camera request, the file at
     * mCurrentPhotoPath must exist, and a media-scan broadcast is sent first so the photo appears
     * in the gallery. For an album request, the intent's data URI is used. Any other outcome
     * cancels all pending callbacks through resetUploadInfo.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }

        Uri results = null;
        if (requestCode == FROM_PHOTO) {
            Logger.d("接收到照片路径 mCurrentPhotoPath： " + mCurrentPhotoPath);
            File file = new File(mCurrentPhotoPath);
            if (file.exists()) {
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                sendBroadcast(localIntent);
                Logger.d("发送照片广播");
                results = Uri.fromFile(file);
            } else {
                resetUploadInfo();
            }
        } else if (requestCode == FROM_ALBUM && intent != null) {
            results = intent.getData();
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{results});
            mUploadCallbackAboveL = null;
        } else {
            resetUploadInfo();
        }

    }

    /**
     * Stores the single-file callback and opens the camera/album picker. The callback is answered
     * later in onActivityResult or resetUploadInfo.
     */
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

    //读写SD卡与拍照 权限处理
    private void showSelectImageDialog() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {//授权成功
                            final  List<IdNameBean> idNameBeens = new ArrayList<>();
                            idNameBeens.add(new IdNameBean("0", getResources().getString(R.string.camera)));
                            idNameBeens.add(new IdNameBean("1", getResources().getString(R.string.album)));
                            ListDialogHelper.createListDialog(JSBridgeActivity.this, idNameBeens,
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Item ids "0" and "1" match the two entries built
                                            // above, so the dialog's row position maps to camera
                                            // or album.
                                            String selectId = idNameBeens.get(position).getId();
                                            if (TextUtils.equals(selectId, "0")) {
                                                takePhoto();
                                            } else if (TextUtils.equals(selectId, "1")) {
                                                openAlbum();
                                            }
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog's button and cancelling the dialog both
                                            // answer pending callbacks with null, so the page's
                                            // file input is released without a file.
                                            resetUploadInfo();
                                        }
                                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    resetUploadInfo();
                                }
                            });
                        } else {
                            CommonUtils.showToast(getString(R.string.tip_lacks_permission_camra_storage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends null to whichever upload callbacks are pending and clears them, so each chooser
     * request is answered once.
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
     * Keeps the returned output path so onActivityResult and onActivityResultAboveL can find the
     * photo after the camera returns.
     */
    private void takePhoto() {
        mCurrentPhotoPath = JSBridgeUtils.takePhoto(this, FROM_PHOTO);
    }


    /**
     * Back navigation is reported only when the page can step back in web history and the screen's
     * URL is tracked in UrlHistory. Without web history, this screen is popped from
     * JSActivityStask and finished.
     */
    public void onBack(View view) {
        if (UrlHistory.getInstance().containsUrl(mUrl)) {
            if (webview.canGoBack()) {
                if (logInteractor == null) {
                    logInteractor = new LogInteractor();
                }
                logInteractor.reportBack();
            }
        }
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            JSActivityStask.getInstance().popActivityStack(1);
            this.finish();
        }
    }

    /**
     * Closes this screen regardless of web history. The close is logged first when the URL is
     * tracked in UrlHistory.
     */
    public void onClose(View view) {
        if (UrlHistory.getInstance().containsUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.reportClosed();
        }
        JSActivityStask.getInstance().popActivityStack(1);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key consumes the event while web history exists. Otherwise the stack entry is
        // popped and the key is passed to the superclass, which handles the finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }else{//退一级
                JSActivityStask.getInstance().popActivityStack(1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each URL the page navigates to is posted as an access log, but only when this screen's
     * starting URL is tracked.
     */
    @Override
    public void overrideUrlLoading(String url) {
        if (UrlHistory.getInstance().containsUrl(mUrl)) {
            if (logInteractor == null) {
                logInteractor = new LogInteractor();
            }
            logInteractor.postAccessLog(url);
        }
    }

    /**
     * An empty type or "0" opens the recommend car list, answered in onActivityResult under 1001.
     * Type "1" opens the car-series picker, answered by the JSGetCarType event. Any other value
     * opens nothing and leaves the callback pending.
     */
    @Override
    public void onGetCarType(String carType, JSCallback callback) {
        mCarType = carType;
        jsCallback = callback;
        //判断车源的类型
        if (CommonUtils.isEmpty(mCarType) || mCarType.equals("0")) {

            AgreementNavigator.openJsRecommendCarList(JSBridgeActivity.this, 1001);
        }  else if (mCarType.equals("1")) {
            AgreementNavigator.openClueCarSerials(8);
        }


    }

    @Override
    public void onCloseWebview() {
        onClose(ivClose);
    }

    @Override
    public void onOpenWebview(String url) {
        callActivity(this,url);
    }

    /**
     * Pops the given number of stacked bridge screens. Refresh "Y" asks the stack to refresh the
     * page that becomes visible.
     */
    @Override
    public void onGoBackWebview(int level,String refresh) {
        if (!CommonUtils.isEmpty(refresh) && refresh.equals("Y")) {//返回时刷新
            JSActivityStask.getInstance().popActivityStack(level,true);
        }else{//不刷新
            JSActivityStask.getInstance().popActivityStack(level);

        }
    }

    /**
     * Extra key and values carried by ACTION_CLOSE_SYSTEM_DIALOGS. InnerRecevier compares against
     * them.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    @Override
    public void showShareLayer(JSShareBean jsShareBean, JSCallback shareResultCallback) {
        onJSShare(jsShareBean,shareResultCallback);
    }

    /**
     * Every star selection answers the page with ClickConfirmCancel and SelectStarNumber, then
     * closes the dialog. The dialog starts at the level the page supplied.
     */
    @Override
    public void showStartDialog(int defaultStartCount,final JSCallback shareResultCallback) {
        final JSONObject clickParams = new JSONObject();
        StarDialog dialog = new StarDialog(this);
        dialog.setOnStarSelectedListener((count, clickConfirmCancel) -> {
            try {
                clickParams.put("ClickConfirmCancel", clickConfirmCancel);
                clickParams.put("SelectStarNumber", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LayerBridge.bridgeCallback(true, shareResultCallback, clickParams);
            dialog.dismiss();
        });
        dialog.setLevel(defaultStartCount);
        dialog.show();

    }

    /**
     * Only refresh type "ucarRefresh" is handled. It posts list and detail refresh events so
     * native used-car screens reload.
     */
    @Override
    public void refreshNativePage(JsRefeshPageBean jsRefeshPageBean) {
        if (jsRefeshPageBean != null &&  "ucarRefresh".equals(jsRefeshPageBean.getRefreshType())) {
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        }
    }

    @Override
    public void showLoading() {
        showLoadingUI(true);
    }

    @Override
    public void hideLoading() {
        showLoadingUI(false);
    }

    /**
     * An empty message shows nothing. Without a duration the default H5 toast is used. A duration
     * such as "3000" is parsed and passed on as-is, while non-numeric text only logs and shows no
     * toast.
     */
    @Override
    public void showToast(JSToastBean jsToastBean) {
        if (jsToastBean != null && !CommonUtils.isEmpty(jsToastBean.getMsg())){
            if (CommonUtils.isEmpty(jsToastBean.getDuration())){
                CommonUtils.showH5Toast(jsToastBean.getMsg());
            }else{
                try{
                    int duration = Integer.valueOf(jsToastBean.getDuration());
                    CommonUtils.showH5ToastWithDuration(jsToastBean.getMsg() ,duration);
                }catch (Exception e){
                    Logger.d("JSToastBean.getDuration() 不能转化为数字");
                }

            }

        }

    }

    /**
     * The event can reach every open bridge screen, so only the one whose context matches applies
     * the title, at the weakest priority.
     */
    public void onEventMainThread(RefreshJSTitle refreshJSTitle) {
        if (refreshJSTitle != null && refreshJSTitle.getContext() == this) {
            setH5Title(refreshJSTitle.getTitle());
        }
    }

    /**
     * A null target reloads every open bridge screen, while a target of this activity reloads only
     * this screen. Both reload the starting URL, not the current page.
     */
    public void onEventMainThread(ReloadUrl reloadUrl) {
        if (webview == null)
            return;
        if (reloadUrl.getReloadActivity() == null){
            webview.loadUrlWithCookies(mUrl);
        }
        if (reloadUrl.getReloadActivity() == this){
            webview.loadUrlWithCookies(mUrl);

        }

    }

    /**
     * Opens the personal-card settings popup anchored on the clicked button's parent. The popup is
     * kept in pop so onRecordVideo can dismiss it.
     */
    public void onPersonalCardSetting(View view) {
        settingPop = new PersonalCardSettingPop(this);
        settingPop.setOnSettingPopClickListener(this);
        pop = settingPop.getPopup();
        pop.show((View) view.getParent());
    }

    /**
     * Only the network-disabled code is handled here. Other event codes are ignored.
     */
    public void onEventMainThread(EventCenter center) {//EventBus通信机制，接收消息
        String eventCode = center.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_NETWORD_WIFI_DISABLE":
                CommonUtils.showToast("连接失败，请检查您的网络设置后重试！");
                break;
        }
    }

    /**
     * Requests the inherited permission list before opening video recording. The settings popup is
     * dismissed after either outcome.
     */
    @Override
    public void onRecordVideo() {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        //是否授权
                        if (!granted) {//未授权
                            showAlertDialog("需要开启读写权限", REQUEST_STORAGE_PERMISSION);
                        } else {
                            AgreementNavigator.openTcVideoRecord();
                        }
                        pop.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRecommendCar() {
        AgreementNavigator.openRecommendCarSetting(this,REQUEST_RECOMMEND_CARS);
    }

    /**
     * Answers only a car-type request of type "1" with a FilterCarSelect payload. Clearing
     * mCarType keeps later events from answering the same callback again.
     */
    public void onEventMainThread(JSGetCarType carType){
        if("1".equals(mCarType) && carType.getCarType() instanceof FilterCarSelect){
            mCarType = null;
            LayerBridge.bridgeCallback(true, jsCallback, ((FilterCarSelect) carType.getCarType()).getJSONResult());
        }
    }

    /**
     * Pauses page audio when the user leaves through the home, recent-apps or assist keys, or when
     * the screen turns off.
     */
    class InnerRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("-----------------onReceive: action: " + action);
            //当按下“home”或“recent_apps”的时候，监听这两个对应的flag
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)
                        || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)
                        || SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    Logger.d("1.----------------reason: homekey");
                    handleHomeAction();
                }
            }
            // Screen-off is checked separately, so either action leads to the same pause.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Logger.d("2.----------------reason: screen off");
                handleHomeAction();

            }
        }

    }

    /**
     * A static class with a weak reference, so a delayed reload message does not keep a finished
     * activity alive.
     */
    static class MyHandler extends Handler{
        WeakReference<JSBridgeActivity> mActivity;
        public MyHandler(JSBridgeActivity activity){
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            JSBridgeActivity activity = mActivity.get();
            //页面可能已被销毁
            if (activity == null || activity.webview == null) {
                return;
            }
            if (msg.what == MSG_RELOAD_URL) {
                activity.webview.reload();
            }
        }
    }


    /**
     * Runs pauseAudio() in the current page. The page must define that function for anything to
     * happen.
     */
    private void handleHomeAction() {
        //通过js通知webview暂停音频
        webview.loadUrl("javascript:pauseAudio()");
    }

    @Override
    public void setVideoInfo(JSVideoBean videoBean) {

    }

    @Override
    public void showKeyboardBean(JSVideoShowKeyboardBean keyboardBean) {

    }
}
