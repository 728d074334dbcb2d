/*
 * Shows a full-width dropdown of shop users as tags, marks the one whose DAS account ID matches
 * the given user, and on a tap reports that user to the listener and closes. The constructor
 * inflates and wires the content before the window settings are applied. A one-time layout
 * callback then caps the height of the tag area's scroll view. On Android 7.0 and later,
 * showAsDropDown stretches the window from the anchor down to the screen bottom. Every dismissal,
 * whether from an outside touch, the gray view or a tag tap, reaches the listener's onDismiss
 * through the dismiss listener set here.
 */
package com.mivanix.partner.usedcar.cluemanage.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class FilterDasAccountPopupwindow extends PopupWindow
{
	private DasAccountPopwindowListener	listener;
	private Activity					mActivity;
	/**
	 * Index of the tag to pre-check; it stays 0 when no user matches or no user is given.
	 */
	private int							selectedIndex	= 0;
	// set after the first layout pass so the height is only limited once
	private boolean						contentLaidOut	= false;

	public FilterDasAccountPopupwindow(Activity activity, List<ShopUser> shopUserList,
			ShopUser shopUser) {
		super(activity);
		this.mActivity = activity;
		setupPopup(activity, shopUserList, shopUser);
	}

	private void setupPopup(Context context, final List<ShopUser> shopUserList, ShopUser shopUser)
	{
		initContent(context, shopUserList, shopUser);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Gives the window a background, which older platforms need before outside touches dismiss
		// the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
	}

	private void initContent(Context context, final List<ShopUser> shopUserList, ShopUser shopUser)
	{
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_popup_usedcar_dasaccount_filter, null);
		final NestedScrollView nestedScrollView = (NestedScrollView) view
				.findViewById(R.id.nestedScrollView);
		final TagLayout taglayoutDasAccount = (TagLayout) view.findViewById(
				R.id.taglayout_das_account);
		View grayView = view.findViewById(R.id.grayView);
		grayView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		List<String> tagList = new ArrayList<String>();
		// A null or empty list returns here, before the tags, the click listener, the height cap
		// and setContentView are set up.
		if (CommonUtils.isListEmpty(shopUserList)) {
			return;
		}
		for (int i = 0; i < shopUserList.size(); i++) {
			ShopUser shopUser1 = shopUserList.get(i);
			tagList.add(shopUser1.getDasAccountName());
			// The last match wins; with matching IDs at positions 1 and 3, selectedIndex ends as
			// 3.
			if (shopUser != null && shopUser1.getDasAccountID().equals(shopUser.getDasAccountID())) {
				selectedIndex = i;
			}
		}
		taglayoutDasAccount.setTags(tagList);
		taglayoutDasAccount.setCheckTag(new int[]{selectedIndex});
		taglayoutDasAccount.setTagClickListener(new TagView.OnTagClickListener()
		{
			@Override
			public void onTagClick(int position, String text, int item_pos)
			{
				// Without a listener, a tap neither reports the user nor closes the window.
				if (listener != null) {
					listener.onSelect(shopUserList.get(position));
					dismiss();
				}
			}
		});
		taglayoutDasAccount.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{
					
					@Override
					public void onGlobalLayout()
					{
						if (!contentLaidOut) {
							// The cap is 260 dp converted to pixels, e.g. 780 px on a 3.0-density
							// screen; only when the tags are taller is the scroll view fixed to
							// that height, so the rest scrolls.
							float maxTagLayoutHeight = 260.0F;
							int taglayoutHeight = taglayoutDasAccount.getHeight();
							int dp2px = CommonUtils.dip2px(maxTagLayoutHeight);
							if (taglayoutHeight > dp2px) {
								ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
								layoutParams.height = dp2px;
								nestedScrollView.setLayoutParams(layoutParams);
							}
						}
						// Set after the first callback whatever the height, so later layout passes
						// never resize the scroll view again.
						contentLaidOut = true;
					}
				});
		setContentView(view);
	}

	public void setListener(DasAccountPopwindowListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 适配安卓7.0的PopupWindow，修复高度
	 *
	 * @param anchor
	 */
	@Override
	public void showAsDropDown(View anchor)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// The height runs from the anchor's visible bottom to the screen bottom, plus the
			// status bar height; screen 1920 px, anchor bottom 400 and status bar 72 give 1592.
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h + getStatusBarHeight());
		}
		super.showAsDropDown(anchor);
	}
	
	/**
	 * Reads the top of the activity's visible window frame, which equals the status bar height
	 * while the bar is shown.
	 */
	private int getStatusBarHeight()
	{
		Rect rect = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	public interface DasAccountPopwindowListener
	{
		void onSelect(ShopUser shopUser);

		void onDismiss();
	}
}
