/*
 * Shows one price quote in detail: insurer name and logo in a list header, the quote items below,
 * a button to text the quote to the customer, and optionally the car it was for. Extras are read
 * in handleExtras, and initEvents uses them to call getPriceDetail; onGetPriceDetailSuccess fills
 * the screen and keeps the car fields that later picker launches need. Tapping the car opens
 * QuoteCarActivity for a result, the chosen model is shown through a CurrentQuoteCar view, and its
 * re-quote action calls reQuote; the onReQuote callback then opens QuoteRecordListActivity.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.CurrentQuoteCar;
import com.mivanix.partner.insurance.common.HasCarQuoteView;
import com.mivanix.partner.insurance.common.NoCarQuoteView;
import com.mivanix.partner.insurance.quote.adapter.QuoteDetailAdapter;
import com.mivanix.partner.insurance.quote.contract.QuoteRecordContract;
import com.mivanix.partner.insurance.quote.presenter.QuoteRecordPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.InsuranceQuoteDetailTranslate;

/**
 * des: 报价详情
 */
@IntentSchemeTag(tagClass = InsuranceQuoteDetailTranslate.class)
public class QuoteDetailActivity extends InsuBaseActivity implements QuoteRecordContract.View {

    /**
     * Keys shared by start and handleExtras; any other caller building this intent must use the
     * same keys.
     */
    public static final String EXTRA_PRICE_RECORD_ID = "priceRecordId";
    public static final String EXTRA_VEHICLE_ID = "vehicleId";

    /**
     * Matched in onActivityResult; only results carrying this code together with RESULT_OK are
     * read.
     */
    private static final int REQUEST_QUOTE_CAR = 1001;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;

    private QuoteDetailAdapter adapter;
    private QuoteRecordPresenter recordPresenter;

    private String priceRecordId;
    private String vehicleId;

    /**
     * The header is inflated once and handed to the adapter; these fields let the detail callback
     * fill it later.
     */
    private View headerView;
    private ImageView companyLogoView;
    private TextView companyNameView;
    private LinearLayout currentCarLayout;
    // 当前车辆信息
    private CurrentQuoteCar currentQuoteCar;

    private String vehicleFrameNo;//车架号
    private String standardName;//车辆品牌型号
    private String registerDate;//车辆注册日期
    /**
     * Kept with the three fields above so every car-pick launch passes the same four values.
     */
    private String carSerial;

    /**
     * 启动当前页面
     *
     * @param context       上下文
     * @param priceRecordId 记录
     * @param vehicleId     车辆
     */
    public static void start(Context context, String priceRecordId, String vehicleId) {
        // Both ids travel as string extras that handleExtras reads back.
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra(EXTRA_PRICE_RECORD_ID, priceRecordId);
        intent.putExtra(EXTRA_VEHICLE_ID, vehicleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_PriceDetail");
    }

    @Override
    protected void initEvents() {
        // The view is attached before the request so the response can be delivered; the request
        // uses the ids stored by handleExtras.
        recordPresenter = new QuoteRecordPresenter();
        recordPresenter.attachView(this);
        presenter = recordPresenter;
        recordPresenter.getPriceDetail(priceRecordId, vehicleId);
    }

    @Override
    protected void initView() {
        setTitleName("报价详情");
        // Must run before initHeaderView, which hands the header to the adapter created here;
        // reversing them would leave adapter null.
        initRecyclerView();
        initHeaderView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new QuoteDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(CommonUtils.dip2px(10.0F), 0, CommonUtils.dip2px(10.0F), CommonUtils.dip2px(10.0F)));
    }

