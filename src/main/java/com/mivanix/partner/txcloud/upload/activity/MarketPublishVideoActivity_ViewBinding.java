/*
 * Binds the views of MarketPublishVideoActivity's layout to the activity's fields, and routes
 * clicks on ten of them to the activity's single onViewClick(View) handler, which must tell them
 * apart by the View it receives. The constructor runs once on the UI thread after the layout is
 * set. Each lookup goes through ButterKnife's Utils, which fails if a required id is absent or the
 * view has the wrong type. Views that carry listeners are also kept in this object's own fields.
 * That lets unbind() detach those listeners, and unbind() may run only once; it clears the
 * activity's view fields and every listener.
 */
package com.mivanix.partner.txcloud.upload.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import butterknife.Unbinder;

public class MarketPublishVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); a null here is what marks the bindings as
     * already cleared.
     */
    private MarketPublishVideoActivity target;

    /**
     * These click-bound views are kept only so unbind() can remove their listeners; the activity
     * has no field for the last two, so these are the only references used to unhook them.
     */
    private View viewSelectCover;
    private View viewCoverPreview;
    private View viewCoverTitle;
    private View viewPushYiche;
    private View viewDeleteCar1;
    private View viewDeleteCar2;
    private View viewDeleteCar3;
    private View viewAddCar;
    private View viewPublishVideo;
    private View viewCheckDownVideo;

    @UiThread
    public MarketPublishVideoActivity_ViewBinding(MarketPublishVideoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketPublishVideoActivity_ViewBinding(final MarketPublishVideoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error says what
        // needed it; castView then checks that the same view is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.tv_publish_video_select_cover, "field 'tv_publish_video_select_cover' and method 'onViewClick'");
        target.tv_publish_video_select_cover = Utils.castView(view, R.id.tv_publish_video_select_cover, "field 'tv_publish_video_select_cover'", TextView.class);
        viewSelectCover = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler here forwards to the same onViewClick, and the activity decides
                // what to do from v's id.
                target.onViewClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.img_publish_cover = Utils.findRequiredViewAsType(source, R.id.img_publish_cover, "field 'img_publish_cover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_publish_cover_preview, "field 'imgPublishCoverPreview' and method 'onViewClick'");
        target.imgPublishCoverPreview = Utils.castView(view, R.id.img_publish_cover_preview, "field 'imgPublishCoverPreview'", ImageView.class);
        viewCoverPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The EditText is registered for onViewClick like the other clickable views, so a tap on
        // the title field also reaches the activity's handler.
        view = Utils.findRequiredView(source, R.id.edit_publish_cover_title, "field 'editPublishCoverTitle' and method 'onViewClick'");
        target.editPublishCoverTitle = Utils.castView(view, R.id.edit_publish_cover_title, "field 'editPublishCoverTitle'", EditText.class);
        viewCoverTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_publish_cover_title_count = Utils.findRequiredViewAsType(source, R.id.tv_publish_cover_title_count, "field 'tv_publish_cover_title_count'", TextView.class);
        target.ll_punblish_video_car = Utils.findRequiredViewAsType(source, R.id.ll_punblish_video_car, "field 'll_punblish_video_car'", LinearLayout.class);
        target.layoutRightCustom = Utils.findRequiredViewAsType(source, R.id.layoutRightCustom, "field 'layoutRightCustom'", LinearLayout.class);
        target.cb_down_video = Utils.findRequiredViewAsType(source, R.id.cb_down_video, "field 'cb_down_video'", CheckBox.class);
        target.tv_publish_video_cb_label = Utils.findRequiredViewAsType(source, R.id.tv_publish_video_cb_label, "field 'tv_publish_video_cb_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_is_push_yiche, "field 'll_is_push_yiche' and method 'onViewClick'");
        target.ll_is_push_yiche = Utils.castView(view, R.id.ll_is_push_yiche, "field 'll_is_push_yiche'", LinearLayout.class);
        viewPushYiche = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.cb_is_push_yiche = Utils.findRequiredViewAsType(source, R.id.cb_is_push_yiche, "field 'cb_is_push_yiche'", CheckBox.class);
        target.tv_is_push_yiche = Utils.findRequiredViewAsType(source, R.id.tv_is_push_yiche, "field 'tv_is_push_yiche'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_car1, "field 'tv_delete_car1' and method 'onViewClick'");
        target.tv_delete_car1 = Utils.castView(view, R.id.tv_delete_car1, "field 'tv_delete_car1'", TextView.class);
        viewDeleteCar1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_car2, "field 'tv_delete_car2' and method 'onViewClick'");
        target.tv_delete_car2 = Utils.castView(view, R.id.tv_delete_car2, "field 'tv_delete_car2'", TextView.class);
        viewDeleteCar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_car3, "field 'tv_delete_car3' and method 'onViewClick'");
        target.tv_delete_car3 = Utils.castView(view, R.id.tv_delete_car3, "field 'tv_delete_car3'", TextView.class);
        viewDeleteCar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tv_add_car' and method 'onViewClick'");
        target.tv_add_car = Utils.castView(view, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
        viewAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This view is found only for its click: nothing is assigned on the activity, and
        // viewPublishVideo is the sole reference kept for it.
        view = Utils.findRequiredView(source, R.id.tv_publish_video, "method 'onViewClick'");
        viewPublishVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_down_video, "method 'onViewClick'");
        viewCheckDownVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the rest of the method can still
        // clear the activity's fields.
        MarketPublishVideoActivity target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these drops the activity's references to the views; any activity code that reads
        // these fields after unbind() gets null.
        target.tv_publish_video_select_cover = null;
        target.img_publish_cover = null;
        target.imgPublishCoverPreview = null;
        target.editPublishCoverTitle = null;
        target.tv_publish_cover_title_count = null;
        target.ll_punblish_video_car = null;
        target.layoutRightCustom = null;
        target.cb_down_video = null;
        target.tv_publish_video_cb_label = null;
        target.ll_is_push_yiche = null;
        target.cb_is_push_yiche = null;
        target.tv_is_push_yiche = null;
        target.tv_delete_car1 = null;
        target.tv_delete_car2 = null;
        target.tv_delete_car3 = null;
        target.tv_add_car = null;

        // Each anonymous listener captures the final target, so removing the listeners stops views
        // that outlive the activity from keeping it reachable.
        viewSelectCover.setOnClickListener(null);
        viewSelectCover = null;
        viewCoverPreview.setOnClickListener(null);
        viewCoverPreview = null;
        viewCoverTitle.setOnClickListener(null);
        viewCoverTitle = null;
        viewPushYiche.setOnClickListener(null);
        viewPushYiche = null;
        viewDeleteCar1.setOnClickListener(null);
        viewDeleteCar1 = null;
        viewDeleteCar2.setOnClickListener(null);
        viewDeleteCar2 = null;
        viewDeleteCar3.setOnClickListener(null);
        viewDeleteCar3 = null;
        viewAddCar.setOnClickListener(null);
        viewAddCar = null;
        viewPublishVideo.setOnClickListener(null);
        viewPublishVideo = null;
        viewCheckDownVideo.setOnClickListener(null);
        viewCheckDownVideo = null;

    }
}
