/*
 * Base screen for the app's pages: it shows a shared header, places the subclass layout from
 * getLayoutId in the content frame, and binds the header views before any subclass hook runs.
 * onCreate calls the hooks in a fixed order: initExtras, initData, initView, initListeners,
 * afterViewInit. Only after that does it attach and initialize the presenter, so presenter calls
 * land on built views. The same instance acts as the presenter's view, handling loading,
 * empty-page, toast, login and update-dialog requests. It also routes the customer-follow page's
 * result back through onCustomerFollowSuccess, while header taps go to onClickLeft and
 * onClickRight.
 */
package com.mivanix.partner.base;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldelix.engine.base.BasePresenter;
import com.meldelix.engine.base.BaseView;
import com.meldelix.engine.base.observer.NoticeObserver;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.ShareCallback;
import com.mivanix.partner.bean.BuildCardBean;
import com.mivanix.partner.bean.UpdateBean;
import com.mivanix.partner.common.tools.utils.AppManager;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.tools.widget.EmptyView;
import com.mivanix.partner.common.tools.widget.LoadingDialog;
import com.mivanix.partner.common.update.dialog.UpdateDialog;
import com.mivanix.partner.common.view.bll.VersionIgnoreHelper;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.receiver.NoticeBuildCardReciever;
import com.mivanix.partner.customer.activity.CustomerFollowActivityV4;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.mivanix.partner.jsBridge.JSBridge;
import com.mivanix.partner.launcher.account.AccountManager;
import com.mivanix.partner.launcher.activity.LoginActivity;
import com.mivanix.partner.mine.activity.SettingActivity;
import com.mivanix.partner.umeng.bean.ShareBean;
import com.mivanix.partner.umeng.utils.OnShareBeforeListener;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceHandleFailureDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity，带有head栏，页面内容加载到flContent中
 */
public abstract class BaseUIActivity extends BaseAppCompatActivity implements BaseView, NoticeObserver, CallOrMsgContract.CallOrMsgView, CustomerFollowContractV4.OnCustomerFollowListner {

    /**
     * 跟进建卡请求码
     */
    public static final int REQUEST_CODE_CUSTOMER_FOLLOW= 10001;

    /**
     * The header fields below are filled by ButterKnife.bind in onCreate and set to null by unbind
     * in onDestroy, so header setters only work between those two points.
     */
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    /**
     * Holds at most one added view, because setRightButtonImg and setRightButtonCustomText both
     * clear it before adding.
     */
    @BindView(R.id.layoutRightCustom)
    LinearLayout layoutRightCustom; // 自定义右边布局
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    /**
     * mContext and activity are both set to this in onCreate; activity is assigned only after
     * binding, so it is still null inside preCreate and getLayoutId.
     */
    protected Context mContext;
    //页面内容容器
    FrameLayout flContent;
    private Unbinder unbinder;

    protected Activity activity;

    /**
     * Created on the first showEmptyUI(true, ...) and then reused; addedEmptyView records whether
     * it is currently a child of flContent, so it is never added twice.
     */
    protected EmptyView emptyView;//空页面

    protected boolean addedEmptyView = false;//空页面是否添加？

    protected boolean addedNetErrorView = false;//网络错误视图是否添加

    private View netErrorView;

    /**
     * Subclasses assign this during the init hooks; onCreate binds and initializes it only when
     * non-null, and onDestroy destroys it.
     */
    protected BasePresenter presenter;

    public ShareCallback shareListener;

    //分享前的回调，设置分享内容
    private OnShareBeforeListener shareBeforeListener;

