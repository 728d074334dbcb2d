/*
 * Binds FeedBackActivity's text box, counter text, grid, tip text and success layout from a root
 * view into the activity's fields, and routes clicks on the submit button to target.submit().
 * unbind() reverses all of this. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the activity's content is set. Each lookup fails when its id is
 * missing from the tree, and unbind() may run only once: a second call throws.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept only so unbind() can detach the click listener it put on the submit button.
     */
    private View viewSubmit;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etContent'", EditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        viewSubmit = view;
        // A debouncing listener drops a click that arrives right after another, so a fast double
        // tap calls submit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvLimit = null;
        target.gridView = null;
        target.tvTip = null;
        target.llSuccess = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // field is cleared.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
