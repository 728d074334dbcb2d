/*
 * Shows tag rows with one shared icon chosen at construction, in two modes toggled by setMarkMode,
 * which rebinds every row. In mark mode the icon shows, the row gets the cannot-edit background
 * and a long press reaches the long-click listener. Otherwise the icon is hidden and the plain
 * background color is used. A tap goes to onItemMarkClick or onItemClick depending on the mode at
 * the moment of the tap.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;

import java.util.List;

public class CustomerTagAdapter extends BaseQuickAdapter<MarketTreasureChest, BaseViewHolder> {

    @DrawableRes
    private int icon;
    private boolean markMode;
    private CustomerTagAdapter.OnItemLongClickListener longClickListener;
    private CustomerTagAdapter.OnItemClickListener clickListener;

    public CustomerTagAdapter(@DrawableRes int resId, List data) {
        super(R.layout.item_customer_tag_item, data);
        icon = resId;
    }


    @Override
    protected void convert(BaseViewHolder helper, MarketTreasureChest item) {
        bindTag(helper, item);
    }

    protected void bindTag(final BaseViewHolder helper, final MarketTreasureChest item) {
        helper.setText(R.id.tv_name, "临时数据");
        helper.setImageResource(R.id.iv_lable, icon);
        // setGone with true shows the icon, so it appears only in mark mode.
        helper.setGone(R.id.iv_lable, markMode);
        if (markMode) {
            helper.itemView.setBackgroundResource(R.drawable.bg_btn_customer_tag_cannot_edited);
            if (longClickListener != null) {
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickListener.onItemLongClick(helper);
                        return true;
                    }
                });
            }
        } else {
            // The long-press handler is cleared on recycled rows only when a listener is set,
            // which is the same condition under which one is ever attached.
            if (longClickListener != null) {
                helper.itemView.setOnLongClickListener(null);
            }
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bgColor));
        }
        // Listeners are attached during binding, so setters called after rows are shown take
        // effect only once those rows are rebound.
        if (clickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markMode) {
                        clickListener.onItemMarkClick(helper.getAdapterPosition(), item);
                    } else {
                        clickListener.onItemClick(helper.getAdapterPosition(), item);
                    }
                }
            });
        }

    }

    public void setMarkMode(boolean markMode) {
        this.markMode = markMode;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(CustomerTagAdapter.OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * This overload takes the adapter's own interface and is separate from the base adapter's
     * click listener of the same name.
     */
    public void setOnItemClickListener(CustomerTagAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemMarkClick(int position, MarketTreasureChest item);

        void onItemClick(int position, MarketTreasureChest item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }
}
