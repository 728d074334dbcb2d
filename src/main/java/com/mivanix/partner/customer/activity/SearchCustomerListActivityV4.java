/*
 * Shows customer cards that match a typed search in a pull-to-refresh list, and lets the user send
 * an SMS, make a call, or place a xiaoYi assistant call from any row. Pressing Enter, pulling down
 * and scrolling to the end all go through getData to CustomerListPresenter. Its results come back
 * in onGetCustomerListSuccess, where page 1 replaces the list and later pages are appended.
 * Event-bus events either refresh one card after a delay or mark a card as read. After an SMS or a
 * call, the row position and card id are kept so that onResume can open the follow-up screen for
 * that same card through a delayed timer task. Both timers and the event-bus registration are
 * released in onDestroy.
 */
package com.mivanix.partner.customer.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.assistantxiaoyi.dialog.CallResultDialog;
import com.mivanix.partner.assistantxiaoyi.presenter.CallAssistantPresenter;
import com.mivanix.partner.assistantxiaoyi.contract.CallBusinessContract;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.customer.adapter.CustomerListAdapterV4;
import com.mivanix.partner.customer.presenter.CustomerListPresenter;
import com.mivanix.partner.customer.contract.CustomerListContractV4;
import com.mivanix.partner.customer.dialog.SetXiaoYiPhoneNumDialog;
import com.mivanix.partner.customer.dialog.XiaoYiCallPhoneDialog;

