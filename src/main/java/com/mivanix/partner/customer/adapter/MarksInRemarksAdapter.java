/*
 * Edits a customer's remark marks as chips with a trailing "add" chip, in either a select mode or
 * a delete mode. In select mode a tap on the add chip calls onAdd and a tap elsewhere calls
 * onSelected, whose handler can flip the checked look through toggleChecked. In delete mode,
 * tapping a chip or its delete icon removes a non-partner mark and reports onDelete.
 * enterDeleteMode takes the add chip out of the list and exitDeleteMode appends it, so calls must
 * alternate.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class MarksInRemarksAdapter extends BaseQuickAdapter<MarksBean, BaseViewHolder> {

    private OnSelectedListener selectedListener;
    private boolean isDelete = false;
    private MarksBean addMarkBean = new MarksBean("增加");

    public MarksInRemarksAdapter(@Nullable List data) {
        super(R.layout.layout_remarks_mark, data);
        addMarkBean.setAdd(true);
    }


    @Override
    protected void convert(BaseViewHolder helper, MarksBean item) {
        bindMark(helper, item);
    }

    protected void bindMark(BaseViewHolder helper, final MarksBean mark) {
        final TextView view = helper.getView(R.id.tv_name);
        // Cleared first because recycled rows may still carry the add icon.
        CommonUtils.setLeftDrawable(view, null);
        final int position = helper.getLayoutPosition();
        if (mark.isAdd()) {
            // The add chip uses its own background, color and left icon, and never shows the
            // delete icon.
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_6);
            helper.setBackgroundRes(R.id.ll_name, R.drawable.bg_remarks_marks_add)
                    .setText(R.id.tv_name, mark.getDescription())
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.customer_mark_add))
                    .setGone(R.id.iv_delete, false);
            view.setCompoundDrawablePadding(padding);
            CommonUtils.setLeftDrawable(view, CommonUtils.getDrawable(mContext, R.drawable.ic_customer_marks_add));
        } else {
            // Checked marks use the selected background and color. The delete icon appears only in
            // delete mode and never on partner marks.
            helper.setBackgroundRes(R.id.ll_name, mark.isChecked() ? R.drawable.bg_remarks_marks_selected : R.drawable.bg_remarks_marks_normal)
                    .setText(R.id.tv_name, mark.getDescription())
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(mark.isChecked() ? R.color.customer_mark_selected : R.color.customer_mark_normal))
                    .setGone(R.id.iv_delete, isDeletable(mark));
        }
        helper.getView(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDelete) {
                    if (mark.isAdd()) {
                        if (selectedListener != null) {
                            selectedListener.onAdd();
                        }
                    } else {
                        if (selectedListener != null)
                            selectedListener.onSelected(position, mark);
                    }
                } else {
                    // The add-chip check is a second guard, since in delete mode the add chip is
                    // normally out of the list.
                    if (isDeletable(mark) && !mark.isAdd()) {
                        onDelete(position, mark);
                    }
                }
            }
        });
        // The delete icon does not check the mode itself; isDeletable already returns false
        // outside delete mode.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeletable(mark) && !mark.isAdd()) {
                    onDelete(position, mark);
                }
            }
        });
    }

    private void onDelete(int position, MarksBean mark) {
        // A position captured at an earlier bind can be past the end after other removals, and
        // such taps are ignored.
        if (position >= getItemCount())
            return;
        remove(position);
        if (selectedListener != null) {
            selectedListener.onDelete(position, mark);
        }
    }

    private boolean isDeletable(MarksBean mark) {
        return isDelete && !mark.isPartner();
    }

    public void exitDeleteMode() {
        isDelete = false;
        addData(addMarkBean);
        notifyDataSetChanged();
    }

    public void enterDeleteMode() {
        isDelete = true;
        getData().remove(addMarkBean);
        notifyDataSetChanged();
    }


    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * 添加自定义标签
     *
     * @param d
     */
    public void addCustomMark(String d) {
        MarksBean bean = new MarksBean(2, d);
        // Inserts before the last entry so the add chip stays last: 3 items put the new mark at
        // index 2, and an empty list puts it at 0.
        int size = getData().size() == 0 ? 0 : getData().size() - 1;
        addData(size, bean);
    }

    /**
     * 添加自定义标签
     *
     * @param bean
     */
    public void insertMark(MarksBean bean) {
        int size = getData().size() == 0 ? 0 : getData().size() - 1;
        addData(size, bean);
    }

    public void toggleChecked(int position, MarksBean mark) {
        // Only the mark's flag and its one row change; the listener is not called.
        mark.setChecked(!mark.isChecked());
        notifyItemChanged(position);
    }

    public interface OnSelectedListener {
        /**
         * 增加标签
         */
        void onAdd();

        /**
         * 选择
         *
         * @param position
         * @param mark
         */
        void onSelected(int position, MarksBean mark);

        /**
         * 删除标记
         *
         * @param position
         * @param mark
         */
        void onDelete(int position, MarksBean mark);

    }
}
