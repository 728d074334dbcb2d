/*
 * Binds the three views of ImagesEnlargeScanActivity from a root view into its fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup fails fast with an exception naming the field if its id is missing or has the wrong
 * type.
 */
package com.mivanix.partner.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.viewPager.ViewPageSelect;

import io.rong.imkit.plugin.image.HackyViewPager;

public class ImagesEnlargeScanActivity_ViewBinding implements Unbinder {
    private ImagesEnlargeScanActivity target;

    @UiThread
    public ImagesEnlargeScanActivity_ViewBinding(ImagesEnlargeScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagesEnlargeScanActivity_ViewBinding(ImagesEnlargeScanActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.viewPageSelect = Utils.findRequiredViewAsType(source, R.id.page_selector, "field 'viewPageSelect'", ViewPageSelect.class);
        target.imageBtnDownload = Utils.findRequiredViewAsType(source, R.id.imageBtn_download, "field 'imageBtnDownload'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesEnlargeScanActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references once binding ends.
        target.viewPager = null;
        target.viewPageSelect = null;
        target.imageBtnDownload = null;
    }
}
