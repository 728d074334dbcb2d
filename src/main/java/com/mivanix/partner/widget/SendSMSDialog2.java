/*
 * A dialog that lets the user page through SMS templates one at a time with left and right arrows
 * and confirm one, which is handed to an SmsSelectListener. setSmsBean must be called after
 * construction, because it both stores the list and binds the views and click handlers; before
 * that, no button responds. index tracks the template on screen, and the arrows are enabled or
 * greyed to match the ends of the list.
 */
package com.mivanix.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.utils.AppUtils;

import java.util.List;

public class SendSMSDialog2 extends Dialog {
	private TextView tv_sure;
	private TextView tv_cancel;
	private RelativeLayout rl_toleft;
	private RelativeLayout rl_toright;
	private ImageView btn_toleft;
	private ImageView btn_toright;
	private TextView tv_content;
	private TextView tv_title;
	private List<SmsItemBean> smsList;
	private SmsSelectListener smsSelectListener;
	/**
	 * Position in smsList of the template on screen; the arrow handlers clamp it to 0..size-1.
	 */
	private int index = 0;

	public SendSMSDialog2(Context context) {
		super(context, R.style.ClueDialog);
		setContentView(R.layout.view_send_sms_dialog2);
	}

	/**
	 * Shows the template at index, and shows the arrows only when there is more than one template.
	 * A null or empty list leaves the title and content untouched.
	 */
	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		rl_toleft = (RelativeLayout) findViewById(R.id.rl_toleft);
		rl_toright = (RelativeLayout) findViewById(R.id.rl_toright);
		btn_toleft = (ImageView) findViewById(R.id.btn_toleft);
		btn_toright = (ImageView) findViewById(R.id.btn_toright);

		rl_toleft.setOnClickListener(onClickListener);
		rl_toright.setOnClickListener(onClickListener);

		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_sure = (TextView) findViewById(R.id.tv_sure);

		tv_cancel.setOnClickListener(onClickListener);
		tv_sure.setOnClickListener(onClickListener);

		if (smsList != null && !AppUtils.checkListIsNull(smsList)) {
			tv_title.setText(smsList.get(index).getTemplateTypeName());
			tv_content.setText(smsList.get(index).getTemplateContent());
			if (smsList.size() > 1) {
				rl_toleft.setVisibility(View.VISIBLE);
				rl_toright.setVisibility(View.VISIBLE);
				resetArrowButton();
			} else {
				rl_toleft.setVisibility(View.GONE);
				rl_toright.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Sets the arrows for the first template: the left arrow is disabled and grey, the right arrow
	 * enabled.
	 */
	private void resetArrowButton(){
		rl_toleft.setEnabled(false);
		btn_toleft.setImageResource(R.drawable.left_arrow_gray);
		rl_toright.setEnabled(true);
		btn_toright.setImageResource(R.drawable.right_arrow_black);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.rl_toleft:
				// Steps back and clamps at 0, disabling the left arrow on the first template.
				// Moving left always re-enables the right arrow.
				index--;
				if (index <= 0) {
					index = 0;
					rl_toleft.setEnabled(false);
					btn_toleft.setImageResource(R.drawable.left_arrow_gray);
				}
				rl_toright.setEnabled(true);
				btn_toright.setImageResource(R.drawable.right_arrow_black);
				tv_title.setText(smsList.get(index).getTemplateTypeName());
				tv_content.setText(smsList.get(index).getTemplateContent());
				break;
			case R.id.rl_toright:
				// Steps forward; reaching the last index (size-1) disables the right arrow. With 3
				// templates, two right clicks move index from 0 to 1 to 2 and grey the right
				// arrow.
				index++;
				rl_toleft.setEnabled(true);
				btn_toleft.setImageResource(R.drawable.left_arrow_black);
				if (index >= smsList.size() - 1) {
					index = smsList.size() - 1;
					rl_toright.setEnabled(false);
					btn_toright.setImageResource(R.drawable.right_arrow_gray);
				}
				tv_title.setText(smsList.get(index).getTemplateTypeName());
				tv_content.setText(smsList.get(index).getTemplateContent());
				break;
			case R.id.tv_sure:
				SmsItemBean item = null;
				// item stays null when the list is empty or index is out of range. The listener is
				// still called with that null before the dialog closes.
				if (!AppUtils.checkListIsNull(smsList) && smsList.size() > index) {
					item = smsList.get(index);
				}

				if (smsSelectListener != null) {
					smsSelectListener.onSmsSelected(item);
				}

				dismiss();
				break;
			}
		}
	};

	/**
	 * Stores the list and runs initViews, so this call is what wires up the dialog.
	 */
	public void setSmsBean(List<SmsItemBean> smslist) {
		this.smsList = smslist;
		initViews();
	}

	public void setOnSmsSelectedListener(SmsSelectListener listener) {
		this.smsSelectListener = listener;
	}

	public interface SmsSelectListener {
		public void onSmsSelected(SmsItemBean item);
	}
}
