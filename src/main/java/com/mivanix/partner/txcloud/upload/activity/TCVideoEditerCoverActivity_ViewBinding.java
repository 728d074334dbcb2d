/*
 * Connects TCVideoEditerCoverActivity's annotated fields to views in its layout and routes clicks
 * on the two arrow images to onViewClicked. The constructor looks each view up by id and fails
 * with the quoted field name if it is missing or of the wrong type. It keeps the arrow views so
 * unbind can detach their listeners.
 */
package com.mivanix.partner.txcloud.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class TCVideoEditerCoverActivity_ViewBinding implements Unbinder {
  private TCVideoEditerCoverActivity target;

  private View viewImgCoverLast;

  private View viewImgCoverNext;

  @UiThread
  public TCVideoEditerCoverActivity_ViewBinding(TCVideoEditerCoverActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoEditerCoverActivity_ViewBinding(final TCVideoEditerCoverActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.recyclerViewCover = Utils.findRequiredViewAsType(source, R.id.recyclerView_cover, "field 'recyclerViewCover'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_cover_last, "field 'imgCoverLast' and method 'onViewClicked'");
    target.imgCoverLast = Utils.castView(view, R.id.img_cover_last, "field 'imgCoverLast'", ImageView.class);
    viewImgCoverLast = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity's
    // handler shared by both arrows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cover_next, "field 'imgCoverNext' and method 'onViewClicked'");
    target.imgCoverNext = Utils.castView(view, R.id.img_cover_next, "field 'imgCoverNext'", ImageView.class);
    viewImgCoverNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TCVideoEditerCoverActivity target = this.target;
    // Unbinding a second time fails because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.recyclerViewCover = null;
    target.imgCoverLast = null;
    target.imgCoverNext = null;

    // Removing the listeners drops their references to the activity.
    viewImgCoverLast.setOnClickListener(null);
    viewImgCoverLast = null;
    viewImgCoverNext.setOnClickListener(null);
    viewImgCoverNext = null;
  }
}
