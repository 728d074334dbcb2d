/*
 * Shows one user's marketing data for a single day, defaulting to yesterday. It has a date picker
 * limited to the 90 days before yesterday and an optional way to switch the user. refreshData is
 * the only loading path: it labels the date as yyyy.M.d and asks marketDataPresenter for data keyed by
 * userid and a yyyy-MM-dd date. The presenter answers in onGetMarketData, which replaces the rows,
 * avatar and name. onNewIntent takes a new userid from the Intent and reloads yesterday.
 */
package com.mivanix.partner.market.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketData;
import com.mivanix.partner.bean.MarketItemData;
import com.mivanix.partner.bean.MarketSaleRankEx;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.decoration.GridItemDecoration;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.market.adapter.MarketItemDataAdapter;
import com.mivanix.partner.market.presenter.MarketDataPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 市场部数据
 */
public class MarketDataActivity extends BaseUIActivity implements MarketDataPresenter.View {
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_change_user)
    ImageView ivChangeUser;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Intent key for the user ID that onNewIntent switches to.
     */
    public static String KEY_USERID = "DasAccountID";
    private String userid;
    private DatePickerDialog datePickerDialog = null;
    private MarketItemDataAdapter itemAdapter;
    private List<MarketItemData> dataList = new ArrayList<>();
    /**
     * Set from the app_my_marketdata authority; it gates both the change-user icon and the action
     * taken on a name tap.
     */
    private boolean canChangeUser = false;


    /**
     * Created at field initialisation with this activity as its view; initEvents also hands it to
     * the base class as presenter.
     */
    private MarketDataPresenter marketDataPresenter = new MarketDataPresenter(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightButtonImg(R.drawable.ic_help_big);
        itemAdapter = new MarketItemDataAdapter(dataList);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then.
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new GridItemDecoration(this));

        refreshData(DateUtils.getYesterdayDate());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_data;
    }

    @Override
    protected void initView() {
        setTitleName(R.string.title_market_data);
        canChangeUser = AuthorityManager.getInstance().hasAuthority("app_my_marketdata");
        // userid is reset to empty, then replaced by the signed-in user's ID when user info
        // exists; with no user info it stays empty.
        userid = "";
        if (userid.equals("") && UserManager.getUserInfo() != null) {
            userid = UserManager.getUserInfo().getUserid();
        }

        if (canChangeUser) {
            ivChangeUser.setVisibility(View.VISIBLE);
        } else {
            ivChangeUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new user comes only from the Intent extra. datePickerDialog is dropped so the next
        // picker is rebuilt starting at yesterday instead of the last chosen day.
        userid = IntentUtils.getStringExtra(intent, KEY_USERID);
        datePickerDialog = null;
        refreshData(DateUtils.getYesterdayDate());
    }

    @Override
    protected void onClickRight(View view) {
        String url = ConfigManager.getInstance().getConfig("MarketingData");
        Logger.d("" + url);
        JSBridgeActivity.callActivity(this, url);
    }

    @Override
    protected void initEvents() {
        presenter = marketDataPresenter;
    }

    private String formatDate(Date date) {
        return DateUtils.formatDateWithPattern("yyyy-MM-dd", date);
    }


    @OnClick(R.id.ll_name)
    public void onViewClicked() {
        if (canChangeUser) {
            startActivity(new Intent(this, ConsultantsListActivity.class));
        }
    }

    @OnClick(R.id.tv_rank)
    public void onRankClick() {
        openActivity(MarketRankActivity.class);
    }


    @OnClick(R.id.tv_select_date)
    public void onSelectDate() {
        showDatePicker();

    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Bounds are anchored on yesterday: it becomes the max date, and 90 days before it the
        // min.
        calendar.setTime(DateUtils.getYesterdayDate());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    // Only the date fields change and the time of day stays at now, which the
                    // date-only formats below discard.
                    calendar.set(year, month, dayOfMonth);
                    refreshData(calendar.getTime());
                }
            }, year, month, day);
        }

        // The limits are reapplied on every open, including when the dialog is reused.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // Subtracting from DAY_OF_YEAR relies on lenient Calendar normalisation: day 30 minus 90
        // gives -60, which rolls back into the previous year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 90);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // Prevents a second show while the dialog is already visible.
        if (datePickerDialog.isShowing() == true) return;
        datePickerDialog.show();
    }

    private void refreshData(Date date) {
        // The label is unpadded while the request is zero-padded: the 3rd of February shows as 2.3
        // but is sent as 02-03.
        String dateText = DateUtils.formatDateWithPattern("yyyy.M.d", date);
        tvSelectDate.setText(dateText);
        marketDataPresenter.loadMarketData(userid, formatDate(date));
    }

    @Override
    public void onGetMarketData(MarketData marketData) {
        // A null result returns early and leaves the previous day's data on screen.
        if (marketData == null) {
            return;
        }
        // Old rows are removed before addData, so only the new day's details remain.
        itemAdapter.getData().clear();

        ImageLoader.loadCenterCropWithPlaceholder(this, marketData.getDisplayUserPicUrl(),
                R.drawable.customer_default_img, ivUser);
        tvName.setText(marketData.getDisplayUserName());
        itemAdapter.addData(marketData.getMarketingDataDetails());
    }


    @Override
    public void onGetMarketOrder(MarketSaleRankEx d) {

    }

}
