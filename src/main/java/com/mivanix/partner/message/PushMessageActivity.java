/*
 * Lists pushed messages with pull-to-refresh paging and sends a tapped row to a screen chosen by
 * its message type ID. The type arrives as an intent extra and picks the title. On pull-down,
 * onRefresh resets paging and rewrites msgType to "1" or "2" before requesting; on pull-up, the
 * page index is raised and more rows are loaded. Results return through loadMessageListSuccess,
 * which replaces or extends the rows, while the view-contract getters expose the type and the
 * first and last shown record IDs. Most click branches log an analytics event whose ID comes from
 * buildMessageId.
 */
package com.mivanix.partner.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.bean.imbean.ParamData;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.event.RefreshIMListEvent;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.cues_conversation.util.CustomerType;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.UserDynamicActivity;
import com.mivanix.partner.message.presenter.PushMessagePresenter;
import com.mivanix.partner.message.contract.PushMessageContract;
import com.mivanix.partner.mine.activity.MyTodoActivity;
import com.mivanix.partner.mine.adapter.PushMessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@Route(path = "/im/PushMessage")
public class PushMessageActivity extends BaseUIActivity implements AdapterView.OnItemClickListener,
                PushMessageContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.push_meesage_refresh_list)
    PullToRefreshListView refresh_list;
    public static final String MSG_TYPE_EXTRA = "msg_type";
    /**
     * First shown record ID. It keeps its previous value, initially empty, when no rows are shown.
     */
    private             String maxDataId      = "";
    /**
     * Paging key: "-1" for the first page, otherwise the last shown record ID.
     */
    private             String lastPageKey    = "-1";
    /**
     * While this is START_PAGE, the next result replaces the rows instead of being appended.
     */
    private             int    mPageIndex     = AppConstants.START_PAGE;
    /**
     * Holds the extra's type until onRefresh rewrites it to "1" or "2". getMsgtypelogic returns
     * whichever value it currently holds.
     */
    private             String msgType;
    private             PushMessageAdapter    adapter;
    private             List<PushMessageBean> messages;
    private PushMessagePresenter presenter;

    /**
     * @param pType 消息类型
     */
    public static void callActivity(Context pContext, String pType) {
        // Passes the type through unchanged, without validation.
        Intent lIntent = new Intent(pContext, PushMessageActivity.class);
        lIntent.putExtra(MSG_TYPE_EXTRA, pType);
        pContext.startActivity(lIntent);
    }

    public static void startByType(Context pContext, String pType) {
        // Only CustomerType.TYPE_FOUR and TYPE_FIVE are accepted, and they become "1" and "2". An
        // empty or other type logs a debug message and opens nothing.
        if (CommonUtils.isEmpty(pType)) {
            Logger.d("入参类型错误");
            return;
        } else {
            String lType = null;
            if (pType.equals(CustomerType.TYPE_FOUR)) {
                lType = "1";
            } else if (pType.equals(CustomerType.TYPE_FIVE)) {
                lType = "2";
            } else {
                Logger.d("入参类型错误");
                return;
            }
            Intent lIntent = new Intent(pContext, PushMessageActivity.class);
            lIntent.putExtra(MSG_TYPE_EXTRA, lType);
            pContext.startActivity(lIntent);
        }
    }

    @Override
    protected void initEvents() {
        presenter = new PushMessagePresenter();
        // Shares one presenter instance with the base class field while keeping the typed
        // reference for getMessageList.
        super.presenter = presenter;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // The title is chosen by comparing msgType with the business and notice constants, and any
        // other type leaves the title unset. msgType must be non-null here, because equals is
        // called on it.
        if (getIntent().hasExtra(MSG_TYPE_EXTRA)) {
            msgType = bundle.getString(MSG_TYPE_EXTRA);
        }
        if (msgType.equals(PushMessageBean.MSG_TYPE_BUSINESS)) {
            setTitleName("商机消息");
        } else if (msgType.equals(PushMessageBean.MSG_TYPE_NOTICE)) {
            setTitleName("通知");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setupRefreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message;
    }

    private void setupRefreshList() {
        // PushMessageAdapter renders the rows. BOTH mode allows both pull-down reloads and pull-up
        // paging.
        adapter = new PushMessageAdapter(this);
        refresh_list.setAdapter(adapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(this);
        refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void loadMessageListSuccess(List<PushMessageBean> pMessageBeanList) {
        refresh_list.onRefreshComplete();
        // A later page with no rows shows a no-more-data toast and leaves the existing rows
        // unchanged.
        if (mPageIndex != AppConstants.START_PAGE && pMessageBeanList.size() == 0) {
            CommonUtils.showSingleToast(getString(R.string.tip_no_more_data));
        }
        // Example: a pull-down at START_PAGE with 10 rows makes that result list the rows. A
        // pull-up at START_PAGE + 1 with 5 more rows appends them into it, giving 15.
        if (mPageIndex == AppConstants.START_PAGE) {
            messages = pMessageBeanList;
            adapter.clear();
        } else if (messages == null) {
            messages = pMessageBeanList;
        } else {
            messages.addAll(pMessageBeanList);
        }
        adapter.setData(messages);
        if (adapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pI, long pL) {
        // The click position is taken as one ahead of the data index, so position 1 maps to
        // messages.get(0).
        int      position = pI - 1;
        Bundle   bundle   = new Bundle();
        Intent   intent;
        ParamData paramData;
        PushMessageBean pushMessageBean = messages.get(position);
        //进行未识别的消息通知的跳转屏蔽
        if (pushMessageBean.getMsgTypeID() == null) {
            return;
        }
        // Branches on msgTypeID. Each branch that opens a screen first checks that the parameter
        // data is present, parses, and has the field it needs, except NEEDDEALT, which opens the
        // to-do screen directly.
        if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.NEWS) || pushMessageBean.getMsgTypeID()
                .equals(PushMessageBean.CUSTOMER)) {
            //宝典新闻跳转
            //客户跟进提醒
            //友盟-消息列表-点击事件
            UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean.getMsgRecID())
                    + "CardDetailed", pushMessageBean.getMessagePushId()));
            // Opens the customer card detail by phone number under CUSTOMER_PHONE_ID. The event
            // above is logged whether or not a phone is present.
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
            if (pushMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData
                    .getCustomerPhone())) {
                intent = new Intent(this, CustomerCardDetailActivity_48.class);
                bundle.putString("CUSTOMER_PHONE_ID", paramData.getCustomerPhone());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.NOTICE) || pushMessageBean.getMsgTypeID()
                .equals(PushMessageBean.SYSTEMMESSAGE)) {
            //通知公告
            //系统消息跳转
            //友盟-消息列表-点击事件
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
            // The event is logged only when there is a URL to open, and its ID appends that URL to
            // the record's list event.
            if (pushMessageBean.getMsgParaData() != null && paramData != null && (!CommonUtils.isEmpty
                    (paramData.getUrl()))) {
                UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean
                        .getMsgRecID()) + paramData.getUrl(), pushMessageBean.getMessagePushId()));
                JumpPageUtils.nativeJump(this, paramData.getUrl());
            }

        } else if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.TRANSFERRECEIVE) || pushMessageBean
                .getMsgTypeID().equals(PushMessageBean.CONCERNSPRICE)) {
            //客户转入
            //给予关注价提醒
            //友盟-消息列表-点击事件
            UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean.getMsgRecID())
                    + "UpComing", pushMessageBean.getMessagePushId()));
            // Opens the same card detail screen, but by card ID under CUSTOMER_CARD_ID instead of
            // by phone.
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
            if (pushMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData
                    .getCardid())) {
                intent = new Intent(this, CustomerCardDetailActivity_48.class);
                bundle.putString("CUSTOMER_CARD_ID", paramData.getCardid());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.DYNAMIC)) {
            //动态消息
            //友盟-消息列表-点击事件
            UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean.getMsgRecID())
                    + "Dynamic", pushMessageBean.getMessagePushId()));
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
            if (pushMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData
                    .getMonitorMsgID())) {
                // Opens the dynamic detail with the monitor message ID taken from the parameters.
                UserDynamicActivity.callActivity(this, paramData.getMonitorMsgID());
            }
        } else if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.NEEDDEALT)) {
            //提醒消息：客户转入待处理
            //友盟-消息列表-点击事件
            UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean.getMsgRecID())
                    + "CustomerTransfer", pushMessageBean.getMessagePushId()));
            // Opens the to-do list without reading the message's parameters.
            startActivity(new Intent(this, MyTodoActivity.class));
        } else if (pushMessageBean.getMsgTypeID().equals(PushMessageBean.TRANSFERPEOPLE)) {
            //通知消息：客户转出
        } else {
            // Any other type falls back to the URL jump used for notices, and logs an event with
            // the URL only when it jumps.
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
            if (pushMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData
                    .getUrl())) {
                //友盟-消息列表-点击事件
                UmengEventUtils.logAppEvent(buildMessageId(UmengEventKeys.imMessageListEvent(pushMessageBean.getMsgRecID
                        ()) + paramData.getUrl(), pushMessageBean.getMessagePushId()));
                JumpPageUtils.nativeJump(this, paramData.getUrl());
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Raising the index before the request makes getLastpagekey return the last shown record
        // ID instead of "-1".
        mPageIndex++;
        presenter.getMessageList();
    }

    public void onRefresh() {
        lastPageKey = "-1";
        mPageIndex = AppConstants.START_PAGE;
        // Maps the current type to "1" for MSG_TYPE_BUSINESS and to "2" for anything else. The
        // mapped value replaces msgType, so later refreshes and getMsgtypelogic see it.
        if (msgType.equals(PushMessageBean.MSG_TYPE_BUSINESS)) {
            msgType = "1";
        } else {
            msgType = "2";
        }
        //加载数据
        presenter.getMessageList();
    }

    @Override
    public String getLastpagekey() {
        // Example: at START_PAGE + 1 with rows whose record IDs are a, b, c, the key becomes "c".
        // On the first page it stays at the "-1" set by onRefresh.
        if (mPageIndex > AppConstants.START_PAGE) {
            lastPageKey = lastRecIdOf(adapter.getItems());
        }
        return lastPageKey;
    }

    @Override
    public String getMaxDataId() {
        // The newest record is taken from the first row. With no rows, the previous value is
        // returned.
        if (adapter.getItems().size() > 0) {
            maxDataId = adapter.getItems().get(0).getMsgRecID();
        }
        return maxDataId;
    }

    @Override
    public String getMsgtypelogic() {
        return msgType;
    }

    private String lastRecIdOf(List<PushMessageBean> pPushMessageBeanList) {
        if (pPushMessageBeanList.isEmpty()) {
            // An empty adapter gives "-1", the same key used for the first page.
            return "-1";
        }
        return pPushMessageBeanList.get(pPushMessageBeanList.size() - 1).getMsgRecID();
    }

    @Override
    public void finish() {
        super.finish();
        // Posted on every finish so any RefreshIMListEvent subscriber can reload the IM list.
        EventBusCommon.getDefault().post(new RefreshIMListEvent());
    }

    /**
     * 构建友盟事件ID
     *
     * @param pEvent    事件
     * @param messageId 消息推送Id
     * @return 友盟事件ID
     */
    private String buildMessageId(String pEvent, String messageId) {
        // Example: pEvent "E" and messageId "42" give "E_messagePushId:42". A null messageId is
        // concatenated as "null".
        return pEvent + "_messagePushId:" + messageId;
    }
}
