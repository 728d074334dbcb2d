/*
 * Single-method listener told which share type, as an int, was picked.
 */
package com.mivanix.partner.callback;

public interface OnShareListener {
    public void onShare(int shareType);
}
