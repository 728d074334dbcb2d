/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

public class EmptyFeedAdapter {

}
