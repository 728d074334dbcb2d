/*
 * Fills ShortVideoActivity's view fields by resource id and clears them again. Each lookup is
 * required and typed, so a missing view or a view of the wrong class fails at bind time, and
 * unbind sets all five fields back to null.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ShortVideoActivity_ViewBinding implements Unbinder {
    private ShortVideoActivity target;

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
        // With no explicit root, the window's decor view is searched, so the whole content
        // hierarchy is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
        target.llDeleteParent = Utils.findRequiredViewAsType(source, R.id.ll_delete_parent, "field 'llDeleteParent'", LinearLayout.class);
        target.tvDeleteVideo = Utils.findRequiredViewAsType(source, R.id.btn_delete_video, "field 'tvDeleteVideo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoActivity target = this.target;
        // A second unbind throws because target was already cleared; target is nulled before the
        // fields, so this check sees the cleared state on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivRecording = null;
        target.llDeleteParent = null;
        target.tvDeleteVideo = null;
    }
}
