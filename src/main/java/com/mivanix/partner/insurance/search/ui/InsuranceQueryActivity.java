/*
 * Lets the user type a licence plate into eight single-character boxes and starts a renewal query
 * for it. Boxes are wrapped in BrandSlot nodes linked both ways; a touch on the first box opens a
 * province picker dialog, and a touch on any other box attaches a fresh custom KeyBoardUtil to
 * that slot. Each box has a watcher that moves focus and the keyboard to the next slot once text
 * appears, or back to currentSlot after the area key sent the user to the province picker. The
 * query button checks that boxes one to seven are filled, shows a loading dialog and asks the
 * presenter to search. The presenter reads the joined plate through getSearchData and reports back
 * through searchInsuranceSuccess or searchInsuranceFailer.
 */
package com.mivanix.partner.insurance.search.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.dialog.BaseDialog;
import com.mivanix.partner.insurance.common.dialog.LoadingDialog;
import com.mivanix.partner.insurance.main.ui.AutoInsuRecordListActivity;
import com.mivanix.partner.insurance.search.adapter.InsuranceSearchProvinceAdapter;
import com.mivanix.partner.insurance.search.contract.InsuranceSearchContract;
import com.mivanix.partner.insurance.search.presenter.InsuranceSearchPresenter;
import com.mivanix.partner.insurance.search.presenter.KeyBoardUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险智能查询
 */
public class InsuranceQueryActivity extends InsuBaseActivity implements InsuranceSearchContract.View {


    public static void start(Context context) {
        Intent intent = new Intent(context, InsuranceQueryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same extra key that handleExtras reads.
     */
    public static void startWithVehicleId(Context context, String vehicleId) {
        Intent intent = new Intent(context, InsuranceQueryActivity.class);
        intent.putExtra("ExtraSearchVehicleId", vehicleId);
        context.startActivity(intent);
    }

    /**
     * Empty by default; handleExtras replaces it, and Bundle.getString gives null if the extra
     * was not supplied.
     */
    private String vehicleId = "";
    @BindView(R.id.keyboard_view)
    NumLettersComBoardView keyboardView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.et_brand_num1)
    EditText etBrandNum1;
    @BindView(R.id.et_brand_num2)
    EditText etBrandNum2;
    @BindView(R.id.et_brand_num3)
    EditText etBrandNum3;
    @BindView(R.id.et_brand_num4)
    EditText etBrandNum4;
    @BindView(R.id.et_brand_num5)
    EditText etBrandNum5;
    @BindView(R.id.et_brand_num6)
    EditText etBrandNum6;
    @BindView(R.id.et_brand_num7)
    EditText etBrandNum7;
    @BindView(R.id.et_brand_num8)
    EditText etBrandNum8;

    private InsuranceSearchPresenter presenter;
    private LoadingDialog loadingDialog;
    private Dialog provinceDialog;
    private InsuranceSearchProvinceAdapter provinceAdapter;
    /**
     * Index of the province item currently marked selected; it starts at 0, so the first pick
     * clears the flag on item 0.
     */
    private int selectedProvinceIndex = 0;
    private List<InsuranceConfigExtensionBean> provinceList;
    private KeyBoardUtil keyBoardUtil;
    /**
     * True between pressing the area key and picking a province; while set, a nonempty box change
     * refocuses currentSlot instead of advancing to the next slot.
     */
    private boolean areaSelected;

    /**
     * Slot the keyboard is attached to; onComplete and the area-return path both use it.
     */
    private BrandSlot currentSlot;
    private BrandSlot brandSlot1;
    private BrandSlot brandSlot2;
    private BrandSlot brandSlot3;
    private BrandSlot brandSlot4;
    private BrandSlot brandSlot5;
    private BrandSlot brandSlot6;
    private BrandSlot brandSlot7;
    private BrandSlot brandSlot8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_Query");
        // The province list arrives later through onGetProvinces; until then tapping the first box
        // does nothing.
        presenter.getProvinces();

    }

