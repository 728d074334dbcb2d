/*
 * Lets the user enter a licence plate in a segmented input and submits it as a query through
 * InsuQueryPresenter. Segment 0 takes a province from a dialog keyboard filled by
 * presenter.getProvinces; later segments use an on-screen keyboard built anew for each segment,
 * and delete steps backwards across segments to the province dialog. While input is in progress
 * the parent AutoInsuQueryFragment gets setHostLoading(false), and true again on completion or an
 * outside tap. On success a helper dialog's confirm sends a second queryUnion request.
 */
package com.mivanix.partner.insurance.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.common.BrandEditText;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.ProvinceKeyBoardUtil;
import com.mivanix.partner.insurance.common.SingleEditText;
import com.mivanix.partner.insurance.common.dialog.BaseDialog;
import com.mivanix.partner.insurance.main.contract.InsuQueryContract;
import com.mivanix.partner.insurance.main.presenter.InsuQueryPresenter;
import com.mivanix.partner.insurance.search.presenter.KeyBoardUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class QueryBrandFragment extends BaseUIFragment implements
        ProvinceKeyBoardUtil.OnOutSideClickListener,
        ProvinceKeyBoardUtil.OnProvinceSelectListener,
        SingleEditText.OnEditInputListener,
        SingleEditText.OnEditTouchListener,
        SingleEditText.OnEditWatcher,
        InsuQueryContract.View {
    @BindView(R.id.single_edittext)
    BrandEditText brandEditText;
    @BindView(R.id.keyboard_view)
    NumLettersComBoardView keyboardView;
    @BindView(R.id.btn_query)
    Button btnSubmit;

    /**
     * Assigned in initPresenter, which also stores it in the base class's presenter field.
     */
    private InsuQueryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insu_query_brand;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandEditText.setOnEditTouchListener(this);
        brandEditText.setOnEditInputListener(this);
        brandEditText.setOnEditWatcher(this);
        presenter.getProvinces();
        provinceKeyBoardUtil = new ProvinceKeyBoardUtil(getActivity());
        provinceKeyBoardUtil.setOnProvinceSelectListener(this);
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
     * Replaced on every showKeyboard call; the delete and area handlers refer to whichever
     * instance is current.
     */
    private KeyBoardUtil keyBoardUtil;
    private ProvinceKeyBoardUtil provinceKeyBoardUtil;

    @Override
    public void onTouch(EditText editText, int index) {
        if (brandEditText.indexOf(editText) == 0) {
            //选择省市
            provinceKeyBoardUtil.showProvinceDialog();
            provinceKeyBoardUtil.setOnOutSideClickListener(this);
            setParentTabEnabled(false);
        } else {
            showKeyboard(editText);
        }
    }

    @Override
    public void onEditInput(EditText current, EditText next) {
        showKeyboard(next);
    }

    /**
     * 创建车牌键盘工具
     *
     * @param keyType 是否车牌键盘
     * @return 车牌键盘工具对象
     */
    private KeyBoardUtil createKeyBoardUtil(boolean keyType) {
        // Mode 2 is passed for the plate keyboard and mode 1 otherwise; what each mode shows is
        // decided inside KeyBoardUtil.
        if (keyType) {//车牌
            return new KeyBoardUtil(getActivity(), 2, keyboardView, "请输入号码号牌");
        } else {
            return new KeyBoardUtil(getActivity(), 1, keyboardView, "请输入号码号牌");
        }
    }

    /**
     * 展示键盘
     */
    private void showKeyboard(EditText editText) {
        // Only segment 1 gets mode 2; tapping segment 3, for example, builds a mode-1 keyboard.
        boolean type = editText == brandEditText.getEditText(1);//是否车牌键盘
        keyBoardUtil = createKeyBoardUtil(type);
        keyBoardUtil.setActionListener(new KeyBoardUtil.OnKeyboardActionListener() {
            @Override
            public void onDelete() {
                // Delete first clears the current segment and only steps back when it is already
                // empty. With no previous segment it opens the province dialog; if the previous
                // one is segment 0 it hides this keyboard, focuses segment 0 and opens the dialog;
                // otherwise it clears that segment and recursively shows its keyboard. Example:
                // segment 3 empty, delete clears segment 2 and shows a mode-1 keyboard there.
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText("");
                    return;
                }
                EditText last = brandEditText.getPrevious(editText);
                if (last == null) {
                    //已到最后一块区域，展示省市键盘
                    provinceKeyBoardUtil.showProvinceDialog();
                    return;
                }
                if (last == brandEditText.getEditText(0)) {
                    //删除了车牌省简称
                    keyBoardUtil.hide();
                    brandEditText.focusView(last);
                    provinceKeyBoardUtil.showProvinceDialog();
                    return;
                }
                brandEditText.focusView(last);
                last.setText("");
                showKeyboard(last);
            }

            @Override
            public void onInsert(String word) {
                // setText replaces whatever the segment held with the key's text rather than
                // appending.
                editText.setText(word);
            }

            @Override
            public void onArea() {//车牌区域键盘  切换回省市键盘
                keyBoardUtil.hide();
                brandEditText.focusView(brandEditText.getEditText(0));
                provinceKeyBoardUtil.showProvinceDialog();
            }

            @Override
            public void onComplete() {//完成
                // Re-enables the parent tabs and drops focus from the segment being edited.
                setParentTabEnabled(true);
                editText.clearFocus();
            }
        });

        //父tab不可点击
        //展示键盘
        keyBoardUtil.show();
        // The parent tabs stay disabled until onComplete or an outside tap on the province dialog.
        setParentTabEnabled(false);
    }

    /**
     * 设置父页面tab是否可点击
     */
    private void setParentTabEnabled(boolean enable) {
        // With no parent fragment this does nothing; a parent of any other type than
        // AutoInsuQueryFragment throws ClassCastException at the cast.
        if (getParentFragment() != null) {
            ((AutoInsuQueryFragment) getParentFragment()).setHostLoading(enable);
        }
    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> list) {
        provinceKeyBoardUtil.setProvinces(list);
    }

    @Override
    public void onGetArea(String strArea) {

    }

    @Override
    public void onProvinceSelect(int position, String provinceName) {
        // The chosen name always goes into segment 0; position is not used.
        brandEditText.getEditText(0).setText(provinceName);
    }

    @Override
    public void onClickOutSide() {
        // An outside tap ends province input, so the parent tabs are enabled again.
        setParentTabEnabled(true);
    }

    /**
     * Builds a one-entry list with field name licenseNumber, using the URL-encoded plate as both
     * value and display name. Both query and queryUnion use it, each sending the plate as it reads
     * at call time.
     */
    private List<InsuranceDataInfoSaveBean> buildInsuranceParams() {
        List<InsuranceDataInfoSaveBean> lists = new ArrayList<>();
        InsuranceDataInfoSaveBean infoSaveBean = new InsuranceDataInfoSaveBean();
        infoSaveBean.setFieldName(CommonUtils.urlEncode("licenseNumber"));
        infoSaveBean.setValue(CommonUtils.urlEncode(brandEditText.getInputText()));
        infoSaveBean.setValueName(CommonUtils.urlEncode(brandEditText.getInputText()));
        lists.add(infoSaveBean);
        return lists;
    }

    @Override
    public void querySuccess(String uuid) {
        // The loading dialog closes before the helper handles the uuid; only the helper's confirm
        // callback leads to the union query.
        hideParentLoading();
        InsuranceCarHelper.handleSearchResult(getActivity(), uuid, dialog -> onQueryConfirmed(dialog));
    }

    private void onQueryConfirmed(BaseDialog dialog) {
        // Dismisses the result dialog, shows the parent's loading dialog again and sends
        // queryUnion with the current plate.
        dialog.dismiss();
        showLoading();
        presenter.queryUnion(buildInsuranceParams());
    }

    @Override
    public void queryFailed() {
        hideParentLoading();
    }

    @OnClick(R.id.btn_query)
    public void onClickQuery() {
        // Input that is too short is dropped without a message; the lighter button background set
        // by onEditWatch is the only cue.
        if (!isQueryInputValid()) {
            return;
        }
        keyBoardUtil.hide();
        // The analytics event is logged before the loading dialog and the request.
        UmengEventUtils.logEvent(getContext(), "YiCheIntelligentVehicle_Enquiry_ClickEnquiryButton");
        showLoading();
        presenter.query(buildInsuranceParams());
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

    private boolean isQueryInputValid() {
        // Seven or more characters count as valid; a six-character plate makes this false and the
        // click does nothing.
        String vin = brandEditText.getInputText();
        return !TextUtils.isEmpty(vin) && vin.length() >= 7;
    }

    @Override
    public void onEditWatch(String result) {
        // Same seven-character rule as isQueryInputValid, so the button colour matches whether a
        // click will submit.
        boolean enable = !TextUtils.isEmpty(result) && result.length() >= 7;
        updateQueryButton(enable);
    }

    private void updateQueryButton(boolean enable) {
        // Only the background changes; the button stays clickable and onClickQuery does its own
        // length check.
        btnSubmit.setBackgroundResource(enable ? R.drawable.bg_btn_blue_26 : R.drawable.bg_btn_lblue_26);
    }
}
