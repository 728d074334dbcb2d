/*
 * A full-width popup list of IdNameBean items on a semi-transparent black background. Tapping a
 * row reports its position to the listener and then dismisses the popup. Dismissing it this way,
 * or by touching outside, fires the listener's onDismiss. setSelectPostion passes the current
 * choice to the adapter and redraws the list.
 */
package com.mivanix.partner.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.FilterPopwindowAdapter;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.List;

public class FilterPopupwindow extends PopupWindow {
    private Activity mActivity;
    private PopwindowListener mListener;
    private FilterPopwindowAdapter mAdapter;

    public FilterPopupwindow(Activity activity, List<IdNameBean> dataList) {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_filter_popwindow, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        mAdapter = new FilterPopwindowAdapter(mActivity);
        // The list is copied into the adapter only once here; later changes to dataList do not
        // reach the popup.
        mAdapter.addAll(dataList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is reported before dismiss(), so onSelectPosition always comes
                // before onDismiss for a tap.
                if (mListener != null)
                    mListener.onSelectPosition(position);
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup close on back and on a touch outside, and both go through the
        // dismiss listener.
        setFocusable(true);
        //设置弹窗内容区域的背景颜色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null)
                    mListener.onDismiss();
            }
        });
    }

    public void setSelectPostion(int selectPostion) {
        mAdapter.setSelectPosition(selectPostion);
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(PopwindowListener listener) {
        mListener = listener;
    }

    public interface PopwindowListener {
        void onDismiss();

        void onSelectPosition(int position);
    }
}
