/*
 * Shows a car price quote and lets the user change the car, the payment type, the loan vendor, the
 * down payment, the loan term, the fees, the taxes and the insurance, then sends the result to the
 * presenter to be recalculated or shared as a mini-program card. Every edit follows the same loop:
 * update fields and views, set quoteType to 5, call presenter.getQuoteInfo, and redraw in
 * loadQuoteInfoSuccess. The presenter reads state back through the View getters, and getQuoteInfo
 * and getQuoteInfoSave rebuild a URL-encoded deep copy of quoteInfo from the on-screen text.
 * payType (1 full, 2 vendor loan, 3 custom rate) decides which rows are visible and which loan
 * data is sent, and vendorList always ends with the custom vendor entry.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.QuoteCarFullInfoBean;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuoteInsurancePriceBean;
import com.mivanix.partner.bean.QuoteOtherInfoBean;
import com.mivanix.partner.bean.QuotePriceInfoBean;
import com.mivanix.partner.bean.QuotePriceSingleBean;
import com.mivanix.partner.bean.QuoteVauleNameBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.bean.TitleValueBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.CustomerPriceConfigDialog;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.customer.contract.QuoteInfoContract;
import com.mivanix.partner.customer.presenter.QuoteInfoPresenter;

import io.rong.eventbus.EventBus;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the View half of QuoteInfoContract: the presenter calls back into the load and save
 * methods below and pulls request data through the getters at the end of the class, so those
 * getters must reflect the latest on-screen state whenever a request starts.
 */
public class QuoteActivity extends BaseUIActivity implements QuoteInfoContract.View {
    /**
     * Intent extra keys, written by start and read back in handleExtras; the source extra is an
     * int that seeds quoteType, and the others are strings that default to "0" or an empty name.
     */
    public static final String EXTRA_QUOTE_CRAD_ID = "EXTRA_QUOTE_CRAD_ID";
    public static final String EXTRA_QUOTE_CRA_ID = "EXTRA_QUOTE_CRA_ID";
    public static final String EXTRA_QUOTE_CRA_NAME = "EXTRA_QUOTE_CRA_NAME";
    public static final String EXTRA_QUOTE_SOURCE = "EXTRA_QUOTE_SOURCE";
    public static final String EXTRA_QUOTE_SERIAL_ID = "EXTRA_QUOTE_SERIAL_ID";
    public static final String EXTRA_QUOTE_PRICE_ID = "EXTRA_QUOTE_PRICEID";
    /**
     * Created in initEvents and also stored in the inherited presenter field; every load, vendor
     * lookup, config change and save goes through it, and its results come back through the View
     * callbacks of this class.
     */
    private QuoteInfoPresenter presenter;

    /**
     * ButterKnife binds these views from activity_quote; each row pairs a title label taken from
     * the server bean with a value shown formatted, which the getters read back through
     * CommonUtils.removeThousandsSeparator before sending.
     */
    @BindView(R.id.quote_tv_title)
    AppCompatTextView quote_tv_title;

    @BindView(R.id.quote_img_triangle)
    ImageView quote_img_triangle;

    @BindView(R.id.quote_rl_first_note)
    RelativeLayout quote_rl_first_note;

    @BindView(R.id.quote_rl_car_count_cost)
            RelativeLayout quote_rl_car_count_cost;

    @BindView(R.id.quote_ll_car_pay_type_loan)
    LinearLayout quoteLlCarPayTypeLoan;

    @BindView(R.id.quote_ll_send_wx)
    LinearLayout quote_ll_send_wx;

    @BindView(R.id.quote_ll_car_pay_type_loan_can_edit)
            LinearLayout quoteLlCarPayTypeLoanCanEdit;

    @BindView(R.id.quote_tv_car_loan_down_payment_value)
    TextView quoteTvCarLoanDownPaymentValue;
    @BindView(R.id.quote_tv_car_loan_down_payment)
    TextView quoteTvCarLoanDownPayment;
    @BindView(R.id.quote_tv_car_loan_time_value)
    TextView quoteTvCarLoanTimeValue;
    @BindView(R.id.quote_tv_car_loan_time)
    TextView quoteTvCarLoanTime;

    @BindView(R.id.quote_tv_car_loan_interest)
    TextView quoteTvCarLoanInterest;
    /**
     * Despite its name this is a TextView; it shows the custom interest rate, is edited through
     * QuotePutValueActivity with code 1, and its raw text is sent as the vendor FRate only when
     * payType is 3.
     */
    @BindView(R.id.quote_tv_car_loan_interest_value)
    TextView quoteEdtCarLoanInterestValue;
    @BindView(R.id.quote_rl_car_loan_interest)//只有当是自定义利率时将此栏展示出来，其他情况都隐藏
            RelativeLayout quoteRlCarLoanInterest;

    @BindView(R.id.quote_rl_car_loan_interest_filter)//只有当是自定义利率时将此栏展示出来，其他情况都隐藏
    View quote_rl_car_loan_interest_filter;
    @BindView(R.id.quote_rl_car_count_cost_filter)//只有当支付方式为全款时将此栏隐藏，当支付方式为贷款时展示
            View quote_rl_car_count_cost_filter;

    @BindView(R.id.quote_tv_car_type)
    TextView quoteTvCarType;
    @BindView(R.id.quote_car_type_tv_value)
    TextView quoteTvCarTypeValue;

    @BindView(R.id.quote_tv_only_car)
    TextView quoteTvOnlyCar;
    @BindView(R.id.quote_tv_only_car_value)
    TextView quoteTvOnlyCarValue;
    @BindView(R.id.quote_tv_car_loan_type)
    TextView quoteTvCarLoanType;
    @BindView(R.id.quote_tv_car_loan_type_value)
    TextView quoteTvCarLoanTypeValue;
    @BindView(R.id.quote_tv_car_pay_type)
    TextView quoteTvCarPayType;
    @BindView(R.id.quote_tv_car_pay_type_value)
    TextView quoteTvCarPayTypeValue;


    @BindView(R.id.quote_tv_car_count_cost)
    TextView quoteTvCarCountCost;
    @BindView(R.id.quote_tv_car_count_cost_value)
    TextView quoteTvCarCountCostValue;
    /**
     * Summary figure under the list: for loans it repeats the loan total (GetTotal), for full
     * payment the cost total, and quote_tv_car_count_bound shows the matching caption.
     */
    @BindView(R.id.quote_tv_car_count_value)
    TextView quote_tv_car_count_value;
    @BindView(R.id.quote_tv_car_count_bound)
    TextView quote_tv_car_count_bound;


    @BindView(R.id.quote_tv_car_loan_service)
    TextView quoteTvCarLoanService;
    @BindView(R.id.quote_tv_car_loan_service_value)
    TextView quoteTvCarLoanServiceValue;

    @BindView(R.id.quote_tv_car_decorate)
    TextView quoteTvCarDecorate;
    @BindView(R.id.quote_tv_car_decorate_value)
    TextView quoteTvCarDecorateValue;

    @BindView(R.id.quote_tv_car_license)
    TextView quoteTvCarLicense;
    @BindView(R.id.quote_tv_car_license_value)
    TextView quoteTvCarLicenseValue;

    @BindView(R.id.quote_tv_car_loan_deposits)
    TextView quoteTvCarLoanDeposits;
    @BindView(R.id.quote_tv_car_loan_deposits_value)
    TextView quoteTvCarLoanDepositsValue;

    @BindView(R.id.quote_tv_car_cost)
    TextView quoteTvCarCost;
    @BindView(R.id.quote_tv_car_cost_value)
    TextView quoteTvCarCostValue;

    @BindView(R.id.quote_tv_car_purchase_tax)
    TextView quoteTvCarPurchaseTax;
    @BindView(R.id.quote_tv_car_purchase_tax_value)
    TextView quoteTvCarPurchaseTaxValue;

    @BindView(R.id.quote_tv_car_vehicle_and_vessel_tax)
    TextView quoteTvCarVehicleAndVesselTax;
    @BindView(R.id.quote_tv_car_vehicle_and_vessel_tax_value)
    TextView quoteTvCarVehicleAndVesselTaxValue;

    @BindView(R.id.quote_tv_car_compulsory_tax)
    TextView quoteTvCarCompulsoryTax;
    @BindView(R.id.quote_tv_car_compulsory_tax_value)
    TextView quoteTvCarCompulsoryTaxValue;

    @BindView(R.id.quote_tv_car_commercial_insurance)
    TextView quoteTvCarCommercialInsurance;
    @BindView(R.id.quote_tv_car_commercial_insurance_value)
    TextView quoteTvCarCommercialInsuranceValue;

    //首付金额
    private String downPaymentValue;

    //贷款时间
    private String loanTimeValue;

