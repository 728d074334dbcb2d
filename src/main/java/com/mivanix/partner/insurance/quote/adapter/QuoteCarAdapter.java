/*
 * Shows car models for a quote as a single-choice list. The starting selection comes from
 * QuoteCarPresenter.indexOfModel for the given model. A row click moves the select flag between
 * beans, refreshes only the rows whose flag changed, and then reports the clicked bean to the
 * listener.
 */
package com.mivanix.partner.insurance.quote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.insurance.quote.presenter.QuoteCarPresenter;

import java.util.List;

public class QuoteCarAdapter extends BaseQuickAdapter<QuoteCarBean, BaseViewHolder> {
    /**
     * Index into data of the row whose bean is flagged selected; -1 is treated as no selection.
     */
    private int selectedPosition;
    /**
     * The same list handed to the base adapter, so setSelect changes here are what bindCar reads
     * on refresh.
     */
    private List<QuoteCarBean> data;
    private OnItemSelectListener selectListener;
    private OnItemClickListener itemClickListener = (adapter, view, position) -> handleItemClick(adapter, view, position);

    public interface OnItemSelectListener {
        void onSelect(QuoteCarBean bean);
    }

    public QuoteCarAdapter(String model, List<QuoteCarBean> data, OnItemSelectListener
            selectListener) {
        super(R.layout.item_insurance_quote_car, data);
        this.data = data;
        this.selectListener = selectListener;
        selectedPosition = QuoteCarPresenter.indexOfModel(model, data);
        setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteCarBean item) {
        bindCar(helper, item);
    }

    protected void bindCar(BaseViewHolder helper, QuoteCarBean item) {
        // The check mark follows the bean's own flag, not selectedPosition, so both must be kept
        // in step.
        helper.setVisible(R.id.v_selecte, item.isSelect())
                .setText(R.id.tv_car, item.getModel_display());
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedPosition == -1) {
            data.get(position).setSelect(true);
            notifyItemChanged(position);
            selectedPosition = position;
        } else if (selectedPosition != position) {
            data.get(selectedPosition).setSelect(false);
            notifyItemChanged(selectedPosition);
            data.get(position).setSelect(true);
            notifyItemChanged(position);
            selectedPosition = position;
        }
        // The listener fires even when the already selected row is tapped again.
        if (selectListener != null) {
            selectListener.onSelect(data.get(position));
        }
    }
}
