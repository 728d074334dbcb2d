/*
 * Custom LinearLayout that lets the user pick a customer status from a four-column RecyclerView
 * grid. For status "-100" or "4" it also offers a reason from a matching grid, with an optional
 * free-text remark. The constructor inflates the layout, binds the views and builds both reason
 * grids once. updateStatus must then be called to filter the status options against the current
 * status and to build the status adapter. The selection is kept only in the isChecked flags
 * ("1"/"0") of the ItemListBean items: click handlers rewrite these flags, and getSelectStatusInfo
 * later reads them back into a new SelectStatusInfo.
 */
package com.mivanix.partner.common.tools.widget;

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
import com.mivanix.partner.bean.ScreenCondition.ScreenConditionInfo.ItemListBean;
import com.mivanix.partner.bean.customer_bean.SelectStatusInfo;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.adapter.CustomerCommonLabelAdapter;
import com.mivanix.partner.customer.adapter.CommonLabelAdapter;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户状态自定义控件
 * {@link GridLayoutManager} <- {@link RecyclerView}
 * {@link AutoHeightGridView}
 */
public class CustomerStatusView extends LinearLayout {

    @BindView(R.id.layout_status)           View layoutStatus;
    @BindView(R.id.tv_title_status)         TextView tvTitleStatus;
    @BindView(R.id.recycler_status)         RecyclerView recyclerStatus;
    @BindView(R.id.layout_valid_reason)     View layoutValidReason;
    @BindView(R.id.gridview_valid_reason)   AutoHeightGridView gridviewValidReason;
    @BindView(R.id.layout_valid_remark)     View layoutValidRemark;
    @BindView(R.id.et_valid_remark)         EditText etValidRemark;
    @BindView(R.id.tv_valid_remark_num)     TextView tvValidRemarkNum;
    @BindView(R.id.layout_defeated_reason)  View layoutDefeatedReason;
    @BindView(R.id.gridview_defeated_reason) AutoHeightGridView gridviewDefeatedReason;
    @BindView(R.id.layout_defeated_remark)  View layoutDefeatedRemark;
    @BindView(R.id.et_defeated_remark)      EditText etDefeatedRemark;
    @BindView(R.id.tv_defeated_remark_num)  TextView tvDefeatedRemarkNum;

    private Context mContext;
    /**
     * Read by filterStatusList during each updateStatus call, which overwrites it from its own
     * argument before filtering runs.
     */
    private boolean includeCurrentStatus = true; //是否包括当前已选择的状态，true表示包括，false表示不包括

    private CustomerCommonLabelAdapter statusAdapter;           //客户状态列表适配器
    private CommonLabelAdapter validReasonAdapter;                   //有效客户-原因列表适配器
    private CommonLabelAdapter defeatedReasonAdapter;                //战败客户-原因列表适配器
    /**
     * Filtered status options, shared by statusAdapter and selectStatus; their isChecked flags are
     * the stored status selection.
     */
    private List<ItemListBean> statusItems;  //状态选项数据
    /**
     * Status the view was last initialised with; after updateStatus it is never null, because a
     * null default falls back to status "0".
     */
    private SelectStatusInfo selectStatusInfo;  //状态数据
    /**
     * Optional. When set before updateStatus it also receives the initial status, not only taps.
     */
    private StatusSelectListener statusSelectListener; //状态选择监听器

