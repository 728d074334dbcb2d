/*
 * Views or edits one SMS template inside ComponentCountedInfoEditActivity, using its editText,
 * tvSave and getText. A type id of 1 makes the text read-only and hides Save. Other types can be
 * saved through SmsRequests.sendTemplateSms, and a successful save returns RESULT_OK so
 * SmsTemplateActivity reloads its list.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.view.activity.ComponentCountedInfoEditActivity;
import com.mivanix.partner.customer.request.SmsRequests;

public class SmsTemplateEditActivity extends ComponentCountedInfoEditActivity {
    public static final String EXTRA_KEY_ID = "KEY_ID";
    public static final String EXTRA_KEY_TYPE_ID = "KEY_TYPE_ID";
    private int typeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type extra defaults to 1, so the template opens read-only.
        typeId = IntentUtils.getIntExtra(getIntent(), EXTRA_KEY_TYPE_ID, 1);
        editText.setTextColor(getResources().getColor(R.color.gray3));
        if (typeId == 1) {
            editText.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        } else {
            editText.setEnabled(true);
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveClick(View view) {
        // Sends the template id, or "" when the extra is missing, the current text, and the type
        // id as a string, so 2 is sent as "2".
        SmsRequests.sendTemplateSms(
                this,
                IntentUtils.getStringExtra(getIntent(), EXTRA_KEY_ID, ""),
                getText(),
                typeId + "",
                new BllCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean bean, Object result) {
                        // Shows the server's description when there is one, otherwise a fixed
                        // confirmation.
                        if (CommonUtils.isEmpty(bean.getDescription())) {
                            showToast("您的模板信息已提交!");
                        } else {
                            showToast(bean.getDescription());
                        }
                        // The result is set before finishing, so the list screen sees RESULT_OK.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
        );
    }
}
