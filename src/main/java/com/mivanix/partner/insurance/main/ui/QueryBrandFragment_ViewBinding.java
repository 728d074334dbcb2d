/*
 * Connects QueryBrandFragment's plate input, keyboard view and query button to views found by id
 * in the fragment's root view, and sends debounced button clicks to onClickQuery. unbind nulls
 * those fields, removes the click listener and throws if called a second time.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.insurance.common.BrandEditText;

public class QueryBrandFragment_ViewBinding implements Unbinder {
    private QueryBrandFragment target;

    /**
     * Held apart from btnSubmit so its listener can still be removed after that field is cleared.
     */
    private View viewBtnQuery;

    @UiThread
    public QueryBrandFragment_ViewBinding(final QueryBrandFragment target, View source) {
        this.target = target;

        View view;
        target.brandEditText = Utils.findRequiredViewAsType(source, R.id.single_edittext, "field 'brandEditText'", BrandEditText.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", NumLettersComBoardView.class);
        // Looked up once as a plain View for both the btnSubmit field and the listener; a missing
        // id or a non-Button view throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnSubmit' and method 'onClickQuery'");
        target.btnSubmit = Utils.castView(view, R.id.btn_query, "field 'btnSubmit'", Button.class);
        viewBtnQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQuery();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryBrandFragment target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandEditText = null;
        target.keyboardView = null;
        target.btnSubmit = null;

        viewBtnQuery.setOnClickListener(null);
        viewBtnQuery = null;
    }
}
