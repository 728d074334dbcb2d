/*
 * Binds picker items to one of two row layouts chosen by vType, and scrolls the list to the first
 * item of a section. The type delegate maps vType 1 to the second layout and every other value to
 * the first; bindItem then fills the row for that type. scrollToSection depends on the layout
 * manager passed to setLayoutManager.
 */
package com.mivanix.partner.common.tools.widget.quickpicker.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class QuickPickerListAdapter extends BaseQuickAdapter {


    private Context context;
    private LinearLayoutManager layoutManager;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter holds items as Object, so each one is cast here; the list must contain
        // only QuickPickerBean.
        bindItem(helper, (QuickPickerBean) item);
    }


    public QuickPickerListAdapter(Context context, List<QuickPickerBean> data) {
        super(data);
        this.context = context;
        ItemTypeDelegate itemTypeDelegate = new ItemTypeDelegate();
        // Layouts are registered in order, giving view type 0 to item_quick_picker_list and 1 to
        // item_quick_picker_cur_select, the two values resolveItemType returns.
        itemTypeDelegate.registerItemTypeAutoIncrease(R.layout.item_quick_picker_list, R.layout.item_quick_picker_cur_select);
        setMultiTypeDelegate(itemTypeDelegate);
    }

    /**
     * 必须设置LayoutManager
     */
    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }


    /**
     * 滚动到一个指定Section的位置
     */
    public void scrollToSection(String section) {
        // The search is linear, and the first item whose section equals the label wins, so each
        // section is expected to be contiguous. With sections A, A, B, B, the label "B" scrolls
        // position 2 to the top at offset 0. An empty label, empty data, no match or a missing
        // layout manager does nothing.
        if (mData != null && !mData.isEmpty()) {
            if (TextUtils.isEmpty(section)) {
                return;
            }
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(section, ((QuickPickerBean) mData.get(i)).getSection())) {
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
        }
    }

    protected void bindItem(BaseViewHolder helper, final QuickPickerBean quickPickerBean) {

        if (helper.getItemViewType() == 0) {
            // The click is registered on root_layout, so it reaches the fragment's child-click
            // listener.
            helper.addOnClickListener(R.id.root_layout);
            helper.setText(R.id.tv_name, quickPickerBean.getName());
            if (quickPickerBean.getShowIcon()) {
                // setGone with true makes the icon visible; the image is loaded center-cropped,
                // with the default brand image as placeholder.
                helper.setGone(R.id.imageView, true);
                String iconUrl = quickPickerBean.getIconUrl();
                ImageLoader.loadCenterCropWithPlaceholder(context, iconUrl, R.mipmap.ic_used_car_brand_default, (ImageView) helper.getView(R.id.imageView));
            } else {
                helper.setGone(R.id.imageView, false);
            }
        } else {
            // Type 1 rows only show the name and register no click.
            helper.setText(R.id.tv_select_name, quickPickerBean.getName());
        }
    }

    private class ItemTypeDelegate extends MultiTypeDelegate {
        @Override
        protected int getItemType(Object entity) {
            return resolveItemType((QuickPickerBean) entity);
        }

        protected int resolveItemType(QuickPickerBean quickPickerBean) {
            // Any vType other than 1 maps to the normal row.
            if (quickPickerBean.getVType() != 1) {
                return 0;
            } else {
                return 1;
            }

        }
    }
}
