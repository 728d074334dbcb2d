/*
 * Lets the user edit a name and returns it to the calling screen. The starting text comes from the
 * "userName" extra. The right title button saves, returning the trimmed name under "user_name"
 * with RESULT_OK. A clear icon is shown only while the trimmed text is non-empty, and a
 * TextWatcher keeps it in sync. ButterKnife binds the views in initViews and unbinds them in
 * onDestroy.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * Description:名字
 */
public class ChangeNameActivity extends BaseNetActivity {
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.clear)
    ImageView clear;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addContentView(R.layout.activity_change_name);
        // Binding has to come after the layout is added, because the views are looked up in the
        // window. Until then inputName and clear are null.
        unbinder = ButterKnife.bind(this);
        setTitleName(getString(R.string.change_name));
        String title = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(title)) {
            inputName.setText(title);
        }
        setRightButtonVisible(true);
        setRightButtonText(getString(R.string.title_save));
        // The initial icon state is set by hand because the watcher is attached only at the end of
        // this method and does not see the setText above.
        if (!TextUtils.isEmpty(inputName.getText().toString().trim())) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
        String name = inputName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // Puts the cursor after the trimmed length. For example, " Tom " (length 5) trims to
            // "Tom", so the selection goes to 3 rather than to the very end; the index never
            // exceeds the real text length.
            inputName.setSelection(name.length());
        }
        inputName.addTextChangedListener(textWatcher);
    }


    @Override
    public void onClickRight(View v) {
        // Whitespace-only input counts as empty, so the user gets a toast, no result is set and
        // the screen stays open.
        String name = inputName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(getString(R.string.name_tips));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("user_name", name);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Clearing the text fires the watcher, which then hides the clear icon.
        inputName.setText("");
    }


    TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (!TextUtils.isEmpty(inputName.getText().toString().trim())) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bound view references and the clear icon's listener when the screen is
        // destroyed.
        unbinder.unbind();
    }
}
