/*
 * Wires ConversationFragment's fields to views in its layout by id, and sends taps on three of
 * those views to the fragment's onViewClicked. The constructor fills fourteen fields and attaches
 * debouncing click listeners to the two QR code images and the search area. It keeps references to
 * those three views so unbind can detach the listeners without a second lookup. unbind nulls the
 * fragment fields, then removes the listeners. It throws if it is called again after the bindings
 * are cleared.
 */
package com.mivanix.partner.cues_conversation.fragment;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConversationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is what the repeat-call check tests.
   */
  private ConversationFragment fragment;

  /**
   * This field and the next two are held only so that unbind can remove the click listeners set in
   * the constructor.
   */
  private View ivQrCodeVerificationView;

  private View ivQrCodeView;

  private View relativeSearchView;

  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment fragment, View source) {
    this.fragment = fragment;

    // Each required lookup throws if the id is missing or the view is the wrong class. The quoted
    // text names the field in the error.
    fragment.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'tvSearch'", TextView.class);
    fragment.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.iv_status_bar, "field 'ivStatusBar'", ImageView.class);
    fragment.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusContent'", TextView.class);
    fragment.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
    fragment.emptyText = Utils.findRequiredViewAsType(source, R.id.rc_empty_tv, "field 'emptyText'", TextView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.rc_conversation_list_empty_layout, "field 'emptyView'", LinearLayout.class);
    fragment.tvTimeCondition = Utils.findRequiredViewAsType(source, R.id.tv_time_condition, "field 'tvTimeCondition'", TextView.class);
    fragment.tvCardCondition = Utils.findRequiredViewAsType(source, R.id.tv_card_condition, "field 'tvCardCondition'", TextView.class);
    fragment.llScreenCondition = Utils.findRequiredViewAsType(source, R.id.ll_screen_condition, "field 'llScreenCondition'", LinearLayout.class);
    fragment.LinearTitle = Utils.findRequiredViewAsType(source, R.id.LinearTitle, "field 'LinearTitle'", LinearLayout.class);
    fragment.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
    fragment.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    View view;
    // The untyped view is kept for the listener, and the cast copy goes into the field. castView
    // throws if the view at this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivQrCode_verification, "field 'ivQrCode_verification' and method 'onViewClicked'");
    fragment.ivQrCode_verification = Utils.castView(view, R.id.ivQrCode_verification, "field 'ivQrCode_verification'", ImageView.class);
    ivQrCodeVerificationView = view;
    // DebouncingOnClickListener ignores further clicks until the reset posted after the previous
    // click has run. All three listeners call the same onViewClicked, so that method must tell the
    // views apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'ivQrCode' and method 'onViewClicked'");
    fragment.ivQrCode = Utils.castView(view, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // relative_search has no field on the fragment. It is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.relative_search, "method 'onViewClicked'");
    relativeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is nulled before any field, so a second unbind throws at the check
    // above.
    fragment = null;

    target.tvSearch = null;
    target.ivStatusBar = null;
    target.tvStatusContent = null;
    target.llStatusBar = null;
    target.emptyText = null;
    target.emptyView = null;
    target.tvTimeCondition = null;
    target.tvCardCondition = null;
    target.llScreenCondition = null;
    target.LinearTitle = null;
    target.refreshList = null;
    target.filter = null;
    target.ivQrCode_verification = null;
    target.ivQrCode = null;

    // Removing the listeners releases the anonymous classes that hold the fragment. Each retained
    // view is then dropped.
    ivQrCodeVerificationView.setOnClickListener(null);
    ivQrCodeVerificationView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    relativeSearchView.setOnClickListener(null);
    relativeSearchView = null;
  }
}
