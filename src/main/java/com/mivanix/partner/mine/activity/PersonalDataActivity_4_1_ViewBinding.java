/*
 * Binds PersonalDataActivity_4_1's recyclerView to the RecyclerView with id recycler_view under
 * the source view, which defaults to the window's decor view, and nulls it on unbind. A missing
 * view throws at construction. unbind clears target before the field, so a second unbind throws
 * IllegalStateException.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PersonalDataActivity_4_1_ViewBinding implements Unbinder {
  private PersonalDataActivity_4_1 target;

  @UiThread
  public PersonalDataActivity_4_1_ViewBinding(PersonalDataActivity_4_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_4_1_ViewBinding(PersonalDataActivity_4_1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity_4_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
