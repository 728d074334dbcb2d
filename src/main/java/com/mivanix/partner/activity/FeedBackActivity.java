/*
 * Collects feedback text and submits it after the user confirms. The text entry comes from
 * SaveTextActivity through getText. The right header button runs submit, which shows a toast for
 * empty text and otherwise opens a confirm dialog whose positive button calls doSubmit.
 * CustomerInfoBll.setFeedback reports back, and the screen closes only when the returned flag is
 * true.
 */
package com.mivanix.partner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.CustomerInfoBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;

public class FeedBackActivity extends SaveTextActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName(R.string.home_mine_feedback);
        setRightButtonVisible(true);
        setRightButtonText("提交");
        setTextHint(getString(R.string.hint_feedback));
    }

    @Override
    public void onClickRight(View v) {
        submit();
    }

    /**
     * Empty text never reaches the dialog or the network call.
     */
    private void submit(){
        String text = getText();
        if(AppUtils.strIsNull(text)){
            AppUtils.showToast(getString(R.string.tip_feedback_empty));
        }else{
            showSubmitDialog(text);
        }

    }

    private void doSubmit(String suggest){
        CustomerInfoBll.setFeedback(this, suggest, new BllCallBack<Boolean>() {

            @Override
            public void onSuccess(BaseBean baseBean, Boolean data) {
                // The server's description is shown whether or not the flag is true.
                AppUtils.showToast(baseBean.getDescription());
                // When the flag is false the screen stays open with the text still entered, so the
                // user can send it again.
                if(data){
                    FeedBackActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    /**
     * The text is captured when submit runs and is passed unchanged to doSubmit on confirm.
     */
    private void showSubmitDialog(final String suggest){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_tip));
        builder.setMessage(getString(R.string.tip_feedback_save));
        builder.setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                doSubmit(suggest);
            }
        });
        builder.setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelling only closes the dialog; nothing is sent and the text stays in the
                // field.
                dialog.cancel();
            }
        });
        builder.show();
    }
}
