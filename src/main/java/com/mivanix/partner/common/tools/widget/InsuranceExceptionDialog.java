/*
 * Shows a fixed-size dialog describing an exception record: an icon, a title, an optional count
 * line and a list of items. Data passed to the constructor is bound in onCreate, and showWithData
 * can bind other data later. The confirm button cancels the dialog and passes the record's ids and
 * data type to an optional listener.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.insurance.vehicleDetail.adapter.AccountExAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.List;

public class InsuranceExceptionDialog extends Dialog {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_dialog_ex)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ex_num)
    TextView tvExNum;
    private ExMsgBean exMsg;
    private OnClickListener clickListener;

    public InsuranceExceptionDialog(@NonNull Context context) {
        super(context, R.style.ClueDialog);
    }

    public InsuranceExceptionDialog(@NonNull Context context, ExMsgBean exMsg) {
        super(context, R.style.ClueDialog);
        this.exMsg = exMsg;
    }

    /**
     * Width is four fifths of the display width (1080px gives 864) and height is 330dp;
     * setContentView and bind must come before bindData, which writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_insurance_exception);
        ButterKnife.bind(this);
        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams contentLayertParams = getWindow().getAttributes();
        contentLayertParams.width = size.x * 4 / 5;
        contentLayertParams.height = CommonUtils.dp2px(getContext(), 330);
        getWindow().setAttributes(contentLayertParams);
        setCanceledOnTouchOutside(false);
        bindData(exMsg);
    }

    /**
     * Uses the last bound exMsg, so when a listener is set, data must have been bound before the
     * button is pressed.
     */
    @OnClick(R.id.btn_i_know)
    public void onClick() {
        cancel();
        if (clickListener != null) {
            clickListener.onClick(exMsg.getExData().getIds(), exMsg.getDataType());
        }
    }

    /**
     * show comes first because Dialog.show runs onCreate on the first show, and that binds the
     * views bindData fills.
     */
    public void showWithData(ExMsgBean exMsg) {
        super.show();
        bindData(exMsg);
    }

    /**
     * Null input is ignored and the previous record is kept.
     */
    private void bindData(ExMsgBean exMsg) {
        if (exMsg == null) {
            return;
        }
        this.exMsg = exMsg;
        ImageLoader.loadImage(getContext(), exMsg.getPic(), ivIcon);
        tvTitle.setText(exMsg.getTypeDes());
        // The count line appears only when dataType is 2 and flag is 1.
        if (exMsg.getDataType() == 2 && exMsg.getFlag() == 1) {
            tvExNum.setVisibility(View.VISIBLE);
            tvExNum.setText(exMsg.getAccountNumStr());
        } else {
            tvExNum.setVisibility(View.GONE);
        }
        // A new adapter is built on every bind; 15f is passed straight to AccountExAdapter.
        AccountExAdapter adapter = new AccountExAdapter(exMsg.getExData().getItems(), 15f);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(List<Integer> ids, int type);
    }
}
