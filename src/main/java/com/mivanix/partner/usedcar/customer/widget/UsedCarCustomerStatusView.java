/*
 * A status picker for a used-car customer. A four-column grid offers statuses, and for status -100
 * or 4 a reason grid and an optional remark with a character counter are added. The constructor
 * inflates and binds the layout and builds both reason grids from presenter lists. show() filters
 * the status list around the current status and builds the status adapter, so it must run before
 * any status tap or getSelectStatusInfo call. Every choice is stored as isChecked "1" or "0" on
 * the list items, and getSelectStatusInfo reads those flags back into a new
 * UsedCarSelectStatusInfo.
 */
package com.mivanix.partner.usedcar.customer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.widget.AutoHeightGridView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarCustomerStateLabelAdapter;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarScreenConditionAdapter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车客户状态选择
 */

public class UsedCarCustomerStatusView extends LinearLayout {

    @BindView(R.id.tv_title_status)
    TextView tvTitleStatus;
    @BindView(R.id.recycler_status)
    RecyclerView recyclerStatus;
    @BindView(R.id.layout_status)
    View layoutStatus;
    @BindView(R.id.layout_valid_reason)
    View layoutValidReason;
    @BindView(R.id.gridview_valid_reason)
    AutoHeightGridView gridviewValidReason;
    @BindView(R.id.layout_defeated_reason)
    View layoutDefeatedReason;
    @BindView(R.id.gridview_defeated_reason)
    AutoHeightGridView gridviewDefeatedReason;
    @BindView(R.id.layout_valid_remark)
    View layoutValidRemark;
    @BindView(R.id.et_valid_remark)
    EditText etValidRemark;
    @BindView(R.id.tv_valid_remark_num)
    TextView tvValidRemarkNum;
    @BindView(R.id.layout_defeated_remark)
    View layoutDefeatedRemark;
    @BindView(R.id.et_defeated_remark)
    EditText etDefeatedRemark;
    @BindView(R.id.tv_defeated_remark_num)
    TextView tvDefeatedRemarkNum;

    /**
     * Null until the first show call, and replaced by each later call.
     */
    private UsedCarCustomerStateLabelAdapter statusAdapter;
    private UsedCarScreenConditionAdapter validReasonAdapter;
    private UsedCarScreenConditionAdapter defeatedReasonAdapter;

    /**
     * Holds the status passed to the last show, or a placeholder with status "0". User taps do not
     * update it. They change only the isChecked flags.
     */
    private UsedCarSelectStatusInfo selectedStatusInfo;
    private Context mContext;
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> statusItems;
    /**
     * filterStatusItems reads this field, so show assigns it before filtering.
     */
    private boolean includeCurrentStatus = true;

    private StatusSelectListener statusSelectListener;

    /**
     * Receives the chosen status value. This includes "0" when show was given null.
     */
    public interface StatusSelectListener {
        void onSelectStatus(String status);
    }

