/*
 * Lets the user pick up to a configured number of tags for one used-car customer and save them.
 * onCreate asks UsedCarMarksPresenter for the customer's current tags by cardInfoId, and the
 * presenter answers through onGetDetail, which builds a MarksSelector and a four-column grid of
 * TagMarksInRemarksAdapter. Taps come back through onSelected, which updates the selector first,
 * then the adapter, then the "n/max" counter. Saving sends the selector's checked values; onSave
 * then shows the result, broadcasts a card detail reload event and closes the screen.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerMarksBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.cluemanage.presenter.UsedCarMarksPresenter;
import com.mivanix.partner.usedcar.customer.adapter.TagMarksInRemarksAdapter;
import com.mivanix.partner.usedcar.customer.model.MarksSelector;
import com.mivanix.partner.usedcar.customer.contract.UsedCarMarksContract;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 客户详情点击标签
 */
public class UsedCarCustomerTagActivity extends BaseUIActivity implements TagMarksInRemarksAdapter.OnSelectedListener, UsedCarMarksContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_tag_save)
    TextView btnSave;
    @BindView(R.id.tv_tag_num)
    TextView tvNumSelected;
    @BindView(R.id.rv_tag_list)
    RecyclerView recyclerView;

    private TagMarksInRemarksAdapter tagAdapter;
    /**
     * Created once from the first non-empty tag list and kept afterwards; it supplies both the
     * checked count and the values sent on save.
     */
    private MarksSelector tagSelection;//标签选择器
    private int cardInfoId;
    private boolean saveValid = false;
    /**
     * Upper bound on checked tags; onCreate replaces it with the configured value and falls back
     * to 5 only when that value is negative.
     */
    private int maxTagCount = 5;//最大标签数

    private UsedCarMarksPresenter marksPresenter;

    /**
     * Opens the tag screen for one customer card; cardInfoId is the key later passed to getDetail
     * and save.
     */
    public static void start(Context context, int cardInfoId, String remark) {
        Intent intent = new Intent(context, UsedCarCustomerTagActivity.class);
        intent.putExtra("cardInfoId", cardInfoId);
        intent.putExtra("Remark", remark);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_tag;
    }

    @Override
    protected void initEvents() {
        // marksPresenter keeps the concrete type for getDetail and save, while the inherited
        // presenter field receives the same instance.
        this.marksPresenter = new UsedCarMarksPresenter();
        presenter = marksPresenter;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        cardInfoId = extras.getInt("cardInfoId", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads cardInfoId from the intent when present and otherwise keeps the value from
        // handleExtras; marksPresenter must already be set by initEvents here, or getDetail would
        // throw.
        if (getIntent().hasExtra("cardInfoId"))
            cardInfoId = getIntent().getIntExtra("cardInfoId", 0);
        marksPresenter.getDetail(cardInfoId);//tags

        String maxTagNumInConfig = ConfigManager.getInstance().getConfig("YiCheUserdCarCostomerRemarksSelectedMax");//maxnum
        // Example: a config value of "3" gives 3, and a negative parse result is replaced by 5;
        // zero is kept, so every attempt to check a tag is then refused.
        this.maxTagCount = CommonUtils.parseInt(maxTagNumInConfig);
        if (this.maxTagCount < 0) this.maxTagCount = 5;

        resetTagState();
    }

    @OnClick({R.id.tv_tag_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_save:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsLabelPClickSave");
                saveTags();
                break;
        }
    }

    private void setSaveButtonState(boolean valid) {
        if (valid) {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_valid);
        } else {
            btnSave.setBackgroundResource(R.drawable.bg_customer_remarks_btn_save_invalid);
        }
    }

    public void onClose(View view) {
        finish();
    }

    /**
     * Does nothing until onGetDetail has delivered a non-empty list, because tagSelection is only
     * created in showTags.
     */
    private void saveTags() {
        if (tagSelection == null)
            return;
        marksPresenter.save(cardInfoId, tagSelection.getCheckedValues());
    }

    /**
     * 重置标签状态
     */
    private void resetTagState() {
        // When onCreate calls this the selector does not exist yet, so only the counter and save
        // button are touched.
        saveValid = false;
        if (tagSelection != null)
            tagSelection.clearRemovedMarks();

        tvNumSelected.setVisibility(View.VISIBLE);
        setSaveButtonState(!saveValid);
    }


    /**
     * 显示标签列表
     */
    private void showTags(List<UsedCarCustomerMarksBean> tags) {
        if (CommonUtils.isListEmpty(tags)) return;

        // Because an existing selector is kept, a second tag list reuses the earlier checked state
        // instead of rebuilding it from the new beans.
        if (tagSelection == null) {
            tagSelection = new MarksSelector(tags);
        }

        tvNumSelected.setText(formatTagCount(tagSelection.getCheckedCount()));//显示个数
        tagAdapter = new TagMarksInRemarksAdapter(tags);//显示列表
        tagAdapter.setOnSelectedListener(this);
        recyclerView.setAdapter(tagAdapter);
        // Four tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    private String formatTagCount(int count) {
        // maxTagCount is concatenated into the pattern, so a count of 2 with a maximum of 5 yields
        // "2/5".
        return String.format(Locale.CHINA, "%d/" + maxTagCount, count);
    }

    @Override
    public void onSelected(int position, UsedCarCustomerMarksBean tag) {
        // Checking is refused once the selector already holds maxTagCount marks; for example, a
        // sixth tap with 5 of 5 checked only shows the message, while unchecking is always
        // allowed.
        if (!tag.isChecked()) {
            if (tagSelection.getCheckedCount() >= maxTagCount) {
                showMessage(0, String.format(Locale.CHINA, "最多只能选择%d个标签", maxTagCount));
                return;
            }
            tagSelection.checkMark(tag);
        } else {
            tagSelection.uncheckMark(tag);
        }

        // The adapter is flipped only after the selector accepted the change, so the grid and the
        // counter stay in step.
        tagAdapter.toggleChecked(position, tag);

        tvNumSelected.setText(formatTagCount(tagSelection.getCheckedCount()));
    }

    @Override
    public void onAdd() {

    }

    @Override
    public void onDelete(int position, UsedCarCustomerMarksBean tag) {

    }

    /************************* MVP View Callback ***********************************************/

    @Override
    public void onGetDetail(UsedCarCustomerDetail.RemarkTags remarkTags) {
        // A null list is dropped here and an empty one in showTags, so in both cases the grid is
        // never populated.
        if (remarkTags.getRemarkTags() == null) return;
        showTags(remarkTags.getRemarkTags());
    }

    @Override
    public void onSave(String message) {
        showMessage(0, message);
        // Screens listening for this event code reload the customer card detail before this one
        // closes.
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
        finish();
    }

}
