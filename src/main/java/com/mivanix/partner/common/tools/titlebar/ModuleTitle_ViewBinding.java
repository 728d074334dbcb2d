/*
 * Binds and unbinds the three title bar views of a ModuleTitle by resource id, implementing the
 * Butter Knife Unbinder contract.
 */
package com.mivanix.partner.common.tools.titlebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ModuleTitle_ViewBinding implements Unbinder {
    private ModuleTitle moduleTitle;

    @UiThread
    public ModuleTitle_ViewBinding(ModuleTitle target) {
        // Uses the title bar itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public ModuleTitle_ViewBinding(ModuleTitle target, View source) {
        this.moduleTitle = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // requested type.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivTitleIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_title_icon1, "field 'ivTitleIcon1'", ImageView.class);
        target.ivTitleIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_title_icon2, "field 'ivTitleIcon2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModuleTitle target = this.moduleTitle;
        // A second unbind call throws rather than passing silently; clearing moduleTitle first
        // marks the binding as done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.moduleTitle = null;

        target.tvTitleName = null;
        target.ivTitleIcon1 = null;
        target.ivTitleIcon2 = null;
    }
}
