/*
 * Abstract base activity that wraps every subclass screen in a shared header and a content frame
 * and drives its setup in a fixed order. onCreate puts the subclass layout into the frame and
 * binds views, then passes intent extras to handleExtras and calls initData, initView, initEvents
 * and afterInitView, and finally binds and initializes the presenter if a subclass has set one. It
 * implements the BaseView callbacks on top of that frame: the empty view swaps out the content,
 * and a single reused loading dialog is shown and hidden. It also routes the customer-follow
 * result to onCustomerFollowSuccess, keeps the font scale at 1, shows update prompts and opens the
 * picture selector.
 */
package com.mivanix.partner.common.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.callback.ShareCallback;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.http.newnet.base.observer.NoticeObserver;
import com.mivanix.partner.common.receiver.NoticeBuildCardReciever;
import com.mivanix.partner.common.router.arouter.jump.BuildCardRouter;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.jsBridge.JSBridge;
import com.mivanix.partner.common.umeng.utils.OnShareBeforeListener;
import com.mivanix.partner.common.update.dialog.UpdateDialog;
import com.mivanix.partner.common.update.presenter.UpdatePresenter;
import com.mivanix.partner.common.utils.ActivityStack;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ShowFailureTipsDialog;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.EmptyView;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础Activity
 */
public abstract class BaseUIActivity extends BaseAppCompatActivity implements CustomerFollowContractV4.OnCustomerFollowListner, BaseView, NoticeObserver {
    /**
     * Request code used by openBuildCardPage; onActivityResult matches it to extract the customer
     * fields from the result.
     */
    public static final int REQUEST_CODE_CUSTOMER_FOLLOW = 0x2711;
    /**
     * True only while emptyView is a child of flContent, so repeated showEmptyUI calls neither add
     * it twice nor remove it twice.
     */
    protected boolean addedEmptyView = false;
    private RelativeLayout headLayout;
    private ImageView btnLeft;
    private Button btnRight;
    private LinearLayout layoutRightCustom;
    private TextView tvTitle;
    /**
     * Frame inside activity_base that holds the subclass layout; addContentView and removeAllViews
     * act on it.
     */
    FrameLayout flContent;
    protected EmptyView emptyView;
    private View netErrorView;
    /**
     * Assigned in onCreate after binding, so it is null during beforeCreate and the call to
     * super.onCreate.
     */
    protected Activity activity;
    protected Context mContext;
    private Unbinder unbinder;
    protected boolean addedNetErrorView = false;
    /**
     * Subclasses must assign it no later than afterInitView; onCreate binds and initializes it
     * only if it is non-null at that point.
     */
    protected BasePresenter presenter;
    PictureSelectionModel pictureSelectionModel;

    PictureSelector pictureSelector;

    private OnShareBeforeListener shareBeforeListener;

    public ShareCallback shareListener;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass work here happens before the window and the base
        // layout exist.
        beforeCreate();
        super.onCreate(savedInstanceState);
        // The base layout provides the header views and flContent; the subclass layout is placed
        // inside flContent below.
        setContentView(R.layout.activity_base);
        mContext = this;
        findHeadViews();
        flContent = (FrameLayout) findViewById(R.id.flContent);
        // Zero means the subclass supplied no layout, so the activity fails immediately instead of
        // showing an empty frame.
        if (getLayoutId() == 0) {
            throw new RuntimeException("the LayoutId did not set!");
        }
        // With a null parent the root's layout attributes are not applied; addView then gives the
        // view FrameLayout's default params.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        flContent.addView(view);
        // Binding happens after the subclass view is added, so ButterKnife can find views from
        // both the header and the subclass layout.
        unbinder = ButterKnife.bind(this);
        setHeadClickListeners();
        activity = this;
        JSBridge.resetIntent(this, getIntent());
        // Extras are handed over before initData, so subclass init code can use values parsed in
        // handleExtras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        initData();
        initView();
        initEvents();
        afterInitView();
        // The presenter gets the view only after all init hooks have run, so initialize can rely
        // on views and listeners already being in place.
        if (presenter != null) {
            presenter.bindView(this);
            presenter.initialize();
        }

        // The same call is repeated in onDestroy with this class.
        ActivityStack.getInstance().reportPage(getClass());
        // Registered for this activity here and unregistered in onDestroy, so the receiver lives
        // as long as the page.
        NoticeBuildCardReciever.addObserver(this);

