/*
 * A public key and value string pair with accessors.
 */
package com.mivanix.partner.bean;

import android.text.TextUtils;

public class KeyValueBean {
  public String Key;
  public String Value;

  public KeyValueBean() {
  }

  public KeyValueBean(String key, String value) {
    Key = key;
    Value = value;
  }

  /**
   * True only when both sides are null or empty; one non-empty side makes it false, as with key ""
   * and value "x".
   */
  public boolean isNull(){
    return TextUtils.isEmpty(Key) && TextUtils.isEmpty(Value);
  }

  public String getKey() {
    return Key;
  }

  public void setKey(String Key) {
    this.Key = Key;
  }

  public String getValue() {
    return Value;
  }

  public void setValue(String Value) {
    this.Value = Value;
  }
}
