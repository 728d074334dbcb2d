/*
 * Binds QuotePutValueActivity's editor and clear icon by id and nulls both fields again on unbind.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuotePutValueActivity_ViewBinding implements Unbinder {
  private QuotePutValueActivity target;

  @UiThread
  public QuotePutValueActivity_ViewBinding(QuotePutValueActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotePutValueActivity_ViewBinding(QuotePutValueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has the
    // wrong view type.
    target.quoteValueEdtValue = Utils.findRequiredViewAsType(source, R.id.quote_value_edt_value, "field 'quoteValueEdtValue'", EditText.class);
    target.quoteValueImgClear = Utils.findRequiredViewAsType(source, R.id.quote_value_img_clear, "field 'quoteValueImgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotePutValueActivity target = this.target;
    // A second unbind throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteValueEdtValue = null;
    target.quoteValueImgClear = null;
  }
}
