/*
 * Shows store-arrival messages as list items with the customer name, test-drive car type and
 * arrival time. newView inflates the layout and stores a holder of its three TextViews in the view
 * tag. bindMessage, reached through bindView, reads that holder back, so every view it binds must
 * have come from newView. The summary is a fixed tag, and the click hooks do nothing.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Date;

/**
 * 类  名：ToStoreMessageItemProvider
 * 描  述：到店TIP消息的MessageItemProvider
 */
@ProviderTag(messageContent = ToStoreMessage.class)
public class ToStoreMessageItemProvider extends IContainerItemProvider.MessageProvider<ToStoreMessage> {

    /**
     * Caches the three TextViews so each bind avoids repeated findViewById lookups.
     */
    class ToStoreMessageViewHolder {
        TextView userNameView;//用户名
        TextView carTypeView;//试驾车型
        TextView timeView;//到店时间
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_tostore, null);
        ToStoreMessageViewHolder holder = new ToStoreMessageViewHolder();
        holder.userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        holder.carTypeView = (TextView) view.findViewById(R.id.tv_car_type);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        // bindMessage casts this tag back to ToStoreMessageViewHolder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ToStoreMessage data, UIMessage UIMessage) {
         bindMessage(v, position, data, UIMessage);
    }

    @Override
    public Spannable getContentSummary(ToStoreMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, ToStoreMessage content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, ToStoreMessage content, UIMessage message) {
        handleItemLongClick(view, position, content, message);
    }

    public void bindMessage(View v, int position, ToStoreMessage data, UIMessage UIMessage) {
        // The cast only succeeds for views built by this provider's newView.
        ToStoreMessageViewHolder viewHolder = (ToStoreMessageViewHolder) v.getTag();
        // The customer name is concatenated directly, so a null name shows as "null".
        viewHolder.userNameView.setText("预约客户:  " + data.getCustomername());
        String carName = data.getCartypename();
        // A null or empty car type is replaced by a placeholder so the label never ends blank.
        carName = TextUtils.isEmpty(carName) ? "无" : carName;
        viewHolder.carTypeView.setText("试驾车型:  " + carName);
        String arriveTime = data.getTime();
        // A result of -1 is treated as no usable timestamp. Any other value is read as epoch
        // milliseconds for the Date.
        long mLong = CommonUtils.parseLong(arriveTime);
        // The raw string is cleared first, so an unparsable time shows an empty value instead of
        // the original text.
        arriveTime = "";
        if (mLong != -1) {
            arriveTime = DateUtils.formatDate(new Date(mLong));
        }
        viewHolder.timeView.setText("到店时间:  " + arriveTime);
    }

    public Spannable buildSummary(ToStoreMessage data) {
        // The preview is the same fixed tag for every arrival message, whatever its content.
        return new SpannableString("[到店]");
    }

    public void handleItemClick(View view, int position, ToStoreMessage content, UIMessage message) {

    }

    public void handleItemLongClick(View view, int position, ToStoreMessage content, UIMessage message) {

    }

}
