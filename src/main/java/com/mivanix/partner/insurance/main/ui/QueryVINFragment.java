/*
 * Collects a vehicle frame number in a segmented input plus an optional engine number, and submits
 * them as a query through InsuQueryPresenter. The frame number segments and the engine field each
 * get an on-screen keyboard. They share one keyBoardUtil field, which is hidden and replaced
 * whenever input moves between them. While a keyboard is showing the parent AutoInsuQueryFragment
 * gets setHostLoading(false), and true again on the complete key. The area is fetched when the
 * view is created and is only displayed. On success a helper dialog's confirm sends queryUnion
 * with freshly built parameters.
 */
package com.mivanix.partner.insurance.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.SingleEditText;
import com.mivanix.partner.insurance.common.VinEditText;
import com.mivanix.partner.insurance.common.dialog.BaseDialog;
import com.mivanix.partner.insurance.main.contract.InsuQueryContract;
import com.mivanix.partner.insurance.main.presenter.InsuQueryPresenter;
import com.mivanix.partner.insurance.search.presenter.KeyBoardUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class QueryVINFragment extends BaseUIFragment implements
        SingleEditText.OnEditInputListener,
        SingleEditText.OnEditTouchListener,
        SingleEditText.OnEditWatcher,
        InsuQueryContract.View {
    @BindView(R.id.single_edittext)
    VinEditText vinEditText;
    @BindView(R.id.et_engin_num)
    EditText etEnginNum;
    @BindView(R.id.keyboard_view)
    NumLettersComBoardView keyboardView;
    @BindView(R.id.btn_query)
    Button btnSubmit;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_vin_hint)
    TextView tvVinHint;

    /**
     * Assigned in initPresenter, which also stores it in the base class's presenter field.
     */
    private InsuQueryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insu_query_vin;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vinEditText.setOnEditTouchListener(this);
        vinEditText.setOnEditInputListener(this);
        vinEditText.setOnEditWatcher(this);
        // Returning true consumes the touch, so the EditText's own touch handling, which would
        // raise the system soft keyboard, does not run. Focus is requested by hand and the engine
        // keyboard is shown instead.
        etEnginNum.setOnTouchListener((v, event) -> {
            etEnginNum.requestFocus();
            showEngineKeyboard(etEnginNum);
            return true;
        });
        etEnginNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input over 50 characters is cut by its final character and a message is shown.
                // The final character is the new one only when typing at the end. The setText call
                // re-enters this watcher, which then sees 50 and does nothing.
                if (s.length() > 50) {
                    etEnginNum.setText(s.subSequence(0, s.length() - 1));
                    etEnginNum.setSelection(s.length() - 1);
                    showMessage(0, "请输入正确的发动机号");
                }
            }
        });
        // The area string comes back through onGetArea and is shown in tvArea.
        presenter.getArea();
    }

    @Override
    protected void initPresenter() {
        presenter = new InsuQueryPresenter();
        super.presenter = presenter;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Only one keyboard is active at a time; both show methods hide the instance held here before
     * replacing it.
     */
    private KeyBoardUtil keyBoardUtil;

    @Override
    public void onTouch(EditText editText, int index) {
        // Every frame number segment gets the same keyboard whatever its index.
        showVinKeyboard(editText);
    }

    @Override
    public void onEditInput(EditText current, EditText next) {//车架号切换
        showVinKeyboard(next);
    }

    /**
     * 设置父页面tab是否可点击
     */
    private void setParentTabEnabled(boolean enable) {
        if (getParentFragment() != null) {
            ((AutoInsuQueryFragment) getParentFragment()).setHostLoading(enable);
        }
    }

    /**
     * 展示键盘
     */
    private void showVinKeyboard(EditText editText) {
        // Hiding first matters when moving from the engine field, whose keyboard may still be
        // showing, to a frame number segment.
        if (keyBoardUtil != null) {
            keyBoardUtil.hide();
        }
        // This constructor takes no mode number, unlike the engine keyboard's mode 3.
        keyBoardUtil = new KeyBoardUtil(getContext(), keyboardView, "请输入车架号");
        keyBoardUtil.setActionListener(new KeyBoardUtil.OnKeyboardActionListener() {
            @Override
            public void onDelete() {
                // Clears the current segment if it has text; otherwise clears the previous segment
                // and recursively moves the keyboard there. At the first segment, with nothing
                // before it, delete does nothing.
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText("");
                    return;
                }
                //展示上一个编辑框的键盘
                EditText last = vinEditText.getPrevious(editText);
                if (last != null) {
                    vinEditText.focusView(last);
                    last.setText("");
                    showVinKeyboard(last);
                }
            }

            @Override
            public void onInsert(String word) {
                editText.setText(word);
            }

            @Override
            public void onArea() {

            }

            @Override
            public void onComplete() {//完成
                // Unlike the engine keyboard's completion, this also clears focus from the
                // segment.
                setParentTabEnabled(true);
                editText.clearFocus();
            }
        });

        //父tab不可点击
        //展示键盘
        keyBoardUtil.show();
        setParentTabEnabled(false);
    }

    /**
     * 展示键盘
     */
    private void showEngineKeyboard(EditText editText) {
        if (keyBoardUtil != null) {
            keyBoardUtil.hide();
        }
        keyBoardUtil = new KeyBoardUtil(getContext(), 3, keyboardView, "请输入发动机号");
        keyBoardUtil.setActionListener(new KeyBoardUtil.OnKeyboardActionListener() {
            @Override
            public void onDelete() {
                // Deletion works at the cursor: the one character before it is removed, and
                // nothing happens when the cursor is at the start or the field is empty. Example:
                // text ABC with the cursor after B becomes AC.
                Editable text = editText.getText();
                int selectionStart = editText.getSelectionStart();
                if (text != null && text.length() > 0 && selectionStart > 0) {
                    text.delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void onInsert(String word) {
                // Inserts at the cursor instead of replacing the field, so the engine number can
                // grow; the text watcher caps it at 50 characters.
                Editable text = editText.getText();
                int selectionStart = editText.getSelectionStart();
                text.insert(selectionStart, word);
            }

            @Override
            public void onArea() {

            }

            @Override
            public void onComplete() {//完成
                // Only re-enables the parent tabs; focus stays on the engine field.
                setParentTabEnabled(true);
            }
        });

        //父tab不可点击
        //展示键盘
        keyBoardUtil.show();
        setParentTabEnabled(false);
    }


    @OnClick(R.id.ll_city_container)
    public void clickArea() {//地区不可操作
        // The area row only shows a message; the insurance area cannot be changed here.
        showMessage(0, "投保地区不可操作");
    }

    @OnClick(R.id.btn_query)
    public void clickQuery() {
        // A query needs at least 17 frame number characters; shorter input returns silently. The
        // engine number reaches the request through buildInsuranceParams.
        String vin = vinEditText.getInputText();
        String engin = etEnginNum.getText().toString();
        if (TextUtils.isEmpty(vin)
                || vin.length() < 17) {
            return;
        }
        keyBoardUtil.hide();
        showLoading();
        presenter.query(buildInsuranceParams());
    }

    @Override
    public void onEditWatch(String result) {
        // The hint shows only while the frame number is empty. The button looks enabled only at
        // exactly 17 characters, so 16 keeps the lighter background.
        boolean isTips = TextUtils.isEmpty(result);
        tvVinHint.setVisibility(isTips ? View.VISIBLE : View.GONE);

        boolean enable = !isTips && result.length() == 17;
        updateQueryButton(enable);
    }

    private void updateQueryButton(boolean enable) {
        btnSubmit.setBackgroundResource(enable ? R.drawable.bg_btn_blue_26 : R.drawable.bg_btn_lblue_26);
    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> list) {

    }

    @Override
    public void onGetArea(String strArea) {
        tvArea.setText(strArea);
    }

    private void showLoading() {
        if (getParentFragment() != null) {
            ((AutoInsuQueryFragment) getParentFragment()).showLoadingDialog();
        }
    }

    private void hideParentLoading() {
        if (getParentFragment() != null) {
            ((AutoInsuQueryFragment) getParentFragment()).dismissLoadingDialog();
        }
    }

    /**
     * vehicleFrameNo is always sent, and engineNo is added as a second entry only when the engine
     * field is non-empty. Each value is URL-encoded and used both as value and display name.
     * Example: an empty engine field yields a one-entry list.
     */
    public List<InsuranceDataInfoSaveBean> buildInsuranceParams() {
        String vin = vinEditText.getInputText();
        String engin = etEnginNum.getText().toString();
        List<InsuranceDataInfoSaveBean> lists = new ArrayList<>();
        InsuranceDataInfoSaveBean vinBean = new InsuranceDataInfoSaveBean();
        vinBean.setFieldName(CommonUtils.urlEncode("vehicleFrameNo"));
        vinBean.setValue(CommonUtils.urlEncode(vin));
        vinBean.setValueName(CommonUtils.urlEncode(vin));
        lists.add(vinBean);
        if(TextUtils.isEmpty(engin)){
            return lists;
        }
        InsuranceDataInfoSaveBean enginBean = new InsuranceDataInfoSaveBean();
        enginBean.setFieldName(CommonUtils.urlEncode("engineNo"));
        enginBean.setValue(CommonUtils.urlEncode(engin));
        enginBean.setValueName(CommonUtils.urlEncode(engin));
        lists.add(enginBean);
        return lists;
    }

    @Override
    public void querySuccess(String uuid) {
        // The loading dialog closes before the helper handles the uuid; only its confirm callback
        // starts the union query.
        hideParentLoading();
        InsuranceCarHelper.handleSearchResult(getActivity(), uuid, dialog -> onQueryConfirmed(dialog));
    }

    private void onQueryConfirmed(BaseDialog dialog) {
        // Parameters are rebuilt from the fields as they are now, then queryUnion is sent behind a
        // fresh loading dialog.
        dialog.dismiss();
        showLoading();
        presenter.queryUnion(buildInsuranceParams());
    }

    @Override
    public void queryFailed() {
        // On failure only the loading dialog is closed; the input stays as typed.
        hideParentLoading();
    }

}
