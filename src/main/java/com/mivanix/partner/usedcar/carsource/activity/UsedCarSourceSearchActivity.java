/*
 * Runs a keyword search over the user's used-car sources and lets them act on each result from a
 * paged list. Typing a keyword and pressing the keyboard's search action, or reaching the end of
 * the list, asks CarSourceManagerPresenter for a page. onGetCarSourceListSuccess then either
 * replaces the adapter data or appends to it. The buttons on each row and the pop-up action menu
 * are chosen by the row's car-source state, and they call into CarSourceOperatingPresenter,
 * OutlandShowJudgePresenter or other screens. The outcome callbacks then reload the first page or
 * remove the row. EventBusCommon events bring back follower assignments and delayed refresh
 * requests, and they stay registered from initView until onDestroy.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceManagerPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceOperatingPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowJudgePresenter;
import com.mivanix.partner.usedcar.carsource.presenter.RefreshRightNowPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.CarSourceManagerAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceManagerContract;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceOperatingContract;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowJudgeContract;
import com.mivanix.partner.usedcar.carsource.contract.RefreshRightNowContract;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceOrderDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceSaleDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceTakeOffDialog;
import com.mivanix.partner.usedcar.carsource.widget.ExtensionInfoDialog;
import com.mivanix.partner.usedcar.carsource.widget.RejectReasonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view for four presenter contracts and as the list's refresh and load-more
 * listener, so all network results and paging gestures arrive here as callbacks.
 */
public class UsedCarSourceSearchActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, CarSourceManagerContract.View, CarSourceOperatingContract.View, OutlandShowJudgeContract.View, RefreshRightNowContract.View {

    /**
     * Hosts the RecyclerView and pull-to-refresh; its listener is this activity, set in
     * setHeadClickListeners.
     */
    private RefreshRecycleLayout refreshLayout;
    /**
     * Holds the current search results. Positions in it are the positions handed to the presenters
     * and later back to the success callbacks.
     */
    private CarSourceManagerAdapter adapter;
    private EditText edtSearch;

    /**
     * Set when a pull-to-refresh request is in flight and cleared in onGetCarSourceListSuccess.
     * Together with loadingMore, it keeps only one paging request running at a time.
     */
    private boolean refreshing;
    /**
     * Set when a load-more request is in flight and cleared in onGetCarSourceListSuccess.
     */
    private boolean loadingMore;
    /**
     * The last refresh flag passed to loadCarSources, forwarded unchanged to the presenter.
     */
    private boolean isRefresh = true;
    /**
     * The page last requested. Comparing it with AppConstants.START_PAGE decides whether a
     * response replaces or appends the list, and which id is sent as the paging cursor.
     */
    private int pageIndex = AppConstants.START_PAGE;
    /**
     * The cursor sent with first-page requests; later pages use the id of the last loaded row
     * instead.
     */
    private String lastCarSourceId = "0";  //第一页请求传0
    private ImageView imgSearchClear;
    private TextView tvCancel;
    private CarSourceManagerPresenter carSourceManagerPresenter;
    private CarSourceOperatingPresenter carSourceOperatingPresenter;
    private OutlandShowJudgePresenter outlandJudgePresenter;
    private RefreshRightNowPresenter refreshRightNowPresenter;
    /**
     * The placeholder shown when a search returns no rows. It is only attached to the adapter
     * after the first response, so it is not shown before any search has been run.
     */
    private View mEmptyView;
    /**
     * Copied from each list response and pushed into the adapter before the rows are bound.
     */
    private boolean isInterMediary = false;
    /**
     * One timer shared by every delayed-refresh event; created lazily and cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * Holds only the most recently scheduled delayed-refresh task; earlier ones stay queued on
     * mTimer.
     */
    private TimerTask refreshTask;

