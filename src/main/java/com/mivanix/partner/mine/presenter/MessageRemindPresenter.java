/*
 * Builds placeholder system messages for message types the app cannot show.
 */
package com.mivanix.partner.mine.presenter;

import android.content.Context;

import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.mine.contract.MessageRemindContract;
import com.mivanix.partner.rongcould.message.SystemMessage;

import io.rong.imlib.model.Message;

public class MessageRemindPresenter extends BasePresenter2<MessageRemindContract.View> implements
        MessageRemindContract.Presenter {
    SystemMessage systemMessage;

    public MessageRemindPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    /**
     * Each call replaces the systemMessage field with a new object. It holds a fixed title and
     * content, the incoming message's sent time formatted by DateUtils, and the SYSTEMMESSAGE
     * type. message must be non-null.
     */
    public SystemMessage createUnsupportedMessage(Message message) {
        systemMessage = new SystemMessage();
        systemMessage.setTitle("系统消息");
        systemMessage.setContent("当前版本不支持此消息类型");
        systemMessage.setTime(DateUtils.formatDateTimeMillis(message.getSentTime()));
        systemMessage.setType(SystemMessage.SYSTEMMESSAGE);
        return systemMessage;
    }

}
