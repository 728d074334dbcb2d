/*
 * Base fragment that inflates a shared root layout, lets subclasses add content views into that
 * root, and overlays reusable empty and network-error views on demand. Each overlay is inflated
 * lazily the first time it is shown and then cached, with a flag recording whether it is attached,
 * so repeated show or hide calls change nothing. All title-bar methods forward to the host
 * activity, which must be a BaseActivity.
 */
package com.mivanix.partner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.BaseActivity;
import com.mivanix.partner.callback.BaseUI;
import com.mivanix.partner.callback.TitleUI;
import com.mivanix.partner.utils.AppUtils;

/**
 * fragment 基类
 */
public class BaseFragment extends Fragment implements TitleUI, BaseUI {

    /**
     * Cached overlay views, created on first show and reused afterwards instead of being inflated
     * again.
     */
    private View netErrorView;
    private View emptyView;
    /**
     * True while the matching overlay is attached to the root; checked so a view is never added
     * twice or removed when absent.
     */
    private boolean addedEmptyView = false;
    private boolean addedNetErrorView = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here; the fragment framework attaches
        // the returned root. Its root must be a ViewGroup, because the content methods cast
        // getView() to one.
        return inflater.inflate(R.layout.fragment_base, null);
    }

    @Override
    public void addContentView(int layoutResID) {
        // With a null parent, the layout_ attributes on the XML's root element are not turned into
        // layout params, so addContentView(View) adds it with the root's default params.
        View view = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        addContentView(view);
    }

    @Override
    public void addContentView(View view) {
        // getView() is null before onCreateView returns and after the view is destroyed; in that
        // case, or for a null view, the call does nothing.
        ViewGroup root = (ViewGroup) getView();
        if (root != null && view != null) {
            root.addView(view);
        }
    }

    public void addContentViewToParent(View view) {
        ViewGroup root = (ViewGroup) getView();
        if (root != null && view != null) {
            ViewParent parent = root.getParent();
            if (parent instanceof FrameLayout) {
            }
        }
    }

    /**
     * Removes a view previously added to the root; ignored when the fragment has no view.
     */
    public void removeView(View view) {
        ViewGroup root = (ViewGroup) getView();
        if (root != null && view != null) {
            root.removeView(view);
        }
    }

    @Override
    public void showLoadingUI(boolean show) {
    }

    @Override
    public void showEmptyUI(boolean show) {
        // Example: show(true) twice adds the view once; show(false) removes it and clears the
        // flag; a later show(true) re-adds the same cached instance.
        if (show && !addedEmptyView) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
                // Params are set once at inflation and stay on the cached view, so every re-add
                // fills the root.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(params);
            }
            addContentView(emptyView);
            addedEmptyView = true;
        }
        if (!show && addedEmptyView && emptyView != null) {
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    @Override
    public void showEmptyUI(boolean show, String string) {
        // Text is applied only when going from hidden to shown, so calling this while already
        // shown keeps the old text. This path sets no layout params, and text set here stays on
        // the cached view for later showEmptyUI(true) calls.
        if (show == true && addedEmptyView == false) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            }
            if (!AppUtils.strIsNull(string)) {
                TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText(string);
            }
            addContentView(emptyView);
            addedEmptyView = true;
        }
        if (!show && addedEmptyView && null != emptyView) {
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    @Override
    public void showNetFailureUI(boolean show) {
        // Same lazy add and remove pattern as the empty overlay, without setting layout params.
        if (show && !addedNetErrorView) {
            if (netErrorView == null) {
                netErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_net_error, null);
            }
            addContentView(netErrorView);
            addedNetErrorView = true;
        }
        if (!show && addedNetErrorView && netErrorView != null) {
            removeView(netErrorView);
            addedNetErrorView = false;
        }
    }

    @Override
    public void setTitleName(String titleName) {
        // Each title method casts getActivity() to BaseActivity: a host of another type throws
        // ClassCastException, and a detached fragment gets null and throws NullPointerException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleName(titleName);
    }

    @Override
    public void setTitleName(int titleId) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleName(titleId);
    }

    @Override
    public String getTitleName() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getTitleName();
    }

    @Override
    public void setTitleLength(int length) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleLength(length);
    }

    @Override
    public void setLeftButtonBg(int leftButton) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setLeftButtonBg(leftButton);
    }

    @Override
    public void setRightButtonBg(int rightButton) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setRightButtonBg(rightButton);
    }

    @Override
    public void setLeftButtonText(String leftText) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setLeftButtonText(leftText);
    }

    @Override
    public void setRightButtonText(String rightText) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setRightButtonText(rightText);
    }

    @Override
    public void onClickLeft(View v) {

    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void setTitleVisible(boolean visible) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleVisible(visible);
    }

    @Override
    public void setLeftButtonVisible(boolean visible) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setLeftButtonVisible(visible);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setRightButtonVisible(visible);
    }

    @Override
    public LinearLayout getLayoutRightCustom() {
        // Hands back the activity's custom right-side title container so the fragment can put its
        // own views in it.
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getLayoutRightCustom();
    }

    @Override
    public void setLayoutRightCustomVisible(boolean visible) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setLayoutRightCustomVisible(visible);
    }
}
