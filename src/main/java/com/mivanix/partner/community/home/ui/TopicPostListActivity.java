/*
 * Shows one community topic: a header with its details above a list of its posts, which pages by
 * row number and can be re-sorted. The topic comes in as a Parcelable bean or a bare id through
 * handleExtras; initView builds the adapter, header and scroll listener, and initEvents then asks
 * the presenter for the topic detail and the first page. Presenter callbacks fill the list:
 * refresh results replace it, load-more results append to it, and both store the last post's row
 * number in lastRowNo as the next cursor. EventBus messages, registered in initView and
 * unregistered in onDestroy, patch the like, read and forward counts of posts already shown.
 */
package com.mivanix.partner.community.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.home.adapter.TopicPostListAdapter;
import com.mivanix.partner.community.home.contract.CommunityTopicPostContract;
import com.mivanix.partner.community.home.presenter.CommunityTopicPostPresenter;
import com.mivanix.partner.community.home.view.TopicHeaderView;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityTopicPostTranslate;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.List;

@IntentSchemeTag(tagClass = CommunityTopicPostTranslate.class)
public class TopicPostListActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, CommunityTopicPostContract.View {
    /**
     * Each starter puts a single extra; handleExtras reads both keys, so a caller supplies
     * whichever it has.
     */
    public static void startWithTopic(Context context, HomeTopicItem topicItem){
        Intent intent=new Intent(context, TopicPostListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable(TOPIC_BEAN_EXTRA,topicItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithTopicId(Context context,int topicId){
        Intent intent=new Intent(context, TopicPostListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt(TOPIC_ID_EXTRA,topicId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static String TOPIC_ID_EXTRA="topicId";
    public static String TOPIC_BEAN_EXTRA="topicBean";
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    @BindView(R.id.rl_add_topic_post)
    RelativeLayout addTopicPost;
    protected View emptyView;

    private TopicHeaderView headerView;
    private TopicPostListAdapter adapter;
    private CommunityTopicPostPresenter presenter;
    private int topicId;
    private HomeTopicItem topic;
    /**
     * Row number of the last post received, sent as the cursor for the next page; -1 until a page
     * arrives.
     */
    private long lastRowNo=-1;
    /**
     * True while a load-more request is in flight; cleared by getMoreTopicPostListSuccess or
     * getDataFailed.
     */
    private boolean loadingMore;
    //默认排序方式
    private String OrderType ="1";

    @Override
    protected void initView() {
        // The check keeps this activity from being registered on the bus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter=new TopicPostListAdapter(this);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);
        headerView=new TopicHeaderView(this);
        headerView.setTopicData(topic);
        // Picking a sort in the header stores it and reloads the topic detail and the posts in
        // that order.
        headerView.setOnRefreshInOrder(typeNo -> changeOrderType(typeNo));
        emptyView  = LayoutInflater.from(this).inflate(R.layout.view_empty_topic,null, false);
        adapter.addHeaderView(headerView);
        // With this set, the topic header stays visible above the empty view when the topic has no
        // posts.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        refreshLayout.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page once the last visible position is within
                // loadMoreThreshold of the end, counting the header; for example, with 20 items
                // positions 15 and above qualify. The dy > 0 check ignores upward scrolls, and
                // onLoadMore's flag drops repeat calls while a request is running.
                if(refreshLayout.getLayoutManager().findLastVisibleItemPosition() >= refreshLayout.getLayoutManager().getItemCount() - loadMoreThreshold){
                    if(dy > 0){onLoadMore();}
                }
            }
        });

        setTitleName("全部话题");
    }

    private void changeOrderType(String orderType) {
        this.OrderType=orderType;
        // onLoading pairs with the hideLoading calls in getRefreshTopicPostListSuccess and
        // getDataFailed.
        onLoading();
        onRefreshing();
    }

    /**
     * Field initializers run at construction, so this is already 5 when the scroll listener first
     * fires, even though it is declared after initView.
     */
    private int loadMoreThreshold =5;
    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        this.topic=extras.getParcelable(TOPIC_BEAN_EXTRA);
        // A missing id extra reads as -1, which initEvents treats as having no id.
        this.topicId=extras.getInt(TOPIC_ID_EXTRA,-1);
    }

    @Override
    protected void initEvents() {
        presenter=new CommunityTopicPostPresenter(this);
        super.presenter=presenter;
        // With neither a bean nor a valid id, a toast is shown and no request is made; the
        // presenter is still assigned before this check.
        if (topic==null&&topicId<0)
        {
            CommonUtils.showH5Toast("话题已被删除");
            return;
        }
        if (topic!=null){
            setTitleName(topic.getTagName());
            // A bean's tag id overrides any id extra.
            topicId=topic.getTagId();
        }
        //获取标签详情
        presenter.getTopicDetail(topicId);
        //获取排序数据
        presenter.getRefreshTopicPostList(topicId,-1L,OrderType);
    }

    @Override
    public void onLoadMore() {
        if (!loadingMore)
        {
            presenter.loadMoreTopicPosts(lastRowNo,OrderType);
            // XOR with true flips the flag; this branch runs only when it is false, so it becomes
            // true.
            loadingMore^=true;
        }else
        {
            // A request is already running, so the pull indicator is only dismissed after 400 ms.
            refreshLayout.finishRefreshDelayed(400L);
        }
    }

    @Override
    public void onRefreshing() {
        // A refresh reloads the topic detail as well as the posts, using the current order type.
        presenter.getTopicDetail(topicId);
        presenter.refreshTopicPosts(OrderType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_add_topic_post)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_topic_post:
                //点击发布帖子按钮
                UmengEventUtils.logUmengEvent(this, "YiChe-Community-ParticipateInTheTopic");

                CreatePostActivity.startWithTopic(this, topic);
                break;
            default:
                break;
        }
    }

    @Override
    public void getTopicDetailSuccess(HomeTopicItem topic) {
        this.topic=topic;
        setTitleName(this.topic.getTagName());
        headerView.setTopicData(this.topic);
    }

    @Override
    public void getRefreshTopicPostListSuccess(List<PostItemBean> p) {
        refreshLayout.startRefresh();
        hideLoading();
        if (CommonUtils.isListEmpty(p))
            return;
        // The cursor and the list contents change only for a non-empty page.
        lastRowNo=p.get(p.size()-1).getRowNo();
        adapter.replaceData(p);
    }

    @Override
    public void getMoreTopicPostListSuccess(List<PostItemBean> p) {
        refreshLayout.finishRefresh();
        if (CommonUtils.isListEmpty(p)){
            // Both paths clear loadingMore, so the next scroll near the end can request again.
            loadingMore=false;
            return;
        }
        lastRowNo=p.get(p.size()-1).getRowNo();
        adapter.addData(p);
        loadingMore=false;
    }

    private boolean isAtTop(){
        // Position 0 is the header, so this holds while the header or the first post is the top
        // visible item.
        return refreshLayout.getLayoutManager().findFirstVisibleItemPosition()<=1;
    }

    public void onEventMainThread(EventCenter<Message> eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_REFRESH_COMMUNITY_MINE":
                // The refresh event is acted on only when the list is already near the top;
                // otherwise it is ignored.
                if (isAtTop()){
                    refreshLayout.recyclerView.scrollToPosition(0);
                    refreshLayout.refreshLayout.startRefresh();
                    presenter.getTopicDetail(topicId);
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(UpdatePostLike eventCenter) {
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;
        // Linear scan by post id; only the first matching post is updated, and then the whole list
        // is redrawn.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ((eventCenter.getPostId() == adapter.getData().get(i).getPostID())) {
                adapter.getData().get(i).setIsLiked(eventCenter.getIsLiked());
                adapter.getData().get(i).setLikeCount(eventCenter.getLikeCount());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public void onEventMainThread(UpdatePostRead eventCenter) {
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (eventCenter.getPostId() == adapter.getData().get(i).getPostID()){
                adapter.getData().get(i).setViewCount(eventCenter.getReadCount());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public void onEventMainThread(UpdatePostPreview eventCenter) {
        if (CommonUtils.isListEmpty(adapter.getData()))
            return;
        for (int i = 0; i < adapter.getData().size(); ++i) {
            // The event carries the id as a string, which is parsed with safeParseLong before
            // comparing; the matching post's forward count is raised by one.
            if (CommonUtils.safeParseLong(eventCenter.getPrevPostId()) == adapter.getData().get(i).getPostID())
            {
                int count=adapter.getData().get(i).getForwardCount()+1;
                adapter.getData().get(i).setForwardCount(count);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void getDataFailed()
    {
        // Clearing loadingMore lets a failed page be requested again; the refresh indicator is
        // then finished and the loading view hidden.
        loadingMore=false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops delivering to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_post;
    }
}
