/*
 * Finds the RecyclerView with id recycler_view under a root view and stores it in the activity's
 * recyclerView field; unbind clears that field and throws if called a second time.
 */
package com.mivanix.partner.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class RecyclerListActivity_ViewBinding implements Unbinder {
  private RecyclerListActivity target;

  @UiThread
  public RecyclerListActivity_ViewBinding(RecyclerListActivity target) {
    // Defaults the root to the window's decor view, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerListActivity_ViewBinding(RecyclerListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
