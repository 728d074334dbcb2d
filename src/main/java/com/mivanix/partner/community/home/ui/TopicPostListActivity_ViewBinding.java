/*
 * Wires TopicPostListActivity's views when ButterKnife.bind is called on it. It looks up the
 * refresh layout and the add-post button, stores them in the activity's package-visible fields,
 * and forwards button clicks to onViewClicked. unbind reverses this by clearing both fields and
 * the click listener, after which the binding cannot be used again.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class TopicPostListActivity_ViewBinding implements Unbinder {
  private TopicPostListActivity target;

  private View addTopicPostView;

  @UiThread
  public TopicPostListActivity_ViewBinding(TopicPostListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPostListActivity_ViewBinding(final TopicPostListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_topic_post, "field 'addTopicPost' and method 'onViewClicked'");
    target.addTopicPost = Utils.castView(view, R.id.rl_add_topic_post, "field 'addTopicPost'", RelativeLayout.class);
    addTopicPostView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap yields a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPostListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.addTopicPost = null;

    addTopicPostView.setOnClickListener(null);
    addTopicPostView = null;
  }
}
