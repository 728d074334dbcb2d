/*
 * Screen for writing a new reply template or editing an existing one within a category. startAdd
 * and startEdit put the edit flag, category id and name, template id and text into the Intent, and
 * handleExtras reads them back. initView then sets the title, shows the keyboard, keeps a word
 * counter and the submit button style in step with the text, and fills in any existing text. On
 * submit, the category id, content id and trimmed text go to the presenter. On success a dialog is
 * shown, a list refresh event is posted, and closing the dialog finishes the activity.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentTemplateContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedCommentTemplatePresenter;

import java.util.List;

/**
 * 回复模板新增/编辑页
 */
public class MyFeedCommentTemplateEditActivity extends BaseUIActivity implements MyFeedCommentTemplateContract.View {

    /**
     * Intent extra keys; startAdd, startEdit and handleExtras must all use the same constants.
     */
    private static final String PARAM_COMMENT = "comment";

    public static final String IS_EDIT = "is_edit";
    private static final String CATEGORY_ID = "category_id";
    private static final String CATEGORY_NAME = "category_name";
    private static final String CONTENT_ID = "content_id";

    private TextView tvSubmit;
    private TextView tvWordCount;
    private EditText etContent;
    /**
     * Read from the IS_EDIT extra and used only to pick the page title.
     */
    private boolean isEdit = false;
    /**
     * Shown as the second number of the counter, as in "12/500".
     */
    private int maxWordCount = 500; // 最大字数

    private MyFeedCommentTemplatePresenter presenter;

    /**
     * 分类id
     **/
    private String categoryId;

    /**
     * 分类名称
     **/
    private String categoryName;

    /**
     * 模板id
     **/
    private String contentId;

    /**
     * 回复模板
     */
    private String comment;

    /**
     * Add mode sends "-1" as the content id and empty text, so submitting passes "-1" to the
     * presenter.
     */
    public static void startAdd(Context context, String categoryId, String categoryName) {
        Intent it = new Intent(context, MyFeedCommentTemplateEditActivity.class);
        it.putExtra(IS_EDIT, false);
        it.putExtra(CATEGORY_ID, categoryId);
        it.putExtra(CATEGORY_NAME, categoryName);
        it.putExtra(CONTENT_ID, "-1");
        it.putExtra(PARAM_COMMENT, "");
        context.startActivity(it);
    }

    /**
     * The edit flag comes from the caller, and the category fragment always passes true.
     */
    public static void startEdit(Context context, boolean isEdit, String categoryId, String categoryName, String contentId, String comment) {
        Intent it = new Intent(context, MyFeedCommentTemplateEditActivity.class);
        it.putExtra(IS_EDIT, isEdit);
        it.putExtra(CATEGORY_ID, categoryId);
        it.putExtra(CATEGORY_NAME, categoryName);
        it.putExtra(CONTENT_ID, contentId);
        it.putExtra(PARAM_COMMENT, comment);
        context.startActivity(it);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // When an extra is missing, edit mode is off and each string field becomes empty.
        isEdit = extras.getBoolean(IS_EDIT, false);
        categoryId = extras.getString(CATEGORY_ID, "");
        categoryName = extras.getString(CATEGORY_NAME, "");
        contentId = extras.getString(CONTENT_ID, "");
        comment = extras.getString(PARAM_COMMENT, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_comment_template_edit;
    }

    @Override
    protected void initView() {
        if (isEdit) {
            setTitleName("编辑" + categoryName + "模板");
        } else {
            setTitleName("新增" + categoryName + "模板");
        }
        etContent = findViewById(R.id.et_content);
        tvWordCount = findViewById(R.id.tv_word_count);
        // The submit button's id comes from the R class of the com.mivanix.login package, not this
        // module's R.
        tvSubmit = findViewById(com.mivanix.login.R.id.tv_submit);
        // 弹出键盘
        etContent.requestFocus();
        // The Thread is only used as a Runnable posted to the view's queue, so showKeyboard runs
        // on the main thread 100 ms later, once the view has focus.
        etContent.postDelayed(new Thread(() -> showKeyboard()), 100L);

        // Registered before setText(comment) at the end of initView, so filled-in text also
        // updates the counter and button style right away.
        etContent.addTextChangedListener(new TextWatcher() {
            String lastText = etContent.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length < 0) {
                    if (lastText.length() < maxWordCount) {
                        lastText = editable.toString().substring(0, maxWordCount);
                    }
                    length = 0;
                } else {
                    lastText = editable.toString();
                }
                // The counter uses the raw length, so 12 typed characters show "12/500"; a length
                // of 0 gives the gray button with gray text, and any other length gives the blue
                // button with white text.
                tvWordCount.setText(length + "/" + maxWordCount);
                if (length <= 0) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_gray_fill_v48));
                    tvSubmit.setTextColor(getResources().getColor(R.color.cA5A7AC));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_blue_fill_v48));
                    tvSubmit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提交更新
                String content = etContent.getText().toString().trim();
                // The text is trimmed before this check, so input made only of spaces is rejected
                // with a toast even though the button looks active.
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入模板内容！");
                } else {
                    // The presenter field must be set by initEvents before the user can tap this
                    // button.
                    presenter.submitTemplate(categoryId, contentId, content);
                }
            }
        });

        etContent.setText(comment);
        // Places the cursor at the end of any filled-in text, or at 0 when there is none.
        etContent.setSelection(CommonUtils.isEmpty(comment) ? 0 : comment.length());
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent,0);
    }

    @Override
    protected void initEvents() {
        presenter = new MyFeedCommentTemplatePresenter();
        super.presenter = presenter;
        presenter.bindView(this);
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateCategory> categorys) {

    }

    @Override
    public void onSubmitTemplateSuccess(String msg) {
        // The same success text is shown for both new and edited templates, and the refresh event
        // below is posted at once, before the dialog is closed.
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "保存成功", "已为您生成一条新的回复模板！");
        dialog.setHandleOnclickListener(new CommonTipsShowDialog.HandleOnclickListener() {
            @Override
            public void handleOnclick() {
                // The screen closes only when the dialog's button is tapped.
                finishActivity();
            }
        });
        dialog.show();
        // 通知刷新列表
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_REFRESH_MY_FEED_TEMPLATE_LIST"));
    }

    /**
     * Deleting is not done from this screen, so the callback is empty.
     */
    @Override
    public void onDeleteTemplateSuccess(String msg) {

    }

    @Override
    protected void onClickLeft(View v) {
        // The base class handles the left title button first, then the keyboard is hidden.
        super.onClickLeft(v);
        handleBack();
    }

    /**
     * 处理返回事件
     */
    private void handleBack() {
        // 返回事件
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through etContent's window token, and only if the input method
        // manager reports it is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
    }
}
