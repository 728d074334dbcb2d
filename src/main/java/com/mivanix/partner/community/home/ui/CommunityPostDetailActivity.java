/*
 * Shows one community post with its comment and like tabs, and lets the user like, favorite,
 * forward, comment on, report, delete, feature or pin it. The post id from the intent is handed to
 * the presenter, whose callbacks fill the header, the tab titles, the bottom bar and the operation
 * area, and also build the overflow menu. Like, favorite and comment-count state live in postItem,
 * so most actions do nothing until the detail has loaded. The activity both posts and listens to
 * EventBus events to keep like, focus, read and comment counts in step. Mentioned users gathered
 * through a separate picker screen are sent as a comma list with each comment.
 */
package com.mivanix.partner.community.home.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostDetailCommentCount;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.bean.eventCenter.UpdatePostRead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.popup.PopupStyle;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.community.home.contract.CommunityPostDetailContract;
import com.mivanix.partner.community.home.presenter.CommunityPostDetailPresenter;
import com.mivanix.partner.community.home.view.CommunityPostDetailView;
import com.mivanix.partner.community.home.view.CommunityPostOperationView;
import com.mivanix.partner.community.home.view.ReplyView;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityPostDetailTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The annotation ties this screen to a scheme translator, so it can also be opened from a scheme
 * link rather than only by an explicit intent.
 */
@IntentSchemeTag(tagClass = CommunityPostDetailTranslate.class)
public class CommunityPostDetailActivity extends BaseUIActivity implements CommunityPostDetailContract.View {

    /**
     * Both extras are read as strings with "" as the default, so a missing extra yields an empty
     * id, not null.
     */
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_COMMENT_ID = "comment_id";
    public static final String EXTRA_CALL_USER = "EXTRA_CALL_USER";
    /**
     * Request code used to start the user picker and to recognise its result in onActivityResult.
     */
    public static final int REQUEST_CODE_CALL_USER = 10001;

