/*
 * Screen for managing quick-reply groups. The groups appear in a three-column grid, and a text
 * field adds a new one. initEvents creates two presenters, one that loads the list and one that
 * inserts and deletes groups, and then requests the list. Every successful insert or delete
 * reloads the list and broadcasts "event_quick_reply_group_changed" on RxBus so that other screens
 * can react. Deletion goes through a confirmation dialog and then maps the grid position to a
 * group id from mData. A layout listener scrolls the page down when the keyboard appears, so the
 * name field stays in view.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.cues_conversation.presenter.QuickReplyGroupManagePresenter;
import com.mivanix.partner.cues_conversation.presenter.QuickReplyGroupPresenter;
import com.mivanix.partner.cues_conversation.adapter.QuickReplyGroupManageAdapter;
import com.mivanix.partner.cues_conversation.contract.QuickReplyGroupContract;
import com.mivanix.partner.cues_conversation.contract.QuickReplyGroupManageContract;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyGroupManageActivity extends BaseUIActivity
        implements QuickReplyGroupContract.View, QuickReplyGroupManageContract.View {

    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_group)
    View layoutGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private QuickReplyGroupPresenter groupPresenter;
    private QuickReplyGroupManagePresenter groupManagePresenter;

    /**
     * Starts empty and is replaced by each non-empty list that is loaded, and deleteGroupAt looks
     * positions up in it.
     */
    private List<QuickReplyGroup> mData = new ArrayList<>();
    private QuickReplyGroupManageAdapter adapter;
    /**
     * Shared by the grid layout and the spacing decoration, so both place items in the same number
     * of columns.
     */
    private static final int SPAN_COUNT = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_reply_group_manage;
    }

    @Override
    protected void initView() {

        setTitleName("分组管理");

        adapter = new QuickReplyGroupManageAdapter(this, mData);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // 15dp spacing, converted to pixels for the device density.
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(SPAN_COUNT, CommonUtils.dip2px(15f), false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter reports only a position, and the activity resolves it against mData after
        // confirmation.
        adapter.setOnItemDeleteListener(new QuickReplyGroupManageAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                confirmDeleteGroup(position);
            }
        });

        setupKeyboardScroll();
    }

    /**
     * 监听键盘弹出，使NestedScrollView跟随键盘向上滚动
     */
    private void setupKeyboardScroll() {
        // Runs on every global layout pass, not only when the keyboard opens or closes.
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                nestedScrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = nestedScrollView.getRootView().getHeight();
                // Space below the visible frame: for example, with a root height of 1920 and a
                // visible bottom of 1100 the difference is 820.
                int heightDiff = screenHeight - r.bottom;
                // 820 exceeds 1920 / 4 = 480, so it counts as an open keyboard and the page
                // scrolls to the bottom with focus on the name field; a difference of 0 scrolls
                // back to the top.
                if (heightDiff > screenHeight / 4) {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                    etGroupName.requestFocus();
                } else {
                    nestedScrollView.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        groupPresenter = new QuickReplyGroupPresenter();
        groupPresenter.attachView(this);
        // Only the list presenter goes into the inherited presenter field, while the managing
        // presenter is kept here and destroyed in onDestroy.
        presenter = groupPresenter;

        groupManagePresenter = new QuickReplyGroupManagePresenter();
        groupManagePresenter.attachView(this);

        // Both presenters are attached before the first load, so either callback can reach this
        // view.
        loadGroups();
    }

    private void loadGroups() {
        groupPresenter.getGrouplist();
    }

    @Override
    public void getGroupListSuccess(List<QuickReplyGroup> list) {
        // An empty or null list only hides the group section and leaves mData and the adapter as
        // they were.
        if (CommonUtils.isListEmpty(list)) {
            layoutGroup.setVisibility(View.GONE);
        } else {
            // The adapter is given the same list reference held in mData, so positions from the
            // adapter index this list.
            mData = list;
            adapter.setData(mData);
            layoutGroup.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        // Handles the add button and ignores its view argument.
        String groupName = etGroupName.getText().toString();
        if (CommonUtils.isEmpty(groupName)) {
            CommonUtils.showToast("请输入分组名称");
            return;
        }
        groupManagePresenter.insertGroup(groupName);
    }

    @Override
    public void onInsertGroupSuccess(String msg) {
        // Clears the input before reloading, so the next add starts empty.
        etGroupName.setText("");
        loadGroups();
        CommonUtils.showToast(msg);

        //通知快捷回复分组已变更
        RxBus.getInstance().dispatch("event_quick_reply_group_changed", true);
    }

    private void confirmDeleteGroup(final int position) {
        BusinessFun.showDeleteConfirmDialog(this, getString(R.string.quick_reply_group_delete_tip1),
                getString(R.string.quick_reply_group_delete_tip2), new BusinessFun.OnNormalDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        deleteGroupAt(position);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void deleteGroupAt(int position) {
        // Drops a position outside the current list, for example when the list changed between the
        // dialog opening and the confirmation.
        if (CommonUtils.isListEmpty(mData) || mData.size() <= position) {
            return;
        }
        QuickReplyGroup group = mData.get(position);
        groupManagePresenter.deleteGroup(group.getGroupId());
    }

    @Override
    public void onDeleteGroupSuccess(String msg) {
        loadGroups();
        CommonUtils.showToast(msg);

        //通知快捷回复分组已变更
        RxBus.getInstance().dispatch("event_quick_reply_group_changed", true);
    }

    @Override
    protected void onDestroy() {
        // Only the managing presenter is destroyed here.
        super.onDestroy();
        if (groupManagePresenter != null) {
            groupManagePresenter.destroy();
        }
    }
}
