/*
 * Connects AutoInsuranceListActivity's view fields to views found by id in a root view, and sends
 * clicks on the back, right-hand and remind views to the activity's handler methods. The
 * constructor looks up each view, casts it to the field's type and assigns it directly on the
 * target. The three clickable views also get a debouncing click listener. unbind later clears
 * every field it set and detaches those listeners, so it belongs after construction and can run
 * only once.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.AppBarRefreshHeaderView;

public class AutoInsuranceListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets this to null, which is how a second
     * unbind is detected.
     */
    private AutoInsuranceListActivity target;

    /**
     * The three clickable views are kept apart from the target's fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View viewIvBack;
    private View viewTvRemind;
    private View viewTvRight;

    @UiThread
    public AutoInsuranceListActivity_ViewBinding(AutoInsuranceListActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoInsuranceListActivity_ViewBinding(final AutoInsuranceListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description when the id is missing or the
        // view has the wrong type, so the layout must contain every one of these ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // Clickable views are found first as a plain View so the same reference can fill the typed
        // field and take the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a repeat click that lands before the main thread has run
        // again, so a fast double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onQueryClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQueryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onRemindClick'");
        target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        viewTvRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick();
            }
        });
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", AppBarRefreshHeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoInsuranceListActivity target = this.target;
        // A second call throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.recyclerView = null;
        target.appBarLayout = null;
        target.rlTitle = null;
        target.tvNum1 = null;
        target.tvName1 = null;
        target.tvNum2 = null;
        target.tvName2 = null;
        target.tvNum3 = null;
        target.tvName3 = null;
        target.tvTitleName = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvRemind = null;
        target.ivLoading = null;

        // The anonymous listeners hold the target, so they are removed from the kept views as well
        // as the fields being cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvRemind.setOnClickListener(null);
        viewTvRemind = null;
    }
}
