/*
 * Shows one community post as a card and handles the taps on it. Construction inflates the layout,
 * binds the views, builds the API services and the click recorder, and loads the like and follow
 * caches. setPostData then fills the card from a PostItemBean and picks the media block by post
 * type. Taps reach onViewClicked, and mention tags reach onClickTag; both open other screens and
 * report to clickRecorder. Liking and following change the bean, the shared CommunityCache maps
 * and an EventBus event, then send an encrypted request through HttpClient.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldelix.engine.apiservice.community.CommunityFansApiService;
import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.bean.eventCenter.UpdatePostFocused;
import com.mivanix.partner.bean.eventCenter.UpdatePostLike;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.TruncatingParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.common.strategy.IPostClickRecord;
import com.mivanix.partner.community.common.strategy.impl.HomePageClickRecord;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.home.ui.CreatePostActivity;
import com.mivanix.partner.community.home.ui.TopicPostListActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing TagClickListener lets initData pass this view to TruncatingParserConverter, so tag
 * taps in the content come back to onClickTag.
 */
public class CommunityPostView extends FrameLayout implements TagClickListener {

    /**
     * Holds whatever setPostData last received, including null; onViewClicked returns at once
     * while it is null, and the like branch changes its fields in place.
     */
    protected PostItemBean postItem;
    /**
     * Built once in initData with this view as its listener, then reused by every bind.
     */
    protected ParserConverter mentionParser;
    protected Context mContext;
    /**
     * Set by initRecorder, which is package-private, so a class in this package can override it.
     * initData calls it before any listener that uses the recorder is attached.
     */
    protected IPostClickRecord clickRecorder;

