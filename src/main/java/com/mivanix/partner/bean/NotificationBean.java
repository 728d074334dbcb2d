/*
 * Declares an empty class with no fields or methods.
 */
package com.mivanix.partner.bean;

public class NotificationBean {
}
