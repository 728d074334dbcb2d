/*
 * Base screen that places every subclass page in a shared layout with a title bar and a content
 * frame. On top of that it adds a reusable loading dialog, an empty-page view toggled into the
 * frame, theme-driven close animations, and MobclickAgent resume and pause reporting. Between
 * onCreate and onDestroy it is registered with NoticeBuildCardReciever as a NoticeObserver. A card
 * notice opens CustomerFollowActivityV4 for a result, and an OK result is unpacked and handed to
 * the onCustomerFollowSuccess hook. Subclasses must call super.onCreate before using any title or
 * content method, because every view field is bound there.
 */
package com.mivanix.partner.common.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BaseUI;
import com.mivanix.partner.base.callback.TitleUI;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.http.newnet.base.observer.NoticeObserver;
import com.mivanix.partner.common.receiver.NoticeBuildCardReciever;
import com.mivanix.partner.common.router.arouter.jump.BuildCardRouter;
import com.mivanix.partner.common.utils.ActivityStack;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.tools.widget.LoadingDialog;
import com.mivanix.partner.common.widget.EmptyView;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.mivanix.partner.common.router.jsBridge.JSBridge;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity
 */
public class BaseActivity extends BaseAppCompatActivity implements NoticeObserver, BaseUI, TitleUI,
        CustomerFollowContractV4.OnCustomerFollowListner {
    /**
     * 跟进客户警告
     */
    public static final int REQUEST_CODE_CUSTOMER_FOLLOW = 10001;
    /**
     * Set to this activity in onCreate, so it is null before that.
     */
    public Context mContext;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    /**
     * Declared as an ImageView; its image is set through setLeftButtonBg.
     */
    private ImageView btnLeft;
    private Button btnRight;
    /**
     * Holds custom right-side views, such as the ImageButton from setRightButtonImg, shown instead
     * of btnRight.
     */
    private LinearLayout layoutRightCustom;
    /**
     * Content frame that receives subclass layouts and the empty view, stacked in the order they
     * are added.
     */
    private FrameLayout frameLayout;

    private EmptyView emptyView;
    private View netErrorView;

    /**
     * Created lazily on the first show request and reused afterwards.
     */
    private Dialog loadingDialog;
    /**
     * 当前标题栏右按钮是否是自定义的按钮
     */
    private boolean rightIsCustom = false;
    /**
     * 是否已加空页面
     */
    private boolean addedEmptyView = false;

    private boolean addedNetErrorView = false;

    /**
     * 是否需要页面切换的动画
     */
    protected boolean isNeedAnimation = true;
    /**
     * 关闭页面时动画事件
     */
    protected int activityCloseEnterAnimation;
    /**
     * Both close animation ids stay 0 when the theme defines none; see initAnimation.
     */
    protected int activityCloseExitAnimation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the findViewById calls below, otherwise they return
        // null.
        setContentView(R.layout.activity_base);
        mContext = this;
        rlTitle = (RelativeLayout) findViewById(R.id.rlHead);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);
        frameLayout = (FrameLayout) findViewById(R.id.flContent);
        layoutRightCustom = (LinearLayout) findViewById(R.id.layoutRightCustom);

        // Both title buttons delegate to overridable hooks, so subclasses change their behaviour
        // by overriding onClickLeft and onClickRight.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeft(v);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });

        // Paired with removeObserver in onDestroy; while registered, notices arrive in notifyData.
        NoticeBuildCardReciever.addObserver(this);
        ActivityStack.getInstance().reportPage(getClass());
        // Sets the close animation ids that finish() uses; until this runs they are 0.
        initAnimation();
        //响应JsBridge的Intent
        JSBridge.resetIntent(this, getIntent());
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * 初始化动画的参数
     */
    protected void initAnimation() {
        // First reads which window animation style the theme uses, giving 0 if none is set.
        TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
        // Each TypedArray is recycled before the next obtain, as the framework requires.
        activityStyle.recycle();
        // The second lookup reads the close enter and exit animations from that style; indexes 0
        // and 1 follow the order of the attribute array.
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();
    }

    @Override
    public void addContentView(@LayoutRes int layoutId) {
        // Inflating with a null root drops the layout's own layout_ params, so the frame's default
        // params apply to its root view.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        addContentView(view);
    }

    @Override
    public void addContentView(View view) {
        // Views are added on top of earlier children in the frame.
        frameLayout.addView(view);
    }

    @Override
    public void setTitleName(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitleName(int titleRes) {
        tvTitle.setText(titleRes);
    }

    @Override
    public String getTitleName() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitleLength(int length) {
        // TextView.setMaxWidth takes pixels, so length is a pixel width.
        tvTitle.setMaxWidth(length);
    }

    @Override
    public void setLeftButtonBg(int bg) {
        btnLeft.setImageResource(bg);
    }

    @Override
    public void setLeftButtonText(String str) {

    }

    @Override
    public void setRightButtonBg(int bg) {
        btnRight.setBackgroundResource(bg);
    }

    @Override
    public void setRightButtonText(String btnText) {
        // Text mode shows btnRight, hides the custom container and clears the custom flag, undoing
        // setRightButtonImg.
        btnRight.setVisibility(View.VISIBLE);
        layoutRightCustom.setVisibility(View.GONE);
        btnRight.setText(btnText);
        rightIsCustom = false;
    }


    /**
     * 右边从图片加按钮
     *
     * @param bg
     */
    public void setRightButtonImg(int bg) {
        layoutRightCustom.setVisibility(View.VISIBLE);
        // Clears earlier custom views so repeated calls leave exactly one image button.
        if (layoutRightCustom.getChildCount() > 0)
            layoutRightCustom.removeAllViews();
        btnRight.setVisibility(View.GONE);
        ImageButton imageButton = new ImageButton(this);
        // Gives 10dp, converted to pixels, on each side of the icon.
        imageButton.setPadding(CommonUtils.dip2px(10.0F), 0, CommonUtils.dip2px(10.0F), 0);
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        imageButton.setImageResource(bg);
        layoutRightCustom.addView(imageButton);
        // The image button reports to the same onClickRight hook as the text button.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });
        rightIsCustom = true;
    }

    /**
     * 左侧按钮被点击
     */
    @Override
    public void onClickLeft(View view) {
        // The default left action closes the page, which also plays the close animation through
        // finish.
        finish();
    }

    /**
     * 右侧按钮被点击
     */
    @Override
    public void onClickRight(View view) {

    }

    @Override
    public void setTitleVisible(boolean visible) {
        if (visible) {
            rlTitle.setVisibility(View.VISIBLE);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLeftButtonVisible(boolean visible) {
        if (visible) {
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            btnLeft.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            btnRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When hiding, both right-side variants are set GONE; when showing, rightIsCustom selects
     * which one is made visible.
     */
    public void setRightVisible(boolean visible) {
        if (visible) {
            if (rightIsCustom) {
                layoutRightCustom.setVisibility(View.VISIBLE);
            } else {
                btnRight.setVisibility(View.VISIBLE);
            }
        } else {
            btnRight.setVisibility(View.GONE);
            layoutRightCustom.setVisibility(View.GONE);
        }
    }

    @Override
    public LinearLayout getLayoutRightCustom() {
        return layoutRightCustom;
    }

    @Override
    public void setLayoutRightCustomVisible(boolean visible) {
        if (visible) {
            layoutRightCustom.setVisibility(View.VISIBLE);
        } else {
            layoutRightCustom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingUI(boolean isLoading) {
        Logger.d("loadingDialog show:" + isLoading);
        // Nothing is shown once the activity is finishing, so no dialog is attached
        // to a closing window.
        if (isFinishing() && isLoading)
            return;
        if (isLoading) {
            // Shows only when not already showing, so repeated true calls do not stack dialogs.
            if (!isLoading()) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
            }
        } else {
            // Nothing to dismiss when the dialog was never created or is already hidden.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                return;
            }
            loadingDialog.dismiss();

        }
    }

    /**
     * 读取动画正在展示
     *
     * @return
     */
    public boolean isLoading() {
        // Reports false while finishing even if the dialog is still on screen.
        if (!isFinishing() && loadingDialog != null) {
            return loadingDialog.isShowing();

        } else {
            return false;
        }
    }

    /**
     * 展示空页面
     *
     * @param isEmpty 是否显示数据为空
     */
    @Override
    public void showEmptyUI(boolean isEmpty) {
        // Each shorter overload fills its missing arguments and delegates, ending in the
        // seven-argument version.
        showEmptyUI(isEmpty, null);
    }

    /**
     * @param isEmpty 是否显示数据为空
     * @param str1    标题
     */
    @Override
    public void showEmptyUI(boolean isEmpty, String str1) {
        // The icon comes from the default no-data resources, and so does the text when str1 is null.
        String str = str1 != null ? str1 : getString(R.string.non_data_normal);
        showEmptyUI(isEmpty, str, R.drawable.ic_data_null);
    }

    /**
     * @param isEmpty       是否显示数据为空
     * @param str1          标题
     * @param emptyViewType 标题图标icon
     */
    @Override
    public void showEmptyUI(boolean isEmpty, String str1, int emptyViewType) {
        showEmptyUI(isEmpty, str1, emptyViewType, null, null);
    }

    /**
     * @param isEmpty       是否显示数据为空
     * @param str1          标题
     * @param emptyViewType 标题图标
     * @param str2          按钮内容
     * @param listener      按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isEmpty, String str1, int emptyViewType, String str2, View.OnClickListener listener) {
        showEmptyUI(isEmpty, str1, null, emptyViewType, str2, listener);
    }

    /**
     * @param isEmpty       是否显示数据为空
     * @param str1          标题
     * @param str2          第二行的内容
     * @param emptyViewType 文案图片
     * @param str3          按钮文案
     * @param listener      按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isEmpty, String str1, String str2, int emptyViewType, String str3, View.OnClickListener listener) {
        showEmptyUI(isEmpty, str1, str2, null, emptyViewType, str3, listener);
    }

    /**
     * @param isEmpty       是否显示数据为空
     * @param str1          标题
     * @param str2          第二行的内容
     * @param str3          第三行的内容
     * @param emptyViewType 文案图片
     * @param str4          按钮文案
     * @param listener      按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isEmpty, String str1, String str2, String str3,
                            int emptyViewType, String str4, View.OnClickListener listener) {
        // Adds the view only once. While addedEmptyView is true, further show calls change
        // nothing; for example, a second showEmptyUI(true, ...) with new text keeps the old text.
        if (isEmpty && !addedEmptyView) {
            if (emptyView == null) {
                emptyView = new EmptyView(this);
            }
            emptyView.setEmptyContent(str1, str2, str3, emptyViewType, str4, listener);
            addContentView(emptyView);
            addedEmptyView = true;
        }
        // Hiding removes the view from the frame and clears the flag, so the next show call adds
        // it again.
        if (!isEmpty && addedEmptyView) {
            if (emptyView == null)
                return;
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    @Override
    public void showNetFailureUI(boolean isNetError) {
        // Reuses the empty page with network-error text and icon, so it shares the addedEmptyView
        // flag; if an empty page is already up, this call leaves it unchanged.
        String str = getString(R.string.non_net_error);
        showEmptyUI(isNetError, str, R.drawable.ic_net_error);

    }


    public void showToast(String msg) {
        CommonUtils.showToast(msg);
    }

    public void removeView(View view) {
        frameLayout.removeView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent resume and pause calls are paired with the activity lifecycle for session
        // statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        showLoadingUI(false);
        super.onDestroy();
        ActivityStack.getInstance().reportPage(getClass());
        NoticeBuildCardReciever.removeObserver(this);
    }

    @Override
    public void finish() {
        // The transition override must follow super.finish to replace the default close animation;
        // with isNeedAnimation false the system default stays.
        super.finish();
        if (isNeedAnimation)
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    public void notifyData(BuildCardBean bean) {
        // The card data travels as the followCardInfo extra; the result returns to
        // onActivityResult under REQUEST_CODE_CUSTOMER_FOLLOW. The router turns off the opening
        // transition.
        BuildCardRouter.openCustomerFollow(this, bean, REQUEST_CODE_CUSTOMER_FOLLOW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled follow page, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CUSTOMER_FOLLOW:
                // Missing extras stay empty strings. For example, a result carrying only
                // CustomerName calls onCustomerFollowSuccess with that name, "" and "".
                String customerName = "";
                String customerPhone = "";
                String conflictCardInfoID = "";
                if (data != null && data.getExtras() != null) {
                    if (data.hasExtra("CustomerName"))
                        customerName = data.getStringExtra("CustomerName");
                    if (data.hasExtra("CustomerPhone"))
                        customerPhone = data.getStringExtra("CustomerPhone");
                    if (data.hasExtra("ConflictCardInfoID"))
                        conflictCardInfoID = data.getStringExtra("ConflictCardInfoID");
                }
                onCustomerFollowSuccess(customerName, customerPhone, conflictCardInfoID);
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook that subclasses override to react to a completed customer follow.
     */
    @Override
    public void onCustomerFollowSuccess(String customerName, String customerPhone, String conflictCardInfoID) {

    }

    /**
     * 初始化页面数据
     */
    protected void initData() {

    }

    /**
     * 初始化页面控件
     */
    protected void initView() {

    }


}
