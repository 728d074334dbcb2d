/*
 * Shows the user's to-do cards in a horizontal pager and drops a card once it has been saved.
 * MyTodoPresenter loads the list and returns it through toGetList. A save request arrives over
 * RxBus under "event_todo_save_message": the activity keeps that bean in commitBean and asks the
 * presenter to save it. toSaveCard then removes the matching card from both cardList and the pager
 * adapter and posts a reload event. The count label follows the list, and the empty view appears
 * when no cards remain.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.widget.viewPager.WrapContentHeightViewPager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.mine.adapter.MyTodoPageAdapter;
import com.mivanix.partner.mine.contract.MyTodoContract;
import com.mivanix.partner.mine.presenter.MyTodoPresenter;
import com.mivanix.partner.usedcar.customer.activity.UsedCarTodoActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Route(path = "/mine/MyTodo")
public class MyTodoActivity extends BaseUIActivity implements MyTodoContract.View {

    @BindView(R.id.data_view_pager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;

    private static final String FROM_KEY = "from";
    private MyTodoPageAdapter pagerAdapter;
    private List<BuildCardBean> cardList;
    private int pageCount;

    private MyTodoPresenter todoPresenter;
    private MyTodoCommitBean commitBean;
    private BuildCardBean removedCard;
    private Observable<MyTodoCommitBean> cardObservable;
    private boolean fromFlag = false;

    /**
     * Sets FROM_KEY to true, so an instance launched this way never shows the used-car to-do
     * button.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyTodoActivity.class);
        intent.putExtra(FROM_KEY, true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_todo_list;
    }


    @Override
    protected void initView() {
        removedCard = new BuildCardBean();
        pagerAdapter = new MyTodoPageAdapter(getSupportFragmentManager());
        setTitleName(getString(R.string.my_todo_title));
        // Either of the two authorities is enough to show the button.
        boolean hasAuthority = AuthorityManager.getInstance().hasAuthority("taochecrm_highlevel") || AuthorityManager.getInstance().hasAuthority("taochecrm_lowlevel");

        // fromFlag is filled by handleExtras, so it reflects the extra only if handleExtras has
        // run before this.
        if (!fromFlag && hasAuthority) {
            setRightButtonText("二手车待办");
            setRightButtonVisible(true);
            setRightButtonTextColor(getResources().getColor(R.color.c3477FF));
        }

        initViewPager();
        initObservable();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        fromFlag = extras.getBoolean(FROM_KEY, false);
    }

    @Override
    protected void initEvents() {
        todoPresenter = new MyTodoPresenter(this);
        presenter = todoPresenter;
    }

    private void initObservable() {
        // The key used here must match the one in onDestroy so that the same subscription is
        // removed.
        cardObservable = RxBus.getInstance().subscribe("event_todo_save_message", MyTodoCommitBean.class);
        cardObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyTodoCommitBean>() {
                    @Override
                    public void call(MyTodoCommitBean bean) {
                        // The bean is kept because toSaveCard later needs its card id to find the
                        // card to remove.
                        commitBean = bean;
                        todoPresenter.saveCard(commitBean);
                    }
                });
    }

    private void initViewPager() {
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        // Keeps up to three pages on each side alive. The negative 50 dp margin makes neighbouring
        // pages overlap by that amount.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(-CommonUtils.dpToPx(this, 50.0F));
    }

    /**
     * 更新页面内容数量
     */
    private void updatePageCount() {
        pageCount = cardList.size();
        changePageCount(pageCount);
    }

    @Override
    public void toGetList(List<BuildCardBean> cards) {
        // The list is stored before updatePageCount, which reads its size.
        cardList = cards;
        updatePageCount();
        pagerAdapter.setData(cardList);
        if (CommonUtils.isListEmpty(cardList)) {
            showEmptyUI(true, getString(R.string.non_data_normal), R.drawable.ic_data_null);
        } else {
            showEmptyUI(false);
        }
    }

    @Override
    public void toSaveCard() {
        // Without loaded cards or a saved bean there is nothing to remove.
        if (CommonUtils.isListEmpty(cardList) || commitBean == null) {
            return;
        }
        //1 移除指定card
        for (int i = 0; i < cardList.size(); i++) {
            BuildCardBean buildCardBean = cardList.get(i);
            // Only the first card whose id matches is removed. It is taken out of the adapter and
            // the list at the same index so that the two stay aligned; with three cards loaded,
            // the label then shows 2.
            if (buildCardBean != null && buildCardBean.getCardInfoID().equals(commitBean.getCardInfoID())) {
                removedCard = cardList.get(i);
                pagerAdapter.remove(i);
                cardList.remove(i);
                updatePageCount();
                break;
            }
        }
        //2 发送EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO 事件
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO"));

        //3 无数据时, icon为null icon
        if (CommonUtils.isListEmpty(pagerAdapter.getData())) {
            showEmptyUI(true, getString(R.string.non_data_normal), R.drawable.ic_data_null);
        } else {
            showEmptyUI(false);
        }
    }

    @Override
    public void changePageCount(int count) {
        tvPageSize.setText("" + count);
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initObservable.
        RxBus.getInstance().unsubscribe("event_todo_save_message", cardObservable);
    }

    @Override
    protected void onClickRight(View v) {
        // The analytics event is logged before the used-car to-do screen opens.
        UmengEventUtils.logUmengEvent(this, "YiCheNewCarToDoListToUsedCarToDoList");
        UsedCarTodoActivity.start(this);
    }
}
