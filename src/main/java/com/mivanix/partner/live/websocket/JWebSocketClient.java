/*
 * Live-room client built on Java-WebSocket with the RFC 6455 draft. Open and close are only logged
 * here. onMessage and onError are empty, so incoming messages and errors have no effect unless a
 * subclass overrides them.
 */
package com.mivanix.partner.live.websocket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播间 websocket 客户端：消息和出错由 JWebSocketClientService 里的子类处理。
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("JWebSocketClient", "onOpen");
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("JWebSocketClient", "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
    }
}
