/*
 * Shows a customer card's free-text remark and a three-column grid of tag marks. The user can
 * check tags, add new ones, delete tags in an edit mode, and save. onCreate reads the ids from the
 * intent, asks MarksPresenter for the card detail and loads the select and add limits from config;
 * the presenter answers through the MarksContract.View callbacks. MarksSelection holds the
 * checked, removed and added state shared by the adapter callbacks and the save and delete
 * requests. Saving is ignored while editing, and a successful save posts a reload event and closes
 * the screen.
 */
package com.mivanix.partner.customer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.AddMarkDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.adapter.MarksInRemarksAdapter;
import com.mivanix.partner.customer.contract.MarksContract;
import com.mivanix.partner.customer.presenter.MarksPresenter;
import com.mivanix.partner.customer.presenter.MarksSelection;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CustomerCardDetailDataTranslate;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

@IntentSchemeTag(tagClass = CustomerCardDetailDataTranslate.class)
public class RemarksInfoActivity extends BaseUIActivity implements
        MarksInRemarksAdapter.OnSelectedListener,
        MarksContract.View{

    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_num_tip)
    TextView tvNumTip;
    @BindView(R.id.tv_num_selected)
    TextView tvNumsSelected;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_save)
    Button btnSave;


    /**
     * Created in initEvents and also stored in the base presenter field; every server request on this screen
     * goes through it.
     */
    private MarksPresenter presenter;
    /**
     * Taken first from the intent, then overwritten by the id in the loaded detail, so later add,
     * delete and save calls use the detail's value.
     */
    private int cardInfoId;

    /**
     * True while the grid is in delete mode. In that state save clicks are ignored and the save
     * button shows its invalid background.
     */
    private boolean isEditing = false;

    private MarksInRemarksAdapter remarksAdapter;

    /**
     * Dialog of the pending add request, kept so onAddMark can close it once the presenter reports
     * the new tag.
     */
    private Dialog addMarkDialog;
    /**
     * Null until the first non-empty tag list arrives. The adapter is built in that same call, so
     * adapter callbacks always find the selection already set.
     */
    private MarksSelection markSelection;

    /**
     * These starting values are overwritten from config in onCreate and come back only when the
     * parsed config value is negative.
     */
    private int maxSelectCount = 5;
    private int maxAddCount = 10;

    /**
     * The extras are read back in onCreate under these exact keys.
     */
    public static void start(Context context, int cardInfoId, long phoneCode , int imId) {
        Intent starter = new Intent(context, RemarksInfoActivity.class);
        starter.putExtra("CUSTOMER_CARD_ID", String.valueOf(cardInfoId));
        starter.putExtra("CUSTOMER_PHONE_ID", String.valueOf(phoneCode));
        starter.putExtra("CUSTOMER_IM_ID", String.valueOf(imId));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The String extras that start and the link's CustomerCardDetailDataTranslate write; a
        // missing one parses to -1, which getDetail leaves out, until onGetDetail replaces it.
        cardInfoId = CommonUtils.parseInt(getIntent().getStringExtra("CUSTOMER_CARD_ID"));
        long phoneCode = CommonUtils.parseLong(getIntent().getStringExtra("CUSTOMER_PHONE_ID"));
        int imID = CommonUtils.parseInt(getIntent().getStringExtra("CUSTOMER_IM_ID"));
        presenter.getDetail(cardInfoId,phoneCode,imID);

        //获取最大可选、可添加的标签数量
        String selectedMax = ConfigManager.getInstance().getConfig("YiCheCostomerRemarksSelectedMax");
        String addMax = ConfigManager.getInstance().getConfig("YiCheCostomerRemarksAddMax");
        maxSelectCount = CommonUtils.parseInt(selectedMax);
        maxAddCount = CommonUtils.parseInt(addMax);

        // Only negative results fall back to the defaults, and a parsed 0 is kept. For example, a
        // select limit of 0 makes onSelected refuse every new check.
        if (maxSelectCount < 0) {
            maxSelectCount = 5;
        }
        if (maxAddCount < 0) {
            maxAddCount = 10;
        }


        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count label follows every edit, including the setText done in showRemarks.
                updateNumTip(s.length());
            }
        });


        // Sets the non-editing labels before any detail has been shown. markSelection and
        // remarksAdapter may still be null at this point, and exitEditMode checks both.
        exitEditMode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_remarks_info;
    }

    @Override
    protected void initView() {
        setTitleName("备注信息");

    }

    @Override
    protected void initEvents() {
        presenter = new MarksPresenter();
        super.presenter = presenter;
    }

    /**
     * Builds a "length/max" label with the digits of the current length in black and the slash and
     * limit in grey. For example, length 12 with a resource limit of 200 gives "12/200", with
     * black over characters 0 to 2 and grey over 2 to 6.
     */
    private void updateNumTip(int length) {
        int max = getResources().getInteger(R.integer.num_limit_customer_remarks);
        String content = String.format(Locale.CHINA, "%d/%d", length, max);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorBlack = new ForegroundColorSpan(Color.parseColor("#000000"));
        int colorBlackEndAt = String.valueOf(length).length();
        spannableString.setSpan(colorBlack, 0, colorBlackEndAt, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999EAE")),
                colorBlackEndAt, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNumTip.setText(spannableString);
    }

    /**
     * 设置备注
     */
    private void showRemarks(String remark, List<MarksBean> marks) {
        // With no tags the remark text is not filled either and no adapter is built. The edit
        // button then does nothing, and save stops at the null markSelection check.
        if (CommonUtils.isListEmpty(marks)) {
            return;
        }

        // Only the first call builds the selection; later calls keep it while the adapter is
        // rebuilt from the new list.
        if (markSelection == null) {
            markSelection = new MarksSelection(marks);
        }

        // An empty remark leaves the editor untouched, but the count label is still refreshed just
        // below.
        if (!TextUtils.isEmpty(remark)) {
            etRemarks.setText(remark);
            etRemarks.setSelection(etRemarks.getText().length());
        }
        updateNumTip(etRemarks.getText().length());

        remarksAdapter = new MarksInRemarksAdapter(marks);
        remarksAdapter.setOnSelectedListener(this);

        recyclerView.setAdapter(remarksAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The new adapter always starts out of delete mode.
        remarksAdapter.exitDeleteMode();
    }

    /**
     * Changes only the background; save clicks are blocked separately by the isEditing check in
     * onClickView.
     */
    private void updateSaveButton(boolean valid) {
        if (valid) {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_valid);
        } else {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_invalid);
        }
    }


    @OnClick({R.id.tv_edit, R.id.btn_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                onEditClick();
                break;

            case R.id.btn_save:
                if (isEditing || markSelection == null) {
                    //编辑过程中不允许保存
                    return;
                }

                // At least one checked tag is required before the save request is sent.
                if (CommonUtils.isListEmpty(markSelection.getCheckedValues())) {
                    showMessage(0, "请选择你需要的标签");
                    return;
                }
                UmengEventUtils.logUmengEvent(this,"Customer_RemarkSave");
                // Sends the remark text together with the checked tags; the screen closes only
                // when the presenter answers through onSave.
                presenter.save(cardInfoId, etRemarks.getText().toString(), markSelection.getCheckedValues());
                break;
        }
    }

    private void onEditClick() {
        if (remarksAdapter == null) {
            return;
        }

        // Pressing the button in edit mode leaves the mode at once when nothing was removed.
        // Otherwise it sends the removals and leaves the mode only in onDeleteMark, after the
        // presenter answers.
        if (isEditing) {
            UmengEventUtils.logUmengEvent(this,"Customer_ClickFinish");
            if (CommonUtils.isListEmpty(markSelection.getRemovedValues())) {
                //直接退出编辑模式
                exitEditMode();
            } else {
                //调用接口移除标签，明细
                presenter.deleteMark(cardInfoId, markSelection.getRemovedValues());
            }
        } else {
            UmengEventUtils.logUmengEvent(this,"Customer_ClickEdite");
            enterEditMode();
        }
    }

    /**
     * Resets the selection's removal state before the grid leaves delete mode.
     */
    private void exitEditMode() {
        isEditing = false;

        if (markSelection != null) {
            markSelection.clearRemovedMarks();
        }

        if (remarksAdapter != null) {
            remarksAdapter.exitDeleteMode();
        }

        tvEdit.setText(R.string.customer_remarks_marks_edit);
        tvNumsSelected.setVisibility(View.VISIBLE);

        tvNumsSelected.setText(formatMaxSelectedTip(maxSelectCount));

        // Always passes true here, because isEditing was just set to false.
        updateSaveButton(!isEditing);
    }

    private void enterEditMode() {
        isEditing = true;

        remarksAdapter.enterDeleteMode();
        tvEdit.setText(R.string.customer_remarks_marks_complete);
        tvNumsSelected.setVisibility(View.INVISIBLE);

        // Always passes false, which shows the invalid save background while editing.
        updateSaveButton(!isEditing);
    }

    private String formatSelectedCount(int count) {
        return String.format(Locale.CHINA, "已选%d个", count);
    }

    private String formatMaxSelectedTip(int count) {
        return String.format(Locale.CHINA, "最多可选%d个", count);
    }

    @Override
    public void onSelected(int position, MarksBean bean) {
        UmengEventUtils.logUmengEvent(this,"Customer_ClickSelectedRemarker");

        // Only checking a new tag is limited, and unchecking is always allowed. For example, with
        // a limit of 5 and 5 tags already checked, a sixth tap shows the limit message and the
        // adapter is not toggled.
        if (!bean.isChecked()) {
            if (markSelection.getCheckedCount() >= maxSelectCount) {
                showMessage(0, String.format(Locale.CHINA,
                        "最多只能选择%d个标签", maxSelectCount));
                return;
            }

            markSelection.checkMark(bean);
        } else {
            markSelection.uncheckMark(bean);
        }

        // The adapter is toggled only after the selection has changed, so both stay in step.
        remarksAdapter.toggleChecked(position, bean);
    }

    @Override
    public void onAdd() {
        UmengEventUtils.logUmengEvent(this,"Customer_ClickAddButton");
        // The add limit compares getNonPartnerCount, not the full tag count. For example, with a
        // limit of 10, ten such tags keep the dialog from opening at all.
        if (markSelection.getNonPartnerCount() >= maxAddCount) {
            showMessage(0, String.format(Locale.CHINA,
                    "最多只能增加%d个标签", maxAddCount));
            return;
        }

        AddMarkDialog.showMarkDialog(this, new AddMarkDialog.OnSureListener() {
            @Override
            public void onSure(Dialog dialog, String mark) {
                UmengEventUtils.logUmengEvent(RemarksInfoActivity.this,"Customer_ClickPopOKAdd");
                // Empty input returns silently with the dialog still open, while input made only
                // of spaces shows a message instead.
                if (TextUtils.isEmpty(mark)) {
                    return;
                }

                if (TextUtils.isEmpty(mark.trim())) {
                    showMessage(0, "请输入合法字符");
                    return;
                }

                // The dialog is kept rather than closed here, so onAddMark closes it once the
                // presenter reports the new tag.
                addMarkDialog = dialog;
                presenter.addMark(cardInfoId, mark);
            }

            @Override
            public void onCancel(Dialog dialog) {
                UmengEventUtils.logUmengEvent(RemarksInfoActivity.this,"Customer_ClickPopCancel");
            }
        });
    }

    @Override
    public void onDelete(int position, MarksBean bean) {
        // Only records the removal in the selection; the server request waits until the user
        // presses the edit button again to finish.
        markSelection.removeMark(bean);
    }


    @Override
    public void onGetDetail(CustomerCardDetail cardDetail) {
        // Replaces the intent's id with the detail's id, which is parsed from its string form.
        cardInfoId = CommonUtils.parseInt(cardDetail.getCardInfoID());

        // A missing tag container gives null marks, which showRemarks treats like an empty list.
        List<MarksBean> marks = cardDetail.getRemarkTags() == null ? null : cardDetail.getRemarkTags().getItemList();

        showRemarks(cardDetail.getRemark(), marks);
    }


    @Override
    public void onAddMark(String msg, MarksBean newMark) {
        // The add dialog is closed only here, after the presenter has returned the new mark.
        if (addMarkDialog != null) {
            addMarkDialog.cancel();
        }
        showMessage(0, msg);
        // The new mark goes into both the adapter and the selection, so later add-limit checks
        // count it.
        remarksAdapter.insertMark(newMark);
        markSelection.addMark(newMark);
    }

    @Override
    public void onDeleteMark(String msg) {
        showMessage(0, msg);
        // Edit mode ends only after the presenter confirms the deletion.
        exitEditMode();
    }

    @Override
    public void onSave(String msg) {
        showMessage(0, msg);

        // Posts the reload event on the global EventBus before finishing, so any subscriber
        // showing this card can refresh it.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));

        finish();
    }
}