    @BindView(R.id.view_post_item)
    CommunityPostDetailView viewPostItem;
    @BindView(R.id.view_post_operation)
    CommunityPostOperationView viewPostOperation;
    @BindView(R.id.layout_post_operation)
    View layoutPostOperation;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_handle)
    View layoutHandle;

    @BindView(R.id.tv_like_count_bottom)
    TextView tvLikeCountBottom;
    @BindView(R.id.tv_favorit_bottom)
    TextView tvFavoritBottom;
    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;

    private String postId;
    private String commentId;
    /**
     * Index 0 holds the comment fragment and index 1 the like fragment; the casts in the callbacks
     * below depend on this order.
     */
    private List<Fragment> fragments;
    private TitlePagerAdapter pagerAdapter;
    private ReplyView replyView;
    private PostItemBean postItem;
    private CommunityPostDetailPresenter postDetailPresenter;
    /**
     * Map of post ids liked on this device, loaded from CommunityCache and saved back whenever it
     * changes, so a like shows even before the server reports it.
     */
    private Map likedPosts;
    /**
     * Users chosen with the @ picker since the last send; cleared after each send and trimmed when
     * a mention tag is deleted from the input.
     */
    private List<CallUser> mentionedUsers = new ArrayList<>();
    /**
     * Only the latest timer and task are kept, so onDestroy can cancel a pending reopen of the
     * reply box.
     */
    private Timer mTimer;
    private TimerTask showReplyTask;
    /**
     * Built once, after the post detail arrives, because its items depend on the post author and
     * the current user's admin flag.
     */
    PopupMenu pop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_post_detail;
    }

    @Override
    protected void initImmersionBar() {
    }

    /**
     * Reads the ids, sets up the two tabs, wires the reply box and loads the like cache; the
     * presenter does not exist yet and is only used later from click callbacks.
     */
    @Override
    protected void initView() {
        UmengEventUtils.logAppEvent("YiChe-Community_CheckTopicDetailes");
        setTitleName("详情");
        postId = IntentUtils.getStringExtra(getIntent(), EXTRA_POST_ID, "");
        commentId = IntentUtils.getStringExtra(getIntent(), EXTRA_COMMENT_ID, "");
        fragments = new ArrayList<>();
        fragments.add(CommunityPostCommentFragment.newInstance(postId, commentId));
        fragments.add(CommunityPostLikeFragment.newInstance(postId));
        // Titles start with a count of "0" and are rewritten with real counts in
        // onGetPostDetailSuccess.
        List<String> titles = Arrays.asList(getString(R.string.post_detail_comment_num_tips, "0"), getString(R.string.post_detail_like_num_tips, "0"));
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        // Marks the first tab as selected so its title styling matches the page the ViewPager
        // shows first.
        tabs.onPageSelected(0);
        // Selecting and reselecting a tab log the same analytics event for that position.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailed_ClickTabTopicButton");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailed_ClickTabFabulousButton");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailed_ClickTabTopicButton");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailed_ClickTabFabulousButton");
                        break;
                }
            }
        });
        //底部回复相关配置
        replyView = new ReplyView();
        replyView.setCallback(new ReplyView.Callback() {
            @Override
            public void onSendBtnClick(String s, View view, String s1) {
                // The mention ids are read before the list is cleared, so this comment carries
                // exactly the users picked since the previous send.
                String mentionUserIds = getMentionUserIds();
                postDetailPresenter.commentAdd(postId, s, mentionUserIds);
                mentionedUsers.clear();
            }

            @Override
            public void onKeyboardShow(float v, float v1, int i) {
            }
        });
        replyView.setOnAtClickListener(new ReplyView.OnAtClickListener() {
            @Override
            public void onAtClick() {
                // The reply box is dismissed while the picker is open; onActivityResult reopens it
                // after a short delay.
                CommunityCallUserActivity.launchForResult(activity, REQUEST_CODE_CALL_USER);
                replyView.dismiss();
            }
        });
        replyView.setMentionDeleteTagListener(new MentionDeleteTagListener() {
            @Override
            public void deleteTag(String tag) {
                if (tag.trim().startsWith("@")) {
                    // Walks backwards so removing an entry does not shift the ones still to be
                    // checked; every user whose "@" plus display name matches the trimmed tag is
                    // removed, duplicates included.
                    for (int i = mentionedUsers.size() - 1; i >= 0; i--) {
                        if (tag.trim().equals("@" + mentionedUsers.get(i).getDisplayName())) {
                            mentionedUsers.remove(i);
                        }
                    }
                }
            }
        });
        replyView.setHint(getString(R.string.hint_post_detail_add_comment));
        // Shared with updateLikeIcon, the like click and updateLikeState, which all read or change
        // this same map.
        likedPosts = CommunityCache.getInstance().getPostLikeMap();
        // The check avoids a second registration if initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The presenter is attached before loadPostData, so its callbacks have a view to report to.
     */
    @Override
    protected void initEvents() {
        postDetailPresenter = new CommunityPostDetailPresenter();
        postDetailPresenter.attachView(this);
        presenter = postDetailPresenter;
        loadPostData();
    }

    /**
     * Detail and operation data are requested separately, and each answer arrives in its own
     * callback.
     */
    private void loadPostData() {
        postDetailPresenter.getPostDetail(postId);
        postDetailPresenter.getPostOperation(postId);
    }

    /**
     * 获取帖子详情成功
     */
    @Override
    public void onGetPostDetailSuccess(PostItemBean postItem) {
        // A null result leaves the header hidden and the screen without a menu.
        if (postItem == null) {
            return;
        }
        this.postItem = postItem;
        viewPostItem.setPostData(postItem);
        viewPostItem.setVisibility(View.VISIBLE);
        layoutHandle.setVisibility(View.VISIBLE);
        // The more button and its popup only appear once postItem is set, since the menu items
        // depend on the author.
        setRightButtonImg(R.drawable.im_title_more);
        initPopupMenu();
        // Example: a reply count of 12 is passed through formatCount and placed into the comment
        // tab title.
        tabs.getTitleView(0).setText(getString(R.string.post_detail_comment_num_tips, CommonUtils.formatCount("" + postItem.getReplyCount())));
        tabs.getTitleView(1).setText(getString(R.string.post_detail_like_num_tips, CommonUtils.formatCount("" + postItem.getLikeCount())));
        updateLikeIcon();
        updateFavoriteIcon();

        // An empty id or "-1" means no target comment; any other id collapses the app bar without
        // animation so the comment list is in view.
        if (!CommonUtils.isEmpty(commentId) && !commentId.equals("-1")) {
            appbar.setExpanded(false, false);
        }
        ((CommunityPostCommentFragment) fragments.get(0)).onCommentCountChanged(postItem.getReplyCount());

        // Posts this post's id and view count to EventBus subscribers after each successful load.
        UpdatePostRead updatePostRead = new UpdatePostRead(postItem.getPostID(), postItem.getViewCount());
        EventBus.getDefault().post(updatePostRead);
    }

    /**
     * Any load failure closes the screen; the message is not shown.
     */
    @Override
    public void onGetPostDetailFail(String msg) {
        finishActivity();
    }

    /**
     * Shows the liked icon if either the server flag or the local cache says liked, so a like made
     * earlier on this device still shows.
     */
    private void updateLikeIcon() {
        if (postItem.getIsLiked() == 1 || likedPosts.containsKey(postItem.getPostID())) {
            CommonUtils.setLeftDrawable(tvLikeCountBottom, CommonUtils.getDrawable(this, R.drawable.ic_community_like_bottom));
        } else {
            CommonUtils.setLeftDrawable(tvLikeCountBottom, CommonUtils.getDrawable(this, R.drawable.ic_community_unlike_bottom));
        }
    }

    /**
     * Only the server flag drives the favorite icon; favorites have no local cache.
     */
    private void updateFavoriteIcon() {
        if (postItem.getIsFavorited() == 1) {
            CommonUtils.setLeftDrawable(tvFavoritBottom, CommonUtils.getDrawable(this, R.drawable.ic_community_favorit_yes_bottom));
        } else {
            CommonUtils.setLeftDrawable(tvFavoritBottom, CommonUtils.getDrawable(this, R.drawable.ic_community_favorit_no_bottom));
        }
    }

    /**
     * Adds or removes the post in the local like map, saving only when the map actually changes,
     * then broadcasts the new state and count.
     */
    private void updateLikeState(long postId, int likeState, int likeCount) {
        if (likeState == 1) {
            if (!likedPosts.containsKey(postId)) {
                likedPosts.put(postId, likeState);
                CommunityCache.getInstance().savePostLikeMap(likedPosts);
            }
        } else {
            if (likedPosts.containsKey(postId)) {
                likedPosts.remove(postId);
                CommunityCache.getInstance().savePostLikeMap(likedPosts);
            }
        }
        // This activity is registered too, so it also receives this event; its handler reapplies
        // the same values.
        UpdatePostLike updatePostLike = new UpdatePostLike(postId, likeState, likeCount);
        EventBus.getDefault().post(updatePostLike);
    }

    @Override
    public void onDeletePostSuccess(String msg) {
        CommonUtils.showToast(msg);
        finishActivity();
    }

    /**
     * Reloads the comment list and adds one to the tab count without refetching the whole post.
     */
    @Override
    public void onCommentAddSuccess(String msg) {
        CommonUtils.showToast(msg);
        ((CommunityPostCommentFragment) fragments.get(0)).reloadComments();
        updateCommentCount(1);
    }

    /**
     * 回复数跟新
     */
    public void onEventMainThread(UpdatePostDetailCommentCount eventBus) {
        // Only events for this post's id are applied; the event's count is added to the current
        // reply count.
        if (eventBus != null) {
            if (eventBus.getPostId().equals(postId)) {
                updateCommentCount(eventBus.getUpdateCount());
            }
        }
    }

    /**
     * 关注
     */
    public void onEventMainThread(UpdatePostFocused eventBus) {
        // Matches on the author's account id and re-renders the header so the follow state shown
        // matches the event.
        if (null != eventBus) {
            if (null != postItem && null != postItem.getUserInfo() && postItem.getUserInfo().getDasAccountID() == eventBus.getDasAccountID()) {
                postItem.getUserInfo().setIsFocused(eventBus.getIsFocused());
                viewPostItem.setPostData(postItem);
            }
        }
    }

    /**
     * 点赞
     */
    public void onEventMainThread(UpdatePostLike eventBus) {
        // Updates the flag and count for this post and refreshes the icon; the like tab title is
        // not changed here.
        if (eventBus == null) {
            return;
        }
        // The event is ignored until the detail has loaded and postItem is set.
        if (postItem != null && postItem.getPostID() == eventBus.getPostId()) {
            postItem.setIsLiked(eventBus.getIsLiked());
            postItem.setLikeCount(eventBus.getLikeCount());
            updateLikeIcon();
        }
    }

    /**
     * Example: a reply count of 5 with updateCount 1 becomes 6 and the tab title shows the new
     * value; a negative updateCount lowers it.
     */
    private void updateCommentCount(int updateCount) {
        if (postItem == null) {
            return;
        }
        postItem.setReplyCount(postItem.getReplyCount() + updateCount);
        tabs.getTitleView(0).setText(getString(R.string.post_detail_comment_num_tips, CommonUtils.formatCount("" + postItem.getReplyCount())));
    }

    /**
     * The like state and counts were already changed before the request, so success only refreshes
     * the list of likers.
     */
    @Override
    public void onLikePostSuccess(String msg) {
        ((CommunityPostLikeFragment) fragments.get(1)).onRefresh();
    }

    /**
     * The new favorite state comes from the result, not from the click, so the icon follows what
     * the request returned.
     */
    @Override
    public void onFavoritePostSuccess(int isFavorited, String msg) {
        ToastUtils.showSuccessToast(msg);
        postItem.setIsFavorited(isFavorited);
        updateFavoriteIcon();
    }

    /**
     * pop is only built after the detail loads, so this guard also keeps pop from being used
     * before it exists.
     */
    @Override
    protected void onClickRight(View view) {
        if (postItem == null) {
            return;
        }
        // The popup is anchored to the parent of the clicked button.
        pop.show((View) view.getParent());
    }

    /**
     * One handler for the four bottom-bar buttons, switched on the view id.
     */
    @OnClick({R.id.tv_forward_bottom, R.id.tv_like_count_bottom, R.id.tv_favorit_bottom, R.id.tv_add_comment})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forward_bottom:
                UmengEventUtils.logUmengEvent(this,"YiCheCommunity_TopicDetailed_ClickForward");
                // The post id is placed into the analytics event key.
                UmengEventUtils.logAppEvent(UmengEventKeys.topicDetailedForwardEvent(""+postItem.getPostID()));

                PostUserInfoBean userInfoBean = postItem.getUserInfo();
                // With no forward info, a new forward is built from this post and its author;
                // otherwise the existing forward chain is continued with this post added.
                if (postItem.getForwardInfo() == null) {
                    //转发原帖
                    PostForwardInfo postForwardInfo = new PostForwardInfo();
                    postForwardInfo.setForwardContent(postItem.getContent());
                    postForwardInfo.setSource(postItem.getPostID() + "");
                    postForwardInfo.setSourceId("25");
                    postForwardInfo.setMediaZipUrl(userInfoBean.getHeadImage());
                    postForwardInfo.setType(postItem.getType());
                    postForwardInfo.setDasAccountId(userInfoBean.getDasAccountID() + "");
                    postForwardInfo.setName(userInfoBean.getName());
                    postForwardInfo.setUserDescription(userInfoBean.getUserDescription());
                    postForwardInfo.setPrevPostId(postItem.getPostID() + "");
                    CreatePostActivity.startWithForward(mContext, postForwardInfo);
                } else {
                    //多级转发
                    PostForwardInfo postForwardInfo = (PostForwardInfo) postItem.getForwardInfo().clone();
                    // Starting from a clone of the post's forward info, this post's content and
                    // author are added on top, and this post becomes the previous post id.
                    postForwardInfo.setMultForwardContent(postItem.getContent());
                    postForwardInfo.resetMultForwardContent(userInfoBean.getDasAccountID(), userInfoBean.getName());
                    postForwardInfo.setPrevPostId(postItem.getPostID() + "");
                    CreatePostActivity.startWithForward(mContext, postForwardInfo);
                }

                break;
            case R.id.tv_favorit_bottom:
                UmengEventUtils.logUmengEvent(this, "YiCheCommunity_TopicDetails_Collection");
                if (postItem == null) {
                    return;
                }
                // Requests the opposite of the current flag: 1 sends 0, anything else sends 1.
                final int isFavorited = postItem.getIsFavorited() == 1 ? 0 : 1;
                postDetailPresenter.favoritePost(postItem.getPostID() + "", isFavorited, postItem.getUserInfo().getDasAccountID() + "");
                break;
            case R.id.tv_like_count_bottom:
                UmengEventUtils.logUmengEvent(this,"YiChe-Community_PostDetailed_ClickFabulousButton");
                UmengEventUtils.logAppEvent("YiChe-Community_PostDetailed_ClickFabulousButton");
                if (postItem == null) {
                    return;
                }
                int likeState;
                // Liked by server flag or local cache, the click unlikes: a liked post with 10
                // likes becomes 9 with state 0; otherwise it becomes 11 with state 1.
                if (postItem.getIsLiked() == 1 || likedPosts.containsKey(postItem.getPostID())) {
                    likeState = 0;
                    postItem.setLikeCount(postItem.getLikeCount() - 1);
                } else {
                    likeState = 1;
                    postItem.setLikeCount(postItem.getLikeCount() + 1);
                }
                postItem.setIsLiked(likeState);
                // The local state, icon and like tab title are updated before the request is sent,
                // so the screen changes at once.
                updateLikeState(postItem.getPostID(), postItem.getIsLiked(), postItem.getLikeCount());
                updateLikeIcon();
                tabs.getTitleView(1).setText(getString(R.string.post_detail_like_num_tips, CommonUtils.formatCount("" + postItem.getLikeCount())));
                // Sends the new state, 1 for like or 0 for unlike, as a string.
                postDetailPresenter.likePost("" + postItem.getPostID(), "" + likeState);
                break;
            case R.id.tv_add_comment:
                // This case has no break, so it falls into default, which only breaks.
                replyView.show(getSupportFragmentManager(), "");
                UmengEventUtils.logUmengEvent(this,"YiChe-Community_PostDetailed_ClickCommentButton");
                UmengEventUtils.logAppEvent("YiChe-Community_PostDetailed_ClickCommentButton");
            default:
                break;

        }
    }

    /**
     * Does nothing if the menu was already built, so the items reflect the author and admin state
     * seen at the first load.
     */
    private void initPopupMenu() {
        if (postItem == null) {
            return;
        }
        if (pop == null) {
            PopupStyle popupStyle = new PopupStyle(PopupMenu.PopupPosition.ShowOnRight, R.color.c282828, R.color.c3477FF);
            ListDividerDecoration listDividerDecoration = new ListDividerDecoration(this, 1,
                    R.drawable.home_popup_divider).setLeftOffset(CommonUtils.dip2px(6.0f))
                    .setRightOffset(CommonUtils.dip2px(6.0f));
            pop = new PopupMenu(this, "115dp", PopupMenu.PopupPosition.ShowOnRight, R.color.white, R.color.white, 255, popupStyle,listDividerDecoration);
            pop.setMargins(0, 0, 10, 0);
            pop.setBackgroundDrawable(new BitmapDrawable());
            Drawable arrowDrawable = getResources().getDrawable(R.drawable.icon_pop_bg);
            pop.setPopupBackground(arrowDrawable);

            List<PopupMenu.PopupMenuItem> list = new ArrayList<>();
            // A user who is neither the author nor a community admin gets the item that starts the
            // report flow; the author or an admin gets the delete item instead.
            if (!("" + postItem.getUserInfo().getDasAccountID()).equals(UserManager.getUserid()) && UserManager.getIsCommunityAdmin() != 1) {
                PopupMenu.PopupMenuItem reportItem = new PopupMenu.PopupMenuItem();
                reportItem.setContent("举报");
                reportItem.setIconRes(R.drawable.ic_post_report);
                list.add(reportItem);
            } else {
                PopupMenu.PopupMenuItem reportItem = new PopupMenu.PopupMenuItem();
                reportItem.setContent("删除");
                reportItem.setIconRes(R.drawable.ic_post_del);
                list.add(reportItem);
            }
            // Admins also get two more items, which call recommendPost and setTopPost.
            if (UserManager.getIsCommunityAdmin() == 1) {
                PopupMenu.PopupMenuItem reportItem = new PopupMenu.PopupMenuItem();
                reportItem.setContent("精选");
                reportItem.setIconRes(R.mipmap.ic_post_recommend);
                list.add(reportItem);

                reportItem = new PopupMenu.PopupMenuItem();
                reportItem.setContent("置顶");
                reportItem.setIconRes(R.mipmap.ic_post_settop);
                list.add(reportItem);
            }
            pop.setItems(list);
            pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
                @Override
                public void itemClick(View view, String content) {
                    // Items are matched by their label text, so a label changed above must also be
                    // changed in these cases.
                    switch (content) {
                        case "删除":
                            showDeleteConfirm();
                            pop.dismiss();
                            UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailedMore_ClickDeleteButton");
                            break;
                        case "举报":
                            postDetailPresenter.getInformTypeList();
                            pop.dismiss();
                            UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe-Community_PostDetailedMore_ClickReportButton");
                            UmengEventUtils.logAppEvent("YiChe-Community_PostDetailedMore_ClickReportButton");
                            break;
                        case "精选":
                            postDetailPresenter.recommendPost(postId);
                            pop.dismiss();
                            UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe_Community_PostDetailed_Selected");
                            break;
                        case "置顶":
                            postDetailPresenter.setTopPost(postId);
                            pop.dismiss();
                            UmengEventUtils.logUmengEvent(CommunityPostDetailActivity.this,"YiChe_Community_PostDetailed_RoofPlacement");
                            break;
                    }
                }
            });
        }
    }

    /**
     * The report reasons are shown only when the list is non-empty; choosing one sends its id and
     * name together with postId.
     */
    @Override
    public void onGetInformTypeListSuccess(List<IdNameBean> list) {
        if (CommonUtils.isListEmpty(list)) {
            return;
        }
        BusinessFun.showIdNameListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean idNameBean = list.get(position);
                postDetailPresenter.informPostReported("" + 2, idNameBean.getId(), idNameBean.getName(), postId);
            }
        });
    }

    @Override
    public void onInformPostReportedSuccess(String msg) {
        CommonUtils.showToast(msg);
    }

    /**
     * The post is deleted only after the user confirms; cancelling does nothing.
     */
    private void showDeleteConfirm() {
        BusinessFun.showDeleteConfirmDialog(this, "确认删除此贴？", "删除后将无法找回", new BusinessFun.OnNormalDialogClickListener() {
            @Override
            public void onSureClick() {
                postDetailPresenter.deletePost(postId);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public void onSetTopPostSuccess(String msg) {
        CommonUtils.showToast(msg);
    }

    @Override
    public void onRecommendPostSuccess(String msg) {
        CommonUtils.showToast(msg);
    }

    /**
     * A null operation result hides the operation area instead of leaving it empty.
     */
    @Override
    public void onGetPostOperationSuccess(PostOperationBean postOperationBean) {
        if (postOperationBean != null) {
            viewPostOperation.setData(postOperationBean);
            layoutPostOperation.setVisibility(View.VISIBLE);
        } else {
            layoutPostOperation.setVisibility(View.GONE);
        }
    }

    /**
     * Unregistering stops event callbacks into a destroyed activity; cancelling the timer stops a
     * delayed reopen of the reply box.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (showReplyTask != null) {
            showReplyTask.cancel();
            showReplyTask = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the user picker is handled; a picked user is added both to
        // the id list and to the reply text.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CALL_USER) {
            if (data != null && data.getExtras() != null) {
                //@好友
                CallUser callUser = (CallUser) data.getSerializableExtra(EXTRA_CALL_USER);
                mentionedUsers.add(callUser);
                replyView.addCallUser(callUser);
            }
            // The reply box is reopened whenever the picker returns OK, whether or not a user came
            // back.
            scheduleShowReply();
        }
    }

    /**
     * 延迟200毫秒后重新弹出回复框
     */
    private void scheduleShowReply() {
        // A new Timer is made on each call, and the earlier one is cancelled. The latest timer and
        // task are kept for cancelling in onDestroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Timer tasks run on a background thread, so the show call is posted back to the UI
        // thread.
        mTimer = new Timer();
        showReplyTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    // UI thread
                    @Override
                    public void run() {
                        replyView.show(getSupportFragmentManager(), "");
                    }
                });
            }
        };
        // Delay in milliseconds before the reply box is shown again.
        mTimer.schedule(showReplyTask, 200);
    }

    /**
     * Joins the element ids of the mentioned users with commas and drops the trailing comma: ids 7
     * and 9 build "7,9," and return "7,9".
     */
    public String getMentionUserIds() {
        StringBuffer userIdsBf = new StringBuffer();
        for (int i = 0; i < mentionedUsers.size(); i++) {
            userIdsBf.append(mentionedUsers.get(i).getElementId());
            userIdsBf.append(",");
        }
        // An empty list builds "" and returns ""; a single one-character id builds "7," of length
        // 2, which passes the check and returns "7".
        if (userIdsBf.toString().length() > 1) {
            return userIdsBf.toString().substring(0, userIdsBf.length() - 1);
        } else {
            return "";
        }
    }
}
