/*
 * Renders comment messages as centered chat items without a portrait, inflating a fixed layout and
 * passing each framework callback to a public method of the same role. The summary is a fixed
 * bracketed label. The bind, click and long-click methods have empty bodies, so a subclass
 * supplies any data binding or tap handling by overriding them.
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

@ProviderTag(centerInHorizontal = true, messageContent = CommentMessage.class, showPortrait = false)
public class CommentMessageTemplate extends IContainerItemProvider.MessageProvider<CommentMessage> {

	class CommentViewHolder {
		TextView contentText;
	}

	@Override
	public View newView(Context context, ViewGroup group) {
		// Inflated with a null parent and no tag; the empty bindMessage reads nothing from the
		// view.
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_comment, null);
		return view;
	}

	/**
	 * Each bind is passed to bindMessage unchanged, so overriding that method is enough to fill
	 * the view.
	 */
	public void bindView(View v, int position, CommentMessage ntfEntity, UIMessage message) {
		bindMessage(v,position,ntfEntity,message);

	}

	public Spannable getContentSummary(CommentMessage ntfEntity) {
		return buildSummary(ntfEntity);
	}

	public void onItemClick(View view, int position, CommentMessage ntfEntity, UIMessage message) {
		handleItemClick(view,position,ntfEntity,message);
	}

	public void onItemLongClick(View view, int position, CommentMessage ntfEntity, UIMessage message) {
		handleItemLongClick(view, position, ntfEntity,message);
	}



	//扩展方法

	//评论
	public void bindMessage(View v, int position, CommentMessage ntfEntity, UIMessage message){

	}
	/**
	 * The label is the same for every message and does not read the entity, so null input still
	 * gives a summary.
	 */
	public Spannable buildSummary(CommentMessage ntfEntity){
		return new SpannableString("[评价]");
	}
	/**
	 * Tap hook with an empty body; taps on these items have no effect here.
	 */
	public void handleItemClick(View v, int position, CommentMessage ntfEntity, UIMessage message){

	}

	public void handleItemLongClick(View v,int position,CommentMessage ntfEntity,UIMessage message){

	}

}
