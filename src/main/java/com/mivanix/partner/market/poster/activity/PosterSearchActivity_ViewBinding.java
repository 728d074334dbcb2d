/*
 * Butter Knife binding for PosterSearchActivity. The constructor fills each bound field from the
 * view tree, and routes clicks on the clear, cancel and delete views to onViewClicked through
 * DebouncingOnClickListener. It keeps those three views so unbind can later detach their
 * listeners. unbind clears every bound field and may be called only once.
 */
package com.mivanix.partner.market.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.tagview.TagLayout;

public class PosterSearchActivity_ViewBinding implements Unbinder {
  private PosterSearchActivity target;

  private View imgSearchClearView;
  private View cancelView;
  private View deleteView;

  @UiThread
  public PosterSearchActivity_ViewBinding(PosterSearchActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterSearchActivity_ViewBinding(final PosterSearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, with a message naming the field.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    // This view is both a bound field and a click target, so it is cast to ImageView for the field
    // and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.img_search_clear, "field 'imgSearchClear' and method 'onViewClicked'");
    target.imgSearchClear = Utils.castView(view, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
    imgSearchClearView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchHistory = Utils.findRequiredView(source, R.id.rl_search_history, "field 'rlSearchHistory'");
    target.llFind = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind'");
    target.taglayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.taglayout_search_history, "field 'taglayoutSearchHistory'", TagLayout.class);
    target.taglayoutFind = Utils.findRequiredViewAsType(source, R.id.taglayout_find, "field 'taglayoutFind'", TagLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // These views have no field in the activity; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBtn_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.edtSearch = null;
    target.imgSearchClear = null;
    target.rlSearchHistory = null;
    target.llFind = null;
    target.taglayoutSearchHistory = null;
    target.taglayoutFind = null;
    target.flContent = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    imgSearchClearView.setOnClickListener(null);
    imgSearchClearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
