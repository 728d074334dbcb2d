/*
 * Base screen that wraps every subclass in a shared layout: a title bar with left and right
 * buttons, a custom right-hand area, and a content frame. Subclasses call addContentView to put
 * their own views into that frame. The same frame hosts the empty-state and network-error
 * overlays, which are added and removed on demand, with flags preventing double insertion. A
 * loading dialog, created on first use, is toggled through showLoadingUI. The status bar is tinted
 * once in onStart unless a subclass opts out, and analytics sessions are reported on resume and
 * pause.
 */
package com.mivanix.partner.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.callback.BaseUI;
import com.mivanix.partner.callback.TitleUI;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.ImmersiveDesignHelper;
import com.mivanix.partner.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity implements TitleUI,BaseUI {

    public Context mContext;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private Button btnLeft;
    private Button btnRight;

    private LinearLayout layoutRightCustom;

    private FrameLayout frameLayout;

    private Dialog loadingDialog;
    private View emptyView;
    private View netErrorView;

    /**
     * Subclasses set this to true in onCreate to stop onStart from tinting the status bar. onStart
     * also sets it, so the tint is applied at most once.
     */
    public boolean isStatusbarInited = false  ;

    /**
     * Record whether each overlay is currently in the frame, so repeated show or hide calls add or
     * remove each view at most once.
     */
    private boolean addedEmptyView = false;
    private boolean addedNetErrorView = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent system bars are enabled before the base layout is set; the colour is added
        // later, in onStart.
        ImmersiveDesignHelper.enable_systembar_translucent(this);
        setContentView(R.layout.activity_base);
        mContext = this;

        // All title and frame views come from activity_base. The title setters and addContentView
        // therefore work only after this onCreate has run.
        rlTitle = findViewById(R.id.rlHead);
        tvTitle = findViewById(R.id.tvTitle);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        frameLayout = findViewById(R.id.flContent);
        layoutRightCustom = (LinearLayout) findViewById(R.id.layoutRightCustom);


        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks go to overridable methods. By default left finishes the activity and
                // right does nothing.
                onClickLeft(view);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, but the flag limits the colour to the first start.
        if (!isStatusbarInited) {
            ImmersiveDesignHelper.addStatusBarColor(this,getResources().getColor(R.color.colorPrimary));
            isStatusbarInited = true;
        }

    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void addContentView(@LayoutRes int layoutResID) {
        // Inflated with a null parent, so the layout_ attributes of the resource's root are not
        // applied. The view is then added to flContent below the title bar.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        addContentView(contentView);
    }

    @Override
    public void addContentView(View contentView) {
        // Each call stacks another child in flContent on top of earlier ones; nothing is replaced.
        frameLayout.addView(contentView);
    }

    @Override
    public void setTitleName(String titleName) {
        tvTitle.setText(titleName);
    }

    @Override
    public void setTitleName(int titleId) {
        tvTitle.setText(titleId);
    }

    @Override
    public String getTitleName() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitleLength(int length) {
        // The maximum width is in pixels.
        tvTitle.setMaxWidth(length);
    }

    @Override
    public void setLeftButtonBg(int leftButton) {
        btnLeft.setBackgroundResource(leftButton);
    }

    @Override
    public void setRightButtonBg(int rightButton) {
        btnRight.setBackgroundResource(rightButton);
    }

    @Override
    public void setLeftButtonText(String leftText) {
        btnLeft.setText(leftText);
    }

    @Override
    public void setRightButtonText(String rightText) {
        btnRight.setText(rightText);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    //**********************UI 的操作***************************/

    /**
     * 设置顶部的显示与隐藏
     *
     * @param visible
     */
    @Override
    public void setTitleVisible(boolean visible) {
        if (visible) {
            rlTitle.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the whole title bar from the layout. The buttons below go INVISIBLE
            // instead and keep their space.
            rlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边按钮的显示与隐藏，不显示时会自动占位
     *
     * @param visible
     */
    @Override
    public void setLeftButtonVisible(boolean visible) {
        if (visible) {
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            btnLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置右边按钮的显示与隐藏，不显示时会自动占位
     *
     * @param visible
     */
    @Override
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.INVISIBLE);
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

    /**
     * 加载网络数据时调用
     * 显示loadingDialog
     *
     * @param show
     */
    @Override
    public void showLoadingUI(boolean show) {
        Logger.d("loadingDialog show:" + show);
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (show) {
            // Checking isLoading first avoids calling show on a visible dialog or dismiss on a
            // hidden one.
            if (!isLoading()) {
                loadingDialog.show();
            }
        } else {
            if (isLoading()) {
                loadingDialog.dismiss();
            }
        }
    }

    //判断是否在显示
    public boolean isLoading() {
        // Returns false until the dialog has been created.
        return loadingDialog == null ? false : loadingDialog.isShowing();
    }

    //显示空view view_empty
    @Override
    public void showEmptyUI(boolean show) {
        // The empty view is inflated once and cached. Later shows re-add the same instance.
        if (show && !addedEmptyView) {
            if (emptyView == null)
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
            addContentView(emptyView);
            addedEmptyView = true;
        }

        // Only a view that was actually added is removed, so a hide before any show does nothing.
        if (!show && addedEmptyView && emptyView != null) {
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    @Override
    public void showEmptyUI(boolean show, String message) {
        if (show && !addedEmptyView) {
            if (emptyView == null)
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
            // The message is written to tv_empty only when AppUtils.strIsNull says it is not null
            // or empty, and only while the view is being added. A second call with another message
            // is ignored until the view is hidden. The text stays on the cached view, so a later
            // call without a message shows the old text.
            if (!AppUtils.strIsNull(message)) {
                TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
                textView.setText(message);
            }
            addContentView(emptyView);
            addedEmptyView = true;
        }

        if (!show && addedEmptyView && emptyView != null) {
            removeView(emptyView);
            addedEmptyView = false;
        }
    }


    //显示网络不好的view
    @Override
    public void showNetFailureUI(boolean show) {
        // Uses the same add-once pattern as the empty view. Both overlays can sit in the frame at
        // once, stacked over the content.
        if (show && !addedNetErrorView) {
            if (netErrorView == null)
                netErrorView = LayoutInflater.from(this).inflate(R.layout.view_net_error, null);
            addContentView(netErrorView);
            addedNetErrorView = true;
        }
        if (!show && addedNetErrorView && netErrorView != null) {
            removeView(netErrorView);
            addedNetErrorView = false;
        }
    }

    public void showToast(String toast) {
        AppUtils.showToast(toast);
    }

    public void removeView(View view) {
        frameLayout.removeView(view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume and onPause each report this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (isLoading()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


}
