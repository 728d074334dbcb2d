/*
 * Shows the scheduled-refresh promotion for one car source and lets the user cancel the refreshes
 * still waiting to run. start packs the car source id and the parcelable car into the intent, and
 * readIntentExtras reads them back. initView binds the widgets and fills the car header.
 * initEvents attaches a CarSourcePromotePresenter and requests the wait-refresh data, whose reply
 * comes back through onRefreshWaitSuccess into bindRefreshInfo. The cancel button opens a
 * confirmation dialog: its positive button asks the presenter to cancel, and its negative button
 * closes the screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.WebViewLayout;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourcePromotePresenter;
import com.mivanix.partner.usedcar.carsource.adapter.CarSourcePromoteAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourcePromoteContract;
import com.mivanix.partner.usedcar.carsource.widget.DateSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class CaeSourcePromoteOnRefrshActivity extends BaseUIActivity implements View.OnClickListener, CarSourcePromoteContract.View {


    /**
     * The extra keys "carSourceId" and "usedCarSource" must match the ones readIntentExtras looks
     * up, or the screen opens with no id and makes no request.
     */
    public static void start(Context context, String carSourceId, UsedCarSource usedCarSource) {
        Intent intent = new Intent(context, CaeSourcePromoteOnRefrshActivity.class);
        intent.putExtra("carSourceId", carSourceId);
        intent.putExtra("usedCarSource", usedCarSource);
        context.startActivity(intent);
    }

    /**
     * Gates every network call here: with a null or empty id, no data is requested and the cancel
     * button does nothing.
     */
    private String carSourceId;
    private UsedCarSource carSource;
    private CarSourcePromotePresenter presenter;
    private ImageView carPhotoImage;
    private TextView carNameText;
    private TextView carKmText;
    private TextView salePriceText;
    private TextView marketTypeText;
    private TextView waitRefreshDateText, waitRefreshTimeText;
    private RecyclerView waitRefreshRecycler;
    private TextView waitRefreshNumText;
    private TextView nowRefreshedTimeText;
    private RecyclerView refreshedRecycler;
    private TextView refreshedAllText;
    private TextView refreshedNumText;
    private TextView noCancelButton;
    private TextView cancelWaitRefreshButton;
    private CarSourcePromoteAdapter refreshedAdapter;
    private CarSourcePromoteAdapter waitRefreshAdapter;
    private WebViewLayout htmlLayout;
    private ConstraintLayout refreshParentLayout;


    @Override
    protected void initView() {
        setTitleName("停止推广");
        carPhotoImage = findViewById(R.id.image_car_photo);
        carNameText = findViewById(R.id.tv_car_name);
        carKmText = findViewById(R.id.tv_car_km);
        salePriceText = findViewById(R.id.tv_salePrice);
        marketTypeText = findViewById(R.id.tv_market_type);
        waitRefreshDateText = findViewById(R.id.tv_wait_refresh_date);
        waitRefreshTimeText = findViewById(R.id.tv_wait_refresh_time);
        waitRefreshRecycler = findViewById(R.id.recy_view_refresh_wait);
        waitRefreshNumText = findViewById(R.id.tv_refresh_wait_num);
        nowRefreshedTimeText = findViewById(R.id.tv_now_refreshed_time);
        refreshedRecycler = findViewById(R.id.recy_view_refreshed);
        refreshedAllText = findViewById(R.id.tv_refreshed_all);
        refreshedNumText = findViewById(R.id.tv_refreshed_num);
        noCancelButton = findViewById(R.id.btn_no_cancell);
        cancelWaitRefreshButton = findViewById(R.id.btn_cancel_wait_refrsh);
        refreshParentLayout = findViewById(R.id.refresh_parent);
        htmlLayout = findViewById(R.id.web_html);

        // Both lists use the same adapter class and differ only in item layout, so each adapter
        // decides how a time string looks.
        refreshedAdapter = new CarSourcePromoteAdapter(R.layout.item_car_source_promote);
        waitRefreshAdapter = new CarSourcePromoteAdapter(R.layout.item_car_source_promote_wait_refresh);

        // With two columns, the six refreshed times shown at most fill three rows; the wait list
        // uses four columns with its own item layout.
        refreshedRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        waitRefreshRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        refreshedRecycler.setAdapter(refreshedAdapter);
        waitRefreshRecycler.setAdapter(waitRefreshAdapter);
        // carSource is set by readIntentExtras in initData, so the header is filled only if that
        // has run before initView; otherwise the header keeps its layout defaults.
        if (carSource != null) {
            ImageLoader.loadWithRadius(this, carSource.getCoverImage(), carPhotoImage, 5);
            carNameText.setText(carSource.getCarFullTitle());
            carKmText.setText(carSource.getCarInfo());
            salePriceText.setText("零售价：" + carSource.getSalePriceText());
        }
    }

    @Override
    protected void initData() {
        readIntentExtras();
    }

    @Override
    protected void afterInitView() {
        // Listeners are attached here and not in initView, and they rely on the buttons that
        // initView has already looked up.
        cancelWaitRefreshButton.setOnClickListener(this);
        noCancelButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // The presenter is initialized and given this view before any request is made, so the
        // reply has a view to go to.
        presenter = new CarSourcePromotePresenter();
        presenter.initialize();
        presenter.attachView(this);
        // With no id, no request is sent and every refresh widget keeps its layout content.
        if (!CommonUtils.isEmpty(carSourceId)) {
            presenter.getRefreshWaitData(carSourceId);
        }
    }

    private void readIntentExtras() {
        // The car parcelable is read only when the id key is present, so both fields are either
        // read together or both stay null.
        if (getIntent().hasExtra("carSourceId")) {
            carSourceId = getIntent().getStringExtra("carSourceId");
            carSource = getIntent().getParcelableExtra("usedCarSource");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cae_source_promote_on_refrsh;
    }


    @Override
    public void onInitCarTopDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {

    }

    @Override
    public void onPromoteDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {

    }

    @Override
    public void onRefreshWaitSuccess(final CarSourcePromoteBean carSourcePromoteBean) {
        bindRefreshInfo(carSourcePromoteBean);
    }

    private void bindRefreshInfo(final CarSourcePromoteBean bean) {
        // A null reply leaves every widget as it was and does not clear earlier data.
        if (bean == null)
            return;
        waitRefreshDateText.setText("预约刷新日期：" + bean.getRefreshStartTime() + " 至 " + bean.getRefreshEndTime());
        waitRefreshNumText.setText("预约刷新次数：" + bean.getWaitRefreshCount() + " 次");
        refreshedNumText.setText("已刷新次数：" + bean.getActualRefreshCount() + " 次");
        // Empty HTML is skipped, so any content already in the web layout stays.
        if (!CommonUtils.isEmpty(bean.getHtml())) {
            htmlLayout.setHtmlText(bean.getHtml());
        }
        marketTypeText.setText("营销类型：" + bean.getMarketType());
        //待刷新时间
        waitRefreshAdapter.setNewData(bean.getWaitRefreshTime());
        //已刷新时间
        if (!CommonUtils.isListEmpty(bean.getActualRefreshTime()) && bean.getActualRefreshTime().size() > 6) {
            refreshedAllText.setVisibility(View.VISIBLE);
            refreshedAllText.setOnClickListener(view -> {
                showRefreshTimes(bean, view);
            });
        }
        // The whole refreshed section is hidden when the list is null or empty, and shown
        // otherwise.
        if (!CommonUtils.isListEmpty(bean.getActualRefreshTime())) {
            refreshParentLayout.setVisibility(View.VISIBLE);
        } else {
            refreshParentLayout.setVisibility(View.GONE);
        }
        List<String> tmpTimeList = new ArrayList<>();
        // Only the first six times go to the grid. For example, 9 times put indices 0 to 5 in the
        // grid, and all 9 stay reachable through the "all" dialog. A list of six or fewer, or
        // null, is passed through unchanged.
        if (!CommonUtils.isListEmpty(bean.getActualRefreshTime()) && bean.getActualRefreshTime().size() > 6) {
            for (int i = 0; i < bean.getActualRefreshTime().size(); i++) {
                if (i < 6) {
                    tmpTimeList.add(bean.getActualRefreshTime().get(i));
                }
            }
            refreshedAdapter.setNewData(tmpTimeList);
        } else {
            refreshedAdapter.setNewData(bean.getActualRefreshTime());
        }
    }

    private void showRefreshTimes(CarSourcePromoteBean bean, View view) {
        // The dialog gets the complete refreshed list from the bean, not the six-item slice given
        // to the grid.
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, bean.getActualRefreshTime(), "已刷新时间");
        dateSelectDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_wait_refrsh) {
            // Without an id, the tap is ignored and no dialog opens.
            if (!CommonUtils.isEmpty(carSourceId)) {
                this.showDialog();
            }
        } else if (id == R.id.btn_no_cancell) {
            finish();
        }
    }

    /**
     * Builds the confirmation with its message at size 18; the positive and negative buttons go to
     * the two handlers below.
     */
    private void showDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(CaeSourcePromoteOnRefrshActivity.this);
        builder.setMessage("是否确定取消推广", 18);
        builder.setPositiveButton("取消预约刷新", this::onConfirmCancelRefresh);
        builder.setNegativeButton("暂不取消", this::onKeepRefresh);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The activity stays open after this call, so whatever follows the cancellation is up to the
     * presenter and its callbacks.
     */
    private void onConfirmCancelRefresh(DialogInterface dialogInterface, int i) {
        presenter.cancelWaitRefresh(carSourceId);
    }

    /**
     * Declining closes the screen, the same as the btn_no_cancell button.
     */
    private void onKeepRefresh(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void jumpToNative(String url) {
        JumpPageUtils.nativeJump(this, ConfigManager.getInstance().loadConfigMap().get(url));
    }
}
