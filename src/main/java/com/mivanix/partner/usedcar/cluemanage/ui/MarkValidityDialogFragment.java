/*
 * Shows a bottom-anchored dialog that lists used-car validity options and lets the user pick
 * exactly one before confirming. newInstance stores the list in the fragment arguments, and
 * onCreateDialog reads it back before initViews fills the adapter. Tapping a row's child view
 * marks that row checked, unchecks every other row and records its position. The confirm button
 * passes the item at that position to the listener and dismisses. The cancel button only
 * dismisses.
 */
package com.mivanix.partner.usedcar.cluemanage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.tools.grid.GridSpacingDecoration;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.cluemanage.adapter.UsedCarValidityListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  线索列表标记有效性Dialog
 */

public class MarkValidityDialogFragment extends DialogFragment {
    /**
     * Key shared by newInstance, which writes the list, and onCreateDialog, which reads it.
     */
    private static final String ARG_DATA = "data";
    private RecyclerView recyclerView;
    private UsedCarValidityListAdapter adapter;
    private OnValiditySelectListener selectListener;
    /**
     * -1 means nothing is chosen; the item-child click sets it to the tapped position, and confirm
     * refuses to proceed while it is negative.
     */
    private int selectedPosition = -1;
    /**
     * Replaced by the argument list in onCreateDialog whenever arguments exist.
     */
    private ArrayList<UsedCarValidity> validityList = new ArrayList<>();

    public interface OnValiditySelectListener {
        void onSelect(UsedCarValidity validity);
    }

    /**
     * Passing the list through the arguments bundle lets the framework restore it if it recreates
     * the fragment.
     */
    public static MarkValidityDialogFragment newInstance(ArrayList<UsedCarValidity> validityList) {
        MarkValidityDialogFragment fragment = new MarkValidityDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DATA, validityList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener lives only in this field and not in the arguments, so a recreated fragment has
     * none; confirm then just dismisses.
     */
    public void setSelectListener(OnValiditySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoCategoryDialogStyle);
        dialog.setContentView(R.layout.view_mark_validity_dialog);
        // Together with the outside-touch setting, this leaves the two buttons as the only way to
        // close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        configureWindow(dialog);
        // Must run before initViews, which fills the adapter from validityList.
        if (getArguments() != null)
            validityList = getArguments().getParcelableArrayList(ARG_DATA);
        initViews(dialog);
        return dialog;
    }

    /**
     * Bottom gravity and full width make the dialog span the screen's bottom edge.
     */
    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = Gravity.BOTTOM;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);
    }

    private void initViews(Dialog dialog) {
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(clickListener);
        tvSure.setOnClickListener(clickListener);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Only the second of the four spacing values is non-zero, 16 dp.
        recyclerView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dip2px(0f), CommonUtils.dip2px(16f), CommonUtils.dip2px(0f), CommonUtils.dip2px(0f)));
        adapter = new UsedCarValidityListAdapter();
        // For an empty list, replaceData is skipped and the adapter keeps its initial data.
        if (!CommonUtils.isListEmpty(validityList)) {
            adapter.replaceData(validityList);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer adapter field, which is the same adapter this listener is
                // registered on.
                List<UsedCarValidity> mList = MarkValidityDialogFragment.this.adapter.getData();
                selectedPosition = position;
                // Single choice, for example: tapping position 2 of 4 rows sets row 2 CHECKED and
                // rows 0, 1 and 3 UN_CHECKED. notifyDataSetChanged then redraws every row.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setIsCheck(UsedCarValidity.CHECKED);
                    } else {
                        mList.get(i).setIsCheck(UsedCarValidity.UN_CHECKED);
                    }
                }
                MarkValidityDialogFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // With no selection, a toast is shown and the dialog stays open.
                    if (selectedPosition < 0) {
                        CommonUtils.showToast("请标记线索的有效性");
                        return;
                    }
                    if (selectListener != null && selectedPosition >= 0) {
                        // Takes the item from the adapter's current data, which is the same row
                        // that was marked checked.
                        selectListener.onSelect(adapter.getData().get(selectedPosition));
                    }
                    dismiss();
                    break;
            }
        }
    };
}
