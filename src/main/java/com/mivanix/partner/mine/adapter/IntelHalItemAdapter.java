/*
 * Shows PersonalItemBean rows in two layouts chosen per item: a header layout when the key is null
 * and a normal layout otherwise. Binding fills the key, value and value colour, and shows the
 * arrow for clickable items. A tap on a clickable row is sent by item id to the
 * OnItemClickListener: id 20 calls onSalesLifeClick, id 21 calls onPersonalTagClick, and any other
 * id does nothing.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PersonalItemBean;
import com.mivanix.partner.mine.presenter.PersionalPresenter;

import java.util.List;

public class IntelHalItemAdapter extends BaseQuickAdapter {
    private Context context;
    private PersionalPresenter presenter;

    private class PersonalItemTypeDelegate extends MultiTypeDelegate {
        @Override
        protected int getItemType(Object o) {
            // Every item must be a PersonalItemBean, or this cast throws.
            return getBeanType((PersonalItemBean) o);
        }

        protected int getBeanType(PersonalItemBean entity) {
            // registerItemTypeAutoIncrease numbers layouts in registration order, so type 0
            // selects the header layout and type 1 selects the normal layout.
            return entity.getKey() == null ? 0 : 1;
        }
    }

    public IntelHalItemAdapter(Context context) {
        // No single layout is passed because the delegate picks the layout per item; rows come
        // from setData.
        super(null);
        this.context = context;
        this.presenter = new PersionalPresenter(context);
        MultiTypeDelegate delegate = new PersonalItemTypeDelegate();
        delegate.registerItemTypeAutoIncrease(R.layout.layout_personal_item_header, R.layout.layout_personal_item_normal);
        setMultiTypeDelegate(delegate);
    }

    public void setData(List<PersonalItemBean> data) {
        // setNewData replaces the whole list and refreshes the rows.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PersonalItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, PersonalItemBean item) {
        helper.setText(R.id.tv_key, item.getKey());
        // In BaseViewHolder, setGone's boolean means visible, so this shows tv_value and hides
        // iv_icon.
        helper.setGone(R.id.tv_value, true)
                .setText(R.id.tv_value, item.getValue())
                .setGone(R.id.iv_icon, false)
                .setTextColor(R.id.tv_value, item.getValueColor());
        helper.setGone(R.id.arrow_right, item.isClickAble());
        if (item.isClickAble()) {
            // A new listener is set on each bind and captures this item, so a recycled row acts
            // for its current item.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item ids: 20 = sales life, 21 = personal tag
                    switch (item.getId()) {
                        case 20:
                            if (itemClickListener != null) {
                                itemClickListener.onSalesLifeClick();
                            }
                            break;
                        case 21:
                            if (itemClickListener != null) {
                                itemClickListener.onPersonalTagClick();
                            }
                            break;
                    }
                }
            });
        } else {
            // View.setOnClickListener marks the view clickable even when given null, so
            // setClickable(false) must come after it to stop the row from taking taps.
            helper.itemView.setOnClickListener(null);
            helper.itemView.setClickable(false);
        }
    }

    /**
     * When null, taps on rows with id 20 or 21 are ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onSalesLifeClick();

        void onPersonalTagClick();
    }
}
