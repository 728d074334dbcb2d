/*
 * Binds the sign-in screen's views under a root view into EveryDaySignActivity's fields and routes
 * clicks on both month arrows to the activity's onClick. The one-argument form uses the window's
 * decor view as the root. The arrow views are also kept here so that unbind can remove their
 * listeners. After unbind clears everything, a second call throws.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.SignInCalendarView;

public class EveryDaySignActivity_ViewBinding implements Unbinder {
  private EveryDaySignActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View arrowLeftView;

  private View arrowRightView;

  @UiThread
  public EveryDaySignActivity_ViewBinding(EveryDaySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDaySignActivity_ViewBinding(final EveryDaySignActivity target, View source) {
    this.target = target;

    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    target.tvSignText = Utils.findRequiredViewAsType(source, R.id.tv_sign_text, "field 'tvSignText'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    View view;
    // Fetched as a plain View first, so the same object gets both the typed field and the
    // listener. The description names both uses, so an error for a missing id reports each of
    // them.
    view = Utils.findRequiredView(source, R.id.imageview_arrow_left, "field 'imageviewArrowLeft' and method 'onClick'");
    target.imageviewArrowLeft = Utils.castView(view, R.id.imageview_arrow_left, "field 'imageviewArrowLeft'", ImageView.class);
    arrowLeftView = view;
    // Each click goes to doClick, which forwards it to the activity's onClick; the view's id then
    // tells left from right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_arrow_right, "field 'imageviewArrowRight' and method 'onClick'");
    target.imageviewArrowRight = Utils.castView(view, R.id.imageview_arrow_right, "field 'imageviewArrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", SignInCalendarView.class);
    target.layoutSignInfo = Utils.findRequiredViewAsType(source, R.id.layout_sign_info, "field 'layoutSignInfo'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.imageFeedEnter = Utils.findRequiredViewAsType(source, R.id.image_feed_enter, "field 'imageFeedEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDaySignActivity target = this.target;
    // A null target means unbind already ran. Throwing here also avoids calling setOnClickListener
    // on arrow views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignTitle = null;
    target.tvSignCount = null;
    target.tvSignText = null;
    target.tvCurrentTime = null;
    target.imageviewArrowLeft = null;
    target.imageviewArrowRight = null;
    target.calendarView = null;
    target.layoutSignInfo = null;
    target.tvTips = null;
    target.imageFeedEnter = null;

    // Removing the listeners detaches the anonymous classes, which hold the final target, from the
    // arrow views.
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
  }
}