import io.rong.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchCustomerListActivityV4 extends BaseUIActivity implements View.OnKeyListener, CallBusinessContract.View, CallOrMsgContract.CallOrMsgView, RefreshRecycleLayout.RefreshLayoutListener, CustomerListContractV4.View {
    private CustomerListPresenter customerListPresenter;
    private CustomerListAdapterV4 adapter;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    private Timer mTimer;

    private TimerTask refreshTask;
    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;
    private CallAssistantPresenter xiaoYiPresenter;
    /**
     * True only for searches started with the Enter key; pull-down refresh and load-more set it to
     * false, and the value goes straight to the presenter with each list request.
     */
    private boolean fromStart = true;

    /**
     * Together with isLoadingMore, this keeps a refresh and a load-more from overlapping;
     * onGetCustomerListSuccess clears both flags at once.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private int pageIndex = 1;

    private View mEmptyView;
    /**
     * Page asked of the presenter; 1 means the first page, whose results replace the list instead
     * of being appended.
     */
    private int pageNum = 1;
    /**
     * Set when an SMS template is chosen or a call shows its intention prompt; onResume reads it
     * together with pendingPosition and pendingCardInfoId.
     */
    private boolean needFollowUp = false;
    /**
     * -1 means no row is waiting for a follow-up.
     */
    private int pendingPosition = -1;
    /**
     * Card id saved with pendingPosition so onResume can check that the row at that position still
     * holds the same card after any refresh.
     */
    private String pendingCardInfoId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_customer_list_v4;
    }

    @Override
    protected void initView() {

        setHeadVisible(false);
        refreshLayout.setRefreshListener(this);
        adapter = new CustomerListAdapterV4();
        // The empty placeholder is built here but attached only after the first result arrives, so
        // nothing empty is shown before any search has run.
        mEmptyView = PlaceholderViews.createEmptyView(this
                , getString(R.string.non_filter_no_data)
                , getString(R.string.non_filter_tips)
                , R.drawable.icon_customer_card_no_data);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row fetched once for every branch; only the root_layout branch re-reads it and
                // checks it for null.
                CustomerBean.CardInfo item = SearchCustomerListActivityV4.this.adapter.getItem(position);

                switch (view.getId()) {

                    case R.id.tv_send_msg:
                        UmengEventUtils.logUmengEvent(SearchCustomerListActivityV4.this
                                , "Customer_ClickSMS");
                        UmengEventUtils.logAppEvent("Customer_ClickSMS");

                        // On API 30 and above no listener is passed, so choosing or cancelling an
                        // SMS records no follow-up here.
                        SendSMSDialog2.SmsSelectListener smsListener = Build.VERSION.SDK_INT >= 30
                                ? null
                                : new SendSMSDialog2.SmsSelectListener() {
                            @Override
                            public void onSmsSelected(SmsItemBean smsItemBean) {
                                // The follow-up screen is not opened yet; onResume opens it later
                                // if the row at this position still has this card id.
                                needFollowUp = true;
                                pendingPosition = position;
                                pendingCardInfoId = item.getCardInfoID();
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling re-reads the row and, if the card is valid (isValid
                                // == 1), schedules the follow-up right away without waiting for
                                // onResume.
                                CustomerBean.CardInfo item = SearchCustomerListActivityV4.this.adapter.getItem(position);
                                if (item != null && item.getIsValid() == 1) {
                                    scheduleFollowUp(item);
                                }
                            }
                        };

                        // Asks for SMS templates for this customer's phone and card id, handing
                        // over the listener, or null on newer APIs.
                        callOrMsgPresenter.getSmsTempList(item.getCustomerPhone()
                                , ""
                                , item.getCardInfoID()
                                , ""
                                , "2"
                                , "TYPE_CARD", smsListener);
                        break;

                    case R.id.image_edit_car_follow:
                        UmengEventUtils.logUmengEvent(SearchCustomerListActivityV4.this
                                , "Customer_ClickFollowUp");

                        UmengEventUtils.logAppEvent("Customer_ClickFollowUp");
                        openFollowUp(item.getCardInfoID(), item.getCustomerStatus());

                        break;
                    case R.id.tv_call_phone:
                        UmengEventUtils.logUmengEvent(SearchCustomerListActivityV4.this, "Customer_ClickIPhoneCall");
                        UmengEventUtils.logAppEvent("Customer_ClickIPhoneCall");
                        // The pending row is saved after the request; when toCall later shows its
                        // intention prompt it sets needFollowUp, and onResume then uses these
                        // values.
                        callOrMsgPresenter.getCardCallNum(item.getCustomerPhone(), item.getCardInfoID(), "2");//拨打
                        pendingPosition = position;
                        pendingCardInfoId = item.getCardInfoID();
                        break;
                    case R.id.tv_assistant_xiaoyi:
                        // The row position travels with the query so that
                        // onQueryCallerPhoneSuccess and later dialogs can find the same row again.
                        xiaoYiPresenter.queryCallerPhone(position, item.getCustomerPhone(), item.getSerialID(), item.getCarId());
                        break;
                    case R.id.root_layout:
                        UmengEventUtils.logUmengEvent(SearchCustomerListActivityV4.this
                                , "Customer_ClickCellToCardDetails");

                        CustomerBean.CardInfo cardInfo = SearchCustomerListActivityV4.this.adapter.getItem(position);
                        if (cardInfo == null) return;
                        Bundle bundle = new Bundle();
                        // The detail screen receives the card id under the key CUSTOMER_CARD_ID.
                        bundle.putString("CUSTOMER_CARD_ID", item.getCardInfoID());
                        openActivityWithExtras(bundle, CustomerCardDetailActivity.class);

                        break;
                    default:
                        break;
                }

            }
        });

        etSearch.setHint(R.string.card_list_search_title_hint);
        etSearch.setOnKeyListener(this);
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registering lets onEventMainThread receive EventCenter events; the check avoids
        // registering twice, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initEvents() {
        // The list presenter is also stored in the inherited presenter field; the other two
        // presenters are bound to this view, one for call and SMS results and one for xiaoYi
        // results.
        customerListPresenter = new CustomerListPresenter(this);
        customerListPresenter.attachView(this);
        presenter = customerListPresenter;

        callOrMsgPresenter = new CallOrMsgPresenterImpl(this);
        callOrMsgPresenter.bindView(this);

        xiaoYiPresenter = new CallAssistantPresenter();
        xiaoYiPresenter.attachView(this);
    }

    private void getData() {
        // Every filter is sent empty, so only the search text, pageNum and fromStart change
        // between requests; for example, Enter with text sends that text, page 1 and fromStart
        // true.
        String dataLimitos = "";
        String agentId = "";
        String input = etSearch.getText().toString();
        String intentionLevel = "";
        String transFollowStop = "";
        String callStatus = "";
        String leadsStatus = "";
        String queueId = "";
        customerListPresenter.getCustomerList(dataLimitos,
                agentId,
                input,
                intentionLevel,
                transFollowStop,
                callStatus,
                leadsStatus,
                queueId,
                pageNum, fromStart);

    }

    @Override
    protected void onDestroy() {
        // Cancelling a Timer drops its scheduled tasks, so no delayed refresh or follow-up runs
        // after this point.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (followUpTimer != null) {
            followUpTimer.cancel();
            followUpTimer = null;
        }

        if (followUpTask != null) {
            followUpTask.cancel();
            followUpTask = null;
        }
    }

    @Override
    public void onShowDasAccountFilter(ScreenCondition.ScreenConditionInfo conditionInfo) {

    }

    @Override
    public void onGetCustomerListSuccess(List<CustomerBean.CardInfo> cardLists) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // With pageNum 1 the list is replaced and scrolled to the top; after two load-mores
        // pageNum is 3, and its cards are appended after pages 1 and 2.
        if (pageNum == 1) {
            adapter.replaceData(cardLists);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(cardLists);
        }
        // Clears both guards so the next pull-down or load-more is accepted.
        isRefreshing = isLoadingMore = false;
        // Attached only once, on the first response, so that an empty result then shows the
        // placeholder.
        if (adapter.getEmptyView() == null)
            adapter.setEmptyView(mEmptyView);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled; with empty text it shows a tip instead of
        // searching, and in both cases the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                CommonUtils.showToast(getString(R.string.card_list_search_tips));
            } else {
                fromStart = true;
                pageNum = 1;
                getData();
            }
            return true;
        }
        return false;

    }

    @Override
    public void onRefreshing() {
        // Ignored while a list request is still in flight.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        fromStart = false;
        pageNum = 1;
        getData();
        // The guard above ensures the flag was false, so this sets it to true until results
        // arrive.
        isRefreshing = !isRefreshing;
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        fromStart = false;
        // The page is advanced before the request; for example, 1 becomes 2 and the results are
        // appended.
        pageNum++;
        getData();
        isLoadingMore = !isLoadingMore;
    }

    /**
     * Dials the number through CallUtil; when CallUtil shows its intention-level prompt,
     * needFollowUp is set so that onResume may open the follow-up screen for pendingPosition.
     */
    @Override
    public void toCall(final String phoneNum) {
        CallUtil callUtil = new CallUtil(phoneNum, activity);
        callUtil.setIntentionListener(new CallUtil.ShowIntentionLevelListener() {
            @Override
            public void show() {
                needFollowUp = true;
            }
        });
        callUtil.start();
    }

    /**
     * The event bus calls this on the main thread for each EventCenter event; only the two codes
     * below are handled, and any other code is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_RELOAD_CARD_LIST":
                //刷新数据
                if (mTimer == null) {
                    // Created lazily and kept for reuse until onDestroy.
                    mTimer = new Timer();
                }
                // The single-card refresh runs 1000 ms after the event. Each event builds a new
                // task in this field on the one shared timer.
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (SearchCustomerListActivityV4.this == null || SearchCustomerListActivityV4.this.isFinishing()) {
                            return;
                        }
                        // TimerTask runs on the timer's own thread, so the refresh is moved to the
                        // UI thread before it touches the list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event data carries the card id; with no data, nothing is
                                // refreshed.
                                if (eventCenter.getData() == null)
                                    return;
                                String cardInfoId = String.valueOf(eventCenter.getData());
                                refreshCardInfo(cardInfoId);
                            }

                        });
                    }
                };
                mTimer.schedule(refreshTask, 1000);
                break;


            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET":
                // Marks the first card whose id equals the event data as read ("1") and redraws
                // the list; if no card matches, the list is left unchanged.
                String readCarId = (String) eventCenter.getData();
                List<CustomerBean.CardInfo> userCards = adapter.getData();
                if (!CommonUtils.isListEmpty(userCards)) {
                    Iterator<CustomerBean.CardInfo> it = userCards.iterator();
                    while (it.hasNext()) {
                        CustomerBean.CardInfo cardInfo = it.next();
                        if (cardInfo.getCardInfoID().equals(readCarId)) {
                            cardInfo.setIsRead("1");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
                break;
        }

    }

    /**
     * Asks for one card by id using the current search text, with empty filters; the answer
     * arrives in onGetRefreshCardInfoSuccess.
     */
    private void refreshCardInfo(String cardInfoId) {
        String dataLimitos = "";
        String agentId = "";
        String input = etSearch.getText().toString();
        String intentionLevel = "";
        String transFollowStop = "";
        String callStatus = "";
        String queueId = "";
        customerListPresenter.getRefreshCardInfo(dataLimitos, agentId, input, intentionLevel, transFollowStop, callStatus, cardInfoId, queueId, "");
    }

    @Override
    public void onGetRefreshCardInfoSuccess(CustomerBean.CardInfo cardInfo) {
        // Looks for the first row with the returned card's id; isShow 0 removes that row, any
        // other value replaces it in place and redraws only that row, and an id not in the list
        // changes nothing.
        List<CustomerBean.CardInfo> datas = adapter.getData();


        if (!CommonUtils.isListEmpty(datas)) {

            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCardInfoID().equals(cardInfo.getCardInfoID())) {
                    if (cardInfo.getIsShow() == 0) {
                        //搜索条件下，移除item
                        adapter.remove(i);
                    } else {
                        datas.set(i, cardInfo);
                        adapter.notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * ************************************************************************
     * 小依   ***********************************************************************
     */
    private XiaoYiCallPhoneDialog xiaoYiCallDialog;
    private SetXiaoYiPhoneNumDialog setPhoneNumDialog;
    /**
     * Last query result that went through showCallerPhoneResult; cancelling the set-number dialog
     * reopens the call dialog from it.
     */
    private QueryPhoneRetBean queryPhoneRet;
    private TimerTask followUpTask;
    private Timer followUpTimer;

    @Override
    public void onSendCallSuccess(SendCallRetBean sendCallRetBean) {
        // A null result shows nothing; success shows CallResultDialog and failure shows a tips
        // dialog, both with the returned description.
        if (sendCallRetBean != null) {
            if (sendCallRetBean.isSuccess()) {
                new CallResultDialog(this, sendCallRetBean.getDescription()).show();
            } else {

                new CommonTipsShowDialog(this, "呼叫失败", sendCallRetBean.getDescription()).show();
            }
        }
    }

    @Override
    public void onUpdateMianPhoneNumSuccess(String phoneNum, int position) {

        // After the main number is updated, the caller phone is queried again for the same row, so
        // the xiaoYi flow restarts with the new number.
        setPhoneNumDialog.dismiss();

        CustomerBean.CardInfo item = this.adapter.getItem(position);
        // The row is read again by position, so it must still exist at that index.
        xiaoYiPresenter.queryCallerPhone(position, item.getCustomerPhone(), item.getSerialID(), item.getCarId());
    }

    /**
     * Confirming hands the entered number to the presenter; cancelling reopens the call dialog
     * from the last stored query result, if there is one.
     */
    private void showSetPhoneNumDialog(final int position) {
        setPhoneNumDialog = new SetXiaoYiPhoneNumDialog(this, null);
        setPhoneNumDialog.show();
        setPhoneNumDialog.setOnSureListener(new SetXiaoYiPhoneNumDialog.OnSureListener() {
            @Override
            public void onSure(Dialog dialog, String phoneNum) {
                xiaoYiPresenter.updateMianPhoneNum(phoneNum, position);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (queryPhoneRet != null) {
                    showXiaoYiCallDialog(position, queryPhoneRet.getTitle(), queryPhoneRet.getCallerPhoneShow(), queryPhoneRet.getyPhoneClid());
                }
            }
        });
    }

    @Override
    public void onQueryCallerPhoneSuccess(int position, QueryPhoneRetBean qPhoneRetBean) {

        if (qPhoneRetBean != null) {
            // thirdAppId 1 leads to a confirm dialog that ends in sendCall; any other value goes
            // to showCallerPhoneResult, which dials the returned clid directly.
            if (qPhoneRetBean.getThirdAppId() == 1) {
                showCallConfirmDialog(qPhoneRetBean, position);
            } else {
                showCallerPhoneResult(qPhoneRetBean, position);
            }
        }
    }

    /**
     * 二次电话呼出，显示呼出响应码
     */
    private void showCallerPhoneResult(QueryPhoneRetBean qPhoneRetBean, int position) {

        // Stored so that cancelling the set-number dialog can show the call dialog again.
        this.queryPhoneRet = qPhoneRetBean;

        if (qPhoneRetBean.isSuccess()) {
            showXiaoYiCallDialog(position, qPhoneRetBean.getTitle(), qPhoneRetBean.getCallerPhoneShow(), qPhoneRetBean.getyPhoneClid());

        } else {
            CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "呼叫失败", qPhoneRetBean.getDescription());
            dialog.setButtonText("确认");
            dialog.show();

        }
    }

    /**
     * 显示小依确认拨打电话dialog
     */
    private void showCallConfirmDialog(QueryPhoneRetBean ret, final int position) {
        if (ret != null) {
            // With no caller phone only the description is shown, and no call is offered.
            if (CommonUtils.isEmpty(ret.getCallerPhone())) {
                CommonTipsShowDialog tipsShowDialog = new CommonTipsShowDialog(this, "", ret.getDescription());
                tipsShowDialog.show();
            } else {
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setMessage(ret.getDescription(), 15);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         // The row is read when the user confirms, using the position captured
                         // when the dialog was built.
                         CustomerBean.CardInfo item = SearchCustomerListActivityV4.this.adapter.getItem(position);
                        //拨打电话
                        xiaoYiPresenter.sendCall(item.getCustomerPhone(), item.getSerialID(), item.getCarId());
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
        }


    }

    /**
     * 显示小依呼叫dialog
     */
    private void showXiaoYiCallDialog(final int position, String title, String phoneNum, final String clid) {
        // A new dialog is made each time; the title and display number go in as arguments, while
        // clid is kept by the callback and is the number actually dialled.
        xiaoYiCallDialog = new XiaoYiCallPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("phoneNum", phoneNum);
        this.xiaoYiCallDialog.setArguments(bundle);
        this.xiaoYiCallDialog.setOnDialogCallBack(new XiaoYiCallPhoneDialog.OnDialogCallBack() {
            @Override
            public void onToCall() {
                xiaoYiCallDialog.dismiss();
                new CallUtil(clid, SearchCustomerListActivityV4.this.activity).start();
            }

            @Override
            public void upDateMainPhoneNum() {
                xiaoYiCallDialog.dismiss();
                showSetPhoneNumDialog(position);

            }
        });
        xiaoYiCallDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onResume() {
        super.onResume();

        // The follow-up opens only if the row at pendingPosition still holds pendingCardInfoId and
        // is valid; for example, if a refresh moved another card into that row, the ids differ and
        // nothing opens. The state is reset only when a position is pending.
        if (needFollowUp) {
            if (pendingPosition != -1) {
                CustomerBean.CardInfo item = SearchCustomerListActivityV4.this.adapter.getItem(pendingPosition);
                if (item != null && TextUtils.equals(item.getCardInfoID(), pendingCardInfoId) && item.getIsValid() == 1) {
                    scheduleFollowUp(item);
                }
                needFollowUp = false;
                pendingPosition = -1;
            }
        }
    }

    /**
     * This opens the follow-up screen 500 ms later on the UI thread. It is skipped if the activity
     * is finishing by then. Each call replaces followUpTask on the one shared followUpTimer, and
     * onDestroy cancels the timer.
     */
    private void scheduleFollowUp(final CustomerBean.CardInfo card) {
        if (followUpTimer == null) {
            followUpTimer = new Timer();
        }
        followUpTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only hops to the UI thread, and the finishing check happens
                // there when the task runs, not when it is scheduled.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Uses the card captured when the task was scheduled, not a fresh read of
                        // the list.
                        openFollowUp(card.getCardInfoID(), card.getCustomerStatus());
                    }
                });
            }
        };
        followUpTimer.schedule(followUpTask, 500);
    }

    private void openFollowUp(String cardInfoId, String customerStatus) {
        // Shared by the follow-up icon tap and by the delayed follow-ups from scheduleFollowUp.
        CustomerFollowActivityV4.start(this, cardInfoId, customerStatus);
    }
}
