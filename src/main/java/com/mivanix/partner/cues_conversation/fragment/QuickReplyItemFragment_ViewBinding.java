/*
 * Binds QuickReplyItemFragment's root layout and recycler view by id, and sends taps on the root
 * through a debouncing listener to onViewClicked. unbind nulls both fields and removes that
 * listener. It throws if the bindings were already cleared.
 */
package com.mivanix.partner.cues_conversation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuickReplyItemFragment_ViewBinding implements Unbinder {
  private QuickReplyItemFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the root view.
   */
  private View layoutRootView;

  @UiThread
  public QuickReplyItemFragment_ViewBinding(final QuickReplyItemFragment target, View source) {
    this.target = target;

    View view;
    // One lookup of layout_root supplies both the layoutView field and the click target. It throws
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutView' and method 'onViewClicked'");
    target.layoutView = view;
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplyItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.layoutView = null;
    target.mRecyclerView = null;

    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
  }
}
