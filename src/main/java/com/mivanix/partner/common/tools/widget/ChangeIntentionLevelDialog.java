/*
 * Shows a translucent dialog listing the intention levels from
 * ScreenConditionData.levelOptionsNoAll, with a single cancel button. A row tap hands that row's
 * IdNameBean to the listener, when one is set, and then closes the dialog; cancel only closes it.
 * The listener field is read at tap time, so it can be set after construction.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.widget.adapter.IdNameAdapter;

/**
 * 修改意向级别窗口: lists the intention levels (without "all") and hands the chosen one to the
 * listener.
 */
public class ChangeIntentionLevelDialog extends Dialog {

    private OnGetLevelValueListener onGetLevelValueListener;

    public ChangeIntentionLevelDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        // getItem(position) in the tap handler returns the bean at that index of
        // levelOptionsNoAll.
        final IdNameAdapter adapter = new IdNameAdapter(context, BusinessFun.TYPE_INTENTION_LEVEL);
        adapter.setData(ScreenConditionData.levelOptionsNoAll);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onGetLevelValueListener != null) {
                    onGetLevelValueListener.onGetLevelValue(adapter.getItem(position));
                }
                // Dismisses even when no listener is set, so a row tap always closes the dialog.
                dismiss();
            }
        });
        // The layout's single button serves as cancel and is recoloured blue here.
        Button btnCancel = (Button) view.findViewById(R.id.btn_single);
        btnCancel.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public ChangeIntentionLevelDialog setOnGetLevelValueListener(OnGetLevelValueListener listener) {
        this.onGetLevelValueListener = listener;
        return this;
    }

    public interface OnGetLevelValueListener {
        void onGetLevelValue(IdNameBean idNameBean);
    }
}
