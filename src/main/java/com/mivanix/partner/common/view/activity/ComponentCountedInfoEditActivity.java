/*
 * Edits a text note, shows a live character counter and hands the result back over RxBus. The
 * title, the initial content, an optional integer tag and the RxBus key all come from the Intent.
 * A text watcher rewrites the counter as count/200 after every change. onSaveClick dispatches
 * either a tagged StringBean or the plain string on that key, then closes.
 */
package com.mivanix.partner.common.view.activity;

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
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.RxBus;

public class ComponentCountedInfoEditActivity extends BaseNetActivity{

	public static final String KEY_TITLE = "KEY_TITLE";
	public static final String KEY_CONTENT = "KEY_CONTENT";
	public static final String CONTENT_TAG_KEY = "KEY_CONTENT_TAG";
	public static final String RXBUS_CMD_KEY = "KEY_CMD_RXBUS";
	/**
	 * 限制的字符数
	 */
	private int num = 200;
	public EditText editText;
	private TextView noteCounter;
	public TextView tvSave;

	private String rxBusCmd;

	/**
	 * Holds -1 when the caller passed no tag, and decides the payload type in onSaveClick.
	 */
	private int tag;

	@Override
	protected void onDestroy() {
		editText = null;
		noteCounter = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("备注信息");
		addContentView(R.layout.activity_clue_customer_info_mark);
		initViews();

		// Runs after initViews because it writes into editText and noteCounter.
		readArguments();
	}

	//region 读取传参

	private void readArguments(){
		Intent intent = getIntent();
		// An empty title keeps the default 备注信息 set in onCreate.
		String title = IntentUtils.getStringExtra(intent, KEY_TITLE, "");
		if(!TextUtils.isEmpty(title)){
			setTitleName(title);
		}

		rxBusCmd = IntentUtils.getStringExtra(intent, RXBUS_CMD_KEY, "");

		String content = IntentUtils.getStringExtra(intent, KEY_CONTENT, "");
		tag = IntentUtils.getIntExtra(intent, CONTENT_TAG_KEY, -1);

		// Setting the text fires the watcher, which updates the counter for the new content.
		editText.setText(content);
		if(!CommonUtils.isEmpty(content)){
			// The caret position and the counter text use at most the first 200 characters of the
			// content.
			if(content.length() > 200){
				content = content.substring(0, 200);
			}
			editText.setSelection(content.length());
			noteCounter.setText(content.length() + "/" + num + "字符");
		}

		TextUtils.isEmpty(rxBusCmd);
	}
	//endregion




	//region 初始化控件

	private void initViews() {
		editText = (EditText) findViewById(R.id.edit_mark_editor);
		noteCounter = (TextView) findViewById(R.id.tv_note);
		tvSave = (TextView) findViewById(R.id.tvSave);
		// The counter format is count/limit followed by 字符, for example 0/200字符 before any input.
		noteCounter.setText("0/" + num + "字符");
		//编辑框的文字变化监听
		editText.addTextChangedListener(new TextWatcher() {

			String lastText;

			{
				// Taken from the field's text when the watcher is created, before readArguments
				// sets the content.
				lastText = editText.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The count is the full current length; for example, typing 15 characters shows
				// 15/200字符.
				int number = s.length();
				if (number < 0) {
					if(lastText.length() < num){
						lastText = s.toString().substring(0, num);
					}
					number = 0;
				}else{
					lastText = s.toString();
				}

				noteCounter.setText(number + "/" + num + "字符");
			}

		});
	}
	//endregion


	public void onSaveClick(View view) {
		// With a tag, the text goes out as a StringBean carrying that tag; without one, the plain
		// string is dispatched on the same key.
		if(tag != -1){
			StringBean stringBean = new StringBean();
			stringBean.setTag(tag);
			// A null Editable is sent as an empty string.
			stringBean.setContent(editText.getText() == null ? "" : editText.getText().toString());
			RxBus.getInstance().dispatch(rxBusCmd, stringBean);
		}else{
			RxBus.getInstance().dispatch(rxBusCmd, editText.getText() == null ? "" : editText.getText().toString());
		}
		finish();
	}

	/**
	 * Reads the editor's current text; it must not be called after onDestroy, which sets editText
	 * to null.
	 */
	public String getText(){
		return editText.getText().toString();
	}
}
