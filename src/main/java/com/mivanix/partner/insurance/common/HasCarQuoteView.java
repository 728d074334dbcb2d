/*
 * Inflates one layout that holds two rows and switches between them by visibility. One row shows
 * the current car with a change button. The other shows the selected car with cancel and quote
 * actions. hasCar records which row is showing. setQuoteCar forces the change row and
 * setSelectStatus forces the select row. Cancel calls toggle, which after setSelectStatus flips
 * back to the change row.
 */
package com.mivanix.partner.insurance.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;

public class HasCarQuoteView extends BaseQuoteCarView {

    private LinearLayout selectLayout;
    private TextView currentCarText;
    private TextView changeButton;
    private TextView tvSelectCar;
    private TextView tvCancel;
    private TextView tvQuote;

    /**
     * This initializer runs after the super constructor, so it resets the flag only after
     * inflateContent has already run.
     */
    private boolean hasCar = true;

    public HasCarQuoteView(ViewGroup carContainer, String brandImageUrl, String brand) {
        super(carContainer, brandImageUrl, brand);
    }

    @Override
    void inflateContent(ViewGroup carContainer) {
        // A non-null root with the two-argument inflate attaches the inflated views to the
        // container, which is why the lookups below can find them there.
        LayoutInflater.from(mContext).inflate(R.layout.view_quote_detail_has_car, carContainer);
        selectLayout = carContainer.findViewById(R.id.ll_select);
        currentCarText = carContainer.findViewById(R.id.tv_current_car);
        tvSelectCar = carContainer.findViewById(R.id.tv_selected_car);
        tvCancel = carContainer.findViewById(R.id.tv_cancel);
        tvQuote = carContainer.findViewById(R.id.tv_quote);
        changeButton = carContainer.findViewById(R.id.tv_change);
    }

    @Override
    public void setQuoteCar(String carName, OnChangeCar l) {
        hasCar = true;
        changeButton.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        currentCarText.setText(carName);
        // Each call replaces the previous click listener. If l is null, the button stays visible
        // but a click does nothing.
        changeButton.setOnClickListener(view -> {
            if (l != null) {
                l.changeCar();
            }
        });
    }

    /**
     * Flips whichever row is showing. For example, after setSelectStatus hasCar is false, so this
     * shows the change button, hides the select row and sets hasCar to true.
     */
    private void toggle() {
        if (hasCar) {
            changeButton.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            changeButton.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        }
        hasCar = !hasCar;
    }

    @Override
    public void setSelectStatus(String carName, OnChangeCar changeListener, OnQuoteCar quoteCarListener) {
        hasCar = false;
        changeButton.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);

        tvSelectCar.setText(carName);
        tvSelectCar.setOnClickListener(view -> {
            if (changeListener != null) {
                changeListener.changeCar();
            }
        });

        tvCancel.setOnClickListener(this::onCancelClick);

        tvQuote.setOnClickListener(view -> {
            if (quoteCarListener != null) {
                quoteCarListener.quoteCar();
            }
        });
    }

    /**
     * Cancel only switches visibility. It calls no listener, and the change row keeps the car name
     * and listener from the last setQuoteCar.
     */
    private void onCancelClick(View view) {
        toggle();
    }
}
