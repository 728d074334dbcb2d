/*
 * Shows one customer's profile and service record list, loaded through CustomerInfoBll using the
 * "customerid" Intent extra. initData starts the request and initView binds the views. The success
 * callback stores the result and calls initViewData, which relies on those bound views. Tapping
 * the info area sends the loaded customer as JSON to CustomerNoteInfoActivity, and any return from
 * it starts a fresh load so that changes made there show up here.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.CustomerServiceAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CustomerInfo;
import com.mivanix.partner.bll.CustomerInfoBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class CustomerInfoActivity extends BaseNetActivity{
    private TextView tv_customer_name,tv_phone,tv_nick_name,tv_no_data;
    private ImageView iv_customer,iv_sex;
    private RecyclerView rv_service_record;
    /**
     * Starts as an empty CustomerInfo, so onCustomerInfo has something to serialize before the
     * first load returns.
     */
    private CustomerInfo mCustomerInfo;
    private String customerid;
    private CustomerServiceAdapter mAdapter;
    /**
     * Gates onCustomerInfo: cleared when a load fails, and set again after a successful load that
     * returns data.
     */
    private boolean clickable=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_customer_info);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        customerid=IntentUtils.getStringExtra(getIntent(),"customerid");
        mCustomerInfo=new CustomerInfo();
        CustomerInfoBll.getFullUserInfo(this, customerid,new BllCallBack<CustomerInfo>(){

            @Override
            public void onSuccess(BaseBean baseBean, CustomerInfo data) {
                // A null payload leaves the previous data and the clickable flag unchanged.
                if(data!=null){
                    mCustomerInfo=data;
                    initViewData();
                    clickable=true;
                }
            }

            @Override
            public void onFailure(String s) {
                AppUtils.showToast(s);
                clickable=false;
            }
        });
    }

    @Override
    protected void initView() {

        super.initView();

        tv_customer_name=(TextView)findViewById(R.id.tv_customer_name);
        tv_phone= (TextView)findViewById(R.id.tv_phone);
        tv_nick_name=(TextView)findViewById(R.id.tv_nick_name);
        tv_no_data=(TextView)findViewById(R.id.tv_no_data);
        iv_customer=(ImageView)findViewById(R.id.iv_customer);
        iv_sex=(ImageView)findViewById(R.id.iv_sex);
        rv_service_record=(RecyclerView) findViewById(R.id.rv_service_record);
    }


    private void initViewData(){

        // The name and the title use the username if present, otherwise the nickname, otherwise an
        // empty name under the title "用户信息".
        if(!AppUtils.strIsNull(mCustomerInfo.getUsername())){
            tv_customer_name.setText(mCustomerInfo.getUsername());
            setTitleName(mCustomerInfo.getUsername());
        }else if(AppUtils.strIsNull(mCustomerInfo.getUsername())&& !AppUtils.strIsNull(mCustomerInfo.getNickname())){
            tv_customer_name.setText(mCustomerInfo.getNickname());
            setTitleName(mCustomerInfo.getNickname());
        }else{
            tv_customer_name.setText("");
            setTitleName("用户信息");
        }

        iv_sex.setVisibility(View.VISIBLE);
        // Sex code "1" shows the female icon and "0" the male icon; any other value, or null,
        // hides the icon.
        if(mCustomerInfo.getSex()!=null&&mCustomerInfo.getSex().equals("1")) {
            AppUtils.loadNetImage(null,R.drawable.sex_woman,iv_sex);
        }else if(mCustomerInfo.getSex()!=null&&mCustomerInfo.getSex().equals("0")) {
            AppUtils.loadNetImage(null,R.drawable.sex_man,iv_sex);
        }else{
            iv_sex.setVisibility(View.GONE);
        }
        // A missing or empty mobile number is shown as "未填写".
        tv_phone.setText(new StringBuilder().append("手机:  ").append(TextUtils.isEmpty(mCustomerInfo.getMobilenum())?"未填写":mCustomerInfo.getMobilenum()).toString());
        tv_nick_name.setText("昵称:  "+mCustomerInfo.getNickname());
        AppUtils.loadNetImage(mCustomerInfo.getUserpicurl(),R.drawable.user_pic,iv_customer);
        Logger.d("mCustomerInfo.getUserpicurl():"+mCustomerInfo.getUserpicurl());
        rv_service_record.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every load instead of updating the old one. getServiceitemlist
        // must not be null, since its size is read below.
        mAdapter=new CustomerServiceAdapter(this, mCustomerInfo.getServiceitemlist());
        rv_service_record.setAdapter(mAdapter);

        // The placeholder is shown only when the record list is empty.
        if(mCustomerInfo.getServiceitemlist().size()>0){
            tv_no_data.setVisibility(View.GONE);
        }else{
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    public void onCustomerInfo(View view){
        if(clickable) {
            Intent intent = new Intent(this, CustomerNoteInfoActivity.class);
            String sring = JSON.toJSONString(mCustomerInfo);
            intent.putExtra(CustomerNoteInfoActivity.CUSTOMERINFO, sring);
            // Request code 10 is not checked on return; onActivityResult reloads for every result.
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads whatever the result code is, including a cancel.
        initData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops view and data references after the base class teardown.
        tv_customer_name=null;tv_phone=null;tv_nick_name=null;iv_customer=null;iv_sex=null;rv_service_record=null;mCustomerInfo=null;mAdapter=null;
    }
}
