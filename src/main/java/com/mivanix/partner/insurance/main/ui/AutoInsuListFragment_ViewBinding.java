/*
 * Connects AutoInsuListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click listeners that
 * forward to the fragment's onClick methods. Clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. The constructor runs on the UI thread
 * after the layout exists. unbind must be called once only, and a second call throws. After
 * unbind, both the fragment fields and the stored view references are null.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds the target fragment plus each clickable view so their listeners can be removed in unbind.
 * A null fragment marks the binding as already cleared.
 */
public class AutoInsuListFragment_ViewBinding implements Unbinder {
    private AutoInsuListFragment fragment;
    private View condition1View;
    private View condition2View;
    private View condition3View;
    private View remindView;
    private View backView;
    private View queryView;
    private View searchView;

    @UiThread
    public AutoInsuListFragment_ViewBinding(AutoInsuListFragment target, View source) {
        this.fragment = target;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field and method in that error. The same view is cast into llCondition1 and also given
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.ll_condition1, "field 'llCondition1' and method 'onClickCondition1'");
        target.llCondition1 = Utils.castView(view, R.id.ll_condition1, "field 'llCondition1'", LinearLayout.class);
        this.condition1View = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onClickCondition1 once. The anonymous class captures target, which is why unbind
        // clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCondition1();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_condition2, "field 'llCondition2' and method 'onClickCondition2'");
        target.llCondition2 = Utils.castView(view, R.id.ll_condition2, "field 'llCondition2'", LinearLayout.class);
        this.condition2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCondition2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_condition3, "field 'llCondition3' and method 'onClickCondition3'");
        target.llCondition3 = Utils.castView(view, R.id.ll_condition3, "field 'llCondition3'", LinearLayout.class);
        this.condition3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCondition3();
            }
        });
        // These views receive no clicks, so they are only assigned to the fragment and need no
        // reference kept here.
        target.tvCondition1 = Utils.findRequiredViewAsType(source, R.id.tv_condition1, "field 'tvCondition1'", TextView.class);
        target.tvCondition2 = Utils.findRequiredViewAsType(source, R.id.tv_condition2, "field 'tvCondition2'", TextView.class);
        target.tvCondition3 = Utils.findRequiredViewAsType(source, R.id.tv_condition3, "field 'tvCondition3'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'onClickRemindTip'");
        target.llRemind = Utils.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
        this.remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRemindTip();
            }
        });
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // btn_back, btn_query and ll_search are wired for clicks only. The fragment has no field
        // for them, so this object holds the only reference that unbind uses.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClickQuery'");
        this.queryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickSearch'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoInsuListFragment target = this.fragment;
        // Checked before anything is touched, so a repeated unbind fails with a clear message
        // instead of a NullPointerException on a view field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling fragment first is what makes any later unbind call throw.
        this.fragment = null;
        target.llCondition1 = null;
        target.llCondition2 = null;
        target.llCondition3 = null;
        target.tvCondition1 = null;
        target.tvCondition2 = null;
        target.tvCondition3 = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.appBarLayout = null;
        target.llRemind = null;
        target.tvRemind = null;
        // Setting each listener to null breaks the chain from the view through the anonymous
        // listener to the fragment, so a view that outlives the fragment does not keep it
        // reachable.
        this.condition1View.setOnClickListener(null);
        this.condition1View = null;
        this.condition2View.setOnClickListener(null);
        this.condition2View = null;
        this.condition3View.setOnClickListener(null);
        this.condition3View = null;
        this.remindView.setOnClickListener(null);
        this.remindView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.queryView.setOnClickListener(null);
        this.queryView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
