/*
 * Renders call-order clue messages as full-screen-width, centered cards, and turns a tap into a
 * checked log entry. newView inflates the card and stores a view holder in the view's tag.
 * bindView goes through bindMessage, which reads that tag, clears the holder and fills it from the
 * message, so every view bound here must come from this newView. The summary is the message title.
 * A tap checks the track content and its customer and account ids before writing a log record with
 * the clue id and the current user id.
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
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.common.user.UserManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * CallOrder【来易小秘】
 */
@ProviderTag(centerInHorizontal = true, messageContent = CallOrderMessage.class,showPortrait = false)
public class CallOrderMessageTemplate extends IContainerItemProvider.MessageProvider<CallOrderMessage> {



	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue, null);
		// The card takes the full width returned by CommonUtils.getScreenWidth and wraps its
		// height.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// The holder is created once per inflated view, and bindMessage casts the tag back, so
		// reused views keep their looked-up child views.
		view.setTag(new CallOrderViewHolder(view));
		return view;
	}

	@Override
	public void bindView(View v, int position, CallOrderMessage callOrderMessage, UIMessage message) {
		bindMessage(v, position, callOrderMessage, message);
	}

	@Override
	public Spannable getContentSummary(CallOrderMessage callOrderMessage) {
		return buildSummary(callOrderMessage);
	}

	@Override
	public void onItemClick(View view, int position, CallOrderMessage callOrderMessage, UIMessage uiMessage) {
		openClueDetail(view, position, callOrderMessage, uiMessage);
	}

	@Override
	public void onItemLongClick(View view, int position, CallOrderMessage callOrderMessage, UIMessage uiMessage) {
		handleItemLongClick(view, position, callOrderMessage, uiMessage);
	}


	//ViewHolder
	private static class CallOrderViewHolder{
		private TextView tvTitle;
		private TextView tagLabel1;
		private TextView tvContent1;
		private TextView tagLabel2;
		private TextView tvContent2;
		private LinearLayout thirdLabelLayout;
		private TextView tagLabel3;
		private TextView content3Text;

		/**
		 * Looks up all eight child views once, so later binds do no view-tree searches.
		 */
		private CallOrderViewHolder(View itemView){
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
		 * Restores the default labels, blanks the values and hides the third row. Views are
		 * reused, and bindData leaves every field untouched when the message or its track content
		 * is null.
		 */
		private void reset(){
			tvTitle.setText("");
			tagLabel1.setText("时间");
			tvContent1.setText("");
			tagLabel2.setText("地区");
			tvContent2.setText("");
			thirdLabelLayout.setVisibility(View.GONE);
		}
		/**
		 * Fills the card only when both the message and its track content are non-null; an empty
		 * title, time or city becomes an empty string.
		 */
		private void bindData(CallOrderMessage orderMessage){
			if(orderMessage!=null&&orderMessage.getTrackContent()!=null){
				tvTitle.setText(CommonUtils.isEmpty(orderMessage.getTitle())?"":orderMessage.getTitle());
				tvContent1.setText(CommonUtils.isEmpty(orderMessage.getTime())?"":orderMessage.getTime());
				tvContent2.setText(CommonUtils.isEmpty(orderMessage.getCityName())?"":orderMessage.getCityName());
				// The third row appears only when the flag is exactly the string "1". For example,
				// "1" shows the row with its fixed label and the deleted-customer text, while "0"
				// or null leaves it hidden by reset. Calling equals on the literal avoids
				// dereferencing a null flag.
				if("1".equals(orderMessage.getTrackContent().getIsDesplayedCustomer())){
					thirdLabelLayout.setVisibility(View.VISIBLE);
					tagLabel3.setText("原责任人");
					content3Text.setText(CommonUtils.isEmpty(orderMessage.getTrackContent().getDeleteCustomerMessage())?"":orderMessage.getTrackContent().getDeleteCustomerMessage());
				}
			}
		}
	}



	//内部方法
	public void bindMessage(View v, int position, CallOrderMessage callOrderMessage, UIMessage message){
		// reset must run before bindData so that text and row visibility from a previously bound
		// message do not remain on the reused view.
		CallOrderViewHolder viewHolder= (CallOrderViewHolder) v.getTag();
		viewHolder.reset();
		viewHolder.bindData(callOrderMessage);
	}
	public Spannable buildSummary(CallOrderMessage callOrderMessage){
		// The summary is the title as returned, with no empty-string fallback of the kind used
		// when binding.
		return new SpannableString(callOrderMessage.getTitle());
	}

	//点击事件
	public void openClueDetail(View view, int position, CallOrderMessage callOrderMessage, UIMessage uiMessage){
		// A null message or null track content shows an error toast and stops before any id is
		// read.
		if(callOrderMessage==null||callOrderMessage.getTrackContent()==null){
			CommonUtils.showToast("线索消息错误");
			return;
		}
		RedirectBean redirectBean = callOrderMessage.getTrackContent();
		// If either the customer id or the account id is empty, a toast is shown and no log is
		// written. Both must be present to continue.
		if(CommonUtils.isEmpty(redirectBean.getCustomerInfoID())||CommonUtils.isEmpty(redirectBean.getDasAccountID())){
			CommonUtils.showToast("无法查看旧版本线索详情");
			return;
		}
		// The log text joins the clue id with the user id from UserManager.getUserInfo() and is
		// saved under FLAG_USER.
		EPLogDBUtil.getInstance().saveLog("线索详情的来源--来易小秘 "+" 线索ID: "+redirectBean.getCustomerInfoID()+" "+ " userid: "+ UserManager
				.getUserInfo().getUserid()+" )", EPLogDBUtil.FLAG_USER);
	}

	/**
	 * Long-click hook with an empty body, reached from onItemLongClick.
	 */
	public void handleItemLongClick(View view, int position, CallOrderMessage callOrderMessage, UIMessage uiMessage){

	}
}
