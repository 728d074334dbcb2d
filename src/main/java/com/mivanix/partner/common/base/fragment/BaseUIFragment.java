/*
 * Base fragment that wraps each page's own layout inside a shared container, wires view binding
 * and an optional presenter, and gives subclasses loading, empty-state and navigation helpers.
 * onCreateView inflates fragment_base as contentLayout; onViewCreated then inflates getLayoutId()
 * into it, binds views, runs initData, initView and initPresenter, binds the presenter and sets
 * the status bar through ImmersionBar. The empty view and loading dialog are created lazily and
 * reused, with addedEmptyView tracking whether the empty view is attached. onDestroyView detaches
 * the empty view, dismisses loading, unbinds views and destroys the presenter.
 */
package com.mivanix.partner.common.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.utils.ActivityStack;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.EmptyView;
import com.mivanix.partner.common.tools.widget.LoadingDialog;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.common.user.UserManager;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 提供对业务页面的公共处理
 *
 */

public abstract class BaseUIFragment extends BaseWrapFragment implements BaseView {
    /**
     * 内容布局容器
     */
    protected ViewGroup contentLayout;
    /**
     * Created on first show and kept across view recreation; only its parent changes.
     */
    protected EmptyView emptyView;
    /**
     * Created once on the first onLoading, tied to the activity current at that time.
     */
    private Dialog loadingDialog;

    private Unbinder unbinder;

    /**
     * 是否已经添加空布局
     */
    private boolean addedEmptyView = false;
    /**
     * 是否已经添加网络异常布局
     */
    private boolean addedNetErrorView = false;

    /**
     * Set by the subclass in initPresenter; may stay null, in which case no presenter is bound or
     * destroyed.
     */
    protected BasePresenter presenter;

    private String className = getClass().getName();

    private View statusBarView;
    private Toolbar toolbar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityStack is told of this page class here and again in onDestroyView.
        ActivityStack.getInstance().reportPage(this.getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // same view comes back as the onViewCreated argument.
        return contentLayout = (ViewGroup) inflater
                .inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int layoutId = getLayoutId();

        // Zero is not a valid layout resource, so a subclass that forgot getLayoutId fails here at
        // once.
        if (layoutId == 0) {
            throw new RuntimeException("the LayoutId did not set!");
        }
        // With a non-null root, inflate attaches the layout and returns the root, so contentView
        // is contentLayout itself, not the top view of the subclass layout.
        View contentView = LayoutInflater.from(getContext())
                .inflate(getLayoutId(), contentLayout);

        // Binding after inflation lets ButterKnife find the subclass views inside contentLayout;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentLayout);

        // The order is fixed: initData, then initView, then initPresenter, and only then the
        // presenter is bound. So presenter must already be set by the time initPresenter returns.
        initData();
        initView(contentView);
        initPresenter();

        if (presenter != null) {
            presenter.bindView(this);
            presenter.initialize();
        }

        // Either id may be absent, giving null; setupStatusBar falls back from the status bar view
        // to the toolbar.
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setupStatusBar();
    }


    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    /**
     * 初始化Presenter
     */
    protected abstract void initPresenter();

    /**
     * 做数据的初始化操作
     */
    protected void initData() {
    }

    /**
     * 增加内容布局
     *
     * @param view view
     */
    protected void addContentView(View view) {
        // Appends as the last child of contentLayout; before onCreateView runs it does nothing.
        if (contentLayout != null)
            contentLayout.addView(view);
    }

    protected void removeView(View view) {
        if (contentLayout != null)
            contentLayout.removeView(view);
    }

    @Override
    public void toLoginPage() {
        // Clears the user session first, then opens the login screen as the sole activity of a
        // fresh task.
        UserManager.logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TASK clears the back stack only when combined with FLAG_ACTIVITY_NEW_TASK, so
        // both flags are added here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onLoading() {
        // Does nothing on a finishing page or while the dialog is already showing, so repeated
        // calls never stack dialogs.
        if (isCurrentpageFinish() || isLoading())
            return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The dismiss also runs for a finishing page, so the dialog does not outlive it.
        if (loadingDialog == null || !loadingDialog.isShowing())
            return;
        loadingDialog.dismiss();
    }

