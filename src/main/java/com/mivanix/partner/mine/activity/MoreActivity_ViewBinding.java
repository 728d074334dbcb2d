/*
 * Connects MoreActivity's layout to its field and click handler. The constructor looks up the two
 * rows, stores the about row in rlAbout and sends clicks from both rows to onViewClicked, and
 * unbind undoes all of this.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View viewAbout;

  private View viewServiceAgreement;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Searching from the decor view covers the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", LinearLayout.class);
    // Both views are kept so that unbind can remove their listeners. The agreement row is not
    // stored on the activity.
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_agreement, "method 'onViewClicked'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAbout = null;

    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
  }
}