    /**
     * "0" marks an id as unset; carID "0" in particular means no car is chosen, which blocks most
     * clicks through hasCarSelected and skips the refetch after a price config save.
     */
    private String cardInfoId = "0";
    private String serialID = "0";
    private String carID = "0";
    private String priceId = "0";
    /**
     * carName is shown in the car row and written as CarFullName into the outgoing copy; salePrice
     * only comes from a car selection event and is shown as the naked price until the next load
     * overwrites that row.
     */
    private String carName = "";
    private String salePrice = "";

    /**
     * Sent to the presenter through getQuoteType. It starts from the source extra (4 when absent);
     * values 1 to 3 trigger one vendor lookup after the first load; every user edit sets 5, which
     * is the only value that makes getQuoteInfo and getQuoteInfoSave rebuild the quote from the
     * screen. The share button is enabled after a load only when this is not 4.
     */
    private int quoteType = 4;
    private String otherInfoUseType = "0";//取值 1：使用购置税、车船税、交强险、商务险，0：不使用 购置税、车船税、交强险、商务险
    /**
     * Set from the loaded LoanType value and by the pay-type and vendor dialogs; it is written
     * back as the LoanType value of the outgoing copy, e.g. payType 3 goes out as "3".
     */
    private int payType; //付款类型1全款，2信用贷款，3自定义贷款
    /**
     * Last quote from the presenter; it starts as an empty bean so the getters have an object
     * before the first load. Only JSON copies of it are ever URL-encoded, so the titles read from
     * it for display stay readable.
     */
    private QuoteInfoBean quoteInfo = new QuoteInfoBean();
    /**
     * Current loan choices; they are always copied through JSON before going into an outgoing
     * quote, so editing the copies leaves these objects and the dialogs' option lists unchanged.
     */
    private QuoteVendorBean selectedVendor;
    private QuoteVauleNameBean selectedFirstRate;
    private QuoteVauleNameBean selectedYearLimit;
    //待选的金融商
    private List<QuoteVendorBean> vendorList;
    //首付比例待选条目
    private List<QuoteVauleNameBean> firstRateOptions = new ArrayList<>();
    //贷款年限待选条目
    private List<QuoteVauleNameBean> yearLimitOptions = new ArrayList<>();
    /**
     * After loadQuoteInfoSuccess this is the same object as quoteInfo.getPriceInfo(), so values
     * written into it in updateCustomerPriceConfigSuccess are also what fillPriceInfo reads for
     * the loan rows.
     */
    private QuotePriceInfoBean priceInfo = new QuotePriceInfoBean();
    /**
     * Set when selectDefaultVendor or fillLoanVendor find an entry with isDefault == 1; all three
     * are cleared together only at the start of loadQuoteLoanSuccess.
     */
    private boolean hasDefaultVendor = false;
    private boolean hasDefaultFirstRate = false;
    private boolean hasDefaultYearLimit = false;
    //判断当前金融商是否可用
    private boolean vendorMatched = false;
    /**
     * Created on first use and reused; the save listener is registered again each time it opens,
     * and updateCustomerPriceConfigSuccess dismisses it after a save.
     */
    private CustomerPriceConfigDialog priceConfigDialog;

    /**
     * Launches the quote screen; resource becomes the initial quoteType and priceId is only echoed
     * back through getQuotePriceSingle. Passing "0" as craID opens the screen with no car, so the
     * user must pick one first.
     */
    public static void start(Context context, String cradID, String craID, String serialID
            , String craName, int resource, String priceId) {
        Intent intent = new Intent(context, QuoteActivity.class);
        intent.putExtra(EXTRA_QUOTE_CRAD_ID, cradID);
        intent.putExtra(EXTRA_QUOTE_CRA_ID, craID);
        intent.putExtra(EXTRA_QUOTE_SERIAL_ID, serialID);
        intent.putExtra(EXTRA_QUOTE_SOURCE, resource);
        intent.putExtra(EXTRA_QUOTE_PRICE_ID, priceId);
        intent.putExtra(EXTRA_QUOTE_CRA_NAME, craName);
        context.startActivity(intent);
    }

    /**
     * Layout whose views the ButterKnife fields above bind to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote;
    }

    @Override
    protected void initEvents() {
        // Both references point to one presenter; the field keeps the concrete type for the calls
        // made in this class.
        presenter = new QuoteInfoPresenter();
        super.presenter = presenter;
    }

    /**
     * Missing string extras fall back to "0" and the name to an empty string, so a launch without
     * a car leaves carID at "0" and the screen waits for a car choice.
     */
    @Override
    protected void handleExtras(Bundle extras) {
        cardInfoId = extras.getString(EXTRA_QUOTE_CRAD_ID, "0");
        carID = extras.getString(EXTRA_QUOTE_CRA_ID, "0");
        serialID = extras.getString(EXTRA_QUOTE_SERIAL_ID, "0");
        priceId = extras.getString(EXTRA_QUOTE_PRICE_ID, "0");
        carName = extras.getString(EXTRA_QUOTE_CRA_NAME, "");
        quoteType = extras.getInt(EXTRA_QUOTE_SOURCE, 4);
    }

    /**
     * Sets up the title bar, the default loan setup and the car-selection subscription; the right
     * button opens the price settings through onClickRight.
     */
    @Override
    protected void initView() {
        setTitleName("报价单");
        setRightButtonVisible(true);
        setRightButtonText("报价设置");
        setRightButtonTextColor(getResources().getColor(R.color.c353B52));
        setRightButtonTextSize(14);

        // Sharing stays disabled until there is something to send: it is enabled in
        // loadQuoteInfoSuccess when a car is set and quoteType is not 4, and after any vendor
        // lookup, whether it succeeds or fails.
        quote_ll_send_wx.setEnabled(false);
        quoteTvCarTypeValue.setText(carName);
        quote_tv_title.setText(ConfigManager.getInstance().getConfig("YiCheQuotationsSettingsTitle"));
        //配置待选的金融商
        vendorList = new ArrayList<>();
        selectedVendor = BusinessFun.createDefaultQuoteVendor();
        vendorList.add(selectedVendor);
        //配置首付比例、贷款年限待选条目
        firstRateOptions = BusinessFun.createRateValueList();
        yearLimitOptions = BusinessFun.createYearLimitValueList();
        //配置选中的首付比例、贷款年限对象
        selectedFirstRate = BusinessFun.createDefaultValueName30();
        selectedYearLimit = BusinessFun.createDefaultValueName36();
        // An absent key counts as first use, so the hint and its triangle show until the hint
        // itself is tapped, which stores false under SP_QUOTE_FIRST_CLICK.
        if (SpHelper.getInstance().getBoolean("SP_QUOTE_FIRST_CLICK", true)) {
            quote_rl_first_note.setVisibility(View.VISIBLE);
            quote_img_triangle.setVisibility(View.VISIBLE);
        } else {
            quote_rl_first_note.setVisibility(View.GONE);
            quote_img_triangle.setVisibility(View.INVISIBLE);
        }
        //接收车选择后事件设置
        this.carSelectSubscription = RxBus.getInstance().subscribe("event_clue_car_select", FilterCarSelect.class);
        // d is given the Android main-thread scheduler and k receives the handler; each event is
        // cast to FilterCarSelect and passed on, and onDestroy unsubscribes with the same event
        // key.
        this.carSelectSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onCarSelected((FilterCarSelect) o);
            }

