/*
 * Plain holder pairing a filter condition id (Key) with its display name (Value).
 */
package com.mivanix.partner.bean;

public class FilterKeyWord
{
    //key：条件id  value:条件名字
    public String Value;
    public String Key;

    public FilterKeyWord(){}

    public FilterKeyWord(String value, String key) {
        this.Key = key;
        this.Value = value;
    }
}
