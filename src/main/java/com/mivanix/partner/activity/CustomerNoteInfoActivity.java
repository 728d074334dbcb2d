/*
 * Shows a customer's name, phone and sex from a JSON extra, read-only at first, and lets the right
 * title button toggle an edit mode. initData parses the extra into fields and initView binds the
 * widgets. initViewDate fills the widgets, so it must run after both, because it reads the fields
 * and the widgets. The shared sex value and editFlag drive the two sex images. A second press of
 * the button sends the edited name, phone and sex through CustomerInfoBll and, on success, locks
 * the fields again.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CustomerInfo;
import com.mivanix.partner.bll.CustomerInfoBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

//客户备注信息
public class CustomerNoteInfoActivity extends BaseNetActivity {
    /**
     * Intent extra key whose value is a CustomerInfo serialized as JSON.
     */
    public static String CUSTOMERINFO = "CustomerInfo";//客户信息
    private EditText et_customer_name, et_phone;//姓名
    private ImageView iv_man, iv_woman;
    /**
     * True while the fields are editable; the sex image handlers ignore taps while it is false.
     */
    private boolean editFlag = false;//编辑状态
    private CustomerInfo mCustomerInfo;
    /**
     * Working copies of the displayed values; sex holds "0" for the iv_man choice, "1" for
     * iv_woman, and anything else or null for neither.
     */
    private String sex, customerName, phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_customer_note_info);
        initData();
        initView();
        initViewDate();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String customerInfo = IntentUtils.getStringExtra(intent, CUSTOMERINFO, "");
        // A missing extra yields the "" default, so the screen starts with an empty CustomerInfo
        // and blank values instead of parsing JSON.
        if (customerInfo.equals("")) {
            mCustomerInfo = new CustomerInfo();
            customerName = "";
            phone = "";
            sex = "";
        } else {
            mCustomerInfo = JSON.parseObject(customerInfo, CustomerInfo.class);
            // Values come straight from the parsed object and may be null, which is why every sex
            // check below tests for null first.
            customerName = mCustomerInfo.getUsername();
            phone = mCustomerInfo.getMobilenum();
            sex = mCustomerInfo.getSex();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_customer_name = (EditText) findViewById(R.id.et_customer_name);
        et_phone = (EditText) findViewById(R.id.et_phone);

        iv_man = (ImageView) findViewById(R.id.iv_man);
        iv_woman = (ImageView) findViewById(R.id.iv_woman);
    }

    private void initViewDate() {
        setTitleName("备注信息");
        setRightButtonText("编辑");
        editFlag = false;
        setRightButtonVisible(true);
        et_customer_name.setText(customerName);
        et_customer_name.setEnabled(false);
        et_phone.setText(phone);
        et_phone.setEnabled(false);
        // Read-only mode marks the chosen sex with the gray selected drawable; edit mode swaps in
        // select_light for the same choice.
        if (sex != null && sex.equals("0")) {
            iv_man.setImageResource(R.drawable.select_gray);
            iv_woman.setImageResource(R.drawable.noselect_gray);
        } else if (sex != null && sex.equals("1")) {
            iv_man.setImageResource(R.drawable.noselect_gray);
            iv_woman.setImageResource(R.drawable.select_gray);
        } else {
            iv_man.setImageResource(R.drawable.noselect_gray);
            iv_woman.setImageResource(R.drawable.noselect_gray);
        }
    }

    @Override
    public void onClickRight(View view) {
        super.onClickRight(view);
        // Each press flips the mode: false to true enters editing, true to false saves.
        editFlag = !editFlag;
        if (editFlag) {
            setRightButtonText("保存");
            et_customer_name.setEnabled(true);
            // Puts the cursor after the existing name, e.g. at position 5 for a five-character
            // name.
            et_customer_name.setSelection(et_customer_name.getText().length());

            et_phone.setEnabled(true);
            if (sex != null && sex.equals("0")) {
                iv_man.setImageResource(R.drawable.select_light);
                iv_woman.setImageResource(R.drawable.noselect_gray);
            } else if (sex != null && sex.equals("1")) {
                iv_man.setImageResource(R.drawable.noselect_gray);
                iv_woman.setImageResource(R.drawable.select_light);
            } else {
                iv_man.setImageResource(R.drawable.noselect_gray);
                iv_woman.setImageResource(R.drawable.noselect_gray);
            }
        } else {
            // Leaving edit mode starts the save; the widgets are only relocked inside the success
            // callback.
            setCustomerInfo();
        }

    }

    private void setCustomerInfo() {
        // Sends the customer id from the parsed info, the trimmed text of both fields and the
        // current sex, which onManSelect or onWoManSelect may have changed during editing.
        CustomerInfoBll.setCustomerInfo(this, mCustomerInfo.getCustomerid(), et_customer_name.getText().toString().trim(), et_phone.getText().toString().trim(), sex, new BllCallBack<String>() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                setRightButtonText("编辑");
                et_customer_name.setEnabled(false);
                et_phone.setEnabled(false);
                if (sex != null && sex.equals("0")) {
                    iv_man.setImageResource(R.drawable.select_gray);
                    iv_woman.setImageResource(R.drawable.noselect_gray);
                } else if (sex != null && sex.equals("1")) {
                    iv_man.setImageResource(R.drawable.noselect_gray);
                    iv_woman.setImageResource(R.drawable.select_gray);
                } else {
                    iv_man.setImageResource(R.drawable.noselect_gray);
                    iv_woman.setImageResource(R.drawable.noselect_gray);
                }
                AppUtils.showToast("修改成功");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the message is shown and edit mode stays on, with the widgets left as
                // they are.
                editFlag = true;
                AppUtils.showToast(msg);
            }
        });

    }

    /**
     * Does nothing outside edit mode, so the read-only display can't change; in edit mode it
     * stores "0" to be sent on the next save.
     */
    public void onManSelect(View view) {
        if (editFlag) {
            sex = "0";
            iv_man.setImageResource(R.drawable.select_light);
            iv_woman.setImageResource(R.drawable.noselect_gray);
        }
    }

    public void onWoManSelect(View view) {
        if (editFlag) {
            sex = "1";
            iv_man.setImageResource(R.drawable.noselect_gray);
            iv_woman.setImageResource(R.drawable.select_light);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the widget and data references once the activity is destroyed.
        super.onDestroy();
        et_customer_name = null;
        et_phone = null;
        iv_man = null;
        iv_woman = null;
        mCustomerInfo = null;
    }
}
