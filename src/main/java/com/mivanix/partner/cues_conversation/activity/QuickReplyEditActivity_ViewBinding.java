/*
 * Looks up the content field and the counter text by id, from the activity's decor view or a given
 * root, and assigns them to the activity. unbind nulls both fields and clears the target, so
 * calling it twice throws.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuickReplyEditActivity_ViewBinding implements Unbinder {
  private QuickReplyEditActivity target;

  @UiThread
  public QuickReplyEditActivity_ViewBinding(QuickReplyEditActivity target) {
    // Uses the decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplyEditActivity_ViewBinding(QuickReplyEditActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplyEditActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvWordCount = null;
  }
}
