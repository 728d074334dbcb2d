/*
 * Shows IdNameBean names in a single-choice list where only the row at a stored position shows its
 * check image. The selected index is plain adapter state: callers set it with setSelectPosition,
 * and the change appears as each row is next bound.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class SelectAdapter extends BaseListAdapter<IdNameBean> {


    /**
     * Defaults to 0, so the first row shows as selected until another position is set. A negative
     * or out-of-range value marks no row.
     */
    private int mSelectPosition;

    /**
     * Only stores the index and requests no redraw, so rows already on screen keep their old check
     * mark until they are rebound.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public SelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_popwindow, null);
            holder = new SelectHolder(convertView);
        } else {
            holder = (SelectHolder) convertView.getTag();
        }

        holder.bindPosition(position);

        return convertView;
    }


    private class SelectHolder {
        private View rootView;
        private TextView tvName;
        private ImageView selectImage;

        public SelectHolder(View view) {
            this.rootView = view;
            this.rootView.setTag(this);
            tvName = (TextView) rootView.findViewById(R.id.tvName);
            selectImage = (ImageView) rootView.findViewById(R.id.imageSelect);
        }

        public void bindPosition(int pos) {
            IdNameBean idNameBean = getItem(pos);
            tvName.setText(idNameBean.getName());
            // Visibility is set in both branches so that a recycled row which was selected loses
            // its check mark. GONE also gives up the image's space in the row.
            if (mSelectPosition == pos) {
                selectImage.setVisibility(View.VISIBLE);
            } else {
                selectImage.setVisibility(View.GONE);
            }
        }
    }
}
