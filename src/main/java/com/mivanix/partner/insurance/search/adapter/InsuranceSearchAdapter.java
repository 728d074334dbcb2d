/*
 * Renders each insurance search config item as a row with a name, a required marker and a value
 * field, and writes edits back into the item. convert delegates to convertSearchItem, which lays
 * the row out by item type. Type 1 is free input with an optional unit. Types 2, 3 and 5 are
 * non-editable picker rows with an arrow. Type 4 has a prefix plus an input, stored together as
 * "prefix$input". applyInputMode sets editability and the keyboard. A text watcher stores the
 * typed text in both value and valueName, rebuilding the prefix for type 4.
 */
package com.mivanix.partner.insurance.search.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.common.tools.widget.ClearTextEditText;
import com.mivanix.partner.common.utils.CommonUtils;

public class InsuranceSearchAdapter extends BaseQuickAdapter<InsuranceConfigBean, BaseViewHolder> {
    public InsuranceSearchAdapter() {
        super(R.layout.item_insurance_search);

    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceConfigBean item) {

        convertSearchItem(helper, item);
    }


    protected void convertSearchItem(BaseViewHolder helper, InsuranceConfigBean item) {
        TextView tvName = helper.getView(R.id.tv_in_search_name);
        TextView tvNeed = helper.getView(R.id.tv_in_search_necessary);
        TextView tvSuffix = helper.getView(R.id.tv_in_search_mid);
        ImageView imgSuffix = helper.getView(R.id.img_in_search_mid_down);
        ClearTextEditText edtValue = helper.getView(R.id.edt_in_search_value);
        Object oldWatcher = edtValue.getTag(R.id.edt_in_search_value);
        if (oldWatcher instanceof TextWatcher) {
            edtValue.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ImageView imgRight = helper.getView(R.id.img_in_search_right);
        TextView tvUnit = helper.getView(R.id.tv_in_search_right);

        tvName.setText(item.getName());
        //是否必须
        if (item.getRequired() == 1) {
            // INVISIBLE rather than GONE keeps the marker's space, so names line up whether or not
            // an item is required.
            tvNeed.setVisibility(View.VISIBLE);
        } else {
            tvNeed.setVisibility(View.INVISIBLE);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (item.getType()) {
            case 1://1.手动输入
                tvSuffix.setVisibility(View.GONE);
                imgSuffix.setVisibility(View.GONE);
                edtValue.setVisibility(View.VISIBLE);
                // Editable only when isEdit is 1. The unit label is shown only for a non-null,
                // non-empty unit.
                applyInputMode(edtValue, item.getIsEdit() == 1, item.getDataType());
                imgRight.setVisibility(View.GONE);

                if (item.getUnit() == null || item.getUnit().equals("")) {
                    tvUnit.setVisibility(View.GONE);
                } else {
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText(item.getUnit());
                }

                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                edtValue.setText(item.getValueName());
                break;
            case 2:  //2.选择型
            case 5:
                tvSuffix.setVisibility(View.GONE);
                imgSuffix.setVisibility(View.GONE);
                // Picker rows are never focusable, so a tap reaches the child click listener
                // instead of opening the keyboard.
                applyInputMode(edtValue, false, item.getDataType());
                imgRight.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.GONE);

                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                edtValue.setText(item.getValueName());
                break;
            case 3:
                tvSuffix.setVisibility(View.GONE);
                imgSuffix.setVisibility(View.GONE);
                applyInputMode(edtValue, false, item.getDataType());
                imgRight.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.GONE);


                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                edtValue.setLayoutParams(params);
                edtValue.setText(item.getValueName());

                break;

            case 4://4. 后缀选择，后缀 + 输入框
                boolean isCanEdit = (item.getIsEdit() == 1);
                // split takes a regex, so "$" is escaped to split on the literal character.
                // Example: "AB$123" gives the prefix "AB" and the input "123"; "AB" gives only a
                // prefix, and the input is cleared.
                String[] names = item.getValueName().split("\\$");
                Log.e("SearchAdapter-switch=", item.getValueName());
                if (isCanEdit) {
                    tvSuffix.setVisibility(View.VISIBLE);
                    imgSuffix.setVisibility(View.VISIBLE);
                    if (names.length == 1) {
                        Log.e("SearchAdapter-switch1=", names[0]);
                        tvSuffix.setText(names[0]);
                        edtValue.setText("");
                    } else if (names.length == 2) {
                        Log.e("SearchAdapter-switch2=", names[0]+names[1]);
                        tvSuffix.setText(names[0]);
                        edtValue.setText(names[1]);
                    }
                } else {
                    // When not editable, the prefix is hidden and the parts are joined without
                    // "$": "AB$123" is shown as "AB123".
                    tvSuffix.setVisibility(View.GONE);
                    imgSuffix.setVisibility(View.GONE);
                    if (names.length == 1) {
                        edtValue.setText(names[0]);
                    } else if (names.length == 2) {
                        edtValue.setText(names[0] + names[1]);
                    }
                }

                // Narrows the field to 120dp so the prefix and its arrow fit to its left.
                params = new RelativeLayout.LayoutParams(
                        CommonUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
                edtValue.setLayoutParams(params);

                applyInputMode(edtValue, isCanEdit, item.getDataType());
                imgRight.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                break;

        }

        // Whichever params the type chose, the field is right-aligned with 15dp vertical margins.
        // Set last, this overrides any earlier setLayoutParams call.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.topMargin = CommonUtils.dip2px(15);
        params.bottomMargin = CommonUtils.dip2px(15);
        edtValue.setLayoutParams(params);

        edtValue.setHint(item.getDefaultValue());

        // Taps on the prefix text and on the value field are reported through the adapter's child
        // click listener, so the host can open the matching picker.
        helper.addOnClickListener(R.id.tv_in_search_mid)
                .addOnClickListener(R.id.edt_in_search_value);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("SearchAdapter-s=", item.getValueName() + "," + s.toString() + ",");
                String realValue = s.toString();
                // For type 4 the stored string keeps the prefix. With valueName "AB$1", typing
                // "12" stores "AB$12". Because valueName is updated each time, the next edit reads
                // the same prefix again.
                if (item.getType() == 4) {
                    realValue = buildValueWithSuffix(item.getValueName(), s.toString());
                }
                Log.e("SearchAdapter-Result=",realValue);
                item.setValue(realValue);
                item.setValueName(realValue);
            }
        };
        edtValue.addTextChangedListener(watcher);
        edtValue.setTag(R.id.edt_in_search_value, watcher);
    }

    /**
     * Takes the text before the first "$" in valueName, then appends "$" and the new input.
     * ("AB$9", "123") gives "AB$123". When valueName has no "$", the whole string becomes the
     * prefix: ("AB", "5") gives "AB$5".
     */
    private String buildValueWithSuffix(String valueName, String value) {
        StringBuilder realName = new StringBuilder();
        String[] names = valueName.split("\\$");
        String suffix = names[0] + "$";
        String[] all = {suffix, value};
        for (String item : all) {
            realName.append(item);
        }
        return realName.toString();
    }

    /**
     * Focus, touch focus and cursor all follow isEdit. dataType "1" selects a number keyboard and
     * "2" a text keyboard; any other value leaves the input type as it was.
     */
    private void applyInputMode(EditText editText, boolean isEdit, String dataType) {
        editText.setFocusable(isEdit);
        editText.setFocusableInTouchMode(isEdit);
        editText.setCursorVisible(isEdit);

        if (dataType.equals("1")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (dataType.equals("2")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
