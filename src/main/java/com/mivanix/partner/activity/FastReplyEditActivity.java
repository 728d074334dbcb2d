/*
 * Saves an edited quick reply. It sends the id passed under KEY_ID and the current text to
 * IMBll.editFastReply, returns RESULT_OK and closes on success, and shows the error text
 * otherwise.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.view.View;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.IMBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.view.activity.ComponentCountedInfoEditActivity;

public class FastReplyEditActivity extends ComponentCountedInfoEditActivity {
    public static final String KEY_ID = "KEY_ID";

    @Override
    public void onSaveClick(View view) {
        // When KEY_ID is absent the id is empty, and it is still submitted.
        final String id = IntentUtils.getStringExtra(getIntent(), KEY_ID, "");
        IMBll.editFastReply(this, id, getText(), new BllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseBean bean, Boolean result) {
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String e) {
                showToast(e);
            }
        });
    }
}
