/*
 * Wires a MarketCenterFragment to the views of its inflated layout and later releases them. The
 * constructor looks up fourteen views in the given root by resource id and stores each in a field
 * of the fragment, so those fields are usable as soon as construction returns. unbind reverses
 * this by dropping the fragment reference and setting the same fields back to null. It can run
 * only once per binding, and the fragment must not use these fields after it.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.ImageCycleView;

public class MarketCenterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private MarketCenterFragment target;

    /**
     * Must run on the UI thread with source being the fragment's root view. Each lookup throws if
     * the id is absent from source or the view there is not of the given class, and the quoted
     * field name appears in that error.
     */
    @UiThread
    public MarketCenterFragment_ViewBinding(MarketCenterFragment target, View source) {
        this.target = target;

        target.layoutMarquee = Utils.findRequiredViewAsType(source, R.id.layout_marquee, "field 'layoutMarquee'", RelativeLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.vpMyDiary = Utils.findRequiredViewAsType(source, R.id.vp_my_diary, "field 'vpMyDiary'", ViewPager.class);
        target.mCycleViewPager = Utils.findRequiredViewAsType(source, R.id.market_view_pager, "field 'mCycleViewPager'", ImageCycleView.class);
        target.tvMaterialType1 = Utils.findRequiredViewAsType(source, R.id.tv_material_type1, "field 'tvMaterialType1'", TextView.class);
        target.tvMaterialType2 = Utils.findRequiredViewAsType(source, R.id.tv_material_type2, "field 'tvMaterialType2'", TextView.class);
        target.tvMaterialTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_material_title1, "field 'tvMaterialTitle1'", TextView.class);
        target.tvMaterialTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_material_title2, "field 'tvMaterialTitle2'", TextView.class);
        target.llMaterial1 = Utils.findRequiredViewAsType(source, R.id.ll_material1, "field 'llMaterial1'", LinearLayout.class);
        target.llMaterial2 = Utils.findRequiredViewAsType(source, R.id.ll_material2, "field 'llMaterial2'", LinearLayout.class);
        target.rvShareDetails = Utils.findRequiredViewAsType(source, R.id.share_details, "field 'rvShareDetails'", RecyclerView.class);
        target.tvHistoryExposureNum = Utils.findRequiredViewAsType(source, R.id.tv_history_exposure_num, "field 'tvHistoryExposureNum'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.ivNoShare = Utils.findRequiredViewAsType(source, R.id.iv_no_share, "field 'ivNoShare'", ImageView.class);
    }

    /**
     * Subclasses that override this must call it, as the CallSuper mark requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any views are cleared, so
        // a repeated call fails fast on the check below instead of clearing again.
        MarketCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the fragment from holding these views once its view is
        // gone.
        target.layoutMarquee = null;
        target.gridview = null;
        target.vpMyDiary = null;
        target.mCycleViewPager = null;
        target.tvMaterialType1 = null;
        target.tvMaterialType2 = null;
        target.tvMaterialTitle1 = null;
        target.tvMaterialTitle2 = null;
        target.llMaterial1 = null;
        target.llMaterial2 = null;
        target.rvShareDetails = null;
        target.tvHistoryExposureNum = null;
        target.nestedScrollView = null;
        target.ivNoShare = null;
    }
}
