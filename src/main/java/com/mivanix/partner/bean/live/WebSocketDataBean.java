package com.mivanix.partner.bean.live;

/**
 * 直播间 websocket 推来的一条消息；收到后原样经 EventBus 转给订阅者（they read nothing of it yet).
 */
public class WebSocketDataBean {
}
