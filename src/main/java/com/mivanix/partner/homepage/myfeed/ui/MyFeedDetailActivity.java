/*
 * Shows one of the user's own feed posts in detail, with a single comment tab, a comment input and
 * a delete action. handleExtras reads the feed id and source, initView wires the views and
 * registers on the EventBus, and initEvents binds the presenter and requests the feed, whose
 * result fills the header in onGetFeedDetailSuccess. Comment and like totals reach the tab title
 * and like label through EventBus events, including the one this screen posts after its own
 * comment is submitted. A confirmed delete notifies an H5 opener when there is one, posts a
 * list-refresh event and closes the screen.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.UpdateFeedDetailCommentLikeTotalCount;
import com.mivanix.partner.bean.eventCenter.UpdateFeedDetailCommentNum;
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedDetailPresenter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedDetailContract;
import com.mivanix.partner.homepage.myfeed.widget.CommonInputView;
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailView;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.MyFeedDetailTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的动态详情页
 */
@IntentSchemeTag(tagClass = MyFeedDetailTranslate.class)
public class MyFeedDetailActivity extends BaseUIActivity implements MyFeedDetailContract.View {


    public static final String PARAM_FEED_ID = "feed_id";
    public static final String PARAM_SOURCE = "source";

    private String feedId;
    private String source;
    private MyFeedDetailPresenter presenter;
    private MyFeedBean feedBean;
    private ImageView imgSaler;
    private TextView tvSalerName, publishTimeView, tvLikeCount, tvAddComment;
    private FeedDetailView feedDetailView;

    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private View layoutHandle;
    private CollapsingToolbarLayout collapsingToolbar;

    private MyFeedCommentFragment commentFragment;
    private ImageView moreImage;

    private int mCommentCount = 0;
    private CommonInputView mCommentInputView;
    private LinearLayout labelLayout;

    /**
     * Static, so it is shared by every instance and outlives the activity that set it; it is read
     * only after a successful delete, and only when source is "Html".
     */
    private static JSCallback jsCallback;

    public static void setJsCallback(JSCallback callback) {
        jsCallback = callback;
    }

