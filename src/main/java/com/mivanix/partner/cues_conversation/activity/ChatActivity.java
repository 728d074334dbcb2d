/*
 * Chat screen for a single IM conversation. initView reads targetId and title from the intent's
 * data URI, and phone, card flag and source id from the extras. It then fills the header, hides
 * the right icon when there is no permission or the target is whitelisted, saves the conversation
 * locally if it is absent, and subscribes to RxBus topics. title, phone and isCreateCard are
 * shared state: RxBus card events, the follow-up callback and incoming phone messages all rewrite
 * them, and each of these redraws the header. onClickRight opens either the build-card page or the
 * card detail page, depending on isCreateCard. onDestroy releases the EventBus and RxBus
 * registrations made in initView.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.IMSourceEvent;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.event.RefreshIMListEvent;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.im.fragment.EpConversationFragment;
import com.mivanix.partner.rongcould.message.SendPhoneMessage;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;
import io.rong.imkit.eppartner.RCEasyPassEvent;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Message;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 会话界面。
 */
public class ChatActivity extends BaseUIActivity implements CallOrMsgContract.CallOrMsgView {

    /**
     * Public static fields used as extra keys by callers and read in initView.
     */
    public static String CustomerPhone = "CustomerPhone";
    public static String IsCreateCard = "IsCreateCard";
    public static String SourceId = "SourceId";
    private ImageView ivRight;
    private TextView tvPhone, tv_title;
    private String title;
    private String phone;
    /**
     * 1 means a card exists and 0 means none; onClickRight acts only on these two values.
     */
    private int isCreateCard;
    private String sourceId;
    private Observable<String> phoneCallObservable;//打电话请求
    private Observable<IMConversation> conversationModifyObservable;//建卡后强制刷新当前会话
    private EpConversationFragment conversationFragment;//聊天界面
    private CallOrMsgPresenterImpl callMsgPresenter;
    private String targetId;//目标用户id
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // Needed for the onEventMainThread handlers below; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        setHeadVisible(false);
        tv_title = (TextView) findViewById(R.id.tv_Title);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        conversationFragment = (EpConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The intent must carry a data URI. targetId must also be present, because the handlers
        // below call equals on it.
        targetId = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        bundle = getIntent().getExtras();
        // Without extras, phone and sourceId stay null and isCreateCard stays 0, which is treated
        // as no card.
        if (bundle != null) {
            phone = bundle.getString(CustomerPhone, "");
            isCreateCard = bundle.getInt(IsCreateCard, 0);
            sourceId = bundle.getString(SourceId, "");
        }
        //设置当前卡存在状态
        conversationFragment.setIsCreateCard(isCreateCard == 1 ? true : false);

        Logger.e("ChatActivity  targetId  " + targetId);
        Logger.e("ChatActivity  title  " + title);
        Logger.e("ChatActivity  phone  " + phone);
        Logger.e("ChatActivity  isCreateCard  " + isCreateCard);
        // updateHeader sets only the icon image, so the hide steps that follow win.
        // updateRightIcon never restores visibility, so a hidden icon stays hidden for the life of
        // the page.
        updateHeader();//头部刷新UI
        hideRightIconIfNoPermission();//无权限隐藏头部图标
        hideRightIconIfNoTarget();//IMID是白名单 隐藏头部图标
        saveConversationIfAbsent();//本地数据库不存在这条记录  保存当前用户数据到本地数据库
        initObservable();//注册订阅者
        CommonToolsSingleton.getInstance().refreshCurrentUserInfo();
        EventBus.getDefault().post(new IMSourceEvent(sourceId));

        //通知是否已建卡
        EventBus.getDefault().post(new RCEasyPassEvent.IsCreateCardEvent(isCreateCard == 1 ? true : false));

    }


    @Override
    protected void initEvents() {
        callMsgPresenter = new CallOrMsgPresenterImpl(this);
        callMsgPresenter.attachView(this);
    }

    @Override
    protected void initImmersionBar(){
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(false, 0.2f)
                .init();
    }

