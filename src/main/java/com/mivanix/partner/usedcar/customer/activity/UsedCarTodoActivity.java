package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.viewPager.WrapContentHeightViewPager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.mine.activity.MyTodoActivity;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarTodoPageAdapter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarTodoPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarTodoContract;
import com.mivanix.partner.usedcar.customer.fragment.UsedCarTodoFragment;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 二手车-我的待办
 */
@Route(path = "/mine/UsedCarTodo")
public class UsedCarTodoActivity extends BaseUIActivity implements UsedCarTodoContract.View {

    private final static String EXTRA_FROM = "from";
    @BindView(R.id.data_view_pager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;

    private UsedCarTodoPresenter todoPresenter;
    private List<UsedCarTodoBean> todoList;
    private UsedCarTodoPageAdapter pageAdapter;
    private boolean fromMyTodo = false;//通过 start() 打开时为 true

    public static void start(Context context) {
        Intent intent = new Intent(context, UsedCarTodoActivity.class);
        intent.putExtra(EXTRA_FROM, true);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        pageAdapter = new UsedCarTodoPageAdapter(getSupportFragmentManager());
        setTitleName(getString(R.string.my_todo_title));

        // The shortcut to new-car to-dos appears only when this screen was not opened via start()
        // and the user holds the mycustomer_look_self authority.
        if (!fromMyTodo && AuthorityManager.getInstance().hasAuthority("mycustomer_look_self")) {
            setRightButtonText("新车待办");
            setRightButtonVisible(true);
            setRightButtonTextColor(getResources().getColor(R.color.c3477FF));
        }

        initViewPager();
        // The isRegistered check stops a repeated initView from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_todo_list;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        fromMyTodo = extras.getBoolean(EXTRA_FROM, false);
    }

    @Override
    protected void initEvents() {
        todoPresenter = new UsedCarTodoPresenter(this);
        todoPresenter.attachView(this);
        presenter = todoPresenter;

        todoPresenter.getUsedCarTodoList();
    }

    private void initViewPager() {
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                UsedCarTodoFragment f = (UsedCarTodoFragment) pageAdapter.getItem(position);
                f.setTodoBean(todoList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps up to three pages on each side alive, and the negative 50dp margin pulls
        // neighbouring pages into view beside the current one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(-CommonUtils.dpToPx(this, 50.0F));
    }

    private void updatePageSize() {
        // An empty or null list leaves the previous count text as it was.
        if (CommonUtils.isListEmpty(todoList)) return;
        int size = todoList.size();
        tvPageSize.setText("" + size);
    }

    @Override
    public void onGetUsedCarTodoListSuccess(List<UsedCarTodoBean> todoList) {
        this.todoList = todoList;
        updatePageSize();
        pageAdapter.setData(this.todoList);
        if (CommonUtils.isListEmpty(this.todoList)) {
            showEmptyUI(true, getString(R.string.non_data_normal), R.drawable.ic_data_null);
        } else {
            showEmptyUI(false);
            // onPageSelected does not fire for the initial page, so item 0 is bound by hand.
            UsedCarTodoFragment f = (UsedCarTodoFragment) pageAdapter.getItem(0);
            f.setTodoBean(this.todoList.get(0));
        }
    }

    @Override
    public void onEditUsedCarTodoSuccess(String nextTime, String remark) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarToDoListToNewCarToDoList");
        MyTodoActivity.start(this);
    }

    /**
     * 更新待办列表
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_USEDCAR_TODO_REFRESH_LIST":
                // The event's data carries the card id of the to-do that was handled.
                String cardInfoId = eventCenter.getData().toString();
                if (CommonUtils.isListEmpty(todoList) || CommonUtils.isEmpty(cardInfoId))
                    return;
                for (int i = 0; i < todoList.size(); i++) {
                    UsedCarTodoBean item = todoList.get(i);
                    if (item == null) continue;
                    if (item.getCardInfoID().equals(cardInfoId)) {
                        pageAdapter.remove(i);
                        todoList.remove(i);
                        updatePageSize();
                        break;
                    }
                }

                if (CommonUtils.isListEmpty(pageAdapter.getData())) {
                    showEmptyUI(true, getString(R.string.non_data_normal), R.drawable.ic_data_null);
                } else {
                    showEmptyUI(false);
                    int pos = mViewPager.getCurrentItem();
                    UsedCarTodoFragment f = (UsedCarTodoFragment) pageAdapter.getItem(pos);
                    f.setTodoBean(todoList.get(pos));
                }

                break;
        }
    }
}
