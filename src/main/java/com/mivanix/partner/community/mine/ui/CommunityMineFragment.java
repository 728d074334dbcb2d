/*
 * Shows a community user's profile page: a header with avatar, name, description and follow, fan,
 * collection and post counts, above that user's posts in a list that can be refreshed and paged.
 * Pull-to-refresh and load-more set isRefresh and lastPostId, then call the mine presenter. The
 * presenter reads those values back through getPostID and getDasAccountID and answers through
 * loadUserInfoSuccess and loadPostListSuccess. Following and unfollowing go through the focus
 * presenter, which reads getFocusType; on success the IsFocused flag, the shared CommunityCache
 * map and an UpdatePostFocused event are all updated. EventBus events from other screens patch the
 * read, like, forward and follow state of posts already in the list, and scrolling fades the
 * toolbar in and swaps its icons.
 */
package com.mivanix.partner.community.mine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.PickerBrandView;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.home.adapter.CommunityMineAdapter;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.mine.contract.CommunityFocusContract;
import com.mivanix.partner.community.mine.contract.CommunityMineContract;
import com.mivanix.partner.community.mine.presenter.CommunityFocusPresenter;
import com.mivanix.partner.community.mine.presenter.CommunityMinePresenter;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社区我的界面
 */

public class CommunityMineFragment extends BaseUIFragment implements View.OnClickListener,
        PickerBrandView.SelectOptionListener, RefreshRecycleLayout.RefreshLayoutListener, CommunityFocusContract.View, CommunityMineContract.View {


    /**
     * Bundle key under which newInstance stores the viewed user's id and loadArguments reads it
     * back.
     */
    public static final String ARGUMENT_USER_ID = "ArgumentUserID";


    @BindView(R.id.community_mine_toolbar)
    Toolbar toolbar;

    @BindView(R.id.community_mine_img_back)
    ImageView imgBack;

    @BindView(R.id.community_mine_tv_title)
    TextView tvTitle;

    @BindView(R.id.community_mine_head_img_right)
    ImageView imgHeadRight;

    @BindView(R.id.community_mine_recycleView)
    RefreshRecycleLayout refreshRecyclerView;

    //页面滚动高度
    private int scrollY = 0;
    //加载帖子列表的最后一个帖子的ID
    private int lastPostId = -1;
    //记录是否是当前用户
    private boolean isMine = true;
    //判断列表是刷新还是加载更多
    private boolean isRefresh = true;
    //利用缓存类获取已经关注的id集合
    private Map focusedUsers;
    //当前查看用户的关注状态
    private int IsFocused = 0;


    //添加头部
    private View headerView;
    /**
     * These header widgets are looked up in initRecyclerView from the inflated header layout
     * rather than bound by ButterKnife, so they are null until that method runs.
     */
    ImageView headImage;
    ImageView focusIcon;
    LinearLayout focusLayout;
    TextView focusCountText;
    TextView tvName;
    TextView descText;
    TextView changeBrandText;
    View carBrandLayout;
    LinearLayout fansLayout;
    TextView fansCountText;
    TextView allPostText;
    //空视图
    private View emptyView;
    /**
     * Empty-view widgets; initView hides the publish button and swaps the hint text when another
     * user's page is shown.
     */
    LinearLayout publishLayout;
    TextView emptyHintText;
    private LinearLayoutManager layoutManager;
    LinearLayout collectionLayout;
    TextView collectionCountText;
    /**
     * Id of the user being viewed, read from the arguments; it is compared with the logged-in
     * user's id to set isMine and parsed to an int for requests and navigation.
     */
    private String userID;
    //dialog
    CommonDialog dialog;

    private CommunityMineAdapter adapter;
    /**
     * The mine presenter loads the profile, posts and brands and saves the brand; the focus
     * presenter only changes follow state.
     */
    private CommunityFocusPresenter focusPresenter;
    private CommunityMinePresenter minePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_mine;
    }

    /**
     * Called by the brand picker when a brand is chosen; the option is a DealerBrandBean because
     * the picker is typed with that class in getBrandListSuccess.
     */
    @Override
    public void selectOption(Object option) {
        onBrandPicked((DealerBrandBean) option);
    }

    /*
     传入要查看的用户id
     */
    public static CommunityMineFragment newInstance(String userId) {
        // The id travels in the arguments bundle, so it survives when the system re-creates the
        // fragment.
        CommunityMineFragment fragment = new CommunityMineFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments() {
        // Assumes the fragment was created through newInstance; getArguments returns null for a
        // fragment that never had arguments set, and this line would then throw.
        userID = getArguments().getString(ARGUMENT_USER_ID);
    }

    @Override
    protected void initView(View contentView) {
        // Order matters: userID must be loaded before isMine is computed, and isMine must be set
        // before initRecyclerView, which passes it to the adapter.
        loadArguments();
        isMine = TextUtils.equals(userID, UserManager.getUserid());

        initRecyclerView();
        initListener();

        // The header and empty-view widgets changed here exist only after initRecyclerView has
        // inflated them. Only another user's page loads the followed-user cache, so focusedUsers
        // stays null on the user's own page.
        if (!isMine) {
            focusedUsers = CommunityCache.getInstance().getFocusedMap();
            emptyHintText.setText(R.string.empty_post_other_hint);
            //关注状态改变后的Icon
            focusIcon.setVisibility(View.VISIBLE);
            publishLayout.setVisibility(View.GONE);
            changeBrandText.setVisibility(View.GONE);
        } else {
            emptyHintText.setText(R.string.empty_post_mine_hint);
        }

        // The guard keeps a repeated initView from registering the same subscriber twice;
        // onDestroy holds the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    protected void initPresenter() {
        minePresenter = new CommunityMinePresenter();
        focusPresenter = new CommunityFocusPresenter();
        // Only the mine presenter goes into the base presenter; the focus presenter is attached to this
        // view here directly.
        super.presenter = minePresenter;
        focusPresenter.attachView(this);

    }

    @Override
    public int getDasAccountID() {
        // Requests are keyed by the viewed user. userID must be a numeric string, because
        // Integer.parseInt throws NumberFormatException otherwise.
        return Integer.parseInt(userID);
    }

    @Override
    public int getPostID() {
        // -1 asks for the first page. Any other value is the id of the last loaded post, set by
        // onLoadMore, and marks where the next page starts.
        return lastPostId;
    }

    @Override
    public int getFocusType() {
        // The request direction is the opposite of the current state: when not followed (0) the
        // presenter gets 1 to follow, and when followed (1) it gets 0 to unfollow.
        int focusType = IsFocused == 0 ? 1 : 0;

        return focusType;
    }

    public void onEventMainThread(EventCenter<Message> eventCenter) {
        // Another screen can post this event code to make this post list reload.
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_REFRESH_COMMUNITY_MINE":
                //刷新页面
                isRefresh = true;
                lastPostId = -1;
                minePresenter.getPostList();
                break;
        }
    }

    public void onEventMainThread(UpdatePostRead mUpdatePostRead) {
        // Copies the new read count into the first post with the matching id and stops there,
        // because post ids identify a single item.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (mUpdatePostRead.getPostId() == adapter.getData().get(i).getPostID()) {
                    adapter.getData().get(i).setViewCount(mUpdatePostRead.getReadCount());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /*
      关注与取消关注用户时，更新界面
     */
    public void onEventMainThread(UpdatePostFocused mUpdatePostFocused) {
        // Unlike the other handlers, this one does not stop at the first match: every post by that
        // user gets the new follow flag, and the list is redrawn once after the loop. This
        // fragment also receives the event it posts itself in addUserFoucusStatus.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getUserInfo() != null
                        && mUpdatePostFocused.getDasAccountID() == adapter.getData().get(i).getUserInfo().getDasAccountID()) {
                    adapter.getData().get(i).getUserInfo().setIsFocused(mUpdatePostFocused.getIsFocused());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新点赞状态
     */
    public void onEventMainThread(UpdatePostLike mUpdatePostLike) {
        // Copies both the liked flag and the like count from the event into the matching post.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (mUpdatePostLike.getPostId() == adapter.getData().get(i).getPostID()) {
                    adapter.getData().get(i).setIsLiked(mUpdatePostLike.getIsLiked());
                    adapter.getData().get(i).setLikeCount(mUpdatePostLike.getLikeCount());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 刷新转发数
     */
    public void onEventMainThread(UpdatePostPreview mUpdatePostPreview) {
        // The event carries the post id as a string, so it is parsed to a long before the
        // comparison. Each event adds exactly one to that post's forward count; for example, 4
        // becomes 5.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (CommonUtils.safeParseLong(mUpdatePostPreview.getPrevPostId()) == adapter.getData().get(i).getPostID()) {
                    int forwardCount = adapter.getData().get(i).getForwardCount();
                    forwardCount++;
                    adapter.getData().get(i).setForwardCount(forwardCount);
                    adapter.notifyDataSetChanged();
                    break;
                }

            }
        }

    }


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        refreshRecyclerView.setLayoutManager(layoutManager);
        // The adapter is told whether this is the user's own page. The following call keeps the
        // header visible while the empty view is shown, so the profile stays on screen when there
        // are no posts.
        adapter = new CommunityMineAdapter(getActivity(), isMine);
        //设置Emptyview和HeaderView的显示
        adapter.setHeaderFooterEmpty(true, false);
        //注册点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside the listener the adapter parameter shadows the field, so the field is
                // reached through CommunityMineFragment.this to read the clicked post's id.
                Intent intent = new Intent(getActivity(), CommunityPostDetailActivity.class);
                intent.putExtra("post_id", CommunityMineFragment.this.adapter.getData().get(position).getPostID());
                getActivity().startActivity(intent);
            }
        });
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setRefreshListener(this);

        //添加HeaderView
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_community_mine_head, null, false);
        headImage = headerView.findViewById(R.id.community_mine_img_header);
        focusIcon = headerView.findViewById(R.id.community_mine_tv_right);
        focusLayout = headerView.findViewById(R.id.community_mine_ll_focus);
        focusCountText = headerView.findViewById(R.id.community_mine_tv_focus_value);
        tvName = headerView.findViewById(R.id.community_mine_tv_name);
        descText = headerView.findViewById(R.id.community_mine_tv_desc);
        changeBrandText = headerView.findViewById(R.id.community_change_brand_tv);
        carBrandLayout = headerView.findViewById(R.id.layout_car_brand);
        fansLayout = headerView.findViewById(R.id.community_mine_ll_fans);
        fansCountText = headerView.findViewById(R.id.community_mine_tv_fans_value);
        collectionLayout = headerView.findViewById(R.id.community_mine_ll_collection);
        collectionCountText = headerView.findViewById(R.id.community_mine_tv_collection_value);

        //文案 头部的“全部话题(0)”
        allPostText = headerView.findViewById(R.id.community_mine_head_tv_all_post);
        //注册头部的点击事件
        headImage.setOnClickListener(this);
        // focusIcon shares this onClick with the other header views, and its click is forwarded to
        // the toolbar follow handler.
        focusIcon.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        focusCountText.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        fansCountText.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        // The header was inflated without a parent; it is attached to the list here.
        adapter.setHeaderView(headerView);


        //添加emptyView
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_post, null, false);
        publishLayout = emptyView.findViewById(R.id.empty_post_ll_pulish);
        emptyHintText = emptyView.findViewById(R.id.empty_post_tv_hint);
        // The empty view is inflated the same way, and its publish button opens the post editor
        // through onClick.
        adapter.setEmptyView(emptyView);
        publishLayout.setOnClickListener(this);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.community_mine_top_view).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();

    }


    private void initListener() {
        // The scroll position is tracked by summing the deltas of each scroll event rather than by
        // reading it from the list.
        refreshRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down gives a positive dy, so scrollY becomes negative as the content
                // moves up; for example, after 135 px down, scrollY is -135.
                scrollY = scrollY - dy;
                float currentAlpha;
                // Below 270 px the ratio keeps its sign (-135 gives -0.5); at 270 px or more it is
                // pinned to 1. The toolbar therefore switches only once the list has moved at
                // least 270 px.
                if (Math.abs(scrollY) < 270) {
                    currentAlpha = scrollY * 1.0f / 270;
                } else {
                    currentAlpha = 1;
                }

                if (currentAlpha == 1) {
                    // The visibility checks make the icon and title changes happen once per
                    // threshold crossing instead of on every scroll event.
                    if (tvTitle.getVisibility() == View.GONE) {
                        imgBack.setImageResource(R.drawable.icon_back_v40);
                        tvTitle.setVisibility(View.VISIBLE);
                        //如果是其他人
                        if (!isMine) {
                            //取消关注的图标显示出来
                            imgHeadRight.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        imgBack.setImageResource(R.drawable.icon_back_v40_whtie);
                        tvTitle.setVisibility(View.GONE);
                        //隐藏图标
                        imgHeadRight.setVisibility(View.GONE);
                    }
                }

                // Math.abs turns the negative ratio from scrolling down back into a positive one,
                // so -0.5 is passed as 0.5 along with the toolbar.
                ImmersionBar.with(getActivity())
                        .statusBarColorTransform(R.color.white)
                        .navigationBarColorTransform(R.color.white)
                        .addViewSupportTransformColor(toolbar)
                        .barAlpha(Math.abs(currentAlpha))
                        .init();
            }


        });
    }

    @Override
    public void onClick(View view) {
        // Handles clicks on the header and empty-view widgets registered in initRecyclerView; the
        // toolbar icons go through onCilckView instead.
        switch (view.getId()) {
            case R.id.community_mine_img_header:
                //打开大图展示
                ImagesEnlargeScanActivity.startAtWithDownload(getActivity(), headImages, 0, true);
                break;
            case R.id.community_mine_tv_right:
                // The header follow icon reuses the toolbar handler by passing imgHeadRight, whose
                // id selects the follow branch there.
                onCilckView(imgHeadRight);
                break;
            case R.id.community_mine_ll_focus:
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Personal_ClickTaAndMyAttentionButton");
                //跳转到 关注 页面
                FansListActivity.startFansListForUser(getActivity(), FansListActivity.TYPE_FOLLOW, CommonUtils.parseInt(userID));
                break;
            case R.id.community_mine_ll_fans:
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Personal_ClickTaAndMyFabulousButton");
                //跳转到 粉丝 页面
                FansListActivity.startFansListForUser(getActivity(), FansListActivity.TYPE_FANS, CommonUtils.parseInt(userID));
                break;
            case R.id.community_mine_ll_collection:
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheCommunity_Personal_ClickCollectionButton");
                //跳转到 收藏 页面
                CommunityCollectionActivity.callActivity(getActivity(), userID);
                break;
            case R.id.empty_post_ll_pulish:
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Personal_NoneTopicPublishButton");
                CreatePostActivity.start(getActivity());
                break;
            // The click listener for this view is attached only on the user's own page, in
            // loadUserInfoSuccess, so other pages never request the brand list.
            case R.id.layout_car_brand:
                minePresenter.getBrandList();
                break;


        }
    }

    @OnClick({R.id.community_mine_img_back, R.id.community_mine_head_img_right})
    public void onCilckView(View view) {
        switch (view.getId()) {
            case R.id.community_mine_img_back:
                getActivity().finish();
                break;

            case R.id.community_mine_head_img_right:
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Personal_ClickAttentionButton");
                // Unfollowing asks for confirmation first while following does not; in both cases
                // the presenter reads the direction from getFocusType.
                if (IsFocused == 1) {
                    //已关注时，弹窗确认是否取消关注
                    showDialog();
                } else {
                    //未关注时，直接关注
                    focusPresenter.addUserFocusStatus();
                }

                break;
        }
    }


    @Override
    public void addUserFoucusStatus(String message) {
        // Runs after the focus request succeeds. The local flag is flipped instead of being
        // fetched again, and this id is added to or removed from the followed-user map to match.
        long userId = CommonUtils.parseInt(userID);
        if (IsFocused == 0) {
            IsFocused = 1;
            focusedUsers.put((int) userId, "");
        } else {
            IsFocused = 0;
            focusedUsers.remove((int) userId);
        }
        CommonUtils.showToast(message);
        refreshFocusIcon();
        // Saving the map and posting the event pass the new follow state to other screens and to
        // this fragment's own list handler.
        CommunityCache.getInstance().saveFocusedMap(focusedUsers);
        EventBus.getDefault().post(new UpdatePostFocused(CommonUtils.parseInt(userID), IsFocused));
    }


    @Override
    public void loadUserInfoSuccess(PostUserInfoBean dataBean) {
        // Fills the header from the profile. It runs again after a brand is saved, so every field
        // is rewritten each time.
        ImageLoader.loadWithPlaceholder(getContext(), dataBean.getHeadImage(), R.drawable.icon_im_head_default, headImage);
        tvTitle.setText(dataBean.getName());
        tvName.setText(dataBean.getName());
        descText.setText(dataBean.getUserDescription());
        focusCountText.setText("" + dataBean.getFocusCount());
        fansCountText.setText("" + dataBean.getFansCount());
        collectionCountText.setText(dataBean.getFavNum());
        allPostText.setText(String.format(getString(R.string.community_mine_head_all_post), dataBean.getPostNum()));
        // The server's follow flag is taken first. If it says 0 but the local cache lists this
        // user as followed, the cache wins and the page shows the user as followed.
        IsFocused = dataBean.getIsFocused();
        //查看自己时没有关注缓存
        if (IsFocused == 0 && focusedUsers != null && focusedUsers.containsKey(CommonUtils.parseInt(userID))) {
            IsFocused = 1;
        }
        refreshFocusIcon();

        // A fresh one-item list is built each time, so the image viewer always gets the current
        // avatar.
        headImages = new ArrayList<>();
        headImages.add(dataBean.getHeadImage());


        // The brand switch is shown and clickable only on the user's own page.
        if (isMine) {
            changeBrandText.setVisibility(View.VISIBLE);
            carBrandLayout.setOnClickListener(this);
        } else {
            changeBrandText.setVisibility(View.GONE);
            carBrandLayout.setOnClickListener(null);
        }
    }

    /**
     * Avatar list for the image viewer; it is null until the profile has loaded.
     */
    private ArrayList<String> headImages;
    /**
     * Built from the first non-empty brand list and reused afterwards.
     */
    private PickerBrandView<DealerBrandBean> brandPicker;

    /*
                    根据是否被关注来刷新关注图标
                     */
    private void refreshFocusIcon() {
        // Keeps both the toolbar icon and the header icon in step with IsFocused.
        if (IsFocused == 0) {
            imgHeadRight.setImageResource(R.drawable.post_unfocused);
            focusIcon.setImageResource(R.mipmap.icon_mine_unfocused);
        } else {
            imgHeadRight.setImageResource(R.drawable.post_focused);
            focusIcon.setImageResource(R.mipmap.icon_mine_focused);
        }
    }

    @Override
    public void loadPostListSuccess(List<PostItemBean> beans) {
        // There are four cases. An empty refresh clears the list, so the empty view shows. An
        // empty load-more keeps the list and tells the user there is no more data. A non-empty
        // refresh replaces the list, and a non-empty load-more appends to it. Each path ends the
        // matching refresh or load-more indicator.
        if (beans == null || beans.size() == 0) {
            //当前是刷新
            if (isRefresh) {
                adapter.setNewData(beans);
                refreshRecyclerView.finishRefresh();
            } else {
                //当前是加载更多
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                refreshRecyclerView.finishRefresh();
            }
        } else {
            if (isRefresh) {
                adapter.setNewData(beans);
                refreshRecyclerView.finishRefresh();
            } else {
                adapter.addData(beans);
                refreshRecyclerView.finishRefresh();
            }
        }
    }


    @Override
    public void loadInfoFailer() {
        // On failure only the refresh indicator is stopped.
        refreshRecyclerView.finishRefresh();
    }

    @Override
    public void onRefreshing() {
        // Resetting lastPostId to -1 before the request makes the presenter fetch the first page,
        // and the profile header is reloaded at the same time.
        isRefresh = true;
        lastPostId = -1;
        minePresenter.getUserInfo();
        minePresenter.getPostList();

    }

    @Override
    public void onLoadMore() {
        // With no posts there is no last id to page from, so load-more simply stops.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            refreshRecyclerView.finishRefresh();
            return;
        } else {
            isRefresh = false;
            // The id of the last post shown becomes the paging cursor; for example, with posts 90,
            // 85 and 80 loaded, the next request uses 80. The long id is narrowed to int.
            lastPostId = (int) adapter.getData().get(adapter.getData().size() - 1).getPostID();
            minePresenter.getPostList();
        }

    }

    @Override
    public void getBrandListSuccess(List<DealerBrandBean> list) {
        // A null or empty brand list shows no picker.
        if (CommonUtils.isListEmpty(list)) {
            return;
        }
        // The list and the selected index are set only when the picker is first built; later calls
        // show the same picker as it is.
        if (brandPicker == null) {
            brandPicker = new PickerBrandView<>(getActivity());
            brandPicker.setBrandList(list);
            brandPicker.setSelectedIndex(selectedBrandIndex);
            brandPicker.setSelectOptionListener(this);
        }
        brandPicker.showAt(changeBrandText);
    }

    /**
     * Starting index given to the brand picker when it is built.
     */
    private int selectedBrandIndex = 0;

    public void onBrandPicked(DealerBrandBean brand) {
        // The brand id is sent as a string together with the brand name; saveBrandSuccess follows
        // once the save succeeds.
        minePresenter.saveBrand("" + brand.getBrandId(), brand.getBrandname());
    }

    @Override
    public void saveBrandSuccess(String msg) {
        // Reloading the profile refreshes the header after the brand has been saved.
        minePresenter.getUserInfo();
    }

    protected void showDialog() {
        // The dialog is built once and reused. Confirming sends the unfollow request, and
        // cancelling only dismisses the dialog.
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setMessage("确定不再关注此人？", 18);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    focusPresenter.addUserFocusStatus();

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so a destroyed fragment no longer receives post
        // events.
        EventBus.getDefault().unregister(this);
        focusPresenter.destroy();
    }
}
