/*
 * Shows the reply templates of one category as a vertical list, built from a JSON array string and
 * a category object passed in as fragment arguments. initData parses the arguments into templates,
 * then initView sets up the RecyclerView and calls refreshList, which builds a new adapter and
 * wires its swipe delete and edit actions and its item clicks; updateTemplates swaps in a new list
 * and rebuilds the same way. Tapping a template posts its content on the event bus and finishes
 * the host activity. Deleting goes through a confirmation dialog to the presenter, and a
 * successful delete only posts a refresh event, leaving the local list unchanged.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.homepage.myfeed.adapter.MyFeedCommentTemplateAdapter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentTemplateContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedCommentTemplatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复分类，显示一个分类下的回复模板
 */
public class MyFeedCommentTemplateCategoryFragment extends BaseUIFragment implements MyFeedCommentTemplateContract.View {

    /**
     * Argument keys: TEMPLATE_DATA holds the templates as a JSON array string, and CATEGORY_DATA
     * holds the Serializable category used when opening the edit screen.
     */
    public static final String TEMPLATE_DATA = "template_data";
    public static final String CATEGORY_DATA = "category_data";

    private RecyclerView recyclerView;
    private MyFeedCommentTemplateAdapter adapter;
    /**
     * Replaced as a whole on each parse and handed to the adapter by reference, so the positions
     * reported by the adapter callbacks index straight into this list.
     */
    private List<MyFeedTemplateCategory.TemplateBean> templates;
    private MyFeedCommentTemplatePresenter presenter;
    private MyFeedTemplateCategory category;

    public static MyFeedCommentTemplateCategoryFragment newInstance(MyFeedTemplateCategory category, String templateList) {
        MyFeedCommentTemplateCategoryFragment fragment = new MyFeedCommentTemplateCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATE_DATA, templateList);
        bundle.putSerializable(CATEGORY_DATA, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_feed_quick_reply_category;
    }

    @Override
    protected void initData() {
        // Keeps templates non-null when there are no arguments or the JSON string is empty, so
        // refreshList falls back to the empty-state UI.
        templates = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String listData = bundle.getString(TEMPLATE_DATA, "");
            if (!CommonUtils.isEmpty(listData)) {
                templates = JSON.parseArray(listData, MyFeedTemplateCategory.TemplateBean.class);
            }
            // Stays null if the fragment has no arguments; onTemplateEdit checks for that and then
            // only closes the menus.
            category = (MyFeedTemplateCategory) bundle.getSerializable(CATEGORY_DATA);
        }
    }

    /**
     * 更新数据
     */
    public void updateTemplates(String data) {
        // An empty string keeps the current list instead of clearing it, but the list is still
        // rebuilt.
        if (!CommonUtils.isEmpty(data)) {
            templates = JSON.parseArray(data, MyFeedTemplateCategory.TemplateBean.class);
        }
        refreshList();
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Closing the menus on every scroll state change stops a swiped row from staying
                // open while the list moves.
                closeSwipeMenus();
            }
        });
        refreshList();
    }

    @Override
    protected void initPresenter() {
        presenter = new MyFeedCommentTemplatePresenter();
        // Also set in the base class field, and bindView registers this fragment to receive the
        // presenter's callbacks, of which only onDeleteTemplateSuccess does anything here.
        super.presenter = presenter;
        presenter.bindView(this);
    }

    /**
     * 显示模板数据
     */
    private void refreshList() {
        // When there are items, a fresh adapter is created on every call, so its listeners and its
        // list of swipe menu views start over each time.
        if (CommonUtils.isListEmpty(templates)) {
            showEmptyUI(true, "您还没创建回复模板～", R.drawable.icon_customer_card_no_data);
        } else {
            showEmptyUI(false);
            adapter = new MyFeedCommentTemplateAdapter(getActivity(), templates);
            // 设置点击事件
            adapter.setOnSwipeClickListener(new MyFeedCommentTemplateAdapter.OnSwipeClickListener() {
                @Override
                public void onTemplateDel(int position) {
                    // Only a template whose isprivatetemplate is 1 can be deleted; any other value
                    // is treated as a built-in template, and the user gets a toast while the menu
                    // closes.
                    if (templates.get(position).getIsprivatetemplate() == 1) {
                        showDeleteDialog(templates.get(position));
                    } else {
                        CommonUtils.showToast("系统自带模板无法被删除");
                        closeSwipeMenus();
                    }
                }

                @Override
                public void onTemplateEdit(int position) {
                    if (category != null) {
                        MyFeedTemplateCategory.TemplateBean template = templates.get(position);
                        // Passes true for edit mode together with the template's id and text, so
                        // the edit screen opens with the text filled in.
                        MyFeedCommentTemplateEditActivity.startEdit(getActivity(), true, category.getCategoryid(), category.getCategoryname(),
                                template.getContentid(), template.getContent());
                    }
                    closeSwipeMenus();
                }
            });

            adapter.setOnItemClickListener(new MyFeedCommentTemplateAdapter.OnItemClickListener() {
                // The item is looked up by position in templates, so the adapter must show that
                // list in the same order.
                @Override
                public void onItemClick(int position) {
                    // 点击模板后，发送选中的模板内容并关闭页面
                    EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_MY_FEED_TEMPLATE_SELECT", templates.get(position).getContent()));
                    getActivity().finish();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    public void closeSwipeMenus() {
        // Returns early when no list has been shown yet or the adapter holds no swipe views.
        if (adapter == null || CommonUtils.isListEmpty(adapter.getSwipeMenuViews())) {
            return;
        }
        for (int i = 0; i < adapter.getSwipeMenuViews().size(); i++) {
            adapter.getSwipeMenuViews().get(i).closeMenu();
        }
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(MyFeedTemplateCategory.TemplateBean template) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setMessage("是否删除回复模板？删除后将无法找回", 15);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only asks the presenter to delete. The row stays in templates until a new list
                // is passed in through updateTemplates.
                presenter.deleteTemplate(template.getContentid());
                closeSwipeMenus();
            }
        });
        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                closeSwipeMenus();
            }
        });
        builder.create().show();
    }

    /**
     * Of the three view callbacks, only onDeleteTemplateSuccess has a body; the list and submit
     * results are ignored here.
     */
    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateCategory> categorys) {

    }

    @Override
    public void onSubmitTemplateSuccess(String msg) {

    }

    @Override
    public void onDeleteTemplateSuccess(String msg) {
        // Other screens are told to reload through the event bus rather than this fragment editing
        // templates itself.
        ToastUtils.showSuccessToast(msg);
        // 通知刷新列表
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_REFRESH_MY_FEED_TEMPLATE_LIST"));
    }

    /**
     * Left empty, so this fragment does no status-bar setup of its own.
     */
    @Override
    public void initImmersionBar() {

    }
}
