/*
 * Binds the views of a customer card list fragment's layout to that fragment's fields, and sends
 * clicks on three of those views to the fragment's single onViewClicked handler. The constructor
 * looks up each required view in the source hierarchy, casts it to the field's type and stores it
 * on the target. unbind reverses this by nulling those fields and detaching the click listeners.
 * The constructor runs once before unbind, and unbind may run only once.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.DragPointView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomerCardListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null and uses that null to detect a
     * second call.
     */
    private CustomerCardListFragment target;

    /**
     * The three clickable views are kept here, apart from the target's fields, so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View relativeSearchView;
    private View recallView;
    private View titleMoreView;

    @UiThread
    public CustomerCardListFragment_ViewBinding(
            final CustomerCardListFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. The description string goes
        // into the error raised when the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.relative_search, "field 'relativeSearch' and method 'onViewClicked'");
        target.relativeSearch = Utils.castView(view, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
        relativeSearchView = view;
        // Each listener passes on the clicked view, so the fragment's one handler tells the three
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.LinearTitle = Utils.findRequiredViewAsType(source, R.id.LinearTitle, "field 'LinearTitle'", LinearLayout.class);
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.listView_ref, "field 'refreshList'", PullToRefreshListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rvIntentionLevel = Utils.findRequiredViewAsType(source, R.id.rv_intention_level, "field 'rvIntentionLevel'", RecyclerView.class);
        target.awakeCount = Utils.findRequiredViewAsType(source, R.id.awakeCount, "field 'awakeCount'", DragPointView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.recall, "field 'recall' and method 'onViewClicked'");
        target.recall = Utils.castView(view, R.id.recall, "field 'recall'", ImageView.class);
        recallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'tvSearchTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_more, "field 'ivTitleMore' and method 'onViewClicked'");
        target.ivTitleMore = Utils.castView(view, R.id.iv_title_more, "field 'ivTitleMore'", ImageView.class);
        titleMoreView = view;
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
        CustomerCardListFragment target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding stops holding the fragment.
        this.target = null;

        target.relativeSearch = null;
        target.LinearTitle = null;
        target.refreshList = null;
        target.recyclerView = null;
        target.rvIntentionLevel = null;
        target.awakeCount = null;
        target.ivFilter = null;
        target.recall = null;
        target.tvSearchTips = null;
        target.ivTitleMore = null;

        // The anonymous listeners capture the target, so removing them stops the views from
        // keeping a reference to the fragment.
        relativeSearchView.setOnClickListener(null);
        relativeSearchView = null;
        recallView.setOnClickListener(null);
        recallView = null;
        titleMoreView.setOnClickListener(null);
        titleMoreView = null;
    }
}
