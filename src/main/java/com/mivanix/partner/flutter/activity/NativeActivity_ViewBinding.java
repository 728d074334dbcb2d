/*
 * ButterKnife binding for NativeActivity. It looks up tv_params as a TextView, stores it in
 * tvParams and clears it again in unbind; base-class views are handled by
 * BaseUIActivity_ViewBinding.
 */
package com.mivanix.partner.flutter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivanix.partner.R;
import butterknife.Unbinder;

public class NativeActivity_ViewBinding implements Unbinder {
  private NativeActivity target;

  @UiThread
  public NativeActivity_ViewBinding(NativeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NativeActivity_ViewBinding(NativeActivity target, View source) {

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
  }

  @Override
  public void unbind() {
    NativeActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParams = null;
  }
}
