/*
 * Shows a CallOrderMessage as a full-width card, centered and without a portrait, and opens the
 * clue detail on tap. newView inflates the clue layout, widens it to the screen and caches its
 * child views in a ViewHolder tag. bindView resets that holder before filling it, because setData
 * writes nothing when the message or its track content is null, and it only shows the third row
 * for one flag value. A tap is checked for customer and account ids before
 * CallOrderMessageTemplate takes over; otherwise a toast explains why nothing opens.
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
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CallOrderMessage.class,centerInHorizontal = true,showPortrait = false)
public class CallOrderMessageItemProvider extends IContainerItemProvider.MessageProvider<CallOrderMessage> {



    @Override
    public void bindView(View v, int position, CallOrderMessage data, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Order matters: reset blanks the texts and hides the third row, and setData shows that
        // row again only when it is needed. For example, a reused row last bound with flag "1" and
        // now bound with flag "0" stays hidden. Without the reset, the old previous-owner text
        // would stay on screen.
        viewHolder.reset();
        viewHolder.setData(data);
    }

    @Override
    public Spannable getContentSummary(CallOrderMessage data) {
        // The conversation summary is the message title as given.
        return new SpannableString(data.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, CallOrderMessage data, UIMessage uiMessage) {
        // The two toasts differ. A null message or null track content counts as a broken message.
        // Track content that lacks either id counts as a clue from an older version that cannot be
        // opened.
        if(data != null && data.getTrackContent() != null){
            RedirectBean redirectBean = data.getTrackContent();
            if(!CommonUtils.isEmpty(redirectBean.getCustomerInfoID()) && !CommonUtils.isEmpty(redirectBean.getDasAccountID())){
                // The clue detail as the main version of this card handles it.
                new CallOrderMessageTemplate().openClueDetail(view, i, data, uiMessage);
            }else{
                CommonUtils.showToast("无法查看旧版本线索详情");
            }
        }else{
            CommonUtils.showToast("线索消息错误");
        }
    }
    @Override
    public void onItemLongClick(View view, int i, CallOrderMessage data, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View clueView = LayoutInflater.from(context).inflate(R.layout.item_message_clue,null);
        // The row takes the full screen width from CommonUtils.getScreenWidth and wraps its
        // content height.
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
            // The labels for rows one and two are fixed text, written back on every reset; only
            // row three gets its label in setData.
            tvTag1.setText("时间");
            tvContent1.setText("");
            tvTag2.setText("地区");
            tvContent2.setText("");
            llLable3.setVisibility(View.GONE);
        }

        private void setData(CallOrderMessage data) {
            if(data != null && data.getTrackContent() != null){
                // A value that CommonUtils.isEmpty rejects is shown as an empty string.
                tvTitle.setText(CommonUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(data.getTime()) ? "" : data.getTime());
                tvContent2.setText(CommonUtils.isEmpty(data.getCityName()) ? "" : data.getCityName());
                // Only the exact string "1" shows the previous owner line; a null flag hides
                // it.
                if("1".equals(data.getTrackContent().getIsDesplayedCustomer())){
                    llLable3.setVisibility(View.VISIBLE);
                    tvTag3.setText("原责任人");
                    tvContent3.setText(CommonUtils.isEmpty(data.getTrackContent().getDeleteCustomerMessage()) ? "" : data.getTrackContent().getDeleteCustomerMessage());
                }
            }
        }
    }
}
