/*
 * Shows vehicle fields as "name:" and value rows. Rows flagged to show an eye icon get an open or
 * closed image chosen by isOpen. A click on that icon reports the item and its current open state
 * to the listener set with setEyeClickListener. The adapter changes no state on click, so the
 * image changes only when the row is bound again.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import java.util.List;

public class VehicleDetailAdapter extends BaseQuickAdapter<VDVehicleDetailData.VehicleData, BaseViewHolder> {
    private TextView eyeView;
    /**
     * Null until setEyeClickListener is called; while it is null, no click handler is attached to
     * any row.
     */
    private OnItemClickListener eyeClickListener;

    public VehicleDetailAdapter(Context context, @Nullable List<VDVehicleDetailData.VehicleData> data) {
        super(R.layout.item_insurance_vehicle_info, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VDVehicleDetailData.VehicleData item) {
        bindVehicleItem(helper, item);
    }

    protected void bindVehicleItem(BaseViewHolder helper, VDVehicleDetailData.VehicleData item) {
        if (item == null)
            return;
        // A colon is appended to the field name, e.g. a name "VIN" becomes "VIN:".
        helper.setText(R.id.tv_key, item.getFieldName() + ":");
        helper.setText(R.id.tv_value, item.getShowText());
        // The eye view's visibility follows isShowEye; its image is the open icon when isOpen is
        // true and the closed icon otherwise.
        helper.setGone(R.id.iv_eye, item.isShowEye())
                .setImageResource(R.id.iv_eye, item.isOpen()? R.mipmap.ic_eye_open : R.mipmap.ic_eye_close);
        // The handler is attached only if the row shows the eye and a listener exists at bind
        // time. A listener set after rows are bound reaches them only when they are bound again.
        if (item.isShowEye() && eyeClickListener != null)
            helper.getView(R.id.iv_eye).setOnClickListener(view -> onEyeClicked(item, view));
    }

    private void onEyeClicked(VDVehicleDetailData.VehicleData item, View v) {
        // isOpen is read at click time, so the listener receives the state before any toggle it
        // may perform.
        eyeClickListener.onEyeClick(item, item.isOpen());
    }

    public void setEyeClickListener(OnItemClickListener eyeClickListener) {
        this.eyeClickListener = eyeClickListener;
    }

    public interface OnItemClickListener {
        void onEyeClick(VDVehicleDetailData.VehicleData data, boolean isOpen);
    }

}
