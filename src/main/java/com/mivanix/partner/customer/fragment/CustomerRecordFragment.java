/*
 * Shows a customer's follow-up timeline in a pull-to-refresh list and plays audio entries. Each
 * CustomerCardDetail event from the bus ends the refresh animation and, when not null, replaces
 * the list with the card's timeline data. Pulling down posts a request to reload the card detail,
 * so new data returns through that same event. Tapping audio asks the audio presenter for a URL
 * using the stored card's customer id, and the answer opens a player dialog.
 */
package com.mivanix.partner.customer.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.customer.adapter.TimeLineDataAdapter;
import com.mivanix.partner.customer.adapter.TimeLineDataAdapter1;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

/**
 * desc 跟进记录
 */
public class CustomerRecordFragment extends BaseUIFragment implements PlayAudioContract.View, TimeLineDataAdapter.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.list_view)
    PullToRefreshListView listView;
    private TimeLineDataAdapter1 timelineAdapter;
    private CustomerCardDetail cardDetail;

    private PlayAudioContract.Presenter audioPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_record;
    }

    @Override
    protected void initView(View view) {
        // Registered unconditionally here and unregistered in onDestroyView, so each view creation
        // pairs with one removal.
        EventBus.getDefault().register(this);
        timelineAdapter = new TimeLineDataAdapter1(getActivity());
        timelineAdapter.setOnItemClickListener(this);
        listView.setAdapter(timelineAdapter);
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void initPresenter() {
        audioPresenter=new PlayAudioPresenterImpl(getActivity());
        // The audio presenter also fills the base class's presenter field.
        super.presenter = audioPresenter;
    }

    @Override
    public void onClickAudio(String encodeMp3) {
        // The customer id comes from the card delivered by the last event.
        audioPresenter.getAudioUrl(cardDetail.getCustomerInfoID(),encodeMp3);
    }

    public void onEventMainThread(CustomerCardDetail cardDetail) {
        // Runs before the null check, so even a null event stops the refresh spinner.
        listView.onRefreshComplete();
        if (cardDetail==null){
            return;
        }
        this.cardDetail=cardDetail;
        // Clearing first makes each event replace the timeline rather than append to it.
        timelineAdapter.clear();
        timelineAdapter.addAll(cardDetail.getTimelineData());
    }

    @Override
    public void showAudioView(String sound) {
        new AudioPlayerDialog(getActivity(),sound).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        // The reload event carries a second code string along with the reload name.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL", "eventbus_code_customer_detail_record"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {

    }
}