    private void updateHeader() {
        tv_title.setText(title);
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText("(" + phone + ")");//手机号码显示底部
        }
        updateRightIcon();
    }

    /**
     * 设置Right Icon
     * targetId是白名单 就是没有权限
     */
    private void hideRightIconIfNoTarget() {
        if (CommonUtils.isWhitelistedUser(targetId)) {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Right Icon
     */
    private void hideRightIconIfNoPermission() {
        Logger.d("是否有权限： " + AuthorityManager.getInstance().hasAuthority("conversation_card_self"));
        // The icon is hidden only when the user lacks the permission and no card exists; with a
        // card it stays available for opening details.
        if (!AuthorityManager.getInstance().hasAuthority("conversation_card_self") && isCreateCard == 0) {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * 没有这条记录保存在本地数据库
     */
    private void saveConversationIfAbsent() {
        // A row is inserted only when none exists for this IM id; an existing row is not updated
        // from the intent values.
        if (!ConversationDBUtil.getInstance().existsByImId(targetId)) {
            Logger.d("本地数据库不存在该条记录-IMID：" + targetId);
            IMConversation conversation = new IMConversation();
            conversation.setIMID(targetId);
            conversation.setCustomerCardName(title);
            if (!TextUtils.isEmpty(phone)) {
                conversation.setCustomerPhone(phone);
            }
            conversation.setIsCreateCard(isCreateCard);
            ConversationDBUtil.getInstance().saveConversation(conversation);
        }
    }

    /**
     * 监听IM界面跳转通知
     */
    private void initObservable() {
        //请求拨打电话
        phoneCallObservable = RxBus.getInstance().subscribe("event_chat_call_phone_message", String.class);
        // Handled on the main thread. The received string is passed with this conversation's
        // targetId and "1" to the presenter, and callMsgPresenter must already be set by
        // initEvents when an event arrives.
        phoneCallObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                callMsgPresenter.getIMPhoneNum(s, targetId, "1");
            }
        });

        //建卡消息
        conversationModifyObservable = RxBus.getInstance().subscribe("event_chat_modify_message", IMConversation.class);
        conversationModifyObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IMConversation>() {
            @Override
            public void call(IMConversation conversation) {
                // Null events and events for other conversations are ignored. A match marks the
                // card as created and redraws the header with the card name and phone.
                if (conversation == null) {
                    return;
                }
                if (targetId.equals(conversation.getIMID())) {
                    title = conversation.getCustomerCardName();
                    phone = conversation.getCustomerPhone();
                    isCreateCard = 1;
                    updateHeader();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unsubscribes under the same topic keys and observables that initObservable subscribed.
        RxBus.getInstance().unsubscribe("event_chat_call_phone_message", phoneCallObservable);
        RxBus.getInstance().unsubscribe("event_chat_modify_message", conversationModifyObservable);
        super.onDestroy();
    }


    public void onBack(View v) {
        // Posts the list refresh before closing this page.
        EventBusCommon.getDefault().post(new RefreshIMListEvent());
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // With no card, the build-card page opens with the phone, title and IM id, empty car
        // fields and type "2". With a card, the detail page opens by IM id.
        if (isCreateCard == 0) {
            BuildCardBean bean = new BuildCardBean();
            bean.setPhoneNum(phone);
            bean.setCustomerName(title);
            bean.setIMID(targetId);
            bean.setCarID("");
            bean.setCarName("");
            bean.setSerialID("");
            bean.setSerialName("");
            bean.setType("2");
            openBuildCardPage(bean);
            UmengEventUtils.logEvent(this, "IM_ClickCreateCard");
        } else if (isCreateCard == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_IM_ID", targetId);
            openActivityWithExtras(bundle, CustomerCardDetailActivity_48.class);
            UmengEventUtils.logEvent(this, "IM_ClickPopToCardDetails");
        }
    }

    //手机号码回调
    @Override
    public void onCustomerFollowSuccess(String IMID, String Mobile, String resultCode) {
        super.onCustomerFollowSuccess(IMID, Mobile, resultCode);
        // The header title takes the first callback argument as given, and the card is then
        // treated as created.
        title = IMID;
        phone = Mobile;
        isCreateCard = 1;
        updateRightIcon();
        updateHeader();
    }

    @Override
    public void toCall(String phone) {
        // Dials through CallUtil, using the inherited activity reference.
        CallUtil callUtil = new CallUtil(phone, activity);
        callUtil.start();
    }


    //收到客户发送的手机号消息后更新头部号码
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Logger.d("chat  OnReceiveMessageEvent");
        Message message = event.getMessage();
        // Only phone messages for this conversation count. Once a card exists they are ignored,
        // and an empty mobile leaves the phone unchanged. Only the phone text is updated, not the
        // title or the icon.
        if (targetId.equals(message.getTargetId()) && message.getContent() instanceof SendPhoneMessage) {
            SendPhoneMessage sendPhoneMessage = (SendPhoneMessage) message.getContent();
            if (isCreateCard == 1) {
                return;
            }

            if (!CommonUtils.isEmpty(sendPhoneMessage.getUsermobile())) {
                phone = sendPhoneMessage.getUsermobile();
                tvPhone.setText("(" + phone + ")");
            }
        }
    }

    public void onEventMainThread(Message message) {
        Logger.d("chat  Message");
    }

    //收到建卡事件后跳转建卡页面
    public void onEventMainThread(RCEasyPassEvent.BuildCardEvent event) {
        // Builds the same bean as onClickRight's no-card branch, except that the phone comes from
        // the event.
        if (event == null) {
            return;
        }
        BuildCardBean bean = new BuildCardBean();
        bean.setPhoneNum(event.getPhoneNum());
        bean.setCustomerName(title);
        bean.setIMID(targetId);
        bean.setCarID("");
        bean.setCarName("");
        bean.setSerialID("");
        bean.setSerialName("");
        bean.setType("2");
        openBuildCardPage(bean);
        UmengEventUtils.logEvent(this, "YiCheIMMessage_IMCreateCarkButton");
    }


    /**
     * 刷新title右边的icon
     */
    private void updateRightIcon() {
        // Any value other than 1 shows the build-card icon.
        if (isCreateCard == 1) {//存在卡片
            ivRight.setImageResource(R.mipmap.icon_im_customer_detail);
        } else {//不存在卡片
            ivRight.setImageResource(R.mipmap.icon_im_build_card);
        }
    }
}
