/*
 * Shows the quick replies of one group in a vertical list and lets the user pick, edit or delete
 * them. newInstance puts the group in the arguments, initData reads its id, and initPresenter
 * creates the presenter and asks it for that group's list. The answer arrives in
 * getQuickReplyListSuccess, which shows an empty state or builds a fresh adapter. The adapter's
 * callbacks post the chosen text on the event bus and close the activity, open the edit screen, or
 * confirm a delete. A successful edit or delete reloads through onRefresh, and open swipe menus
 * are closed on scroll, on a tap on the root, and before editing.
 */
package com.mivanix.partner.cues_conversation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.bean.eventCenter.FastReplyText;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.cues_conversation.presenter.QuickReplyPresenter;
import com.mivanix.partner.cues_conversation.activity.QuickReplyEditActivity;
import com.mivanix.partner.cues_conversation.adapter.QuickReplyAdapter;
import com.mivanix.partner.cues_conversation.contract.QuickReplyContract;

import io.rong.eventbus.EventBus;

import java.util.List;

public class QuickReplyItemFragment extends BaseUIFragment implements QuickReplyContract.View {
    /**
     * Request code for the edit screen. onActivityResult does not check it, so any child screen
     * that returns RESULT_OK causes a reload.
     */
    private static final int REQUEST_CODE_EDIT = 1;
    /**
     * Argument key under which newInstance stores the group parcel and initData reads it back.
     */
    public static final String KEY_QUICK_REPLY_GROUP = "quickReplyGroup";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_root)
    View layoutView;

    private QuickReplyPresenter presenter;
    private QuickReplyGroup quickReplyGroup;
    private QuickReplyAdapter adapter;
    /**
     * The group id sent to the presenter. It stays "0" when no group argument exists or the parcel
     * reads back as null, so a fragment built without newInstance requests group "0".
     */
    private String groupId = "0";

    public static QuickReplyItemFragment newInstance(QuickReplyGroup quickReplyGroup) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_QUICK_REPLY_GROUP, quickReplyGroup);
        QuickReplyItemFragment fragment = new QuickReplyItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the presenter for the list of the current groupId. Results come back through the
     * QuickReplyContract.View callbacks below.
     */
    public void onRefresh() {
        presenter.getQuickReplyList(groupId);
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Any scroll state change, including the start of a drag, closes every swipe menu known to
        // the current adapter.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                closeAllSwipeMenus();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_reply_item;
    }

    @Override
    protected void initData() {
        // Both checks allow a fragment created without arguments. In that case quickReplyGroup
        // stays null and groupId keeps its default.
        if (getArguments() != null && getArguments().containsKey(KEY_QUICK_REPLY_GROUP)) {
            quickReplyGroup = getArguments().getParcelable(KEY_QUICK_REPLY_GROUP);
            if (quickReplyGroup != null) {
                groupId = quickReplyGroup.getGroupId();
            }
        }

    }

    @Override
    protected void initPresenter() {
        presenter = new QuickReplyPresenter();
        presenter.attachView(this);
        // The same instance is also stored in the base class's presenter field.
        super.presenter = presenter;
        // Loads at once with whatever groupId holds now, so initData must already have run for the
        // right group to be requested.
        onRefresh();
    }

    @OnClick(R.id.layout_root)
    public void onViewClicked(View view) {
        closeAllSwipeMenus();
    }

    @Override
    public void getQuickReplyListSuccess(List<QuickReplyBean> list) {
        // A null or empty list shows the empty state with its text and image, and builds no
        // adapter.
        if (CommonUtils.isListEmpty(list)) {
            showEmptyUI(true, getString(R.string.quick_reply_fragment_empty), R.drawable.icon_customer_card_no_data);
        }
        else {
            showEmptyUI(false);
            // Every non-empty load builds a new adapter, so closeAllSwipeMenus reaches only menus
            // created by the latest one.
            adapter = new QuickReplyAdapter(getActivity(), list);
            adapter.setOnSwipeClickListener(new QuickReplyAdapter.OnSwipeClickListener() {
                @Override
                public void onQuickReplyDel(int position) {
                    // Positions index the list given to this callback, which is the same list
                    // handed to the adapter.
                    QuickReplyBean quickReplyBean = list.get(position);
                    showDeleteConfirm(quickReplyBean.getID());
                }

                @Override
                public void onQuickReplyEdit(int position) {
                    closeAllSwipeMenus();
                    QuickReplyBean quickReplyBean = list.get(position);
                    Intent intent = new Intent(getActivity(), QuickReplyEditActivity.class);
                    // The edit screen gets the group, the selected reply and an edit flag under
                    // these keys. A RESULT_OK return reloads the list.
                    intent.putExtra("param_group", quickReplyGroup);
                    intent.putExtra("param_quick_reply", quickReplyBean);
                    intent.putExtra("param_is_edit", true);
                    startActivityForResult(intent, REQUEST_CODE_EDIT);
                }
            });
            adapter.setOnItemClickListener(new QuickReplyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    QuickReplyBean quickReplyBean = list.get(position);
                    FastReplyText fastReplyText = new FastReplyText(quickReplyBean.getMessage());
                    // Posts the reply's message on the default event bus as a FastReplyText, then
                    // closes the hosting activity.
                    EventBus.getDefault().post(fastReplyText);
                    finishActivity();
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showDeleteConfirm(final String id) {
        BusinessFun.showDeleteConfirmDialog(getActivity(), getString(R.string.quick_reply_delete_tip1), getString(R.string.quick_reply_delete_tip2), new BusinessFun.OnNormalDialogClickListener() {
            @Override
            public void onSureClick() {
                // Confirming deletes the reply by its ID within the current group. Cancelling only
                // closes the swipe menus.
                deleteQuickReply(id, groupId);
            }

            @Override
            public void onCancelClick() {
                closeAllSwipeMenus();
            }
        });
    }

    public void closeAllSwipeMenus() {
        // Nothing to close before the first non-empty load, or when the adapter holds no swipe
        // menus.
        if (adapter == null || CommonUtils.isListEmpty(adapter.getSwipeMenuViews())) return;
        for (int i = 0; i < adapter.getSwipeMenuViews().size(); i++) {
            adapter.getSwipeMenuViews().get(i).closeMenu();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. A cancelled edit leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    private void deleteQuickReply(String id, String groupId) {
        presenter.deleteQuickReply(id, groupId);
    }

    @Override
    public void onDeleteQuickReplySuccess(String msg) {
        CommonUtils.showToast(msg);
        // Shows the presenter's message, then reloads so the deleted reply disappears from the
        // list.
        onRefresh();
    }
}
