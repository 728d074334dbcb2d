/*
 * Connects a PosterActivity to its layout. The constructor finds four required views under a root
 * view, which is the window's decor view by default, and stores them in the activity's fields. It
 * also routes taps on the publish image to onClickView. unbind undoes this and may run only once.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class PosterActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private PosterActivity target;

    /**
     * Kept so unbind can detach the click listener from the publish image.
     */
    private View view;

    @UiThread
    public PosterActivity_ViewBinding(PosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterActivity_ViewBinding(final PosterActivity target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.poster_img_publish, "field 'imagePublish' and method 'onClickView'");
        target.imagePublish = Utils.castView(view, R.id.poster_img_publish, "field 'imagePublish'", ImageView.class);
        this.view = view;
        // The debouncing listener drops rapid repeat taps before passing the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterActivity target = this.target;
        // Clearing target first makes any later call fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.imagePublish = null;

        view.setOnClickListener(null);
        view = null;
    }
}
