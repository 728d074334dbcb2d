// Stand-in for Android-PickerView 4.x BasePickerView: the bottom panel a picker shows over the activity or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    protected View clickView;
    private final FrameLayout rootView;
    private TextView tvTitle;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setClickable(true);
        if (!options.isDialog) {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Puts the caller's layout (or a cancel / title / confirm bar) into the panel and returns the
     * group the wheels go into: the layout's view with id wheelsIdName when it has one.
     */
    protected ViewGroup initLayout(String wheelsIdName) {
        // A custom layout's wheel group is emptied and filled with NumberPicker wheels built here,
        // and a layout without that id gets the wheels added below it; the library instead drives
        // the wheel views that the layout itself declares.
        ViewGroup wheels = null;
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
            View found = id == 0 ? null : custom.findViewById(id);
            if (found instanceof ViewGroup) {
                wheels = (ViewGroup) found;
                wheels.removeAllViews();
            }
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(newTopBar());
        }
        if (wheels == null) {
            wheels = new LinearLayout(context);
            contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheels;
    }

    private View newTopBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView cancel = newBarText("取消", mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = newBarText(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle);
        TextView submit = newBarText("确定", mPickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
    }

    private TextView newBarText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    protected NumberPicker addWheel(ViewGroup parent, int xOffset) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker.setTextColor and setTextSize exist only from API 29, so on older devices
        // textColorCenter and textSizeContent have no effect here, unlike the library's own
        // wheels, which use them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheel.setTranslationX(xOffset);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return wheel;
    }

    /** Shows values on the wheel, keeping value index inside the new range. */
    protected static void setValues(NumberPicker wheel, String[] values, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? null : values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    public void setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show(boolean withAnim) {
        // withAnim is ignored and the panel always appears without animation, whereas the
        // library's show(boolean) chooses whether to play its enter animation.
        show();
    }

    public void show() {
        if (showing) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setCancelable(mPickerOptions.cancelable);
                dialog.setContentView(contentContainer);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        showing = false;
                    }
                });
            }
            dialog.show();
            showing = true;
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (decor == null) {
            return;
        }
        decor.addView(rootView);
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The panel is removed at once here; the library plays its exit animation first and
        // removes the panel when the animation ends.
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Hands the picked values to the select listener. */
    public abstract void returnData();
}
