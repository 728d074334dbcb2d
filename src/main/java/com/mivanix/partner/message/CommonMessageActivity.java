/*
 * Shows one type of pushed message as a pull-to-refresh list, loads pages through a
 * PushMessagePresenter, and opens a message's link when its row is tapped. The type and title
 * arrive as intent extras. Pulling down resets the paging state and reloads the first page.
 * Pulling up raises the page index first and then loads more. Results return through
 * loadMessageListSuccess, which replaces or extends the rows, and the view-contract getters report
 * the type and the first and last shown record IDs.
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
import com.alibaba.fastjson.JSONException;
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
import com.mivanix.partner.message.presenter.PushMessagePresenter;
import com.mivanix.partner.message.contract.PushMessageContract;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@Route(path = "/im/CommonMessage")
public class CommonMessageActivity extends BaseUIActivity implements AdapterView.OnItemClickListener,
                PushMessageContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.push_meesage_refresh_list)
    PullToRefreshListView     refresh_list;
    public static final String MSG_TYPE_EXTRA   = "msg_type";
    public static final String MSG_TITLE_EXTRA  = "msg_title";
    private             String title;
    /**
     * Cached first record ID of the shown rows. It starts empty and keeps its last value when no
     * rows are shown.
     */
    private             String maxDataId        = "";
    /**
     * Paging key: "-1" for the first page, otherwise the last shown record ID.
     */
    private             String lastPageKey      = "-1";
    /**
     * While this equals AppConstants.START_PAGE, the next result replaces the rows instead of
     * being appended.
     */
    private             int    mPageIndex       = AppConstants.START_PAGE;
    private             String msgType;
    private             CommonPushMessageAdapter adapter;
    /**
     * Holds the first page's result list itself; later pages are added into that same list, and
     * onItemClick indexes into it.
     */
    private             List<PushMessageBean>    messages;
    private PushMessagePresenter presenter;
    private ParamData        paramData = null;

    /**
     * @param pType  消息类型
     * @param pTitle 页面的标题显示
     */
    public static void start(Context pContext, String pType, String pTitle) {
        Intent lIntent = new Intent(pContext, CommonMessageActivity.class);
        lIntent.putExtra(MSG_TYPE_EXTRA, pType);
        lIntent.putExtra(MSG_TITLE_EXTRA, pTitle);
        pContext.startActivity(lIntent);
    }

    /**
     * 验证入参并开启
     */
    public static void startIfValid(Context pContext, String pType, String pTitle) {
        if (CommonUtils.isEmpty(pType)) {
            Logger.d("入参类型错误");
            return;
        }
        Intent lIntent = new Intent(pContext, CommonMessageActivity.class);
        lIntent.putExtra(MSG_TYPE_EXTRA, pType);
        lIntent.putExtra(MSG_TITLE_EXTRA, pTitle);
        pContext.startActivity(lIntent);
    }

    @Override
    protected void initEvents() {
        presenter = new PushMessagePresenter();
        // The same presenter instance goes into the base class field, while this class keeps the
        // typed reference it needs to call getMessageList.
        super.presenter = presenter;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Presence is checked on the intent but values are read from bundle, so bundle is expected
        // to carry the intent's extras. A present type also records an analytics event keyed by
        // it.
        if (getIntent().hasExtra(MSG_TYPE_EXTRA)) {
            msgType = bundle.getString(MSG_TYPE_EXTRA);
            UmengEventUtils.logAppEvent(UmengEventKeys.pushMessageJumpNewEvent(msgType));
        }
        if (getIntent().hasExtra(MSG_TITLE_EXTRA)) {
            title = bundle.getString(MSG_TITLE_EXTRA);
        }
        setTitleName(title);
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
        adapter = new CommonPushMessageAdapter(this);
        refresh_list.setAdapter(adapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(this);
        refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void loadMessageListSuccess(List<PushMessageBean> pMessageBeanList) {
        refresh_list.onRefreshComplete();
        // A later page with no rows shows a no-more-data toast, and the shown rows stay because an
        // empty addAll changes nothing.
        if (mPageIndex != AppConstants.START_PAGE && pMessageBeanList.size() == 0) {
            CommonUtils.showSingleToast(getString(R.string.tip_no_more_data));
        }
        // Example: after a pull-down the index is START_PAGE, so 10 rows replace messages. A
        // pull-up at START_PAGE + 1 with 10 more rows appends them, giving 20.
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
        PushMessageBean pushMessageBean = messages.get(position);
        //进行未识别的消息通知的跳转屏蔽
        if (pushMessageBean.getMsgTypeID() == null) {
            return;
        }
        //友盟-消息列表-点击事件
        UmengEventUtils.logUmengEvent(this, "IMMessage_DynamicMessageClickListData");
        if (!CommonUtils.isEmpty(pushMessageBean.getMsgRecID())) {
            UmengEventUtils.logAppEvent(UmengEventKeys.dynamicMessageClickEvent(pushMessageBean.getMsgRecID(), msgType, pushMessageBean.getMessagePushId()));
        }

        try {
            // A JSONException is logged and clears paramData. Any other exception is swallowed
            // without assigning paramData.
            paramData = JSON.parseObject(pushMessageBean.getMsgParaData(),ParamData.class);
        } catch (JSONException e) {
            Logger.e("com.alibaba.fastjson.JSONException:请检查URL格式");
            paramData = null;
        } catch (Exception e) {
        }
        // Jumps only when parameter data is present, parses, and has a non-empty URL. The adapter
        // shows the row's arrow under the same condition.
        if (pushMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData.getUrl())) {
            JumpPageUtils.nativeJump(this,paramData.getUrl());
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

    /**
     * Resets paging so that getLastpagekey returns "-1" and the next result replaces the rows.
     */
    public void onRefresh() {
        lastPageKey = "-1";
        mPageIndex = AppConstants.START_PAGE;
        //加载数据
        presenter.getMessageList();
    }

    @Override
    public String getLastpagekey() {
        // Only later pages recompute the key. Example: at START_PAGE + 1 with rows whose record
        // IDs are a, b, c, the key becomes "c".
        if (mPageIndex > AppConstants.START_PAGE) {
            lastPageKey = lastRecIdOf(adapter.getItems());
        }
        return lastPageKey;
    }

    @Override
    public String getMaxDataId() {
        // The newest record is taken from the first row. With no rows, the previous value is
        // returned, which starts out empty.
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
}
