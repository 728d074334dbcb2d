/*
 * Shows provinces in a dialog with a seven-column grid anchored to the bottom of the screen. The
 * dialog and adapter are built on the first showProvinceDialog call and receive the province list
 * only then. Tapping a province moves the single selection flag to it, dismisses the dialog and
 * reports its position and name. Tapping the root layout dismisses the dialog and reports an
 * outside click. The selected position persists across shows because the dialog is reused.
 */
package com.mivanix.partner.insurance.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.search.adapter.InsuranceSearchProvinceAdapter;

import java.util.List;

public class ProvinceKeyBoardUtil {

    private OnProvinceSelectListener provinceSelectListener;
    private OnOutSideClickListener outSideClickListener;

    private InsuranceSearchProvinceAdapter adapter;
    /**
     * Read only when the dialog is first built, so a list set afterwards does not reach the
     * existing adapter.
     */
    private List<InsuranceConfigExtensionBean> provinces;

    private Context context;
    private Dialog dialog;
    /**
     * Position of the item currently flagged as selected. It starts at 0, so the first tap always
     * clears item 0's flag.
     */
    private int selectedIndex = 0;

    public ProvinceKeyBoardUtil(Context context) {
        this.context = context;
    }

    public void setProvinces(List<InsuranceConfigExtensionBean> provinces) {
        this.provinces = provinces;
    }

    public void setOnProvinceSelectListener(OnProvinceSelectListener listener) {
        this.provinceSelectListener = listener;
    }

    public void setOnOutSideClickListener(OnOutSideClickListener listener) {
        this.outSideClickListener = listener;
    }

    public void showProvinceDialog() {
        // A null or empty list shows nothing and leaves the dialog unbuilt.
        if (CommonUtils.isListEmpty(provinces)) {
            return;
        }
        // Built once, so data is bound only on this first call.
        if (dialog == null) {
            createDialog(context);
            adapter.setNewData(provinces);
        }
        // Avoids calling show again while the dialog is already on screen.
        if (!dialog.isShowing()) {
            showDialogAtBottom();
        }
    }

    private void createDialog(Context context) {
        View dialogProvince = LayoutInflater.from(context).inflate(
                R.layout.layout_pickerview_province_dialog, null);
        dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        RecyclerView rvProvince = (RecyclerView) dialogProvince.findViewById(R.id.province_recycler);
        RelativeLayout rlRoot = (RelativeLayout) dialogProvince.findViewById(R.id.rl_province_root);
        adapter = new InsuranceSearchProvinceAdapter();
        // Seven columns, so 31 provinces fill four full rows and a fifth row of 3.
        rvProvince.setLayoutManager(new GridLayoutManager(context, 7));
        rvProvince.setAdapter(adapter);
        // Touches outside the window dismiss the dialog without notifying outSideClickListener.
        // Only the root layout's click handler reports outside clicks.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogProvince);
        // A dim of 0 leaves the content behind the dialog undarkened.
        dialog.getWindow().setDimAmount(0);

        // The window is sized to the whole screen, so taps on the root layout around the grid act
        // as outside taps.
        rlRoot.setOnClickListener(v -> onOutsideClick(v));
        adapter.setOnItemClickListener((adapter, view, position) -> onProvinceItemClick(adapter, view, position));
    }

    private void onOutsideClick(View v) {
        dialog.dismiss();
        if (outSideClickListener != null) {
            outSideClickListener.onClickOutSide();
        }
    }

    private void onProvinceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 把选中前的位置设置为未选中状态
        this.adapter.getData().get(selectedIndex).setSelect(false);
        this.adapter.notifyItemChanged(selectedIndex);

        // 把点击的位置设置为选中状态
        this.adapter.getData().get(position).setSelect(true);
        this.adapter.notifyItemChanged(position);
        selectedIndex = position;

        dialog.dismiss();
        if (provinceSelectListener != null) {
            // Reports the tapped item's value name along with its position.
            provinceSelectListener.onProvinceSelect(position, this.adapter.getData().get(position).getValueName());
        }
    }

    private void showDialogAtBottom() {
        // The window attributes are changed after show on every display.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // The width and height both span the full screen, and the gravity pins the dialog to the
        // bottom.
        params.width = CommonUtils.getScreenWidth(); // 全屏
        params.height = CommonUtils.getScreenHeight();
        dialog.getWindow().setAttributes(params);
    }

    public interface OnProvinceSelectListener {
        void onProvinceSelect(int position, String provinceName);
    }

    public interface OnOutSideClickListener {
        void onClickOutSide();
    }
}
