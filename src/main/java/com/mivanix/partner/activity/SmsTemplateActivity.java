/*
 * Lists SMS templates fetched from the server and opens the edit screen for a tapped one. The
 * template's id, type id, title and content travel in the Intent. When editing returns RESULT_OK,
 * the whole list is fetched again, so the shown templates follow what the server holds.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.SmsTemplateAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bll.ClueCustomerBll;
import com.mivanix.partner.callback.BllCallBack;

import java.util.List;

/**
 * 短信模板
 */

public class SmsTemplateActivity extends BaseNetActivity {

    /**
     * Request code used when starting the edit screen; onActivityResult does not check it and
     * reacts to RESULT_OK alone.
     */
    private static final int REQUEST_EDIT_SMS_TEMPLATE = 1;
    private ListView smsList;
    private SmsTemplateAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sms_template);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleName("短信模板");

        smsList = (ListView) findViewById(R.id.smsList);
        mAdapter = new SmsTemplateAdapter(this);
        smsList.setAdapter(mAdapter);

        smsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row's item is an SmsItemBean. Its id and type id go under
                // SmsTemplateEditActivity's key constants, while the title and content use the
                // plain string keys.
                SmsItemBean item = (SmsItemBean) parent.getItemAtPosition(position);
                Intent it = new Intent(SmsTemplateActivity.this, SmsTemplateEditActivity.class);
                it.putExtra("KEY_TITLE", "编辑短信模板");
                it.putExtra(SmsTemplateEditActivity.KEY_ID, item.getTemplateID());
                it.putExtra(SmsTemplateEditActivity.KEY_TYPE_ID, item.getTemplateTypeId());
                it.putExtra("KEY_CONTENT", item.getTemplateContent());
                startActivityForResult(it, REQUEST_EDIT_SMS_TEMPLATE);
            }
        });
    }

    @Override
    protected void initData() {

        ClueCustomerBll.getSMSList(this, new BllCallBack<List<SmsItemBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<SmsItemBean> smsItemBeans) {
                // Success replaces the list; failure only shows a toast and keeps whatever rows
                // are already displayed.
                fillDatas(smsItemBeans);
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });
    }

    private void fillDatas(List<SmsItemBean> data) {

        // Clearing first makes each load a full replacement, so a refresh after editing does not
        // duplicate rows.
        mAdapter.clear();
        mAdapter.addAll(data);

        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result, such as a saved template, triggers a full reload.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
