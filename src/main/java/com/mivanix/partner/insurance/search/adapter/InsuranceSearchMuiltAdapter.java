/*
 * Binds InsuranceConfigBean rows into a RecyclerView and picks a layout for each view type:
 * read-only "name: value" rows, a single brand edit row, text inputs, drop-down value rows and a
 * region input with a prefix. A TextWatcher writes typed text back into the bound bean. For region
 * rows it keeps the stored part before "$" and replaces the rest with the typed text. Touch and
 * focus events on editable inputs go to listeners that callers register through the setters.
 */
package com.mivanix.partner.insurance.search.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.common.tools.widget.ClearTextEditText;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.insurance.common.BrandEditText;
import com.mivanix.partner.insurance.common.SingleEditText;

import java.util.List;

public class InsuranceSearchMuiltAdapter extends BaseMultiItemQuickAdapter<InsuranceConfigBean, BaseViewHolder> {
    /**
     * One instance is shared by every bound input. It forwards to onFocusChanged, which reads
     * editTextHasFocusListener when the event happens, so that listener can be set after rows are
     * bound.
     */
    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> onFocusChanged(v, hasFocus);
    private OnCustomKeyBoardListener customKeyBoardListener;
    private SingleEditText.OnEditTouchListener onEditTouchListener;
    private SingleEditText.OnEditInputListener onEditInputListener;

    private OnEditTextHasFocusListener editTextHasFocusListener;

    /**
     * Set to the type-102 view on each bind of such a row, so it holds the one bound last. It is
     * null until a type-102 row binds.
     */
    private BrandEditText brandEditText;

