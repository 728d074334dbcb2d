package com.mivanix.partner.common.router.jsBridge.jsInterface;

/**
 * Marks a class whose public static (WebView, JSONObject, JSCallback) methods JSBridge exposes to
 * the page under its {@code @JSBridgeTag}.
 */
public interface IBridge {
}
