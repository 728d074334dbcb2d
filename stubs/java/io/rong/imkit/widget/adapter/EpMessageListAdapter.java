// Stand-in for the message list of the app maker's build of the RongCloud IM kit: a MessageListAdapter that knows whether the customer already has a card.
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class EpMessageListAdapter extends MessageListAdapter {
    private boolean isCreateCard;

    public EpMessageListAdapter(Context context) {
        super(context);
    }

    public void setIsCreateCard(boolean isCreateCard) {
        this.isCreateCard = isCreateCard;
    }
}
