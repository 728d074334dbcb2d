/*
 * Shows one used car source's promotion status, with a sticky (top) section and a scheduled
 * refresh section, and routes the user to the screens that start or manage each. initData reads
 * the car id and car object from the intent, and initView binds the views and fills the header
 * from that car. initEvents creates the two presenters, and onResume, which needs promotePresenter
 * to exist already, asks for promotion data. That data comes back through onPromoteDataSuccess and
 * is drawn by bindPromoteInfo. The "promote now" button starts a pricing request on
 * refreshPresenter; its confirm dialog triggers an immediate batch refresh, and success reloads
 * this screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourcePromotePresenter;
import com.mivanix.partner.usedcar.carsource.presenter.RefreshRightNowPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.CarSourcePromoteAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourcePromoteContract;
import com.mivanix.partner.usedcar.carsource.contract.RefreshRightNowContract;
import com.mivanix.partner.usedcar.carsource.widget.DateSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 二手车推广页
 */
public class CarSourcePromoteActivity extends BaseUIActivity implements View.OnClickListener, CarSourcePromoteContract.View, RefreshRightNowContract.View {

    /**
     * Read from the intent extra; when null or empty, onResume and jumpToNative make no request.
     */
    private String carSourceId;
    /**
     * May be null if the intent lacks the extra, in which case the header stays blank; onClick
     * wraps it in a one-element list for the next screens and the refresh presenter.
     */
    private UsedCarSource carSource;

    private ImageView carPhotoImage;
    private TextView carNameText, carKmText, salePriceText, stickyText, stickyStopPromotionText;
    private TextView stickyHintText, stickyTimeLabelText, stickyTimeText, nowStickyTimeText, stickyAllText;
    private RecyclerView stickyRecycler;
    private ConstraintLayout stickyParentLayout;

    private TextView promoteNowText, refreshText, refreshStopPromotionText;
    private TextView refreshHintText, refreshTimeLabelText, refreshTimeText, nowRefreshTimeText, refreshAllText;
    private RecyclerView refreshRecycler;
    private ConstraintLayout refreshParentLayout;

    private LinearLayout clueParentLayout;
    private TextView cluePayDescriptionText;

    /**
     * Last non-null bean bound by bindPromoteInfo; it stays null until the first load succeeds,
     * and the two state buttons do nothing until then.
     */
    private CarSourcePromoteBean promoteBean;

    /**
     * Both adapters use the same item layout, and bindPromoteInfo gives each at most six time
     * strings.
     */
    private CarSourcePromoteAdapter stickyAdapter, refreshedAdapter;
    private CarSourcePromotePresenter promotePresenter;
    private RefreshRightNowPresenter refreshPresenter;

    /**
     * The extra keys here must match the ones readIntentExtras looks up.
     */
    public static void start(Activity activity, String carSourceId, UsedCarSource carSource) {
        Intent intent = new Intent(activity, CarSourcePromoteActivity.class);
        intent.putExtra("carSourceId", carSourceId);
        intent.putExtra("usedCarSource", carSource);
        activity.startActivity(intent);
    }

