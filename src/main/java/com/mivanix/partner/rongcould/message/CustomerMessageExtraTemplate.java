/*
 * Keeps the library's location message rendering and replaces only the tap, which opens
 * DetailMapActivity with the message's coordinates.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Intent;
import android.view.View;

import com.mivanix.partner.im.activity.DetailMapActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.message.LocationMessage;

/**
 * 地图位置信息模板扩展类
 */
@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class CustomerMessageExtraTemplate extends LocationMessageItemProvider {

	@Override
	public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
		// Latitude and longitude go in as the "lat" and "lng" extras, and the activity is started
		// from the tapped view's context.
		Intent intent = new Intent(view.getContext(), DetailMapActivity.class);
		intent.putExtra("lat", content.getLat());
		intent.putExtra("lng", content.getLng());
		view.getContext().startActivity(intent);
	}

}
