/*
 * Shows the pin-to-top promotion for one car source and lets the user cancel it. start packs the
 * id and the parcelable car into the intent, readIntentExtras reads them, and initView binds the
 * widgets, fills the car header and sets up a two-column grid of pinned times. initEvents attaches
 * a CarSourcePromotePresenter and requests the top data, which returns through
 * onInitCarTopDataSuccess into bindTopInfo. Cancelling goes through a confirmation dialog whose
 * positive button calls presenter.cancelCarTop.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class CaeSourcePromoteOnTopActivity extends BaseUIActivity implements View.OnClickListener
        , CarSourcePromoteContract.View {

    /**
     * The extra keys here must match those read in readIntentExtras; the id also decides whether
     * any request is sent.
     */
    public static void start(Context context, String carSourceId, UsedCarSource usedCarSource) {
        Intent intent = new Intent(context, CaeSourcePromoteOnTopActivity.class);
        intent.putExtra("carSourceId", carSourceId);
        intent.putExtra("usedCarSource", usedCarSource);
        context.startActivity(intent);
    }

    private String carSourceId;
    private UsedCarSource carSource;
    private CarSourcePromotePresenter presenter;
    private ImageView carPhotoImage;
    private TextView carNameText;
    private TextView carKmText;
    private TextView salePriceText;
    private TextView stickyStopPromotionText;
    private TextView stickyText;
    private TextView stickyTimeText;
    private RecyclerView stickyRecycler;
    private TextView stickyAllText;
    private TextView stickyNumText;
    private TextView noCancelButton;
    private TextView cancelTopButton;
    private CarSourcePromoteAdapter stickyAdapter;
    private WebViewLayout htmlLayout;

    @Override
    protected void initView() {
        setTitleName("停止推广");
        carPhotoImage = findViewById(R.id.image_car_photo);
        carNameText = findViewById(R.id.tv_car_name);
        carKmText = findViewById(R.id.tv_car_km);
        salePriceText = findViewById(R.id.tv_salePrice);
        stickyStopPromotionText = findViewById(R.id.tv_sticky_stop_promotion);
        stickyText = findViewById(R.id.tv_sticky);
        stickyTimeText = findViewById(R.id.tv_sticky_time_content);
        stickyRecycler = findViewById(R.id.recy_view_sticky);
        stickyAllText = findViewById(R.id.tv_sticky_all);
        cancelTopButton = findViewById(R.id.btn_cancel_top);
        noCancelButton = findViewById(R.id.btn_no_cancell);
        htmlLayout = findViewById(R.id.web_html);
        // A two-column grid, so the six pinned times shown at most fill three rows.
        stickyAdapter = new CarSourcePromoteAdapter(R.layout.item_car_source_promote);
        stickyRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        stickyRecycler.setAdapter(stickyAdapter);
        // carSource comes from readIntentExtras in initData, so the header fills only if that ran
        // before this method.
        if (carSource != null) {
            ImageLoader.loadWithRadius(this, carSource.getCoverImage(), carPhotoImage, 5);
            carNameText.setText(carSource.getCarFullTitle());
            carKmText.setText(carSource.getCarInfo());
            salePriceText.setText("零售价：" + carSource.getSalePriceText());
        }
        // INVISIBLE hides the stop-promotion label but keeps its space in the layout, so nearby
        // views do not shift.
        stickyStopPromotionText.setVisibility(View.INVISIBLE);
        stickyText.setTextColor(getResources().getColor(R.color.c232324));
    }

    @Override
    protected void initData() {
        readIntentExtras();
    }

    @Override
    protected void afterInitView() {
        cancelTopButton.setOnClickListener(this);
        noCancelButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // The view is attached before getInitCarTopData, so the reply can reach
        // onInitCarTopDataSuccess.
        presenter = new CarSourcePromotePresenter();
        presenter.initialize();
        presenter.attachView(this);
        if (!CommonUtils.isEmpty(carSourceId)) {
            presenter.getInitCarTopData(carSourceId);
        }
    }

    private void readIntentExtras() {
        // Both extras are read only when the id key exists; otherwise both fields stay null.
        if (getIntent().hasExtra("carSourceId")) {
            carSourceId = getIntent().getStringExtra("carSourceId");
            carSource = getIntent().getParcelableExtra("usedCarSource");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cae_source_promote_on_top;
    }

    @Override
    public void onInitCarTopDataSuccess(final CarSourcePromoteBean carSourcePromoteBean) {
        bindTopInfo(carSourcePromoteBean);
    }

    @Override
    public void onPromoteDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {

    }

    private void bindTopInfo(final CarSourcePromoteBean bean) {
        // A null reply changes nothing on screen.
        if (bean == null)
            return;
        // The start and end times are joined as plain strings, with no parsing or formatting of
        // their own.
        stickyTimeText.setText(bean.getTopStartTime() + "至" + bean.getTopEndTime());
        stickyText.setText("营销类型：" + bean.getMarketType());
        // Empty HTML leaves the web layout with its earlier content.
        if (!CommonUtils.isEmpty(bean.getHtml())) {
            htmlLayout.setHtmlText(bean.getHtml());
        }
        // With more than six pinned times, the "all" link appears and opens a dialog holding the
        // complete list.
        if (!CommonUtils.isListEmpty(bean.getActualTopTime()) && bean.getActualTopTime().size() > 6) {
            stickyAllText.setVisibility(View.VISIBLE);
            stickyAllText.setOnClickListener(view -> {
                showTopTimes(bean, view);
            });
        }
        List<String> tmpTimeList = new ArrayList<>();
        // The grid gets at most the first six entries. For example, 8 times put indices 0 to 5 in
        // the grid, and the dialog still shows all 8. Shorter or null lists go in as they are.
        if (!CommonUtils.isListEmpty(bean.getActualTopTime()) && bean.getActualTopTime().size() > 6) {
            for (int i = 0; i < bean.getActualTopTime().size(); i++) {
                if (i < 6) {
                    tmpTimeList.add(bean.getActualTopTime().get(i));
                }
            }
            stickyAdapter.setNewData(tmpTimeList);
        } else {
            stickyAdapter.setNewData(bean.getActualTopTime());
        }
    }

    private void showTopTimes(CarSourcePromoteBean bean, View view) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, bean.getActualTopTime(), "已置顶时间");
        dateSelectDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_top) {
            // Unlike the refresh screen, this dialog opens even with no id; the id is checked only
            // when the user confirms.
            this.showDialog();
        } else if (id == R.id.btn_no_cancell) {
            finish();
        }
    }

    private void showDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(CaeSourcePromoteOnTopActivity.this);
        builder.setMessage("是否确定取消推广", 18);
        builder.setPositiveButton("取消置顶", this::onConfirmCancelTop);
        builder.setNegativeButton("暂不取消", this::onKeepTop);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * With an empty id, confirming does nothing and the screen stays open.
     */
    private void onConfirmCancelTop(DialogInterface dialogInterface, int i) {
        if (!CommonUtils.isEmpty(carSourceId)) {
            presenter.cancelCarTop(carSourceId);
        }
    }

    /**
     * Declining closes the screen, the same as the btn_no_cancell button.
     */
    private void onKeepTop(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void jumpToNative(String url) {
        JumpPageUtils.nativeJump(this, ConfigManager.getInstance().loadConfigMap().get(url));
    }

    @Override
    public void onRefreshWaitSuccess(CarSourcePromoteBean carSourcePromoteBean) {

    }
}
