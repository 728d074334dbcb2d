/*
 * Shows a dialog with a sectioned, scrollable list of picker items next to a side index bar, and
 * reports the tapped item to a listener. The item list and the index labels travel through the
 * fragment arguments from newInstance. onViewCreated reads them back before building the views,
 * which hand the same list to the adapter and to the section decoration. Touching a label on the
 * index bar calls onIndexChanged, which asks the adapter to scroll to that section. Item taps
 * arrive through the adapter's child-click callback and reach the OnPickListener given to
 * setPickListener.
 */
package com.mivanix.partner.common.tools.widget.quickpicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.common.tools.widget.quickpicker.decoration.DividerDecoration;
import com.mivanix.partner.common.tools.widget.quickpicker.decoration.SectionDecoration;
import com.mivanix.partner.common.tools.widget.quickpicker.adapter.QuickPickerListAdapter;
import com.mivanix.partner.common.tools.widget.quickpicker.listener.OnPickListener;
import com.mivanix.partner.common.tools.widget.quickpicker.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

public class QuickPickerDialogFragment extends DialogFragment implements SideIndexBar.OnIndexTouchedChangedListener {


    private View mContentView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private QuickPickerListAdapter adapter;
    private TextView sectionOverlayView;

    private SideIndexBar sideIndexBar;
    private List<QuickPickerBean> pickerData;
    private List<String> sideIndexData;
    private OnPickListener pickListener;

    private final static String ARG_DATA = "data";
    private final static String ARG_SIDE_INDEX_DATA ="sideIndexData" ;

    /**
     * Both lists are stored as Serializable in the arguments bundle, which the fragment keeps when
     * it is recreated. The listener is not part of the arguments, so setPickListener must still be
     * called on the returned fragment.
     */
    public static QuickPickerDialogFragment newInstance(ArrayList<QuickPickerBean> data, ArrayList<String> sideIndexData){
        QuickPickerDialogFragment dialog = new QuickPickerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA,data);
        args.putSerializable(ARG_SIDE_INDEX_DATA,sideIndexData);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.QuickPickerStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_dialog_quick_picker,container,false);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initViews, because initViews passes pickerData and
        // sideIndexData to the adapter, the decoration and the index bar; in the other order they
        // would all receive null.
        initData();
        initViews();
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.picker_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The section decoration gets the same list object as the adapter, so header positions
        // line up with adapter positions; index 0 puts it ahead of the divider in the decoration
        // list.
        mRecyclerView.addItemDecoration(new SectionDecoration(getActivity(),pickerData),0);
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity()),1);
        adapter = new QuickPickerListAdapter(getActivity(), pickerData);
        // The adapter needs this layout manager; without it scrollToSection finds the section but
        // does not scroll.
        adapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        //侧边索引
        sectionOverlayView = (TextView) mContentView.findViewById(R.id.section_overlay);
        sideIndexBar = (SideIndexBar) mContentView.findViewById(R.id.cp_side_index_bar);
        sideIndexBar.setNavigationBarHeight(com.mivanix.partner.common.tools.utils.screen.ScreenUtils.getNavigationBarHeight(getActivity()));
        // Registering this fragment as the listener routes every index touch to onIndexChanged.
        sideIndexBar.setOverlayTextView(sectionOverlayView).setOnIndexChangedListener(this);
        sideIndexBar.setIndexItems(sideIndexData);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuickPickerBean quickPickerBean = (QuickPickerBean) QuickPickerDialogFragment.this.adapter.getItem(position);
                // Rows with vType 1 are never reported as picks; for other rows the listener
                // receives the bean and the position the adapter reports.
                if(quickPickerBean.getVType()!=1){
                    if(pickListener!=null){
                        pickListener.onPick(quickPickerBean,position);
                    }
                }
            }
        });
    }

    private void initData(){
        Bundle args = getArguments();
        if(args!=null){
            // The unchecked casts hold because newInstance stored ArrayLists; a fragment built
            // without newInstance has no arguments, and both lists stay null.
            pickerData = (ArrayList<QuickPickerBean>) args.getSerializable(ARG_DATA);
            sideIndexData = (ArrayList<String>) args.getSerializable(ARG_SIDE_INDEX_DATA);
        }
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // Only the label is used; the position from the index bar is ignored, and the adapter
        // searches the data for the first item in that section.
        adapter.scrollToSection(index);
    }

    /**
     * With no listener set, taps are silently dropped.
     */
    public void setPickListener(OnPickListener listener){
        pickListener = listener;
    }
}
