/*
 * Callback that receives an int scene when a share is requested.
 */
package com.mivanix.partner.base.callback;

public interface OnShareListener {
    void onShare(int scene);

}
