/*
 * Binds LoginBaseActivity's annotated view fields to their views and clears them again. Each field
 * is looked up by its id in the source view and cast to its declared type, failing with the quoted
 * field name if the view is missing or of another type. unbind nulls the fields before handing
 * over to the parent binding, and a second call throws, so it must run exactly once.
 */
package com.mivanix.partner.launcher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseUIActivity_ViewBinding;

public class LoginBaseActivity_ViewBinding extends BaseUIActivity_ViewBinding {
    private LoginBaseActivity target;

    @UiThread
    public LoginBaseActivity_ViewBinding(LoginBaseActivity target) {
        // With no source given, the activity's decor view is searched, which covers its whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBaseActivity_ViewBinding(LoginBaseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.flContentEnter = Utils.findRequiredViewAsType(source, R.id.fl_content_enter, "field 'flContentEnter'", FrameLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginBaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.ivHeader = null;
        target.flContentEnter = null;
        target.btnLogin = null;
        target.tvJoin = null;
        target.tvSwitch = null;
        target.tvVersion = null;

        super.unbind();
    }
}
