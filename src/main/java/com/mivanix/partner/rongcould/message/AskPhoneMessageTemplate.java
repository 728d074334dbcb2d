/*
 * Renders the ask-phone message type as a centered chat item without a portrait: it inflates a
 * fixed layout and hands each framework callback to a matching public method. The
 * conversation-list summary is a fixed bracketed label. The bind, click and long-click methods
 * have empty bodies, so subclasses change behaviour by overriding them rather than the framework
 * callbacks.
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

@ProviderTag(centerInHorizontal = true, messageContent = AskPhoneMessage.class, showPortrait = false)
public class AskPhoneMessageTemplate extends IContainerItemProvider.MessageProvider<AskPhoneMessage> {

	class AskPhoneViewHolder {
		TextView contentText;
	}

	@Override
	public View newView(Context context, ViewGroup group) {
		// Inflated with a null parent and without a view tag; bindMessage here reads nothing from
		// the view, so none is needed.
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_ask_phone, null);
		return view;
	}

	/**
	 * Every bind goes straight to bindMessage, whose body is empty here, so the layout shows as
	 * inflated.
	 */
	public void bindView(View v, int position, AskPhoneMessage ntfEntity, UIMessage message) {
		bindMessage(v,position,ntfEntity,message);

	}

	public Spannable getContentSummary(AskPhoneMessage ntfEntity) {
		return buildSummary(ntfEntity);
	}


	/**
	 * Returns the same label for every message and ignores the entity, so a null entity still gets
	 * a summary.
	 */
	public Spannable buildSummary(AskPhoneMessage ntfEntity){
		return new SpannableString("[问手机]");
	}

	/**
	 * Taps go to handleItemClick, which does nothing unless a subclass overrides it.
	 */
	public void onItemClick(View view, int position, AskPhoneMessage ntfEntity, UIMessage message) {
		handleItemClick(view,position,ntfEntity,message);
	}

	public void onItemLongClick(View view, int position, AskPhoneMessage ntfEntity, UIMessage message) {
		handleItemLongClick(view, position, ntfEntity,message);
	}



	//扩展方法
	public void bindMessage(View v, int position, AskPhoneMessage ntfEntity, UIMessage message){

	}

	public void handleItemClick(View v, int position, AskPhoneMessage ntfEntity, UIMessage message){

	}

	public void handleItemLongClick(View v,int position,AskPhoneMessage ntfEntity,UIMessage message){

	}

}
