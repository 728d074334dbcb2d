/*
 * Grid of market toolbox entries with a mark mode. Outside mark mode, taps report onItemClick, and
 * each row has a plain background and no long click. In mark mode, entries whose operationSort is
 * zero or less are markable. Markable entries show the constructor's label icon and a framed
 * background, report the holder on long click, and report onItemMarkClick on tap. Other entries
 * ignore taps in mark mode. setMarkMode rebinds all rows so these states change together.
 */
package com.mivanix.partner.market.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class MarketTreasureChestMoreAdapter extends BaseQuickAdapter {


    /**
     * The drawable shown as the label on markable rows.
     */
    @DrawableRes
    private int icon;
    private boolean markMode;
    private OnItemLongClickListener longClickListener;
    private OnItemClickListener clickListener;

    public MarketTreasureChestMoreAdapter(@DrawableRes int icon, List data) {
        super(R.layout.item_market_treasure_chest_more_item, data);
        this.icon = icon;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChest(helper, (MarketTreasureChest) item);
    }

    protected void bindChest(final BaseViewHolder helper, final MarketTreasureChest chest) {
        // An entry is markable when mark mode is on and its operationSort is zero or less. This
        // single flag controls the label, the background and the long click below.
        boolean isMark = markMode && chest.getOperationSort() <= 0;
        ImageView imageView = helper.getView(R.id.imageview);
        TextView tvName = helper.getView(R.id.tv_name);
        if (chest != null) {
            // The placeholder drawable is looked up by a name built from the type; for example,
            // type 5 gives market_treasure_5. A result of -1 falls back to the default drawable as
            // the placeholder for the icon URL.
            int drawId = CommonUtils.getDrawableId("market_treasure_" + chest.getType());
            if (drawId != -1) {
                CommonUtils.loadImageOrPlaceholder(chest.getIconUrl(), drawId, imageView);
            } else {
                CommonUtils.loadImageOrPlaceholder(chest.getIconUrl(), R.drawable.market_treasure_default, imageView);
            }

            tvName.setText(chest.getName());
        }
        // Every row gets the label image set, but the label is shown only on markable rows.
        helper.setImageResource(R.id.iv_lable, icon);
        if (isMark) {
            helper.setGone(R.id.iv_lable, true);
        } else {
            helper.setGone(R.id.iv_lable, false);
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The hot badge is loaded from its own URL only when the entry asks for it to be shown.
        if (chest.getIsShowHotIcon()) {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, chest.getHotIcon(), ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        if (isMark) {
            helper.itemView.setBackgroundResource(R.drawable.bg_market_box_item);
            // A long click is attached only if a listener exists at bind time, so set the listener
            // before binding, or call setMarkMode afterwards.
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
            // A recycled row may still carry the listener and background from an earlier markable
            // bind, so both are reset here.
            helper.itemView.setOnLongClickListener(null);
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bgColor));
        }
        // The click handler reads markMode when the row is tapped, not when it is bound, and
        // reports the holder's current adapter position.
        if (clickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markMode) {
                        if (chest.getOperationSort() <= 0) {
                            clickListener.onItemMarkClick(helper.getAdapterPosition(), chest);
                        }
                    } else {
                        clickListener.onItemClick(helper.getAdapterPosition(), chest);
                    }
                }
            });
        }

    }


    /**
     * notifyDataSetChanged is needed because the mark state is applied only inside bindChest.
     */
    public void setMarkMode(boolean markMode) {
        this.markMode = markMode;
        notifyDataSetChanged();

    }


    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MarketTreasureChest marketTreasureChest);

        void onItemMarkClick(int position, MarketTreasureChest marketTreasureChest);
    }

}