        // Same share wiring as the share base activity: the pre-share listener forwards each
        // ShareBean to shareListener.
        shareListener = new ShareCallback(this);
        shareBeforeListener = new OnShareBeforeListener() {
            @Override
            public void onShareBefore(ShareBean bean) {
                shareListener.onShareBefore(bean);
            }
        };
    }

    protected void beforeCreate() {

    }

    /**
     * 查找Head的View
     */
    private void findHeadViews() {
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);
        layoutRightCustom = (LinearLayout) findViewById(R.id.layoutRightCustom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        headLayout = (RelativeLayout) findViewById(R.id.rlHead);
    }

    /**
     * Head点击事件
     */
    private void setHeadClickListeners() {
        // Both right-side targets call onClickRight, so a subclass overrides one method whether
        // the header shows the button or a custom view.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLeft(view);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });

        layoutRightCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });
    }

    /**
     * 返回LayoutId
     */
    protected abstract int getLayoutId();

    protected void openActivity(Class openClass) {
        Intent intent = new Intent(this, openClass);
        startActivity(intent);
    }

    protected void openActivityWithExtras(Bundle extras, Class openClass) {
        Intent intent = new Intent(this, openClass);
        intent.putExtras(extras);
        startActivity(intent);
    }

    protected void openActivityAndFinish(Class openClass) {
        Intent intent = new Intent(this, openClass);
        startActivity(intent);
        finish();
    }

    protected void openActivityWithExtrasAndFinish(Bundle extras, Class openClass) {
        Intent intent = new Intent(this, openClass);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    protected void openActivityForResult(Class openClass, int requestCode) {
        // Uses the activity field rather than this, so it must not be called before onCreate has
        // assigned it.
        Intent intent = new Intent(activity, openClass);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityWithExtrasForResult(Bundle extras, Class openClass, int requestCode) {
        Intent intent = new Intent(activity, openClass);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 处理Intent携带的参数
     */
    protected void handleExtras(Bundle extras) {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    /**
     * 初始化View之后回调
     */
    protected void afterInitView() {
    }

    /**
     * 点击左边
     */
    protected void onClickLeft(View view) {
        // By default the left header button closes the page; subclasses override this to intercept
        // back navigation.
        finish();
    }

    /**
     * 点击右边
     */
    protected void onClickRight(View view) {

    }

    protected void setTitleName(String titleName) {
        tvTitle.setText(titleName);
    }

    protected void setTitleName(int titleName) {
        tvTitle.setText(titleName);
    }

    protected String getTitleName() {
        return tvTitle.getText().toString();
    }

    protected void setTitleLength(int length) {
        // The value is passed to TextView.setMaxWidth, so it is in pixels, not dp.
        tvTitle.setMaxWidth(length);
    }

    protected void setLeftButtonBg(int resId) {
        btnLeft.setImageResource(resId);
    }

    protected void setRightButtonBg(int resId) {
        btnRight.setBackgroundResource(resId);
    }

    protected void setRightButtonText(String text) {
        btnRight.setText(text);
    }

    protected void setRightButtonTextColor(int color) {
        btnRight.setTextColor(color);
    }

    protected void setRightButtonTextSize(int size) {
        btnRight.setTextSize(size);
    }

    protected void setHeadVisible(boolean visible) {
        if (visible) {
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }

    protected void setLeftButtonVisible(boolean visible) {
        if (visible) {
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the header, unlike setHeadVisible, which uses
            // GONE.
            btnLeft.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightButtonVisible(boolean visible) {
        if (visible) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces any earlier custom child, hides the standard right button, and adds an image button
     * with 10dp horizontal padding converted to pixels by dip2px. Its click goes to onClickRight
     * with the image button as the view.
     */
    public void setRightButtonImg(int imgId) {
        layoutRightCustom.setVisibility(View.VISIBLE);
        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }
        btnRight.setVisibility(View.GONE);
        ImageButton imageButton = new ImageButton(this);
        imageButton.setPadding(CommonUtils.dip2px(10), 0, CommonUtils.dip2px(10), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageButton.setLayoutParams(layoutParams);
        imageButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        imageButton.setImageResource(imgId);
        layoutRightCustom.addView(imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });
    }

    /**
     * Works like setRightButtonImg but adds a vertically centered TextView; calling either one
     * replaces what the other added.
     */
    public void setRightButtonCustomText(String str) {
        layoutRightCustom.setVisibility(View.VISIBLE);
        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }
        btnRight.setVisibility(View.GONE);
        TextView textView = new TextView(this);
        textView.setPadding(CommonUtils.dip2px(10), 0, CommonUtils.dip2px(10), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        textView.setText(str);
        layoutRightCustom.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });
    }

    /**
     * Hides both right-side targets, so neither can reach onClickRight until one is made visible
     * again.
     */
    public void hideRightViews() {
        btnRight.setVisibility(View.GONE);
        layoutRightCustom.setVisibility(View.GONE);
    }

    protected LinearLayout getLayoutRightCustom() {
        return layoutRightCustom;
    }

    protected void setLayoutRightCustomVisible(boolean visible) {
        if (visible) {
            layoutRightCustom.setVisibility(View.VISIBLE);
        } else {
            layoutRightCustom.setVisibility(View.GONE);
        }
    }


    public void setContentBackgroundColor(int color) {
        flContent.setBackgroundColor(color);
    }

    @Override
    public void toLoginPage() {
        UserManager.logout();
        LoginRouter.openCodeLogin();
    }

    public void addContentView(View view) {
        // Clearing first means the new view replaces everything in the frame, including the
        // subclass layout inflated in onCreate.
        flContent.removeAllViews();
        flContent.addView(view);
    }

    public void removeView(View view) {
        flContent.removeView(view);
    }

    public void removeAllViews() {
        flContent.removeAllViews();
    }

    @Override
    public void showEmptyUI(boolean isShow) {
        // 没有数据通用提示
        String code1_dy_desc = getString(R.string.non_data_normal);
        // Default empty state with the standard no-data text and drawable; isShow false only
        // removes the view.
        showEmptyUI(isShow, code1_dy_desc, R.drawable.ic_data_null);
    }

    @Override
    public void showNetFailureUI(int errorCode, String msg) {
    }

    @Override
    public void showEmptyUI(boolean isShow, String msg) {
        showEmptyUI(isShow, msg, -1);
    }

    @Override
    public void showEmptyUI(boolean isShow, String msg, int emptyDrawableId) {
        showEmptyUI(isShow, msg, emptyDrawableId, null, null);
    }

    @Override
    public void showEmptyUI(boolean isShow, String msg, int emptyDrawableId, String buttonText,
                            View.OnClickListener listener) {
        showEmptyUI(isShow, msg, null, emptyDrawableId, buttonText, listener);
    }

    @Override
    public void showEmptyUI(boolean isShow, String msg, String desc, int emptyDrawableId, String buttonText,
                            View.OnClickListener listener) {
        showEmptyUI(isShow, msg, desc, null, emptyDrawableId, buttonText, listener);
    }

    /**
     * Every showEmptyUI overload ends here, passing null or -1 for the fields it lacks. It acts
     * only when the state changes: a second show call while the view is already shown does not
     * update its message.
     */
    @Override
    public void showEmptyUI(boolean isShow, String msg, String desc, String content, int emptyDrawableId,
                            String buttonText, View.OnClickListener listener) {
        if (isShow && !addedEmptyView) {
            if (emptyView == null)
                emptyView = new EmptyView(this);
            emptyView.setEmptyContent(msg, desc, content, emptyDrawableId, buttonText, listener);
            // The page content is hidden rather than cleared, so the empty view takes its place
            // and the content comes back when the empty view is removed.
            for (int i = 0; i < flContent.getChildCount(); i++) {
                flContent.getChildAt(i).setVisibility(View.GONE);
            }
            flContent.addView(emptyView);
            addedEmptyView = true;
        }
        if (!isShow && addedEmptyView) {
            // A state where the flag is set but no view exists is left unchanged.
            if (emptyView == null) {
                return;
            }
            removeView(emptyView);
            for (int i = 0; i < flContent.getChildCount(); i++) {
                flContent.getChildAt(i).setVisibility(View.VISIBLE);
            }
            addedEmptyView = false;
        }
    }

    /**
     * Created on the first onLoading call and reused afterwards; isLoading treats null as not
     * loading.
     */
    private Dialog loadingDialog;

    @Override
    public void onLoading() {
        // Skips pages that are finishing and skips when the dialog is already showing, so repeated
        // calls never stack dialogs.
        if (isCurrentpageFinish() || isLoading()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * Returns false whenever the page is finishing, whatever the dialog's actual state.
     */
    public boolean isLoading() {
        if (isCurrentpageFinish() || loadingDialog == null) {
            return false;
        }
        return loadingDialog.isShowing();
    }

    @Override
    public boolean isCurrentpageFinish() {
        return isFinishing();
    }

    @Override
    public void showMessage(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void notifyData(BuildCardBean response) {
        openBuildCardPage(response);
    }

    /* 打开建卡页 */
    public void openBuildCardPage(BuildCardBean buildBean) {
        BuildCardRouter.openCustomerFollow(this, buildBean, REQUEST_CODE_CUSTOMER_FOLLOW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only RESULT_OK with the customer-follow code
        // reaches onCustomerFollowSuccess.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CUSTOMER_FOLLOW:
                    // Any extra that is missing stays an empty string, so a result with only
                    // CustomerName gives ("name", "", "").
                    String customerName = "", customerPhone = "", conflictCardInfoId = "";

                    if (data != null && data.getExtras() != null) {
                        if (data.hasExtra("CustomerName"))
                            customerName = data.getStringExtra("CustomerName");
                        if (data.hasExtra("CustomerPhone"))
                            customerPhone = data.getStringExtra("CustomerPhone");
                        if (data.hasExtra("ConflictCardInfoID"))
                            conflictCardInfoId = data.getStringExtra("ConflictCardInfoID");
                    }
                    onCustomerFollowSuccess(customerName, customerPhone, conflictCardInfoId);
                    break;
            }
        }
    }

    @Override
    public void onCustomerFollowSuccess(String customerName, String customerPhone, String followCardID) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is handled before the superclass teardown, and the views are unbound
        // after it.
        hideLoading();
        super.onDestroy();
        unbinder.unbind();
        if (presenter != null) {
            // The presenter is destroyed only if a subclass assigned one, as in onCreate.
            presenter.destroy();
        }

        ActivityStack.getInstance().reportPage(getClass());

        NoticeBuildCardReciever.removeObserver(this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public OnShareBeforeListener getShareBeforeListener() {
        return shareBeforeListener;
    }

    /**
     * 去除系统字体变化设置的影响
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling the overridden getResources resets the scale to 1 before the superclass handles
        // the new configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 去除系统字体变化设置的影响
     */
    @Override
    public Resources getResources() {//重写getResources()方法
        // Every access forces fontScale back to 1 on the configuration and pushes it through
        // updateConfiguration, so a system scale of 1.3 still lays out text at 1.0.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;  //设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onUpdataApp(final UpdateBean version) {
        String currentVersionName = CommonUtils.getVersionName();
        Logger.d("------------current versionName:" + currentVersionName
                + ",---update versionName:" + version.getLast_version());
        // The prompt needs a newer last_version than the installed one, a version not marked as
        // no-remind, and the popup flag; the next line also requires a non-empty path and a page
        // that is not finishing.
        boolean canShowDialog = version != null && CommonUtils.isVersionLower(currentVersionName, version.getLast_version()) && !UpdatePresenter.isNoRemindVersion(version.getLast_version()) && version.checkIsPopup();
        if (canShowDialog && !CommonUtils.isEmpty(version.getPath()) && activity != null && !activity.isFinishing()) {
            final UpdateDialog updateDialog = new UpdateDialog(activity, version, false);
            updateDialog.show();
            // The cancel image only dismisses the dialog; it adds no other action.
            updateDialog.getCancelImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }
    }

    //隐藏系统键盘
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Checks the focused view and its window token first, because with no focused view there
        // is no token to hide the keyboard from.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //开启图片选择器
    public void openPictureSelector(int requestCode, int maxCount, Boolean isGif) {
        // The selector is created once per activity, but the selection model is rebuilt on every
        // call, so maxCount and isGif apply per call.
        if (pictureSelector == null)
            pictureSelector = PictureSelector.create(BaseUIActivity.this);
        pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .synOrAsy(false)
                .previewImage(true)
                .maxSelectNum(maxCount);
        // forResult delivers the chosen images through onActivityResult under requestCode, which
        // the subclass has to handle.
        pictureSelectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .isGif(isGif)
                .glideOverride(160, 160)
                .forResult(requestCode);
    }

    //通用提示对话框
    public void showFailureTips(String errTitle, String errCon) {
        // A new dialog is built on each call; nothing holds on to it afterwards.
        ShowFailureTipsDialog failureTipsDialog = new ShowFailureTipsDialog(this, errTitle, errCon);
        failureTipsDialog.show();
    }

    //通用提示对话框（可自定义标题）
    public void showDialog(String titleName, String errTitle, String errCon) {
        ShowFailureTipsDialog dialog = new ShowFailureTipsDialog(this, titleName, errTitle, errCon);
        dialog.show();
    }


    /*Activity是否还活着*/
    public boolean isPageAlive() {
        // False before onCreate assigns activity and once the page has started finishing.
        return activity != null && !activity.isFinishing();
    }


}
