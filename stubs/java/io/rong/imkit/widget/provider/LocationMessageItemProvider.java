// Stand-in for the RongCloud IM kit's io.rong.imkit.widget.provider.LocationMessageItemProvider: draws a location message as its place name.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

@ProviderTag(messageContent = LocationMessage.class)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ((TextView) v).setText(content.getPoi() != null ? content.getPoi() : content.getLat() + ", " + content.getLng());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置]");
    }

    /**
     * Tapping does nothing and the row is plain text; the kit's provider shows a map snapshot and
     * opens a map.
     */
    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}
