/*
 * Shows a tip and four prices (frozen, consumed, discount and actual return) in a CommonDialog
 * built from a custom view. The Dialog subclass itself is never given content: show and dismiss
 * are overridden to forward to the inner CommonDialog, so callers use this object as the dialog.
 * Confirm calls an optional external click listener and then closes. Tapping the discount price
 * opens a page whose URL comes from the config map.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.CommonDialog;

/**
 * Dialog that shows the car source extension info.
 */
public class ExtensionInfoDialog extends Dialog {
    /**
     * This is the dialog actually on screen. It is created at the end of initView, so show and
     * dismiss rely on the constructor having run.
     */
    private CommonDialog dialog;
    /**
     * Optional; if set, it receives the confirm view before the dialog closes.
     */
    private View.OnClickListener onClickListener;

    public ExtensionInfoDialog(Context context, ExtensionInfo extensionInfo) {
        super(context);
        initView(context, extensionInfo);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void initView(Context context,ExtensionInfo extensionInfo) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_source_extension_info, null, false);
        TextView tv_desc = (TextView) dialogView.findViewById(R.id.tv_desc);
        TextView tv_frozenPrice = (TextView) dialogView.findViewById(R.id.tv_frozenPrice);
        TextView tv_consumedPrice = (TextView) dialogView.findViewById(R.id.tv_consumedPrice);
        TextView tv_disCountPrice = (TextView) dialogView.findViewById(R.id.tv_disCountPrice);
        TextView tv_actualReturnPrice = (TextView) dialogView.findViewById(R.id.tv_actualReturnPrice);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tv_desc.setText(extensionInfo.getTip());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(tv_sure);
                }
                dismiss();
            }
        });
        tv_disCountPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the config map at tap time, not when the dialog is built.
                String url = ConfigManager.getInstance().loadConfigMap()
                        .get("YiCheUserdDiscountMarginHtmlExplanatoryPage");
                JumpPageUtils.nativeJump(context, url);
            }
        });
        // All four prices share the title_used_car_price_unit format string, with each value as
        // its single format argument.
        if (extensionInfo != null) {
            tv_frozenPrice.setText(context.getString(R.string.title_used_car_price_unit, extensionInfo.getFrozenPrice()));
            tv_consumedPrice.setText(context.getString(R.string.title_used_car_price_unit, extensionInfo.getConsumedPrice()));
            tv_disCountPrice.setText(context.getString(R.string.title_used_car_price_unit, extensionInfo.getDisCountPrice()));
            tv_actualReturnPrice.setText(context.getString(R.string.title_used_car_price_unit, extensionInfo.getActualReturnPrice()));
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(dialogView);
        dialog = builder.create();
        // Only outside taps are blocked here; setCancelable is not called, so back-key handling is
        // left to the CommonDialog.
        dialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public void show() {
        // Shows the inner CommonDialog instead of this Dialog's own window.
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