    public UsedCarCustomerStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_used_car_customer_status, this);
        mContext = context;
        ButterKnife.bind(this);
        // Four columns per row, with spacing of 12 dp converted to pixels.
        GridLayoutManager layout = new GridLayoutManager(mContext, 4);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, CommonUtils.dip2px(12.0F), false);
        recyclerStatus.setLayoutManager(layout);
        recyclerStatus.addItemDecoration(spaceItemDecoration);
        etValidRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows length over 200, for example "37/200". This listener does not
            // enforce the limit. After its setText, checkValidReason moves the cursor to the end
            // itself, so it does not stay at the start.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvValidRemarkNum.setText(length + "/200");
            }
        });
        etDefeatedRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Same length/200 counter as the valid remark. The setText in checkDefeatedReason
                // also triggers it.
                tvDefeatedRemarkNum.setText(length + "/200");
            }
        });
        //有效客户原因初始化
        initValidReasonGrid(UsedCarCustomerFollowPresenter.getScreenItemsOfType7());
        //战败原因初始化
        initDefeatedReasonGrid(UsedCarCustomerFollowPresenter.getScreenItemsOfType5());

    }


    /**
     * 显示状态列表，statusInfo 为空时按状态 "0" 处理
     *
     * @param title          标题
     * @param statusInfo     当前状态
     * @param includeCurrent 是否包含当前状态
     */
    public void show(String title, UsedCarSelectStatusInfo statusInfo, boolean includeCurrent) {
        includeCurrentStatus = includeCurrent;
        selectedStatusInfo = statusInfo;
        // A null status becomes "0", which shows the full status list with no reason grid opened.
        if (selectedStatusInfo == null) {
            selectedStatusInfo = new UsedCarSelectStatusInfo();
            selectedStatusInfo.setCustomerStatus("0");
        }
        statusItems = filterStatusItems(selectedStatusInfo.getCustomerStatus());
        tvTitleStatus.setText(title);
        initStatusList();
    }

    private void initStatusList() {
        // A fresh adapter and click listener replace the ones from any earlier show.
        statusAdapter = new UsedCarCustomerStateLabelAdapter();
        statusAdapter.setNewData(statusItems);
        recyclerStatus.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard(view);
                // The view state is updated before the listener hears the same value.
                selectStatus(statusAdapter.getItem(position).getValue());
                if (statusSelectListener != null) {
                    statusSelectListener.onSelectStatus(statusAdapter.getItem(position).getValue());
                }
            }
        });
        // Saved reasons are restored only for statuses -100 and 4. Other statuses leave the reason
        // grids as they were.
        String statusId = selectedStatusInfo.getCustomerStatus();
        selectStatus(statusId);
        //初始化原因选择
        if (statusId.equals("-100")) {
            checkValidReason(selectedStatusInfo);
        } else if (statusId.equals("4")) {
            checkDefeatedReason(selectedStatusInfo);
        }

        // Reports the initial status, so a listener set after show misses this call.
        if (statusSelectListener != null) {
            statusSelectListener.onSelectStatus(selectedStatusInfo.getCustomerStatus());
        }
    }

    /**
     * Checks the reason whose value equals the saved reasonID and unchecks the rest, so an unknown
     * id leaves none checked. getReasonID must be non-null for the "6" test.
     */
    private void checkValidReason(UsedCarSelectStatusInfo selectedStatusInfo) {
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : validReasonAdapter.getItems()) {
            if (item.getValue().equals(selectedStatusInfo.getReasonID())) {
                item.setIsChecked("1");
            } else {
                item.setIsChecked("0");
            }
        }
        validReasonAdapter.notifyDataSetChanged();
        if (selectedStatusInfo.getReasonID().equals("6")) {
            layoutValidRemark.setVisibility(VISIBLE);
            // Reason "6" restores its saved remark. The text watcher then updates the counter, and
            // the cursor is moved to the end.
            etValidRemark.setText(selectedStatusInfo.getReasonText());
            etValidRemark.setSelection(etValidRemark.getText().length());
        } else {
            layoutValidRemark.setVisibility(GONE);
        }
    }

    /**
     * Same as checkValidReason, for the defeated-reason grid and its free-text reason "4".
     */
    private void checkDefeatedReason(UsedCarSelectStatusInfo selectedStatusInfo) {
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : defeatedReasonAdapter.getItems()) {
            if (item.getValue().equals(selectedStatusInfo.getReasonID())) {
                item.setIsChecked("1");
            } else {
                item.setIsChecked("0");
            }
        }
        defeatedReasonAdapter.notifyDataSetChanged();
        if (selectedStatusInfo.getReasonID().equals("4")) {
            layoutDefeatedRemark.setVisibility(VISIBLE);
            etDefeatedRemark.setText(selectedStatusInfo.getReasonText());
            etDefeatedRemark.setSelection(etDefeatedRemark.getText().length());
        } else {
            layoutDefeatedRemark.setVisibility(GONE);
        }
    }

    /**
     * 页面各种展示
     */
    private void selectStatus(String statusTag) {
        // With no status items the adapter is never touched, so the reason layouts keep their
        // previous visibility.
        if (CommonUtils.isListEmpty(statusItems)) {
            return;
        }
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : statusItems) {
            if (item.getValue().equals(statusTag)) {
                item.setIsChecked("1");
            } else {
                item.setIsChecked("0");
            }
        }
        statusAdapter.notifyDataSetChanged();
        // "0" and any value without a case change only the checked flags and leave both reason
        // layouts as they were.
        switch (statusTag) {
            case "1":
            case "2":
            case "3":
                layoutValidReason.setVisibility(GONE);
                layoutDefeatedReason.setVisibility(GONE);
                break;
            case "0":
                break;
            case "-100":
                layoutValidReason.setVisibility(VISIBLE);
                layoutDefeatedReason.setVisibility(GONE);
                break;
            case "4":
                layoutValidReason.setVisibility(GONE);
                layoutDefeatedReason.setVisibility(VISIBLE);
                break;
        }
    }


    /**
     * 初始化有效客户状态的原因 item
     */
    private void initValidReasonGrid(List<ScreenCondition.ScreenConditionInfo.ItemListBean> items) {
        // Marks the picked reason by its position in the list passed in. Reason "6" opens the
        // remark box, and any other reason hides it while keeping its typed text.
        validReasonAdapter = new UsedCarScreenConditionAdapter(mContext);
        validReasonAdapter.setData(items);
        gridviewValidReason.setAdapter(validReasonAdapter);
        gridviewValidReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(view);
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setIsChecked("1");
                    } else {
                        items.get(i).setIsChecked("0");
                    }
                }
                validReasonAdapter.notifyDataSetChanged();
                if (validReasonAdapter.getItem(position).getValue().equals("6")) {
                    layoutValidRemark.setVisibility(VISIBLE);
                } else {
                    layoutValidRemark.setVisibility(GONE);
                }
            }
        });
    }

    private void initDefeatedReasonGrid(List<ScreenCondition.ScreenConditionInfo.ItemListBean> items) {
        // The valid remark area starts hidden. It is shown later only when reason 6 is picked or
        // restored.
        layoutValidRemark.setVisibility(GONE);
        defeatedReasonAdapter = new UsedCarScreenConditionAdapter(mContext);
        defeatedReasonAdapter.setData(items);
        gridviewDefeatedReason.setAdapter(defeatedReasonAdapter);
        gridviewDefeatedReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(view);
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setIsChecked("1");
                    } else {
                        items.get(i).setIsChecked("0");
                    }
                }
                defeatedReasonAdapter.notifyDataSetChanged();
                if (defeatedReasonAdapter.getItem(position).getValue().equals("4")) {
                    layoutDefeatedRemark.setVisibility(VISIBLE);
                } else {
                    layoutDefeatedRemark.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 加载状态列表
     * 当前状态不为 0 时，按是否包含当前状态筛选当前状态之后的状态
     * <p>
     * status
     * -100	无效
     * 1	跟进中
     * 2	到店
     * 3	成交
     * 4	战败
     *
     * @param currentStatus 当前状态
     * @return 筛选后的状态列表
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterStatusItems(String currentStatus) {

        // Status values follow the order -100, 1, 2, 3, 4, and filtering keeps statuses
        // numerically at or above the current one.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans = UsedCarCustomerFollowPresenter.getScreenItemsOfType4();
        // currentStatus must be an integer string, because Integer.parseInt throws otherwise.
        int curStatusInt = Integer.parseInt(currentStatus);
        if (currentStatus.equals("0") || curStatusInt == 0) {
            return itemListBeans;
        }

        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemResultList = new ArrayList<>();
        // Example for current "2": the result is 2 (checked), 3 and 4. For current "-100", every
        // listed status is kept, with -100 checked.
        if (includeCurrentStatus) {
            for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemListBeans) {
                if (CommonUtils.safeParseInt(item.getValue()) == curStatusInt) {
                    item.setIsChecked("1");
                    itemResultList.add(item);
                } else if (CommonUtils.safeParseInt(item.getValue()) > curStatusInt) {
                    item.setIsChecked("0");
                    itemResultList.add(item);
                }
            }
        } else {
            // An invalid customer keeps its own status in the list even when includeCurrent is
            // false.
            if (currentStatus.equals("-100")) {
                for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemListBeans) {
                    if (CommonUtils.safeParseInt(item.getValue()) == curStatusInt) {
                        item.setIsChecked("1");
                        itemResultList.add(item);
                    } else if (CommonUtils.safeParseInt(item.getValue()) > curStatusInt) {
                        item.setIsChecked("0");
                        itemResultList.add(item);
                    }
                }
            } else {
                //选择状态大于原来的状态且不包括原来状态
                for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemListBeans) {
                    // Example for current "2" without the current status: only 3 and 4 remain, and
                    // both are unchecked.
                    if (CommonUtils.safeParseInt(item.getValue()) > curStatusInt) {
                        item.setIsChecked("0");
                        itemResultList.add(item);
                    }
                }
            }
        }
        return itemResultList;
    }


    /**
     * A null view is ignored. The keyboard is hidden for the window that holds the view.
     */
    protected static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager mgr = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides or shows the whole status section, including its grid.
     */
    public void setLayoutStatusListVisible(boolean visible) {
        if (visible) {
            layoutStatus.setVisibility(VISIBLE);
        } else {
            layoutStatus.setVisibility(GONE);
        }
    }

    /**
     * @return 获取当前选择状态
     */
    public UsedCarSelectStatusInfo getSelectStatusInfo() {
        // Requires show to have run, because it reads statusAdapter. It takes the first checked
        // status and returns null when none is checked or "0" is checked.
        String customerStatusTag = "0";

        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : statusAdapter.getData()) {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                customerStatusTag = item.getValue();
                break;
            }
        }
        if (customerStatusTag.equals("0")) {
            return null;
        }
        UsedCarSelectStatusInfo statusInfo = new UsedCarSelectStatusInfo();
        statusInfo.setCustomerStatus(customerStatusTag);
        if (customerStatusTag.equals("-100")) {
            // This is "" when no valid reason is checked.
            String validReasonId = getSelectValidReasonID();
            statusInfo.setReasonID(validReasonId);
            if (validReasonId.equals("6")) {
                // A trimmed remark is copied only for reason "6". For other reasons, any text
                // still in the box is ignored.
                statusInfo.setReasonText(etValidRemark.getText().toString().trim());
            }
        } else if (customerStatusTag.equals("4")) {
            String defeatedReasonId = getSelectDefeatedReasonID();
            statusInfo.setReasonID(defeatedReasonId);
            if (defeatedReasonId.equals("4")) {
                // Same rule for the defeated reason "4".
                statusInfo.setReasonText(etDefeatedRemark.getText().toString().trim());
            }
        }
        return statusInfo;
    }


    /**
     * Returns the first checked reason's value, or "" when none is checked.
     */
    private String getSelectValidReasonID() {
        String validReasonID = "";

        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : validReasonAdapter.getItems()) {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                validReasonID = item.getValue();
                break;
            }
        }
        return validReasonID;
    }


    private String getSelectDefeatedReasonID() {
        String defeatedReasonID = "";
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : defeatedReasonAdapter.getItems()) {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                defeatedReasonID = item.getValue();
                break;
            }
        }
        return defeatedReasonID;
    }

    /**
     * Replaces any earlier listener, and null turns notifications off.
     */
    public void setStatusSelectListener(StatusSelectListener listener) {
        statusSelectListener = listener;
    }
}