    public boolean isLoading() {
        // Reports false once the page is finishing, even if the dialog is still up.
        return !isCurrentpageFinish() && loadingDialog != null && loadingDialog.isShowing();
    }

    protected void startPage(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * A null bundle just starts the page with no extras; the same holds for
     * startPageForResultWithBundle.
     */
    protected void startPageWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startPageForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    protected void startPageForResultWithBundle(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNetFailureUI(int code, String message) {

    }

    @Override
    public void showEmptyUI(boolean isShow) {
        // Defaults to the non_data_normal text and the ic_data_null image.
        showEmptyUI(isShow, getString(R.string.non_data_normal), R.drawable.ic_data_null);
    }

    @Override
    public void showEmptyUI(boolean isShow, String emptyText) {
        showEmptyUI(isShow, emptyText, -1);
    }

    @Override
    public void showEmptyUI(boolean isShow, String emptyText, int emptyImageResId) {
        showEmptyUI(isShow, emptyText, emptyImageResId, null, null);
    }

    @Override
    public void showEmptyUI(boolean isShow, String emptyText, int emptyImageResId,
                            String buttonString, View.OnClickListener ocl) {
        showEmptyUI(isShow, emptyText, null, emptyImageResId, buttonString, ocl);
    }

    @Override
    public void showEmptyUI(boolean isShow, String emptyTextMain, String emptyTextSub, int emptyImageResId, String buttonString, View.OnClickListener ocl) {
        showEmptyUI(isShow, emptyTextMain, emptyTextSub, null, emptyImageResId, buttonString, ocl);
    }


    /**
     * Content is set only when the view is being added: showEmptyUI(true, "A") then
     * showEmptyUI(true, "B") keeps showing "A", so hide first to change the text. Hiding when
     * nothing is shown, or showing twice, does nothing.
     */
    @Override
    public void showEmptyUI(boolean isShow, String emptyTextMain, String emptyTextSub, String emptyTextExtra,
                            int emptyImageResId, String buttonString, View.OnClickListener ocl) {
        if (isShow && !addedEmptyView) {
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
            }
            emptyView.setEmptyContent(emptyTextMain, emptyTextSub, emptyTextExtra, emptyImageResId, buttonString, ocl);
            addContentView(emptyView);
            addedEmptyView = true;
        }

        if (!isShow && addedEmptyView) {
            if (emptyView == null)
                return;
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    @Override
    public boolean isCurrentpageFinish() {
        // A detached fragment, with no activity, counts as finished.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showMessage(int code, String message) {
        // The code is ignored; only the message is shown as a toast.
        ToastUtils.showToast(message);
    }

    //点击事件

    public void onClickLeft(View view) {
    }


    public void onClickRight(View v) {
    }


    @Override
    public void onUpdataApp(UpdateBean bean) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        // Clearing the flag lets the reused emptyView be added again to the container of a newly
        // created view.
        if (addedEmptyView) {
            addedEmptyView = false;
            if (emptyView == null)
                return;
            removeView(emptyView);
        }
        addedNetErrorView = false;
        // Dismissed here so a showing dialog is not left behind when the view is torn down.
        hideLoading();

        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the bound view references; the presenter is
        // destroyed last.
        if (unbinder != null)
            unbinder.unbind();

        if (presenter != null) {
            presenter.destroy();
        }
        ActivityStack.getInstance().reportPage(this.getClass());
    }

    @Override
    public void finishActivity() {
        // Needs the fragment to be attached, since getActivity() is dereferenced directly.
        getActivity().finish();
    }

    /**
     * Hands ImmersionBar the status bar view when present, otherwise the toolbar, which may itself
     * be null.
     */
    private void setupStatusBar() {
        if (statusBarView != null) {
            ImmersionBar.setTitleBar(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }
}
