/*
 * Fills ConversationFragmentV44's view fields with views found by id under a root view, and nulls
 * them again in unbind. The constructor assigns eleven views directly onto the fragment, and
 * unbind clears the same eleven. The layout must hold both refresh_slide_layout and refresh_list,
 * because both are required lookups. The constructor must run before the fragment reads these
 * fields, and a binding can be unbound once.
 */
package com.mivanix.partner.cues_conversation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.FestivalMarqueeView;
import com.mivanix.partner.community.common.widget.RefreshSlideRecycleLayout;
import com.mivanix.partner.homepage.homepage.view.MainTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConversationFragmentV44_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a later unbind call uses that to detect
   * a repeat.
   */
  private ConversationFragmentV44 fragment;

  @UiThread
  public ConversationFragmentV44_ViewBinding(ConversationFragmentV44 fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws when the id is missing or the view has another class. The
    // quoted field name appears in that error, so a layout lacking any of these ids fails here
    // rather than later with a null field.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_slide_layout, "field 'refreshLayout'", RefreshSlideRecycleLayout.class);
    fragment.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", MainTitleView.class);
    fragment.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.iv_status_bar, "field 'ivStatusBar'", ImageView.class);
    fragment.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusContent'", TextView.class);
    fragment.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
    fragment.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
    fragment.emptyText = Utils.findRequiredViewAsType(source, R.id.rc_empty_tv, "field 'emptyText'", TextView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.rc_conversation_list_empty_layout, "field 'emptyView'", LinearLayout.class);
    // Only this lookup is untyped, so whatever View sits at layout_festival is stored as is.
    fragment.layoutFestival = Utils.findRequiredView(source, R.id.layout_festival, "field 'layoutFestival'");
    fragment.imageFestival = Utils.findRequiredViewAsType(source, R.id.image_festival, "field 'imageFestival'", ImageView.class);
    fragment.marqueeFestival = Utils.findRequiredViewAsType(source, R.id.marquee_festival, "field 'marqueeFestival'", FestivalMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragmentV44 target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind throws at the check above instead of
    // nulling the fields again.
    fragment = null;

    target.refreshLayout = null;
    target.layoutTitle = null;
    target.ivStatusBar = null;
    target.tvStatusContent = null;
    target.llStatusBar = null;
    target.refreshList = null;
    target.emptyText = null;
    target.emptyView = null;
    target.layoutFestival = null;
    target.imageFestival = null;
    target.marqueeFestival = null;
  }
}
