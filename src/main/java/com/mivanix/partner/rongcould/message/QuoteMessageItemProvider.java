/*
 * Shows QuoteMessage chat items as small price cards. newView inflates the card, looks up four
 * text views once and stores them in a ViewHolder tag. bindView writes the car name and three
 * prices into them. The preview is always the fixed text "[报价]", and clicks and long clicks do
 * nothing.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Only messageContent is set here, so the other ProviderTag options keep their default values.
 */
@ProviderTag(messageContent = QuoteMessage.class)
public class QuoteMessageItemProvider extends IContainerItemProvider.MessageProvider<QuoteMessage> {


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_quote, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_car_name = (TextView) view.findViewById(R.id.tv_car_name);
        holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        holder.tv_official_price = (TextView) view.findViewById(R.id.tv_official_price);
        holder.tv_dealer_price = (TextView) view.findViewById(R.id.tv_dealer_price);
        // bindView reads this tag back, so a view must come from newView before it is bound.
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View view, int i, QuoteMessage quoteMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The car name joins the type name and the model name with one space. Java string
        // concatenation turns a null part into the text "null".
        viewHolder.tv_car_name.setText(quoteMessage.getCartypename() + " " + quoteMessage.getCarmodelname());
        // The price gets a yuan sign in front; for example, a price of "12.5" shows as "￥12.5".
        viewHolder.tv_price.setText("￥" + quoteMessage.getPrice());
        viewHolder.tv_official_price.setText("厂商指导价:  " + quoteMessage.getOfficialprice());
        viewHolder.tv_dealer_price.setText("店内报价:  " + quoteMessage.getDealerprice());

    }


    @Override
    public Spannable getContentSummary(QuoteMessage quoteMessage) {
        // The summary does not depend on the message content, so every quote shows the same
        // preview.
        return new SpannableString("[报价]");
    }

    @Override
    public void onItemClick(View view, int i, QuoteMessage quoteMessage, UIMessage uiMessage) {


    }

    @Override
    public void onItemLongClick(View view, int i, QuoteMessage quoteMessage, UIMessage uiMessage) {


    }

    /**
     * A plain holder whose fields newView fills directly after inflating.
     */
    class ViewHolder {

        TextView tv_car_name, tv_price, tv_official_price, tv_dealer_price;

    }


}
