/*
 * Shows customer tags as chips whose look depends on the mode and on each tag's flags, with a
 * small delete icon next to each chip. An item flagged as add gets its own background, blue text
 * and an add icon. In normal mode, a tap on that item calls onAdd and a tap on any other chip
 * calls onSelected. In delete mode, tapping the chip or its delete icon removes a non-partner tag
 * and calls onDelete. Items are UsedCarCustomerMarksBean, cast in convert.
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

public class TagMarksInRemarksAdapter extends BaseQuickAdapter {

    private boolean isDelete = false;
    private OnSelectedListener selectedListener;

    public TagMarksInRemarksAdapter(@Nullable List data) {
        super(R.layout.item_customer_tag_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UsedCarCustomerMarksBean tag = (UsedCarCustomerMarksBean) item;
        bindTag(helper, tag);
    }


    protected void bindTag(BaseViewHolder helper, final UsedCarCustomerMarksBean tag) {
        // 清除可能的 DrawableLeft
        TextView tv = helper.getView(R.id.tv_name);
        // Rows are recycled, so any add icon left from an earlier bind must be cleared first.
        CommonUtils.setLeftDrawable(tv, null);

        final int position = helper.getLayoutPosition();
        if (tag.isAdd()) {
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_4);
            // For the add item, the delete icon is always hidden, because setGone with false sets
            // the view to GONE.
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_remarks_marks_add_48)
                    .setText(R.id.tv_name, tag.getDescription()).setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.c3477FF))
                    .setGone(R.id.iv_delete, false);
            CommonUtils.setLeftDrawable(tv, CommonUtils.getDrawable(mContext, R.mipmap.icon_tag_add));
        } else {
            if (isDelete) {
                // In delete mode, partner tags get the "cannot edit" background and grey text.
                // Their delete icon stays hidden because canDelete is false for partners.
                helper.setBackgroundRes(R.id.tv_name, tag.isPartner() ? R.drawable.bg_btn_customer_tag_cannot_edited : R.drawable.bg_btn_customer_tag_normal).setText(R.id.tv_name, tag.getDescription()).setTextColor(R.id.tv_name, mContext.getResources().getColor(tag.isPartner() ? R.color.cA5A7AC : R.color.c232324))
                        .setGone(R.id.iv_delete, canDelete(tag));
            } else {
                // In normal mode, a checked tag gets the blue background and the selected text
                // colour. The delete icon is hidden because canDelete requires delete mode.
                helper.setBackgroundRes(R.id.tv_name, tag.isChecked() ? R.drawable.bg_btn_blue_4 : R.drawable.bg_btn_customer_tag_normal).setText(R.id.tv_name, tag.getDescription()).setTextColor(R.id.tv_name, mContext.getResources().getColor(tag.isChecked() ? R.color.customer_mark_selected : R.color.c232324))
                        .setGone(R.id.iv_delete, canDelete(tag));
            }
        }

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at click time, so a row bound in one mode follows the current
                // mode when tapped.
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
                    if (canDelete(tag) && !tag.isAdd()) {
                        onDelete(position, tag);
                    }
                }
            }
        });

        // The delete icon applies the same check as a delete-mode tap on the text. Outside delete
        // mode canDelete is false, so the icon does nothing.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canDelete(tag) && !tag.isAdd()) {
                    onDelete(position, tag);
                }
            }
        });
    }

    private void onDelete(int position, UsedCarCustomerMarksBean customerMarksBean) {
        // Ignores a stale position that is now at or past the item count, so remove stays within
        // the list.
        if (position >= getItemCount()) return;
        remove(position);
        if (selectedListener != null) {
            selectedListener.onDelete(position, customerMarksBean);
        }
    }

    private boolean canDelete(UsedCarCustomerMarksBean customerMarksBean) {
        return isDelete && !customerMarksBean.isPartner();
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
        // Inserts before the last item. A list of 4 inserts at 3, and an empty list inserts at 0.
        int position = size == 0 ? 0 : size - 1;
        addData(position, tag);
    }

    public void insertTag(UsedCarCustomerMarksBean tag) {
        int size = getData().size();
        int position = size == 0 ? 0 : size - 1;
        addData(position, tag);
    }


    public void toggleChecked(int position, UsedCarCustomerMarksBean tag) {
        tag.setChecked(!tag.isChecked());
        // Rebinding this row lets the isChecked styling in the normal-mode branch pick up the new
        // flag.
        notifyItemChanged(position);
    }

    public interface OnSelectedListener {
        void onAdd();

        void onDelete(int position, UsedCarCustomerMarksBean tag);

        void onSelected(int position, UsedCarCustomerMarksBean tag);
    }


}
