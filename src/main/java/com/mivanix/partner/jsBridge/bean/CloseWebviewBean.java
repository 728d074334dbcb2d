/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.mivanix.partner.jsBridge.bean;

public class CloseWebviewBean {
}
