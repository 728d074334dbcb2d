/*
 * Shows customer tags as white-text chips. It can also show one extra "add" chip, which
 * exitDeleteMode appends and enterDeleteMode removes. In normal mode, a tap on the add chip calls
 * onAdd and a tap on any other chip calls onSelected. In delete mode, a tap on a chip that is
 * neither a partner tag nor the add chip removes it from the list and calls onDelete with its old
 * position. Items are UsedCarCustomerMarksBean, cast from the raw adapter type in convert.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerMarksBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class CustomerRemarksAdapter extends BaseQuickAdapter {

    /**
     * The click listeners read this field when the click happens, not when the row is bound.
     * Switching modes therefore changes the behaviour of rows already on screen.
     */
    private boolean isDelete = false;
    private OnSelectedListener selectedListener;

    /**
     * Kept as one instance so that enterDeleteMode can take it out of the list and exitDeleteMode
     * can put it back.
     */
    private UsedCarCustomerMarksBean addTagItem = new UsedCarCustomerMarksBean("选择标签");

    public CustomerRemarksAdapter(@Nullable List data) {
        super(R.layout.item_customer_detail_tag_item, data);
        addTagItem.setAdd(true);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UsedCarCustomerMarksBean tag = (UsedCarCustomerMarksBean) item;
        bindTag(helper, tag);
    }


    protected void bindTag(BaseViewHolder helper, final UsedCarCustomerMarksBean tag) {
        // 清除可能的 DrawableLeft
        TextView tv = helper.getView(R.id.tv_name);
        // Rows are recycled, so a row that last showed the add chip's icon must be cleared before
        // it shows an ordinary tag.
        CommonUtils.setLeftDrawable(tv, null);

        // The position is captured when the row is bound. onDelete's bound check stops a removal
        // if the list has since become shorter than this position.
        final int position = helper.getLayoutPosition();
        if (tag.isAdd()) {
            helper.setText(R.id.tv_name, tag.getDescription()).setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            CommonUtils.setLeftDrawable(tv, CommonUtils.getDrawable(mContext, R.mipmap.icon_tag_add_white));
        } else {
            helper.setText(R.id.tv_name, tag.getDescription()).setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        }

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDelete) {
                    if (tag.isAdd()) {
                        if (selectedListener != null) {
                            selectedListener.onAdd();
                        }
                    } else {
                        if (selectedListener != null) {
                            selectedListener.onSelected(position, tag);
                        }
                    }
                } else {
                    // canDelete already requires delete mode. This check additionally excludes
                    // partner tags and the add chip.
                    if (canDelete(tag) && !tag.isAdd()) {
                        onDelete(position, tag);
                    }
                }
            }
        });
    }

    private void onDelete(int position, UsedCarCustomerMarksBean customerMarksBean) {
        // A position at or past the current item count is ignored, so remove is never given an
        // index outside the list.
        if (position >= getItemCount()) return;
        remove(position);
        if (selectedListener != null) {
            selectedListener.onDelete(position, customerMarksBean);
        }
    }

    private boolean canDelete(UsedCarCustomerMarksBean customerMarksBean) {
        return isDelete && !customerMarksBean.isPartner();
    }


    public void exitDeleteMode() {
        isDelete = false;
        // The add chip is appended at the end. That makes it the last item, which is the slot that
        // addTag and insertTag insert before.
        addData(addTagItem);
        notifyDataSetChanged();
    }

    public void enterDeleteMode() {
        isDelete = true;
        // The chip is taken directly out of the backing list, so the full refresh on the next line
        // is what updates the display.
        getData().remove(addTagItem);
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }


    /**
     * 增加标签
     *
     * @param description
     */
    public void addTag(String description) {
        UsedCarCustomerMarksBean tag = new UsedCarCustomerMarksBean(2, description);
        int size = getData().size();
        // Inserts at size minus 1, which is before the current last item (the add chip when it is
        // present). A list of 3 gives position 2, and an empty list gives 0.
        int position = size == 0 ? 0 : size - 1;
        addData(position, tag);
    }

    public void insertTag(UsedCarCustomerMarksBean tag) {
        int size = getData().size();
        // Uses the same slot rule as addTag but with a caller-built tag. For example, a list of 1
        // inserts at 0.
        int position = size == 0 ? 0 : size - 1;
        addData(position, tag);
    }


    public void toggleChecked(int position, UsedCarCustomerMarksBean tag) {
        // The flag is flipped on the object itself, and only that one row is rebound.
        tag.setChecked(!tag.isChecked());
        notifyItemChanged(position);
    }

    /**
     * Callbacks for the three tap outcomes. No callback fires while the listener is null.
     */
    public interface OnSelectedListener {
        void onAdd();

        void onDelete(int position, UsedCarCustomerMarksBean tag);

        void onSelected(int position, UsedCarCustomerMarksBean tag);
    }


}
