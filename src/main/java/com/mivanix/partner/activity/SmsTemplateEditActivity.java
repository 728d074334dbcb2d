/*
 * Edit screen for one SMS template, built on the shared editor page it extends. The template type
 * decides whether the text can be edited and saved. Saving sends the id, text and type to the
 * server, then returns RESULT_OK so the list screen reloads.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.ClueCustomerBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;

/**
 * 修改短信模板
 */

public class SmsTemplateEditActivity extends ComponentCountedInfoEditActivity {

    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_TYPE_ID = "KEY_TYPE_ID";
    private int typeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when absent, and 1 is the read-only case below.
        typeId = IntentUtils.getIntExtra(getIntent(), KEY_TYPE_ID, 1);
        mEditor.setTextColor(getResources().getColor(R.color.gray3));
        // Type 1 disables the editor and hides the save button; every other type allows editing
        // and saving.
        if (typeId == 1) {
            mEditor.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        } else {
            mEditor.setEnabled(true);
            tvSave.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveClick(View view) {

        // The id comes from the starting Intent and falls back to an empty string.
        String id = IntentUtils.getStringExtra(getIntent(), KEY_ID, "");

        // The type id is sent as a string built by concatenation, for example 2 becomes "2".
        ClueCustomerBll.updateSmsTemplate(this, id, getText(), "" + typeId, new BllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                // Shows the server's description when there is one, otherwise a fixed confirmation
                // message.
                if (AppUtils.strIsNull(baseBean.getDescription())) {
                    showToast("您的模板信息已提交!");
                } else {
                    showToast(baseBean.getDescription());
                }

                // RESULT_OK is what makes the template list refetch its data.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });
    }
}
