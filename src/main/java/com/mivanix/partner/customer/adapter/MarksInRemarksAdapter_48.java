/*
 * Shows a customer's marks as tags followed by one extra add entry, and switches between a normal
 * mode and a delete mode. In normal mode a tap on the add entry calls onAdd and a tap on any other
 * mark calls onSelected. enterDeleteMode removes the add entry and shows delete icons on marks
 * that are not partner marks; tapping the name or the icon of such a mark removes it and calls
 * onDelete. exitDeleteMode appends the add entry again, and addMark and addMarkByText insert new
 * marks just before that last position.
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

public class MarksInRemarksAdapter_48 extends BaseQuickAdapter<MarksBean, BaseViewHolder> {
    private OnSelectedListener selectedListener;
    private boolean isDelete = false;
    /**
     * One shared add entry. The delete-mode methods remove and append this same object, so it is
     * never duplicated as long as the calls alternate.
     */
    private MarksBean addItem = new MarksBean("添 加 ");

    public MarksInRemarksAdapter_48(@Nullable List<MarksBean> data) {
        super(R.layout.item_customer_tag_item, data);
        addItem.setAdd(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarksBean item) {
        bindMark(helper, item);
    }

    protected void bindMark(BaseViewHolder holder, final MarksBean bean) {
        TextView tv_mark = holder.getView(R.id.tv_name);
        // Rows are recycled, so any left icon set for an add row is cleared first and set again
        // only for the add entry.
        CommonUtils.setLeftDrawable(tv_mark, null);
        // This position is captured when the row is bound, and both click listeners below pass it
        // to onSelected or onDelete.
        final int position = holder.getLayoutPosition();
        if (bean.isAdd()) {
            mContext.getResources().getDimensionPixelSize(R.dimen.margin_4);
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_remarks_marks_add_48)
                    .setText(R.id.tv_name, bean.getDescription())
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.c3477FF))
                    .setGone(R.id.iv_delete, false);
            CommonUtils.setLeftDrawable(tv_mark, CommonUtils.getDrawable(mContext, R.mipmap.icon_tag_add));
        } else {
            if (isDelete) {
                // In delete mode, partner marks get a non-editable background and grey text.
                // setGone shows the delete icon only when isDeletable is true.
                holder.setBackgroundRes(R.id.tv_name, bean.isPartner() ? R.drawable.bg_btn_customer_tag_cannot_edited : R.drawable.bg_btn_customer_tag_normal)
                        .setText(R.id.tv_name, bean.getDescription())
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(bean.isPartner() ? R.color.cA5A7AC : R.color.c232324))
                        .setGone(R.id.iv_delete, isDeletable(bean));
            } else {
                // In normal mode, the checked state alone picks the blue background and the
                // selected text colour.
                holder.setBackgroundRes(R.id.tv_name, bean.isChecked() ? R.drawable.bg_btn_blue_4 : R.drawable.bg_btn_customer_tag_normal)
                        .setText(R.id.tv_name, bean.getDescription())
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(bean.isChecked() ? R.color.customer_mark_selected : R.color.c232324))
                        .setGone(R.id.iv_delete, isDeletable(bean));
            }
        }

        holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode a tap either asks to add or reports a selection. In delete mode
                // the same tap deletes the mark if it is deletable.
                if (!isDelete) {
                    if (bean.isAdd()) {
                        if (null != selectedListener)
                            selectedListener.onAdd();
                    } else {
                        if (null != selectedListener)
                            selectedListener.onSelected(position, bean);
                    }
                } else {
                    if (isDeletable(bean)) {
                        if (bean.isAdd()) {
                            return;
                        }
                        onDelete(position, bean);
                    }
                }
            }
        });
        // The delete icon only deletes. isDeletable already returns false outside delete mode, so
        // taps on it in normal mode do nothing.
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeletable(bean)) {
                    if (bean.isAdd()) {
                        return;
                    }
                    onDelete(position, bean);
                }
            }
        });
    }

    private void onDelete(int position, MarksBean bean) {
        // Positions at or beyond the current item count are ignored, so remove is never given an
        // index past the end of the list.
        if (position >= getItemCount()) return;
        // The row is removed from the adapter's data before the listener hears of it, so the
        // listener sees the list without that mark.
        remove(position);
        if (null != selectedListener)
            selectedListener.onDelete(position, bean);
    }

    private boolean isDeletable(MarksBean bean) {
        // Deleting needs delete mode and a mark that is not a partner mark.
        return isDelete && !bean.isPartner();
    }

    public void exitDeleteMode() {
        isDelete = false;
        // addData appends, which puts the add entry back at the end of the list.
        addData(addItem);
        notifyDataSetChanged();
    }

    public void enterDeleteMode() {
        isDelete = true;
        // The add entry is taken out so it shows no delete icon and cannot be deleted. Everything
        // is then redrawn so each row picks up the new mode.
        getData().remove(addItem);
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int position, MarksBean bean);

        void onDelete(int position, MarksBean bean);

        void onAdd();
    }

    public void addMarkByText(String mark) {
        MarksBean item = new MarksBean(2, mark);
        // When the add entry is last, the new mark goes just before it. For example, [A, B, add]
        // has size 3, so pos is 2 and gives [A, B, new, add]. An empty list uses position 0.
        int pos = getData().size() == 0 ? 0 : getData().size() - 1;
        addData(pos, item);
    }

    public void addMark(MarksBean item) {
        int pos = getData().size() == 0 ? 0 : getData().size() - 1;
        addData(pos, item);
    }

    public void toggleChecked(int position, MarksBean bean) {
        // Flips the checked state on the bean and redraws only that row, so it takes the selected
        // or normal style.
        bean.setChecked(!bean.isChecked());
        notifyItemChanged(position);
    }
}
