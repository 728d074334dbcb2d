/*
 * Binds car-series filter entries as text cells. The entry whose csId equals selectedCsId gets
 * white text on a blue background, and the rest get black text on a transparent one. Taps on the
 * cell go through the adapter's child-click listener.
 */
package com.mivanix.partner.tencentvideo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;

public class ShortVideoFilterAdapter extends BaseQuickAdapter<MarkerVideoCarBean, BaseViewHolder> {

    /**
     * Starts at -1, the same csId MarketVideoPresenter gives the entry it puts first in the car
     * list, so that entry is highlighted if such a list is shown here.
     */
    private int selectedCsId = -1;

    public ShortVideoFilterAdapter(){
        super(R.layout.item_short_video_filer);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MarkerVideoCarBean item) {
        bindFilterItem(helper, item);
    }

    protected void bindFilterItem(final BaseViewHolder helper, MarkerVideoCarBean item) {
        helper.addOnClickListener(R.id.tvItem);
        helper.setText(R.id.tvItem, item.getCsName());
        helper.setTextColor(R.id.tvItem, mContext.getResources().getColor(selectedCsId == item.getCsId() ? R.color.white : R.color.black))
                .setBackgroundRes(R.id.tvItem, selectedCsId == item.getCsId() ? R.drawable.filter_grid_item_bg_blue : R.drawable.filter_grid_item_bg_trans);
    }

    /**
     *
     * @return csId of currently selected filter
     */
    public int getSelectedCsId(){
        return selectedCsId;
    }

    /**
     *
     * @param id the csId of the selected filter
     */
    public void setSelectedCsId(int id){
        // Only stores the id; rows recolor after the caller refreshes the adapter.
        selectedCsId = id;
    }
}
