/*
 * Builds placeholder screens for empty lists and missing permissions by inflating a layout and
 * filling its image and text slots. The create methods inflate with no parent and hand back a view
 * for the caller to place, while the show methods clear a given container and inflate straight
 * into it. hideEmptyView undoes a show by emptying and hiding the container. Slots whose content
 * is empty are set to GONE so they take up no space.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

public class PlaceholderViews {

    /**
     * 创建空数据View
     */
    public static View createEmptyView(Context context, String firstDesc,
                                       String secondDesc, int res) {
        // Inflating with a null parent drops the layout root's own layout parameters, so the
        // container the caller uses must supply them.
        final View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_no_filter_data, null);
        // The returned view is this child, not the inflated root; if it is not the root, it still
        // has a parent and must be removed from it before being added elsewhere.
        View emptyView = ButterKnife.findById(view, R.id.list_empty_view);
        ImageView iv = (ImageView) ButterKnife.findById(view, R.id.iv);
        TextView tvOne = (TextView) ButterKnife.findById(view,
                R.id.tv_description_1);
        TextView tvTwo = (TextView) ButterKnife.findById(view,
                R.id.tv_description_2);
        // A res of 0 or below means no image, and the ImageView is hidden.
        if (res > 0) {
            iv.setImageResource(res);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // Each text line is hidden when its text is empty, so a missing line leaves no gap.
        if (CommonUtils.isEmpty(firstDesc)) {
            tvOne.setVisibility(View.GONE);
        } else {
            tvOne.setVisibility(View.VISIBLE);
            tvOne.setText(firstDesc);
        }
        if (CommonUtils.isEmpty(secondDesc)) {
            tvTwo.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
            tvTwo.setText(secondDesc);
        }
        return emptyView;
    }


    /**
     * 创建空数据View (有按钮展示)
     */
    public static View createEmptyViewWithButton(Context context, String firstDesc,
                                                 String secondDesc, String submitText, View.OnClickListener listener, int res) {
        final View rootView = LayoutInflater.from(context).inflate(
                R.layout.fragment_no_filter_data, null);
        View emptyView = ButterKnife.findById(rootView, R.id.list_empty_view);
        ImageView iv = (ImageView) ButterKnife.findById(rootView, R.id.iv);
        TextView tvOne = (TextView) ButterKnife.findById(rootView,
                R.id.tv_description_1);
        TextView tvTwo = (TextView) ButterKnife.findById(rootView,
                R.id.tv_description_2);
        // The id comes from the login module's R class; if the layout has no such view, the lookup
        // yields null and the next call on it throws.
        TextView tvSubmit = (TextView) ButterKnife.findById(rootView,
                com.mivanix.login.R.id.tv_submit);
        if (res > 0) {
            iv.setImageResource(res);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        if (CommonUtils.isEmpty(firstDesc)) {
            tvOne.setVisibility(View.GONE);
        } else {
            tvOne.setVisibility(View.VISIBLE);
            tvOne.setText(firstDesc);
        }
        if (CommonUtils.isEmpty(secondDesc)) {
            tvTwo.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
            tvTwo.setText(secondDesc);
        }
        if (CommonUtils.isEmpty(submitText)) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText(submitText);
            // A listener is attached only when the button is shown, and a null listener leaves the
            // button with none.
            if (listener != null)
                tvSubmit.setOnClickListener(listener);
        }
        return emptyView;
    }

    /**
     * 创建无权限View
     **/
    public static View createNoPermissionView(Context context, int permissionRes, String title,
                                              String firstDesc, String secondDesc) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_no_permission, null);
        // The header is hidden and the third line is forced visible; the texts below are set with
        // no empty checks.
        View tvTitle = ButterKnife.findById(view, R.id.rlHead);
        tvTitle.setVisibility(View.GONE);
        View rootView = ButterKnife.findById(view, R.id.list_empty_view);
        ImageView iv = (ImageView) ButterKnife.findById(view, R.id.iv_img);
        TextView tvOne = (TextView) ButterKnife.findById(view,
                R.id.tv_description_1);
        TextView tvTwo = (TextView) ButterKnife.findById(view,
                R.id.tv_description_2);
        TextView tvThree = (TextView) ButterKnife.findById(view,
                R.id.tv_description_3);
        iv.setImageResource(permissionRes);
        tvThree.setVisibility(View.VISIBLE);
        tvOne.setText(title);
        tvTwo.setText(firstDesc);
        tvThree.setText(secondDesc);
        return rootView;
    }

    /**
     * @describe 显示无权限页面
     */
    public static void showNoPermissionPage(final Context context, ViewGroup container, String pageTitle, int res,
                                            String title, final String name) {
        // The old children are removed first so the new layout does not stack on top of the
        // previous one.
        container.removeAllViews();
        // When a parent is given, inflate attaches the layout and returns the container itself, so
        // the lookups below search the whole container.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_no_permission, container);
        TextView tvTitle = ButterKnife.findById(view, R.id.tvTitle);
        TextView tvLogout = ButterKnife.findById(view, R.id.tvLogout);
        Button btnRight = ButterKnife.findById(view, R.id.btnRight);
        ImageView iv = ButterKnife.findById(view, R.id.iv_img);
        ImageView ivBack = ButterKnife.findById(view, R.id.btnLeft);
        TextView tvOne = ButterKnife.findById(view, R.id.tv_description_1);
        TextView tvTwo = ButterKnife.findById(view, R.id.tv_description_2);
        TextView tvThree = ButterKnife.findById(view, R.id.tv_description_3);
        // Unlike showNoPermissionView, this keeps the header and shows pageTitle in it, with the
        // back button and the third line hidden.
        ivBack.setVisibility(View.GONE);//无返回按钮
        btnRight.setVisibility(View.VISIBLE);
        tvLogout.setVisibility(View.GONE);
        tvThree.setVisibility(View.GONE);
        tvTitle.setText(pageTitle);

        iv.setImageResource(res);
        tvOne.setText(title);
        tvTwo.setText(name);

        // Confirming the dialog logs the user out, then routes to login, then closes the dialog;
        // cancelling only closes it.
        tvLogout.setOnClickListener(new View.OnClickListener() {//登出
            @Override
            public void onClick(View v) {
                // The support AlertDialog needs a context with an AppCompat theme, so context
                // should be such an Activity.
                new AlertDialog.Builder(context)
                        .setTitle("退出")
                        .setMessage("确认退出吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                UserManager.logout();
                                LoginRouter.toLogin();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        });
    }


    /**
     * 创建无权限View
     **/
    public static View createNoPermissionActivityView(Context context, int permissionRes, String firstDesc,
                                                      String secondDesc) {
        // Unlike the other create methods, this returns the inflated root itself, which has no
        // parent, and fills only the image and two lines.
        final View view = LayoutInflater.from(context).inflate(
                R.layout.activity_no_permission, null);


        ImageView iv = (ImageView) ButterKnife.findById(view, R.id.iv_img);
        TextView tvOne = (TextView) ButterKnife.findById(view,
                R.id.tv_description_1);
        TextView tvTwo = (TextView) ButterKnife.findById(view,
                R.id.tv_description_2);

        iv.setImageResource(permissionRes);
        tvOne.setText(firstDesc);
        tvTwo.setText(secondDesc);

        return view;
    }

    /**
     * @describe 显示无权限页面
     */
    public static View showNoPermissionView(Context context, ViewGroup container, int res,
                                            String firstDesc, String secondDesc, String title) {
        container.removeAllViews();
        // The container is made visible here because hideEmptyView leaves it GONE.
        container.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_no_permission, container);
        View rlHead = ButterKnife.findById(view, R.id.rlHead);
        rlHead.setVisibility(View.GONE);
        TextView tvLogout = ButterKnife.findById(view, R.id.tvLogout);
        Button btnRight = ButterKnife.findById(view, R.id.btnRight);
        ImageView iv = ButterKnife.findById(view, R.id.iv_img);
        ImageView ivBack = ButterKnife.findById(view, R.id.btnLeft);
        TextView tvOne = ButterKnife.findById(view, R.id.tv_description_1);
        TextView tvTwo = ButterKnife.findById(view, R.id.tv_description_2);
        TextView tvThree = ButterKnife.findById(view, R.id.tv_description_3);
        ivBack.setVisibility(View.GONE);//无返回按钮
        btnRight.setVisibility(View.VISIBLE);
        tvLogout.setVisibility(View.GONE);
        iv.setImageResource(res);
        tvOne.setText(firstDesc);
        tvTwo.setText(secondDesc);
        // The title goes into the third text slot, whose visibility is left as the layout sets it;
        // the returned view is the container.
        tvThree.setText(title);

        return view;
    }

    /**
     * Leaves the container empty and GONE; showNoPermissionView makes it visible again, but
     * showNoPermissionPage does not.
     */
    public static void hideEmptyView(ViewGroup container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