    private void initHeaderView() {
        // Inflated without a parent so the adapter decides where the header goes.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_quote_detail_header, null, false);
        companyLogoView = headerView.findViewById(R.id.image_company_logo);
        companyNameView = headerView.findViewById(R.id.tv_company_name);
        currentCarLayout = headerView.findViewById(R.id.ll_quote_current_car);
        adapter.setHeaderView(headerView);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        priceRecordId = extras.getString(EXTRA_PRICE_RECORD_ID);
        vehicleId = extras.getString(EXTRA_VEHICLE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_detail;
    }

    @Override
    public void onGetPriceDetailSuccess(QuoteDetailBean quoteDetailBean) {
        // A null detail leaves the header empty and the bottom bar hidden.
        if (quoteDetailBean == null) {
            return;
        }

        companyNameView.setText(quoteDetailBean.getCompanyName());
        ImageLoader.loadWithOptions(this,
                new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .transform(new RoundCornerTransform(mContext, 10)),
                quoteDetailBean.getCompanyLogo(),
                R.mipmap.ic_quote_company_logo_nomal,
                companyLogoView);

        adapter.replaceData(quoteDetailBean.getItems());
        // The bottom bar appears only after a detail has arrived.
        layoutBottom.setVisibility(View.VISIBLE);
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 opens an SMS app addressed to the customer phone with the note
                // prefilled; any other value shows a toast instead.
                if (quoteDetailBean.getMessageStatus() == 1) {

                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("smsto:" + quoteDetailBean.getCustomerPhone()));
                    smsIntent.putExtra("sms_body", quoteDetailBean.getNote());
                    startActivity(smsIntent);
                } else {

                    ToastUtils.showToast("报价失败，无法生成短信内容");
                }

            }
        });

        // Car fields are saved only when isShowCar is true; otherwise they keep their earlier
        // values, null at first, and the car section is hidden.
        if (quoteDetailBean.isShowCar()) {
            currentCarLayout.setVisibility(View.VISIBLE);
            vehicleFrameNo = quoteDetailBean.getVehicleFrameNo();
            standardName = quoteDetailBean.getStandardName();
            registerDate = quoteDetailBean.getRegisterDate();
            carSerial = quoteDetailBean.getCarSerial();
            showCurrentCar(quoteDetailBean.getLicenseNumber(), quoteDetailBean.getBrandLogo(), quoteDetailBean.getCarSerial());
        } else {
            currentCarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPriceListSuccess(QuoteRecord record) {

    }

    @Override
    public void onGetQuoteCompanySuccess(QuoteCompanyListBean gson) {

    }

    @Override
    public void onGotoOfferPriceSuccess(String id) {

    }

    @Override
    public void onGetPriceListSuccessForMsg(QuoteRecord gson) {

    }

    @Override
    public void onReQuote(int recordId) {
        // The returned id is passed as a string, alongside the vehicle id from the extras.
        QuoteRecordListActivity.openPageWithIds(
                this,
                String.valueOf(recordId),
                vehicleId);
    }

    // 展示当前车辆
    private void showCurrentCar(String licenseNumber, String brandLogo, String carSerial) {
        // A null or empty serial shows the unknown-car view labelled "未知"; otherwise the serial is
        // shown.
        if (TextUtils.isEmpty(carSerial)) {
            showUnknownCar(licenseNumber, brandLogo);
        } else {
            showCurrentCarWithQuote(licenseNumber, brandLogo, carSerial);
        }

    }

    // 有车型信息
    private void showCurrentCarWithQuote(String licenseNumber, String brandLogo, String carSerial) {
        currentQuoteCar = new HasCarQuoteView(currentCarLayout, brandLogo, licenseNumber);
        currentQuoteCar.setQuoteCar(carSerial, () -> {
                    launchCarPickFromQuote();
                }
        );
    }

    /**
     * Reads the fields at tap time, so the values of the latest detail are used.
     */
    private void launchCarPickFromQuote() {
        launchQuoteCarPicker(vehicleFrameNo, registerDate, carSerial, standardName);
    }

    // 没有车型信息
    private void showUnknownCar(String licenseNumber, String brandLogo) {
        currentQuoteCar = new NoCarQuoteView(currentCarLayout, brandLogo, licenseNumber);
        currentQuoteCar.setQuoteCar("未知", () -> {
                    launchCarPickUnknown();
                }
        );
    }

    private void launchCarPickUnknown() {
        launchQuoteCarPicker(vehicleFrameNo, registerDate, carSerial, standardName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, and a null intent is ignored.
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_QUOTE_CAR) {
            if (data == null) return;
            String valueName = data.getStringExtra("valueName");
            String value = data.getStringExtra("value");
            String valueType = data.getStringExtra("valueType");
            // currentQuoteCar stays null until a detail with isShowCar true arrives, so earlier
            // results are dropped.
            if (currentQuoteCar != null) {
                // The view gets the display name and two actions: pick again, or re-quote with the
                // value and type captured from this result.
                currentQuoteCar.setSelectStatus(valueName,
                        () -> {
                            launchCarPickAfterSelect();
                        },
                        () -> {
                            reQuoteWithCar(value, valueType);
                        }
                );
            }
        }
    }

    private void launchCarPickAfterSelect() {
        launchQuoteCarPicker(vehicleFrameNo, registerDate, carSerial, standardName);
    }

    private void reQuoteWithCar(String value, String valueType) {
        // Re-quotes against the record id from the extras.
        recordPresenter.reQuote(priceRecordId, value, valueType);
    }

    // 跳转到搜索车型页面
    private void launchQuoteCarPicker(String vehicleFrameNo,
                                      String registerDate,
                                      String carSerial,
                                      String standardName) {
        // Frame number, register date, serial and standard name come from the last detail; true
        // and the empty string are fixed for every launch from this screen, and the result returns
        // to onActivityResult.
        QuoteCarActivity.startFromDetail(
                this,
                true,
                "",
                vehicleFrameNo,
                registerDate,
                carSerial,
                standardName,
                REQUEST_QUOTE_CAR);
    }
}