    @Override
    protected void handleExtras(Bundle extras) {
        vehicleId = extras.getString("ExtraSearchVehicleId");
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        // Slots must be linked before the watchers below are built, because each watcher keeps the
        // slot object passed to it.
        initBrandSlots();
        etBrandNum1.clearFocus();
        // Every touch listener returns true, so the box's own touch handling never runs; focus is
        // requested explicitly and the custom keyboard or picker is shown instead of the default
        // input.
        etBrandNum1.setOnTouchListener((v, event) -> {
            onBrandNum1Touch(v, event);
            return true;
        });
        etBrandNum2.setOnTouchListener((v, event) -> {
            onBrandNum2Touch(v, event);
            return true;
        });
        etBrandNum3.setOnTouchListener((v, event) -> {
            onBrandNum3Touch(v, event);
            return true;
        });
        etBrandNum4.setOnTouchListener((v, event) -> {
            onBrandNum4Touch(v, event);
            return true;
        });
        etBrandNum5.setOnTouchListener((v, event) -> {
            onBrandNum5Touch(v, event);
            return true;
        });
        etBrandNum6.setOnTouchListener((v, event) -> {
            onBrandNum6Touch(v, event);
            return true;
        });
        etBrandNum7.setOnTouchListener((v, event) -> {
            onBrandNum7Touch(v, event);
            return true;
        });
        etBrandNum8.setOnTouchListener((v, event) -> {
            onBrandNum8Touch(v, event);
            return true;
        });
        // Each watcher is tied to its own slot so a filled box knows which slot comes next.
        etBrandNum1.addTextChangedListener(new BrandNumberWatcher(brandSlot1));
        etBrandNum2.addTextChangedListener(new BrandNumberWatcher(brandSlot2));
        etBrandNum3.addTextChangedListener(new BrandNumberWatcher(brandSlot3));
        etBrandNum4.addTextChangedListener(new BrandNumberWatcher(brandSlot4));
        etBrandNum5.addTextChangedListener(new BrandNumberWatcher(brandSlot5));
        etBrandNum6.addTextChangedListener(new BrandNumberWatcher(brandSlot6));
        etBrandNum7.addTextChangedListener(new BrandNumberWatcher(brandSlot7));
        etBrandNum8.addTextChangedListener(new BrandNumberWatcher(brandSlot8));
    }

    private boolean onBrandNum1Touch(View v, MotionEvent event) {
        // The first box is the province box, so it opens the picker rather than a keyboard.
        focusEditText(brandSlot1.editText);
        showProvinceDialogIfAvailable();
        return true;

    }

    private boolean onBrandNum2Touch(View v, MotionEvent event) {
        // Every touch builds and shows a new keyboard bound to this slot.
        focusEditText(brandSlot2.editText);
        attachKeyBoard(brandSlot2);
        return true;
    }

    private boolean onBrandNum3Touch(View v, MotionEvent event) {
        focusEditText(brandSlot3.editText);
        attachKeyBoard(brandSlot3);
        return true;
    }

    private boolean onBrandNum4Touch(View v, MotionEvent event) {
        focusEditText(brandSlot4.editText);
        attachKeyBoard(brandSlot4);
        return true;
    }

    private boolean onBrandNum5Touch(View v, MotionEvent event) {
        focusEditText(brandSlot5.editText);
        attachKeyBoard(brandSlot5);
        return true;
    }

    private boolean onBrandNum6Touch(View v, MotionEvent event) {
        focusEditText(brandSlot6.editText);
        attachKeyBoard(brandSlot6);
        return true;
    }

    private boolean onBrandNum7Touch(View v, MotionEvent event) {
        focusEditText(brandSlot7.editText);
        attachKeyBoard(brandSlot7);
        return true;
    }

    private boolean onBrandNum8Touch(View v, MotionEvent event) {
        focusEditText(brandSlot8.editText);
        attachKeyBoard(brandSlot8);
        return true;
    }

