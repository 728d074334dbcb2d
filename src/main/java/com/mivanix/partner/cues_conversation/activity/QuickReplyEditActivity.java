/*
 * Screen for writing one quick reply inside a group, either creating it or editing an existing
 * one. initView reads the group, the edit flag and an optional existing reply from the intent,
 * sets the title and a save button on the right, and shows a live character counter. Saving
 * rejects empty text, then passes the reply id, content and group id to the presenter. The
 * presenter's success callback shows its message, returns RESULT_OK and closes the screen.
 * initEvents must have created the presenter before the save button is pressed.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.cues_conversation.presenter.QuickReplyEditPresenter;
import com.mivanix.partner.cues_conversation.contract.QuickReplyEditContract;

public class QuickReplyEditActivity extends BaseUIActivity implements QuickReplyEditContract.View {
    public static final String EXTRA_GROUP = "param_group";
    public static final String EXTRA_IS_EDIT = "param_is_edit";
    public static final String EXTRA_QUICK_REPLY = "param_quick_reply";
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;

    /**
     * Stays null when the intent carries no group.
     */
    private String groupId;
    /**
     * Stays null when no reply extra was passed, so the presenter then receives a null id
     * alongside the content.
     */
    private String quickReplyId;

    private QuickReplyEditPresenter editPresenter;
    /**
     * Used here only as the denominator of the counter text.
     */
    private int maxWordCount = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_reply_edit;
    }

    @Override
    protected void initView() {
        setRightButtonVisible(true);
        setRightButtonText(getString(R.string.btn_save));

        Intent intent = getIntent();
        QuickReplyGroup group = intent.getParcelableExtra(EXTRA_GROUP);
        boolean isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false);
        // Without a group extra, both groupId and the title are left untouched.
        if (group != null) {
            groupId = group.getGroupId();
            if (isEdit) {
                // The title prefixes "编辑" (edit) or "新建" (new) to the group name, chosen by the
                // edit flag, which defaults to false.
                setTitleName("编辑" + group.getGroupName());
            } else {
                setTitleName("新建" + group.getGroupName());
            }
        }

        // The watcher is added before the existing message is set below, so prefilling the field
        // also fires afterTextChanged and the counter starts at the loaded length.
        etContent.addTextChangedListener(new TextWatcher() {
            String lastText = etContent.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                if (len < 0) {
                    if ((lastText.length()) < maxWordCount) {
                        lastText = s.toString().substring(0, maxWordCount);
                    }
                    len = 0;
                } else {
                    lastText = s.toString();
                }
                // For example, 37 characters in the field show as "37/200".
                tvWordCount.setText(len + "/" + maxWordCount);
            }
        });

        QuickReplyBean quickReplyBean = intent.getParcelableExtra(EXTRA_QUICK_REPLY);
        if (quickReplyBean != null) {
            quickReplyId = quickReplyBean.getID();
            etContent.setText(quickReplyBean.getMessage());
        }
    }

    @Override
    protected void initEvents() {
        editPresenter = new QuickReplyEditPresenter();
        editPresenter.attachView(this);
        // The same instance is also stored in the inherited presenter field.
        presenter = editPresenter;
    }

    @Override
    protected void onClickRight(View v) {
        String content = etContent.getText().toString();
        // An empty entry only shows a hint toast, and nothing is sent.
        if (CommonUtils.isEmpty(content)) {
            CommonUtils.showToast(getString(R.string.quick_reply_edit_no_input_hint));
            return;
        }
        editPresenter.insertOrUpdateQuickReply(quickReplyId, content, groupId);
    }

    @Override
    public void onInsertOrUpdateQuickReplySuccess(String msg) {
        CommonUtils.showToast(msg);
        // Tells the launching screen that a reply was saved before this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
