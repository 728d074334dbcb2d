// Stand-in for the RongCloud IM kit's io.rong.imkit.manager.IUnReadMessageObserver: told the unread count of the watched conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
