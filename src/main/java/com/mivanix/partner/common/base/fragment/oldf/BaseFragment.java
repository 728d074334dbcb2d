/*
 * A base fragment that inflates a common root layout, adds extra content views to that root, and
 * shows or hides one reusable EmptyView for the empty-data and network-failure states. Every
 * showEmptyUI overload and showNetFailureUI end in the seven-argument showEmptyUI. That method
 * keeps addedEmptyView in step with whether emptyView really sits in the current root. Title and
 * button calls are passed on to the hosting activity, which must be a BaseActivity. The page class
 * is reported to ActivityStack both in onCreate and in onDestroy.
 */
package com.mivanix.partner.common.base.fragment.oldf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.base.callback.BaseUI;
import com.mivanix.partner.base.callback.TitleUI;
import com.mivanix.partner.common.base.fragment.BaseWrapFragment;
import com.mivanix.partner.common.utils.ActivityStack;
import com.mivanix.partner.common.widget.EmptyView;

public class BaseFragment extends BaseWrapFragment implements BaseUI,TitleUI {
    /**
     * Records whether emptyView has been added to the root. It is checked against the view's
     * actual parent because the fragment's root can be rebuilt while this flag survives.
     */
    private boolean addedEmptyView = false;
    private boolean addedNetErrorView = false;
    /**
     * Created on the first show and reused afterwards, so later content comes from setEmptyContent
     * rather than from a new view.
     */
    private EmptyView emptyView;
    private View netErrorView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().reportPage(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent container. The returned root is the ViewGroup that
        // addContentView and removeView cast and act on, so the fragment_base root must be a
        // ViewGroup.
        return inflater.inflate(R.layout.fragment_base, null);
    }

    @Override
    public void addContentView(int resId) {
        // Uses the activity's inflater with no parent, then appends the result to the root.
        // Nothing is added while the fragment has no view.
        addContentView(LayoutInflater.from(getActivity()).inflate(resId, null));
    }

