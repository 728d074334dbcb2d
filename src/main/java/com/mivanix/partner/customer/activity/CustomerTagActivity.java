/*
 * Shows a customer card's tags in a four-column grid, tracks which of them are checked, and saves
 * the checked set together with the card's remark. onCreate reads the card, phone and IM IDs from
 * the intent and asks MarksPresenter for the card detail; onGetDetail then builds one shared
 * MarksSelection and a MarksInRemarksAdapter from the returned tags. Taps on tags, the add button
 * and delete marks arrive through the adapter's listener and update both the selection and the
 * adapter. Deletion is two-step: removals are only recorded in edit mode, sent when "done" is
 * pressed, and applied locally in onDeleteMark. Presenter replies arrive through the
 * MarksContract.View callbacks.
 */
package com.mivanix.partner.customer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.AddMarkDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.adapter.MarksInRemarksAdapter;
import com.mivanix.partner.customer.contract.MarksContract;
import com.mivanix.partner.customer.presenter.MarksPresenter;
import com.mivanix.partner.customer.presenter.MarksSelection;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class CustomerTagActivity extends BaseUIActivity
    implements MarksInRemarksAdapter.OnSelectedListener, MarksContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_tag_num)
    TextView tvNumSelected;
    @BindView(R.id.tv_tag_edit)
    TextView tvEdit;

    @BindView(R.id.rv_tag_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tag_save)
    TextView btnSave;

    /**
     * True while the grid is in delete mode; edit/done clicks branch on it, and it picks the save
     * button background.
     */
    private boolean editMode = false;
    /**
     * Cap on checked tags, replaced in onCreate from config; this default is also the fallback for
     * negative config values.
     */
    private int selectedMax = 5;
    /**
     * Cap on tags that are not partner tags (as counted by getNonPartnerCount); config fallback
     * works the same way as selectedMax.
     */
    private int addMax = 10;

    /**
     * Holds the add-tag dialog between its confirm click and the presenter's onAddMark reply, so
     * that reply can close it.
     */
    private Dialog addMarkDialog;

    private MarksPresenter marksPresenter;

    private MarksInRemarksAdapter marksAdapter;

    /**
     * Created once in showMarks and reused afterwards, even when showMarks later builds a new
     * adapter.
     */
    private MarksSelection marksSelection;

    /**
     * Starts as the intent value and is overwritten with the ID parsed from the detail reply; all
     * later presenter calls use it.
     */
    private int cardInfoId;

    /**
     * Never edited here; it is only passed back unchanged in save().
     */
    private String remark;

    /**
     * Only the card ID, phone code, IM ID and remark extras are put on the intent; onCreate reads
     * each one only if present.
     */
    public static void start(Context context, int cardInfoId, long phoneCode, int IMID, String remark) {
        Intent intent = new Intent(context, CustomerTagActivity.class);
        intent.putExtra("cardInfoId", cardInfoId);
        intent.putExtra("phoneCode", phoneCode);
        intent.putExtra("IMID", IMID);
        intent.putExtra("Remark", remark);
        context.startActivity(intent);

    }

    @Override
    protected void handleExtras(Bundle extras) {
        cardInfoId = extras.getInt("cardInfoId", 0);
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
    }

    @Override
    protected void initEvents() {
        marksPresenter = new MarksPresenter();
        presenter = marksPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("cardInfoId")) {
            // Read again here, in addition to handleExtras, so the ID is taken straight from the
            // intent before the detail request.
            cardInfoId = getIntent().getIntExtra("cardInfoId", 0);
        }
        long phoneCode = 0;
        if (getIntent().hasExtra("phoneCode")) {
            phoneCode = getIntent().getLongExtra("phoneCode", 0);
        }
        int IMID = 0;
        if (getIntent().hasExtra("IMID")) {
            IMID = getIntent().getIntExtra("IMID", 0);
        }
        remark = "";
        if (getIntent().hasExtra("Remark")) {
            // A null remark extra is stored as an empty string.
            remark = getIntent().getStringExtra("Remark") == null ? "" : getIntent().getStringExtra("Remark");
        }
        // marksPresenter must already be set by initEvents at this point, or this call fails.
        marksPresenter.getDetail(cardInfoId, phoneCode, IMID);
        selectedMax = CommonUtils.parseInt(ConfigManager.getInstance().getConfig("YiCheCostomerRemarksSelectedMax"));
        addMax = CommonUtils.parseInt(ConfigManager.getInstance().getConfig("YiCheCostomerRemarksAddMax"));
        // Only negative results fall back to the defaults; a parsed 0 is kept, and a 0 selectedMax
        // blocks every new check in onSelected.
        if (selectedMax < 0) {
            selectedMax = 5;
        }
        if (addMax < 0) {
            addMax = 10;
        }
        // Runs before any tags exist: selection and adapter are still null, so this only sets the
        // edit label, shows the counter and gives save its enabled background.
        exitEditMode();
    }

    @OnClick({R.id.tv_tag_edit, R.id.tv_tag_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_edit:
                onEditClick();
                break;
            case R.id.tv_tag_save:
                if (!editMode)
                    save();
                break;
        }
    }

    //保存按钮是否可以点击
    private void updateSaveButton(boolean isValid) {

            if (isValid) {
                btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_valid);
            } else {
                btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_invalid);
            }

    }

    public void onClose(View view) {
        finish();
    }

    private void onEditClick() {
        // Null until showMarks has run with a non-empty tag list, so edit does nothing for a card
        // without tags.
        if (marksAdapter == null)
            return;
        if (editMode) {
            /*****************************************客户页面标签*********************************************/
            UmengEventUtils.logUmengEvent(this, "Customer_ClickFinish");
            // With nothing marked for removal, "done" just leaves edit mode. Otherwise edit mode
            // is left only in onDeleteMark, after the server confirms.
            if (CommonUtils.isListEmpty(marksSelection.getRemovedValues())) {  // 删除前的判断
                exitEditMode();
            } else {
                marksPresenter.deleteMark(cardInfoId, marksSelection.getRemovedValues());
            }

        } else {
            /*****************************************客户页面标签*********************************************/
            UmengEventUtils.logUmengEvent(this, "Customer_ClickEdite");
            enterEditMode();
        }

    }

    private void save() {
        if (marksSelection == null)
            return;
        marksPresenter.save(cardInfoId, remark, marksSelection.getCheckedValues());
        // Posted right after the save request and again in onSave, so listeners reload once before
        // and once after the reply.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
    }

    //退出编辑标签状态
    private void exitEditMode() {
        editMode = false;
        if (marksSelection != null)
            marksSelection.clearRemovedMarks();
        if (marksAdapter != null)
            marksAdapter.exitDeleteMode();
        tvEdit.setText(R.string.customer_remarks_marks_edit);
        tvNumSelected.setVisibility(View.VISIBLE);
        // exitEditMode always passes true here and enterEditMode always passes false.
        updateSaveButton(!editMode);
    }

    //进入编辑标签状态
    private void enterEditMode() {
        editMode = true;
        marksAdapter.enterDeleteMode();
        tvEdit.setText(R.string.customer_remarks_marks_complete);
        tvNumSelected.setVisibility(View.INVISIBLE);
        updateSaveButton(!editMode);
    }

    //布局标签
    private void showMarks(String remarks, List<MarksBean> remarkTags) {
        // A null or empty list returns before selection and adapter are built, leaving both null.
        if (CommonUtils.isListEmpty(remarkTags))
            return;
        if (marksSelection == null)
            marksSelection = new MarksSelection(remarkTags);
        // The counter comes from the reused selection, so checks made earlier survive a rebuild of
        // the adapter.
        tvNumSelected.setText(formatSelectedCount(marksSelection.getCheckedCount()));
        marksAdapter = new MarksInRemarksAdapter(remarkTags);
        marksAdapter.setOnSelectedListener(this);
        recyclerView.setAdapter(marksAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // A freshly built adapter always starts outside delete mode, whatever editMode says.
        marksAdapter.exitDeleteMode();
    }

    //格式化标签选择数目
    private String formatSelectedCount(int selectedNum) {
        // selectedMax is joined into the pattern, so 3 checked with a cap of 5 gives "3/5".
        return String.format(Locale.CHINA, "%d/" + selectedMax, selectedNum);
    }

    @Override
    public void onSelected(int position, MarksBean mark) {
        /*****************************************客户页面标签*********************************************/
        UmengEventUtils.logUmengEvent(this, "Customer_ClickSelectedRemarker");

        if (!mark.isChecked()) {
            // The cap applies only when checking. With a cap of 5 and 5 tags checked, tapping a
            // sixth shows the limit message and nothing is toggled. Unchecking is always allowed.
            if (marksSelection.getCheckedCount() >= selectedMax) {
                showMessage(0, String.format(Locale.CHINA, "最多只能选择%d个标签", selectedMax));
                return;
            }
            marksSelection.checkMark(mark);
        } else {
            marksSelection.uncheckMark(mark);
        }
        // The selection is updated first, then the adapter view, then the counter, so the counter
        // reads the new count.
        marksAdapter.toggleChecked(position, mark);
        tvNumSelected.setText(formatSelectedCount(marksSelection.getCheckedCount()));
    }

    @Override
    public void onAdd() {
        /*****************************************客户页面标签*********************************************/
        UmengEventUtils.logUmengEvent(this, "Customer_ClickAddButton");
        // With addMax 10 and 10 non-partner tags already present, the dialog is not opened.
        if (marksSelection.getNonPartnerCount() >= addMax) {
            showMessage(0, String.format(Locale.CHINA, "最多只能增加%d个标签", addMax));
            return;
        }

        AddMarkDialog.showMarkDialog(this, new AddMarkDialog.OnSureListener() {
            @Override
            public void onSure(Dialog v, String et) {
                /*****************************************客户页面标签*********************************************/
                UmengEventUtils.logUmengEvent(CustomerTagActivity.this, "Customer_ClickPopOKAdd");
                // Empty input returns without a message, while whitespace-only input gets an
                // error. The text is sent untrimmed.
                if (TextUtils.isEmpty(et)) {
                    return;
                }
                if (TextUtils.isEmpty(et.trim())) {
                    showMessage(0, "请输入合法字符");
                    return;
                }
                addMarkDialog = v;
                marksPresenter.addMark(cardInfoId, et);
            }

            @Override
            public void onCancel(Dialog v) {
                /*****************************************客户页面标签*********************************************/
                UmengEventUtils.logUmengEvent(CustomerTagActivity.this, "Customer_ClickPopCancel");
            }
        });
    }

    //记录待删除的标签
    @Override
    public void onDelete(int position, MarksBean mark) {
        // Only records the mark as pending; nothing is sent until "done" is pressed in
        // onEditClick.
        marksSelection.removeMark(mark);
    }

    @Override
    public void onGetDetail(CustomerCardDetail customerCardDetail) {
        cardInfoId = CommonUtils.parseInt(customerCardDetail.getCardInfoID());
        // Missing remark tags become a null list, which showMarks ignores.
        List<MarksBean> marksBeans = customerCardDetail.getRemarkTags() == null ?
                null : customerCardDetail.getRemarkTags().getItemList();
        showMarks(customerCardDetail.getRemark(), marksBeans);
    }

    @Override
    public void onAddMark(String msg, MarksBean mark) {
        if (addMarkDialog != null) {
            addMarkDialog.cancel();
        }
        showMessage(0, msg);
        // The new tag goes into both the adapter and the selection so the grid and the counts stay
        // in step.
        marksAdapter.insertMark(mark);
        marksSelection.addMark(mark);
    }

    @Override
    public void onDeleteMark(String msg) {
        showMessage(0, msg);
        // Must run before exitEditMode, which clears the removed-marks list read here; deleted
        // tags then no longer count toward the checked total.
        marksSelection.uncheckMarks(marksSelection.getRemovedMarks());
        tvNumSelected.setText(formatSelectedCount(marksSelection.getCheckedCount()));
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        exitEditMode();
    }

    @Override
    public void onSave(String msg) {
        /*****************************************客户页面标签*********************************************/
        UmengEventUtils.logUmengEvent(this, "Customer_RemarkSave");
        showMessage(0, msg);
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        // Closes the screen after a successful save; the reload event lets other listeners refresh
        // the card.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_tag;
    }
}