    /**
     * Types 2, 3, 5 and 6 share one layout, and type 7 gets an empty layout that bindItem leaves
     * unbound.
     */
    public InsuranceSearchMuiltAdapter(List<InsuranceConfigBean> data) {
        super(data);
        addItemType(1, R.layout.item_insurance_search_text);
        addItemType(2, R.layout.item_insurance_search_drop);
        addItemType(3, R.layout.item_insurance_search_drop);
        addItemType(5, R.layout.item_insurance_search_drop);
        addItemType(4, R.layout.item_insurance_search_provinces);
        addItemType(6, R.layout.item_insurance_search_drop);
        addItemType(7, R.layout.item_empty);
        addItemType(101, R.layout.item_insurance_search_text_left);
        addItemType(102, R.layout.item_insurance_search_single_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceConfigBean item) {
        bindItem(helper, item);
    }

    /**
     * Types 101 and 102 are bound here, types 1 to 6 go to bindSearchItem, and any other type,
     * such as 7, binds nothing.
     */
    protected void bindItem(BaseViewHolder helper, InsuranceConfigBean item) {
        if (helper.getItemViewType() == 101) {
            String valueName = formatValueName(item.getValueName());
            helper.setText(R.id.tv_text,
                    item.getName() + ": " + valueName);

        } else if (helper.getItemViewType() == 102) {
            String valueName = formatValueName(item.getValueName());
            helper.setText(R.id.tv_name, item.getName());
            BrandEditText single = helper.getView(R.id.single_edittext);
            single.setText(valueName);
            single.setOnEditTouchListener(onEditTouchListener);
            single.setOnEditInputListener(onEditInputListener);
            brandEditText = single;
        } else if (isSearchItemType(helper.getItemViewType())) {
            bindSearchItem(helper, item);
        }
    }

    public BrandEditText getBrandEditText() {
        return brandEditText;
    }

    /**
     * Joins the first two "$"-separated parts and drops the rest: "A$B$C" gives "AB", "A" gives
     * "A", and null or empty gives "".
     */
    private String formatValueName(String valueName) {
        String resultValueName = "";
        if (!TextUtils.isEmpty(valueName)) {
            String temp = valueName;
            String[] pValues = temp.split("\\$");
            if(pValues.length == 1) {
               resultValueName = pValues[0];
            }else{
               resultValueName = pValues[0] + pValues[1];
            }

        }
        return resultValueName;
    }

    /**
     * The necessary marker is hidden for every type. tvMid, imgMidDown and tvRight are changed
     * only by the branches that use them, so other types leave them as they were.
     */
    private void bindSearchItem(BaseViewHolder helper, InsuranceConfigBean item) {
        TextView tvName = helper.getView(R.id.tv_in_search_name);
        TextView tvNecessary = helper.getView(R.id.tv_in_search_necessary);
        TextView tvMid = helper.getView(R.id.tv_in_search_mid);
        ImageView imgMidDown = helper.getView(R.id.img_in_search_mid_down);
        TextView tvRight = helper.getView(R.id.tv_in_search_right);
        tvName.setText(item.getName());
        tvNecessary.setVisibility(View.GONE);

        switch (helper.getItemViewType()) {
            case 1:
                ClearTextEditText editValue = helper.getView(R.id.edt_in_search_value);
                // The tag is set before setText because the watcher from the previous bind is
                // still attached at that point. It then sees a field name that differs from its
                // old item's and skips the write.
                editValue.setTag(item.getFieldName());
                setEditState(editValue, item.getIsEdit() == 1, item.getDataType());
                editValue.setText(item.getValueName());
                editValue.setHint(item.getDefaultValue());
                // A recycled row with no unit hides the suffix, so it does not show the previous
                // row's unit.
                if (item.getUnit() != null && !item.getUnit().equals("")) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(item.getUnit());
                }else{
                    tvRight.setVisibility(View.GONE);
                }

                // Each bind replaces the watcher added by the previous bind; the tag check in
                // afterTextChanged limits writes to the item whose field name matches the view's
                // current tag.
                addValueWatcher(editValue, item);
                // Reset on every bind, so a recycled view from an engine or frame number row does
                // not keep the custom-keyboard touch handling.
                editValue.setOnTouchListener(null);
                if (item.getIsEdit() == 1) {
                    // These two fields get the touch handler that opens the custom keyboard. Other
                    // editable fields report focus changes instead.
                    if ("engineNo".equals(item.getFieldName()) || "vehicleFrameNo".equals(item.getFieldName())) {
                        bindTouchListener(editValue);
                    } else {
                        editValue.setOnFocusChangeListener(focusChangeListener);
                    }
                }
                break;
            case 3:
            case 6:
            case 5:
            case 2:
                TextView tvValue = helper.getView(R.id.tv_in_search_value);
                tvValue.setHint(item.getDefaultValue());
                tvValue.setText(item.getValueName());
                break;
            case 4:
                ClearTextEditText editRegValue = helper.getView(R.id.edt_in_search_value);
                editRegValue.setTag(item.getFieldName());
                boolean select = item.getIsEdit() == 1;
                // valueName has the form "prefix$number". For an editable row, "P$123" puts "P" in
                // tvMid and "123" in the input with the cursor at the end. A read-only row shows
                // "P 123" in the input alone.
                String[] values = item.getValueName().split("\\$");
                if (select) {
                    tvMid.setVisibility(View.VISIBLE);
                    imgMidDown.setVisibility(View.VISIBLE);
                    if (values.length == 1) {
                        tvMid.setText(values[0]);
                        editRegValue.setText("");
                    } else if (values.length == 2) {
                        tvMid.setText(values[0]);
                        editRegValue.setText(values[1]);
                        if (!TextUtils.isEmpty(values[1])) {
                            editRegValue.setSelection(values[1].length());
                        }
                    }
                } else {
                    tvMid.setVisibility(View.GONE);
                    imgMidDown.setVisibility(View.GONE);
                    if (values.length == 1) {
                        editRegValue.setText(values[0]);
                    } else if (values.length == 2) {
                        editRegValue.setText(values[0] + " " + values[1]);
                    }
                }
                // Marks each extension whose valueName equals the prefix as selected. Selections
                // already set on other extensions are not cleared.
                if (values.length > 0) {
                    selectExtension(item, values[0]);
                }
                setEditState(editRegValue, select, item.getDataType());
                editRegValue.setHint(item.getDefaultValue());

                // Added after the setText calls above, so restoring the stored text does not fire
                // this row's own new watcher.
                addValueWatcher(editRegValue, item);
                break;
        }
        helper.addOnClickListener(R.id.tv_in_search_mid)
                .addOnClickListener(R.id.rl_in_search_root)
                .addOnClickListener(R.id.edt_in_search_value);

    }

    private void bindTouchListener(EditText editText) {
        editText.setOnTouchListener((v, event) -> onEditTouch(v, event));
    }

