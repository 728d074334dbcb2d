/*
 * Renders QuoteMessage chat items as a price card with the default avatar and layout options.
 * newView inflates the layout and fills a plain field holder with the four text views, storing it
 * in the tag. bindView writes the car name, price, official price and dealer price on every call.
 * The list summary is the fixed label "[报价]". Clicks do nothing.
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
 * Only the message type is given, so the other display options keep their defaults.
 */
@ProviderTag(messageContent = QuoteMessage.class)
public class QuoteMessageTemplate extends IContainerItemProvider.MessageProvider<QuoteMessage> {
    @Override
    public void bindView(View view, int i, QuoteMessage quoteMessage, UIMessage message) {
        bindQuoteView(view, i, quoteMessage, message);
    }

    @Override
    public Spannable getContentSummary(QuoteMessage quoteMessage) {
        return buildSummary(quoteMessage);
    }

    @Override
    public void onItemClick(View view, int i, QuoteMessage quoteMessage, UIMessage message) {
        handleItemClick(view, i, quoteMessage, message);
    }

    @Override
    public void onItemLongClick(View view, int i, QuoteMessage quoteMessage, UIMessage message) {
        handleItemLongClick(view, i, quoteMessage, message);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Unlike the other templates, no layout params are set, so the inflated root keeps
        // whatever size the list gives it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_quote, null);
        // The holder's fields are assigned here directly, instead of in a holder constructor.
        QuoteHolder holder = new QuoteHolder();
        holder.tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
        holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
        holder.tvOfficialPrice = (TextView) view.findViewById(R.id.tv_official_price);
        holder.tvDealerPrice = (TextView) view.findViewById(R.id.tv_dealer_price);
        view.setTag(holder);
        return view;
    }

    /**
     * 绑定布局数据
     */
    public void bindQuoteView(View view, int i, QuoteMessage quoteMessage, UIMessage message) {
        QuoteHolder holder = (QuoteHolder) view.getTag();
        // All four views are written on every bind, so no reset is needed. For example, car type
        // "A" and model "B" give "A B", and the price gets a "￥" prefix.
        holder.tvCarName.setText(quoteMessage.getCartypename() + " " + quoteMessage.getCarmodelname());
        holder.tvPrice.setText("￥" + quoteMessage.getPrice());
        holder.tvOfficialPrice.setText("厂商指导价:  " + quoteMessage.getOfficialprice());
        holder.tvDealerPrice.setText("店内报价:  " + quoteMessage.getDealerprice());
    }

    /**
     * 设置模版摘要
     */
    public Spannable buildSummary(QuoteMessage quoteMessage) {
        // Every quote message shows the same summary.
        return new SpannableString("[报价]");
    }

    /**
     * 处理模版点击事件
     */
    public void handleItemClick(View view, int i, QuoteMessage quoteMessage, UIMessage message) {

    }

    /**
     * 处理模版长按事件
     */
    public void handleItemLongClick(View view, int i, QuoteMessage quoteMessage, UIMessage message) {

    }

    /**
     * A field holder that newView fills and bindQuoteView reads back through the view's tag.
     */
    class QuoteHolder {
        TextView tvCarName, tvPrice, tvOfficialPrice, tvDealerPrice;
    }
}
