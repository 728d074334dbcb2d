/*
 * Shows a CustomerMessage as a full-width, centered card with three rows: customer name, contact
 * and distribution time. It opens the clue detail on tap. newView inflates the new clue layout,
 * stretches it to the screen width and keeps a ViewHolder in the view's tag. bindView resets that
 * holder and then fills it from the message. A tap checks the NewRedirectBean track content for
 * the customer and account ids before CustomerMessageTemplate opens the detail, and shows a toast
 * otherwise.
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

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NewRedirectBean;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomerMessage.class, centerInHorizontal = true, showPortrait = false)
public class CustomerMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomerMessage> {


    @Override
    public void bindView(View v, int position, CustomerMessage data, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // reset blanks all three values first. A recycled row whose new message has no track
        // content then shows the labels with empty values, not the previous customer.
        viewHolder.reset();
        viewHolder.setData(data);
    }

    @Override
    public Spannable getContentSummary(CustomerMessage data) {
        // The conversation summary uses the raw title.
        return new SpannableString(data.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, CustomerMessage data, UIMessage uiMessage) {
        // A null message or null track content gives one toast and missing ids give another. The
        // template handles the tap only when both ids are present.
        if (data != null && data.getTrackContent() != null) {
            NewRedirectBean redirectBean = data.getTrackContent();
            if (!CommonUtils.isEmpty(redirectBean.getCustomerInfoID()) && !CommonUtils.isEmpty(redirectBean.getDasAccountID())) {
                // The clue detail as the main version of this card handles it.
                new CustomerMessageTemplate().openClueDetail(view, i, data, uiMessage);
            } else {
                CommonUtils.showToast("无法查看旧版本线索详情");
            }
        } else {
            CommonUtils.showToast("线索消息错误");
        }
    }

    @Override
    public void onItemLongClick(View view, int i, CustomerMessage data, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View clueView = LayoutInflater.from(context).inflate(R.layout.item_message_clue_new, null);
        // The width comes from CommonUtils.getScreenWidth for this context, and the height wraps
        // the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        clueView.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(clueView);
        clueView.setTag(holder);
        return clueView;
    }

    private static class ViewHolder {
        private TextView tvTitle;
        private TextView tvTag1;
        private TextView tvContent1;
        private TextView tvTag2;
        private TextView tvContent2;
        private LinearLayout llLable3;
        private TextView tvTag3;
        private TextView tvContent3;

        private ViewHolder(View holderView) {
            tvTitle = (TextView) holderView.findViewById(R.id.tv_title);
            tvTag1 = (TextView) holderView.findViewById(R.id.tv_tag1);
            tvContent1 = (TextView) holderView.findViewById(R.id.tv_content1);
            tvTag2 = (TextView) holderView.findViewById(R.id.tv_tag2);
            tvContent2 = (TextView) holderView.findViewById(R.id.tv_content2);
            llLable3 = (LinearLayout) holderView.findViewById(R.id.ll_lable3);
            tvTag3 = (TextView) holderView.findViewById(R.id.tv_tag3);
            tvContent3 = (TextView) holderView.findViewById(R.id.tv_content3);
        }

        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("客户姓名");
            tvContent1.setText("");
            tvTag2.setText("联系方式");
            tvContent2.setText("");
            tvTag3.setText("分配时间");
            tvContent3.setText("");
        }

        private void setData(CustomerMessage data) {
            if (data != null && data.getTrackContent() != null) {
                // Unlike the call order cards, this card shows the third row whenever track
                // content exists. That row holds the distribution time and no flag controls it.
                llLable3.setVisibility(View.VISIBLE);
                tvTag1.setText("客户姓名");
                tvTag2.setText("联系方式");
                tvTag3.setText("分配时间");

                // The title is set as is. Each of the three values falls back to an empty string
                // when CommonUtils.isEmpty reports it empty.
                tvTitle.setText(data.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(data.getCustomerInfoName()) ? "" : data.getCustomerInfoName());
                tvContent2.setText(CommonUtils.isEmpty(data.getCustomerIInfoPhone()) ? "" : data.getCustomerIInfoPhone());
                tvContent3.setText(CommonUtils.isEmpty(data.getDistributionTime()) ? "" : data.getDistributionTime());
            }
        }
    }
}