    /**
     * Always consumes the touch. If the touch hits the clear icon, the text is cleared and focus
     * is not requested.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        ClearTextEditText editable = (ClearTextEditText) v;
        Logger.d("edtContent onTouch focus:" + editable.hasFocus());
        if (editable.isClearIconTouched(event)) {
            editable.setText("");
            return true;
        }
        // Because the touch is consumed, EditText's own touch handling is skipped, so focus and
        // the cursor are set here. The keyboard callback fires only if requestFocus actually gave
        // the view focus.
        editable.setFocusable(true);
        editable.setFocusableInTouchMode(true);
        editable.requestFocus();
        editable.setCursorVisible(true);

        if (customKeyBoardListener != null) {
            if (editable.hasFocus()) {
                customKeyBoardListener.onShowKeyBoard((ClearTextEditText) v);
            }
        }
        return true;
    }

    private void addValueWatcher(ClearTextEditText textEditText, InsuranceConfigBean item) {
        // Stored under a keyed tag, separate from the plain tag that holds the field name, so each
        // view keeps at most one watcher from this method.
        Object oldWatcher = textEditText.getTag(R.id.edt_in_search_value);
        if (oldWatcher instanceof TextWatcher) {
            textEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                String valueName = s.toString();
                // Read-only region rows never write back. Editable ones keep the stored prefix: a
                // value of "code$1" and a valueName of "P$1", with "123" typed, become "code$123"
                // and "P$123".
                if (item.getType() == 4) {
                    if (item.getIsEdit() == 0) {
                        return;
                    }
                    value = combineValue(item.getValue(), s.toString());
                    valueName = combineValue(item.getValueName(), s.toString());
                }
                if (TextUtils.equals((String) textEditText.getTag(), item.getFieldName())) {
                    item.setValue(value);
                    item.setValueName(valueName);
                }
            }
        };
        textEditText.setTag(R.id.edt_in_search_value, watcher);
        textEditText.addTextChangedListener(watcher);
    }

    private void selectExtension(InsuranceConfigBean item, String valueName) {
        List<InsuranceConfigExtensionBean> extensions = item.getExtensionObject();
        for (InsuranceConfigExtensionBean extension : extensions) {
            if (valueName.equals(extension.getValueName())) {
                extension.setSelect(true);
            }
        }
    }

    // Keeps the part before the first "$" of pValue and appends the new text after it.
    private String combineValue(String pValue, String pValueName) {
        StringBuilder newValueBuilder = new StringBuilder();
        // For example, pValue "P$12" with new text "34" gives "P$34", and a pValue with no "$",
        // such as "P", also gives "P$34".
        String splitPValue = pValue.split("\\$")[0] + "$";
        String[] submitValuesSplit = {splitPValue, pValueName};
        for (String value : submitValuesSplit) {
            newValueBuilder.append(value);
        }
        return newValueBuilder.toString();
    }

    /**
     * Focusable and cursor are toggled together, so read-only fields cannot take focus by touch.
     * Only dataType "1" (decimal numbers) and "2" (plain text) change the input type; other values
     * keep whatever the view already had.
     */
    private void setEditState(ClearTextEditText editText, boolean isEdit, String dataType) {
        editText.setFocusable(isEdit);
        editText.setFocusableInTouchMode(isEdit);
        editText.setCursorVisible(isEdit);

        if ("1".equals(dataType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("2".equals(dataType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Read at touch time. While it is null, a touch still focuses the field but no keyboard is
     * shown.
     */
    public void setCustomKeyBoardListener(OnCustomKeyBoardListener customKeyBoardListener) {
        this.customKeyBoardListener = customKeyBoardListener;
    }

    public void setEditTextHasFocusListener(OnEditTextHasFocusListener editTextHasFocusListener) {
        this.editTextHasFocusListener = editTextHasFocusListener;
    }

    /**
     * Type-102 rows take these at bind time, so setting them later affects only rows bound
     * afterwards.
     */
    public void setEditListeners(SingleEditText.OnEditTouchListener onEditTouchListener, SingleEditText.OnEditInputListener onEditInputListener) {
        this.onEditTouchListener = onEditTouchListener;
        this.onEditInputListener = onEditInputListener;
    }

    /**
     * With no listener registered, focus changes are ignored. The cast holds because
     * focusChangeListener is attached only to EditText inputs.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (this.editTextHasFocusListener == null) {
            return;
        }
        EditText editText = (EditText) v;
        this.editTextHasFocusListener.onEditTextHasFocus(editText, hasFocus);
    }

    /**
     * Receives the focused engine or frame number input from onEditTouch.
     */
    public interface OnCustomKeyBoardListener {
        void onShowKeyBoard(EditText editText);
    }

    public interface OnEditTextHasFocusListener {
        void onEditTextHasFocus(EditText editText, boolean hasFocus);
    }

    /**
     * Returns true for types 1 to 6, the ones bindSearchItem handles. Types 7, 101 and 102 return
     * false.
     */
    private boolean isSearchItemType(int type) {
        return type == 1
                || type == 2
                || type == 5
                || type == 3
                || type == 4
                || type == 6;
    }
}
