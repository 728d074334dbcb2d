/*
 * Searches the locally stored IM conversations by keyword and opens the one the user taps. A
 * search runs only when the keyboard's search action is pressed. The keyword goes to the
 * conversation database helper, and the results replace the adapter's data. An empty result shows
 * a placeholder in the empty layout, and a non-empty one hides it. A tap is routed by conversation
 * type to a push message page, a common message page, community messages, a feed page with a type
 * code, or otherwise a chat with the customer. Views are bound by ButterKnife right after the base
 * onCreate.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.router.arouter.jump.CommunityRouter;
import com.mivanix.partner.common.router.arouter.jump.MessageRouter;
import com.mivanix.partner.cues_conversation.presenter.ConversationPresenter;
import com.mivanix.partner.cues_conversation.adapter.ConversationListAdapter;
import com.mivanix.partner.cues_conversation.util.ConversationConverter;
import com.mivanix.partner.message.CommonMessageActivity;
import com.mivanix.partner.message.PushMessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机端- 会话搜索
 */
@Route(path = "/im/ConversationSearch")
public class ConversationSearchActivity extends BaseUIActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearchStr;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private ConversationListAdapter conversationAdapter;
    /**
     * This holds the latest search result and is replaced on every search.
     */
    private List<IMConversation> conversations;

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts empty, so the list only fills after the first search.
        conversationAdapter = new ConversationListAdapter(this);
        conversations = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // 隐藏titleBar
        setHeadVisible(false);
        listView.setAdapter(conversationAdapter);
        listView.setOnItemClickListener(this);
        etSearchStr.setHint(R.string.search_customer);
        etSearchStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Typing alone never searches; only the IME search action handled here queries the
        // database.
        etSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword= v.getText().toString();
                    // The text is passed unchanged, including an empty keyword, so searchByKeyword
                    // alone decides what matches.
                    conversations = ConversationDBUtil.getInstance().searchByKeyword(keyword);
                    // The old results are cleared before the new ones are set, so an earlier
                    // search never lingers in the list.
                    conversationAdapter.clear();
                    conversationAdapter.setData(conversations);

                    // Whether to show the placeholder depends on the adapter's count after the new
                    // data is set.
                    if (conversationAdapter.getCount() == 0) {
                        View emptyView = PlaceholderViews.showNoPermissionView(ConversationSearchActivity.this, llEmptyLayout, R.drawable.ic_conv_null, getString(R.string.non_im_data_title), getString(R.string.non_change_filter), getString(R.string.non_im_data_notice));
                        // A presenter is built here only to fill the empty placeholder view
                        // through toMarketPictureMixUI.
                        ConversationPresenter presenter = new ConversationPresenter(activity);
                        presenter.toMarketPictureMixUI(emptyView);
                    }else {
                        PlaceholderViews.hideEmptyView(llEmptyLayout);
                    }
                    // Returning true consumes the search action, while any other action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * This empties the search box but leaves the current results in the list.
     */
    public void onClear(View view) {
        etSearchStr.getText().clear();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The items come from the adapter as IMConversation objects.
        IMConversation conversation = (IMConversation) parent.getItemAtPosition(position);
        // 推送消息
        if (ConversationConverter.isSpecialType(conversation)) {
            openPushMessage(conversation);
        }
        else if (ConversationConverter.isTypeInRange100To199(conversation)) {
            openCommonMessage(conversation);
        }
        // 社区消息
        else if (ConversationConverter.isTypeSix(conversation)) {
            openCommunityMessage(conversation);
        }
        // feed助手
        else if (ConversationConverter.isTypeSeven(conversation)) {
            // The feed page gets "19" for this type and "9" for the next one, and each code is
            // passed to the router unchanged.
            openMyFeedMessage(conversation, "19");

        }
        else if (ConversationConverter.isTypeEight(conversation)) {
            openMyFeedMessage(conversation, "9");
        } else {
            toChatActivity(conversation);
        }
    }

    public void openPushMessage(IMConversation model) {
        if (model == null) {
            return;
        }
        // The push message page is chosen by the conversation's customer type.
        PushMessageActivity.startByType(this, model.getCustomerType());
    }

    public void openCommonMessage(IMConversation model) {
        if (model == null) {
            return;
        }

        // The click is logged once in general and once more under a key built from the customer
        // type, but the second log only happens when that type is not empty.
        UmengEventUtils.logUmengEvent(this, "IMMessage_HomeDynamicMessageClickListData");
        if (!CommonUtils.isEmpty(model.getCustomerType())) {
            UmengEventUtils.logAppEvent(UmengEventKeys.homeDynamicMessageClickEvent(model.getCustomerType()));
        }

        CommonMessageActivity.startIfValid(this, model.getCustomerType(), model.getCustomerNickName());
    }

    private void openCommunityMessage(IMConversation model) {
        if (model == null) {
            return;
        }
        UmengEventUtils.logUmengEvent(this, "YiChe-Community_MessageEnter");
        UmengEventUtils.logAppEvent("YiChe-Community_MessageEnter");

        CommunityRouter.openCommunityMessage();
    }

    private void openMyFeedMessage(IMConversation model, String msgType) {
        if (model == null) {
            return;
        }
        MessageRouter.openMyFeedMessage(model.getCustomerNickName(), msgType);
    }

    public void toChatActivity(IMConversation conversation) {
        if (conversation == null) {
            return;
        }

        String imid = conversation.getIMID();
        // Without an IM id there is no chat to open, so the method logs an error and stops.
        if (TextUtils.isEmpty(imid)) {
            Logger.e("好友信息获取失败");
            return;
        }

        Bundle bundle = new Bundle();
        String name;
        // When the card flag is 1, the card name and card phone are used; otherwise the nickname
        // and customer phone are used. A null name becomes "", and a phone is only added to the
        // bundle when it is not empty.
        if (conversation.getIsCreateCard() == 1) {
            name = conversation.getCustomerCardName() == null ? "" : conversation.getCustomerCardName();
            if (!CommonUtils.isEmpty(conversation.getCustomerCardPhone())) {
                bundle.putString(ChatActivity.CustomerPhone, conversation.getCustomerCardPhone());
            }
        } else {
            name = conversation.getCustomerNickName() == null ? "" : conversation.getCustomerNickName();
            if (!CommonUtils.isEmpty(conversation.getCustomerPhone())) {
                bundle.putString(ChatActivity.CustomerPhone, conversation.getCustomerPhone());
            }
        }
        // The card flag goes into the bundle in both cases, next to the optional phone.
        bundle.putInt(ChatActivity.IsCreateCard, conversation.getIsCreateCard());
        ChatLauncher.startConversation(this, imid, name, bundle);
    }

    @Override
    protected void initEvents()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, because it looks the views up in the layout that
        // is set by then.
        ButterKnife.bind(this);
    }

    /**
     * The cancel text closes the page, just as goBack does.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_search;
    }
}
