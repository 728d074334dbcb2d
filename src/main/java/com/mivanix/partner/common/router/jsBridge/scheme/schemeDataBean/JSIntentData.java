package com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean;

/**
 * Marks a bean that the JSON "data" parameter of a scheme URI is parsed into.
 */
public interface JSIntentData {
}