    @Override
    protected void initEvents() {
        presenter = new InsuranceSearchPresenter();
        super.presenter = presenter;
    }

    @Override
    protected void initImmersionBar() {
        // Sets up the status bar through ImmersionBar; the meaning of the fitsSystemWindows flag
        // is not shown here.
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_query;
    }

    @Override
    public String getVersion() {
        // No config version is supplied from this screen.
        return null;
    }

    @Override
    public String getmVehicleID() {
        return vehicleId;
    }

    @Override
    public List<InsuranceDataInfoSaveBean> getSearchData() {
        // Sends a single field, licenseNumber, whose value and display name are both the joined
        // plate, each URL-encoded.
        List<InsuranceDataInfoSaveBean> list = new ArrayList<>();
        InsuranceDataInfoSaveBean brandNum = new InsuranceDataInfoSaveBean();
        brandNum.setFieldName(CommonUtils.urlEncode("licenseNumber"));
        brandNum.setValue(CommonUtils.urlEncode(getBrandNumber()));
        brandNum.setValueName(CommonUtils.urlEncode(getBrandNumber()));
        list.add(brandNum);
        return list;
    }

    @Override
    public void loadSearchConfigSuccess(InsuranceConfigWrapBean em) {

    }

    @Override
    public void loadSearchConfigFailer() {

    }

    @Override
    public void searchInsuranceSuccess(String statisticsData) {
        // The loading dialog is closed before the helper handles the result; its confirm callback
        // reopens loading and starts the union search.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        InsuranceCarHelper.handleSearchResult(this, statisticsData, dialog -> onDuplicateDialogConfirmed(dialog));
    }