    /**
     * Runs each time the screen returns to the foreground, so the state is reloaded after coming
     * back from the set-top or refresh screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!CommonUtils.isEmpty(carSourceId)) {
            promotePresenter.getPromoteData(carSourceId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_promote;
    }

    @Override
    protected void initData() {
        readIntentExtras();
    }

    @Override
    protected void initView() {
        setTitleName("车源推广");
        carPhotoImage = (ImageView) findViewById(R.id.image_car_photo);
        carNameText = (TextView) findViewById(R.id.tv_car_name);
        carKmText = (TextView) findViewById(R.id.tv_car_km);
        salePriceText = (TextView) findViewById(R.id.tv_salePrice);

        stickyText = (TextView) findViewById(R.id.tv_sticky);
        stickyStopPromotionText = (TextView) findViewById(R.id.tv_sticky_stop_promotion);
        stickyHintText = (TextView) findViewById(R.id.tv_sticky_hint);
        stickyTimeLabelText = (TextView) findViewById(R.id.tv_sticky_time);
        stickyTimeText = (TextView) findViewById(R.id.tv_sticky_time_content);
        nowStickyTimeText = (TextView) findViewById(R.id.tv_now_sticky_time);
        stickyRecycler = (RecyclerView) findViewById(R.id.recy_view_sticky);
        stickyAllText = (TextView) findViewById(R.id.tv_sticky_all);
        stickyParentLayout = (ConstraintLayout) findViewById(R.id.sticky_parent);

        promoteNowText = (TextView) findViewById(R.id.tv_promote_now);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshStopPromotionText = (TextView) findViewById(R.id.tv_refresh_stop_promotion);
        refreshHintText = (TextView) findViewById(R.id.tv_refresh_hint);
        refreshTimeLabelText = (TextView) findViewById(R.id.tv_refresh_time);
        refreshTimeText = (TextView) findViewById(R.id.tv_refresh_time_content);
        nowRefreshTimeText = (TextView) findViewById(R.id.tv_now_refresh_time);
        refreshRecycler = (RecyclerView) findViewById(R.id.recy_view_refresh);
        refreshAllText = (TextView) findViewById(R.id.tv_refresh_all);
        refreshParentLayout = (ConstraintLayout) findViewById(R.id.refresh_parent);

        clueParentLayout = (LinearLayout) findViewById(R.id.ll_clue_parent);
        cluePayDescriptionText = (TextView) findViewById(R.id.tv_clue_pay_description);

        stickyAdapter = new CarSourcePromoteAdapter(R.layout.item_car_source_promote);
        refreshedAdapter = new CarSourcePromoteAdapter(R.layout.item_car_source_promote);

        // Two columns, so the six inline times fill three rows.
        stickyRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        stickyRecycler.setAdapter(stickyAdapter);

        refreshRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        refreshRecycler.setAdapter(refreshedAdapter);

        // The header is filled once from the intent's car source; later promotion data does not
        // change it.
        if (carSource != null) {
            ImageLoader.loadWithRadius(this, carSource.getCoverImage(), carPhotoImage, 5);
            carNameText.setText(carSource.getCarFullTitle());
            carKmText.setText(carSource.getCarInfo());
            salePriceText.setText("零售价：" + carSource.getSalePriceText());
        }
    }

    @Override
    protected void initEvents() {
        promotePresenter = new CarSourcePromotePresenter();
        refreshPresenter = new RefreshRightNowPresenter();

        // Both presenters attach this activity so their results arrive in the callbacks below;
        // only promotePresenter is initialized here.
        promotePresenter.initialize();
        promotePresenter.attachView(this);
        refreshPresenter.attachView(this);
    }

    @Override
    protected void afterInitView() {
        // The two "all" links get their listeners in bindPromoteInfo, and only when they are
        // shown.
        stickyStopPromotionText.setOnClickListener(this);
        refreshStopPromotionText.setOnClickListener(this);
        promoteNowText.setOnClickListener(this);
    }

    private void readIntentExtras() {
        // Both values are read only when the id key exists; otherwise both fields stay null.
        if (getIntent().hasExtra("carSourceId")) {
            carSourceId = getIntent().getStringExtra("carSourceId");
            carSource = getIntent().getParcelableExtra("usedCarSource");
        }
    }

    @Override
    public void onPromoteDataSuccess(CarSourcePromoteBean data) {
        // A null result leaves the screen showing whatever was bound before.
        if(data == null) {
            return;
        }
        bindPromoteInfo(data);
    }

    @Override
    public void onInitCarTopDataSuccess(CarSourcePromoteBean data) {

    }

    @Override
    public void onRefreshWaitSuccess(CarSourcePromoteBean data) {

    }

    /**
     * Hides the given label when the list is null or empty and shows it otherwise.
     */
    private void setListVisibility(List<String> dataBean, TextView textView) {
        if (CommonUtils.isListEmpty(dataBean)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the bean for onClick, then sets each section's look from its flag (0 = not set, 1 =
     * active) and fills the time grids and "all" links.
     */
    private void bindPromoteInfo(CarSourcePromoteBean data) {
        promoteBean = data;

        CarSourcePromoteBean.CluePayInfo cluePayInfo = data.getCluePayInfo();
        // The pay block appears only when the pay info exists and its flag equals 1.
        if (cluePayInfo != null && cluePayInfo.getIsCluePay() == 1) {
            clueParentLayout.setVisibility(View.VISIBLE);
            cluePayDescriptionText.setText(cluePayInfo.getCluePayDescription());
        } else {
            clueParentLayout.setVisibility(View.GONE);
        }

        //未设置
        if (data.getIsTop() == 0) {
            // An unset section gets a black title and a white "promote now" label on a blue
            // rounded background, hides its detail layout and shows its hint.
            setStickyState("置顶", getResources().getColor(R.color.black), "立即推广",
                    getResources().getColor(R.color.white),
                    getResources().getDrawable(R.drawable.bg_c3477ff_20dp), View.GONE, View.VISIBLE);
        }
        if (data.getIsRefresh() == 0) {
            setRefreshState("预约刷新", getResources().getColor(R.color.black), "立即推广",
                    getResources().getColor(R.color.white),
                    getResources().getDrawable(R.drawable.bg_c3477ff_20dp), View.GONE, View.VISIBLE);
        }
        // When neither is active, the method returns before the "all" links and adapters are
        // touched, so they keep the previous bind's contents.
        if (data.getIsTop() == 0 && data.getIsRefresh() == 0) {
            return;
        }
        //置顶状态
        if (data.getIsTop() == 1) {
            // An active section gets a blue title and a blue "stop promotion" label on a different
            // background, shows its detail layout and hides the hint, and its range is shown as
            // start + "至" + end.
            setStickyState("置顶中", getResources().getColor(R.color.c3477FF), "停止推广",
                    getResources().getColor(R.color.c3477FF), getResources().getDrawable(R.drawable.bg_blue_btn_for_smart_applist), View.VISIBLE, View.GONE);
            setListVisibility(data.getActualTopTime(), nowStickyTimeText);
            stickyTimeText.setText(data.getTopStartTime() + "至" + data.getTopEndTime());
        }
        //刷新状态
        if (data.getIsRefresh() == 1) {
            setRefreshState("预约刷新中", getResources().getColor(R.color.c3477FF), "停止推广",
                    getResources().getColor(R.color.c3477FF), getResources().getDrawable(R.drawable.bg_blue_btn_for_smart_applist), View.VISIBLE, View.GONE);
            setListVisibility(data.getActualRefreshTime(), nowRefreshTimeText);
            refreshTimeText.setText(data.getRefreshStartTime() + "至" + data.getRefreshEndTime());
        }
        // Example: with 8 times the link is shown and the grid shows the first 6. The listener is
        // set again on every bind, so it opens a dialog with the latest bean's full list.
        if (!CommonUtils.isListEmpty(data.getActualTopTime()) && data.getActualTopTime().size() > 6) {
            stickyAllText.setVisibility(View.VISIBLE);
            stickyAllText.setOnClickListener(view -> {
                showTopTimes(data, view);
            });
        } else {
            stickyAllText.setVisibility(View.GONE);
        }
        if (!CommonUtils.isListEmpty(data.getActualRefreshTime()) && data.getActualRefreshTime().size() > 6) {
            refreshAllText.setVisibility(View.VISIBLE);
            refreshAllText.setOnClickListener(view -> {
                showRefreshTimes(data, view);
            });
        } else {
            refreshAllText.setVisibility(View.GONE);
        }

        // only the first six times are shown inline
        List<String> recordTimes = new ArrayList<>();
        List<String> refreshTimes = new ArrayList<>();
        // With 8 entries the loop copies indexes 0 to 5; a list of 6 or fewer, or null, is handed
        // to the adapter as is.
        if (data.getActualTopTime() != null && data.getActualTopTime().size() > 6) {
            for (int i = 0; i < data.getActualTopTime().size(); i++) {
                if (i < 6) {
                    recordTimes.add(data.getActualTopTime().get(i));
                }
            }
            stickyAdapter.setNewData(recordTimes);
        } else {
            stickyAdapter.setNewData(data.getActualTopTime());
        }
        // Same six-item cut as the sticky list, applied to the refresh times.
        if (data.getActualRefreshTime() != null && data.getActualRefreshTime().size() > 6) {
            for (int i = 0; i < data.getActualRefreshTime().size(); i++) {
                if (i < 6) {
                    refreshTimes.add(data.getActualRefreshTime().get(i));
                }
            }
            refreshedAdapter.setNewData(refreshTimes);
        } else {
            refreshedAdapter.setNewData(data.getActualRefreshTime());
        }
    }

    /**
     * Opens a dialog listing every actual top time, not only the six in the grid.
     */
    private void showTopTimes(CarSourcePromoteBean data, View view) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, data.getActualTopTime(), "已置顶时间");
        dateSelectDialog.show();
    }

    /**
     * Opens a dialog listing every actual refresh time, with its own title.
     */
    private void showRefreshTimes(CarSourcePromoteBean data, View view) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, data.getActualRefreshTime(), "已刷新时间");
        dateSelectDialog.show();
    }

    /**
     * text1 and color1 style the section title; text2, color2 and background style the action
     * button; layoutVisibility applies to the detail layout and textVisibility to the hint.
     */
    private void setRefreshState(String text1, int color1, String text2, int color2, Drawable background, int layoutVisibility, int textVisibility) {
        refreshText.setText(text1);
        refreshText.setTextColor(color1);
        refreshStopPromotionText.setText(text2);
        refreshStopPromotionText.setTextColor(color2);
        refreshStopPromotionText.setBackground(background);
        refreshParentLayout.setVisibility(layoutVisibility);
        refreshHintText.setVisibility(textVisibility);
    }

    /**
     * Same parameter meanings as setRefreshState, applied to the sticky section's views.
     */
    private void setStickyState(String text1, int color1, String text2, int color2, Drawable background, int layoutVisibility, int textVisibility) {
        stickyText.setText(text1);
        stickyText.setTextColor(color1);
        stickyStopPromotionText.setText(text2);
        stickyStopPromotionText.setTextColor(color2);
        stickyStopPromotionText.setBackground(background);
        stickyParentLayout.setVisibility(layoutVisibility);
        stickyHintText.setVisibility(textVisibility);
    }

    @Override
    public void onClick(View view) {
        // A new one-element list is built on each click and passed to whichever screen or
        // presenter the branch uses.
        ArrayList<UsedCarSource> carSources = new ArrayList<>();
        carSources.add(carSource);
        switch (view.getId()) {

            case R.id.tv_promote_now:
                // Asks for pricing of an immediate refresh; the answer arrives in
                // onGetInitRefreshDataSuccess.
                refreshPresenter.getInitRefreshData(carSources);
                break;

            case R.id.tv_sticky_stop_promotion:
                if (promoteBean == null) {
                    return;
                }
                // When not topped and pay info has flag 1, a tips dialog with the pay message is
                // shown and the set-top screen is not opened.
                if (promoteBean.getIsTop() == 0) {
                    if (promoteBean.getCluePayInfo() != null && promoteBean.getCluePayInfo().getIsCluePay() == 1) {
                        CommonTipsShowDialog commonTipsDialog = new CommonTipsShowDialog(this, "提示", promoteBean.getCluePayInfo().getCluePayToast());
                        commonTipsDialog.show();
                        return;
                    }
                    CarSourceSetTopActivity.start(this, carSources);
                }
                // When already topped, the on-top management screen gets the id and the car object
                // instead of the list.
                if (promoteBean.getIsTop() == 1) {
                    CaeSourcePromoteOnTopActivity.start(this, carSourceId, carSource);
                }
                break;

            case R.id.tv_refresh_stop_promotion:
                if (promoteBean == null) {
                    return;
                }
                // Unlike the sticky branch, there is no pay check before opening the refresh
                // booking screen.
                if (promoteBean.getIsRefresh() == 0) {
                    CarSourceReserveRefreshActivity.start(this, carSources);
                }
                if (promoteBean.getIsRefresh() == 1) {
                    // An active refresh opens the management screen with the id and the car
                    // object.
                    CaeSourcePromoteOnRefrshActivity.start(this, carSourceId, carSource);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the target by appending the car id to the config value stored for key, and does
     * nothing when the id is empty.
     */
    private void jumpToNative(String key) {
        if (CommonUtils.isEmpty(carSourceId)) {
            return;
        }
        JumpPageUtils.nativeJump(this, ConfigManager.getInstance().getConfig(key) + carSourceId);
    }

    @Override
    public void onGetInitRefreshDataSuccess(List<UsedCarSource> carSources, PromotionPriceRetBean promotionPriceRetBean) {

        // A null pricing result shows no dialog.
        if (promotionPriceRetBean == null) {
            return;
        }
        // When confirmation is required, the dialog has cancel and confirm callbacks; otherwise
        // the HTML is shown in a dialog with no callback.
        if (promotionPriceRetBean.isConfirm()) {
            new WebViewDialog(this, promotionPriceRetBean.getHtml(), true, new WebViewDialogLayout.ClickCallBack() {
                @Override
                public void cancelOnClick(WebViewDialog webViewDialog) {
                    webViewDialog.dismiss();
                }

                @Override
                public void surelOnClick(WebViewDialog webViewDialog) {
                    webViewDialog.dismiss();
                    List<String> strings = new ArrayList<>();
                    // Collects the ids from the list the presenter passes back, which here starts
                    // as the one-element list built in onClick.
                    for (UsedCarSource source : carSources) {
                        strings.add(source.getCarSourceId());
                    }
                    // Passes the policy id, base price and consume parameter from the same pricing
                    // result, so the refresh uses the price the user confirmed.
                    refreshPresenter.setBatchRefreshNow(strings, promotionPriceRetBean.getPolicyId(), promotionPriceRetBean.getBasicPrice(), promotionPriceRetBean.getConsumeParam());
                }
            }).show();
        } else {
            new WebViewDialog(this, promotionPriceRetBean.getHtml(), false).show();
        }
    }

    @Override
    public void onSetBatchRefreshNowSuccess(String money) {
        // The returned string is shown directly as the toast text.
        ToastUtils.showToast(money);
        //刷新列表
        if (!CommonUtils.isEmpty(carSourceId)) {
            // Posts both events so the used car list and the detail screen refresh, then reloads
            // this screen; nothing happens when the id is empty.
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
            promotePresenter.getPromoteData(carSourceId);
        }
    }

    @Override
    public void onSetBatchRefreshNowFail(String money) {
        // The returned string becomes the message of a tips dialog titled with the failure text.
        CommonTipsShowDialog commonTipsDialog = new CommonTipsShowDialog(this, "立即刷新失败", money);
        commonTipsDialog.show();
    }
}
