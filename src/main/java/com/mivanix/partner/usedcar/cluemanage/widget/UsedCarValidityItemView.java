/*
 * Renders one validity option as a card. The layout is inflated into this view, and
 * setValidityData picks the selected or unselected background and icon from the item's check flag,
 * then shows its title and description.
 */
package com.mivanix.partner.usedcar.cluemanage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;

/**
 * 筛选弹窗状态
 */
public class UsedCarValidityItemView extends RelativeLayout
{

	private View layoutRoot;
	private ImageView imageSelect;
	private TextView tvTitle;
	private TextView tvContent;

	public UsedCarValidityItemView(Context context)
	{
		super(context);
		initView(context);

	}

	public UsedCarValidityItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context)
	{
		// Passing this as the root attaches the inflated layout to this view, so the lookups below
		// find the children inside it.
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_used_car_validity_item, this);
		layoutRoot = rootView.findViewById(R.id.layout_root);
		imageSelect = (ImageView) rootView.findViewById(R.id.image_select);
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		tvContent = (TextView) rootView.findViewById(R.id.tv_content);
	}

	public void setValidityData(UsedCarValidity usedCarValidity)
	{
		// A null item leaves the view as it was; any check value other than CHECKED shows the
		// unselected style.
		if (usedCarValidity != null) {
			if (usedCarValidity.getIsCheck() == UsedCarValidity.CHECKED) {
				// selected
				layoutRoot.setBackgroundResource(R.drawable.bg_usedcar_validity_select);
				imageSelect.setBackgroundResource(R.mipmap.ic_used_car_validity_selected);
			} else {
				// unselect
				layoutRoot.setBackgroundResource(R.drawable.bg_usedcar_validity_unselect);
				imageSelect.setBackgroundResource(R.mipmap.ic_used_car_validity_unselected);
			}
			tvTitle.setText(usedCarValidity.getShowTitle());
			tvContent.setText(usedCarValidity.getShowDescription());
		}
	}
}