    @BindView(R.id.view_post_image)
    PostImageView showImageView;
    @BindView(R.id.view_post_video)
    PostVideoView showVideoView;
    @BindView(R.id.layout_post)
    ConstraintLayout layoutPost;
    @BindView(R.id.iv_head_image)
    ImageView headImage;
    @BindView(R.id.iv_is_focused)
    ImageView ivIsFocused;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_description)
    TextView tvPostDescription;
    @BindView(R.id.iv_post_icon_top)
    ImageView ivPostIconTop;
    @BindView(R.id.iv_post_icon_hot)
    ImageView ivPostIconHot;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.tv_post_content)
    MentionTextView contentText;
    @BindView(R.id.tv_post_read)
    TextView tvPostRead;
    @BindView(R.id.forward_view)
    CommunityPostForwardView forwardView;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.tv_forward_count)
    TextView tvForwardCount;
    @BindView(R.id.tv_like_count)
    TextView likeView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private HttpClient retrofitManager;
    private CommunityFansApiService fansApiService;
    private CommunityPostApiService postApiService;
    /**
     * Cleared on every bind and filled only for type 3 posts that carry forward info. The forward
     * tap uses it to pick between forwarding a forwarded post and forwarding this post.
     */
    private PostForwardInfo forwardInfo;
    private PostUserInfoBean userInfo;
    /**
     * Post IDs this device has liked. Values are empty strings, so only the keys matter. It is
     * read again from CommunityCache on each bind, so likes saved through that cache elsewhere
     * show up here.
     */
    private Map likedPosts;
    // Cleared while a tag inside the content is handled, so the content click is skipped once
    protected boolean tagClickInProgress = true;
    private boolean contentClickable = true;
    /**
     * Author account IDs this device has followed, with empty-string values; it is read again from
     * CommunityCache on each bind.
     */
    private Map focusedUsers;

    public CommunityPostView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommunityPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void initRecorder() {
        clickRecorder = new HomePageClickRecord(mContext);
    }

    /**
     * The order matters: mContext must be set before initData, because initRecorder passes it on.
     * ButterKnife.bind must also run first, because initData reaches showVideoView.
     */
    private void init(Context context) {
        mContext = context;
        retrofitManager = HttpClient.getInstance();
        fansApiService = retrofitManager.create(CommunityFansApiService.class);
        postApiService = retrofitManager.create(CommunityPostApiService.class);
        // Inflating with this view as parent attaches the layout under the FrameLayout, so
        // rootView is this view itself and ButterKnife binds its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_community_post, this);
        ButterKnife.bind(this, rootView);

        initData();

    }

    /**
     * Protected so that subclasses can extend the setup. The video listener reads clickRecorder at
     * click time, so a recorder replaced later is still the one used.
     */
    protected void initData() {
        initRecorder();
        likedPosts = CommunityCache.getInstance().getPostLikeMap();
        focusedUsers = CommunityCache.getInstance().getFocusedMap();

        mentionParser = new TruncatingParserConverter(this);
        showVideoView.setRecordListener(new PostShowView.ClickRecordListener() {
            @Override
            public void onClickRecord() {
                clickRecorder.clickVideoRecord();
            }
        });
    }

    /**
     * The mode is set before the bind so that bindPost, called from setPostData for forwarded
     * posts, already sees it.
     */
    public void setMinePostData(PostItemBean postData, boolean isPersonalHomePage) {
        forwardView.setIsMinePage(isPersonalHomePage);
        setPostData(postData);
    }

    /**
     * A null bean is still stored before returning. The widgets keep their old content, but every
     * tap in onViewClicked is then ignored.
     */
    public void setPostData(PostItemBean postData) {
        postItem = postData;
        if (postItem == null) return;
        likedPosts = CommunityCache.getInstance().getPostLikeMap();
        focusedUsers = CommunityCache.getInstance().getFocusedMap();

        userInfo = postItem.getUserInfo();
        // With no user info the header keeps the previous bind's avatar, name and focus icon.
        if (userInfo != null) {
            ImageLoader.loadCenterCropWithPlaceholder(mContext,
                    userInfo.getHeadImage(), R.drawable.icon_im_head_default, headImage);
            tvPostName.setText(userInfo.getName());
            tvPostDescription.setText(userInfo.getUserDescription());
            updateFocusState();
        }

        // Without a link movement method, the clickable spans that the parser builds for tags
        // would not receive taps.
        contentText.setMovementMethod(new LinkMovementMethod());
        contentText.setParserConverter(mentionParser);
        // The parser is set before the text, so the raw content goes through it when it is
        // displayed.
        contentText.setText(postData.getContent());
        if (CommonUtils.isEmpty(postData.getContent())) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
        }
        // Reset so that a reused card that showed a forwarded post does not keep its forward info
        // for a post of another type.
        forwardInfo = null;
        // Types 0 to 3 each set all three media blocks. Any other value leaves them as the
        // previous bind left them.
        switch (postData.getType()) {
            case 0: // text only
                showImageView.setVisibility(GONE);
                showVideoView.setVisibility(GONE);
                forwardView.setVisibility(GONE);
                break;
            case 1: // images
                showVideoView.setVisibility(GONE);
                if (CommonUtils.isListEmpty(postData.getPostImages())) {
                    showImageView.setVisibility(GONE);
                } else {
                    // The listeners below are attached again on each bind and replace the earlier
                    // ones, so the taps follow the post bound now.
                    showImageView.setShowData(postData.getPostImages());
                    showImageView.setVisibility(VISIBLE);
                    showImageView.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer receives every image URL and opens at the tapped
                            // position; the URLs are read from the adapter at tap time.
                            ImagesEnlargeScanActivity.startAtWithDownload(mContext,
                                    showImageView.getImageUrls(adapter.getData()), position, true);
                            clickRecorder.clickImageRecord();
                        }
                    });
                    showImageView.showFrame.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPostDetail();
                        }
                    });
                    // Returning false hands every event on to the RecyclerView, so scrolling and
                    // item clicks still work alongside this tap check.
                    showImageView.recyclerView.setOnTouchListener(new OnTouchListener() {
                        private float downX;
                        private float downY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only a lift near where the finger went down, and not on an image,
                            // is treated as a tap that opens the detail.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = event.getX();
                                downY = event.getY();
                            }
                            // On ACTION_DOWN both differences are zero. With a slop of 24 px, a
                            // down at (100, 50) and an up at (110, 60) differ by 10 and 10, so it
                            // counts as a tap. An up at (130, 50) differs by 30 on x and counts as
                            // a move.
                            int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
                            boolean isMove = Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop;
                            if (event.getAction() == MotionEvent.ACTION_UP && !isMove
                                    && !isOverChild(v, event.getX(), event.getY()))
                                openPostDetail();
                            return false;
                        }
                    });
                }
                forwardView.setVisibility(GONE);
                break;
            case 2: // video
                showImageView.setVisibility(GONE);
                showVideoView.setVisibility(VISIBLE);
                showVideoView.setShowData(postData.getPostVideo());
                forwardView.setVisibility(GONE);
                break;
            case 3: // forwarded post
                showImageView.setVisibility(GONE);
                showVideoView.setVisibility(GONE);
                // A type 3 post without forward info hides the forward block; the forward tap
                // later does nothing for such a post.
                forwardInfo = postData.getForwardInfo();
                if (forwardInfo != null) {
                    forwardView.bindPost("" + this.postItem.getPostID(), forwardInfo);
                    forwardView.setVisibility(VISIBLE);
                } else {
                    forwardView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }

        // Only the visibility depends on the address; the text is set either way, including an
        // empty value.
        if (CommonUtils.isEmpty(postData.getAddress())) {
            tvPostAddress.setVisibility(GONE);
        } else {
            tvPostAddress.setVisibility(VISIBLE);
        }
        tvPostAddress.setText(postData.getAddress());
        // The view count is formatted by CommonUtils.formatCount and followed by a fixed suffix.
        tvPostRead.setText(CommonUtils.formatCount("" + postData.getViewCount()) + "人浏览");

        // A count of zero shows a fixed label instead of "0"; the forward count below works the
        // same way.
        tvReplyCount.setText(postData.getReplyCount() == 0 ? "评论" : CommonUtils.formatCount("" + postData.getReplyCount()));
        // A post is shown as liked if the server flag is 1 or the local cache holds its ID. For
        // example, a bean with isLiked 0 but a cached ID still gets the liked icon and colour.
        if (postData.getIsLiked() == 1 || likedPosts.containsKey(postItem.getPostID())) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_community_like), null, null, null);
            likeView.setCompoundDrawablePadding(16);
            // When the post is liked but its count is 0, "1" is shown, so the viewer's own like is
            // counted.
            likeView.setText(postData.getLikeCount() == 0 ? "1" : CommonUtils.formatCount("" + postData.getLikeCount()));
            likeView.setTextColor(getResources().getColor(R.color.cF95A29));
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_community_unlike), null, null, null);
            likeView.setCompoundDrawablePadding(16);
            likeView.setText(postData.getLikeCount() == 0 ? "点赞" : CommonUtils.formatCount("" + postData.getLikeCount()));
            likeView.setTextColor(getResources().getColor(R.color.black));
        }

        updateTopIcon(postData);
        updateHotIcon(postData);

        tvForwardCount.setText(postData.getForwardCount() == 0 ? "转发" : CommonUtils.formatCount("" + postData.getForwardCount()));
    }


    /**
     * Uses userInfo without a null check, so it must only run after a non-null user is bound, as
     * setPostData does. The icon shows followed if the server flag is 1 or the account ID is
     * cached. It is hidden when the current user's id string equals the author's account ID as a
     * string.
     */
    protected void updateFocusState() {
        if (userInfo.getIsFocused() == 1) {
            ivIsFocused.setImageResource(R.drawable.post_focused);
        } else if (focusedUsers.containsKey(userInfo.getDasAccountID())) {
            ivIsFocused.setImageResource(R.drawable.post_focused);
        } else
            ivIsFocused.setImageResource(R.drawable.post_unfocused);
        if (UserManager.getUserInfo().getUserid().equals("" + userInfo.getDasAccountID())) {
            ivIsFocused.setVisibility(GONE);
        } else {
            ivIsFocused.setVisibility(VISIBLE);
        }
    }

    protected void updateTopIcon(PostItemBean data) {
        if (data.getIsTop()) {
            ivPostIconTop.setVisibility(View.VISIBLE);
        } else {
            ivPostIconTop.setVisibility(View.GONE);
        }
    }

    protected void updateHotIcon(PostItemBean data) {
        if (data.getIsHot() == 1) {
            ivPostIconHot.setVisibility(View.VISIBLE);
        } else {
            ivPostIconHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickTag(MentionTag tag, View widget) {
        // Lowering the flag lets the content case in onViewClicked skip opening the detail once
        // for this tap. That case raises the flag again after skipping.
        tagClickInProgress = false;
        if (tag != null) {
            if (tag.getType().equals("topic")) {
                int topicId = Integer
                        .parseInt(CommonUtils.isEmpty(tag.getId()) ? "0" : tag.getId());
                TopicPostListActivity.startWithTopicId(mContext, topicId);
                clickRecorder.clickTopicRecord();
            } else if (tag.getType().equals("full")) {
                openPostDetail();
                clickRecorder.clickAllRecord();
            } else if (tag.getType().equals("at")) {
                int id = Integer.parseInt(CommonUtils.isEmpty(tag.getId()) ? "0" : tag.getId());
                CommunityMineActivity.callActivity(mContext, "" + id);
                clickRecorder.clickATUser();
            }
        }
    }

    @OnClick({R.id.iv_head_image, R.id.tv_post_name, R.id.tv_like_count, R.id.tv_reply_count, R.id.tv_post_content,
            R.id.tv_forward_count, R.id.iv_is_focused, R.id.layout_post})
    public void onViewClicked(View view) {
        // Both guards mean that a post without user info ignores every tap, including like, reply
        // and the card itself.
        if (postItem == null) return;
        PostUserInfoBean user = postItem.getUserInfo();
        if (user == null) return;
        switch (view.getId()) {
            case R.id.iv_head_image:
            case R.id.tv_post_name:
                clickRecorder.clickHeadRecord();
                CommunityMineActivity.callActivity(mContext, "" + user.getDasAccountID());
                break;
            case R.id.iv_is_focused:
                // Only following is handled here; a tap on an already followed author's icon does
                // nothing. The icon changes at once, but the bean flag stays 0 and the cache is
                // written only after the request succeeds, so a later rebind relies on that cache
                // entry.
                if (user.getIsFocused() == 0) {
                    clickRecorder.clickFocusRecord();
                    ((ImageView) view).setImageResource(R.drawable.post_focused);
                    focusUser(user.getDasAccountID(), 1);
                }
                break;
            case R.id.tv_like_count:
                // A like is sent only when neither the bean nor the cache marks the post as liked;
                // otherwise the tap unlikes it. For example, a count of 5 becomes 6 and the event
                // carries 6. This method does not restyle likeView itself.
                if (postItem.getIsLiked() == 0 && !likedPosts.containsKey(postItem.getPostID())) {
                    postItem.setIsLiked(1);
                    postItem.setLikeCount(postItem.getLikeCount() + 1);
                    EventBus.getDefault().post(new UpdatePostLike(postItem.getPostID(), 1, postItem.getLikeCount()));
                    likePost(postItem.getPostID(), 1);
                    if (!likedPosts.containsKey(postItem.getPostID())) {
                        // The whole map is saved back to CommunityCache after each change, so
                        // later binds of any card read the new state.
                        likedPosts.put(postItem.getPostID(), "");
                        CommunityCache.getInstance().savePostLikeMap(likedPosts);
                    }
                } else {
                    postItem.setIsLiked(0);
                    // The bean's count can go below zero here, but the event clamps it. A count of
                    // 0 becomes -1 in the bean, while the event carries 0.
                    postItem.setLikeCount(postItem.getLikeCount() - 1);
                    EventBus.getDefault().post(new UpdatePostLike(postItem.getPostID(), 0, postItem.getLikeCount() < 0 ? 0 : postItem.getLikeCount()));
                    likePost(postItem.getPostID(), 0);

                    if (likedPosts.containsKey(postItem.getPostID())) {
                        likedPosts.remove(postItem.getPostID());
                        CommunityCache.getInstance().savePostLikeMap(likedPosts);
                    }
                }
                clickRecorder.clickLikeRecord();
                break;
            case R.id.tv_post_content:
                // If a tag tap lowered the flag, this tap is skipped and the else branch raises
                // the flag again, so the next plain tap on the content opens the detail.
                if (tagClickInProgress && contentClickable) {
                    openPostDetail();
                    clickRecorder.clickContentRecord();
                } else {
                    tagClickInProgress = true;
                }
                break;
            case R.id.tv_reply_count:
                openPostDetail();
                clickRecorder.clickReplyRecord();
                break;
            case R.id.tv_forward_count:
                // A forwarded post whose forward info is missing cannot be forwarded, and no event
                // is logged for it.
                if (forwardInfo == null && postItem.getType() == 3) {
                    return;
                }
                UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_TopicList_ClickForward");
                UmengEventUtils.logAppEvent(UmengEventKeys.topicListForwardEvent("" + postItem.getPostID()));
                // Forwarding a forwarded post starts from its forward info, adds this post's
                // content and author through resetMultForwardContent, and records this post's ID
                // as the previous post.
                if (forwardInfo != null) {
                    PostForwardInfo postForwardInfo = (PostForwardInfo) forwardInfo.clone();
                    postForwardInfo.setMultForwardContent(postItem.getContent());
                    postForwardInfo.resetMultForwardContent(user.getDasAccountID(), user.getName());
                    postForwardInfo.setPrevPostId("" + postItem.getPostID());
                    CreatePostActivity.startWithForward(mContext, postForwardInfo);
                }
                else {
                    // Forwarding an ordinary post builds the info from this post and its author,
                    // with the author's head image in the media field and this post's ID as both
                    // source and previous post.
                    PostForwardInfo postForwardInfo = new PostForwardInfo();
                    postForwardInfo.setForwardContent(postItem.getContent());
                    postForwardInfo.setSource("" + postItem.getPostID());
                    postForwardInfo.setSourceId("25");
                    postForwardInfo.setMediaZipUrl(user.getHeadImage());
                    postForwardInfo.setType(postItem.getType());
                    postForwardInfo.setDasAccountId("" + user.getDasAccountID());
                    postForwardInfo.setName(user.getName());
                    postForwardInfo.setUserDescription(user.getUserDescription());
                    postForwardInfo.setPrevPostId("" + postItem.getPostID());
                    CreatePostActivity.startWithForward(mContext, postForwardInfo);
                }
                break;
            // Only layout_post reaches this branch among the bound IDs, so a tap on the card's
            // background opens the detail.
            default:
                openPostDetail();
                break;
        }
    }

    /**
     * The post ID goes in as a string extra under "post_id". postItem must be non-null, which
     * holds for every caller because they all run after a bind.
     */
    protected void openPostDetail() {
        Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
        intent.putExtra("post_id", postItem.getPostID() + "");
        mContext.startActivity(intent);
    }

    /**
     * Child bounds are in the parent's coordinates, the same frame as the event's getX and getY on
     * that parent. Right and bottom edges are exclusive: with a child spanning 0 to 200 on both
     * axes, (150, 100) is over it and (200, 100) is not.
     */
    private boolean isOverChild(View parent, float x, float y) {
        if (!(parent instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends the follow request as an encrypted URL and body made from the account ID and type, and
     * returns the subscription's Disposable; onViewClicked ignores it. Only a result that differs
     * from BaseBean.ERROR_CODE counts as success, and only then are the cache and the event
     * updated.
     */
    public Disposable focusUser(final int dasAccountID, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("DasAccountID", dasAccountID + "");
        params.put("type", type + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.addFansRelationshipUrl, params);

        Observable<BaseBean<String>> observable = fansApiService.AddUserFansStatus(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        return retrofitManager.subscribe(observable, new CallbackObserver<BaseBean<String>>(null) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleFocusResult(data);
            }

            public void handleFocusResult(BaseBean<String> data) {
                if (data.getResult() != BaseBean.ERROR_CODE) {
                    // Uses the dasAccountID argument, so a rebind of the view meanwhile does not
                    // change which author is recorded.
                    if (!focusedUsers.containsKey(dasAccountID)) {
                        focusedUsers.put(dasAccountID, "");
                        CommunityCache.getInstance().saveFocusedMap(focusedUsers);
                    }
                    EventBus.getDefault().post(new UpdatePostFocused(dasAccountID, 1));
                }
            }
        });
    }

    /**
     * Sends the like or unlike as an encrypted request with the post ID and the 0 or 1 flag.
     * onViewClicked has already changed the bean, the cache and the event before this call is
     * made.
     */
    public Disposable likePost(long postID, int isLiked) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postID + "");
        params.put("isLike", isLiked + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.likePostUrl, params);

        Observable<BaseBean<String>> observable = postApiService.postLike(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        return retrofitManager.subscribe(observable, new CallbackObserver<BaseBean<String>>(null) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleLikeResult(data);
            }

            public void handleLikeResult(BaseBean<String> data) {

            }
        });
    }


}
