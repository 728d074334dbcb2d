/*
 * Edits a free-text note with a 200-character counter and returns the result to the caller over
 * RxBus instead of a result Intent. The title, initial text, an optional integer tag and the RxBus
 * command name come from the Intent keys declared below. initViews must run before getDatas,
 * because getDatas fills the views that initViews finds. On save the text is posted under the
 * given command, wrapped with the tag in a StringBean when a tag was supplied, and the activity
 * finishes.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.StringBean;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.utils.RxBus;

public class ComponentCountedInfoEditActivity extends BaseNetActivity {
    public static final String KEY_TITLE="KEY_TITLE";
    public static final String KEY_CONTENT="KEY_CONTENT";
    public static final String KEY_CONTENT_TAG="KEY_CONTENT_TAG";
    public static final String KEY_CMD_RXBUS="KEY_CMD_RXBUS";

    public EditText mEditor;
    public TextView tvSave;
    private TextView mNote;
    /**
     * Limit shown in the counter text as "n/200字符".
     */
    private int num=200;
    private String rxbus_cmd;
    /**
     * -1 when the caller gave no KEY_CONTENT_TAG; decides whether a StringBean or a plain string
     * is posted.
     */
    private int tag;

    @Override
    protected void onDestroy() {
        this.mEditor = null;
        this.mNote = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("备注信息");
        addContentView(R.layout.activity_clue_customer_info_mark);
        initViews();
        getDatas();
    }
    private void getDatas(){
        Intent it=getIntent();
        String title=IntentUtils.getStringExtra(it, KEY_TITLE,"");

        if(!TextUtils.isEmpty(title)) {
            setTitleName(title);
        }

        rxbus_cmd=IntentUtils.getStringExtra(it,KEY_CMD_RXBUS,"");

        String cotent=IntentUtils.getStringExtra(it,KEY_CONTENT,"");
        tag=IntentUtils.getIntExtra(it,KEY_CONTENT_TAG,-1);
        // The content, cut to 200 characters, is set first, which fires the watcher installed in
        // initViews; the counter is then rewritten below. Example: 250 characters of content show
        // "200/200字符", with the cursor placed at position 200.
        if(cotent!=null&&cotent.length()>200){
            cotent=cotent.substring(0,200);
        }
        mEditor.setText(cotent);

        if(!AppUtils.strIsNull(cotent)){
            //设置光标

            if(cotent.length()>200){
                cotent=cotent.substring(0,200);
            }
            mEditor.setSelection(cotent.length());
            mNote.setText(cotent.length()+"/"+num+"字符");
        }
        if(TextUtils.isEmpty(rxbus_cmd)) {

        }
    }

    private void initViews(){

        mEditor = (EditText) findViewById(R.id.edit_mark_editor);
        mNote = (TextView) findViewById(R.id.tv_note);
        tvSave = (TextView) findViewById(R.id.tvSave);

        mNote.setText("0/"+num+"字符");

        // Rewrites the counter after every edit with the editor's current length.
        mEditor.addTextChangedListener(new TextWatcher() {
            String tmp = mEditor.getText().toString();

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                int length = arg0.length();

                if (length < 0) {

                    length = 0;
                    if (tmp.length() < num)
                        tmp = arg0.toString().substring(0, num);
                } else {
                    tmp = arg0.toString();
                }

                mNote.setText(length + "/" + num + "字符");
            }
        });
    }

    public void onSaveClick(View view){
        // Subscribers to rxbus_cmd receive either a StringBean or a String, depending on whether
        // their launcher passed a tag. The command is "" when the Intent had none.
        if(tag!=-1){
            StringBean stringBean=new StringBean();
            stringBean.setTag(tag);
            stringBean.setContent(mEditor.getText() == null ? "" : mEditor.getText().toString());
            RxBus.getInstance().post(rxbus_cmd, stringBean);
        }else{
            RxBus.getInstance().post(rxbus_cmd, mEditor.getText()==null?"":mEditor.getText().toString());
        }

        finish();
    }

    public String getText() {
        return mEditor.getText().toString();
    }

}
