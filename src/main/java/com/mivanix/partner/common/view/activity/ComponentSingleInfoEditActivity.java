/*
 * Edits one text value in a single field and sends it back over RxBus instead of through an
 * activity result. onCreate inflates the layout and binds the label and edit views. loadIntentData
 * then reads the title, label, initial content, length limit, digits-only flag, tag and RxBus
 * command from the launching Intent. onSaveClick rejects empty input; otherwise it dispatches the
 * text on the command, either inside a StringBean carrying the tag or as a plain string, and
 * closes the screen.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.StringBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.RxBus;

public class ComponentSingleInfoEditActivity extends BaseNetActivity {

    private TextView labelView;
    private EditText contentEdit;

    /**
     * Zero is the default when the extra is absent and means no length limit; only values above
     * zero install a filter.
     */
    private int maxLength = 0;

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_LABEL = "KEY_LABEL";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String MAX_LENGTH_KEY = "KEY_MAX_LENGTH";
    /**
     *  内容只能为数字
     */
    public static final String DIGITS_ONLY_KEY = "KEY_DIGITS_ONLY";
    public static final String CONTENT_TAG_KEY = "KEY_CONTENT_TAG";
    public static final String CMD_RXBUS_KEY = "KEY_CMD_RXBUS";

    private String label;
    private String content;
    private String rxbusCmd;
    /**
     * Set from CONTENT_TAG_KEY; -1, the default when the extra is missing, selects the
     * plain-string dispatch in onSaveClick.
     */
    private int tag;

    @Override
    protected void onDestroy() {
        // The views are released before super.onDestroy, so the activity no longer holds
        // references to them once it is destroyed.
        labelView = null;
        contentEdit = null;

        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("客户");
        addContentView(R.layout.activity_clue_customer_info_edit);

        initViews();
        // Must run after initViews, because it writes into labelView and contentEdit.
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        /**
         * 页面标题
         * 可能为空
         */
        String title = IntentUtils.getStringExtra(intent, KEY_TITLE,"");
        boolean digitsOnlyType = IntentUtils.getBooleanExtra(intent, DIGITS_ONLY_KEY, false);
        // Only a non-empty title extra calls setTitleName; a missing title keeps what onCreate set.
        if (!TextUtils.isEmpty(title)) setTitleName(title);

        /*
        最大输入长度
         */
        maxLength = IntentUtils.getIntExtra(intent, MAX_LENGTH_KEY, 0);
        label = IntentUtils.getStringExtra(intent, KEY_LABEL, "");
        labelView.setText(label);

        content = IntentUtils.getStringExtra(intent, KEY_CONTENT, "");
        tag = IntentUtils.getIntExtra(intent,CONTENT_TAG_KEY,-1);
        rxbusCmd = IntentUtils.getStringExtra(intent, CMD_RXBUS_KEY, "");

        labelView.setText(label);
        contentEdit.setText(content);
        if (!TextUtils.isEmpty(content)){
            // Places the cursor after the prefilled text, for example at index 5 for "12345", so
            // typing appends to it.
            contentEdit.setSelection(content.length());
        }
        TextUtils.isEmpty(rxbusCmd);

        if (maxLength > 0){
            // Replaces the field's input filters with a single length cap; with maxLength 11 the
            // field accepts at most 11 characters.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (digitsOnlyType){
            // With sign and decimal point both disabled, the key listener accepts only the digits
            // 0 to 9.
            contentEdit.setKeyListener(new DigitsKeyListener(false,false));
        }
    }

    private void initViews() {
        labelView = (TextView) findViewById(R.id.tv_label);
        contentEdit = (EditText) findViewById(R.id.edit_info);
    }

    /**
     * Reads the current text, not the initial content field, and an empty string shows a toast and
     * keeps the screen open. When a tag was passed, subscribers on rxbusCmd receive a StringBean
     * with that tag and the text; otherwise they receive the raw string. finish runs only after a
     * dispatch.
     */
    public void onSaveClick(View view) {
        String content = contentEdit.getText().toString();
        if(TextUtils.isEmpty(content)){
            showToast("不能为空");
        }else{
            if(tag!=-1){
                StringBean bean = new StringBean();
                bean.setTag(tag);
                bean.setContent(contentEdit.getText() == null ? "" : contentEdit.getText().toString());
                RxBus.getInstance().dispatch(rxbusCmd, bean);
            }else{
                RxBus.getInstance().dispatch(rxbusCmd, contentEdit.getText() == null ? "" : contentEdit.getText().toString());
            }
            finish();
        }

    }

}