    private void onDuplicateDialogConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        showLoadingDialog();
        presenter.searchInsuranceUnion();
    }

    @Override
    public void searchInsuranceFailer() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> list) {
        this.provinceList = list;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_record)
    public void onClickRecord() {
        UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryRecordButton");
        openActivity(AutoInsuRecordListActivity.class);
    }

    @OnClick(R.id.btn_query)
    public void onClickQuery() {
        // Rejects the query unless boxes one to seven all hold text; box eight may be empty.
        if (!isBrandNumberComplete()) {
            showMessage(0, "请输入正确格式的车牌号");
            return;
        }
        keyBoardUtil.hide();
        UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryButton");
        keyBoardUtil.hide();
        showLoadingDialog();
        presenter.searchInsurance();
    }

    private void showLoadingDialog() {
        // A new dialog is built on each call and only the newest is kept, so the result callbacks
        // dismiss only that one.
        LoadingDialog mDialog = new LoadingDialog(this, "续保查询中", "关闭后可能导致查询终止");
        mDialog.setListener(dialog -> onLoadingDialogClosed(dialog));
        mDialog.show();
        loadingDialog = mDialog;
    }

    private void onLoadingDialogClosed(BaseDialog dialog) {
        UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryCloseButton");
        dialog.dismiss();
        // Closing the loading dialog leaves the screen entirely.
        finish();
    }

    private void showProvinceDialogIfAvailable() {
        // Without provinces there is nothing to pick, so the touch or delete is silently ignored.
        if (CommonUtils.isListEmpty(provinceList)) {
            return;
        }
        // The dialog is built once and filled only on that first build, so provinces delivered
        // later do not reach an existing adapter.
        if (provinceDialog == null) {
            initProvinceDialog();
            provinceAdapter.setNewData(provinceList);
        }
        // Avoids showing the dialog again when it is already on screen.
        if (!provinceDialog.isShowing()) {
            showProvinceDialog();
        }
    }

    public void initProvinceDialog() {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_pickerview_province_dialog, null);
        provinceDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        RecyclerView provinceRecycler = contentView.findViewById(R.id.province_recycler);
        RelativeLayout dialogRoot = contentView.findViewById(R.id.rl_province_root);
        provinceAdapter = new InsuranceSearchProvinceAdapter();
        // Provinces are laid out seven per row.
        provinceRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        provinceRecycler.setAdapter(provinceAdapter);
        provinceDialog.setCanceledOnTouchOutside(true);
        provinceDialog.setOnCancelListener(dialog -> areaSelected = false);
        provinceDialog.setContentView(contentView);
        // The background is not dimmed behind the picker.
        provinceDialog.getWindow().setDimAmount(0.0f);
        // A tap anywhere on the dialog's root layout closes it without a choice, leaving box one
        // unchanged.
        dialogRoot.setOnClickListener(view -> dismissProvinceDialog(view));
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> onProvinceItemClick(adapter, view, position));
    }

    private void dismissProvinceDialog(View view) {
        areaSelected = false;
        provinceDialog.dismiss();
    }

    private void onProvinceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The old selection is cleared and redrawn before the new one is marked, so at most one
        // item shows as selected.
        provinceAdapter.getData().get(selectedProvinceIndex).setSelect(false);
        provinceAdapter.notifyItemChanged(selectedProvinceIndex);
        provinceAdapter.getData().get(position).setSelect(true);
        provinceAdapter.notifyItemChanged(position);
        selectedProvinceIndex = position;
        provinceDialog.dismiss();
        // setText runs the box-one watcher at once: if areaSelected is still true, focus returns
        // to currentSlot, otherwise it moves to box two. Example: the area key pressed while
        // editing box five, then a pick, brings the keyboard back to box five.
        etBrandNum1.setText(provinceAdapter.getData().get(position).getValueName());
        // Reset only after setText, so the watcher above still sees the value set by the area key.
        areaSelected = false;
    }

    private void showProvinceDialog() {
        provinceDialog.show();
        WindowManager.LayoutParams windowParams = provinceDialog.getWindow().getAttributes();
        // Width is forced to the full screen after show, once the dialog window exists.
        windowParams.width = CommonUtils.getScreenWidth();
        provinceDialog.getWindow().setAttributes(windowParams);
    }

    private KeyBoardUtil createKeyBoard(BrandSlot slot) {
        // Box two gets a keyboard built with the extra argument 2; every other box uses the
        // default constructor.
        if (slot.editText.getId() == etBrandNum2.getId()) {
            return new KeyBoardUtil(this, 2, keyboardView, "请输入号码号牌");
        } else {
            return new KeyBoardUtil(this, keyboardView, "请输入号码号牌");
        }
    }

    private void attachKeyBoard(BrandSlot slot) {
        // Each call replaces both currentSlot and keyBoardUtil, so the listener below acts on the
        // slot captured here.
        currentSlot = slot;
        keyBoardUtil = createKeyBoard(slot);
        keyBoardUtil.setActionListener(new KeyBoardUtil.OnKeyboardActionListener() {
            @Override
            public void onDelete() {
                // Delete clears this box first; only a delete on an already empty box moves
                // backwards.
                if (!TextUtils.isEmpty(slot.editText.getText())) {
                    slot.editText.setText("");
                } else if (slot.previous == null) {
                    showProvinceDialogIfAvailable();
                } else if (slot.previous == brandSlot1) {
                    keyBoardUtil.hide();
                    focusEditText(slot.previous.editText);
                    showProvinceDialogIfAvailable();
                } else {
                    // Stepping back into any other box clears it and rebinds the keyboard there;
                    // clearing triggers its watcher with empty text, which does not advance focus.
                    focusEditText(slot.previous.editText);
                    slot.previous.editText.setText("");
                    attachKeyBoard(slot.previous);
                }
            }

            @Override
            public void onInsert(String string) {
                // Replaces the box's content with the key; the watcher then moves focus to the
                // next slot, so each box holds at most one inserted key.
                slot.editText.setText(string);
            }

            @Override
            public void onArea() {
                keyBoardUtil.hide();
                focusEditText(brandSlot1.editText);
                showProvinceDialogIfAvailable();
                // Set last, so it is still true when the province pick writes box one and its
                // watcher runs.
                areaSelected = true;
            }

            @Override
            public void onComplete() {
                // Clears focus from the current box without changing its text.
                currentSlot.editText.clearFocus();
            }
        });
        keyBoardUtil.show();
    }

    private void focusEditText(EditText editText) {
        editText.requestFocus();
    }

    private void focusSlot(BrandSlot slot) {
        // Focus is moved before the keyboard is rebound, mirroring the order used by the touch
        // handlers.
        focusEditText(slot.editText);
        attachKeyBoard(slot);
    }

    private String getBrandNumber() {
        // The leading empty string makes every Editable join as text. Example: boxes holding X, A,
        // 1, 2, 3, 4, 5 and an empty eighth give "XA12345".
        return "" + etBrandNum1.getText()
                + etBrandNum2.getText()
                + etBrandNum3.getText()
                + etBrandNum4.getText()
                + etBrandNum5.getText()
                + etBrandNum6.getText()
                + etBrandNum7.getText()
                + etBrandNum8.getText();
    }

    private boolean isBrandNumberComplete() {
        return !TextUtils.isEmpty(getBrandNumber()) &&
                !TextUtils.isEmpty(etBrandNum1.getText()) &&
                !TextUtils.isEmpty(etBrandNum2.getText()) &&
                !TextUtils.isEmpty(etBrandNum3.getText()) &&
                !TextUtils.isEmpty(etBrandNum4.getText()) &&
                !TextUtils.isEmpty(etBrandNum5.getText()) &&
                !TextUtils.isEmpty(etBrandNum6.getText()) &&
                !TextUtils.isEmpty(etBrandNum7.getText());
    }

    private void initBrandSlots() {
        // Each slot is created with its previous link, and the earlier slot's next link is set
        // afterwards, because the later slot does not exist yet when the earlier one is built.
        brandSlot1 = new BrandSlot(null, etBrandNum1, null);
        brandSlot2 = new BrandSlot(brandSlot1, etBrandNum2, null);
        brandSlot1.next = brandSlot2;
        brandSlot3 = new BrandSlot(brandSlot2, etBrandNum3, null);
        brandSlot2.next = brandSlot3;
        brandSlot4 = new BrandSlot(brandSlot3, etBrandNum4, null);
        brandSlot3.next = brandSlot4;
        brandSlot5 = new BrandSlot(brandSlot4, etBrandNum5, null);
        brandSlot4.next = brandSlot5;
        brandSlot6 = new BrandSlot(brandSlot5, etBrandNum6, null);
        brandSlot5.next = brandSlot6;
        brandSlot7 = new BrandSlot(brandSlot6, etBrandNum7, null);
        brandSlot6.next = brandSlot7;
        brandSlot8 = new BrandSlot(brandSlot7, etBrandNum8, null);
        brandSlot7.next = brandSlot8;
        // The keyboard starts out tied to box two, the first box that is typed into.
        currentSlot = brandSlot2;
    }

    /**
     * Node of a doubly linked list over the eight boxes; box one has no previous and box eight has
     * no next.
     */
    private class BrandSlot {
        private BrandSlot previous;
        private EditText editText;
        private BrandSlot next;

        BrandSlot(BrandSlot previous, EditText editText, BrandSlot next) {
            this.previous = previous;
            this.editText = editText;
            this.next = next;
        }
    }

    /**
     * Advances input to the next box once text arrives in the one it watches.
     */
    private class BrandNumberWatcher implements TextWatcher {
        private BrandSlot slot;

        BrandNumberWatcher(BrandSlot slot) {
            this.slot = slot;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty results, such as clearing a box on delete, never move focus.
            if (!TextUtils.isEmpty(editable)) {
                if (areaSelected && currentSlot != null) {
                    focusSlot(currentSlot);
                } else if (slot.next != null) {
                    // Box eight has no next slot, so filling it leaves focus where it is.
                    focusSlot(slot.next);
                }
            }
        }
    }
}
