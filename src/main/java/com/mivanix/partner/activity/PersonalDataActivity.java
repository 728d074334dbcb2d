/*
 * Profile screen showing the cached user's name, company, avatar, phone, sex and city. A receiver
 * for "filter_change_phone" is registered in initData, so a number changed in ModifyPhoneActivity
 * updates the phone row while this screen stays open, and it is unregistered in onDestroy. An
 * 11-character phone number is masked to its first three and last four characters; other values
 * show as stored. Only the phone row has a click action, which opens ShowPhoneActivity.
 */
package com.mivanix.partner.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.CircleImageView;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.mine.activity.ModifyPhoneActivity;
import com.mivanix.partner.mine.activity.ShowPhoneActivity;

public class PersonalDataActivity extends BaseNetActivity{
	private LinearLayout ll_user_img;
	private LinearLayout ll_user_phone, ll_user_sex;
	private TextView tv_name, tv_phone, tv_company, tv_sex, tv_address;
	private CircleImageView iv_user;
	private Intent intent;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_personaldata);
		initData();
		// initView must run before initViewData, which writes into the views it looks up.
		initView();
		initViewData();
	}

	@Override
	protected void initData() {
		super.initData();
		IntentFilter filter = new IntentFilter();
		filter.addAction("filter_change_phone");
		// Registered here and unregistered in onDestroy, so the two calls stay paired for the
		// activity's lifetime.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void initView() {
		super.initView();
		ll_user_img = (LinearLayout) findViewById(R.id.ll_user_img);
		ll_user_phone = (LinearLayout) findViewById(R.id.ll_user_phone);
		ll_user_sex = (LinearLayout) findViewById(R.id.ll_user_sex);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_address= (TextView) findViewById(R.id.tv_address);
		iv_user = (CircleImageView) findViewById(R.id.iv_user);
	}
	private void initViewData() {
		setVisible(true);
		setTitleVisible(true);
		setTitleName("个人资料");

		// 名字展示
		String userName = UserBll.getUserInfo().getUserName();
		tv_name.setText(userName);
		// 公司名称
		String companyName = UserBll.getUserInfo().getDealername();
		// An empty company, sex or city leaves the layout's default text.
		if(!TextUtils.isEmpty(companyName)){
			tv_company.setText(companyName);
		}
		//头像
		String headImg = UserBll.getUserInfo().getHeadimgsrc();
		AppUtils.loadNetImage(headImg, R.drawable.user_pic, iv_user);
		// 手机号码
		String phoneNum = UserBll.getUserInfo().getPhonenum();
		// Empty numbers leave the row unchanged; only a trimmed length of 11 is masked.
		if (!TextUtils.isEmpty(phoneNum)) {
			if(!phoneNum.equals("")&&phoneNum.trim().length()==11){
				// Keeps characters 0-2 and 7-10, so "abcdefghijk" becomes "abc****hijk".
				phoneNum=phoneNum.substring(0, 3) + "****"+ phoneNum.substring(7, 11);
				tv_phone.setText(phoneNum);
			}else{
				tv_phone.setText(phoneNum);
			}
		}
		//性别
		String sex= UserBll.getUserInfo().getSex();
		if(!TextUtils.isEmpty(sex)){
			tv_sex.setText(sex);
		}
		//城市
		String city=UserBll.getUserInfo().getCityname();
		if(!TextUtils.isEmpty(city)){
			tv_address.setText(city);
		}

	}

	private BroadcastReceiver receiver=new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			// Both the action and the extra are checked before the number is read.
			if("filter_change_phone".equals(action)&&intent.hasExtra(ModifyPhoneActivity.PHONE_NUM)){
				String phoneNum=intent.getStringExtra(ModifyPhoneActivity.PHONE_NUM);
				Logger.d("PersonalDataActivity  phoneNum "+phoneNum);
				// Same masking rule as initViewData, so a broadcast number looks like the one
				// shown at startup.
				if(!TextUtils.isEmpty(phoneNum)){
					if(!phoneNum.equals("")&&phoneNum.trim().length()==11){
						phoneNum=phoneNum.substring(0, 3) + "****"+ phoneNum.substring(7, 11);
						tv_phone.setText(phoneNum);
					}else{
						tv_phone.setText(phoneNum);
					}
				}
			}
		}
	};
	public void onImgClick(View v) {

	}

	public void onNameClick(View v) {

	}

	/**
	 * The only row with a click action; the image, name and sex handlers are empty.
	 */
	public void onPhoneClick(View v) {
		intent = new Intent(PersonalDataActivity.this, ShowPhoneActivity.class);
		startActivity(intent);
	}

	public void onSexClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver added in initData before the view fields are cleared.
		unregisterReceiver(receiver);
		ll_user_img =null;
		ll_user_phone =null;
		ll_user_sex =null;
		tv_name =null;
		tv_phone =null;
		tv_company =null;
		tv_sex =null;
		tv_address=null;
		iv_user =null;
		intent =null;
	}
}
