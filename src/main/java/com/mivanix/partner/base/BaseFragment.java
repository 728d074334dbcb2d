/*
 * Base fragment whose root is inflated from fragment_base and whose content views are appended to
 * that root at runtime. It manages one lazily created EmptyView that is added and removed as the
 * empty or network-failure state toggles, and a flag tracks it so it is never added twice. All
 * title-bar calls are forwarded to the host activity, which must be a BaseActivity or the cast
 * throws. Each instance's class is registered with AppManager in onCreate.
 */
package com.mivanix.partner.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BaseUI;
import com.mivanix.partner.base.callback.TitleUI;
import com.mivanix.partner.common.tools.utils.AppManager;
import com.mivanix.partner.common.tools.widget.EmptyView;

/**
 * Fragment基类
 */

public class BaseFragment extends BaseWrapFragment implements TitleUI, BaseUI {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().register(this.getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This root is the ViewGroup that addContentView appends to later.
        return inflater.inflate(R.layout.fragment_base, null);
    }


    @Override
    public void addContentView(int id) {
        // Inflated with a null root, so the layout's top-level layout_ attributes are not applied
        // here.
        View view = LayoutInflater.from(getActivity()).inflate(id, null);
        addContentView(view);
    }


    @Override
    public void addContentView(View view) {
        //取得fragment的容器view
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && view != null) {
            parent.addView(view);
        }
    }

    public void checkParentIsFrame(View view) {
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && view != null) {
            boolean isFrame = parent.getParent() instanceof FrameLayout;
        }
    }

    public void removeView(View v) {
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && v != null) {
            parent.removeView(v);
        }
    }

    @Override
    public void showLoadingUI(boolean isShown) {

    }


    /**
     * Created on the first show and reused afterwards, so later shows only change its text and
     * buttons.
     */
    private EmptyView emptyView;
    /**
     * Records whether emptyView is currently a child of the root; it stops a second add while the
     * view is already shown.
     */
    private boolean addedEmptyView = false;


    @Override
    public void showEmptyUI(boolean isShown) {
        // Default entry point: the standard no-data text with the no-data icon.
        String msg = getString(R.string.non_data_normal);
        showEmptyUI(isShown, msg, R.drawable.ic_data_null);
    }

    @Override
    public void showEmptyUI(boolean isShown, String msg) {
        // When the caller gives only a message, -1 is passed as the image resource.
        showEmptyUI(isShown, msg, -1);
    }


    @Override
    public void showEmptyUI(boolean isShown, String msg, int resId) {
        showEmptyUI(isShown, msg, resId, null, null);
    }

    @Override
    public void showEmptyUI(boolean isShown, String msg, int resId, String btnMsg, View.OnClickListener listener) {
        // The shorter overloads fill the title and the extra btnMsg argument with null before
        // reaching the full version.
        showEmptyUI(isShown, msg, null, resId, btnMsg, listener);
    }

    @Override
    public void showEmptyUI(boolean isShown, String title, String msg, int resId, String btnMsg, View.OnClickListener listener) {
        showEmptyUI(isShown, title, msg, null, resId, btnMsg, listener);
    }

    @Override
    public void showEmptyUI(boolean isShown, String title, String msg, String btnMsg, int resId, String btnText, View.OnClickListener listener) {
        // Only the first show call configures the view; while it stays added, later show calls
        // return without changing its text, so hide it first to switch messages. Example:
        // showEmptyUI(true) followed by showNetFailureUI(true) keeps the no-data text.
        if (isShown && !addedEmptyView) {
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
            }
            emptyView.showEmpty(title, msg, btnMsg, resId, btnText, listener);
            addContentView(emptyView);
            addedEmptyView = true;
        }

        // Hiding when nothing was added does nothing.
        if (!isShown && addedEmptyView) {
            if (emptyView == null) {
                return;
            }
            removeView(emptyView);
            addedEmptyView = false;
        }
    }


    private View netErrorView;
    private boolean addedNetErrorView = false;

    @Override
    public void showNetFailureUI(boolean isShown) {
        String msg = getString(R.string.non_net_error);
        // Reuses the empty view with the network-error text and icon, so this state shares
        // addedEmptyView with the empty state and showEmptyUI(false) also hides it.
        showEmptyUI(isShown, msg, R.drawable.ic_net_error);
    }

    @Override
    public void onClickLeft(View v) {

    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void setTitleName(String title) {
        ((BaseActivity) getActivity()).setTitleName(title);
    }

    @Override
    public void setTitleName(int stringId) {
        ((BaseActivity) getActivity()).setTitleName(stringId);
    }

    @Override
    public String getTitleName() {
        return ((BaseActivity) getActivity()).getTitleName();
    }

    @Override
    public void setTitleLength(int length) {
        ((BaseActivity) getActivity()).setTitleLength(length);
    }

    @Override
    public void setLeftButtonBg(int drawableId) {
        ((BaseActivity) getActivity()).setLeftButtonBg(drawableId);
    }

    @Override
    public void setRightButtonBg(int drawableId) {
        ((BaseActivity) getActivity()).setRightButtonBg(drawableId);
    }

    @Override
    public void setLeftButtonText(String text) {
        ((BaseActivity) getActivity()).setLeftButtonText(text);
    }

    @Override
    public void setRightButtonText(String text) {
        ((BaseActivity) getActivity()).setRightButtonText(text);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        ((BaseActivity) getActivity()).setTitleVisible(visible);
    }

    @Override
    public void setLeftButtonVisible(boolean visible) {
        ((BaseActivity) getActivity()).setLeftButtonVisible(visible);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        ((BaseActivity) getActivity()).setRightButtonVisible(visible);
    }

    @Override
    public LinearLayout getLayoutRightCustom() {
        return ((BaseActivity) getActivity()).getLayoutRightCustom();
    }

    @Override
    public void setLayoutRightCustomVisible(boolean visible) {
        ((BaseActivity) getActivity()).setLayoutRightCustomVisible(visible);
    }


    @Override
    public void onDestroy() {
        // Clears any loading state before the base teardown.
        showLoadingUI(false);
        super.onDestroy();
        AppManager.getInstance().register(this.getClass());
    }
}
