/*
 * Shows one insurance plan row, with the plan name on the left, an optional checkbox and label in
 * the middle, and the chosen value name on the right, all read from and written back into an
 * InsuranceConfigBean. setContent must run before any tap, because it stores the bean and installs
 * every listener. Tapping the row builds the option picker on first use and shows it over the
 * bean's extension list. A pick copies that option's value and value name into the bean, refreshes
 * the right text and enables or disables the middle part. The checkbox and its surrounding layout
 * both toggle one flag on the mp object, stored as 1 or 0.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;

import java.util.List;

/**
 * onSelectClick lets outside code apply an extension option by index, the same way a picker pick
 * does.
 */
public class InsuranceQuotePlanItemView extends LinearLayout implements BusinessFun.OnExtensionClickListener {
    @BindView(R.id.tv_plan_left)
    TextView tvPlanLeft;
    @BindView(R.id.cb_plan_mid)
    CheckBox cbPlanMid;
    @BindView(R.id.tv_plan_mid)
    TextView tvPlanMid;
    @BindView(R.id.ll_plan_mid)
    LinearLayout llPlanMid;
    @BindView(R.id.tv_plan_right)
    TextView tvPlanRight;
    @BindView(R.id.ll_plan_root)
    LinearLayout llPlanRoot;
    private Context mContext;
    /**
     * The bean is edited in place: every listener writes the user's choice straight into it, so
     * the caller sees the result by reading the same bean back.
     */
    private InsuranceConfigBean contentBean;
    /**
     * Stays null until the first row tap calls showPicker, and is then reused for every later tap.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Index of the last option picked in the picker. The first row tap sets it to the position of
     * the current value name; before that it is 0.
     */
    private int selectedIndex = 0;

    public InsuranceQuotePlanItemView(Context context) {
        this(context, null);
    }

    public InsuranceQuotePlanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated with this view as its parent, so the bound children live inside
        // this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_plan_item, this);
        ButterKnife.bind(this, view);
    }

    public void setContent(InsuranceConfigBean bean) {
        this.contentBean = bean;
        // With a null bean, the views keep their old text and no listeners are installed.
        if (contentBean == null) {
            return;
        }
        tvPlanLeft.setText(contentBean.getName());
        // The middle part shows only when the mp object exists and has a non-empty name. Otherwise
        // it is hidden, and the checkbox keeps whatever state it had.
        if (contentBean.getMpObject() != null
                && contentBean.getMpObject().getName() != null
                && !contentBean.getMpObject().getName().equals("")) {
            llPlanMid.setVisibility(VISIBLE);
            tvPlanMid.setText(contentBean.getMpObject().getName());
            // A flag of 1 shows as checked. Any other number shows as unchecked.
            cbPlanMid.setChecked(contentBean.getMpObject().getIsSelected() == 1);
        } else {
            llPlanMid.setVisibility(GONE);
        }
        // A current value of "0" turns the middle checkbox and its layout off. Nothing in this
        // method turns them back on; only a later picker pick with another value does.
        if ("0".equals(contentBean.getValue())) {
            cbPlanMid.setEnabled(false);
            llPlanMid.setEnabled(false);
        }
        tvPlanRight.setText(contentBean.getValueName());
        // setChecked calls made from code also reach this listener, for example from the picker
        // callback or the middle layout click. This keeps the bean's flag equal to the checkbox
        // state.
        cbPlanMid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    contentBean.getMpObject().setIsSelected(1);
                } else {
                    contentBean.getMpObject().setIsSelected(0);
                }
            }
        });
        llPlanRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap the picker is built, and selectedIndex receives the position of
                // the current value name in the extension list, as found by findValueIndex.
                if (pickerView == null) {
                    showPicker();
                    selectedIndex = findValueIndex(contentBean.getExtensionObject(), contentBean.getValueName());
                }
                // Any open soft keyboard is hidden before the picker is shown.
                hideKeyboard(view);
                pickerView.setTitleText(contentBean.getName());
                // setSelectOptions is called on every tap, including the first, with selectedIndex.
                pickerView.setSelectOptions(selectedIndex);
                // The extension list is passed again on each tap, so any change made to the bean's
                // list between taps reaches the picker.
                pickerView.setPicker(contentBean.getExtensionObject());
                pickerView.show();
            }
        });
        llPlanMid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped directly and then copied onto the checkbox. The checkbox
                // listener then writes the same value back, so the two always agree.
                if (contentBean.getMpObject().getIsSelected() == 1) {
                    contentBean.getMpObject().setIsSelected(0);
                } else {
                    contentBean.getMpObject().setIsSelected(1);
                }
                cbPlanMid.setChecked(contentBean.getMpObject().getIsSelected() == 1);
            }
        });
    }

    /**
     * pickerView is null until this method runs, so it must run before pickerView is used. It
     * replaces any picker built earlier.
     */
    public void showPicker() {
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the bean's extension list. option2 and options3 are ignored.
                selectedIndex = options1;
                InsuranceConfigExtensionBean bean = contentBean.getExtensionObject().get(options1);
                contentBean.setValue(bean.getValue());
                contentBean.setValueName(bean.getValueName());
                tvPlanRight.setText(contentBean.getValueName());
                // 值为"0"时不能勾选
                if ("0".equals(contentBean.getValue())) {
                    // Unchecking here fires the checkbox listener, which also sets the mp flag to
                    // 0.
                    cbPlanMid.setChecked(false);
                    cbPlanMid.setEnabled(false);
                    llPlanMid.setEnabled(false);
                } else {
                    // Any value other than "0" turns the middle part back on. This undoes a lock
                    // set either here or in setContent.
                    cbPlanMid.setEnabled(true);
                    llPlanMid.setEnabled(true);
                }
                // The picker is dismissed from inside its own selection callback, after the bean
                // and views are updated.
                pickerView.dismiss();
            }
        })
                .setTitleColor(Color.BLACK)
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                .setCancelColor(mContext.getResources().getColor(com.mivanix.partner.common.R.color.c999EAE))
                .setSubmitColor(mContext.getResources().getColor(com.mivanix.partner.common.R.color.c3366ff))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .build();
    }

    /**
     * The view's window token selects the window to hide the keyboard from. A null
     * InputMethodManager is skipped.
     */
    protected static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onSelectClick(int pos) {
        InsuranceConfigExtensionBean bean = contentBean.getExtensionObject().get(pos);
        contentBean.setValue(bean.getValue());
        contentBean.setValueName(bean.getValueName());
        tvPlanRight.setText(contentBean.getValueName());
        pickerView.dismiss();
    }

    /**
     * 根据选中的valueName，查找需要选中的下标
     */
    private int findValueIndex(List<InsuranceConfigExtensionBean> list, String name) {
        // Defaults to 0, so a name that is not in the list selects the first entry. With duplicate
        // names the first match wins: names [A, B, B] with name B give 1.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValueName().equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
