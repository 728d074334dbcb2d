/*
 * Renders a customer's submitted car-purchase demand as a centered list of rows, each with an icon
 * and a text. newView stores the application Context in the static mContext, sizes the message
 * view to the full screen width and tags it with a SubmitDemandViewHolder that holds the container
 * layout. Each bind clears that container and inflates one row per usable ReceivedDemandBean,
 * choosing the icon by its type. Click and long-click go to handlers with empty bodies.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.imbean.ReceivedDemandBean;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = SubmitDemandMessage.class, showPortrait = false, centerInHorizontal = true)
public class SubmitDemandMessageTemplate extends IContainerItemProvider.MessageProvider<SubmitDemandMessage> {

    /**
     * Static because the static holder sizes item rows with it and cannot reach an instance field.
     * It holds the application Context from the latest newView.
     */
    public static Context mContext;

    /**
     * 具体展示内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void bindView(View view, int position, SubmitDemandMessage content, UIMessage message) {

        showDemand(view, position, content, message);
    }

    /**
     * 返回某一消息的显示内容
     * 这里返回的'[客户提交了购车需求]'
     *
     * @param data
     * @return
     */
    @Override
    public Spannable getContentSummary(SubmitDemandMessage data) {

        return buildSummary(data);
    }

    /**
     * 单击事件
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void onItemClick(View view, int position, SubmitDemandMessage content, UIMessage message) {

        handleClick(view, position, content, message);
    }

    /**
     * 长按事件
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void onItemLongClick(View view, int position, SubmitDemandMessage content, UIMessage message) {

        handleLongClick(view, position, content, message);
    }


    /**
     * 展示提交的购车需求内容
     *
     * @param view
     * @param position
     * @param content
     * @param uiMessage
     */
    public void showDemand(View view, int position, SubmitDemandMessage content, UIMessage uiMessage) {


        // The holder is the one newView attached. reset must run before bindDemand, or rows from
        // the previously bound message would stay in the container.
        SubmitDemandViewHolder holder = (SubmitDemandViewHolder) view.getTag();
        holder.reset();
        holder.bindDemand(content);


    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(SubmitDemandMessage data) {
        // The summary text is fixed regardless of the demand items.
        return new SpannableString("[客户提交了购车需求]");
    }

    /**
     * 创建视图
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context.getApplicationContext();
        //在此初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_received_demand2, null);

        // The full screen width is set explicitly because the view is inflated with a null parent
        // and gets no layout params from its XML.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mParams);

        SubmitDemandViewHolder holder = new SubmitDemandViewHolder(view);
        view.setTag(holder);
        return view;
    }

    private static class SubmitDemandViewHolder {

        /**
         * Only itemsLayout is found in the constructor. iconView, textView and itemView are
         * reassigned for each row in bindDemand and end up pointing at the last row added.
         */
        LinearLayout itemsLayout;
        ImageView iconView;
        TextView textView;
        View itemView;


        private SubmitDemandViewHolder(View view) {

            /**
             * 获取布局中组件
             */
            itemsLayout = (LinearLayout) view.findViewById(R.id.ll_item_layout);

        }

        /**
         * Removes every row added by the previous bind; the container is the only part of the
         * holder that carries state between binds.
         */
        private void reset() {
            //移除所有view视图
            itemsLayout.removeAllViews();

        }

        private void bindDemand(final SubmitDemandMessage messageBean) {

            if (messageBean == null) {
                return;
            }

            // A null or empty array adds no rows, so the message shows an empty container.
            ReceivedDemandBean[] receivedDemandItems = messageBean.getDemanditem();

            if (receivedDemandItems != null && receivedDemandItems.length > 0) {

                for (int i = 0; i < receivedDemandItems.length; i++) {


                    // An item is skipped when it is null or its type or displayed text is empty.
                    // For example, items with types "2", "" and "9" produce two rows, and the ""
                    // item is dropped.
                    if (receivedDemandItems[i] != null && !CommonUtils.isEmpty(receivedDemandItems[i].getType()) && !CommonUtils.isEmpty(receivedDemandItems[i].getDisplayed())) {
                        //加载布局
                        itemView = LayoutInflater.from(itemsLayout.getContext()).inflate(R.layout.item_message_received_demand_itme, null);
                        //设置布局
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each row is as wide as the screen, measured with the static mContext,
                        // which newView has set before any bind.
                        itemView.setLayoutParams(mParams);

                        //获取布局中组件
                        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
                        // Looked up in the newly inflated row, not in the message view.
                        textView = (TextView) itemView.findViewById(R.id.tv_text);

                        //添加布局中数据
                        if (receivedDemandItems[i].getType().equals("1")) {
                            iconView.setImageResource(R.drawable.im_car_name);
                            textView.setText(receivedDemandItems[i].getDisplayed());
                        } else if (receivedDemandItems[i].getType().equals("2")) {
                            iconView.setImageResource(R.drawable.im_is_loan);
                            textView.setText(receivedDemandItems[i].getDisplayed());
                        } else if (receivedDemandItems[i].getType().equals("3")) {
                            iconView.setImageResource(R.drawable.im_is_new_car);
                            textView.setText(receivedDemandItems[i].getDisplayed());
                        } else if (receivedDemandItems[i].getType().equals("4")) {
                            iconView.setImageResource(R.drawable.im_license_plate);
                            textView.setText(receivedDemandItems[i].getDisplayed());
                        } else {
                            iconView.setImageResource(R.drawable.im_demand_common);
                            textView.setText(receivedDemandItems[i].getDisplayed());
                        }

                        //添加到需求列表布局
                        itemsLayout.addView(itemView);
                    }


                }

            }


        }
    }

    /**
     * 单击消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleClick(View view, int position, SubmitDemandMessage content, UIMessage message) {}

    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, SubmitDemandMessage content, UIMessage message) {}
}
