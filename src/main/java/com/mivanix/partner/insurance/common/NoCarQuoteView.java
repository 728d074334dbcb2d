/*
 * Rebuilds the car area each time the state changes, instead of toggling visibility.
 * inflateContent only keeps a reference to the container. Each setter then clears the container
 * and inflates one of two layouts into it. setQuoteCar stores its listener so that cancelling a
 * selection can call setQuoteCar again with that same listener.
 */
package com.mivanix.partner.insurance.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;

public class NoCarQuoteView extends BaseQuoteCarView {

    private ViewGroup container;
    private OnChangeCar changeCarListener;

    public NoCarQuoteView(ViewGroup carContainer, String brandImageUrl, String brand) {
        super(carContainer, brandImageUrl, brand);
    }

    @Override
    void inflateContent(ViewGroup carContainer) {
        // Only a reference is kept here, because the content depends on which setter is called
        // later.
        container = carContainer;
    }

    @Override
    public void setQuoteCar(String carName, OnChangeCar l) {
        changeCarListener = l;
        // The container is cleared first so that exactly one layout is present after each call.
        container.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_quote_detail_has_no_car, null);
        container.addView(view);

        // This layout shows no car name, so carName is not read in this method.
        TextView change = (TextView) view.findViewById(R.id.tv_change);
        change.setOnClickListener(v -> {
            if (l != null) {
                l.changeCar();
            }
        });
    }

    @Override
    public void setSelectStatus(String carName, OnChangeCar changeListener, OnQuoteCar quoteCarListener) {
        container.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_quote_detail_has_no_car_selected, null);
        container.addView(view);

        TextView selected = (TextView) view.findViewById(R.id.tv_selected_car);
        selected.setText(carName);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView quote = (TextView) view.findViewById(R.id.tv_quote);
        cancel.setOnClickListener(this::onCancelClick);
        quote.setOnClickListener(v -> {
            if (quoteCarListener != null) {
                quoteCarListener.quoteCar();
            }
        });
    }


    private void onCancelClick(View view) {
        // Passing null as the name is harmless because setQuoteCar never reads it. If
        // setSelectStatus runs before any setQuoteCar, the stored listener is null, so the rebuilt
        // change button does nothing.
        setQuoteCar(null, changeCarListener);
    }
}
