/*
 * Lets the user type a brand or model, looks up matching brand names through QuoteCarPresenter,
 * then lists quoted car models so one can be picked and handed back to QuoteCarActivity. A search
 * click calls loadBrands, and the presenter answers through onGetBrandList, which either requests
 * models at once or first shows a wheel picker when several brands match. Every path ends in
 * requestQuoteCar, which swaps the edit panel for the list panel and calls searchByVehicleName;
 * the models come back through onGetQuoteCarList. The adapter reports taps through onSelect, and
 * the confirm button passes the selected car to the activity.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.quote.adapter.QuoteCarAdapter;
import com.mivanix.partner.insurance.quote.presenter.QuoteCarPresenter;

import java.util.List;

public class QuoteCarByBrandFragment extends BaseUIFragment implements QuoteCarAdapter.OnItemSelectListener, QuoteCarPresenter.View {
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.et_text)
    EditText etCar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private QuoteCarPresenter presenter;
    /**
     * Built on the first result with several brands and reused afterwards; its callback reads
     * brandList at pick time, so the list must be stored before the picker is shown.
     */
    private OptionsPickerView<String> pickerView;
    // 当前在选择器中展示的品牌列表
    private List<String> brandList;
    /**
     * Stays null until an item is tapped, and the confirm button does nothing while it is null.
     */
    private QuoteCarBean selectedCar;
    /**
     * Handed to every new QuoteCarAdapter together with the result list.
     */
    private String quoteCar;
    private String dateTime;
    private String renewalCar;
    /**
     * Starts as the brandCar argument and prefills the search box; each search overwrites it with
     * the box text, and it is the fallback query when no brand matches.
     */
    private String brandCar;
    private boolean isFromDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_quote_car_brand;
    }

    @Override
    protected void initData() {
        // With no arguments every string is empty and isFromDetail is false; with arguments, a
        // missing key yields null instead.
        Bundle arguments = getArguments();
        quoteCar = arguments == null ? "" : arguments.getString("quoteCar");
        dateTime = arguments == null ? "" : arguments.getString("dateTime");
        renewalCar = arguments == null ? "" : arguments.getString("renewalCar");
        brandCar = arguments == null ? "" : arguments.getString("brandCar");
        isFromDetail = arguments == null ? false : arguments.getBoolean("isFromDetail");
    }

    @Override
    protected void initPresenter() {
        presenter = new QuoteCarPresenter();
        super.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        if (!TextUtils.isEmpty(brandCar)) {
            etCar.setText(brandCar);
            // Puts the cursor after the prefilled text.
            etCar.setSelection(brandCar.length());
        }
    }

    @OnClick(R.id.tv_search)
    public void onSearchCar() {
        UmengEventUtils.logAppEvent("Saas_Insurance_CarPick_Check");
        brandCar = etCar.getText().toString();
        // Empty input only shows a prompt and sends nothing to the presenter.
        if (TextUtils.isEmpty(brandCar)) {
            showMessage(0, "请输入品牌型号");
            return;
        }
        presenter.loadBrands(brandCar);
    }

    private void showCarList() {
        llEdit.setVisibility(View.GONE);
        llList.setVisibility(View.VISIBLE);
    }

    private void showQuoteCarList(List<QuoteCarBean> list) {
        tvSure.setVisibility(CommonUtils.isListEmpty(list) ? View.GONE : View.VISIBLE);
        QuoteCarAdapter adapter = new QuoteCarAdapter(quoteCar, list, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(R.layout.view_empty_insurance_quote_car, recyclerView);
        // Confirm starts in the active style only when the presenter finds an already selected
        // entry; an index of -1 means none.
        QuoteCarPresenter.setSelectedStyle(QuoteCarPresenter.indexOfSelected(list) != -1, tvSure);
    }

    @Override
    public void onSelect(QuoteCarBean quoteCarBean) {
        selectedCar = quoteCarBean;
        QuoteCarPresenter.setSelectedStyle(true, tvSure);
    }


    @Override
    public void onGetQuoteCarList(List<QuoteCarBean> list) {
        showQuoteCarList(list);
    }

    @Override
    public void onGetBrandList(List<String> list) {
        // An empty or null result searches the raw typed text, one brand is searched directly, and
        // two or more open the picker; for example ["A"] searches "A" while ["A", "B"] shows both.
        if (CommonUtils.isListEmpty(list)) {
            requestQuoteCar(brandCar);
            return;
        }
        if (list.size() == 1) {
            requestQuoteCar(list.get(0));
        } else {
            showBrandChoices(list);
        }
    }

    private void requestQuoteCar(String value) {
        showCarList();
        presenter.searchByVehicleName(isFromDetail, value, dateTime, renewalCar);
    }


    private void initBrandPicker() {
        pickerView = new OptionsPickerBuilder(getActivity(), (option1, option2, option3, v) -> QuoteCarByBrandFragment.this.onBrandPicked(brandList, option1, option2, option3, v))
                .setTitleColor(Color.BLACK).setContentTextSize(18).setTextColorCenter(Color.BLACK).setDividerColor(getContext().getResources().getColor(R.color.cD9DEEB))
                .setCancelColor(getContext().getResources().getColor(R.color.c999EAE))
                .setSubmitColor(getContext().getResources().getColor(R.color.c3366ff))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * option1 indexes the first wheel and the other wheels are ignored; the picker closes before
     * the search starts.
     */
    private void onBrandPicked(List list, int option1, int option2, int option3, View v) {
        pickerView.dismiss();
        String brand = (String) list.get(option1);
        requestQuoteCar(brand);
    }

    private void showBrandChoices(List<String> list) {
        brandList = list;
        if (pickerView == null) {
            initBrandPicker();
        }
        pickerView.setPicker(list);
        //默认选择第一项
        pickerView.setSelectOptions(0);
        pickerView.show();
    }

    @OnClick(R.id.tv_sure)
    public void onClickSure() {
        UmengEventUtils.logAppEvent("Saas_Insurance_CarPick_OK_CarType");
        // The click is logged even when nothing is selected; the cast requires the host activity
        // to be QuoteCarActivity.
        if (selectedCar == null) return;
        ((QuoteCarActivity) getActivity()).returnResult(selectedCar.getModel_value(),
                selectedCar.getModel_display(), selectedCar.getModel_type());
    }
}
