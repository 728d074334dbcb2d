/*
 * Edits a single labelled value and returns it to the caller by posting on RxBus under a command
 * name passed in the Intent. The Intent can also set a title, the initial text, an optional tag, a
 * maximum length and a digits-only mode. getDatas reads these after initViews has bound the label
 * and the editor. Saving refuses empty input; otherwise it posts either a tagged StringBean or the
 * plain string and finishes.
 */
package com.mivanix.partner.activity;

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
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.utils.RxBus;

public class ComponentSingleInfoEditActivity extends BaseNetActivity {

    public static final String KEY_TITLE="KEY_TITLE";
    public static final String KEY_LABEL="KEY_LABEL";
    public static final String KEY_CONTENT="KEY_CONTENT";
    public static final String KEY_CONTENT_TAG="KEY_CONTENT_TAG";
    public static final String KEY_DIGITS_ONLY="KEY_DIGITS_ONLY";
    public static final String KEY_MAX_LENGTH="KEY_MAX_LENGTH";
    public static final String KEY_CMD_RXBUS="KEY_CMD_RXBUS";
    private TextView tv_label;
    private EditText edit_info;
    private String label;
    private String cotent;
    private String rxbus_cmd;
    private int tag;
    /**
     * Zero, the default, means no length filter is installed.
     */
    private int maxLength=0;

    @Override
    protected void onDestroy() {
        tv_label=null;
        edit_info=null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("客户");
        addContentView(R.layout.activity_clue_customer_info_edit);
        initViews();
        getDatas();
    }

    private void getDatas(){

        Intent it=getIntent();

        String title=IntentUtils.getStringExtra(it, KEY_TITLE,"");
        boolean digitsOnly=IntentUtils.getBooleanExtra(it,KEY_DIGITS_ONLY,false);

        if(!TextUtils.isEmpty(title)) {
            setTitleName(title);
        }

        maxLength=IntentUtils.getIntExtra(it,KEY_MAX_LENGTH,0);
        label=IntentUtils.getStringExtra(it, KEY_LABEL, "");
        tv_label.setText(label);

        cotent=IntentUtils.getStringExtra(it,KEY_CONTENT,"");
        tag=IntentUtils.getIntExtra(it,KEY_CONTENT_TAG,-1);
        rxbus_cmd=IntentUtils.getStringExtra(it,KEY_CMD_RXBUS,"");

        tv_label.setText(label);
        edit_info.setText(cotent);

        // Puts the cursor after the preset text; skipped when there is none.
        if(!TextUtils.isEmpty(cotent)){
            edit_info.setSelection(cotent.length());
        }

        if(TextUtils.isEmpty(rxbus_cmd)) {


        }

        // Installed after the initial text is set, so the limit applies to later edits.
        if(maxLength>0) {
            edit_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if(digitsOnly){
            // With both flags false, only the digits 0 to 9 are accepted, with no sign or decimal
            // point.
            edit_info.setKeyListener(new DigitsKeyListener(false,false));
        }

    }

    private void initViews(){
        tv_label=(TextView) findViewById(R.id.tv_label);
        edit_info=(EditText) findViewById(R.id.edit_info);
    }
    public void onSaveClick(View view){
        // Empty input keeps the page open with a toast, and nothing is posted.
        if(TextUtils.isEmpty(edit_info.getText().toString())){
            showToast("不能为空");
            return;
        }
        // -1 means no KEY_CONTENT_TAG was given, so the bare string is posted instead of a
        // StringBean.
        if(tag!=-1){
            StringBean stringBean=new StringBean();
            stringBean.setTag(tag);
            stringBean.setContent(edit_info.getText() == null ? "" : edit_info.getText().toString());
            RxBus.getInstance().post(rxbus_cmd, stringBean);
        }else{
            RxBus.getInstance().post(rxbus_cmd, edit_info.getText()==null?"":edit_info.getText().toString());
        }
        finish();
    }
}