    @Override
    public void addContentView(View contentView) {
        // getView() is null before onCreateView returns and after the view is destroyed, and in
        // either case the call does nothing.
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && contentView != null) {
            parent.addView(contentView);
        }
    }

    /**
     * 检查父布局
     */
    public void checkParentFrame(View contentView) {
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && contentView != null) {
            boolean insideFrameLayout = parent.getParent() instanceof FrameLayout;
        }
    }

    /**
     * Takes contentView out of the fragment's root and does nothing when the fragment has no view.
     */
    public void removeView(View contentView) {
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && contentView != null) {
            parent.removeView(contentView);
        }
    }

    /*************************************************页面状态处理*****************************************************************/

    @Override
    public void onClickLeft(View view) {

    }

    /**
     * Empty by default, as is onClickLeft, so subclasses override the one they need to handle.
     */
    @Override
    public void onClickRight(View view) {

    }

    /**
     * 数据空异常
     * @param isShowUI
     */
    @Override
    public void showEmptyUI(boolean isShowUI) {
        // Fills in the standard no-data text and icon.
        showEmptyUI(isShowUI, getString(R.string.non_data_normal), R.drawable.ic_data_null);
    }

    /**
     * 数据空异常
     * @param isShowUI
     * @param errorMessage
     */
    @Override
    public void showEmptyUI(boolean isShowUI, String errorMessage) {
        // Passes -1 in place of an icon resource.
        showEmptyUI(isShowUI, errorMessage, -1);
    }

    /**
     * 数据空异常
     * @param isShowUI
     * @param errorMessage
     * @param iconResourse
     */
    @Override
    public void showEmptyUI(boolean isShowUI, String errorMessage, int iconResourse) {

        // Each shorter overload fills the missing arguments with null and delegates, so every path
        // ends in the seven-argument version.
        showEmptyUI(isShowUI, errorMessage, iconResourse, null, null);

    }

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isShowUI, String errorMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter) {
        showEmptyUI(isShowUI, errorMessage,null, iconResourse, buttonText, buttonClickLisnter);
    }

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param subErrMessage   副标题
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isShowUI, String errorMessage, String subErrMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter) {
        showEmptyUI(isShowUI, errorMessage, subErrMessage,null, iconResourse, buttonText, buttonClickLisnter);
    }

    /**
     * 显示布局
     *
     * @param isShowUI        是否显示布局
     * @param errorMessage    主标题
     * @param subErrMessage   副标题
     * @param iconResourse    图标
     * @param buttonText      按钮文本信息
     * @param buttonClickLisnter 按钮点击事件
     */
    @Override
    public void showEmptyUI(boolean isShowUI, String errorMessage, String subErrMessage,String statusMessage, int iconResourse, String buttonText, View.OnClickListener buttonClickLisnter) {

        //当前页面已经结束,不进行操作
        if(isCurrentpageFinish()){
            // A detached or finishing fragment has no activity to build or host the EmptyView, so
            // the call changes nothing.
            return;
        }

        // If the root was rebuilt, emptyView can still be attached to the old root. It is detached
        // and the flag cleared, so the show branch below adds it to the current root again.
        if (addedEmptyView && emptyView != null && emptyView.getParent() != getView()) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addedEmptyView = false;
        }
        if (isShowUI) {
            // While the view is already shown this branch is skipped and the content is not
            // updated, so a second show with a new message keeps the old text until the view is
            // hidden.
            if (!addedEmptyView) {
                if(emptyView == null) {
                    emptyView = new EmptyView(getActivity());
                }
                emptyView.setEmptyContent(errorMessage, subErrMessage, statusMessage,iconResourse, buttonText, buttonClickLisnter);
                addContentView(emptyView);
                addedEmptyView = true;

            }
        }
        if (!isShowUI && addedEmptyView) {
            // Once the flag is set, emptyView has been created, and this check only guards the
            // removal.
            if(emptyView == null) {
                return ;
            }
            removeView(emptyView);
            addedEmptyView = false;
        }
    }

    /**
     * 网络异常页面
     *
     * @param isShowUI
     */
    @Override
    public void showNetFailureUI(boolean isShowUI) {
        // Reuses the empty view with the network-error text and icon. If an empty state is already
        // shown, its text and icon stay as they are.
        showEmptyUI(isShowUI, getString(R.string.non_net_error), R.drawable.ic_net_error);
    }

    @Override
    public void showLoadingUI(boolean isShowUI) {

    }

    /*****************************************************标题处理*****************************************************************************/

    @Override
    public void setTitleName(String titleName) {
        ((BaseActivity) getActivity()).setTitleName(titleName);
    }

    /**
     * Like every title method here, this casts getActivity() to BaseActivity. It fails when the
     * fragment is detached or hosted by another activity type.
     */
    @Override
    public void setTitleName(int resId) {
        ((BaseActivity) getActivity()).setTitleName(resId);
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
    public void setLeftButtonBg(int resId) {
        ((BaseActivity) getActivity()).setLeftButtonBg(resId);
    }

    @Override
    public void setRightButtonBg(int resId) {
        ((BaseActivity) getActivity()).setRightButtonBg(resId);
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
    public void setLeftButtonVisible(boolean vibible) {
        ((BaseActivity) getActivity()).setLeftButtonVisible(vibible);
    }

    @Override
    public void setRightButtonVisible(boolean vibible) {
        ((BaseActivity) getActivity()).setRightButtonVisible(vibible);
    }

    @Override
    public LinearLayout getLayoutRightCustom() {
        return ((BaseActivity) getActivity()).getLayoutRightCustom();
    }

    @Override
    public void setLayoutRightCustomVisible(boolean vibible) {
        ((BaseActivity) getActivity()).setLayoutRightCustomVisible(vibible);
    }


    @Override
    public void onDestroy() {
        // Clears the loading state before the superclass teardown. The base showLoadingUI is
        // empty, so this only has an effect for subclasses that override it.
        showLoadingUI(false);
        super.onDestroy();
        ActivityStack.getInstance().reportPage(getClass());
    }

    /**
     * 页面是否结束
     *
     * @return
     */
    public boolean isCurrentpageFinish() {
        // True once the fragment has no activity or its activity is finishing. showEmptyUI uses it
        // to skip UI work late in the lifecycle.
        return getActivity() == null || getActivity().isFinishing();
    }

}
