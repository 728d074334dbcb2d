/*
 * Renders change-vehicle messages as bubbles whose width is the screen width minus a fixed margin,
 * showing the message content as text. newView inflates the layout, sizes it and tags it with a
 * view holder. bindView passes through bindMessage, which clears the holder and then writes the
 * content. The summary is a fixed label, and the click and long-click methods have empty bodies.
 * The provider tag names only the message class and leaves the other attributes at their defaults.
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
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChangeVehicleMessage.class)
public class ChangeVehicleMessageTemplate extends IContainerItemProvider.MessageProvider<ChangeVehicleMessage> {



	/**
	 * Static, so one value is shared by every instance of this provider.
	 */
	private static Context mContext;

	@Override
	public View newView(Context context, ViewGroup group) {
		// The static field is overwritten on every newView, so it always holds the application
		// context of the most recent inflation.
		mContext=context.getApplicationContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_change_vehicle, null);
		// The width is the screen width less whatever dip2px returns for 148.0F. For example, with
		// a screen width of 1080 and a dip2px result of 444, the bubble is 636 wide. The height
		// wraps the content.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context)- CommonUtils.dip2px(148.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// bindMessage casts this tag back to the holder, so every bound view must come from this
		// method.
		view.setTag(new ChangeVehicleViewHolder(view));
		return view;
	}

	@Override
	public void bindView(View v, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage message) {
		bindMessage(v, position, changeVehicleMessage, message);
	}

	@Override
	public Spannable getContentSummary(ChangeVehicleMessage changeVehicleMessage) {
		return buildSummary(changeVehicleMessage);
	}

	@Override
	public void onItemClick(View view, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage uiMessage) {
		handleItemClick(view, position, changeVehicleMessage, uiMessage);
	}

	@Override
	public void onItemLongClick(View view, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage uiMessage) {
		handleItemLongClick(view, position, changeVehicleMessage, uiMessage);
	}


	//ViewHolder
	private static class ChangeVehicleViewHolder{

		private TextView contentText;

		/**
		 * Resolves the single content view once per inflated item.
		 */
		private ChangeVehicleViewHolder(View itemView){
			contentText=(TextView) itemView.findViewById(R.id.tv_content);
		}

		/**
		 * Clears the text first. bindData returns early on a null message, so without this a
		 * reused view would keep the previous content.
		 */
		private void reset(){
			contentText.setText("");
		}
		private void bindData(ChangeVehicleMessage changeVehicleMessage){
			if(changeVehicleMessage==null){
				return;
			}
			// The content is set as returned, with no empty-string fallback.
			contentText.setText(changeVehicleMessage.getContent());
		}
	}



	//内部方法
	public void bindMessage(View v, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage message){
		ChangeVehicleViewHolder viewHolder= (ChangeVehicleViewHolder) v.getTag();
		// The order matters: reset, then bindData, so a null message leaves the bubble blank
		// rather than stale.
		viewHolder.reset();
		viewHolder.bindData(changeVehicleMessage);
	}
	/**
	 * Returns a fixed label for every message, whatever its content.
	 */
	public Spannable buildSummary(ChangeVehicleMessage changeVehicleMessage){
		return new SpannableString("[车型]");
	}
	/**
	 * Click hook with an empty body, reached from onItemClick; long-click below works the same
	 * way.
	 */
	public void handleItemClick(View view, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage uiMessage){
	}
	public void handleItemLongClick(View view, int position, ChangeVehicleMessage changeVehicleMessage, UIMessage uiMessage){
	}
}