    /**
     * Request code for the cancel-booking screen; onActivityResult matches on it to read the
     * returned position and reason.
     */
    private static final int REQUEST_CODE_CANCEL_BOOK = 1;
    /**
     * Passed for each of the four filter arguments of getCarSourceList, so a search is narrowed
     * only by the keyword.
     */
    private static final String DEFAULT_ID = "0";

    /**
     * Launches the search screen with no extras; all state starts from the field defaults.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UsedCarSourceSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Creates and attaches one presenter per contract this activity implements. Only the list
     * presenter is also stored in the inherited presenter field.
     */
    @Override
    protected void initEvents() {
        carSourceManagerPresenter = new CarSourceManagerPresenter();
        carSourceManagerPresenter.attachView(this);
        presenter = carSourceManagerPresenter;

        carSourceOperatingPresenter = new CarSourceOperatingPresenter();
        carSourceOperatingPresenter.attachView(this);

        refreshRightNowPresenter = new RefreshRightNowPresenter();
        refreshRightNowPresenter.attachView(this);

        outlandJudgePresenter = new OutlandShowJudgePresenter();
        outlandJudgePresenter.attachView(this);
    }

    /**
     * Hides the base header and binds the search box, clear icon, cancel label and list before
     * wiring listeners.
     */
    @Override
    protected void initView() {
        setHeadVisible(false);
        edtSearch = findViewById(R.id.edt_search);
        edtSearch.setHint("请输入车源名称");
        imgSearchClear = findViewById(R.id.img_search_clear);
        tvCancel = findViewById(R.id.tv_cancel);

        refreshLayout = findViewById(R.id.recycle_layout_car_source);
        // Built once here and reused for every empty result.
        mEmptyView = PlaceholderViews.createEmptyView(this, "没有搜索结果", "", R.mipmap.ic_no_data_used_car);

        setHeadClickListeners();

        // The check avoids a double registration if initView runs again for the same instance;
        // onDestroy performs the matching unregister.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    /**
     * Wires the adapter, the search box behaviour and the per-row action buttons.
     */
    private void setHeadClickListeners() {
        adapter = new CarSourceManagerAdapter();
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);

        // Focus is taken first, and the keyboard is asked for 100 ms later. This gives the window
        // time to attach so showSoftInput has a focused view to target.
        edtSearch.requestFocus();
        edtSearch.postDelayed(new Thread(() -> showSoftKeyboard()), 100);
        imgSearchClear.setOnClickListener(this::onClearClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        // Only afterTextChanged does work; it keeps the clear icon in step with whether the box
        // holds any text.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text through onClearClick also passes through here, so the icon
                // hides itself without extra code.
                if (s.toString().length() > 0) {
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    imgSearchClear.setVisibility(View.GONE);
                }
            }
        });
        edtSearch.setOnEditorActionListener(this::onSearchAction);

        // Routes the four row buttons to their handlers. Which action each button performs depends
        // on the row's car-source state, not on the button alone.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // While the adapter is in select mode, row buttons do nothing, so a tap meant for
                // selection cannot start an operation.
                if (UsedCarSourceSearchActivity.this.adapter.isSelectMode()) {
                    return;
                }
                // The row is read fresh from the adapter at click time. The position captured here
                // is carried through dialogs and presenters back into the outcome callbacks.
                UsedCarSource source = UsedCarSourceSearchActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_handle_1:
                        handlePrimaryAction(source, position);
                        break;
                    case R.id.tv_handle_2:
                        handleSecondaryAction(source, position);
                        break;
                    case R.id.tv_handle_3:
                        handleTertiaryAction(source, position);
                        break;
                    case R.id.tv_handle_4:
                        handleQuaternaryAction(source, position);
                        break;
                }

            }
        });


    }

    /**
     * Asks the input method to show the keyboard for the search box. It is called from the delayed
     * post in setHeadClickListeners.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearch, 0);
    }

    /**
     * Emptying the box triggers the TextWatcher, which hides this icon again.
     */
    private void onClearClick(View v) {
        edtSearch.setText("");
    }

    /**
     * The keyboard is hidden before finishing so it does not stay up over the previous screen.
     */
    private void onCancelClick(View v) {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Reacts only to the keyboard's search action, and returning false lets the editor's default
     * handling still run. A blank or whitespace-only keyword shows a toast and sends no request.
     * Otherwise the first page is loaded with the trimmed keyword.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (v.getText().toString().trim().equals("")) {
                    CommonUtils.showToast("请输入车源名称");
                } else {
                    loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
                }
                break;
        }
        return false;
    }

    /**
     * Hides the keyboard only when the input method reports it is active, using the search box's
     * window token.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    //第一个操作按钮，按车源状态处理
    private void handlePrimaryAction(UsedCarSource source, int position) {
        // The first button's action is picked by car-source state. States 1, 9 and 10 open the
        // promotion screen. States 2, 11 and 12 fetch the display-setting prompt, which comes back
        // in onShowCarsourceInitSuccess. State 3 fetches the rejection reason. State 4 confirms
        // then deletes, state 5 opens the sale dialog, and states 7 and 8 open the editor. Any
        // other state does nothing.
        switch (source.getCarSourceState()) {
            case 1:
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickVehicleSource");
                CarSourcePromoteActivity.start(this, source.getCarSourceId(), source);
                break;
            case 2:
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSetDisplay");
                carSourceOperatingPresenter.showCarsourceInit(position, source.getCarSourceId());
                break;
            case 3: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickReasonRejection");
                carSourceOperatingPresenter.getRefuseReason(source.getCarSourceId());
            }
            break;
            case 4: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickDelete");
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle("删除车源", 16)
                        .setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request carries the row position so onDoDeleteCarSuccess can
                        // remove that row without reloading.
                        carSourceOperatingPresenter.doDeleteCar(position, source.getCarSourceId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;
            case 5: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSell");
                // The sale dialog is given the row's current follower id and name; the amount it
                // returns is a float turned into text, for example 12.5f becomes "12.5".
                CarSourceSaleDialog dialog = new CarSourceSaleDialog(this, source.getDasAccountId(), source.getDasAccount());
                dialog.setOnSetSalePriceListener(new CarSourceSaleDialog.OnSetSalePriceListener() {
                    @Override
                    public void doSetSalePrice(float amount, String remark) {
                        carSourceOperatingPresenter.doSaleCar(position, source.getCarSourceId(), remark, amount + "");
                    }
                });
                dialog.show();
            }
            break;
            //编辑
            case 7:
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                break;
            //编辑
            case 8:
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                break;
            case 9:
            case 10:
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickVehicleSource");
                CarSourcePromoteActivity.start(this, source.getCarSourceId(), source);
                break;
            case 11:
            case 12: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSetDisplay");
                carSourceOperatingPresenter.showCarsourceInit(position, source.getCarSourceId());
            }
            break;
        }
    }

    //第二个操作按钮，按车源状态处理
    private void handleSecondaryAction(UsedCarSource source, int position) {
        // The second button's action by state. States 1 to 3 open the editor, and state 4 picks a
        // follower through DasAccountListActivity. States 5 and 7 open the action menu, and state
        // 8 confirms a delete. States 9 and 11 open the out-of-area detail screen. States 10 and
        // 12 ask the presenter whether the car may be shown, which continues in
        // onJudgeOutlandShowSuccess.
        switch (source.getCarSourceState()) {
            case 1:
            case 2:
            case 3:
                //编辑
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickEdit");
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                break;
            case 4:
                //分配-跟单人
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickDistribution");
                // The event code passed here comes back in onEventMainThread together with the
                // chosen follower, position and car-source id.
                DasAccountListActivity.callActivityWithPosition(this, position, source.getCarSourceId(), "EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH");
                break;
            case 5:
                //混合操作
                showActionMenu(source, position);
                break;
            case 7:
                //混合操作
                showActionMenu(source, position);
                break;
            case 8:
                // 删除
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        carSourceOperatingPresenter.doDeleteCar(position, source.getCarSourceId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case 9:
                //外地车源处理
                OutlandShowDetailActivity.callActivity(this, source.getCarSourceId());
                break;
            case 10:
                //设置能否展示
                outlandJudgePresenter.judgeOutlandShow(source.getCarSourceId());
                break;
            case 11:
                //外地车源处理
                OutlandShowDetailActivity.callActivity(this, source.getCarSourceId());
                break;
            case 12:
                //设置能否展示
                outlandJudgePresenter.judgeOutlandShow(source.getCarSourceId());
                break;
        }
    }

    //第三个操作按钮，按车源状态处理
    private void handleTertiaryAction(UsedCarSource source, int position) {
        // The third button only acts for states 1 and 2, which open the booking dialog, and for
        // state 3, which opens the appeal screen.
        switch (source.getCarSourceState()) {
            case 1:
            case 2: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickReserve");
                CarSourceOrderDialog dialog = new CarSourceOrderDialog(this, source.getDasAccountId(), source.getDasAccount());
                dialog.setOnSetDepositListener(new CarSourceOrderDialog.OnSetDepositListener() {
                    @Override
                    public void doSetDeposit(float amount, String remark) {
                        // The deposit amount is forwarded as text built from the float, and the
                        // booking result arrives in onDoBookCarSuccess.
                        carSourceOperatingPresenter.doBookCar(position, source.getCarSourceId(), remark, amount + "");
                    }
                });
                dialog.show();
            }
            break;
            case 3: {
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickAppeal");
                UsedCarAppealActivity.callActivity(this, source.getCarSourceId());
            }
            break;
        }
    }

    //第四个操作按钮，按车源状态处理
    private void handleQuaternaryAction(UsedCarSource source, int position) {
        // The fourth button opens the action menu for states 1 to 3 and 9 to 12; every other state
        // ignores it.
        switch (source.getCarSourceState()) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
                //混合操作
                showActionMenu(source, position);
                break;
        }
    }

    /**
     * Shows the state-dependent list from buildActionList and handles the picked entry by its id.
     * The captured row and position are used for whatever operation follows.
     */
    private void showActionMenu(UsedCarSource source, int position) {
        // The menu ids come from buildActionList and must stay in step with the cases below.
        List<IdNameBean> actionList = buildActionList(source);
        BusinessFun.showIdNameListDialog(this, actionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int grouppostion, long id) {
                // The entry is read back from the dialog's list at the tapped position, so its id,
                // not its index, selects the action; the index varies with state and authority.
                IdNameBean bean = (IdNameBean) parent.getItemAtPosition(grouppostion);
                switch (bean.getId()) {
                    //出售
                    case "1": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickSell");
                        CarSourceSaleDialog dialog = new CarSourceSaleDialog(UsedCarSourceSearchActivity.this, source.getDasAccountId(), source.getDasAccount());
                        dialog.setOnSetSalePriceListener(new CarSourceSaleDialog.OnSetSalePriceListener() {
                            @Override
                            public void doSetSalePrice(float amount, String remark) {
                                carSourceOperatingPresenter.doSaleCar(position, source.getCarSourceId(), remark, amount + "");
                            }
                        });
                        dialog.show();
                    }
                    break;
                    //下架
                    case "2": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickLowerShelf");
                        CarSourceTakeOffDialog dialog = new CarSourceTakeOffDialog(UsedCarSourceSearchActivity.this);
                        dialog.setOnTakeOffListener(new CarSourceTakeOffDialog.OnTakeOffListener() {
                            @Override
                            public void doTakeOff(String remark) {
                                carSourceOperatingPresenter.doTakeOffCar(position, source.getCarSourceId(), remark);
                            }
                        });
                        dialog.show();
                    }
                    break;
                    //分配
                    case "3": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickDistribution");
                        DasAccountListActivity.callActivityWithPosition(UsedCarSourceSearchActivity.this, position, source.getCarSourceId(), "EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH");
                    }
                    break;
                    //删除
                    case "4": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickDelete");
                        CommonDialog.Builder builder = new CommonDialog.Builder(UsedCarSourceSearchActivity.this);
                        builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                        builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                carSourceOperatingPresenter.doDeleteCar(position, source.getCarSourceId());
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    break;
                    //取消预订
                    case "5": {
                        // Cancelling a booking goes through another screen for the reason. Its
                        // result is handled in onActivityResult under REQUEST_CODE_CANCEL_BOOK,
                        // with the position carried in the intent.
                        UsedCarSourceOrderCancelActivity.startWithPosition(UsedCarSourceSearchActivity.this, source.getCarFullTitle(), position, REQUEST_CODE_CANCEL_BOOK);
                    }
                    break;
                    //编辑
                    case "6": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickEdit");
                        PushOrEditCarSourceActivity.startEdit(UsedCarSourceSearchActivity.this, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                    }
                    break;
                    //预定
                    case "7": {
                        UmengEventUtils.logUmengEvent(UsedCarSourceSearchActivity.this, "YiCheUsedCarListClickReserve");
                        CarSourceOrderDialog dialog = new CarSourceOrderDialog(UsedCarSourceSearchActivity.this, source.getDasAccountId(), source.getDasAccount());
                        dialog.setOnSetDepositListener(new CarSourceOrderDialog.OnSetDepositListener() {
                            @Override
                            public void doSetDeposit(float amount, String remark) {
                                carSourceOperatingPresenter.doBookCar(position, source.getCarSourceId(), remark, amount + "");
                            }
                        });
                        dialog.show();
                    }
                    break;
                }
            }
        });
    }

    private void showDraftMenu(UsedCarSource source, int position) {
        List<IdNameBean> actionList = new ArrayList<>();
        IdNameBean itemSave = new IdNameBean("1", "存草稿");
        IdNameBean itemRedraw = new IdNameBean("2", "重新发布");
        actionList.add(itemSave);
        actionList.add(itemRedraw);

        BusinessFun.showIdNameListDialog(this, actionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int grouppostion, long id) {
                IdNameBean bean = (IdNameBean) parent.getItemAtPosition(grouppostion);
                switch (bean.getId()) {
                    case "1": {
                        carSourceOperatingPresenter.doDraftCar(grouppostion, source.getCarSourceId());
                    }
                    break;
                    //编辑
                    case "2": {
                        PushOrEditCarSourceActivity.startEdit(UsedCarSourceSearchActivity.this, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                    }
                    break;
                }
            }
        });
    }

    /**
     * Only a successful cancel-booking result is handled; cancelled results and other request
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CANCEL_BOOK:
                    // Both the intent and its extras must be present before the position and
                    // reason are read.
                    if (null != data && null != data.getExtras()) {
                        int position = data.getIntExtra("Position", -1);
                        String reason = data.getStringExtra("Reason");
                        // A missing position extra reads as -1 and is skipped, so no request is
                        // sent without a row. The row's id is looked up again from the adapter at
                        // that position.
                        if (position >= 0) {
                            UsedCarSource source = adapter.getItem(position);
                            carSourceOperatingPresenter.doCancelBookCar(position, source.getCarSourceId(), reason);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the action menu for a row from seven fixed entries, whose ids are the cases handled
     * in showActionMenu. For example, state 5 without the "taoche_highlevel" authority gives
     * cancel booking and delete. With the authority it gives cancel booking, assign and delete.
     * States 9 to 12 with the authority give all six of edit, book, sell, assign, take off and
     * delete.
     */
    private List<IdNameBean> buildActionList(UsedCarSource source) {
        List<IdNameBean> actionList = new ArrayList<>();
        //出售
        IdNameBean itemSale = new IdNameBean("1", "出售");
        //下架
        IdNameBean itemTakeOff = new IdNameBean("2", "下架");
        //分配
        IdNameBean itemAssign = new IdNameBean("3", "分配");
        //删除
        IdNameBean itemDelete = new IdNameBean("4", "删除");
        //取消预订
        IdNameBean itemCancelBook = new IdNameBean("5", "取消预订");
        //编辑
        IdNameBean itemEdit = new IdNameBean("6", "编辑");
        //预订
        IdNameBean itemBook = new IdNameBean("7", "预订");

        // States not listed here, such as 6 or 8, return an empty list.
        switch (source.getCarSourceState()) {
            case 1:
            case 2: {
                actionList.add(itemSale);
                actionList.add(itemTakeOff);
                // The assign entry is only offered when the current user holds the
                // "taoche_highlevel" authority; every state that offers assign checks this.
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemDelete);
            }
            break;
            case 3: {
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemDelete);
            }
            break;
            case 4: {
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemDelete);
            }
            break;
            case 5:
                actionList.add(itemCancelBook);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemDelete);
                break;
            case 7:
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemDelete);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                actionList.add(itemEdit);
                actionList.add(itemBook);
                actionList.add(itemSale);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    actionList.add(itemAssign);
                }
                actionList.add(itemTakeOff);
                actionList.add(itemDelete);
                break;
        }
        return actionList;
    }


    /**
     * Records the page and refresh flag in fields before calling the presenter, because
     * onGetCarSourceListSuccess later reads pageIndex to decide between replacing and appending.
     * The keyword is trimmed text from the search box.
     */
    private void loadCarSources(boolean isRefresh, int pageIndex) {
        this.pageIndex = pageIndex;
        this.isRefresh = isRefresh;
        //执行搜索。
        String keyword = edtSearch.getText().toString().trim();
        String lastContentId;
        // For the first page the stored cursor is sent. For later pages the id of the last row
        // already loaded is sent, so the server continues after it.
        if (this.pageIndex == AppConstants.START_PAGE) {
            lastContentId = lastCarSourceId;
        } else {
            lastContentId = getLastCarSourceId();
        }

        // The four filter ids are all DEFAULT_ID, leaving the keyword and paging cursor as the
        // only criteria.
        carSourceManagerPresenter.getCarSourceList(DEFAULT_ID, DEFAULT_ID, DEFAULT_ID, DEFAULT_ID, keyword,lastContentId, this.pageIndex, this.isRefresh);
    }

    /**
     * Returns the id of the last row in the adapter, or the stored first-page cursor when the
     * adapter has no rows. For example, with rows whose ids end in "9001", the next page is
     * requested after "9001".
     */
    private String getLastCarSourceId() {

        String lastCarSourceId = this.lastCarSourceId;
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            lastCarSourceId =
                    adapter.getData().get(adapter.getData().size() - 1).getCarSourceId();
        }
        return lastCarSourceId;
    }
    @Override
    public void onGetDasAccountListSuccess(List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans) {

    }

    @Override
    public void onGetFilterConditionsSuccess(UsedCarFilterConditions conditions) {

    }

    /**
     * A null response is treated as an empty page, which on the first page clears the list. The
     * intermediary flag is only updated from non-null responses, so otherwise the previous value
     * is kept.
     */
    @Override
    public void onGetCarSourceListSuccess(UsedCarSourceListBean listBean) {
        List<UsedCarSource> carSourceList = new ArrayList<>();
        if (listBean != null) {
            carSourceList = listBean.getList();
            this.isInterMediary = listBean.getIsInterMediary();
        }
        adapter.setIsInterMediary(isInterMediary);
        // The refresh indicator is stopped for both kinds of response.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // This compares the page stored by the last loadCarSources call. A first page replaces the
        // rows and scrolls to the top, and any later page appends.
        if (this.pageIndex == com.mivanix.partner.common.utils.AppConstants.START_PAGE) {
            adapter.replaceData(carSourceList);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(carSourceList);
        }
        // Both in-flight flags are cleared so the next pull or load-more gesture is accepted.
        loadingMore = false;
        refreshing = false;
        // The empty view is attached only once, after the first response.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(mEmptyView);
        }

    }

    @Override
    public void onSetBatchRefreshNowSuccess(String resultMsg) {
    }

    @Override
    public void onSetBatchRefreshNowFail(String resultMsg) {
    }

    /**
     * Receives events on the main thread from EventBusCommon. The assign-follower event comes back
     * from DasAccountListActivity, and the refresh event schedules a delayed reload.
     */
    public void onEventMainThread(final EventCenter<EventDasAccountSelect> event) {
        String eventCode = event.getEventCode();
        switch (eventCode) {
            //分配跟单人事件
            case "EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH":
                EventDasAccountSelect data = event.getData();
                if (data != null) {
                    // The assignment is only sent when the event data carries a follower. The
                    // position and car-source id come back inside the event, not from the adapter.
                    if (data.getDasAccount() != null) {
                        String dasAccountId = data.getDasAccountId();
                        String carSourceId = data.getCarSourceId();
                        int position = data.getPosition();
                        carSourceOperatingPresenter.doAssignFollower(position, carSourceId, dasAccountId);


                    }
                }
                break;
            //延迟刷新列表
            case "EVENT_FOR_USEDCAR_LIST_REFRESH":
                // Each event creates a new task on the one shared mTimer, which onDestroy cancels.
                if (mTimer == null) {
                    // A single Timer is created on first use and reused by later refresh events.
                    mTimer = new Timer();
                }
                // The reload runs on the timer's background thread, so it is posted back to the UI
                // thread before touching the views. It is skipped once the activity is finishing.
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (UsedCarSourceSearchActivity.this != null && !UsedCarSourceSearchActivity.this.isFinishing()) {
                            UsedCarSourceSearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
                                }
                            });
                        }
                    }
                };
                // Each refresh event reloads the first page 500 ms later. Several events in quick
                // succession each schedule their own reload.
                mTimer.schedule(refreshTask, 500);

                break;
        }
    }

    /**
     * Ignored while either kind of request is in flight. Otherwise the page number is advanced and
     * the next page is requested from the last row's id. The flag is flipped from false to true,
     * as the guard guarantees it was false.
     */
    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        pageIndex++;
        loadCarSources(false, pageIndex);
        loadingMore = !loadingMore;
    }

    /**
     * Ignored while either request is in flight. Otherwise the first page is requested again with
     * the stored cursor, and refreshing is set until the response arrives.
     */
    @Override
    public void onRefreshing() {
        if (refreshing || loadingMore) {
            return;
        }
        loadCarSources(false, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
        refreshing = !refreshing;
    }

    /**
     * When the server returns extension info flagged 1, that dialog is shown and the list reloads
     * only when it is clicked. Otherwise the message is toasted and the first page reloads at
     * once. The booking and take-off callbacks below follow the same rule.
     */
    @Override
    public void onDoSaleCarSuccess(int position, ExtensionInfo extensionInfo, String resultMsg) {
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(resultMsg);
            loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
        }
    }

    /**
     * Booking outcome handled like a sale: the extension dialog defers the reload to its click,
     * otherwise a toast is shown and the list reloads.
     */
    @Override
    public void onDoBookCarSuccess(int position, ExtensionInfo extensionInfo, String resultMsg) {
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(resultMsg);
            loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
        }
    }

    /**
     * Take-off outcome follows the same extension-dialog-or-toast rule before reloading the first
     * page.
     */
    @Override
    public void onDoTakeOffCarSuccess(int position, ExtensionInfo extensionInfo, String resultMsg) {
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(resultMsg);
            loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
        }
    }

    /**
     * A delete removes just the row at the position captured when the delete was requested,
     * instead of reloading. With extension info that removal waits for the dialog click.
     */
    @Override
    public void onDoDeleteCarSuccess(int position, ExtensionInfo extensionInfo, String resultMsg) {
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.remove(position);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(resultMsg);
            adapter.remove(position);
        }
    }

    /**
     * Shows the server's HTML prompt for the display setting. When confirmation is required, the
     * sure button looks the row up again by position and sends the setting with the server's
     * consume parameter. Otherwise the dialog is informational only. A null bean shows nothing.
     */
    @Override
    public void onShowCarsourceInitSuccess(int position, ShowCarsourceInitBean bean) {
        if (bean != null) {
            if (bean.isConfirm()) {
                new WebViewDialog(this, bean.getHtml(), true, new WebViewDialogLayout.ClickCallBack() {
                    @Override
                    public void cancelOnClick(WebViewDialog webViewDialog) {
                        webViewDialog.dismiss();
                    }

                    @Override
                    public void surelOnClick(WebViewDialog webViewDialog) {
                        webViewDialog.dismiss();
                        UsedCarSource source = adapter.getItem(position);
                        carSourceOperatingPresenter.setShowCar(position, source.getCarSourceId(), bean.getConsumeParam());
                    }
                }).show();
            } else {
                new WebViewDialog(this, bean.getHtml(), false).show();
            }
        }
    }

    /**
     * A successful display change shows the server's tip and reloads the first page so the row's
     * new state and buttons appear.
     */
    @Override
    public void onSetShowCarSuccess(int position, String tips) {
        ToastUtils.showToast(tips);
        loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
    }

    /**
     * Failures show the server's tip in a titled dialog rather than a toast, and the list is left
     * as it was.
     */
    @Override
    public void onSetShowCarFail(String tips) {
        new CommonTipsShowDialog(this, "展示失败", tips).show();
    }

    /**
     * Shows the rejection reason fetched for the first button of state 3.
     */
    @Override
    public void onGetRefuseReasonSuccess(UsedCarRefuseRetBean refuseRetBean) {
        new RejectReasonDialog(this, refuseRetBean).show();
    }

    /**
     * After a booking is cancelled, the tip is shown and the first page reloads.
     */
    @Override
    public void onDoCancelBookCarSuccess(int position, String tips) {
        ToastUtils.showToast(tips);
        loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
    }

    @Override
    public void onDoCancelBookCarFail(String tips) {
        new CommonTipsShowDialog(this, "取消预订失败", tips).show();
    }

    /**
     * A publish success shows the tip and reloads the first page.
     */
    @Override
    public void onDoPublishCarSuccess(int position, String tips) {
        ToastUtils.showToast(tips);
        loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
    }

    @Override
    public void onDoPublishCarFail(String tips) {
        new CommonTipsShowDialog(this, "发布失败", tips).show();
    }

    /**
     * A follower assignment, started from onEventMainThread, reloads the first page so the new
     * follower is shown.
     */
    @Override
    public void onDoAssignFollowerSuccess(int position, String tips) {
        ToastUtils.showToast(tips);
        loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
    }

    /**
     * A draft save shows the tip and reloads the first page.
     */
    @Override
    public void onDoDraftCarSuccess(int position, String tips) {
        ToastUtils.showToast(tips);
        loadCarSources(true, com.mivanix.partner.common.utils.AppConstants.START_PAGE);
    }

    /**
     * The out-of-area check passed, so the handling screen is opened for the returned car-source
     * id.
     */
    @Override
    public void onJudgeOutlandShowSuccess(String carSourceId) {
        OutlandShowSetHandleActivity.callActivity(UsedCarSourceSearchActivity.this, carSourceId);
    }

    /**
     * Unregisters from the event bus and cancels the shared timer, which drops every delayed
     * reload still queued. The latest task reference is also cancelled and cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Supplies the layout that initView binds its search box, icons and list from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_source_search;
    }

    @Override
    public void onGetInitRefreshDataSuccess(List<UsedCarSource> list, PromotionPriceRetBean mPromotionPriceRetBean) {

    }
}
