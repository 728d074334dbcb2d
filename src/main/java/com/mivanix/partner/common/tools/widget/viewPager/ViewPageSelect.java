/*
 * Dot indicator for a pager: setSize rebuilds one ImageView per page and shows the first as
 * selected. setPosition then moves the selected image from the previously recorded position to the
 * new one. Both methods share the imageViews list and the position field, so setSize must run
 * before setPosition.
 */
package com.mivanix.partner.common.tools.widget.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.partner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:  在viewpager底部增加imageview，小点点 logo   viewpage指示器
 */

public class ViewPageSelect extends LinearLayout {
	/**
	 * Holds the dots in page order so setPosition can index them directly; it is null until
	 * setSize is called.
	 */
	private List<ImageView> imageViews;
	private int size;
	private int position = 0;//记录一个被选中的位置
	private int selectedResId = R.drawable.ic_selector_navigation_select;;//被选中的样式
	private int unselectedResId = R.drawable.ic_selector_navigation;//未被选中的样式
	private Context context;

	public ViewPageSelect(Context context) {
		super(context);
		this.context = context;
	}

	public ViewPageSelect(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setSize(int size){
		this.size = size;
		init();
	}

	/**
	 * Only the old and new dots are updated, and position must lie within 0 to size-1 or the list
	 * lookup throws.
	 */
	public void setPosition(int position){
		imageViews.get(this.position).setImageResource(unselectedResId);
		imageViews.get(position).setImageResource(selectedResId);
		this.position = position;
	}

	/**
	 * New images apply to dots built by a later setSize and to dots touched by later setPosition
	 * calls; dots already shown keep their current image.
	 */
	public void setIndicatorResources(int selectedResId,int unselectedResId){
		this.selectedResId = selectedResId;
		this.unselectedResId = unselectedResId;
	}

	private void init(){
		// Selection is reset to the first dot, matching the selected image given to index 0 in the
		// loop below.
		position = 0;
		imageViews = new ArrayList<>();
		removeAllViews();
		for(int i=0; i<size; i++){
			ImageView imageView = new ImageView(context);
			if(i == 0){
				imageView.setImageResource(selectedResId);
			}else{
				imageView.setImageResource(unselectedResId);
			}
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			//设置小图标的布局
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
			params.gravity = Gravity.CENTER;
			// These margins are raw pixels, not dp, so the spacing varies with screen density.
			params.setMargins(25,5,25,5);
			imageView.setLayoutParams(params);
			imageViews.add(imageView);
			addView(imageView);
		}
	}

	private int dip2px(Context context,float dp)
	{
		return (int)(dp* context.getResources().getDisplayMetrics().density+0.5f);
	}

}
