/*
 * Connects the fragment's four bound fields to views found under source and sends debounced taps
 * on the right head icon to onClickView. unbind clears those fields and that click listener;
 * target is nulled first, so a second unbind throws.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class HomePageFragment_v46_ViewBinding implements Unbinder {
  private HomePageFragment_v46 target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131297078;

  @UiThread
  public HomePageFragment_v46_ViewBinding(final HomePageFragment_v46 target, View source) {
    this.target = target;

    View view;
    target.recyclerViewHomepage = Utils.findRequiredViewAsType(source, R.id.recycler_view_homepage, "field 'recyclerViewHomepage'", RecyclerView.class);
    target.toolBarHomepager = Utils.findRequiredViewAsType(source, R.id.toolBar_homepager, "field 'toolBarHomepager'", Toolbar.class);
    target.imgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_homepage_head_left, "field 'imgHeadLeft'", ImageView.class);
    // Found once and used for both the field and the listener; if the view is missing,
    // findRequiredView throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.img_homepage_head_right, "field 'imgHeadRight' and method 'onClickView'");
    target.imgHeadRight = Utils.castView(view, R.id.img_homepage_head_right, "field 'imgHeadRight'", ImageView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment_v46 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHomepage = null;
    target.toolBarHomepager = null;
    target.imgHeadLeft = null;
    target.imgHeadRight = null;

    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
