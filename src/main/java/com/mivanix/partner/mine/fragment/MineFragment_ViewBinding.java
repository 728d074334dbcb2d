/*
 * Binds the views of MineFragment's layout into the fragment's fields and clears them again. The
 * constructor looks up each view in the given root by resource id and casts it to its field's
 * type. unbind then drops every reference, so the fragment holds no views after teardown.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.mivanix.partner.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class makes Butterknife
        // throw, with the quoted field description in its message.
        target.imageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'imageSetting'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_mine, "field 'recyclerView'", RecyclerView.class);
        // layoutPerson and layoutEcoin stay plain View fields, so no cast is applied to them.
        target.layoutPerson = Utils.findRequiredView(source, R.id.layout_person, "field 'layoutPerson'");
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
        target.imageGoldIcon = Utils.findRequiredViewAsType(source, R.id.image_gold_icon, "field 'imageGoldIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        target.layoutEcoin = Utils.findRequiredView(source, R.id.layout_ecoin, "field 'layoutEcoin'");
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.tvEcoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_ecoin_title, "field 'tvEcoinTitle'", TextView.class);
        target.tvEcoinTask = Utils.findRequiredViewAsType(source, R.id.tv_ecoin_task, "field 'tvEcoinTask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSetting = null;
        target.recyclerView = null;
        target.layoutPerson = null;
        target.imageHeader = null;
        target.imageGoldIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvSignIn = null;
        target.layoutEcoin = null;
        target.tvCoinNum = null;
        target.tvEcoinTitle = null;
        target.tvEcoinTask = null;
    }
}
