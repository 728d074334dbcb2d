/*
 * Binds the group-management screen's views into the activity and routes clicks on the add text to
 * onViewClicked. Each view is looked up by id from the decor view or a given root, and a missing
 * id makes binding fail. The add view is kept so that unbind can remove its listener after nulling
 * the target's fields. unbind clears the target first, so a second call throws.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuickReplyGroupManageActivity_ViewBinding implements Unbinder {
  private QuickReplyGroupManageActivity target;

  /**
   * Kept apart from target.tvAdd so the listener can be detached after the target's fields are
   * nulled.
   */
  private View viewTvAdd;

  @UiThread
  public QuickReplyGroupManageActivity_ViewBinding(QuickReplyGroupManageActivity target) {
    // The decor view must already contain the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplyGroupManageActivity_ViewBinding(final QuickReplyGroupManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Bound as a plain View with no type check, matching the field's declared type.
    target.layoutGroup = Utils.findRequiredView(source, R.id.layout_group, "field 'layoutGroup'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    // One lookup serves both the tvAdd field and the click binding, and the cast below checks that
    // it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // Forwards clicks that get past the debounce to the activity's onViewClicked.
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
    QuickReplyGroupManageActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.layoutGroup = null;
    target.recyclerView = null;
    target.etGroupName = null;
    target.tvAdd = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
