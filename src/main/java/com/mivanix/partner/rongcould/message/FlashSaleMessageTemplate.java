/*
 * Renders flash-sale messages as full-screen-width cards with a portrait, showing an image, a
 * title, a price-distance text and content. newView inflates the card, sets its width and tags it
 * with a view holder. bindView goes through bindMessage, which reads the tag, clears the texts and
 * fills them from the message, including an image load from the message's URL. The summary is a
 * fixed label, and the click and long-click methods have empty bodies for subclasses to override.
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
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = FlashSaleMessage.class, showPortrait = true)
public class FlashSaleMessageTemplate extends IContainerItemProvider.MessageProvider<FlashSaleMessage> {

	/**
	 * Static, so every instance of this provider shares one value.
	 */
	private static Context mContext;

	@Override
	public View newView(Context context, ViewGroup group) {
		// The static field is overwritten on every newView and holds only the application context.
		// bindData loads images with the context of the view being bound.
		mContext=context.getApplicationContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_flash_sale, null);
		// Full screen width from CommonUtils, with wrapped height.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// bindMessage depends on this tag being the holder; the cast fails for views not made
		// here.
		view.setTag(new FlashSaleViewHolder(view));
		return view;
	}

	@Override
	public void bindView(View v, int position, FlashSaleMessage flashSaleMessage, UIMessage message) {

		bindMessage(v, position, flashSaleMessage, message);

	}

	@Override
	public Spannable getContentSummary(FlashSaleMessage flashSaleMessage) {
		return buildSummary(flashSaleMessage);
	}


	@Override
	public void onItemClick(View view, int position, FlashSaleMessage flashSaleMessage, UIMessage uiMessage) {
		handleItemClick(view, position, flashSaleMessage, uiMessage);

	}

	@Override
	public void onItemLongClick(View view, int position, FlashSaleMessage flashSaleMessage, UIMessage uiMessage) {

		handleItemLongClick(view, position, flashSaleMessage, uiMessage);

	}


	//ViewHolder
	private static class FlashSaleViewHolder{
		private ImageView imageView;
		private TextView tv_title;
		private TextView carPriceText;
		private TextView contentText;

		/**
		 * Resolves the image and the three text views once per inflated card.
		 */
		private FlashSaleViewHolder(View itemView){
			imageView=(ImageView) itemView.findViewById(R.id.iv_img);
			tv_title= (TextView) itemView.findViewById(R.id.tv_title);
			carPriceText=(TextView) itemView.findViewById(R.id.tv_car_price);
			contentText=(TextView) itemView.findViewById(R.id.tv_content);
		}

		/**
		 * Clears only the three texts; the image is not reset here and changes only when bindData
		 * loads a new one.
		 */
		private void reset(){
			tv_title.setText("");
			carPriceText.setText("");
			contentText.setText("");
		}
		/**
		 * A null message returns before any field is written, leaving the blank texts from reset.
		 */
		private void bindData(FlashSaleMessage flashSaleMessage){
			if(flashSaleMessage==null){
				return;
			}

			// Each text falls back to an empty string when the message value is empty.
			tv_title.setText(CommonUtils.isEmpty(flashSaleMessage.getTitle())?"":flashSaleMessage.getTitle());
			carPriceText.setText(CommonUtils.isEmpty(flashSaleMessage.getPricedistance())?"":flashSaleMessage.getPricedistance());
			contentText.setText(CommonUtils.isEmpty(flashSaleMessage.getContent())?"":flashSaleMessage.getContent());
			// The image URL is passed as returned, and the image view's own context is used for
			// the load.
			ImageLoader.loadDefault(imageView.getContext(),flashSaleMessage.getImageurl(),imageView);
		}
	}



	//内部方法
	public void bindMessage(View v, int position, FlashSaleMessage flashSaleMessage, UIMessage message){
		// reset before bindData, so text from a previously bound message never remains on the
		// reused card.
		FlashSaleViewHolder viewHolder= (FlashSaleViewHolder) v.getTag();
		viewHolder.reset();
		viewHolder.bindData(flashSaleMessage);
	}

	public Spannable buildSummary(FlashSaleMessage flashSaleMessage){
		// Same label for every message, without reading the entity.
		return new SpannableString("[限时抢消息]");
	}

	/**
	 * Tap hook with an empty body, reached from onItemClick.
	 */
	public void handleItemClick(View view, int position, FlashSaleMessage flashSaleMessage, UIMessage uiMessage){

	}

	public void handleItemLongClick(View view, int position, FlashSaleMessage flashSaleMessage, UIMessage uiMessage){
	}
}
