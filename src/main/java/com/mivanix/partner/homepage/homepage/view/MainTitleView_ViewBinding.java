/*
 * Looks up the title text and the two button views of MainTitleView by id from the given root into
 * its fields, and unbind nulls them again. The single-argument constructor searches within the
 * view itself, where its layout was inflated.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MainTitleView_ViewBinding implements Unbinder {
  private MainTitleView target;

  @UiThread
  public MainTitleView_ViewBinding(MainTitleView target) {
    this(target, target);
  }

  @UiThread
  public MainTitleView_ViewBinding(MainTitleView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivButton1 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.iv_button_1, "field 'ivButton1'", ImageView.class);
    target.ivButton2 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.iv_button_2, "field 'ivButton2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTitleView target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivButton1 = null;
    target.ivButton2 = null;
  }
}
