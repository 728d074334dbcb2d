/*
 * Abstract base activity for an insurance search form, built as a RecyclerView of
 * InsuranceConfigBean rows under a header view. Tapping a row opens an editor picked by the row's
 * type code: an options picker for 5, a date picker for 3, a list dialog for 2, and a subclass
 * hook for 6. Tapping the middle text opens a province grid. Every editor writes value and
 * valueName into currentConfig, the row remembered at tap time along with clickedPosition, and
 * then refreshes that row. Plate fields use the custom keyboard on keyboardView, and subclasses
 * call validateAndCollectInfo and syncBrandValue to check and collect the entered data.
 */
package com.mivanix.partner.insurance.search.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.BrandEditText;
import com.mivanix.partner.insurance.search.adapter.InsuranceSearchExtensionAdapter;
import com.mivanix.partner.insurance.search.adapter.InsuranceSearchMuiltAdapter;
import com.mivanix.partner.insurance.search.adapter.InsuranceSearchProvinceAdapter;
import com.mivanix.partner.insurance.search.presenter.KeyBoardUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class InsuranceBaseActivity extends InsuBaseActivity {

    /**
     * Built lazily on the first type-5 tap and reused after that, so only its title and options
     * change between rows.
     */
    private OptionsPickerView<InsuranceConfigExtensionBean> optionsPicker;
    private PickerNomalTimeView timePicker;
    private Dialog provinceDialog;
    /**
     * Null until the first mid-text tap; once set, the province dialog and its data are reused and
     * never reloaded from later rows.
     */
    private List<InsuranceConfigExtensionBean> provinceList;
    private InsuranceSearchProvinceAdapter provinceAdapter;
    private KeyBoardUtil keyboardUtil;
    protected InsuranceSearchMuiltAdapter searchAdapter;
    /**
     * Row most recently tapped; every picker and dialog callback writes into it, so a callback
     * that fires after another tap updates the newer row.
     */
    protected InsuranceConfigBean currentConfig;
    /**
     * Data index without the header; refresh calls add getHeaderLayoutCount() to turn it into an
     * adapter position.
     */
    private int clickedPosition;
    private Dialog extensionDialog;
    private InsuranceSearchExtensionAdapter extensionAdapter;
    /**
     * These three are rebuilt on each validateAndCollectInfo call and hold the result of the last
     * check.
     */
    protected List<InsuranceDataInfoSaveBean> saveDataList;
    protected StringBuilder emptyFieldNames;
    protected boolean allFilled;

    @BindView(R.id.insurance_search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_search_submit)
    TextView tvSearchSubmit;
    @BindView(R.id.keyboard_view)
    NumLettersComBoardView keyboardView;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Index into the province adapter's data; because it starts at 0, the first pick clears the
     * selected flag of item 0 before marking the new item.
     */
    private int selectedProvince = 0;
    protected TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_search;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
    }

    @Override
    protected void initView() {
        // Order matters: initRecycler creates searchAdapter, which initListener dereferences; the
        // time picker must exist before any type-3 tap.
        initRecycler();
        initListener();
        initTimePicker();
    }

    private void initRecycler() {
        // The adapter starts with no data.
        searchAdapter = new InsuranceSearchMuiltAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchRecycler.setAdapter(searchAdapter);
        // The header shifts adapter positions by one relative to data indices, which is why every
        // notifyItemChanged adds the header count.
        View headerView = createHeaderView();
        searchAdapter.setHeaderView(headerView);
    }

    /**
     * Subclasses may override this to supply another header, but they should still set tvContent
     * if they rely on it.
     */
    protected View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_insurance_quote, null, false);
        tvContent = headerView.findViewById(R.id.tv_header_insurance);
        return headerView;
    }

    /**
     * 控制选择器
     */
    private void initListener() {
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onItemChildClick");
                // Closes any open custom keyboard so it does not overlap the picker or dialog
                // about to open.
                if (keyboardUtil != null) {
                    keyboardUtil.hide();
                }
                clickedPosition = position;
                // position is used as an index into the data list here; the header count is added
                // back only when notifying.
                currentConfig = searchAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.edt_in_search_value:
                    case R.id.rl_in_search_root:
                        switch (currentConfig.getType()) {
                            case 5:
                                if (optionsPicker == null) {
                                    initOptionsPicker();
                                }
                                hideKeyboard(view);
                                optionsPicker.setTitleText(currentConfig.getName());
                                optionsPicker.setPicker(currentConfig.getExtensionObject());
                                // If the current valueName matches no option, the picker starts on
                                // the first entry.
                                int index = indexOfValue(currentConfig.getExtensionObject(), currentConfig.getValueName());
                                optionsPicker.setSelectOptions(index);
                                optionsPicker.show();
                                break;
                            case 3:
                                InsuranceBaseActivity.hideKeyboard(view);

                                try {
                                    // Stored dates use the yyyy.MM.dd pattern; if parsing fails,
                                    // the stack trace is printed and the picker opens on whatever
                                    // date it held before.
                                    Date date = DateUtils.parseDate("yyyy.MM.dd", currentConfig.getValueName());
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    timePicker.setDate(calendar);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                timePicker.show(true);
                                break;
                            case 6:
                                onSpecialItemClick(position, currentConfig);
                                break;
                            case 2:
                                if (extensionDialog == null) {
                                    initExtensionDialog();
                                }
                                extensionAdapter.setNewData(currentConfig.getExtensionObject());
                                extensionDialog.show();
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.tv_in_search_mid:
                        // Only the first tap builds the dialog and takes the option list from the
                        // current row; later taps just show the same dialog.
                        if (provinceList == null) {
                            showProvinceDialog();
                            provinceList = currentConfig.getExtensionObject();
                            provinceAdapter.setNewData(provinceList);
                        }
                        // The width is set to the screen width after show(), so the grid spans the
                        // whole screen.
                        showProvinceDialogFullWidth();
                        break;
                }
            }
        });
        // Wires the adapter's keyboard, focus and editor callbacks to the handlers below.
        searchAdapter.setCustomKeyBoardListener(InsuranceBaseActivity.this::showNumKeyboard);
        searchAdapter.setEditTextHasFocusListener(InsuranceBaseActivity.this::onFocusChange);
        searchAdapter.setEditListeners(InsuranceBaseActivity.this::onEditorAction, InsuranceBaseActivity.this::moveFocusToNext);
    }

    private void showNumKeyboard(EditText editText) {
        // Keyboard mode 3 bound to the given field, with an engine-number hint; each call replaces
        // the previous keyboardUtil.
        keyboardUtil = new KeyBoardUtil(this, 3, editText, keyboardView, "请输入发动机号");
        keyboardUtil.show();
    }

    /**
     * Gaining focus closes the custom keyboard, and losing focus closes the system soft keyboard.
     */
    private void onFocusChange(EditText editText, boolean focus) {
        if (focus) {
            // 获得焦点，收起自定义键盘
            if (keyboardUtil != null) {
                keyboardUtil.hide();
            }
        } else {
            // 失去焦点，关闭键盘
            hideKeyboard(editText);
        }
    }

    private void onEditorAction(EditText editText, int actionId) {
        // An actionId of 0 ends input; any other action reopens the plate keyboard for the same
        // field.
        if (actionId == 0) {
            onInputFinished();
        } else {
            showKeyboardFor(editText);
        }
    }

    private void moveFocusToNext(EditText current, EditText next) {
        // Only the next field is used: the plate keyboard opens for it.
        showKeyboardFor(next);
    }

    /**
     * Hook for type-6 rows; the base class does nothing.
     */
    protected void onSpecialItemClick(int position, InsuranceConfigBean item) {
        // 默认不处理
    }

    /**
     * Writes the province into the first plate field, and only when the adapter has a
     * BrandEditText.
     */
    protected void setProvince(String province) {
        if (searchAdapter.getBrandEditText() != null) {
            searchAdapter.getBrandEditText().getEditText(0).setText(province);
        }
    }

    /**
     * Linear search on valueName; TextUtils.equals treats two nulls as equal. Returns 0 when
     * nothing matches or the list is empty.
     */
    private int indexOfValue(List<InsuranceConfigExtensionBean> beanList, String value) {
        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.equals(beanList.get(i).getValueName(), value)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 初始化列表选择器
     */
    private void initOptionsPicker() {
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list passed to setPicker, so it maps directly to the
                // chosen extension bean.
                InsuranceConfigExtensionBean extensionBean = currentConfig.getExtensionObject().get(options1);
                currentConfig.setValue(extensionBean.getValue());
                currentConfig.setValueName(extensionBean.getValueName());
                searchAdapter.notifyItemChanged(clickedPosition + searchAdapter.getHeaderLayoutCount());
                optionsPicker.dismiss();
            }
        })
                .setTitleColor(Color.BLACK)
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                .setCancelColor(mContext.getResources().getColor(R.color.c999EAE))
                .setSubmitColor(mContext.getResources().getColor(R.color.c3366ff))
                .setLineSpacingMultiplier((float) 1.8)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    private void initTimePicker() {
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; dates can be picked from 1970-01-01 up
        // to 2100-01-01.
        startDate.set(1970, 0, 1);
        endDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        //时间选择器
        timePicker = new PickerNomalTimeView.Builder(this)
                .setStartDate(startDate)
                .setEndDate(endDate)
                //选中事件回调
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        // The same formatted string is stored as both value and valueName, so the
                        // type-3 branch can parse it back with the same pattern.
                        currentConfig.setValue(DateUtils.formatDateWithPattern("yyyy.MM.dd", date));
                        currentConfig.setValueName(DateUtils.formatDateWithPattern("yyyy.MM.dd", date));
                        searchAdapter.notifyItemChanged(clickedPosition + searchAdapter.getHeaderLayoutCount());
                    }
                })
                .build();
    }

    /**
     * Each call inflates a new dialog and adapter and replaces the fields, but the click handler
     * calls it only once.
     */
    public void showProvinceDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pickerview_province_dialog, null);
        provinceDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        final RecyclerView recyclerView = contentView.findViewById(R.id.province_recycler);
        RelativeLayout rlRoot = contentView.findViewById(R.id.rl_province_root);

        provinceAdapter = new InsuranceSearchProvinceAdapter();
        // Provinces are laid out seven per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(provinceAdapter);

        provinceDialog.setCanceledOnTouchOutside(true);
        provinceDialog.setContentView(contentView);
        provinceDialog.getWindow().setDimAmount(0.0f); // 设置背景不变暗

        // rl_province_root wraps the grid, so a tap that does not land on a province item closes
        // the dialog.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceDialog.dismiss();
            }
        });

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old selection flag before setting the new one, so at most one item
                // shows as selected.
                provinceAdapter.getData().get(selectedProvince).setSelect(false);
                provinceAdapter.notifyItemChanged(selectedProvince);
                provinceAdapter.getData().get(position).setSelect(true);
                provinceAdapter.notifyItemChanged(position);
                selectedProvince = position;
                provinceDialog.dismiss();

                String valueName = currentConfig.getValueName();
                // Both strings hold "$"-separated segments; only the leading province segment is
                // swapped, and the rest is kept.
                valueName = replaceFirstSegment(valueName, provinceAdapter.getData().get(selectedProvince).getValueName() + "$");
                String value = currentConfig.getValue();
                value = replaceFirstSegment(value, provinceAdapter.getData().get(selectedProvince).getValue() + "$");
                currentConfig.setValue(value);
                currentConfig.setValueName(valueName);
                searchAdapter.notifyItemChanged(clickedPosition + searchAdapter.getHeaderLayoutCount());
            }
        });
    }

    private void showProvinceDialogFullWidth() {
        provinceDialog.show();
        WindowManager.LayoutParams params = provinceDialog.getWindow().getAttributes();
        params.width = CommonUtils.getScreenWidth();
        provinceDialog.getWindow().setAttributes(params);
    }

    /**
     * Splits on "$", replaces the first piece and joins without separators, so "first" must carry
     * its own "$". Example: dst "A$123", first "B$" gives ["B$","123"], which joins to "B$123".
     * With dst "A" or "A$", the trailing empty piece is dropped and the result is "B$".
     */
    private String replaceFirstSegment(String dst, String first) {
        StringBuilder sb = new StringBuilder();
        String[] split = dst.split("\\$");
        split[0] = first;
        for (String temp : split) {
            sb.append(temp);
        }
        return sb.toString();
    }

    /**
     * Built once on the first type-2 tap; later taps only swap the adapter data before showing it.
     */
    private void initExtensionDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.general_recyclerview, null);
        extensionDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        final RecyclerView recyclerView = inflate.findViewById(R.id.general_recyclerview);
        RelativeLayout rlRoot = inflate.findViewById(R.id.rl_pick_extend_root);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Vertical list with a drawable divider between items.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        extensionAdapter = new InsuranceSearchExtensionAdapter();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(extensionAdapter);

        extensionDialog.setCanceledOnTouchOutside(true);
        extensionDialog.setContentView(inflate);

        extensionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InsuranceConfigExtensionBean extensionBean = extensionAdapter.getData().get(position);
                currentConfig.setValue(extensionBean.getValue());
                currentConfig.setValueName(extensionBean.getValueName());
                searchAdapter.notifyItemChanged(clickedPosition + searchAdapter.getHeaderLayoutCount());
                extensionDialog.dismiss();
            }
        });


        // The single button just closes the dialog without changing the row.
        Button btn_single = inflate.findViewById(R.id.btn_single);
        btn_single.setTextColor(mContext.getResources().getColor(R.color.text_bg_blue));
        btn_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extensionDialog.isShowing()) {
                    extensionDialog.dismiss();
                }
            }
        });

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extensionDialog.dismiss();
            }
        });
    }

    /**
     * 收起键盘
     */
    protected static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the hide is skipped in that case.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 校验是否填写,并获取相关信息
     */
    protected boolean validateAndCollectInfo() {
        saveDataList = new ArrayList<>();
        emptyFieldNames = new StringBuilder();
        allFilled = true;
        for (InsuranceConfigBean configBean : searchAdapter.getData()) {
            if (configBean.getType() == 4) {
                String[] split = configBean.getValueName().split("\\$");
                if (split.length == 1) {
                    emptyFieldNames.append(configBean.getName()).append(",");
                    allFilled = false;
                } else if (split.length == 2) {
                    if (TextUtils.equals("", split[1].trim())) {
                        emptyFieldNames.append(configBean.getName()).append(",");
                        allFilled = false;
                    }
                }
            } else if (configBean.getRequired() == 1) {
                if (configBean.getValueName() == null || "".equals(configBean.getValueName())) {
                    emptyFieldNames.append(configBean.getName()).append(",");
                    allFilled = false;
                }
            }
            InsuranceDataInfoSaveBean saveBean = new InsuranceDataInfoSaveBean(
                    CommonUtils.urlEncode(configBean.getFieldName()),
                    CommonUtils.urlEncode(configBean.getValue()),
                    CommonUtils.urlEncode(configBean.getValueName())
            );
            saveDataList.add(saveBean);
        }
        if (!allFilled) {
            // This runs only after at least one name plus comma has been appended, so cutting the
            // last character safely removes the trailing comma.
            CommonUtils.showToast("请输入 " + emptyFieldNames.toString().subSequence(0, emptyFieldNames.toString().length() - 1));
        }
        return allFilled;
    }

    /**
     * 输入完成
     */
    protected void onInputFinished() {
        // 默认不处理
    }

    /**
     * 创建输入键盘
     *
     * @param isSecondField 是否为第二个输入框
     * @return　返回创建的键盘
     */
    private KeyBoardUtil createKeyboard(boolean isSecondField) {
        // The second plate field gets keyboard mode 2, and every other field gets mode 1.
        if (isSecondField) {
            return new KeyBoardUtil(this, 2, keyboardView, "请输入号码号牌");
        } else {
            return new KeyBoardUtil(this, 1, keyboardView, "请输入号码号牌");
        }
    }

    /**
     * 显示相应键盘
     */
    private void showKeyboardFor(EditText currentEditText) {
        // Needs the adapter to have a BrandEditText, because it is dereferenced right away.
        final BrandEditText brandEditText = searchAdapter.getBrandEditText();
        keyboardUtil = createKeyboard(currentEditText == brandEditText.getEditText(1));
        keyboardUtil.setActionListener(new KeyBoardUtil.OnKeyboardActionListener() {
            @Override
            public void onDelete() {
                // Delete clears a filled field first. On an empty field it steps back: with no
                // previous field it finishes; when the previous one is the first field, it hides
                // the keyboard, focuses that field and finishes; otherwise it clears the previous
                // field and reopens the keyboard for it.
                if (!TextUtils.isEmpty(currentEditText.getText())) {
                    currentEditText.setText("");
                } else {
                    EditText previous = brandEditText.getPrevious(currentEditText);
                    if (previous == null) {
                        // 没有上一个输入框时执行
                        onInputFinished();
                    } else if (previous == brandEditText.getEditText(0)) {
                        // 上一个是第一个输入框时
                        keyboardUtil.hide();
                        brandEditText.focusView(previous);
                        onInputFinished();
                    } else {
                        brandEditText.focusView(previous);
                        previous.setText("");
                        // 删除其他输入框时执行
                        showKeyboardFor(previous);
                    }
                }
            }

            @Override
            public void onInsert(String key) {
                // setText replaces the content, so each field holds a single key.
                currentEditText.setText(key);
            }

            @Override
            public void onArea() {
                // The area key closes this keyboard and returns focus to the first field.
                keyboardUtil.hide();
                brandEditText.focusView(brandEditText.getEditText(0));
                onInputFinished();
            }

            @Override
            public void onComplete() {
                // Clearing focus ends editing of this field.
                currentEditText.clearFocus();
            }
        });
        keyboardUtil.show();
    }

    /**
     * 将 BrandEditText 的输入同步到第一项配置中
     */
    protected void syncBrandValue() {
        BrandEditText brandEditText = searchAdapter.getBrandEditText();
        if (brandEditText != null) {
            String inputText = brandEditText.getInputText();
            // Data index 0 is taken as the plate row, and its value and valueName are both set to
            // the combined input text.
            InsuranceConfigBean brandConfig = searchAdapter.getData().get(0);
            if (brandConfig != null) {
                brandConfig.setValue(inputText);
                brandConfig.setValueName(inputText);
            }
        }
    }
}
