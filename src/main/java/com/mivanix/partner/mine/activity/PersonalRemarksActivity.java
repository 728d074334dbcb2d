/*
 * Lets the user check tags from a three-column grid, add new ones, and save the checked set.
 * onGetListMarks builds the adapter and, from the first non-empty list, a MarksSelection that
 * records checks, additions and removals. The adapter callbacks update that selection within
 * selectedMax and addMax, which are read from ConfigManager. Save sends the checked values, and
 * onSaveMarks posts a PersonalRemarkEvent and finishes.
 */
package com.mivanix.partner.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent.PersonalRemarkEvent;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.AddMarkDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.customer.adapter.MarksInRemarksAdapter;
import com.mivanix.partner.customer.presenter.MarksSelection;
import com.mivanix.partner.mine.presenter.PersionalRemarksPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class PersonalRemarksActivity extends BaseUIActivity implements MarksInRemarksAdapter.OnSelectedListener, PersionalRemarksPresenter.View {

    private MarksInRemarksAdapter marksAdapter;
    /**
     * While true, Save is ignored and the count label is hidden. resetSelection sets it back to
     * false.
     */
    private boolean editMode = false;
    /**
     * Created once, from the first non-empty list, and reused on later loads. It is null before
     * then, which the Save handler checks.
     */
    private MarksSelection selectedMarks;
    /**
     * onCreate replaces these defaults with config values. A negative parse result falls back to 5
     * selectable and 15 addable, while zero is kept and blocks every selection or addition.
     */
    private int selectedMax = 5;
    private int addMax = 10;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PersonalRemarksActivity.class));
    }

    @BindView(R.id.tv_num_selected)
    TextView tvNumsSelected;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_save)
    Button btnSave;

    private PersionalRemarksPresenter remarksPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remarksPresenter is assigned only in initEvents, which must have run before this line.
        // The views used by resetSelection must also be bound by now.
        remarksPresenter.loadMarks();
        selectedMax = CommonUtils.parseInt(ConfigManager.getInstance().getConfig("YiCheExhibitHallRemarksSelectedMax"));
        addMax = CommonUtils.parseInt(ConfigManager.getInstance().getConfig("YiCheExhibitHallRemarksAddMax"));
        if(selectedMax < 0){
            selectedMax = 5;
        }
        if(addMax < 0){
            addMax = 15;
        }
        resetSelection();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_remarks;
    }

    @Override
    protected void initView() {
        setTitleName("人员标签");
    }

    @Override
    protected void initEvents() {
        remarksPresenter = new PersionalRemarksPresenter();
        presenter = remarksPresenter;
    }

    /**
     * 展示备忘
     */
    private void showMarks(List<MarksBean> marksList) {
        // An empty or missing list leaves the grid as it was.
        if (CommonUtils.isListEmpty(marksList)) {
            return;
        }
        // A reload keeps the existing MarksSelection instead of rebuilding it from the new list.
        if (selectedMarks == null) {
            selectedMarks = new MarksSelection(marksList);
        }
        marksAdapter = new MarksInRemarksAdapter(marksList);
        marksAdapter.setOnSelectedListener(this);
        recyclerView.setAdapter(marksAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each new adapter starts out of delete mode. editMode itself is not changed here.
        marksAdapter.exitDeleteMode();
    }

    /**
     * Only swaps the background drawable. The button stays clickable, so onClickView repeats the
     * checks.
     */
    private void updateSaveButton(boolean canSave) {
        if (canSave) {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_valid);
        } else {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_invalid);
        }
    }

    @OnClick({R.id.btn_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save does nothing in edit mode or before a list has loaded. With nothing
                // checked, it prompts the user to choose a tag.
                if (editMode) {
                    return;
                }
                if(selectedMarks == null){
                    return;
                }
                if (CommonUtils.isListEmpty(selectedMarks.getCheckedValues())) {
                    showMessage(0, "请选择你需要的标签");
                    return;
                }
                remarksPresenter.saveMarks3(selectedMarks.getCheckedValues());
                break;
        }
    }

    /**
     * Leaves edit mode, calls clearRemovedMarks, shows the limit label for selectedMax, and gives
     * Save its valid background.
     */
    private void resetSelection() {
        editMode = false;
        if(selectedMarks != null) {
            selectedMarks.clearRemovedMarks();
        }
        if(marksAdapter != null) {
            marksAdapter.exitDeleteMode();
        }
        tvNumsSelected.setVisibility(View.VISIBLE);
        tvNumsSelected.setText(formatMaxSelectable(selectedMax));
        updateSaveButton(!editMode);
    }

    private void enterEditMode() {
        editMode = true;
        marksAdapter.enterDeleteMode();
        tvNumsSelected.setVisibility(View.INVISIBLE);
        updateSaveButton(!editMode);
    }

    private String formatSelectedCount(int selectedCount) {
        return String.format(Locale.CHINA, "已选%d个", selectedCount);
    }

    private String formatMaxSelectable(int maxSelectable) {
        return String.format(Locale.CHINA, "最多可选%d个", maxSelectable);
    }

    @Override
    public void onSelected(int position, MarksBean marksBean) {
        // isChecked is the state before this tap. Example with selectedMax 5: if five are checked
        // and a sixth is tapped, the limit message shows and the method returns, so neither
        // MarksSelection nor the adapter changes. Unchecking always goes through.
        boolean checked = marksBean.isChecked();
        if (!checked) {
            if(selectedMarks.getCheckedCount() >= selectedMax) {
                showMessage(0, String.format(Locale.CHINA, "最多只能选择%d个标签", selectedMax));
                return;
            }else {
                selectedMarks.checkMark(marksBean);
            }
        } else {
            selectedMarks.uncheckMark(marksBean);
        }
        marksAdapter.toggleChecked(position, marksBean);
    }

    @Override
    public void onAdd() {
        // Once getNonPartnerCount reaches addMax, the add dialog is not opened.
        if(selectedMarks.getNonPartnerCount() >= addMax){
            showMessage(0, String.format(Locale.CHINA, "最多只能增加%d个标签", addMax));
            return;
        }
        AddMarkDialog.showMarkDialogWithHint(this, "请输入1~4个汉字", new AddMarkDialog.OnSureListener() {
            @Override
            public void onSure(Dialog dialog, String name) {
                // An empty name is dropped silently, and a whitespace-only name gets an error
                // message. Valid names are sent as entered, without trimming.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                if (TextUtils.isEmpty(name.trim())) {
                    showMessage(0, "请输入合法字符");
                    return;
                }
                // Stored so onAddMark can close the dialog after the presenter reports the new
                // mark.
                PersonalRemarksActivity.this.dialog = dialog;
                remarksPresenter.addMark3(name);
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
    }

    @Override
    public void onDelete(int position, MarksBean marksBean) {
        selectedMarks.removeMark(marksBean);
    }

    @Override
    public void onGetListMarks(List<MarksBean> marksBeanList) {
        showMarks(marksBeanList);
    }

    private Dialog dialog;

    @Override
    public void onAddMark(String msg, MarksBean markBean) {
        // Closes the add dialog, then inserts the mark into both the adapter and the selection so
        // the two stay in step.
        if (dialog != null) {
            dialog.cancel();
        }
        showMessage(0, msg);
        marksAdapter.insertMark(markBean);
        selectedMarks.addMark(markBean);
    }

    @Override
    public void onSaveMarks(String msg) {
        showMessage(0, msg);
        // 保存备忘成功，发送保存成功的Eventbus
        EventBus.getDefault().post(new PersonalRemarkEvent(selectedMarks.getCheckedDescriptions()));
        finish();
    }
}