    /**
     * Puts only the feed id into the intent, so a screen opened this way has an empty source and
     * never fires the H5 callback.
     */
    public static void callActivity(Context context, String feedId) {
        Intent intent = new Intent(context, MyFeedDetailActivity.class);
        intent.putExtra(PARAM_FEED_ID, feedId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        feedId = bundle.getString(PARAM_FEED_ID);
        // source falls back to an empty string when the extra is absent, as with callActivity;
        // feedId has no default and stays null if the extra is missing.
        source = bundle.getString(PARAM_SOURCE, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_detail;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView() {
        setTitleName("详情");
        setRightButtonTextColor(getResources().getColor(R.color.c3477FF));

        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        imgSaler = findViewById(R.id.img_saler);
        tvSalerName = findViewById(R.id.tv_saler_name);
        publishTimeView = findViewById(R.id.tv_publish_time);
        feedDetailView = findViewById(R.id.feed_view);
        feedDetailView.setCommentLineVisible(false);

        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        layoutHandle = findViewById(R.id.layout_handle);
        tvAddComment = findViewById(R.id.tv_add_comment);
        tvLikeCount = findViewById(R.id.tv_like_count);
        moreImage = findViewById(R.id.image_more);
        labelLayout = findViewById(R.id.layout_label_detail);
        // initTabs creates the comment fragment from feedId, so the feed id must already have been
        // read from the extras by this point.
        initTabs();

        // Avatar and name are taken from the logged-in user's profile, not from the loaded feed.
        ImageLoader.loadCenterCropWithPlaceholder(mContext, UserManager.getHeadimgsrc(),
                R.drawable.icon_im_head_default, imgSaler);
        tvSalerName.setText(UserManager.getDisplayusername());

        // The send button goes straight to submitComment; the commentId argument is ignored, so
        // the comment is always sent with this screen's feedId.
        mCommentInputView = new CommonInputView();
        mCommentInputView.setInputCallback(new CommonInputView.InputCallback() {
            @Override
            public void onSendBtnClick(String commentText, View view, String commentId) {
                submitComment(commentText);
            }

            @Override
            public void onKeyboardShow(float translationY, float playHeight, int inputLayoutLocationY) {

            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });

        // The isRegistered guard avoids a duplicate registration. Registration is what lets both
        // onEventMainThread handlers receive count events, and onDestroy undoes it with the same
        // guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // The comment fragment is the pager's only page, and the reference is kept so
        // onSubmitCommentSuccess can insert a new comment into it directly.
        commentFragment = MyFeedCommentFragment.newInstance(feedId);
        fragments.add(commentFragment);

        // The tab title starts at a count of "0" and is later rewritten by the count events
        // through tabs.getTitleView(0).
        List<String> pageTitles = Arrays.asList(getString(R.string.feed_detail_comment_num_tips, "0"));
        TitlePagerAdapter canvasPagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(canvasPagerAdapter);

        tabs.setViewPager(viewPager);
        // Marks the single tab as selected up front; the select and reselect listeners are empty,
        // so tapping the tab does nothing more.
        tabs.onPageSelected(0);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initEvents() {
        // The presenter is kept both in this typed field and in the base class field, and it is
        // bound to this view before getFeedDetail so the success callback has a view to deliver
        // to.
        presenter = new MyFeedDetailPresenter();
        super.presenter = presenter;
        super.presenter.bindView(this);
        presenter.getFeedDetail(feedId);
    }

    @Override
    public void onGetFeedDetailSuccess(MyFeedBean myFeedBean) {
        // Stored even when null, in which case showDeleteDialog returns early and none of the
        // header, toolbar or comment entry is shown.
        feedBean = myFeedBean;
        if (feedBean != null) {
            feedDetailView.setFeedData(feedBean);
            // Reformats the server time from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm", which
            // drops the seconds.
            String publishTime = CommonUtils.convertDateFormat(feedBean.getPublishtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            publishTimeView.setText(publishTime);
            collapsingToolbar.setVisibility(View.VISIBLE);
            layoutHandle.setVisibility(View.VISIBLE);
            // The add-comment listener is attached only after the feed loads, so the input cannot
            // open before then; setTargetId is called after show, with the same feedId.
            tvAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtils.logEvent(MyFeedDetailActivity.this, "YiCheDynamicDetailsClickConformButton");
                    mCommentInputView.setHint("快来发表你的评论吧~");
                    mCommentInputView.show(getSupportFragmentManager(), "");
                    mCommentInputView.setTargetId(feedId);
                }
            });

            // At most the first two labels are shown: with five labels count is capped at 2, and
            // with one label it stays 1.
            if (CommonUtils.isListEmpty(feedBean.getLablelist())) {
                labelLayout.setVisibility(View.GONE);
            } else {
                int count = feedBean.getLablelist().size();
                if (feedBean.getLablelist().size() > 2) {
                    count = 2;
                }
                for (int i = 0; i < count; i++) {
                    TextView textView = createLabelView(feedBean.getLablelist().get(i));
                    labelLayout.addView(textView);
                }

                labelLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showMoreMenu() {
        // The menu has a single delete entry with id "1", and the click handler switches on that
        // id string, so any new item needs both an entry here and a matching case.
        List<IdNameBean> menuList = new ArrayList<>();
        IdNameBean deleteMenu = new IdNameBean();
        deleteMenu.setId("1");
        deleteMenu.setName("删除");
        menuList.add(deleteMenu);

        BusinessFun.showIdNameListDialog(this, menuList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IdNameBean clickMenu = (IdNameBean) adapterView.getItemAtPosition(i);
                String id = clickMenu.getId();
                switch (id) {
                    case "1":
                        showDeleteDialog();
                        break;
                }
            }
        });
    }

    private void showDeleteDialog() {
        // The analytics event is logged before the null check, so it is recorded even when the
        // feed has not loaded and no dialog appears.
        UmengEventUtils.logUmengEvent(this, "YiCheFeedDetailsDeleteButton");
        if (feedBean == null) return;
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("确认删除该动态？", 15);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion uses the id from the loaded bean, not the feedId extra; success arrives
                // in OnDeleteFeedDataSuccess.
                presenter.deleteFeedData(feedBean.getFeedid());
            }
        });
        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void OnDeleteFeedDataSuccess(String msg) {
        CommonUtils.showToast(msg);
        // tell the H5 page that opened this screen that the feed was deleted
        if (jsCallback != null && !CommonUtils.isEmpty(source) && source.equals("Html")) {
            JSONObject jsresult = new JSONObject();
            try {
                jsresult.put("publishIsDelete", "1");
                BaseBridge.bridgeCallback(true, jsCallback, jsresult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after the H5 callback and posts the refresh event that MyFeedListActivity's
        // onEventMainThread handles by reloading its first page; only then does this screen
        // finish.
        EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REFRESH_FEED_LIST"));
        finishActivity();
    }

    /**
     * Delivered by EventBus on the main thread. This event carries absolute totals, so
     * mCommentCount is replaced rather than incremented, and only events for this feedId are
     * applied.
     */
    public void onEventMainThread(UpdateFeedDetailCommentLikeTotalCount event) {
        if (event != null && event.getFeedId().equals(feedId)) {
            mCommentCount = event.getUpdateCommentCount();
            tabs.getTitleView(0).setText(getString(R.string.feed_detail_comment_num_tips,
                    CommonUtils.formatCount(String.valueOf(mCommentCount))));

            tvLikeCount.setText(mContext.getString(R.string.title_feed_num_like,
                    CommonUtils.formatCount(String.valueOf(event.getUpdateLikeCount()))));
        }
    }

    /**
     * Applies a delta: after a total of 5 from the other event, a delta of 1 makes the tab show 6.
     * If no total event has arrived yet, the delta is added to the initial 0.
     */
    public void onEventMainThread(UpdateFeedDetailCommentNum event) {
        if (event != null && event.getFeedId().equals(feedId)) {
            mCommentCount += event.getUpdateCommentNum();
            tabs.getTitleView(0).setText(getString(R.string.feed_detail_comment_num_tips,
                    CommonUtils.formatCount(String.valueOf(mCommentCount))));
        }
    }

    private void submitComment(final String commentText) {
        // Only the comment text changes between calls; apart from feedId the other arguments are
        // fixed, and the result comes back in onSubmitCommentSuccess.
        presenter.submitComment("19", feedId, "0", commentText);
    }

    @Override
    public void onSubmitCommentSuccess(String msg, String commentText, FeedCommentReplySubmitRet feedCommentReplySubmitRet) {
        // The input reset and the toast happen whatever the result object is; a null result skips
        // only the local insert and the count update.
        mCommentInputView.resetInput();
        CommonUtils.showToast(msg);

        if (feedCommentReplySubmitRet != null) {
            // Builds the new comment locally from the user's profile, the submitted text and the
            // device clock, so it appears in the fragment without a reload. Only the comment id
            // comes from the server; isauthor is fixed at 1 and the reply count at "0".
            MyFeedComment commentBean = new MyFeedComment();
            commentBean.setHeadimg(UserManager.getHeadimgsrc());
            commentBean.setNickname(UserManager.getDisplayusername());
            commentBean.setIsauthor(1);
            commentBean.setCommenttext(commentText);
            commentBean.setCommenttime(DateUtils.formatDateTime(System.currentTimeMillis()));
            commentBean.setCommentid(feedCommentReplySubmitRet.getCommentid());
            commentBean.setCommentnum("0");
            commentFragment.addComment(commentBean);

            // This activity is registered itself, so posting a delta of 1 raises its own tab
            // count, and any other subscriber for this feed sees the same change.
            EventBus.getDefault().post(new UpdateFeedDetailCommentNum(feedId, 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds one label chip with 12sp text, 6dp by 4dp padding, an 8dp right margin and a
     * rectangle background with 4dp corners. Both colors come from label strings through
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    private TextView createLabelView(MyFeedBean.FeedLabel label) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, CommonUtils.dip2px(8), 0);
        textView.setLayoutParams(lp);
        textView.setPadding(CommonUtils.dip2px(6), CommonUtils.dip2px(4), CommonUtils.dip2px(6), CommonUtils.dip2px(4));
        textView.setText(label.getLabletext());
        textView.setTextColor(Color.parseColor(label.getLablecolor()));
        textView.setTextSize(12);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(CommonUtils.dip2px(4));
        gd.setColor(Color.parseColor(label.getBgcolor()));
        textView.setBackground(gd);
        return textView;
    }
}
