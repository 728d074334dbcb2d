/*
 * Lays out UsedCarEntry items as shortcut cells in item_homepage_shortcut. Each cell's width is
 * fixed to a quarter of the screen width less a fixed margin, so four cells fit across. A single
 * LayoutParams object is built once when the adapter is created and applied to every bound row.
 * Each cell shows an icon and a name and reports clicks on ll_shortcut_item.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class UsedCarEntryAdapterV50 extends BaseQuickAdapter<UsedCarEntry, BaseViewHolder> {

    /**
     * Width example: if getScreenWidth returns 1080 and dip2px(24.0F) returns 72, each cell is
     * (1080 - 72) / 4 = 252 pixels wide, and integer division drops any remainder. The height
     * wraps the content. The width is computed only once, when the adapter is created.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams((CommonUtils.getScreenWidth() - CommonUtils.dip2px(24.0F)) / 4,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Holds the layout of the row bound last and is reassigned on every bind.
     */
    private RelativeLayout shortcutLayout;

    public UsedCarEntryAdapterV50(@Nullable List<UsedCarEntry> data) {
        super(R.layout.item_homepage_shortcut, data);
    }

    protected void bindEntry(BaseViewHolder helper, UsedCarEntry item) {
        // A null item is skipped, so a recycled row keeps its previous content.
        if (item == null) {
            return;
        }
        shortcutLayout = helper.getView(R.id.ll_shortcut_item);
        shortcutLayout.setLayoutParams(itemLayoutParams);
        ImageView iconImageView = helper.getView(R.id.imageview);
        ImageLoader.loadImage(mContext, item.getIcon(), iconImageView);
        helper.setText(R.id.tv_name, item.getName()).addOnClickListener(R.id.ll_shortcut_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarEntry item) {
        bindEntry(helper, item);
    }
}
