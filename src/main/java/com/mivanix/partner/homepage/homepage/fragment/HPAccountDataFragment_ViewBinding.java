/*
 * Connects HPAccountDataFragment to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the fragment's package-visible fields and routes clicks on rl_click to
 * onViewClicked. unbind undoes all of this and clears the fragment reference, so it can succeed
 * only once. Construction is marked for the UI thread and must finish before the fragment reads
 * its view fields.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class HPAccountDataFragment_ViewBinding implements Unbinder {
  private HPAccountDataFragment target;

  private View rlClickView;

  @UiThread
  public HPAccountDataFragment_ViewBinding(final HPAccountDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must keep these ids and view classes.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'tvScoreDesc'", TextView.class);
    target.accountRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_score_desc, "field 'accountRecyclerView'", RecyclerView.class);
    rlClickView = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap does not open the data screen twice.
    rlClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HPAccountDataFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvScoreTitle = null;
    target.tvScoreDesc = null;
    target.accountRecyclerView = null;

    // Removing the listener drops the anonymous class that still holds the fragment.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
