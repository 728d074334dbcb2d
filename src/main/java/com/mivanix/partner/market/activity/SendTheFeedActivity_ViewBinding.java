/*
 * Butter Knife binding for the feed publish screen: assigns its fields and routes taps on the
 * bar buttons, car, video, template, tip and location views to the activity's onClick.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class SendTheFeedActivity_ViewBinding implements Unbinder {
  /**
   * The eleven ids whose taps go to target.onClick. clickViews is sized from this array, so an id
   * added here is covered by both binding and unbinding.
   */
  private static final int[] CLICK_IDS = {R.id.tv_right, R.id.tv_left, R.id.tv_add_car, R.id.tv_select_car_name, R.id.img_net_delete_video, R.id.img_sd_delete_video, R.id.ly_sd_video, R.id.ly_net_video, R.id.tv_to_template, R.id.image_tips_close, R.id.ll_add_location_parent};

  /**
   * Non-null from construction until unbind; unbind treats null as a sign it was already called.
   */
  private SendTheFeedActivity target;

  /**
   * The views that got a click listener, kept so unbind can remove it.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public SendTheFeedActivity_ViewBinding(SendTheFeedActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTheFeedActivity_ViewBinding(final SendTheFeedActivity target, View source) {
    this.target = target;
    // A typed lookup throws when its id is absent or the view has the wrong class. A failure
    // partway through leaves earlier fields assigned and no click listeners set, because listeners
    // are attached only after all fields are bound.
    target.mRecyViewImg = Utils.findRequiredViewAsType(source, R.id.recy_img, "field 'mRecyViewImg'", RecyclerView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.etTextNum = Utils.findRequiredViewAsType(source, R.id.et_text_num, "field 'etTextNum'", TextView.class);
    target.imgSdVideoCover = Utils.findRequiredViewAsType(source, R.id.img_sd_video, "field 'imgSdVideoCover'", ImageView.class);
    target.rlSdVideoParent = Utils.findRequiredViewAsType(source, R.id.ly_sd_video, "field 'rlSdVideoParent'", RelativeLayout.class);
    target.rlNetVideoParent = Utils.findRequiredViewAsType(source, R.id.ly_net_video, "field 'rlNetVideoParent'", RelativeLayout.class);
    target.imgNetVideoCover = Utils.findRequiredViewAsType(source, R.id.img_net_video_cover, "field 'imgNetVideoCover'", ImageView.class);
    target.imgAddressDel = Utils.findRequiredViewAsType(source, R.id.img_address_del, "field 'imgAddressDel'", ImageView.class);
    // Several ids, such as tv_add_car, tv_to_template and tv_right, are both fields and click
    // targets. The loop looks them up again and gets the same views.
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    target.tvSelectCarName = Utils.findRequiredViewAsType(source, R.id.tv_select_car_name, "field 'tvSelectCarName'", TextView.class);
    target.tvToTemplate = Utils.findRequiredViewAsType(source, R.id.tv_to_template, "field 'tvToTemplate'", TextView.class);
    target.viewDragPictureTip = Utils.findRequiredViewAsType(source, R.id.view_drag_picture_tip, "field 'viewDragPictureTip'", View.class);
    target.imageTipsClose = Utils.findRequiredViewAsType(source, R.id.image_tips_close, "field 'imageTipsClose'", ImageView.class);
    target.tvTemplateHint = Utils.findRequiredViewAsType(source, R.id.tv_template_hint, "field 'tvTemplateHint'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Each click view is required as well; the error message names the onClick method instead of
      // a field.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // Stored before its listener is set, so unbind can reach every view that got one.
      clickViews[i] = view;
      // The debouncing listener ignores a tap that follows another one before it re-enables, so a
      // quick double tap gives a single onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Uses the captured constructor parameter rather than this.target. unbind removes these
          // listeners, so no later tap reaches the activity through them.
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTheFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind throws at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRecyViewImg = null;
    target.etText = null;
    target.etTextNum = null;
    target.imgSdVideoCover = null;
    target.rlSdVideoParent = null;
    target.rlNetVideoParent = null;
    target.imgNetVideoCover = null;
    target.imgAddressDel = null;
    target.tvAddCar = null;
    target.tvSelectCarName = null;
    target.tvToTemplate = null;
    target.viewDragPictureTip = null;
    target.imageTipsClose = null;
    target.tvTemplateHint = null;
    target.tvRight = null;

    // Every slot is non-null here: the constructor either filled all of them or threw, in which
    // case no binding exists to unbind.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
