/*
 * Shows the user's saved quick replies and lets them compose a text message from these for the
 * private chat given by "target_id". Tapping a reply appends its text to the edit box. The confirm
 * button sends the box's content as a TextMessage and closes the screen on success, while clear,
 * cancel and back act only on this screen. The list is loaded once through IMBll.getFastReplyList
 * into a FastReplyAdapter, and the right title button opens FastReplySettingActivity.
 */
package com.mivanix.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.FastReplyAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.bll.IMBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 快捷消息回复选择Activity
 */
public class FastReplySelectActivity extends BaseNetActivity {

    private TextView tvClear;
    private EditText etMessage;
    private Button btnCancel;
    private Button btnSure;
    private ListView listMessage;

    private String targetId;

    private FastReplyAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fast_reply_select);
        // initView must run before initData, because the list callback adds to mAdapter, which
        // initView creates.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleName("快捷消息");
        setRightButtonText("设置");
        setRightButtonVisible(true);
        tvClear = (TextView)findViewById(R.id.tvClear);
        etMessage = (EditText)findViewById(R.id.etMessage);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnSure = (Button)findViewById(R.id.btnSure);
        tvClear.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        btnSure.setOnClickListener(onClickListener);

        listMessage = (ListView)findViewById(R.id.listMessage);
        mAdapter = new FastReplyAdapter(this);
        mAdapter.setType(FastReplyAdapter.TYPE_SELECT);
        listMessage.setAdapter(mAdapter);
        listMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String oldText = etMessage.getText().toString();
                // Appends rather than replaces, so several replies can be combined; the cursor
                // then moves to the end of the joined text.
                etMessage.setText(oldText + ((QuickReplyBean) mAdapter.getItem(position)).getMessage());
                etMessage.setSelection(etMessage.getText().toString().length());
            }
        });

        // Without extras targetId stays null, and a missing key gives an empty string.
        Bundle bd = getIntent().getExtras();
        if(null != bd){
            targetId = bd.getString("target_id", "");
            Logger.d("-------------------------targetId:"+targetId);
        }

    }

    @Override
    protected void initData() {
        IMBll.getFastReplyList(this, new BllCallBack<List<QuickReplyBean>>() {
            @Override
            public void onSuccess(BaseBean bean, List<QuickReplyBean> result) {
                onGetDataSuccess(result);
            }

            @Override
            public void onFailure(String e) {
                showToast(e);
            }
        });
    }

    private void onGetDataSuccess(List<QuickReplyBean> dataList){
        // Results go in through addAll, and this activity requests the list only once, so this
        // call is the only one that fills the adapter.
        if(!AppUtils.checkListIsNull(dataList)){
            mAdapter.addAll(dataList);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int view_id = v.getId();
            // The listener is shared by clear, cancel and confirm; any other id does nothing.
            switch (view_id){
                case R.id.tvClear:
                    etMessage.setText("");
                    break;
                case R.id.btnCancel:
                    onFinishHandle();
                    break;
                case R.id.btnSure:
                    sendMessage(etMessage.getText().toString());
                    break;
            }
        }
    };

    private void sendMessage(String messageStr){
        // Blank input shows a prompt. With no target, nothing is sent and no message is shown.
        if(AppUtils.strIsNull(messageStr)){
            showToast("请输入消息内容");
        }else if(!AppUtils.strIsNull(targetId)){
            TextMessage textMessage = TextMessage.obtain(messageStr);
            // No push content or push data is passed here, unlike the quote and visit screens.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage), null, null
                    , new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onCanceled(Message message) {

                        }

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.d("onSuccess   " + message.toString());
                            // Success hides the keyboard and closes the screen. Errors are only
                            // logged, leaving the screen and the text as they are.
                            onFinishHandle();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.d("onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onClickLeft(View view) {
        // The title bar's back action takes the same keyboard-hiding exit as cancel.
        onFinishHandle();
    }

    @Override
    public void onClickRight(View view) {
        Intent intent = new Intent();
        intent.setClass(this, FastReplySettingActivity.class);
        startActivity(intent);
    }

    private void onFinishHandle(){
        //取消软键盘展示
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the message field's window before finishing, so it doesn't
        // stay over the next screen.
        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        finish();
    }
}
