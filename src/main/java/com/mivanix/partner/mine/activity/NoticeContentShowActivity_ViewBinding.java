/*
 * Attaches NoticeContentShowActivity's layoutRoot and tvContent to views found under a source
 * view, which defaults to the window's decor view, and detaches them in unbind. Each lookup throws
 * if its id is missing. unbind clears target first, so a repeated call throws instead of nulling
 * the fields twice.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class NoticeContentShowActivity_ViewBinding implements Unbinder {
  private NoticeContentShowActivity target;

  @UiThread
  public NoticeContentShowActivity_ViewBinding(NoticeContentShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeContentShowActivity_ViewBinding(NoticeContentShowActivity target,
      View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeContentShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.tvContent = null;
  }
}
