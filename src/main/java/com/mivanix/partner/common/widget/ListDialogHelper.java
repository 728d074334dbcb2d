/*
 * Shows a list-choice dialog over a list of IdNameBean rows, rendered by IdNameAdapter in its
 * default type, with a single button below the list. Both methods inflate the same layout, bind
 * the list, and dismiss the dialog after the caller's item listener has run. showListDialog only
 * dismisses on the button and returns nothing. createListDialog also forwards the button click to
 * the caller's listener and returns the already-shown dialog, so the caller keeps a handle to it.
 */
package com.mivanix.partner.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.widget.adapter.IdNameAdapter;

import java.util.List;

/**
 * 列表选择Dialog
 */
public class ListDialogHelper {

    /**
     * Type key handed to IdNameAdapter by both dialog methods.
     */
    public static final String TYPE_DEFAULT = "TYPE_DEFAULT";
    public static final String TYPE_INTENTION_LEVEL = "TYPE_INTENTION_LEVEL";

    /**
     * Builds and shows the dialog in one call. No reference escapes to the caller, so it closes
     * only through a row tap or the button.
     */
    public static void showListDialog(@NonNull Context context, List<IdNameBean> array, AdapterView.OnItemClickListener onItemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout params are ignored and
        // setContentView decides its size.
        View v = inflater.inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);

        ListView listView = (ListView) v.findViewById(R.id.general_listview);
        IdNameAdapter adapter = new IdNameAdapter(context, TYPE_DEFAULT);
        adapter.setData(array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs first, while the dialog is still showing, and the
                // dialog closes after it returns.
                onItemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        Button btn = (Button) v.findViewById(R.id.btn_single);
        btn.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(v);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same dialog as showListDialog, but a button click goes to the view listener before
     * dismissing, and the shown dialog is returned. The view listener is called with no null
     * check, so it must be non-null.
     */
    public static Dialog createListDialog(@NonNull Context context, List<IdNameBean> array,
                                          AdapterView.OnItemClickListener onItemClickListener,
                                          View.OnClickListener view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.generallistview, null);

        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listView = (ListView) v.findViewById(R.id.general_listview);
        IdNameAdapter adapter = new IdNameAdapter(context, TYPE_DEFAULT);
        adapter.setData(array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btn = (Button) v.findViewById(R.id.btn_single);
        btn.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here v is the clicked button, which shadows the inflated view named v in the
                // enclosing method.
                view.onClick(v);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(v);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

}
