/*
 * Renders OrderMessage chat items as a centered card with no avatar, in one of two modes set by
 * the message type. Type "2" is an assignment card: the user name as title, then customer name,
 * contact and assignment time. Any other type shows title, model and trim, plus an original-owner
 * row when flagged. newView inflates the card and keeps a holder in its tag. bindView resets that
 * holder and then fills it. The list summary follows the same type split. A click checks the
 * tracking bean before logging.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to OrderMessage, with the avatar hidden and the card centered.
 */
@ProviderTag(messageContent = OrderMessage.class, showPortrait = false, centerInHorizontal = true)
public class OrderMessageTemplate extends IContainerItemProvider.MessageProvider<OrderMessage> {

    @Override
    public Spannable getContentSummary(OrderMessage orderMessage) {
        return buildSummary(orderMessage);
    }

    @Override
    public void onItemClick(View view, int i, OrderMessage orderMessage, UIMessage message) {
        handleItemClick(view, i, orderMessage, message);
    }

    @Override
    public void onItemLongClick(View view, int i, OrderMessage orderMessage, UIMessage message) {
        handleItemLongClick(view, i, orderMessage, message);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Uses the older card layout. With a null parent, the explicit params on the next line set
        // its size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue, null);

        view.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));

        OrderHolder holder = new OrderHolder(view);
        // Stores the holder so bindOrderView can reuse the views found once here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, OrderMessage orderMessage, UIMessage message) {
        bindOrderView(view, i, orderMessage, message);
    }

    /**
     * 绑定布局数据
     */
    public void bindOrderView(View view, int i, OrderMessage orderMessage, UIMessage message) {
        OrderHolder holder = (OrderHolder) view.getTag();
        // The reset must run first. For type "2", bindData relabels rows 1 to 3, and only reset
        // brings back the model and trim labels when the row is reused for another type.
        holder.reset();
        holder.bindData(orderMessage);
    }

    /**
     * 设置模版摘要
     */
    public Spannable buildSummary(OrderMessage orderMessage) {
        // Type "2" uses the user name as its summary, the same text bindData shows as the title.
        // Every other type uses the title.
        if (orderMessage.getType().equals("2")) {
            return new SpannableString(orderMessage.getUserName());
        } else {
            return new SpannableString(orderMessage.getTitle());
        }
    }

    /**
     * 处理模版点击事件
     */
    public void handleItemClick(View view, int i, OrderMessage orderMessage, UIMessage message) {
        if (orderMessage != null && orderMessage.getTrackContent() != null) {
            final RedirectBean trackBean = orderMessage.getTrackContent();
            //判断线索详情ID和DasAccountID
            if (CommonUtils.isEmpty(trackBean.getCustomerInfoID()) || CommonUtils.isEmpty(trackBean.getDasAccountID())) {
                CommonUtils.showToast("无法查看旧版本线索详情");
                return;
            }

            // Reached only with both IDs. It logs the clue ID and the current user ID under the
            // user flag.
            EPLogDBUtil.getInstance().saveLog("线索详情的来源--来易小秘  线索ID: " + trackBean.getCustomerInfoID() + "   userid: " + UserManager.getUserInfo().getUserid() + " )", EPLogDBUtil.FLAG_USER);
        } else {
            // The path taken when the message or its track content is null.
            CommonUtils.showToast("线索消息错误");
        }
    }

    /**
     * 处理模版长按事件
     */
    public void handleItemLongClick(View view, int i, OrderMessage orderMessage, UIMessage message) {

    }

    /**
     * Caches the card's child views. llLabel3 holds row 3's tag and content, so they are shown or
     * hidden together.
     */
    private static class OrderHolder {

        private TextView tvTitle, tvTag1, tvContent1, tvTag2, tvContent2, tvTag3, tvContent3;
        private LinearLayout llLabel3;


        private OrderHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
            tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
            tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
            tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
            llLabel3 = (LinearLayout) view.findViewById(R.id.ll_lable3);
            tvTag3 = (TextView) view.findViewById(R.id.tv_tag3);
            tvContent3 = (TextView) view.findViewById(R.id.tv_content3);
        }

        /**
         * Restores the model and trim labels and hides row 3, undoing any relabelling a type "2"
         * bind left on a recycled view.
         */
        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("车型");
            tvContent1.setText("");
            tvTag2.setText("车款");
            tvContent2.setText("");
            llLabel3.setVisibility(View.GONE);
        }

        private void bindData(OrderMessage orderMessage) {
            // Both modes need track content. Without it the card keeps the reset defaults, even
            // for type "2".
            if (orderMessage == null || orderMessage.getTrackContent() == null)
                return;
            // Type "2" shows row 3 whatever the flag says, and swaps all three labels to customer
            // name, contact and assignment time.
            if (orderMessage.getType().equals("2")) {
                llLabel3.setVisibility(View.VISIBLE);
                tvTag1.setText("客户姓名");
                tvTag2.setText("联系方式");
                tvTag3.setText("分配时间");
                // In this mode the title is the user name, not the title field. Each value falls
                // back to an empty string when CommonUtils.isEmpty reports it empty.
                tvTitle.setText(CommonUtils.isEmpty(orderMessage.getUserName()) ? "" : orderMessage.getUserName());
                tvContent1.setText(CommonUtils.isEmpty(orderMessage.getCustomerInfoName()) ? "" : orderMessage.getCustomerInfoName());
                tvContent2.setText(CommonUtils.isEmpty(orderMessage.getCustomerIInfoPhone()) ? "" : orderMessage.getCustomerIInfoPhone());
                tvContent3.setText(CommonUtils.isEmpty(orderMessage.getDistributionTime()) ? "" : orderMessage.getDistributionTime());
            } else {
                // For other types, only the exact string "1" adds the original-owner row. null or
                // any other value hides it.
                if ("1".equals(orderMessage.getTrackContent().getIsDesplayedCustomer())) { //显示被抽走的客户信息  1：显示
                    tvTitle.setText(CommonUtils.isEmpty(orderMessage.getTitle()) ? "" : orderMessage.getTitle());
                    tvContent1.setText(CommonUtils.isEmpty(orderMessage.getSerial()) ? "" : orderMessage.getSerial());
                    tvContent2.setText(CommonUtils.isEmpty(orderMessage.getYearType()) ? "" : orderMessage.getYearType());
                    llLabel3.setVisibility(View.VISIBLE);
                    tvTag3.setText("原责任人");
                    tvContent3.setText(CommonUtils.isEmpty(orderMessage.getTrackContent().getDeleteCustomerMessage()) ? "" : orderMessage.getTrackContent().getDeleteCustomerMessage());
                } else {
                    // Hides row 3 explicitly, so this branch holds even without a prior reset.
                    llLabel3.setVisibility(View.GONE);
                    tvTitle.setText(CommonUtils.isEmpty(orderMessage.getTitle()) ? "" : orderMessage.getTitle());
                    tvContent1.setText(CommonUtils.isEmpty(orderMessage.getSerial()) ? "" : orderMessage.getSerial());
                    tvContent2.setText(CommonUtils.isEmpty(orderMessage.getYearType()) ? "" : orderMessage.getYearType());
                }
            }

        }
    }
}
