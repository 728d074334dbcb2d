/*
 * Connects the five header fields of BaseUIActivity to their views in a root view and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails with an exception when the id is missing or the view has the wrong type.
 */
package com.mivanix.partner.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class BaseUIActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private BaseUIActivity target;

  @UiThread
  public BaseUIActivity_ViewBinding(BaseUIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUIActivity_ViewBinding(BaseUIActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the view cannot be found
    // or cast.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.layoutRightCustom = Utils.findRequiredViewAsType(source, R.id.layoutRightCustom, "field 'layoutRightCustom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUIActivity target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.layoutRightCustom = null;
    target.tvTitle = null;
    target.rlHead = null;
  }
}
