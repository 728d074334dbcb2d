/*
 * Connects an IntentionLevel to five LinearLayout rows in its view tree, stores each row in the
 * matching target field, and sends every row's click to the target's single onViewClicked handler
 * with the clicked view, so the handler tells rows apart by id. The constructor must run before
 * the target reads those fields. unbind reverses all of it once, and a second call throws.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class IntentionLevel_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind. Null afterwards marks the bindings as cleared.
   */
  private IntentionLevel target;

  private View viewLevelH;

  private View viewLevelA;

  private View viewLevelB;

  private View viewLevelC;

  private View viewLevelD;

  @UiThread
  public IntentionLevel_ViewBinding(IntentionLevel target) {
    // The target is its own search root, so all five ids must lie inside its own view hierarchy.
    this(target, target);
  }

  @UiThread
  public IntentionLevel_ViewBinding(final IntentionLevel target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description text appears in that
    // error. The same find, cast, store and listen steps repeat for rows A, B, C and D.
    view = Utils.findRequiredView(source, R.id.levelH, "field 'levelH' and method 'onViewClicked'");
    target.levelH = Utils.castView(view, R.id.levelH, "field 'levelH'", LinearLayout.class);
    viewLevelH = view;
    // The debouncing listener ignores further clicks until the main thread has handled the one
    // just delivered, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelA, "field 'levelA' and method 'onViewClicked'");
    target.levelA = Utils.castView(view, R.id.levelA, "field 'levelA'", LinearLayout.class);
    viewLevelA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelB, "field 'levelB' and method 'onViewClicked'");
    target.levelB = Utils.castView(view, R.id.levelB, "field 'levelB'", LinearLayout.class);
    viewLevelB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelC, "field 'levelC' and method 'onViewClicked'");
    target.levelC = Utils.castView(view, R.id.levelC, "field 'levelC'", LinearLayout.class);
    viewLevelC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelD, "field 'levelD' and method 'onViewClicked'");
    target.levelD = Utils.castView(view, R.id.levelD, "field 'levelD'", LinearLayout.class);
    viewLevelD = view;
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
    IntentionLevel target = this.target;
    // Nulling target before anything else makes a repeated unbind fail here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelH = null;
    target.levelA = null;
    target.levelB = null;
    target.levelC = null;
    target.levelD = null;

    // Each anonymous listener captured the target, so removing them stops the views from keeping
    // it reachable.
    viewLevelH.setOnClickListener(null);
    viewLevelH = null;
    viewLevelA.setOnClickListener(null);
    viewLevelA = null;
    viewLevelB.setOnClickListener(null);
    viewLevelB = null;
    viewLevelC.setOnClickListener(null);
    viewLevelC = null;
    viewLevelD.setOnClickListener(null);
    viewLevelD = null;
  }
}