            public void onCarSelected(FilterCarSelect select) {
                // Only events of type 7 are handled, the same from_type this screen passes to
                // ClueCarSerialsActivity; a null event or any other type is ignored.
                if (select != null && select.getType() == 7) {
                    salePrice = select.getSalePrice();
                    carName = select.getSerialName() + " " + select.getCarName();
                    quoteTvOnlyCarValue.setText(salePrice);
                    quoteTvCarTypeValue.setText(carName);
                    serialID = select.getSerialID();
                    carID = select.getCarID();
                    // quoteType becomes 5 before getQuoteLoan, so loadQuoteLoanSuccess takes its
                    // non-2/3 branch, picks the default vendor as a credit loan and refetches,
                    // while loadQuoteLoanFailer falls back to the custom rate and refetches.
                    quoteType = 5;
                    //重新拿金融商|利率
                    presenter.getQuoteLoan();
                    // With "0" the next request tells the presenter not to use the tax and
                    // insurance figures typed for the previous car.
                    otherInfoUseType = "0";//选择新车型后置零
                }
            }
        });
    }

    /**
     * Kept as a field so onDestroy can unsubscribe the same stream it subscribed in initView.
     */
    private Observable<FilterCarSelect> carSelectSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must already be set when super.onCreate returns, since it is used right
        // after; on this first load quoteType is still the source value, so unless that is 5 the
        // getters hand over the stored quoteInfo unchanged.
        presenter.getQuoteInfo();
    }

    /**
     * Maps payType to row visibility: 1 hides all loan rows and the loan-total row, 2 shows the
     * loan rows but not the interest row, and 3 also shows the interest row and labels the vendor
     * as custom. Any other value leaves the views unchanged, and the vendor name for 2 is written
     * by fillLoanVendor.
     */
    private void refreshPayTypeViews() {//1：全款，2：信用贷款，3：自定义利率
        if (payType == 1) {
            quoteLlCarPayTypeLoan.setVisibility(View.GONE);
            quoteLlCarPayTypeLoanCanEdit.setVisibility(View.GONE);
            quote_rl_car_count_cost_filter.setVisibility(View.GONE);
            quoteTvCarPayTypeValue.setText(getResources().getString(R.string.quote_pay_full));
        } else if (payType == 2) {
            quoteLlCarPayTypeLoan.setVisibility(View.VISIBLE);
            quoteLlCarPayTypeLoanCanEdit.setVisibility(View.VISIBLE);
            quoteRlCarLoanInterest.setVisibility(View.GONE);
            quote_rl_car_loan_interest_filter.setVisibility(View.GONE);
            quote_rl_car_count_cost_filter.setVisibility(View.VISIBLE);
            quoteTvCarPayTypeValue.setText(getResources().getString(R.string.quote_pay_loan));
        } else if (payType == 3) {
            quoteLlCarPayTypeLoan.setVisibility(View.VISIBLE);
            quoteLlCarPayTypeLoanCanEdit.setVisibility(View.VISIBLE);
            quoteRlCarLoanInterest.setVisibility(View.VISIBLE);
            quote_rl_car_loan_interest_filter.setVisibility(View.VISIBLE);
            quote_rl_car_count_cost_filter.setVisibility(View.VISIBLE);
            quoteTvCarPayTypeValue.setText(getResources().getString(R.string.quote_pay_loan));
            quoteTvCarLoanTypeValue.setText(getResources().getString(R.string.quote_pay_custom));
        }
    }

    @Override
    protected void onClickRight(View v) {
        // Only logs and asks the presenter for the current price settings; the dialog opens when
        // getCustomerPriceConfigSuccess is called back.
        UmengEventUtils.logUmengEvent(this, "Card-PiceCard-ClickGeneralOffer");
        presenter.getCustomerPriceConfig();
    }

    @Override
    public void getCustomerPriceConfigSuccess(CustomerPriceConfig bean) {
        // One dialog instance is reused across opens, with the latest config and listener set
        // before each show.
        if (priceConfigDialog == null) {
            priceConfigDialog = new CustomerPriceConfigDialog(this);
        }
        priceConfigDialog.setCustomerPriceConfig(bean);
        // The listener only forwards the edited config; the dialog is dismissed and the screen
        // updated in updateCustomerPriceConfigSuccess.
        priceConfigDialog.setOnSaveCustomerPriceConfigListener(new CustomerPriceConfigDialog.OnSaveCustomerPriceConfigListener() {
            @Override
            public void onSaveCustomerPriceConfig(CustomerPriceConfig b) {
                presenter.updateCustomerPriceConfig(b);
            }
        });
        priceConfigDialog.show();
    }

    @Override
    public void updateCustomerPriceConfigSuccess(String str, CustomerPriceConfig bean) {
        // Expects the dialog created by getCustomerPriceConfigSuccess; an empty server message
        // falls back to a fixed success toast, otherwise the message itself is shown.
        priceConfigDialog.dismiss();
        if (CommonUtils.isEmpty(str)) {
            CommonUtils.showToast("保存成功");
        } else {
            CommonUtils.showToast(str);
        }
        // The four saved defaults go straight into priceInfo and are redrawn at once, so the
        // screen shows them even when no car is chosen and no refetch follows; loan fee and bond
        // rows are only redrawn when payType is not 1.
        if (priceInfo != null && bean != null) {
            priceInfo.getLicencePrice().setValue(bean.getLicencePrice());
            priceInfo.getLoanServiceFee().setValue(bean.getLoanServiceFee());
            priceInfo.getDecorationPrice().setValue(bean.getDecorationPrice());
            priceInfo.getLoanBond().setValue(bean.getLoanBond());
            fillPriceInfo(priceInfo);
        }
        // Marks the quote as edited; the refetch only runs once a car is set, because requests
        // need a carID.
        quoteType = 5;
        if (!"0".equals(carID)) {
            presenter.getQuoteInfo();
        }
    }

    /**
     * One handler for every clickable row. The hint and the car row always work; every other row
     * needs a car. Dialog rows change state in place and refetch; value rows open
     * QuotePutValueActivity with a number from 1 to 10 and the current value without thousands
     * separators, and the result is handled in onActivityResult, whose cases use the same numbers.
     */
    @OnClick({R.id.quote_rl_car_type, R.id.quote_rl_car_pay_type, R.id.quote_rl_car_loan_type,
            R.id.quote_rl_car_loan_time, R.id.quote_rl_car_loan_down_payment, R.id.quote_rl_only_car,
            R.id.quote_rl_car_loan_service, R.id.quote_rl_car_decorate, R.id.quote_rl_car_license,
            R.id.quote_rl_car_loan_deposits, R.id.quote_rl_car_loan_interest,
            R.id.quote_rl_first_note,
            R.id.quote_tv_car_purchase_tax_value,//购置税
            R.id.quote_tv_car_compulsory_tax_value,//交强险
            R.id.quote_tv_car_vehicle_and_vessel_tax_value,//车船税
            R.id.quote_tv_car_commercial_insurance_value,//商业险
            R.id.quote_ll_send_wx})//点击报价设置的分享到微信
    public void onViewCilck(View view) {
        // Tapping the hint dismisses it for good by storing false, so initView hides it on later
        // visits.
        if (view.getId() == R.id.quote_rl_first_note) {
            SpHelper.getInstance().putBoolean("SP_QUOTE_FIRST_CLICK", false);
            quote_rl_first_note.setVisibility(View.GONE);
            quote_img_triangle.setVisibility(View.INVISIBLE);
            return;
        }
        //去修改选择车型
        if (view.getId() == R.id.quote_rl_car_type) {
            UmengEventUtils.logUmengEvent(this, "Card-PiceCard-ClickCarModel");
            Intent intent = new Intent(QuoteActivity.this, ClueCarSerialsActivity.class);
            // from_type 7 matches the event type accepted in onCarSelected, which is how the
            // chosen car comes back to this screen.
            intent.putExtra("from_type", 7);
            startActivity(intent);
            return;
        }

        // Rows below only make sense with a car; without one a hint toast is shown and nothing
        // else happens.
        if (!hasCarSelected()) {
            return;
        }
        switch (view.getId()) {
            case R.id.quote_rl_car_pay_type:
                BusinessFun.showIdNameListDialog(this, BusinessFun.getLoanTypes(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position + 1 equals payType for the same choice, so picking it again
                        // does nothing: position 0 while payType is 1 returns early. Position 1
                        // while payType is 3 still runs, because 1 + 1 is 2, and the loan kind is
                        // recomputed.
                        if (payType == (position + 1)) {
                            return;
                        }
                        switch (position) {
                            case 0:
                                payType = 1;//全款
                                break;
                            case 1:
                                // vendorList always ends with the custom entry, so more than one
                                // element means at least one real vendor: size 3 gives a credit
                                // loan, while size 1 falls back to the custom rate.
                                if (vendorList.size() > 1) {
                                    payType = 2;//信用贷款
                                } else {
                                    payType = 3;//自定义
                                }
                                break;
                        }
                        refreshPayTypeViews();
                        // selectDefaultVendor runs for every choice, including full payment, and
                        // refills the vendor, down payment and term rows before the refetch reads
                        // them through getQuoteInfo.
                        selectDefaultVendor();
                        quoteType = 5;
                        presenter.getQuoteInfo();
                    }
                });
                break;
            case R.id.quote_rl_car_loan_type:
                BusinessFun.showQuoteVendorDialog(this, vendorList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedVendor = vendorList.get(position);
                        // The custom entry is always last, so choosing the last position switches
                        // to the custom rate: with vendors A, B and custom, position 2 gives
                        // payType 3 and positions 0 or 1 give 2.
                        if (position == (vendorList.size() - 1)) {//当是自定义时
                            payType = 3;//自定义
                        } else {
                            payType = 2;//信用贷款
                        }
                        refreshPayTypeViews();//刷新一下整个界面
                        // fillLoanVendor replaces the down-payment and term option lists with
                        // those of the chosen vendor, including the custom one, so the next
                        // dialogs offer that vendor's entries.
                        fillLoanVendor(selectedVendor);
                        quoteType = 5;
                        presenter.getQuoteInfo();
                    }
                });
                break;
            case R.id.quote_rl_car_loan_down_payment:
                BusinessFun.showQuoteValueNameDialog(this, firstRateOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedFirstRate = firstRateOptions.get(position);
                        // The value, not the display name, is shown and kept in downPaymentValue;
                        // the whole bean stays in selectedFirstRate for the outgoing copy.
                        downPaymentValue = selectedFirstRate.getValue();
                        quoteTvCarLoanDownPaymentValue.setText(downPaymentValue);
                        quoteType = 5;
                        presenter.getQuoteInfo();
                    }
                });
                break;
            case R.id.quote_rl_car_loan_time:
                BusinessFun.showQuoteValueNameDialog(this, yearLimitOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedYearLimit = yearLimitOptions.get(position);
                        loanTimeValue = selectedYearLimit.getValue();
                        quoteTvCarLoanTimeValue.setText(loanTimeValue);
                        quoteType = 5;
                        presenter.getQuoteInfo();
                    }
                });
                break;
            case R.id.quote_rl_car_loan_interest:
                // The interest text is passed as shown, while the money rows below pass their text
                // without thousands separators.
                QuotePutValueActivity.start(this,
                        1, quoteEdtCarLoanInterestValue.getText().toString());
                break;
            case R.id.quote_rl_only_car:
                QuotePutValueActivity.start(this, 2,
                        CommonUtils.removeThousandsSeparator(quoteTvOnlyCarValue.getText().toString()));
                break;
            case R.id.quote_rl_car_decorate:
                // The separator removal runs twice here; the second pass gets text that has none
                // left.
                QuotePutValueActivity.start(this, 3,
                        CommonUtils.removeThousandsSeparator(
                                CommonUtils.removeThousandsSeparator(quoteTvCarDecorateValue.getText().toString()))
                );
                break;
            case R.id.quote_rl_car_license:
                QuotePutValueActivity.start(this, 4,
                        CommonUtils.removeThousandsSeparator(quoteTvCarLicenseValue.getText().toString()));
                break;
            case R.id.quote_rl_car_loan_service:
                QuotePutValueActivity.start(this, 5,
                        CommonUtils.removeThousandsSeparator(quoteTvCarLoanServiceValue.getText().toString()));
                break;
            case R.id.quote_rl_car_loan_deposits:
                QuotePutValueActivity.start(this, 6,
                        CommonUtils.removeThousandsSeparator(quoteTvCarLoanDepositsValue.getText().toString()));
                break;

            case R.id.quote_tv_car_purchase_tax_value:
                QuotePutValueActivity.start(this, 7,
                        CommonUtils.removeThousandsSeparator(quoteTvCarPurchaseTaxValue.getText().toString()));
                break;

            case R.id.quote_tv_car_vehicle_and_vessel_tax_value:
                QuotePutValueActivity.start(this, 8,
                        CommonUtils.removeThousandsSeparator(quoteTvCarVehicleAndVesselTaxValue.getText().toString()));
                break;

            case R.id.quote_tv_car_compulsory_tax_value:
                QuotePutValueActivity.start(this, 9,
                        CommonUtils.removeThousandsSeparator(quoteTvCarCompulsoryTaxValue.getText().toString()));
                break;

            case R.id.quote_tv_car_commercial_insurance_value:
                QuotePutValueActivity.start(this, 10,
                        CommonUtils.removeThousandsSeparator(quoteTvCarCommercialInsuranceValue.getText().toString()));
                break;
            case R.id.quote_ll_send_wx:
                // Saving is done by the presenter, which reads getQuoteInfoSave; on success
                // saveQutoSuccess notifies other screens and opens the share flow.
                presenter.saveQuto();
                break;
            default:
                break;
        }
    }

    /**
     * carID "0" means no car; a toast explains why the tap did nothing.
     */
    private boolean hasCarSelected() {
        if (!"0".equals(carID)) {
            return true;
        }
        CommonUtils.showToast(getResources().getString(R.string.quote_car_type_hint));
        return false;
    }

    /**
     * Redraws the whole screen from a freshly computed quote and keeps it as the base for the next
     * edit. Order matters: payType is derived from LoanType and refreshPayTypeViews runs before
     * fillPriceInfo, because fillPriceInfo skips the loan rows when payType is 1. The server's
     * carID and serialID replace the local ones.
     */
    @Override
    public void loadQuoteInfoSuccess(QuoteInfoBean quoteInfo) {
        this.quoteInfo = quoteInfo;
        priceInfo = this.quoteInfo.getPriceInfo();
        carID = quoteInfo.getCarFullInfo().getCarInfo().getCarID();
        serialID = quoteInfo.getCarFullInfo().getCarInfo().getSerialID();

        quoteTvCarCost.setText(this.quoteInfo.getCarFullInfo().getCostTotal().getTitle());
        quoteTvCarCostValue.setText(CommonUtils.formatBigDecimalString(this.quoteInfo.getCarFullInfo().getCostTotal().getValue()));
        quoteTvCarType.setText(this.quoteInfo.getCarFullInfo().getCarInfo().getTitle());
        quoteTvCarTypeValue.setText(this.quoteInfo.getCarFullInfo().getCarInfo().getCarFullName());
        quoteTvOnlyCar.setText(this.quoteInfo.getPriceInfo().getNakedCarPrice().getTitle());
        quoteTvOnlyCarValue.setText(CommonUtils.formatBigDecimalString(this.quoteInfo.getPriceInfo().getNakedCarPrice().getValue()));

        quoteTvCarPayType.setText(quoteInfo.getCarFullInfo().getLoanType().getTitle());
        // Any LoanType value other than "1" or "2" is treated as a custom rate, e.g. "3" or an
        // empty value both give payType 3.
        if ("1".equals(quoteInfo.getCarFullInfo().getLoanType().getValue())) {
            payType = 1;//1：全款，2：信用贷款，3：自定义利率
        } else if ("2".equals(quoteInfo.getCarFullInfo().getLoanType().getValue())) {
            payType = 2;//1：全款，2：信用贷款，3：自定义利率
        } else {
            payType = 3;//1：全款，2：信用贷款，3：自定义利率
        }
        refreshPayTypeViews();//刷新整个支付方式布局
        if (payType != 1) {//1：全款，2：信用贷款，3：自定义利率
            quoteTvCarCountCost.setText(this.quoteInfo.getCarFullInfo().getGetTotal().getTitle());
            // For any loan payType the GetTotal value must be a numeric string: Double.parseDouble
            // throws on null or text, and the parsed value goes through BigDecimal for thousands
            // formatting.
            quoteTvCarCountCostValue.setText(CommonUtils.formatWithThousands(BigDecimal.valueOf(Double.parseDouble(this.quoteInfo.getCarFullInfo().getGetTotal().getValue()))));
            quote_tv_car_count_value.setText(CommonUtils.formatWithThousands(BigDecimal.valueOf(Double.parseDouble(this.quoteInfo.getCarFullInfo().getGetTotal().getValue()))));
            quote_tv_car_count_bound.setText(R.string.quote_car_count_bound_loan);
        } else {
            quote_tv_car_count_value.setText(CommonUtils.formatBigDecimalString(this.quoteInfo.getCarFullInfo().getCostTotal().getValue()));
            quote_tv_car_count_bound.setText(R.string.quote_car_count_bound_full);
        }
        //刷新费用条目
        fillPriceInfo(priceInfo);
        //当支付方式是贷款时处理一下
        if (!"1".equals(quoteInfo.getCarFullInfo().getLoanType().getValue())) {
            // Loan quotes must carry at least one vendor entry, since get(0) runs without a size
            // check and only a null first entry is skipped; that entry's first down payment and
            // term become the shown selection.
            if (quoteInfo.getVendorFinantialInfo().get(0) != null) {
                fillLoanVendorDefaults(quoteInfo.getVendorFinantialInfo().get(0));
            }
        }

        quoteTvCarPurchaseTax.setText(quoteInfo.getOtherInfo().getCarPurchaseTax().getTitle());//购置税
        quoteTvCarPurchaseTaxValue.setText(CommonUtils.formatBigDecimalString((quoteInfo.getOtherInfo().getCarPurchaseTax().getValue())));

        quoteTvCarVehicleAndVesselTax.setText(quoteInfo.getOtherInfo().getVehicleShipTax().getTitle());//车船税
        quoteTvCarVehicleAndVesselTaxValue.setText(CommonUtils.formatBigDecimalString(quoteInfo.getOtherInfo().getVehicleShipTax().getValue()));

        quoteTvCarCompulsoryTax.setText(this.quoteInfo.getOtherInfo().getStrongInsurancePrice().getTitle());//交强险
        quoteTvCarCompulsoryTaxValue.setText(CommonUtils.formatBigDecimalString(this.quoteInfo.getOtherInfo().getStrongInsurancePrice().getValue()));

        quoteTvCarCommercialInsurance.setText(quoteInfo.getOtherInfo().getCommercialInsurancePrice().getTitle());//商业险
        quoteTvCarCommercialInsuranceValue.setText(CommonUtils.formatBigDecimalString(this.quoteInfo.getOtherInfo().getCommercialInsurancePrice().getValue()));
        //来源为1、2、3且已选车型时，再次获取金融商、利率
        if ((quoteType == 1 || quoteType == 2 || quoteType == 3) && !"0".equals(carID)) {
            // quoteType is still 1 to 3 here; loadQuoteLoanSuccess or loadQuoteLoanFailer set it
            // to 5, so this lookup happens only once per screen.
            presenter.getQuoteLoan();
        }
        // Sharing is allowed once a car is set, except on the first load of source 4.
        if (!"0".equals(carID) && quoteType != 4) {
            quote_ll_send_wx.setBackgroundColor(getResources().getColor(R.color.c_main1));
            quote_ll_send_wx.setEnabled(true);
        }
    }

    /**
     * A failed load closes the screen instead of showing an empty quote.
     */
    @Override
    public void loadQuoteInfoFailer() {
        finishActivity();
    }

    /**
     * Fills the decoration and licence rows from the bean passed in, and the loan fee and bond
     * rows from quoteInfo's price info, which is the same object after a load.
     */
    private void fillPriceInfo(QuotePriceInfoBean priceInfo) {
        quoteTvCarDecorate.setText(priceInfo.getDecorationPrice().getTitle());
        quoteTvCarDecorateValue.setText(CommonUtils.formatBigDecimalString(priceInfo.getDecorationPrice().getValue()));

        quoteTvCarLicense.setText(priceInfo.getLicencePrice().getTitle());
        quoteTvCarLicenseValue.setText(CommonUtils.formatBigDecimalString(priceInfo.getLicencePrice().getValue()));

        // With full payment the loan rows keep whatever text they had; they are hidden and not
        // sent for full payment by getQuoteInfoSave.
        if (payType != 1) {
            quoteTvCarLoanService.setText(quoteInfo.getPriceInfo().getLoanServiceFee().getTitle());
            quoteTvCarLoanServiceValue.setText(CommonUtils.formatBigDecimalString(quoteInfo.getPriceInfo().getLoanServiceFee().getValue()));
            quoteTvCarLoanDeposits.setText(quoteInfo.getPriceInfo().getLoanBond().getTitle());
            quoteTvCarLoanDepositsValue.setText(CommonUtils.formatBigDecimalString(quoteInfo.getPriceInfo().getLoanBond().getValue()));
        }
    }

    /**
     * Takes the server's vendor list, appends the custom entry and decides the loan setup. For
     * sources 2 and 3 it tries to keep the vendor stored in the loaded quote, matched by FID;
     * otherwise, or when that vendor is gone, it picks a default vendor and refetches.
     */
    @Override
    public void loadQuoteLoanSuccess(List<QuoteVendorBean> vendorList) {
        // Clearing the flags lets selectDefaultVendor and fillLoanVendor pick the defaults of the
        // new list instead of keeping earlier picks.
        hasDefaultVendor = false;
        hasDefaultFirstRate = false;
        hasDefaultYearLimit = false;
        this.vendorList = vendorList;
        // The list passed in is changed in place by adding the custom entry last, keeping the rule
        // that the vendor dialog and selectDefaultVendor rely on.
        this.vendorList.add(BusinessFun.createDefaultQuoteVendor());
        quote_ll_send_wx.setBackgroundColor(getResources().getColor(R.color.c_main1));
        quote_ll_send_wx.setEnabled(true);
        if (quoteType == 2 || quoteType == 3) {
            //判断报价中的金融商是否可用，可用则使用此金融商，否则选默认金融商
            for (QuoteVendorBean vendor : this.vendorList) {
                // Compares with the first vendor of the loaded quote, so that list must not be
                // empty here; the loop has no break, so with duplicate FIDs the last match wins.
                if (vendor.getFID().equals(quoteInfo.getVendorFinantialInfo().get(0).getFID())) {
                    this.vendorMatched = true;
                    this.selectedVendor = vendor;
                    this.yearLimitOptions = vendor.getVendorFinalYearLimitEntityList();
                    this.firstRateOptions = vendor.getVendorFinalFirstRateEntityList();
                }
            }
            // Set before any refetch so getQuoteInfo builds from the screen. With a match there is
            // no refetch: the screen keeps the loaded values and only the option lists now come
            // from the fresh vendor.
            quoteType = 5;
            if (!vendorMatched) {
                CommonUtils.showToast("该金融产品已失效");
                // Size 1 means the server sent no vendors, so only the custom rate is possible:
                // for example [custom] gives 3 and [A, custom] gives 2.
                if (this.vendorList.size() > 1) {
                    payType = 2;
                } else {
                    payType = 3;
                }
                refreshPayTypeViews();
                selectDefaultVendor();
                presenter.getQuoteInfo();
            }
        } else {
            // Sources other than 2 and 3, such as 1 or 5 after a car pick, always switch to a
            // credit loan with the default vendor and refetch.
            payType = 2;
            refreshPayTypeViews();
            selectDefaultVendor();
            quoteType = 5;
            presenter.getQuoteInfo();
        }
    }

    /**
     * Looks for isDefault == 1 among the real vendors only, since the loop stops before the last,
     * custom entry. When hasDefaultVendor is still false and there are real vendors, it takes the
     * first. Example: [A, B(default), custom] selects B, [A, B, custom] selects A, and [custom]
     * alone changes nothing, keeping the current selection and rows.
     */
    private void selectDefaultVendor() {
        for (int i = 0; i < vendorList.size() - 1; i++) {
            QuoteVendorBean vendor = vendorList.get(i);
            if (vendor.getIsDefault() == 1) {
                hasDefaultVendor = true;
                selectedVendor = vendor;
                fillLoanVendor(selectedVendor);
                break;
            }
        }
        if (!hasDefaultVendor && vendorList.size() > 1) {
            selectedVendor = vendorList.get(0);
            fillLoanVendor(selectedVendor);
        }
    }

    /**
     * Sharing is enabled even though the lookup failed. For sources other than 2 and 3 the loan
     * setup falls back to the custom rate with default options and the quote is refetched; for 2
     * and 3 the loaded quote is kept as it is. quoteType ends at 5 either way.
     */
    @Override
    public void loadQuoteLoanFailer() {
        quote_ll_send_wx.setBackgroundColor(getResources().getColor(R.color.c_main1));
        quote_ll_send_wx.setEnabled(true);
        if (quoteType != 2 && quoteType != 3) {
            resetLoanDefaults();
            payType = 3;
            refreshPayTypeViews();
            quoteType = 5;
            presenter.getQuoteInfo();
        }
        quoteType = 5;
    }

    /**
     * Rebuilds the loan state set up in initView: a list holding only the custom vendor, which is
     * also selected, plus BusinessFun default options and selections.
     */
    private void resetLoanDefaults() {
        vendorList = new ArrayList<>();
        selectedVendor = BusinessFun.createDefaultQuoteVendor();
        vendorList.add(selectedVendor);
        //配置首付比例、贷款年限待选条目
        firstRateOptions = BusinessFun.createRateValueList();
        yearLimitOptions = BusinessFun.createYearLimitValueList();
        //配置选中的首付比例、贷款年限对象
        selectedFirstRate = BusinessFun.createDefaultValueName30();
        selectedYearLimit = BusinessFun.createDefaultValueName36();
    }

    /**
     * Shows a vendor's labels, swaps in its option lists and picks their defaults. When no entry
     * has isDefault == 1 and the matching flag is still false, the first entry is taken whenever
     * the list has any options; with an empty list, the previous selection and text stay.
     */
    private void fillLoanVendor(QuoteVendorBean vendorBean) {
        quoteTvCarLoanType.setText(vendorBean.getFKeyName());
        quoteTvCarLoanTypeValue.setText(vendorBean.getFName());
        quoteTvCarLoanDownPayment.setText(vendorBean.getVendorFinalFirstRateEntityListKeyName());
        quoteTvCarLoanTime.setText(vendorBean.getVVendorFinalYearLimitEntityListKeyName());
        firstRateOptions = vendorBean.getVendorFinalFirstRateEntityList();
        for (QuoteVauleNameBean firstRate : firstRateOptions) {
            if (firstRate.getIsDefault() == 1) {
                hasDefaultFirstRate = true;
                selectedFirstRate = firstRate;
                downPaymentValue = selectedFirstRate.getValue();
                quoteTvCarLoanDownPaymentValue.setText(downPaymentValue);
                break;
            }
        }
        if (!hasDefaultFirstRate && firstRateOptions.size() > 0) {
            selectedFirstRate = firstRateOptions.get(0);
            downPaymentValue = selectedFirstRate.getValue();
            quoteTvCarLoanDownPaymentValue.setText(downPaymentValue);
        }
        yearLimitOptions = vendorBean.getVendorFinalYearLimitEntityList();
        for (QuoteVauleNameBean yearLimit : yearLimitOptions) {
            if (yearLimit.getIsDefault() == 1) {
                hasDefaultYearLimit = true;
                selectedYearLimit = yearLimit;
                loanTimeValue = selectedYearLimit.getValue();
                quoteTvCarLoanTimeValue.setText(loanTimeValue);
                break;
            }
        }
        if (!hasDefaultYearLimit && yearLimitOptions.size() > 0) {
            selectedYearLimit = yearLimitOptions.get(0);
            loanTimeValue = selectedYearLimit.getValue();
            quoteTvCarLoanTimeValue.setText(loanTimeValue);
        }
    }

    /**
     * Used for the vendor stored in a loaded quote: it takes the first entry of each list as the
     * selection without looking at isDefault, which matches the one-entry lists that getQuoteInfo
     * and getQuoteInfoSave send. Empty lists leave the previous selection, and the option lists
     * used by the dialogs are not replaced.
     */
    private void fillLoanVendorDefaults(QuoteVendorBean vendorBean) {
        quoteTvCarLoanType.setText(vendorBean.getFKeyName());
        quoteTvCarLoanTypeValue.setText(vendorBean.getFName());
        quoteTvCarLoanDownPayment.setText(vendorBean.getVendorFinalFirstRateEntityListKeyName());
        quoteTvCarLoanTime.setText(vendorBean.getVVendorFinalYearLimitEntityListKeyName());
        //填默认首付比例
        if (vendorBean.getVendorFinalFirstRateEntityList().size() > 0) {
            selectedFirstRate = vendorBean.getVendorFinalFirstRateEntityList().get(0);
            downPaymentValue = selectedFirstRate.getValue();
            quoteTvCarLoanDownPaymentValue.setText(downPaymentValue);
        }
        //填默认贷款年限
        if (vendorBean.getVendorFinalYearLimitEntityList().size() > 0) {
            selectedYearLimit = vendorBean.getVendorFinalYearLimitEntityList().get(0);
            loanTimeValue = selectedYearLimit.getValue();
            quoteTvCarLoanTimeValue.setText(loanTimeValue);
        }
    }

    /**
     * Logs the share, posts the two events that make other screens reload the customer card and
     * quote history, then opens the mini-program share with the saved quote's data.
     */
    @Override
    public void saveQutoSuccess(QuoteWXMinBean bean) {
        UmengEventUtils.logAppEvent("BigData-Card-PiceCard-WeChatSentToFriends");
        UmengEventUtils.logUmengEvent(this, "Card-PiceCard-WeChatSentToFriends");
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_REFRESH_QUOTE_HISTROY"));
        ShareUtils.shareMiniProgramChecked(this, buildShareBean(bean), shareListener, getShareBeforeListener());
    }

    /**
     * setIsMiniApp("1") and the mini-app id from config mark the card as a mini-program share;
     * image, title, description, page and share id all come from the save response.
     */
    private ShareBean buildShareBean(QuoteWXMinBean bean) {
        ShareBean shareBean = new ShareBean();
        shareBean.setType(12);
        shareBean.setMiniAppID(ConfigManager.getInstance().getConfig("YiCheSmallProgramPriceID"));
        shareBean.setIsMiniApp("1");
        shareBean.setMiniAppNewI(bean.getMiniProImgURL());
        shareBean.setShareTitle(bean.getMiniProTitle());
        shareBean.setShareContent(bean.getMiniProDescription());
        shareBean.setMiniAppUrl(bean.getMiniProPageURL());
        shareBean.setShareID(bean.getPriceID());
        return shareBean;
    }

    /**
     * Takes the value edited in QuotePutValueActivity. A non-OK result is ignored; with an OK
     * result, data must not be null, and a missing extra writes an empty string into the row.
     * Editing 7 to 10 sets otherInfoUseType "1" so the typed figures are used, while editing 2
     * sets it back to "0". Every OK result refetches, even for an unknown code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        String valueStr = "";
        if (data.hasExtra("EXTRA_CHANGE_VALUE")) {
            valueStr = data.getStringExtra("EXTRA_CHANGE_VALUE");
        }
        switch (requestCode) {
            case 2://裸车价
                otherInfoUseType = "0";
                quoteTvOnlyCarValue.setText(valueStr);
                break;
            case 3://装潢费
                quoteTvCarDecorateValue.setText(valueStr);
                break;
            case 4://上牌费
                quoteTvCarLicenseValue.setText(valueStr);
                break;
            case 5://贷款服务费
                quoteTvCarLoanServiceValue.setText(valueStr);
                break;
            case 6://贷款保证金
                quoteTvCarLoanDepositsValue.setText(valueStr);
                break;
            case 1://利率
                quoteEdtCarLoanInterestValue.setText(valueStr);
                break;

            case 7://购置税
                otherInfoUseType = "1";
                quoteTvCarPurchaseTaxValue.setText(valueStr);
                break;

            case 8://车船税
                otherInfoUseType = "1";
                quoteTvCarVehicleAndVesselTaxValue.setText(valueStr);
                break;
            case 9://交强险
                otherInfoUseType = "1";
                quoteTvCarCompulsoryTaxValue.setText(valueStr);
                break;
            case 10://商业险
                otherInfoUseType = "1";
                quoteTvCarCommercialInsuranceValue.setText(valueStr);
                break;

            default:
                break;
        }
        //值修改后重新获取报价
        quoteType = 5;
        presenter.getQuoteInfo();
    }

    /**
     * Drops the car-selection subscription made in initView so later events no longer reach this
     * closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe("event_clue_car_select", carSelectSubscription);
    }

    @Override
    public String getSerialID() {
        return serialID;
    }

    @Override
    public String getCarID() {
        return carID;
    }

    /**
     * Builds the request for recalculation. With quoteType other than 5 it returns the stored
     * quote itself. With 5 it deep-copies the stored quote, writes the on-screen numbers without
     * separators plus the local ids, payType and car name into the copy, keeps only the chosen
     * loan entries and URL-encodes titles and names, leaving the stored quote readable.
     */
    @Override
    public QuoteInfoBean getQuoteInfo() {
        QuoteInfoBean quoteInfo = this.quoteInfo;
        if (quoteType == 5) {
            quoteInfo.setCardInfoID(cardInfoId);
            // setCardInfoID runs before the copy, so both the stored quote and the copy carry it;
            // the fastjson round trip gives an object graph that shares nothing with
            // this.quoteInfo.
            quoteInfo = JSON.parseObject(JSON.toJSONString(this.quoteInfo), QuoteInfoBean.class);
            QuoteCarFullInfoBean carFullInfo = quoteInfo.getCarFullInfo();
            carFullInfo.getCarInfo().setCarID(carID);
            carFullInfo.getCarInfo().setSerialID(serialID);
            carFullInfo.getCarInfo().setCarFullName(carName);
            carFullInfo.getCostTotal().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCostValue.getText().toString()));//置上页面刷新的车款价
            carFullInfo.getGetTotal().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCountCostValue.getText().toString()));
            carFullInfo.getLoanType().setValue(payType + "");//置上刷新后的支付方式
            QuotePriceInfoBean priceInfo = quoteInfo.getPriceInfo();
            priceInfo.getNakedCarPrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvOnlyCarValue.getText().toString()));//置上页面刷新的裸车价
            priceInfo.getDecorationPrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarDecorateValue.getText().toString()));//置上页面刷新的装潢费
            priceInfo.getLicencePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLicenseValue.getText().toString()));//置上页面刷新的上牌费

            QuoteOtherInfoBean otherInfo = quoteInfo.getOtherInfo();
            otherInfo.getCarPurchaseTax().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarPurchaseTaxValue.getText().toString()));
            otherInfo.getVehicleShipTax().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarVehicleAndVesselTaxValue.getText().toString()));
            otherInfo.getStrongInsurancePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCompulsoryTaxValue.getText().toString()));
            otherInfo.getCommercialInsurancePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCommercialInsuranceValue.getText().toString()));

            // The copy keeps the vendor's other fields; it is only used for the loan types, and
            // full payment sends no vendor at all.
            QuoteVendorBean saveVendor = JSON.parseObject(JSON.toJSONString(selectedVendor), QuoteVendorBean.class);
            if (payType == 2) {//1：全款，2：信用贷款，3：自定义利率
                QuoteVauleNameBean firstRate = JSON.parseObject(JSON.toJSONString(selectedFirstRate), QuoteVauleNameBean.class);
                QuoteVauleNameBean yearLimit = JSON.parseObject(JSON.toJSONString(selectedYearLimit), QuoteVauleNameBean.class);
                priceInfo.getLoanServiceFee().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanServiceValue.getText().toString()));//置上页面刷新的服务费
                priceInfo.getLoanBond().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanDepositsValue.getText().toString()));//置上页面刷新的保证金

                // Each option list is cut down to the one chosen entry, so the server gets only
                // the selected down payment and term.
                saveVendor.getVendorFinalFirstRateEntityList().clear();
                saveVendor.getVendorFinalYearLimitEntityList().clear();
                saveVendor.getVendorFinalFirstRateEntityList().add(firstRate);//首付
                saveVendor.getVendorFinalYearLimitEntityList().add(yearLimit);//贷款年限
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
                // The vendor is added before its names are encoded; the list holds the same
                // object, so the encoded names are what is sent.
                quoteInfo.getVendorFinantialInfo().add(saveVendor);

                saveVendor.setFName(urlEncode(saveVendor.getFName()));
                saveVendor.setFKeyName(urlEncode(saveVendor.getFKeyName()));
                // The name is taken from the selected bean, not the copy, but both hold the same
                // text.
                saveVendor.getVendorFinalFirstRateEntityList().get(0).setName(urlEncode(selectedFirstRate.getName()));
                saveVendor.getVendorFinalYearLimitEntityList().get(0).setName(urlEncode(selectedYearLimit.getName()));
                saveVendor.setVendorFinalFirstRateEntityListKeyName(urlEncode(saveVendor.getVendorFinalFirstRateEntityListKeyName()));
                saveVendor.setVVendorFinalYearLimitEntityListKeyName(urlEncode(saveVendor.getVVendorFinalYearLimitEntityListKeyName()));
            } else if (payType == 3) {//1：全款，2：信用贷款，3：自定义利率
                QuoteVauleNameBean firstRate = JSON.parseObject(JSON.toJSONString(selectedFirstRate), QuoteVauleNameBean.class);
                QuoteVauleNameBean yearLimit = JSON.parseObject(JSON.toJSONString(selectedYearLimit), QuoteVauleNameBean.class);
                priceInfo.getLoanServiceFee().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanServiceValue.getText().toString()));//置上页面刷新的服务费
                priceInfo.getLoanBond().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanDepositsValue.getText().toString()));//置上页面刷新的保证金
                // The interest goes out as displayed, with no separator removal or encoding.
                saveVendor.setFRate(quoteEdtCarLoanInterestValue.getText().toString());
                saveVendor.getVendorFinalFirstRateEntityList().clear();
                saveVendor.getVendorFinalYearLimitEntityList().clear();
                saveVendor.getVendorFinalFirstRateEntityList().add(firstRate);//首付
                saveVendor.getVendorFinalYearLimitEntityList().add(yearLimit);//贷款年限
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
                // Custom-rate quotes always go out with FName "利率自定义" and FID "0", whatever vendor
                // was selected; the name is then URL-encoded like the others.
                saveVendor.setFName("利率自定义");
                saveVendor.setFID("0");
                quoteInfo.getVendorFinantialInfo().add(saveVendor);
                saveVendor.setFName(urlEncode(saveVendor.getFName()));
                saveVendor.setFKeyName(urlEncode(saveVendor.getFKeyName()));
                saveVendor.getVendorFinalFirstRateEntityList().get(0).setName(urlEncode(selectedFirstRate.getName()));
                saveVendor.getVendorFinalYearLimitEntityList().get(0).setName(urlEncode(selectedYearLimit.getName()));
                saveVendor.setVendorFinalFirstRateEntityListKeyName(urlEncode(saveVendor.getVendorFinalFirstRateEntityListKeyName()));
                saveVendor.setVVendorFinalYearLimitEntityListKeyName(urlEncode(saveVendor.getVVendorFinalYearLimitEntityListKeyName()));
            } else if (payType == 1) {//1：全款，2：信用贷款，3：自定义利率
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
            }


            //对各标题做URL编码
            carFullInfo.setCostTotal(encodeTitleValue(carFullInfo.getCostTotal()));
            carFullInfo.setGetTotal(encodeTitleValue(carFullInfo.getGetTotal()));
            carFullInfo.setLoanType(encodeTitleValue(carFullInfo.getLoanType()));
            carFullInfo.getCarInfo().setTitle(urlEncode(carFullInfo.getCarInfo().getTitle()));
            carFullInfo.getCarInfo().setCarFullName(urlEncode(carFullInfo.getCarInfo().getCarFullName()));

            // Only titles are encoded; values stay plain numbers, e.g. a title "Car Loss" with
            // value "3000" goes out as "Car+Loss" and "3000".
            priceInfo.setNakedCarPrice(encodeTitleValue(priceInfo.getNakedCarPrice()));
            priceInfo.setLicencePrice(encodeTitleValue(priceInfo.getLicencePrice()));
            priceInfo.setLoanBond(encodeTitleValue(priceInfo.getLoanBond()));
            priceInfo.setLoanServiceFee(encodeTitleValue(priceInfo.getLoanServiceFee()));
            priceInfo.setDecorationPrice(encodeTitleValue(priceInfo.getDecorationPrice()));


            otherInfo.setCarPurchaseTax(encodeTitleValue(otherInfo.getCarPurchaseTax()));
            otherInfo.setCommercialInsurancePrice(encodeTitleValue(otherInfo.getCommercialInsurancePrice()));
            otherInfo.setStrongInsurancePrice(encodeTitleValue(otherInfo.getStrongInsurancePrice()));
            otherInfo.setVehicleShipTax(encodeTitleValue(otherInfo.getVehicleShipTax()));
            // In this method the down payment and monthly supply titles are encoded for every
            // payType.
            otherInfo.setDownPayments(encodeTitleValue(otherInfo.getDownPayments()));
            otherInfo.setMonthlySupply(encodeTitleValue(otherInfo.getMonthlySupply()));

            // Every part of the commercial insurance breakdown must be present, because each one
            // is passed to encodeTitleValue, which reads its title.
            QuoteInsurancePriceBean commercialInsurancePrice = quoteInfo.getCommercialInsurancePrice();
            commercialInsurancePrice.setCarLoss(encodeTitleValue(commercialInsurancePrice.getCarLoss()));
            commercialInsurancePrice.setCarLossAll(encodeTitleValue(commercialInsurancePrice.getCarLossAll()));
            commercialInsurancePrice.setThirdPartyLiability(encodeTitleValue(commercialInsurancePrice.getThirdPartyLiability()));
            commercialInsurancePrice.setSpecialContract(encodeTitleValue(commercialInsurancePrice.getSpecialContract()));
            commercialInsurancePrice.setSelfFire(encodeTitleValue(commercialInsurancePrice.getSelfFire()));
            commercialInsurancePrice.setPassenger(encodeTitleValue(commercialInsurancePrice.getPassenger()));
            commercialInsurancePrice.setGlassBroken(encodeTitleValue(commercialInsurancePrice.getGlassBroken()));
            commercialInsurancePrice.setEngineDown(encodeTitleValue(commercialInsurancePrice.getEngineDown()));
            commercialInsurancePrice.setDirverResponsibility(encodeTitleValue(commercialInsurancePrice.getDirverResponsibility()));
            commercialInsurancePrice.setCarScratch(encodeTitleValue(commercialInsurancePrice.getCarScratch()));
        }
        return quoteInfo;
    }

    /**
     * Same rebuild as getQuoteInfo, used by the presenter when saving for sharing. It differs for
     * full payment, where the loan parts are blanked, and the down payment and monthly supply
     * titles are encoded only for the two loan types.
     */
    @Override
    public QuoteInfoBean getQuoteInfoSave() {
        QuoteInfoBean quoteInfo = this.quoteInfo;
        if (quoteType == 5) {
            quoteInfo.setCardInfoID(cardInfoId);
            quoteInfo = JSON.parseObject(JSON.toJSONString(this.quoteInfo), QuoteInfoBean.class);
            QuoteCarFullInfoBean carFullInfo = quoteInfo.getCarFullInfo();
            carFullInfo.getCarInfo().setCarID(carID);
            carFullInfo.getCarInfo().setSerialID(serialID);
            carFullInfo.getCarInfo().setCarFullName(carName);
            carFullInfo.getCostTotal().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCostValue.getText().toString()));//置上页面刷新的车款价
            carFullInfo.getGetTotal().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCountCostValue.getText().toString()));
            carFullInfo.getLoanType().setValue(payType + "");//置上刷新后的支付方式
            QuotePriceInfoBean priceInfo = quoteInfo.getPriceInfo();
            priceInfo.getNakedCarPrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvOnlyCarValue.getText().toString()));//置上页面刷新的裸车价
            priceInfo.getDecorationPrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarDecorateValue.getText().toString()));//置上页面刷新的装潢费
            priceInfo.getLicencePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLicenseValue.getText().toString()));//置上页面刷新的上牌费

            QuoteOtherInfoBean otherInfo = quoteInfo.getOtherInfo();
            otherInfo.getCarPurchaseTax().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarPurchaseTaxValue.getText().toString()));
            otherInfo.getVehicleShipTax().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarVehicleAndVesselTaxValue.getText().toString()));
            otherInfo.getStrongInsurancePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCompulsoryTaxValue.getText().toString()));
            otherInfo.getCommercialInsurancePrice().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarCommercialInsuranceValue.getText().toString()));

            QuoteVendorBean saveVendor = JSON.parseObject(JSON.toJSONString(selectedVendor), QuoteVendorBean.class);
            if (payType == 2) { //1：全款，2：信用贷款，3：自定义利率
                QuoteVauleNameBean firstRate = JSON.parseObject(JSON.toJSONString(selectedFirstRate), QuoteVauleNameBean.class);
                QuoteVauleNameBean yearLimit = JSON.parseObject(JSON.toJSONString(selectedYearLimit), QuoteVauleNameBean.class);
                priceInfo.getLoanServiceFee().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanServiceValue.getText().toString()));//置上页面刷新的服务费
                priceInfo.getLoanBond().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanDepositsValue.getText().toString()));//置上页面刷新的保证金

                saveVendor.getVendorFinalFirstRateEntityList().clear();
                saveVendor.getVendorFinalYearLimitEntityList().clear();
                saveVendor.getVendorFinalFirstRateEntityList().add(firstRate);//首付
                saveVendor.getVendorFinalYearLimitEntityList().add(yearLimit);//贷款年限
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
                quoteInfo.getVendorFinantialInfo().add(saveVendor);

                saveVendor.setFName(urlEncode(saveVendor.getFName()));
                saveVendor.setFKeyName(urlEncode(saveVendor.getFKeyName()));
                saveVendor.getVendorFinalFirstRateEntityList().get(0).setName(urlEncode(selectedFirstRate.getName()));
                saveVendor.getVendorFinalYearLimitEntityList().get(0).setName(urlEncode(selectedYearLimit.getName()));
                saveVendor.setVendorFinalFirstRateEntityListKeyName(urlEncode(saveVendor.getVendorFinalFirstRateEntityListKeyName()));
                saveVendor.setVVendorFinalYearLimitEntityListKeyName(urlEncode(saveVendor.getVVendorFinalYearLimitEntityListKeyName()));

                otherInfo.setDownPayments(encodeTitleValue(otherInfo.getDownPayments()));
                otherInfo.setMonthlySupply(encodeTitleValue(otherInfo.getMonthlySupply()));
            } else if (payType == 3) {//1：全款，2：信用贷款，3：自定义利率
                QuoteVauleNameBean firstRate = JSON.parseObject(JSON.toJSONString(selectedFirstRate), QuoteVauleNameBean.class);
                QuoteVauleNameBean yearLimit = JSON.parseObject(JSON.toJSONString(selectedYearLimit), QuoteVauleNameBean.class);
                priceInfo.getLoanServiceFee().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanServiceValue.getText().toString()));//置上页面刷新的服务费
                priceInfo.getLoanBond().setValue(CommonUtils.removeThousandsSeparator(quoteTvCarLoanDepositsValue.getText().toString()));//置上页面刷新的保证金
                saveVendor.setFRate(quoteEdtCarLoanInterestValue.getText().toString());
                saveVendor.getVendorFinalFirstRateEntityList().clear();
                saveVendor.getVendorFinalYearLimitEntityList().clear();
                saveVendor.getVendorFinalFirstRateEntityList().add(firstRate);//首付
                saveVendor.getVendorFinalYearLimitEntityList().add(yearLimit);//贷款年限
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
                saveVendor.setFName("利率自定义");
                saveVendor.setFID("0");
                quoteInfo.getVendorFinantialInfo().add(saveVendor);
                saveVendor.setFName(urlEncode(saveVendor.getFName()));
                saveVendor.setFKeyName(urlEncode(saveVendor.getFKeyName()));
                saveVendor.getVendorFinalFirstRateEntityList().get(0).setName(urlEncode(selectedFirstRate.getName()));
                saveVendor.getVendorFinalYearLimitEntityList().get(0).setName(urlEncode(selectedYearLimit.getName()));
                saveVendor.setVendorFinalFirstRateEntityListKeyName(urlEncode(saveVendor.getVendorFinalFirstRateEntityListKeyName()));
                saveVendor.setVVendorFinalYearLimitEntityListKeyName(urlEncode(saveVendor.getVVendorFinalYearLimitEntityListKeyName()));

                otherInfo.setDownPayments(encodeTitleValue(otherInfo.getDownPayments()));
                otherInfo.setMonthlySupply(encodeTitleValue(otherInfo.getMonthlySupply()));
            } else if (payType == 1) {//1：全款，2：信用贷款，3：自定义利率
                //全款时清空贷款相关数据
                quoteInfo.getVendorFinantialInfo().clear();//清除以前的数据
                // A full-payment save carries a loan total of "0" and fresh beans for down
                // payment, monthly supply, service fee and bond; only the fee and bond beans are
                // encoded below, so the other two go out as created.
                carFullInfo.getGetTotal().setValue("0");
                otherInfo.setDownPayments(new TitleValueBean());
                otherInfo.setMonthlySupply(new TitleValueBean());
                priceInfo.setLoanServiceFee(new TitleValueBean());
                priceInfo.setLoanBond(new TitleValueBean());
            }


            //对各标题做URL编码
            carFullInfo.setCostTotal(encodeTitleValue(carFullInfo.getCostTotal()));
            carFullInfo.setGetTotal(encodeTitleValue(carFullInfo.getGetTotal()));
            carFullInfo.setLoanType(encodeTitleValue(carFullInfo.getLoanType()));
            carFullInfo.getCarInfo().setTitle(urlEncode(carFullInfo.getCarInfo().getTitle()));
            carFullInfo.getCarInfo().setCarFullName(urlEncode(carFullInfo.getCarInfo().getCarFullName()));

            priceInfo.setNakedCarPrice(encodeTitleValue(priceInfo.getNakedCarPrice()));
            priceInfo.setLicencePrice(encodeTitleValue(priceInfo.getLicencePrice()));
            priceInfo.setLoanBond(encodeTitleValue(priceInfo.getLoanBond()));
            priceInfo.setLoanServiceFee(encodeTitleValue(priceInfo.getLoanServiceFee()));
            priceInfo.setDecorationPrice(encodeTitleValue(priceInfo.getDecorationPrice()));


            otherInfo.setCarPurchaseTax(encodeTitleValue(otherInfo.getCarPurchaseTax()));
            otherInfo.setCommercialInsurancePrice(encodeTitleValue(otherInfo.getCommercialInsurancePrice()));
            otherInfo.setStrongInsurancePrice(encodeTitleValue(otherInfo.getStrongInsurancePrice()));
            otherInfo.setVehicleShipTax(encodeTitleValue(otherInfo.getVehicleShipTax()));

            QuoteInsurancePriceBean commercialInsurancePrice = quoteInfo.getCommercialInsurancePrice();
            commercialInsurancePrice.setCarLoss(encodeTitleValue(commercialInsurancePrice.getCarLoss()));
            commercialInsurancePrice.setCarLossAll(encodeTitleValue(commercialInsurancePrice.getCarLossAll()));
            commercialInsurancePrice.setThirdPartyLiability(encodeTitleValue(commercialInsurancePrice.getThirdPartyLiability()));
            commercialInsurancePrice.setSpecialContract(encodeTitleValue(commercialInsurancePrice.getSpecialContract()));
            commercialInsurancePrice.setSelfFire(encodeTitleValue(commercialInsurancePrice.getSelfFire()));
            commercialInsurancePrice.setPassenger(encodeTitleValue(commercialInsurancePrice.getPassenger()));
            commercialInsurancePrice.setGlassBroken(encodeTitleValue(commercialInsurancePrice.getGlassBroken()));
            commercialInsurancePrice.setEngineDown(encodeTitleValue(commercialInsurancePrice.getEngineDown()));
            commercialInsurancePrice.setDirverResponsibility(encodeTitleValue(commercialInsurancePrice.getDirverResponsibility()));
            commercialInsurancePrice.setCarScratch(encodeTitleValue(commercialInsurancePrice.getCarScratch()));
        }
        return quoteInfo;
    }

    /**
     * quoteType goes out as a string, e.g. 5 becomes "5".
     */
    @Override
    public String getQuoteType() {
        return quoteType + "";
    }

    /**
     * "1" tells the presenter to use the tax and insurance figures typed on screen, "0" not to.
     */
    @Override
    public String geOtherInfoUseType() {
        return otherInfoUseType;
    }

    /**
     * Identifies one saved quote by card, car and the priceId from the launch intent; priceId is
     * used nowhere else in this class.
     */
    @Override
    public QuotePriceSingleBean getQuotePriceSingle() {
        QuotePriceSingleBean bean = new QuotePriceSingleBean();
        bean.setCardInfoID(cardInfoId);
        bean.setCarID(carID);
        bean.setPriceID(priceId);
        return bean;
    }

    /**
     * 对TitleValueBean对象的标题做URL编码
     */
    private TitleValueBean encodeTitleValue(TitleValueBean bean) {
        // Changes the bean in place and returns it, so callers' setX(encodeTitleValue(getX()))
        // writes the same object back; the bean must not be null.
        bean.setTitle(urlEncode(bean.getTitle()));
        return bean;
    }

    //URL编码，失败时返回空串
    private String urlEncode(String str) {
        // Encodes as UTF-8 form data, so a space becomes "+": "Car Name" gives "Car+Name". Any
        // exception, including the NullPointerException from a null input, is caught, so a null
        // title goes out as an empty string.
        String result = "";
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
