/*
 * Shows a full-size placeholder for empty or failed screens by inflating a fixed layout into
 * itself. showEmpty fills in an icon, a main text, two optional texts and an optional button.
 * showEmptyType maps a NullType to a drawable and passes it to showEmpty. The view is made
 * clickable, so it takes taps itself instead of letting them reach views beneath it.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class EmptyView extends RelativeLayout {
  public EmptyView(Context context) {
    super(context);
    init(context);
  }

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_error_3_0, this);
    // Without this, taps on the placeholder would fall through to whatever it covers.
    setClickable(true);
  }

  public void showEmpty(String description, String subDescription, String adText, int iconRes, String buttonText, View.OnClickListener listener) {
    ImageView imageView = (ImageView)this.findViewById(R.id.iv_img);
    // An icon id that resolves to no drawable throws NotFoundException, and the data-empty icon is
    // shown instead.
    try {
      imageView.setImageDrawable(getResources().getDrawable(iconRes));
    } catch (Resources.NotFoundException e) {
      imageView.setImageResource(R.drawable.ic_data_null);
    }

    TextView descriptionView = (TextView)this.findViewById(R.id.tv_description);
    if(!CommonUtils.isEmpty(description)) {
      descriptionView.setText(description);
    } else {
      // A null or empty description still gets a default text, unlike the two texts below.
      descriptionView.setText("无数据");
    }

    TextView textView = (TextView)this.findViewById(R.id.tv_description1);
    // Empty sub and ad texts leave the views untouched, so on a reused view a text from an earlier
    // call stays visible.
    if(!CommonUtils.isEmpty(subDescription)) {
      textView.setText(subDescription);
    }

    textView = (TextView)this.findViewById(R.id.tv_ad);
    if(!CommonUtils.isEmpty(adText)) {
      textView.setText(adText);
    }

    // The button is shown only for non-empty text; a null listener leaves any listener set by an
    // earlier call on the button.
    Button button = (Button)this.findViewById(R.id.btn);
    if(!TextUtils.isEmpty(buttonText)) {
      button.setVisibility(VISIBLE);
      button.setText(buttonText);
      if(listener != null) {
        button.setOnClickListener(listener);
      }
    } else {
      button.setVisibility(GONE);
    }

  }

  public void showEmptyType(String description, String subDescription, String adText, NullType type, String buttonText, View.OnClickListener listener) {
    this.showEmpty(description, subDescription, adText, this.getIconRes(type), buttonText, listener);
  }

  /**
   * NULL_DEF and NULL_DATA share the data-empty icon, and a null type throws NullPointerException
   * at the switch.
   */
  private int getIconRes(NullType type) {
    switch (type) {
      case NULL_DEF:
      case NULL_DATA: {
        return R.drawable.ic_data_null;
      }
      case NULL_ACHIE: {
        return R.drawable.ic_achie_null;
      }
      case NULL_AUTH: {
        return R.drawable.ic_auth_null;
      }
      case NULL_CONV: {
        return R.drawable.ic_conv_null;
      }
      case NULL_CUES: {
        return R.drawable.ic_cues_null;
      }
      case NULL_CUST: {
        return R.drawable.ic_cust_null;
      }
      case NULL_NET: {
        return R.drawable.ic_net_error;
      }
      default: {
        return R.drawable.ic_data_null;
      }
    }
  }

  public enum NullType {
    NULL_DEF, // 默认
    NULL_DATA, // 数据为空
    NULL_AUTH, // 无权限
    NULL_CONV, // 转化
    NULL_CUES, // 线索
    NULL_CUST, // 客户
    NULL_NET, // 断网
    NULL_ACHIE; // 成就
  }
}