    /**
     * Created on first use by onLoading and reused for the rest of the activity's life.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // preCreate runs before super.onCreate, giving subclasses a hook ahead of the framework's
        // own creation steps.
        preCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mContext = this;
        flContent = (FrameLayout) findViewById(R.id.flContent);
        View view;
        // A subclass returning 0 fails at once with a RuntimeException; getLayoutId is called
        // twice here, so it must return the same id both times.
        if (getLayoutId() != 0) {
            // The layout is inflated without a parent, so its root's layout_* attributes are
            // dropped, and addView then gives it FrameLayout's default MATCH_PARENT size in both
            // directions.
            view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        } else {
            throw new RuntimeException("the LayoutId did not set!");
        }
        flContent.addView(view);
        // Binding runs after the subclass layout is attached, so a subclass's own @BindView fields
        // can resolve views inside that layout as well as the header.
        unbinder = ButterKnife.bind(this);
        bindClickListeners();
        activity = this;
        // resetIntent runs before the extras are read, so any change it makes to the intent is
        // visible to initExtras.
        JSBridge.resetIntent(this, getIntent());
        Bundle extras = getIntent().getExtras();
        // initExtras is skipped entirely when the intent has no extras, so subclass defaults
        // cannot rely on it being called.
        if (null != extras) {
            initExtras(extras);
        }
        initData();
        initView();
        initListeners();//留作子类设置点击事件
        afterViewInit();
        // The presenter is bound only after all view hooks, so its initialize can already call
        // onLoading or showEmptyUI.
        if (null != presenter) {
            presenter.bindView(this);
            presenter.initialize();
        }
        AppManager.getInstance().recordActivity(getClass());
        // Paired with NoticeBuildCardReciever.unregister in onDestroy.
        NoticeBuildCardReciever.register(this);//注册监听
        // Both share objects are created last in onCreate, so getShareBeforeListener returns null
        // if called from an earlier hook; the listener reads shareListener at call time.
        shareListener = new ShareCallback(this);
        shareBeforeListener = new OnShareBeforeListener() {
            @Override
            public void onShareBefore(ShareBean shareBean) {
                shareListener.beforeShare(shareBean);
            }
        };
    }

    /**
     * btnRight and the custom right layout both route to onClickRight, so subclasses handle one
     * callback whichever right control is visible.
     */
    private void bindClickListeners() {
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void openActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }
    protected void openActivityWithBundle(Bundle bundle, Class pClass) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    protected void openActivityAndFinish(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
        finish();
    }
    /**
     * finish is called after startActivity, so the next page is launched before this one is
     * removed.
     */
    protected void openActivityWithBundleAndFinish(Bundle bundle, Class pClass) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    /**
     * The ForResult variants use activity as the context, which is this once onCreate has passed
     * its binding step.
     */
    protected void openActivityForResult(Class pClass, int requestCode) {
        Intent intent = new Intent(activity, pClass);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityWithBundleForResult(Bundle bundle, Class pClass, int requestCode) {
        Intent intent = new Intent(activity, pClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void initExtras(Bundle bundle) {
        //子类覆写这个方法来获取传递的参数
    }

    protected void initData() {
        //子类覆写这个方法来初始化数据
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListeners();

    protected void afterViewInit() {
    }
    //左侧按钮默认关闭页面，右侧按钮点击事件由子类实现
    protected void onClickLeft(View v) {
        // Default back behaviour; subclasses override this to intercept the left header button.
        finish();
    }
    protected void onClickRight(View v) {
    }

    //在super.onCreate之前调用，子类按需覆写
    protected void preCreate() {
    }
    protected void setTitleName(String titleName) {
        tvTitle.setText(titleName);
    }
    /**
     * The int overload treats the value as a string resource id.
     */
    protected void setTitleName(int titleName) {
        tvTitle.setText(titleName);
    }
    protected String getTitleName() {
        return tvTitle.getText().toString();
    }
    /**
     * The value is in pixels, as TextView.setMaxWidth expects.
     */
    protected void setTitleLength(int maxWidth) {
        tvTitle.setMaxWidth(maxWidth);
    }
    protected void setLeftButtonBg(int bgId) {
        btnLeft.setImageResource(bgId);
    }
    protected void setRightButtonBg(int bgId) {
        btnRight.setBackgroundResource(bgId);
    }
    protected void setRightButtonText(String text) {
        btnRight.setText(text);
    }
    protected void setRightButtonTextColor(int color) {
        btnRight.setTextColor(color);
    }
    /**
     * Passed to TextView.setTextSize(float), so the number is read in sp units.
     */
    protected void setRightButtonTextSize(int size) {
        btnRight.setTextSize(size);
    }
    protected void setHeadVisible(boolean visible) {
        // GONE removes the header from layout instead of leaving a blank strip.
        if (visible) {
            rlHead.setVisibility(View.VISIBLE);
        } else {
            rlHead.setVisibility(View.GONE);
        }
    }
    /**
     * Hiding uses INVISIBLE rather than GONE, so the button keeps its space in the header.
     */
    protected void setLeftButtonVisible(boolean visible) {
        if (visible) {
            btnLeft.setVisibility(View.VISIBLE);
        } else {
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
     * 设置右边按钮图标，前提条件只有一个右边按钮，其他两个，文字、图片按钮都被隐藏
     */
    public void setRightButtonImg(int imgId) {
        // Old custom children are removed first, so repeated calls replace the icon instead of
        // stacking icons, and the text button is hidden so only the new image responds.
        layoutRightCustom.setVisibility(View.VISIBLE);
        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }

        btnRight.setVisibility(View.GONE);

        ImageButton image = new ImageButton(this);
        // dip2px turns 10dp of side padding into pixels, widening the tap area around the icon.
        image.setPadding(CommonUtils.dip2px(10.0F), 0, CommonUtils.dip2px(10.0F), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(params);
        // A transparent background replaces ImageButton's default button background, so only the
        // icon shows.
        image.setBackgroundColor(getResources().getColor(R.color.transparent));
        image.setImageResource(imgId);
        layoutRightCustom.addView(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });
    }
    /**
     * 设置右边文字图标，前提条件只有一个右边按钮，其他两个，文字、图片按钮都被隐藏
     */
    public void setRightButtonCustomText(String customText) {
        // Same flow as setRightButtonImg but with a TextView; calling either method replaces
        // whatever the other added.
        layoutRightCustom.setVisibility(View.VISIBLE);

        if (layoutRightCustom.getChildCount() > 0) {
            layoutRightCustom.removeAllViews();
        }

        btnRight.setVisibility(View.GONE);

        TextView text = new TextView(this);
        text.setPadding(CommonUtils.dip2px(10.0F), 0, CommonUtils.dip2px(10.0F), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Vertical centering is needed because the view is MATCH_PARENT tall within the header
        // row.
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setLayoutParams(params);
        text.setText(customText);
        layoutRightCustom.addView(text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });
    }

    /**
     * Custom children stay in place, so setLayoutRightCustomVisible(true) shows them again without
     * rebuilding.
     */
    public void hideRightButtons() {
        btnRight.setVisibility(View.GONE);
        layoutRightCustom.setVisibility(View.GONE);
    }

    protected LinearLayout getLayoutRightCustom() {
        return layoutRightCustom;
    }

    protected void setLayoutRightCustomVisible(boolean visibale) {
        if (visibale) {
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
        // The session is cleared before navigating. CLEAR_TASK is used together with
        // FLAG_ACTIVITY_NEW_TASK.
        AccountManager.logout();
        Intent intent = new Intent(BaseUIActivity.this, LoginActivity.class);
        //清空任务栈后打开登录页
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Later FrameLayout children draw over earlier ones, so an added overlay such as emptyView
     * covers the subclass layout without replacing it.
     */
    public void addContentView(View view) {
        flContent.addView(view);
    }
    public void removeView(View view) {
        flContent.removeView(view);
    }
    /**
     * This also removes the layout inflated in onCreate, not only added overlays.
     */
    public void removeAllViews() {
        flContent.removeAllViews();
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     */
    @Override
    public void showEmptyUI(boolean isShow) {
        // Each shorter overload fills its missing arguments with defaults or null and delegates,
        // so every call ends in the seven-argument version.
        showEmptyUI(isShow, getString(R.string.non_data_normal), R.drawable.ic_data_null);
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     * @param desc
     */

    @Override
    public void showEmptyUI(boolean isShow, String desc) {
        // -1 is passed through to EmptyView as the image resource.
        showEmptyUI(isShow, desc, -1);
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     * @param desc
     * @param imgRes
     */
    @Override
    public void showEmptyUI(boolean isShow, String desc, int imgRes) {
        showEmptyUI(isShow, desc, imgRes, null, null);
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     * @param desc
     * @param imgRes
     */
    @Override
    public void showEmptyUI(boolean isShow, String desc, int imgRes, String btnShowStr, View.OnClickListener listener) {
        showEmptyUI(isShow, desc, null, imgRes, btnShowStr, listener);
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     * @param desc
     * @param imgRes
     * @param listener
     * @param btnShowStr
     */
    @Override
    public void showEmptyUI(boolean isShow, String desc, String showDesc, int imgRes, String btnShowStr, View.OnClickListener listener) {
        showEmptyUI(isShow, desc, showDesc, null, imgRes, btnShowStr, listener);
    }

    /**
     * 显示没有数据界面
     *
     * @param isShow
     * @param desc
     * @param imgRes
     * @param listener
     * @param btnShowStr
     */
    @Override
    public void showEmptyUI(boolean isShow, String desc, String showDesc, String extraDesc, int imgRes, String btnShowStr, View.OnClickListener listener) {
        // Showing while already shown does nothing; for example, showEmptyUI(true, "a") followed
        // by showEmptyUI(true, "b") keeps "a" on screen, so hide first to change the content.
        if (isShow && !addedEmptyView) {
            if (emptyView == null) {
                emptyView = new EmptyView(this);
            }
            emptyView.showEmpty(desc, showDesc, extraDesc, imgRes, btnShowStr, listener);
            addContentView(emptyView);
            addedEmptyView = true;
        }

        // Hiding when nothing is shown has no effect; the view is only detached and kept for the
        // next show.
        if (!isShow && addedEmptyView) {
            if (emptyView != null) {
                removeView(emptyView);
                addedEmptyView = false;
            } else {
                return;
            }
        }
    }


    /**
     * 显示有网络错误界面
     *
     * @param errorCode
     * @param desc
     */
    @Override
    public void showNetFailureUI(int errorCode, String desc) {

    }


    @Override
    public void onLoading() {
        // Skipped while the page is finishing, and the isLoading check keeps a second call from
        // re-showing a dialog that is already visible.
        if (!isCurrentpageFinish() && !isLoading()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        }
    }
    @Override
    public void hideLoading() {
        // A null or hidden dialog is skipped, so this is safe to call at any time, including from
        // onDestroy while the page is finishing.
        if (null == loadingDialog || !loadingDialog.isShowing())
            return;
        loadingDialog.dismiss();
    }
    public boolean isLoading() {
        // Returns false during finishing even if the dialog is still on screen.
        if (isCurrentpageFinish() || null == loadingDialog) {
            return false;
        }
        return loadingDialog.isShowing();
    }
    @Override
    public boolean isCurrentpageFinish() {
        return isFinishing();
    }
    @Override
    public void showMessage(int code, String message) {
        // The code argument is ignored; only the message is shown as a toast.
        ToastUtils.showToast(message);
    }
    @Override
    public void finishActivity() {
        BaseUIActivity.this.finish();
    }
    @Override
    public void toCall(String call) {
        new CallUtil(call, this).start();
    }

    /**
     * 建卡成功后，点击完成跳转到跟进建卡页面
     *
     * @param buildCardBean
     */
    @Override
    public void notifyData(BuildCardBean buildCardBean) {
        // Opens the follow page; its result returns through onActivityResult and then
        // onCustomerFollowSuccess.
        openCustomerFollowPage(buildCardBean);
    }
    /**
     *跳转到跟进建卡页面
     */
    public void openCustomerFollowPage(BuildCardBean buildCardBean) {
        Intent intent = new Intent(this, CustomerFollowActivityV4.class);
        // BuildCardBean must be Serializable or Parcelable for this putExtra call to compile; the
        // request code lets onActivityResult recognise the reply.
        intent.putExtra("followCardInfo", buildCardBean);
        startActivityForResult(intent, REQUEST_CODE_CUSTOMER_FOLLOW);
        // Passing 0 for both animations turns off the open transition.
        overridePendingTransition(0,0);
    }

    /**
     * 跟进或者建卡成功后的回调，需要刷新数据的子类需重写此方法，刷新数据用到的数据存放在参数中。
     */
    @Override
    public void onCustomerFollowSuccess(String CustomerName, String CustomerPhone, String ConflictCardInfoID) {

    }

    /*获取跟进建卡页面返回的数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three values stays an empty string when the intent, its extras or that key
        // is absent; other request codes and non-OK results reach only super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CUSTOMER_FOLLOW) {
                String CustomerName = "";
                String CustomerPhone = "";
                String ConflictCardInfoID = "";
                if (null != data) {
                    if (data.getExtras() != null) {
                        if(data.hasExtra("CustomerName")) {
                            CustomerName = (String) data.getStringExtra("CustomerName");
                        }
                        if(data.hasExtra("CustomerPhone")) {
                            CustomerPhone = (String) data.getStringExtra("CustomerPhone");
                        }
                        if(data.hasExtra("ConflictCardInfoID")) {
                            ConflictCardInfoID = (String) data.getStringExtra("ConflictCardInfoID");
                        }
                    }
                }
                onCustomerFollowSuccess(CustomerName,CustomerPhone,ConflictCardInfoID);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page-session calls are paired, onResume here with onPause below, for each time
        // the page is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the framework tears the activity down, so it is
        // not left on a destroyed window.
        hideLoading();
        super.onDestroy();
        // After unbind the header fields are null, so header setters called later throw
        // NullPointerException.
        unbinder.unbind();
        if (null != presenter) {
            presenter.destroy();
        }
        AppManager.getInstance().recordActivity(getClass());
        // Matches the register call in onCreate.
        NoticeBuildCardReciever.unregister(this);
    }

    /**
     * 重写getResources方法，防止系统字体影响
     */
    @Override
    public Resources getResources() {
        // Every call checks fontScale; when it is not 1, the value is forced to 1 and applied with
        // updateConfiguration. For example, with a system scale of 1.15, 14sp text renders at the
        // same size as 14dp.
        Resources res = super.getResources();
        // 获取手机的字体放大或缩小的倍数，大于1是放大。
        if (res.getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = res.getConfiguration();
            //设置字体大小不随着系统字体大小的设置而改变
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }
    public OnShareBeforeListener getShareBeforeListener() {
        return shareBeforeListener;
    }
    /**
     * 设置字体
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 获取手机的字体放大或缩小的倍数，大于1是放大。
        if (newConfig.fontScale != 1) {
            // getResources is called only for its side effect of resetting fontScale before super
            // handles the new configuration.
            getResources();
        }

        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onUpdataApp(final UpdateBean updateBean) {
        String currentVersion = CommonUtils.getVersionName();
        Logger.d("------------current versionName:" + currentVersion + ",---update versionName:" + updateBean.getLast_version());
        // A dialog appears only when the server version is newer, not ignored and marked for
        // popup, the download path is non-empty, and the page is not finishing.
        boolean isPopup = updateBean != null && CommonUtils.isNewerVersion(currentVersion, updateBean.getLast_version()) && !VersionIgnoreHelper.isIgnoredVersion(updateBean.getLast_version()) && updateBean.checkIsPopup();
        if (isPopup && !CommonUtils.isEmpty(updateBean.getPath()) && null != activity && !activity.isFinishing()) {
            // The third argument tells UpdateDialog whether it is shown from SettingActivity.
            final UpdateDialog updateDialog = new UpdateDialog(activity, updateBean, BaseUIActivity.this instanceof SettingActivity);
            updateDialog.show();
            updateDialog.getCloseButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens unless some view has focus and a window token; HIDE_NOT_ALWAYS hides the
        // keyboard unless it was shown with SHOW_FORCED.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /******
     * 模仿新浪微博发表微博进入相册获取图片功能
     **/
    PictureSelector pictureSelector;
    /**
     * The selector is created once per activity and reused, while the selection model is rebuilt
     * on every open call.
     */
    PictureSelectionModel pictureSelectionModel;
    /**
     * @param requestCode 请求码
     * @param maxSelectNum 可选择张数
     * @param isGif 是否gif格式
     *
     * 以新浪微博的模式显示所有图片
     */
    public void openPictureSelector(int requestCode, int maxSelectNum, Boolean isGif) {
        if(pictureSelector == null)
            pictureSelector = PictureSelector.create(this);
        // Sets up multiple image selection with compression and preview, capped at maxSelectNum
        // images.
        pictureSelectionModel = pictureSelector.
                openGallery(PictureMimeType.ofImage()).
                selectionMode(PictureConfig.MULTIPLE).
                compress(true)
                .synOrAsy(false).
                        previewImage(true)
                .maxSelectNum(maxSelectNum);
        // The camera entry is off, thumbnails are loaded at 160x160, and picks are returned to
        // onActivityResult under requestCode.
        pictureSelectionModel.theme(R.style.picture_Sina_style).
                isCamera(false). //相机功能
                isGif(isGif). //是否显示gif图片
                glideOverride(160,160).
                forResult(requestCode);
    }
    public void showHandleFailureDialog(String handleName,String customerName){
        CarSourceHandleFailureDialog dialog=new CarSourceHandleFailureDialog(this,handleName,customerName);
        dialog.show();
    }
    public void showDialog(String title,String msg,String btnText){
        // Same dialog class as showHandleFailureDialog, built through its title, message and
        // button-text constructor.
        CarSourceHandleFailureDialog dialog=new CarSourceHandleFailureDialog(this,title,msg,btnText);
        dialog.show();
    }

    public boolean isActivityAlive() {
        // False before onCreate assigns activity and once the page is finishing.
        return !(null == activity || activity.isFinishing());
    }
}
