/*
 * Lists the user's SMS templates from SmsRequests.getSmsList. Tapping one opens it in
 * SmsTemplateEditActivity for a result. When the editor returns RESULT_OK, initData fetches the
 * whole list again. showSmsList clears the adapter before adding, so every load replaces the list
 * instead of adding to it, and the empty view follows the item count.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.customer.request.SmsRequests;
import com.mivanix.partner.mine.adapter.SmsTemplateAdapter;

import java.util.List;

public class SmsTemplateActivity extends BaseNetActivity {
    private static final int REQUEST_CODE_EDIT = 1;
    private ListView smsListView;
    private SmsTemplateAdapter smsAdapter;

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
        smsListView = (ListView) findViewById(R.id.smsList);
        smsAdapter = new SmsTemplateAdapter(this);
        smsListView.setAdapter(smsAdapter);
        smsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passes the template's id, type id and content. The editor reads the id and type
                // id through its own constants, and the type id decides whether editing is
                // allowed.
                SmsItemBean item = (SmsItemBean) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(SmsTemplateActivity.this, SmsTemplateEditActivity.class);
                intent.putExtra("KEY_TITLE", "编辑短信模板");
                intent.putExtra(SmsTemplateEditActivity.EXTRA_KEY_ID, item.getTemplateID());
                intent.putExtra(SmsTemplateEditActivity.EXTRA_KEY_TYPE_ID, item.getTemplateTypeId());
                intent.putExtra("KEY_CONTENT", item.getTemplateContent());
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
    }

    @Override
    protected void initData() {
        // On failure only a toast shows and the current list stays. On success, result is cast
        // without a check to List<SmsItemBean>.
        SmsRequests.getSmsList(this, new BllCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseBean bean, Object result) {
                showSmsList((List<SmsItemBean>) result);
            }
        });
    }

    private void showSmsList(List<SmsItemBean> result) {
        // Clearing first keeps a reload from appending duplicates to the old rows.
        smsAdapter.clear();
        smsAdapter.addAll(result);

        // Zero items shows the empty view; any count above zero hides it.
        if (smsAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the request code.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
