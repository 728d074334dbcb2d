/*
 * Shows a centred dialog that lists account entries, so the user can pick one and confirm
 * dispatching to it. The caller constructs it with the list and calls createDialog to set the
 * content, wire both buttons and fill the adapter. The caller then calls showDialog to size the
 * window and show it. The adapter's check callback records the picked id in mTargetDasaccountId,
 * which the dispatch button hands to the OnDispatchListener.
 */
package com.mivanix.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.ClueDealerListAdapter;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;

import java.util.List;

public class ClueCustomerDispatchDialog extends Dialog {
    private Context mContext;
    private List<DasAccount> mAccountList;
    private TextView tv_cancel, tv_dispatch;
    private ListView listview_dasaccounts;
    private View empty_view;

    private OnDispatchListener onDispatchListener;
    private Window mWindow = null;
    private ClueCustomerDispatchDialog mDialog;
    private int mScreenWidth;
    /**
     * Set only by the adapter's check callback. It stays null until the user picks an entry, and
     * the last pick wins.
     */
    private String mTargetDasaccountId;

    public ClueCustomerDispatchDialog(Context context, int theme, List<DasAccount> accountList) {
        super(context, theme);
        this.mContext = context;
        this.mAccountList = accountList;
        mDialog = this;
        mWindow = mDialog.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
    }

    /**
     * Relies on mWindow, which the constructor caches. The width is 85% of the screen width read
     * in the constructor; for example, 1080 px gives 918 px.
     */
    public void windowDeploy(int x, int y) {
        mWindow.setWindowAnimations(R.style.myDialogAnimation);  //设置窗口弹出动画
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.x = x; // 设置窗体的x坐标
        wl.width = (int) (mScreenWidth * 0.85);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(wl);
    }

    public void createDialog() {
        mDialog.setContentView(R.layout.dialog_clue_customer_dispatch);

        tv_cancel = (TextView) mWindow.findViewById(R.id.tv_cancel);
        tv_dispatch = (TextView) mWindow.findViewById(R.id.tv_dispatch);

        tv_cancel.setOnClickListener(onClickListener);
        tv_dispatch.setOnClickListener(onClickListener);

        listview_dasaccounts = (ListView) mWindow.findViewById(R.id.listview_dasaccounts);
        empty_view = mWindow.findViewById(R.id.empty_view);
        final ClueDealerListAdapter adapter = new ClueDealerListAdapter(mContext);
        listview_dasaccounts.setAdapter(adapter);
        adapter.setData(mAccountList);
        // This check runs once here, against the list passed at construction, so later data
        // changes on the adapter do not pass through it.
        if (adapter.getCount() <= 0) {
            listview_dasaccounts.setEmptyView(empty_view);
        }
        adapter.setCheckStatusLisener(new ClueDealerListAdapter.ICheckStatus() {
            @Override
            public void onCheck(DasAccount dealerBean) {
                mTargetDasaccountId = dealerBean.getDasAccountID();

                Logger.d("2.======================mTargetDasaccountId:" + mTargetDasaccountId);
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int view_id = v.getId();
            switch (view_id) {
                case R.id.tv_cancel:
                    mDialog.dismiss();
                    break;
                case R.id.tv_dispatch:
                    // With no pick, the toast asks for a selection and the dialog stays open. With
                    // a listener, the dialog is also left open after onDispatch, so closing it is
                    // up to the listener; without one, the button just dismisses.
                    if (!AppUtils.strIsNull(mTargetDasaccountId)) {
                        if (onDispatchListener != null) {

                            Logger.d("3.======================mTargetDasaccountId:" + mTargetDasaccountId);
                            onDispatchListener.onDispatch(mTargetDasaccountId);
                        } else {
                            mDialog.dismiss();
                        }
                    } else {
                        AppUtils.showToast("请选择销售顾问");
                        return;
                    }
                    break;
            }
        }
    };

    public void showDialog() {
        // The first argument goes into the window x position, an offset from the centre while
        // the gravity is CENTER, so 0 keeps the dialog centred.
        windowDeploy(0, 0);
        show();
    }

    /**
     * The listener is read on each click rather than captured in createDialog, so it only has to
     * be set before the user taps dispatch.
     */
    public void setOnDispatchListener(OnDispatchListener onDispatchListener) {
        this.onDispatchListener = onDispatchListener;
    }

    public interface OnDispatchListener {
        void onDispatch(String dasAccountId);
    }
}
