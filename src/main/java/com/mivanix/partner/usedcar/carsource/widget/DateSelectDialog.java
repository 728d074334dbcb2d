/*
 * Shows a read-only three-column grid of date strings in a dialog with a title and a confirm
 * button. initView inflates the layout into a CommonDialog, and the overridden show and dismiss
 * act on that inner dialog. The Dialog base class only receives the context and the inputDialog
 * style.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.usedcar.carsource.adapter.PromotionAllDateAdapter;

import java.util.List;

/**
 * 促销调价选择的日期
 */

public class DateSelectDialog extends Dialog {

    private CommonDialog dialog;

    private Context mContext;

    public DateSelectDialog(Context context, List<String> list, String title) {
        super(context, R.style.inputDialog);
        mContext = context;
        initView(context, list, title);
    }

    public void initView(Context context, List<String> list, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_source_promotion_all_date, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns; the spacing decoration gets the same span count so its gaps line up with
        // the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, CommonUtils.dip2px(6), false));

        PromotionAllDateAdapter adapter = new PromotionAllDateAdapter();
        // The items come only from the list given to the constructor; this class offers no way to
        // change them later.
        adapter.replaceData(list);
        recyclerView.setAdapter(adapter);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so it closes the inner CommonDialog.
                dismiss();
            }
        });


        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Touching outside does not close the dialog; the confirm button does.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Relies on initView having built the dialog, which the constructor ensures.
        dialog.show();
    }


    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
