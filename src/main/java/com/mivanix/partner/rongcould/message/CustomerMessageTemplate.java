/*
 * Renders customer clue messages as full-screen-width, centered cards showing title, customer
 * name, contact and assignment time, and turns a tap into a checked log entry. newView inflates
 * the card and tags it with a view holder. bindMessage reads the tag, resets the holder and fills
 * it from the message. The summary is the message title. A tap requires track content with
 * non-empty customer and account ids before a log record with the clue id and current user id is
 * saved.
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
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.common.user.UserManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * CustomerMessage【来易小秘-线索】
 */
@ProviderTag(centerInHorizontal = true, messageContent = CustomerMessage.class,showPortrait = false)
public class CustomerMessageTemplate extends IContainerItemProvider.MessageProvider<CustomerMessage> {



	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue_new, null);
		// The card takes the full screen width from CommonUtils and wraps its height.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// bindMessage casts this tag back, so views bound here must come from this newView.
		view.setTag(new CustomerViewHolder(view));
		return view;
	}

	@Override
	public void bindView(View v, int position, CustomerMessage customerMessage, UIMessage message) {
		bindMessage(v, position, customerMessage, message);
	}

	@Override
	public Spannable getContentSummary(CustomerMessage customerMessage) {
		return buildSummary(customerMessage);
	}

	@Override
	public void onItemClick(View view, int position, CustomerMessage customerMessage, UIMessage uiMessage) {
		openClueDetail(view, position, customerMessage, uiMessage);
	}

	@Override
	public void onItemLongClick(View view, int position, CustomerMessage customerMessage, UIMessage uiMessage) {
		handleItemLongClick(view, position, customerMessage, uiMessage);
	}


	//ViewHolder
	private static class CustomerViewHolder{
		private TextView tvTitle;
		private TextView tagLabel1;
		private TextView tvContent1;
		private TextView tagLabel2;
		private TextView tvContent2;
		private LinearLayout thirdLabelLayout;
		private TextView tagLabel3;
		private TextView content3Text;

		/**
		 * Looks up all eight child views once per inflated card.
		 */
		private CustomerViewHolder(View itemView){
			tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
			tagLabel1= (TextView) itemView.findViewById(R.id.tv_tag1);
			tvContent1= (TextView) itemView.findViewById(R.id.tv_content1);
			tagLabel2= (TextView) itemView.findViewById(R.id.tv_tag2);
			tvContent2= (TextView) itemView.findViewById(R.id.tv_content2);
			thirdLabelLayout= (LinearLayout) itemView.findViewById(R.id.ll_lable3);
			tagLabel3= (TextView) itemView.findViewById(R.id.tv_tag3);
			content3Text= (TextView) itemView.findViewById(R.id.tv_content3);
		}

		/**
		 * Restores the three default labels and blanks all values. It does not change the third
		 * row's visibility; bindData sets that.
		 */
		private void reset(){
			tvTitle.setText("");
			tagLabel1.setText("客户姓名");
			tvContent1.setText("");
			tagLabel2.setText("联系方式");
			tvContent2.setText("");
			tagLabel3.setText("分配时间");
			content3Text.setText("");
		}
		/**
		 * Fills nothing unless both the message and its track content are non-null; otherwise the
		 * blank card from reset stays.
		 */
		private void bindData(CustomerMessage orderMessage){
			if(orderMessage!=null&&orderMessage.getTrackContent()!=null){
				// The third row is made visible for every message that passes the check, and the
				// labels are set again to the same values reset uses.
				thirdLabelLayout.setVisibility(View.VISIBLE);
				tagLabel1.setText("客户姓名");
				tagLabel2.setText("联系方式");
				tagLabel3.setText("分配时间");
				// The title is set as returned. The three values below fall back to an empty
				// string when empty.
				tvTitle.setText(orderMessage.getTitle());
				tvContent1.setText(CommonUtils.isEmpty(orderMessage.getCustomerInfoName())?"":orderMessage.getCustomerInfoName());
				tvContent2.setText(CommonUtils.isEmpty(orderMessage.getCustomerIInfoPhone())?"":orderMessage.getCustomerIInfoPhone());
				content3Text.setText(CommonUtils.isEmpty(orderMessage.getDistributionTime())?"":orderMessage.getDistributionTime());
			}
		}
	}



	//内部方法
	public void bindMessage(View v, int position, CustomerMessage customerMessage, UIMessage message){
		// reset runs before bindData so a reused card does not keep the previous customer's
		// details.
		CustomerViewHolder viewHolder= (CustomerViewHolder) v.getTag();
		viewHolder.reset();
		viewHolder.bindData(customerMessage);
	}
	public Spannable buildSummary(CustomerMessage customerMessage){
		// The summary is the title as returned, without the empty fallback used when binding.
		return new SpannableString(customerMessage.getTitle());
	}

	//点击事件
	public void openClueDetail(View view, int position, CustomerMessage customerMessage, UIMessage uiMessage){
		// A null message or null track content shows an error toast and returns.
		if(customerMessage==null||customerMessage.getTrackContent()==null){
			CommonUtils.showToast("线索消息错误");
			return;
		}
		NewRedirectBean redirectBean = customerMessage.getTrackContent();
		// Both the customer id and the account id must be non-empty. If either is empty, a toast
		// is shown and nothing is logged.
		if(CommonUtils.isEmpty(redirectBean.getCustomerInfoID())||CommonUtils.isEmpty(redirectBean.getDasAccountID())){
			CommonUtils.showToast("无法查看旧版本线索详情");
			return;
		}
		// Saves the clue id and the user id from UserManager.getUserInfo() as one log line under
		// FLAG_USER.
		EPLogDBUtil.getInstance().saveLog("线索详情的来源--来易小秘 "+" 线索ID: "+redirectBean.getCustomerInfoID()+" "+ " userid: "+ UserManager
				.getUserInfo().getUserid()+" )", EPLogDBUtil.FLAG_USER);
	}

	/**
	 * Long-click hook with an empty body.
	 */
	public void handleItemLongClick(View view, int position, CustomerMessage customerMessage, UIMessage uiMessage){

	}
}
