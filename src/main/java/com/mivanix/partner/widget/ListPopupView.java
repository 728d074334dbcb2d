/*
 * Builds a fixed-width popup list of operations from a string array and shows it beside a touch
 * point, choosing a side so it stays on screen. The constructor precomputes the popup's expected
 * size and the screen width once, and show uses those values to place the window. The caller's
 * item-click listener receives the selections.
 */
package com.mivanix.partner.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

/**
 * list pop view
 */
public class ListPopupView {
	/**
	 * popWidth and popHeight are the expected popup size: the width_list_pop dimension, and one
	 * item-height dimension per array entry.
	 */
	private int popWidth;
	private int popHeight;
	private int contentW;
	private int contentH;
	private PopupWindow popupWindow;

	public ListPopupView(Context context, AdapterView.OnItemClickListener onItemClickListener) {
		popupWindow = new PopupWindow(context);
		String[] mData = context.getResources().getStringArray(R.array.conversation_list_operates);
		ListView listView = new ListView(context);
		listView.setBackgroundResource(R.drawable.bg_cardview);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_list_conversation_ops,R.id.tv, mData);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
		popupWindow.setContentView(listView);
		int width = context.getResources().getDimensionPixelOffset(R.dimen.width_list_pop);
		popupWindow.setWidth(width);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		popupWindow.setBackgroundDrawable(dw);
		popWidth = context.getResources().getDimensionPixelOffset(R.dimen.width_list_pop);
		popHeight = context.getResources().getDimensionPixelOffset(R.dimen.height_item_conva_operat) * mData.length;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		contentW = dm.widthPixels;
		// The usable height leaves out a title bar dimension.
		contentH = dm.heightPixels - context.getResources().getDimensionPixelOffset(R.dimen.height_title);
	}

	public void show(View parent, int touchX, int touchY) {
		Logger.d("contentH:" + contentH);
		Logger.d("parentH:" + popHeight);
		Logger.d("touchY:"+touchY);
		// By default the popup opens to the left of the touch; in the leftmost third of the screen
		// it opens to the right. With contentW 1080 and popWidth 400, a touch at x 300 (below 360)
		// gives offsetX 300, and a touch at x 800 gives 400.
		int offsetX = touchX - popWidth;
		if (touchX < contentW / 3) {
			offsetX = touchX;
		}
		int offsetY;
		// The popup opens above the touch when its whole estimated height fits, and otherwise
		// starts at the touch. With popHeight 300, touchY 200 gives 200 and touchY 900 gives 600.
		if (touchY < popHeight) {
			offsetY = touchY;
		} else {
			offsetY = touchY - popHeight;
		}
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, offsetX, offsetY);
	}

	public boolean isShowling() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
