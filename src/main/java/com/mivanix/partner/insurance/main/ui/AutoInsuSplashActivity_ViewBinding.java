/*
 * ButterKnife view binder for AutoInsuSplashActivity. It fills the no-access panel and the message
 * text view from the given root view. unbind clears both fields and detaches the binder from the
 * activity.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class AutoInsuSplashActivity_ViewBinding implements Unbinder {
  private AutoInsuSplashActivity target;

  @UiThread
  public AutoInsuSplashActivity_ViewBinding(AutoInsuSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoInsuSplashActivity_ViewBinding(AutoInsuSplashActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or has another type, so the activity's fields
    // are never left null while it is bound.
    target.llNoAuth = Utils.findRequiredViewAsType(source, R.id.ll_no_auth, "field 'llNoAuth'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoInsuSplashActivity target = this.target;
    // A second unbind hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoAuth = null;
    target.tvMsg = null;
  }
}