    public CustomerStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_customer_status, this);
        mContext = context;
        // The layout has to be inflated into this view before ButterKnife.bind, otherwise the
        // required-view lookups find no children.
        ButterKnife.bind(this);

        //RecycleView的初始化设置
        GridLayoutManager statusLayoutManager = new GridLayoutManager(mContext, 4);
        // Four columns with 12dp spacing; the decoration's column count matches the
        // GridLayoutManager span of 4.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, CommonUtils.dip2px(12.0F), false);
        recyclerStatus.setLayoutManager(statusLayoutManager);
        recyclerStatus.addItemDecoration(spaceItemDecoration);

        //监听 EditText 字符长度，显示已输入的字数
        etValidRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = editable.length();
                // Shows the current length against 200 after every edit, e.g. 15 typed characters
                // display "15/200".
                tvValidRemarkNum.setText(num + "/200");
            }
        });
        etDefeatedRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = editable.length();
                tvDefeatedRemarkNum.setText(num + "/200");
            }
        });
        //初始化数据
        setupValidReasonGrid(CustomerFollowPresenter.getType12Items());
        setupDefeatedReasonGrid(CustomerFollowPresenter.getType15Items());
    }

    /**
     * 刷新状态选择
     * @param title 标题
     * @param defaultStatusInfo 默认选中的状态
     * @param includeCurrentStatus 是否包括当前已选择的状态
     */
    public void updateStatus(String title, SelectStatusInfo defaultStatusInfo, boolean includeCurrentStatus){
        // Stored first because filterStatusList, called a few lines below, reads this field.
        this.includeCurrentStatus = includeCurrentStatus;
        //初始化
        selectStatusInfo = defaultStatusInfo;
        // A null default becomes status "0", for which filterStatusList returns every option
        // unfiltered.
        if (selectStatusInfo == null) {
            selectStatusInfo = new SelectStatusInfo();
            selectStatusInfo.setCustomerStatus("0");
        }
        //过滤状态数据
        statusItems = filterStatusList(selectStatusInfo.getCustomerStatus());
        tvTitleStatus.setText(title);

        setupStatusList();
    }

    /**
     * 初始化状态列表
     * 赋值给适配器，设置默认状态，绑定该状态下的其它数据
     */
    private void setupStatusList() {
        // A fresh adapter is created on each call, so repeated updateStatus calls replace both the
        // previous list and the previous click handler.
        statusAdapter = new CustomerCommonLabelAdapter();
        statusAdapter.setNewData(statusItems);
        recyclerStatus.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard(view);
                // The selection is applied before the listener runs, so a listener that calls
                // getSelectStatusInfo already sees the tapped status checked.
                selectStatus(statusAdapter.getItem(position).getValue());
                if (statusSelectListener != null) {
                    //每次修改客户状态后，需要调用view控件的监听接口
                    statusSelectListener.onSelectStatus(statusAdapter.getItem(position).getValue());
                }
            }
        });

        //设置状态列表中的默认状态，以及该状态对应的理由类别默认数据
        String statusID = selectStatusInfo.getCustomerStatus();
        // Marks the default status and shows its reason area. Reason checks are restored only for
        // "-100" and "4", the two statuses that own a reason grid.
        selectStatus(statusID);
        //如果当前客户状态为有效客户，那么获取有效客户默认选择的理由类别
        if (statusID.equals("-100")) {
            refreshValidReason(selectStatusInfo);
        }
        //状态为"4"，为战败客户，那么获取战败客户默认选择的理由类别
        else if(statusID.equals("4")) {
            refreshDefeatedReason(selectStatusInfo);
        }
        //每次修改客户状态后，需要调用view控件的监听接口
        if (statusSelectListener != null) {
            // Fired for the initial status too, so a listener set before updateStatus learns the
            // starting value without any tap.
            statusSelectListener.onSelectStatus(selectStatusInfo.getCustomerStatus());
        }
    }

    /**
     * 获取有效客户的默认选择类别
     * @param defaultStatusInfo 有效客户默认选择的状态对象
     */
    private void refreshValidReason(SelectStatusInfo defaultStatusInfo) {
        //设置默认选中的有效客户类别
        List<ItemListBean> reasons = validReasonAdapter.getItems();
        // Entries whose value equals the stored reason ID are checked and all others are
        // unchecked; a null or unmatched reason ID leaves none checked.
        for (ItemListBean itemListBean : reasons) {
            if (itemListBean.getValue().equals(defaultStatusInfo.getReasonID())) {
                itemListBean.setIsChecked("1");
            } else {
                itemListBean.setIsChecked("0");
            }
        }
        validReasonAdapter.notifyDataSetChanged();
        //若默认选中的有效类别为“其他”，那么就赋值其他的备注，否则默认不显示输入框
        if ("6".equals(defaultStatusInfo.getReasonID())) {
            layoutValidRemark.setVisibility(VISIBLE);
            etValidRemark.setText(defaultStatusInfo.getReasonText());
            etValidRemark.setSelection(etValidRemark.getText().length());
        } else {
            layoutValidRemark.setVisibility(GONE);
        }
    }

    /**
     * 获取战败客户的默认选择类别
     * @param defaultStatusInfo 战败客户默认选择的状态对象
     */
    private void refreshDefeatedReason(SelectStatusInfo defaultStatusInfo) {
        //设置默认选中的战败客户类别
        List<ItemListBean> reasons = defeatedReasonAdapter.getItems();
        for (ItemListBean itemListBean : reasons) {
            if (itemListBean.getValue().equals(defaultStatusInfo.getReasonID())) {
                itemListBean.setIsChecked("1");
            } else {
                itemListBean.setIsChecked("0");
            }
        }
        defeatedReasonAdapter.notifyDataSetChanged();
        //若默认选中的战败类别为“其他”，那么就赋值其他的备注，否则默认不显示输入框
        if ("4".equals(defaultStatusInfo.getReasonID())) {
            layoutDefeatedRemark.setVisibility(VISIBLE);
            etDefeatedRemark.setText(defaultStatusInfo.getReasonText());
            etDefeatedRemark.setSelection(etDefeatedRemark.getText().length());
        } else {
            layoutDefeatedRemark.setVisibility(GONE);
        }
    }

    /**
     * 选中客户状态
     * 更新数据源，确保点击后选项对应变化
     * <p>
     * "-100":有效客户
     * "4":战败客户
     * @param value 所选的状态value值
     */
    private void selectStatus(String value) {
        // When CommonUtils.isListEmpty reports no options, nothing changes, not even the
        // visibility of the reason areas.
        if (CommonUtils.isListEmpty(statusItems))
            return;
        //更新数据，确保点击后选项对应变化
        for (ItemListBean statusItem : statusItems) {
            // A value that is absent from the list leaves every status unchecked, which
            // getSelectStatusInfo then reports as null.
            if (statusItem.getValue().equals(value)) {
                statusItem.setIsChecked("1");
            } else {
                statusItem.setIsChecked("0");
            }
        }
        statusAdapter.notifyDataSetChanged();
        // Status "-100" shows only the valid-reason grid, "4" shows only the defeated-reason grid,
        // and "1" to "3" hide both. Any other value keeps whatever visibility the areas already
        // had.
        switch (value) {
            //有效客户
            case "-100":
                layoutValidReason.setVisibility(VISIBLE);
                layoutDefeatedReason.setVisibility(GONE);
                break;
            case "1":
            case "2":
            case "3":
                layoutValidReason.setVisibility(GONE);
                layoutDefeatedReason.setVisibility(GONE);
                break;
            //战败客户
            case "4":
                layoutValidReason.setVisibility(GONE);
                layoutDefeatedReason.setVisibility(VISIBLE);
                break;
            //其它状态不改变理由区域的显示
            default:
                break;
        }
    }

    /**
     * 设置有效客户理由分类列表
     * @param items 理由分类列表数据
     */
    private void setupValidReasonGrid(final List<ItemListBean> items) {
        // Uses mContext, so it can only run after the constructor has assigned that field.
        validReasonAdapter = new CommonLabelAdapter(mContext);
        validReasonAdapter.setData(items);
        gridviewValidReason.setAdapter(validReasonAdapter);
        //网格条目点击监听
        gridviewValidReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(view);
                // Rewrites the flags in the captured items list, the same reference that was
                // handed to setData, then notifies the adapter to redraw.
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setIsChecked("1");
                    } else {
                        items.get(i).setIsChecked("0");
                    }
                }
                validReasonAdapter.notifyDataSetChanged();
                //当且仅当选择其他项时才需要备注有效客户列表的原因
                if (validReasonAdapter.getItem(position).getValue().equals("6")) {
                    layoutValidRemark.setVisibility(VISIBLE);
                } else {
                    layoutValidRemark.setVisibility(GONE);
                }
            }
        });

    }

    /**
     * 设置战败客户理由分类列表
     * @param items 理由分类列表数据
     */
    private void setupDefeatedReasonGrid(final List<ItemListBean> items) {
        layoutValidRemark.setVisibility(GONE);

        defeatedReasonAdapter = new CommonLabelAdapter(mContext);
        defeatedReasonAdapter.setData(items);
        gridviewDefeatedReason.setAdapter(defeatedReasonAdapter);
        //网格条目点击监听
        gridviewDefeatedReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(view);
                //更新数据，“点击哪一项就将哪一项checked设置为1，其他设置为0”
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setIsChecked("1");
                    } else {
                        items.get(i).setIsChecked("0");
                    }
                }
                defeatedReasonAdapter.notifyDataSetChanged();
                //当且仅当选择其他项时才需要备注战败的原因
                if (defeatedReasonAdapter.getItem(position).getValue().equals("4")) {
                    layoutDefeatedRemark.setVisibility(VISIBLE);
                } else {
                    layoutDefeatedRemark.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 根据客户当前的状态过滤数据，去掉比当前状态小的状态
     * @param currentStatus 客户当前状态；
     * @return 返回处理过的客户状态列表
     */
    private List<ItemListBean> filterStatusList(String currentStatus) {
        // Starts from the full option list and compares option values numerically against the
        // current status.
        List<ItemListBean> allStatusList = CustomerFollowPresenter.getType14Items();

        // currentStatus must be an integer string, or Integer.parseInt throws
        // NumberFormatException; option values instead go through CommonUtils.safeParseInt.
        int currentStatusInt = Integer.parseInt(currentStatus);
        //当前状态为"0"时，不进行处理直接展示全部数据
        if (currentStatus.equals("0") || currentStatusInt == 0) {
            return allStatusList;
        }

        List<ItemListBean> filterStatusList = new ArrayList<>();
        //包含当前状态
        if (includeCurrentStatus) {
            //过滤数据，去掉比当前状态小的状态
            for (ItemListBean itemListBean : allStatusList) {
                //保留状态列表中的当前状态项目
                if (CommonUtils.safeParseInt(itemListBean.getValue()) == currentStatusInt) {
                    //确保当前状态在选择列表中为选中状态
                    itemListBean.setIsChecked("1");
                    filterStatusList.add(itemListBean);
                    continue;
                }
                //大于当前状态的，保留下来，并设置为未选中
                if (CommonUtils.safeParseInt(itemListBean.getValue()) > currentStatusInt) {
                    itemListBean.setIsChecked("0");
                    filterStatusList.add(itemListBean);
                }
            }
        } else if(currentStatus.equals("-100")) {
            //若当前状态是有效客户，则保留当前状态选项以及大于当前状态的选项
            for (ItemListBean itemListBean : allStatusList) {
                //保留状态列表中的当前状态项目
                if (CommonUtils.safeParseInt(itemListBean.getValue()) == currentStatusInt) {
                    //确保当前状态在选择列表中为选中状态
                    itemListBean.setIsChecked("1");
                    filterStatusList.add(itemListBean);
                    continue;
                }
                //大于当前状态的，保留下来，并设置为未选中
                if (CommonUtils.safeParseInt(itemListBean.getValue()) > currentStatusInt) {
                    itemListBean.setIsChecked("0");
                    filterStatusList.add(itemListBean);
                }
            }
        } else {
            //只展示大于当前状态的项目，且默认把大于当前状态的可选项设置为未选中状态
            for (ItemListBean itemListBean : allStatusList) {
                //大于当前状态的，保留下来，并设置为未选中
                if (CommonUtils.safeParseInt(itemListBean.getValue()) > currentStatusInt) {
                    itemListBean.setIsChecked("0");
                    filterStatusList.add(itemListBean);
                }
            }
        }
        return filterStatusList;
    }

    /**
     * 隐藏键盘
     * @param view 可视化控件对象
     */
    protected static void hideKeyboard(View view) {
        if (view == null)
            return;
        // Uses the tapped view's window token; the null check covers getSystemService returning no
        // service.
        InputMethodManager sContext = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (sContext != null) {
            sContext.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 控制客户状态列表是否展示
     * @param visible 是否可见，true为可见，false为不可见
     */
    public void setLayoutStatusListVisible(boolean visible) {
        if (visible) {
            // GONE removes the whole status block, title and grid included, so it takes no space
            // in the layout.
            layoutStatus.setVisibility(VISIBLE);
        } else {
            layoutStatus.setVisibility(GONE);
        }
    }

    /**
     * 返回所选的状态对象
     * @return 客户状态对象
     */
    public SelectStatusInfo getSelectStatusInfo() {
        String statusID = "0";
        //从状态适配器的数据中获取被选中的状态
        for (ItemListBean itemListBean : statusAdapter.getData()) {
            if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                statusID = itemListBean.getValue();
                break;
            }
        }
        //没有选中的状态时返回null
        if (statusID.equals("0")) {
            return null;
        }
        // A new object is built on each call; the stored selectStatusInfo field is left unchanged.
        SelectStatusInfo selectStatusInfo = new SelectStatusInfo();
        selectStatusInfo.setCustomerStatus(statusID);
        //有效客户的判断
        if (statusID.equals("-100")) {
            // When no reason is checked this is "", which is stored as the reason ID and never
            // equals "6", so no remark is read.
            String reasonID = getSelectValidReasonID();
            selectStatusInfo.setReasonID(reasonID);
            //分类ID="6"为其他，此时需要写备注
            if (reasonID.equals("6")) {
                // The remark is trimmed, e.g. "  late  " becomes "late".
                selectStatusInfo.setReasonText(etValidRemark.getText().toString().trim());
            }
        }
        //战败客户的判断
        else if (statusID.equals("4")) {
            String reasonID = getSelectDefeatedReasonID();
            selectStatusInfo.setReasonID(reasonID);
            //分类ID="4"为其他，此时需要写备注
            if (reasonID.equals("4")) {
                // Same trimming for the defeated remark, taken only when defeated reason "4" is
                // checked.
                selectStatusInfo.setReasonText(etDefeatedRemark.getText().toString().trim());
            }
        }
        return selectStatusInfo;
    }

    /**
     * 返回被选中的有效客户类别ID，找不到返回空串""
     * @return 被选中的有效客户理由类别ID
     */
    private String getSelectValidReasonID() {
        // Returns the value of the first checked reason, or "" when none is checked.
        String itemValue = "";
        for (ItemListBean itemListBean : validReasonAdapter.getItems()) {
            if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                itemValue = itemListBean.getValue();
                break;
            }
        }
        return itemValue;
    }

    /**
     * 返回被选中的战败客户类别ID，找不到返回空串""
     * @return 被选中的战败客户理由类别ID
     */
    private String getSelectDefeatedReasonID() {
        // Same lookup over the defeated-reason adapter, also returning "" when nothing is checked.
        String itemValue = "";
        for (ItemListBean itemListBean : defeatedReasonAdapter.getItems()) {
            if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                itemValue = itemListBean.getValue();
                break;
            }
        }
        return itemValue;
    }

    /**
     * Receives a status value each time one is applied, whether from a tap or from updateStatus.
     */
    public interface StatusSelectListener {
        void onSelectStatus(String value);
    }

    public void setStatusSelectListener(StatusSelectListener statusSelectListener) {
        this.statusSelectListener = statusSelectListener;
    }
}
