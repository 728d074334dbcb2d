/*
 * Butter Knife binding that assigns MessageRemindActivity's pull-to-refresh list from the layout
 * and clears it on unbind. When no source view is given, it looks the list up in the window's
 * decor view.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessageRemindActivity_ViewBinding implements Unbinder {
    private MessageRemindActivity target;

    @UiThread
    public MessageRemindActivity_ViewBinding(MessageRemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageRemindActivity_ViewBinding(MessageRemindActivity target, View source) {
        this.target = target;

        // Fails at bind time if refresh_list is missing or is not a PullToRefreshListView.
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRemindActivity target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshList = null;

    }
}
