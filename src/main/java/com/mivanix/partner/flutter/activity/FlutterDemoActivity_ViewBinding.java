/*
 * ButterKnife binding for FlutterDemoActivity. It finds the button in the given view tree, stores
 * it in btnFirstFlutterPage and routes its clicks to btnClick. unbind reverses these steps, and
 * the superclass binds and unbinds the views declared in BaseUIActivity.
 */
package com.mivanix.partner.flutter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseUIActivity_ViewBinding;

public class FlutterDemoActivity_ViewBinding extends BaseUIActivity_ViewBinding {
  private FlutterDemoActivity target;

  /**
   * Held so unbind can still remove the click listener after target has been cleared.
   */
  private View boundView;

  @UiThread
  public FlutterDemoActivity_ViewBinding(FlutterDemoActivity activity) {
    // Without an explicit source view, the activity's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FlutterDemoActivity_ViewBinding(FlutterDemoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_first_flutter_page, "field 'btnFirstFlutterPage' and method 'btnClick'");
    target.btnFirstFlutterPage = Utils.castView(view, R.id.btn_first_flutter_page, "field 'btnFirstFlutterPage'", Button.class);
    boundView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so btnClick does not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FlutterDemoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFirstFlutterPage = null;

    boundView.setOnClickListener(null);
    boundView = null;

    super.unbind();
  }
}
