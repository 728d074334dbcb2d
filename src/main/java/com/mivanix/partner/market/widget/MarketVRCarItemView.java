/*
 * Displays one VR car entry: the car name, two labels shown or hidden by flags, a share icon and a
 * tappable root. Each setContent call binds a bean, looking up child views in the layout that init
 * inflates once. It also wires click handlers that log an analytics event before sharing or
 * opening the car's VR link. The share listener is read when setContent runs, so
 * setOnShareClickListener must be called first for the share icon to respond.
 */
package com.mivanix.partner.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

public class MarketVRCarItemView extends LinearLayout {
    private OnShareClickListener shareClickListener;
    /**
     * Kept from the constructor and used to open the VR link when the root is tapped.
     */
    private Context context;

    public MarketVRCarItemView(Context context) {
        super(context);
        init(context);
    }

    public MarketVRCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_market_vr_car_item, this);
    }

    public void setContent(MarketVRCarBrand.VRCarSerial.VRCarBean carBean) {
        // A null bean leaves the view showing whatever it was bound to before.
        if (carBean == null) {
            return;
        }

        View root = findViewById(R.id.layout_root);
        TextView tvOuter = findViewById(R.id.tv_outer);
        TextView tvInner = findViewById(R.id.tv_inner);
        TextView carName = findViewById(R.id.tv_car_name);
        ImageView ivShare = findViewById(R.id.image_share);
        // Only the value 1 shows a label; any other value hides it.
        if (carBean.getHasouter() == 1) {
            tvOuter.setVisibility(VISIBLE);
        } else {
            tvOuter.setVisibility(GONE);
        }

        if (carBean.getHasinner() == 1) {
            tvInner.setVisibility(VISIBLE);
        } else {
            tvInner.setVisibility(GONE);
        }

        carName.setText(carBean.getCarname());

        // The share listener is only set, never cleared. A reused view can keep the share
        // handler from an earlier bean when there is no listener now.
        if (shareClickListener != null) {
            ivShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.vrCarShareEvent(carBean.getVrid()));
                    shareClickListener.onShareClick(carBean);
                }
            });
        }

        // When isEmpty reports the link empty, the root's listener is cleared, so a reused view
        // does not keep opening a link bound earlier.
        if (!CommonUtils.isEmpty(carBean.getVrurl())) {
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.vrCarDetailEvent(carBean.getVrid()));
                    JumpPageUtils.nativeJump(context, carBean.getVrurl());
                }
            });
        } else {
            root.setOnClickListener(null);
        }
    }

    public interface OnShareClickListener {
        void onShareClick(MarketVRCarBrand.VRCarSerial.VRCarBean carBean);
    }
}
