/*
 * Shows a vehicle's insurance quote records: a header with plate number, car logo and policy start
 * dates, one row per company quote, then a footer and bottom bar with compare, edit and re-quote
 * actions. The presenter loads the record by requestId and vehicleId, and its success callbacks
 * bind the header, replace the adapter data and then start per-row progress. One lazily created
 * Handler drives the one-second progress ticks for rows with status 1 as well as the timed showing
 * and hiding of the failure tip. onDestroy cancels everything that Handler queued. The quoteRecord
 * field is set only by a non-null bind, and the compare and quote actions read it.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.bean.imbean.VehicleArrivalBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.ImageUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.quote.adapter.QuoteRecordAdapter;
import com.mivanix.partner.insurance.quote.contract.QuoteRecordContract;
import com.mivanix.partner.insurance.quote.presenter.QuoteRecordPresenter;
import com.mivanix.partner.insurance.quote.presenter.QuoteUtils;
import com.mivanix.partner.insurance.vehicleDetail.activity.QuoteCompActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.InsuranceQuoteRecordTranslate;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener for its list and as the contract view the presenter calls
 * back with results.
 */
@IntentSchemeTag(tagClass = InsuranceQuoteRecordTranslate.class)
public class QuoteRecordListActivity extends InsuBaseActivity implements
        RefreshRecycleLayout.RefreshLayoutListener, QuoteRecordContract.View {

    /**
     * Intent extra keys, written by openPageWithIds and read back by handleExtras and onNewIntent.
     */
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_VEHICLE_ID = "vehicleId";

    @BindView(R.id.tv_quote_compare)
    TextView tvQuoteCompare;
    @BindView(R.id.record_recyclerView)
    RefreshRecycleLayout recordRecyclerView;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Adapter positions are offset by one because the header view sits at position 0, so quote row
     * i is notified at i + 1.
     */
    private QuoteRecordAdapter adapter;
    private View headerView;
    private View footerView;
    private ImageView carLogoImage;
    private TextView licenseNumberText;
    private TextView biBeginTimeText;
    private TextView ciBeginTimeText;
    private TextView quoteStatusText;
    private TextView quoteAgainText;
    private String requestId;
    private String vehicleId;
    private QuoteRecordPresenter recordPresenter;

    /**
     * Last non-null record that was bound. It stays null until the first successful load and
     * supplies the server's current time for progress calculations.
     */
    private QuoteRecord quoteRecord;

    /**
     * 重新报价url
     */
    private String offerPriceUrl = "https://insurance-api.example/gateway/msapi/vehiclePriceRecord/gotoOfferPrice/";

    /**
     * 报价加载时间
     */
    private int loadingTime;

    /**
     * Opens the page with both ids null, leaving the presenter to decide what an id-less request
     * loads.
     */
    public static void openPage(Context context) {
        openPageWithIds(context, null, null);
    }

    /**
     * Both ids are put as extras even when null, so the receiving side always reads the same two
     * keys.
     */
    public static void openPageWithIds(Context context, String requestId, String vehicleId) {
        Intent intent = new Intent(context, QuoteRecordListActivity.class);
        intent.putExtra(KEY_REQUEST_ID, requestId);
        intent.putExtra(KEY_VEHICLE_ID, vehicleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_record_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page-view analytics event is logged once per creation, before any data loads.
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_PriceRecord");
        // Replaces the field's default with the fixed gateway base plus a path from remote config.
        // When the key is missing it falls back to the same path the initializer uses, and the
        // result is passed to gotoOfferPrice on re-quote.
        offerPriceUrl = "https://insurance-api.example/gateway/" + ConfigManager.getInstance()
                .getConfigOrDefault("YiCheIntelligentVehicleGotoOfferPriceUrlAndroid",
                        "msapi/vehiclePriceRecord/gotoOfferPrice/");
    }

    @Override
    protected void initEvents() {
        // The presenter is attached before the first load and also assigned to the inherited
        // presenter field.
        recordPresenter = new QuoteRecordPresenter();
        recordPresenter.attachView(this);
        presenter = recordPresenter;
        refreshData();
    }

    private void refreshData() {
        // The ids may be null (from openPage) or "0" (from onNewIntent without extras); they are
        // passed through unchanged.
        recordPresenter.getPriceList(requestId, vehicleId);
    }

    @Override
    protected void initView() {
        setTitleName("报价记录");
        setupRecyclerView();
        initHeaderView();
        initFooterView();
        // Keeps the header visible even when the quote list is empty.
        adapter.setHeaderAndEmpty(true);
        // The compare button is shown only when the remote flag equals "0", which is also the
        // default when the flag is absent.
        if (ConfigManager.getInstance().getConfigOrDefault("YiCheIntelligentQuotationDetailsControl", "0").equals("0")) {
            tvQuoteCompare.setVisibility(View.VISIBLE);
        } else {
            tvQuoteCompare.setVisibility(View.GONE);
        }
        // Expected quote loading time, compared against elapsed seconds in
        // QuoteUtils.calcProgressPercent. A value of -1 disables all progress seeding and ticking.
        loadingTime = CommonUtils.parseInt(ConfigManager.getInstance().getConfig("SaasPriceQuoteLoadingTime"));
        Logger.d("SaasPriceQuoteLoadingTime:" + loadingTime);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        requestId = bundle.getString(KEY_REQUEST_ID);
        vehicleId = bundle.getString(KEY_VEHICLE_ID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ids default to "0" only when the new intent carries no extras at all. If extras are
        // present but a key is missing, getString yields null instead. Either way the list reloads
        // for the new ids in the existing activity.
        Bundle bundle = intent.getExtras();
        requestId = "0";
        vehicleId = "0";
        if (null != bundle) {
            requestId = bundle.getString(KEY_REQUEST_ID);
            vehicleId = bundle.getString(KEY_VEHICLE_ID);
        }
        refreshData();
    }

    private void setupRecyclerView() {
        recordRecyclerView.setRefreshListener(this);
        recordRecyclerView.setPullDownLoadMoreModel();
        adapter = new QuoteRecordAdapter();
        // Change animations are turned off because progress rows are re-notified every second.
        // With them on, each notifyItemChanged would cross-fade the row.
        SimpleItemAnimator item = (SimpleItemAnimator) recordRecyclerView.getRecyclerView().getItemAnimator();
        item.setSupportsChangeAnimations(false);
        adapter.setHasStableIds(true);
        recordRecyclerView.setAdapter(adapter);
        recordRecyclerView.addItemDecoration(new SpaceItemDecoration2(CommonUtils.
                dip2px(15f), 0, CommonUtils.dip2px(15f), CommonUtils.dip2px(10f)
        ));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Reads the item through the activity's adapter field rather than the callback
                // argument.
                QuoteRecord.RecordItem recordItem = adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.root_layout:
                        onRecordItemClick(recordItem);
                        break;
                    case R.id.tv_item_quote_again:
                        UmengEventUtils.logEvent(QuoteRecordListActivity.this, "YiCheIntelligentQuotationRecord_ReQuotation");
                        // Re-quoting from any row sends the company id of every listed row,
                        // whatever its status, not just the tapped one. On success
                        // onGotoOfferPriceSuccess reloads the list.
                        List<String> companyIds = new ArrayList<>();
                        for (QuoteRecord.RecordItem item : adapter.getData()) {
                            companyIds.add(item.getCompanyId());
                        }
                        recordPresenter.gotoOfferPrice(offerPriceUrl, companyIds, requestId, vehicleId);
                        break;
                }
            }
        });
    }

    /**
     * The header's child views are looked up once here and rewritten on every bind.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_quote_record_header,
                null, false
        );
        carLogoImage = (ImageView) headerView.findViewById(R.id.image_car_logo);
        licenseNumberText = (TextView) headerView.findViewById(R.id.tv_license_number);
        biBeginTimeText = (TextView) headerView.findViewById(R.id.tv_bi_begintime);
        ciBeginTimeText = (TextView) headerView.findViewById(R.id.tv_ci_begintime);
        quoteStatusText = (TextView) headerView.findViewById(R.id.tv_quote_status);
        // The adapter must already exist, so setupRecyclerView has to run before this in initView.
        adapter.setHeaderView(headerView);
    }

    /**
     * The footer is only prepared here. It is attached to the adapter after data arrives, so an
     * empty first screen has no footer.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.view_quote_record_footer,
                null, false
        );
        quoteAgainText = (TextView) footerView.findViewById(R.id.tv_quote_again);
        quoteAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logEvent(QuoteRecordListActivity.this, "YiCheIntelligentQuotationRecord_ReQuotationButtonDescription");
                // Type 2 ends in navigateToQuoteEdit opening the quote page with only the vehicle
                // id.
                handleQuoteAction(2);
            }
        });
    }

    private void onRecordItemClick(QuoteRecord.RecordItem item) {
        // Status 1 only shows a toast. Statuses 2 and 3 both open the detail page for this item id
        // with the page's vehicleId. Any other value shows a different failure toast.
        switch (item.getStatus()) {
            case 1:
                UmengEventUtils.logUmengEvent(this, "YiCheIntelligentQuotationRecord_QuotationIng");
                ToastUtils.showFailedToast(getString(R.string.insurance_tip_status_quote_processing));
                break;
            case 2:
                UmengEventUtils.logUmengEvent(this, "YiCheIntelligentQuotationRecord_QuotationFinishDetails");
                QuoteDetailActivity.start(this, item.getId(), vehicleId);
                break;
            case 3:
                UmengEventUtils.logEvent(this, "YiCheIntelligentQuotationRecord_ClickQuotationFailed");
                QuoteDetailActivity.start(this, item.getId(), vehicleId);
                break;
            default:
                ToastUtils.showFailedToast(getString(R.string.insurance_tip_status_quote_outtime));
                break;
        }
    }

    @OnClick({R.id.tv_quote_compare, R.id.tv_quote_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quote_compare:
                UmengEventUtils.logEvent(this, "YiCheIntelligentQuotationRecord_ClickContrastiveQuotation");
                ArrayList<String> successIds = new ArrayList<>();
                // Only rows with status 2 are collected. The check runs on the bound record's
                // list, but the ids are taken from the adapter's current data.
                if (!CommonUtils.isListEmpty(quoteRecord.getQuoteList())) {
                    for (QuoteRecord.RecordItem recordItem : adapter.getData()) {
                        if (recordItem.getStatus() == 2) {
                            successIds.add(recordItem.getCompanyId());
                        }
                    }
                }
                // At least two successful quotes are needed. For example, row statuses 2, 3, 2
                // give two ids and open the comparison, while a single success only shows the
                // toast.
                if (!CommonUtils.isListEmpty(successIds) && successIds.size() > 1) {
                    QuoteCompActivity.start(this, quoteRecord.getPriceRecordId(), successIds);
                } else {
                    ToastUtils.showFailedToast(getString(R.string.tip_no_quote_compare));
                }
                break;
            case R.id.tv_quote_edit:
                UmengEventUtils.logEvent(this, "YiCheIntelligentQuotationRecord_ClickModificationQuotationScheme");
                // Type 1 leads to the plan page with both ids, after the same company and status
                // checks as the footer action.
                handleQuoteAction(1);
                break;
        }
    }

    private void bindQuoteRecord(QuoteRecord quoteRecord) {
        // The refresh indicator is finished before the null check, so even a null result stops it.
        recordRecyclerView.startRefresh();
        recordRecyclerView.finishRefresh();
        if (quoteRecord == null) {
            return;
        }
        this.quoteRecord = quoteRecord;
        licenseNumberText.setText(quoteRecord.getLicenseNumber());
        ImageUtils.loadCenterCropWithPlaceholder(mContext, quoteRecord.getCarLogo(),
                R.mipmap.ic_insurance_car_default, carLogoImage
        );
        biBeginTimeText.setText(getString(R.string.insurance_title_biBeginTime,
                quoteRecord.getBiBeginTime()
        ));
        ciBeginTimeText.setText(getString(R.string.insurance_title_ciBeginTime,
                quoteRecord.getCiBeginTime()
        ));
        // The status text is shown for any overall status other than 2.
        if (quoteRecord.getStatus() == 2) {
            quoteStatusText.setVisibility(View.GONE);
        } else {
            quoteStatusText.setVisibility(View.VISIBLE);
        }
        adapter.replaceData(quoteRecord.getQuoteList());
        adapter.setFooterView(footerView);
        // The bottom bar becomes visible only once a record has been bound.
        layoutBottom.setVisibility(View.VISIBLE);
        scheduleTipDisplay(quoteRecord);
    }

    @Override
    public void onReQuote(int byCache) {

    }

    @Override
    public void onGetPriceListSuccess(QuoteRecord quoteRecord) {
        // After binding, rows with status 1 get their elapsed time seeded and a one-second tick
        // started. This work is posted to the RecyclerView so it runs after the new data is laid
        // out, letting the visible-range check in notifyItemChanged see the new rows.
        bindQuoteRecord(quoteRecord);
        adapter.replaceData(quoteRecord.getQuoteList());
        adapter.setFooterView(footerView);
        trackOverflowPrices(quoteRecord);
        recordRecyclerView.getRecyclerView().post(() -> applyItemProgress(quoteRecord));
    }

    private void applyItemProgress(QuoteRecord quoteRecord) {
        initProgressItems(quoteRecord.getQuoteList());
        scheduleProgressItems(quoteRecord.getQuoteList());
    }

    /**
     * Follows the same path as onGetPriceListSuccess for reloads triggered by onGetInsuranceMsg,
     * except that the footer is not set again here.
     */
    @Override
    public void onGetPriceListSuccessForMsg(QuoteRecord quoteRecord) {
        bindQuoteRecord(quoteRecord);
        adapter.replaceData(quoteRecord.getQuoteList());
        trackOverflowPrices(quoteRecord);
        recordRecyclerView.getRecyclerView().post(() -> applyItemProgressForMsg(quoteRecord));
    }

    private void applyItemProgressForMsg(QuoteRecord quoteRecord) {
        initProgressItems(quoteRecord.getQuoteList());
        scheduleProgressItems(quoteRecord.getQuoteList());
    }

    @Override
    public void onGetPriceDetailSuccess(QuoteDetailBean quoteDetailBean) {

    }

    @Override
    public void onGetQuoteCompanySuccess(QuoteCompanyListBean quoteCompanyList) {

    }

    @Override
    public void onGotoOfferPriceSuccess(String priceRecordId) {
        // A successful re-quote reloads the list, so the new rows arrive through
        // onGetPriceListSuccess.
        refreshData();
    }

    /**
     * The checks run in order. If the company flag is not 1, only the notice dialog appears. If
     * the overall status is not 2, the user must confirm first. Otherwise it goes straight to the
     * edit page.
     */
    private void handleQuoteAction(int quoteType) {
        if (quoteRecord.getHasCompanyFlag() != 1) {
            showNoCompanyDialog();
            return;
        }
        if (quoteRecord.getStatus() != 2) {
            showRequoteDialog(quoteType);
            return;
        }
        navigateToQuoteEdit(quoteType);
    }

    private void showNoCompanyDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.quote_no_bs), 16);
        // The single button only dismisses the dialog; no quote action follows.
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * quoteType is final so the confirm button's listener can pass it on to navigateToQuoteEdit.
     */
    private void showRequoteDialog(final int quoteType) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.quote_re_quote), 16);
        builder.setPositiveButton("重新报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigateToQuoteEdit(quoteType);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void navigateToQuoteEdit(int quoteType) {
        // Type 1 opens the plan page with both ids. Any other type opens the quote page with the
        // vehicle id only.
        if (quoteType == 1) {
            InsurancePlanActivity.start(this, vehicleId, requestId);
        } else {
            InsuranceQuoteActivity.callActivity(this, vehicleId);
        }
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh reloads with the ids already held, not fresh intent extras.
        refreshData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onGetInsuranceMsg(VehicleArrivalBean vehicleArrivalBean) {
        // A vehicle-arrival message triggers the message variant of the load, which answers
        // through onGetPriceListSuccessForMsg.
        recordPresenter.getPriceListForMsg(requestId, vehicleId);
    }

    /**
     * The failure tip is shown only when the presenter reports a pending row. Elapsed time runs
     * from the record's creation to the server's current time. Under 30 seconds the tip waits for
     * the remainder (12 seconds elapsed delays it 18 seconds); at 30 or more it appears at once.
     * With no pending rows it is hidden.
     */
    private void scheduleTipDisplay(QuoteRecord quoteRecord) {
        boolean hasPending = recordPresenter.hasPendingRecord(quoteRecord.getQuoteList());
        int durationSeconds = QuoteUtils.getDurationSeconds(quoteRecord.getCreateTime(),
                quoteRecord.getCurrentTime());
        if (mHandler != null && showTipRunnable != null) {
            mHandler.removeCallbacks(showTipRunnable);
        }
        if (hasPending) {
            if (durationSeconds < 30) {
                scheduleFailTip(30 - durationSeconds);
            } else {
                setTipVisible(true);
            }
        } else {
            setTipVisible(false);
        }
    }

    /**
     * Tip runnables and the Handler are created lazily and shared with the progress ticks, so one
     * removeCallbacksAndMessages call in onDestroy cancels them all.
     */
    private Runnable showTipRunnable;
    private Runnable hideTipRunnable;
    private Handler mHandler;

    private void scheduleFailTip(int delaySeconds) {
        if (delaySeconds < 0) {
            return;
        }
        if (mHandler == null)
            mHandler = new Handler();
        // The runnable is built on the first call and the same instance is reposted on later
        // calls.
        if (showTipRunnable == null) {
            showTipRunnable = () -> showFailTip(delaySeconds);
        }
        // Delay seconds are converted to milliseconds for postDelayed.
        mHandler.postDelayed(showTipRunnable, delaySeconds * 1000);
    }

    private void showFailTip(int delaySeconds) {
        Logger.d("报价失败提示" + delaySeconds + "秒显示");
        setTipVisible(true);
    }

    private void scheduleHideTip(long hideDelaySeconds) {
        if (hideDelaySeconds < 0) {
            return;
        }
        if (mHandler == null)
            mHandler = new Handler();
        if (hideTipRunnable == null) {
            hideTipRunnable = () -> hideFailTip(hideDelaySeconds);
        }
        mHandler.removeCallbacks(hideTipRunnable);
        mHandler.postDelayed(hideTipRunnable, hideDelaySeconds * 1000);
    }

    private void hideFailTip(long hideDelaySeconds) {
        Logger.d("报价失败提示" + hideDelaySeconds + "秒隐藏");
        setTipVisible(false);
    }

    private void setTipVisible(boolean visible) {
        // Skips when the activity is finishing or the view field has already been cleared by
        // unbind.
        if (isFinishing() || tvTips == null) {
            return;
        }
        if (visible) {
            // Showing the tip also schedules its hide 10 seconds later; tapping it hides it
            // earlier.
            scheduleHideTip(10);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setOnClickListener(this::onTipClick);
        } else {
            tvTips.setVisibility(View.GONE);
            tvTips.setOnClickListener(null);
        }
    }

    private void onTipClick(View view) {
        tvTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback on this handler, both progress ticks and
            // tip timers, so none of them touches views after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (showTipRunnable != null) {
            showTipRunnable = null;
        }
        if (hideTipRunnable != null) {
            hideTipRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Seeds each status-1 row with the seconds from its own creation to the server time of the
     * record and the matching percent. The current time comes from the quoteRecord field, which
     * bindQuoteRecord has already set to the same record.
     */
    private void initProgressItems(List<QuoteRecord.RecordItem> records) {
        if (CommonUtils.isListEmpty(records)) {
            return;
        }
        if (loadingTime == -1) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            QuoteRecord.RecordItem item = records.get(i);
            if (item.getStatus() == 1) {
                int progressTime = QuoteUtils.getDurationSeconds(item.getCreateTime(),
                        quoteRecord.getCurrentTime());
                int percent = QuoteUtils.calcProgressPercent(progressTime, loadingTime);
                Logger.d("initProgress progress:" + percent);
                item.setLengthTime(progressTime);
                item.setProgress(percent);
                // The +1 skips the header at adapter position 0.
                notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Schedules a tick for every row. Rows whose status is not 1 do nothing on their first tick
     * and are not rescheduled.
     */
    private void scheduleProgressItems(List<QuoteRecord.RecordItem> records) {
        if (CommonUtils.isListEmpty(records)) {
            return;
        }
        if (loadingTime == -1) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            scheduleRecordProgress(records.get(i), i);
        }
    }

    private void scheduleRecordProgress(QuoteRecord.RecordItem record, int index) {
        if (record == null) {
            return;
        }
        if (loadingTime == -1) {
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each tick fires one second later, and the next one is posted only from refreshProgress.
        mHandler.postDelayed(() -> refreshProgress(record, index), 1000);
    }

    /**
     * Each tick adds one second to the row's elapsed time and recomputes the percent. The chain
     * continues only while the status is 1 and progress stays below 99, so a row stops at 99 or
     * above until a reload brings new items.
     */
    private void refreshProgress(QuoteRecord.RecordItem record, int index) {
        boolean keepRunning = false;
        if (record.getStatus() == 1 && record.getProgress() < 99) {
            int progressTime = record.getLengthTime() + 1;
            int progressPercent = QuoteUtils.calcProgressPercent(progressTime, loadingTime);
            Logger.d("refreshProgress progress:" + progressPercent);
            record.setLengthTime(progressTime);
            record.setProgress(progressPercent);
            notifyItemChanged(index + 1);
            if (record.getProgress() < 99) {
                keepRunning = true;
            }
        }
        if (keepRunning) {
            scheduleRecordProgress(record, index);
        }
    }

    /**
     * Only fully visible rows are rebound. Other rows already hold the updated values in their
     * item objects and show them when they are next bound. Nothing happens while finishing.
     */
    private void notifyItemChanged(int itemIndex) {
        if (isFinishing()) {
            return;
        }
        LinearLayoutManager linearLayoutManager = recordRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (itemIndex >= firstVisibleItemPosition && itemIndex <= lastVisibleItemPosition) {
            adapter.notifyItemChanged(itemIndex);
        }
    }

    /**
     * Logs an analytics event, carrying the item id and price in its name, for each row whose
     * total price string has more than two decimals.
     */
    private void trackOverflowPrices(QuoteRecord quoteRecord) {
        if (quoteRecord == null || quoteRecord.getQuoteList() == null || quoteRecord.getQuoteList().size() == 0) {
            return;
        }
        for (QuoteRecord.RecordItem record : quoteRecord.getQuoteList()) {
            if (isPriceOverflow(record)) {
                UmengEventUtils.logAppEvent("Saas_Insurance_PriceRecord_floatOverflow_Android_" + record.getId() + "_" + record.getTotalPrice());
            }
        }
    }

    private boolean isPriceOverflow(QuoteRecord.RecordItem record) {
        if (record == null) {
            return false;
        }
        String totalPrice = record.getTotalPrice();
        if (TextUtils.isEmpty(totalPrice)) {
            return false;
        }
        // The regex needs the escaped dot. For "12.345" the parts are "12" and "345", and three
        // fraction digits make it overflow. "12.3", "12" and "1.2.3" all return false, the last
        // because it splits into three parts.
        String[] parts = totalPrice.split("\\.");
        if (parts.length == 2) {
            if (parts[1].length() > 2) {
                return true;
            }
        }
        return false;
    }
}
