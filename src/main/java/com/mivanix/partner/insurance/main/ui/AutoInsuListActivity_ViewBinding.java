/*
 * ButterKnife binding for AutoInsuListActivity: the constructor looks up the five annotated views
 * in a root view and assigns them to the activity's fields, and unbind clears them again. Every
 * lookup is required, so a missing id or a view of the wrong type fails at bind time rather than
 * later when the field is used.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.flyco.tablayout.CommonTabLayout;

public class AutoInsuListActivity_ViewBinding implements Unbinder {
    private AutoInsuListActivity target;


    @UiThread
    public AutoInsuListActivity_ViewBinding(AutoInsuListActivity target) {
        // When no root is given, the activity's window decor view is searched, and it contains the
        // inflated content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoInsuListActivity_ViewBinding(AutoInsuListActivity target, View source) {
        this.target = target;

        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow_bottom, "field 'ivShadow'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_insu_main_tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.rlNoAuth = Utils.findRequiredViewAsType(source, R.id.rl_no_auth, "field 'rlNoAuth'", RelativeLayout.class);
        target.llNoAuth = Utils.findRequiredViewAsType(source, R.id.ll_no_auth, "field 'llNoAuth'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AutoInsuListActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released, so the check above catches any
        // repeat call.
        this.target = null;

        target.ivShadow = null;
        target.tabLayout = null;

        target.rlNoAuth = null;
        target.llNoAuth = null;
        target.tvMsg = null;
    }
}
