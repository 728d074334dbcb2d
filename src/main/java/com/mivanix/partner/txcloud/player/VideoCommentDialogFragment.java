/*
 * Shows a bottom-anchored, full-screen dialog that lists one video's comments, with
 * pull-to-refresh, load-more, a new-comment entry and replies to single comments. onCreateDialog
 * sets the content, sizes the window and calls initViews, which reads the video id from the
 * arguments, registers on the event bus, wires the list and input callbacks and starts the first
 * getData. getData asks for the comments after the last loaded one; its callback either replaces
 * or appends the list depending on page, posts the total count on the event bus and clears the
 * busy flags. A successful comment or reply, or an external refresh event, resets page and reloads
 * from the start.
 */
package com.mivanix.partner.txcloud.player;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.UpdateShortVideoCommentNum;
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.myfeed.adapter.FeedCommentAdapter;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedCommentImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentInteractor;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedReplyActivity;
import com.mivanix.partner.homepage.myfeed.widget.CommonInputView;
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailCommentView;

import java.util.List;

public class VideoCommentDialogFragment extends DialogFragment implements RefreshRecycleLayout.RefreshLayoutListener {


    /**
     * Argument key under which newInstance stores the video id and initViews reads it back.
     */
    public static final String VIDEO_ID_KEY = "video_id";

    private TextView tvTitle;
    private RefreshRecycleLayout refreshLayout;
    private CommonInputView inputView;
    private FeedCommentAdapter commentAdapter;
    private Dialog loadingDialog;
    private MyFeedCommentInteractor commentInteractor;

    /**
     * Empty until initViews copies it from the arguments; it is sent with every list, comment and
     * reply request and becomes the input target id for a new comment.
     */
    private String videoId = "";
    /**
     * isRefreshing and isLoadingMore keep a refresh and a load-more from running together. Only
     * the list callbacks clear them.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * When true, getData shows the blocking loading dialog; pull-to-refresh and load-more set it
     * false so only the list's own indicator shows, while the first load, successful submits and
     * the refresh event set it true.
     */
    private boolean shouldShowLoading = true;
    /**
     * Only decides whether getData starts over or appends: the request carries the last comment
     * id, not this number. START_PAGE means send "-1" and replace the list.
     */
    private int page = AppConstants.START_PAGE;

    /**
     * Set by the reply click and read by the send callback in reply mode; each new reply click
     * overwrites it.
     */
    private MyFeedComment replyTarget; // 回复的对象

    private static final int COMMENT_MODE_NEW = 1; // 评论模式：直接评论
    private static final int COMMENT_MODE_REPLY = 2; // 评论模式：回复评论

    /**
     * Starts at -1, which matches neither mode, so a send before either entry point opened the
     * input falls through the switch and the text is dropped.
     */
    private int inputMode = -1; // 当前的输入模式

    /**
     * Arguments are kept by the fragment across recreation, so the video id is read from them in
     * initViews rather than passed to a constructor.
     */
    public static VideoCommentDialogFragment newInstance(String videoId) {
        Bundle args = new Bundle();
        args.putString(VIDEO_ID_KEY, videoId);
        VideoCommentDialogFragment fragment = new VideoCommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initViews must run after setContentView, since it looks up every view inside the
        // dialog's content.
        Dialog dialog = new Dialog(getActivity(), R.style.VideoCategoryDialogStyle);
        dialog.setContentView(R.layout.view_video_comment_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        applyWindowLayout(dialog);
        initViews(dialog);
        return dialog;
    }

    private void applyWindowLayout(Dialog dialog) {
        getResources().getDisplayMetrics();
        //获取对话框的窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width and height stretches the window over the screen; taps on
        // view_blank dismiss it through clickListener.
        lp.gravity = Gravity.BOTTOM;
        //设置对话框窗口的宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //把对话框应用到窗口
        window.setAttributes(lp);

    }

    private void initViews(Dialog dialog) {
        // The check keeps a repeated onCreateDialog from registering this fragment twice;
        // onDestroy unregisters it.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getString(VIDEO_ID_KEY, "");
        }
        loadingDialog = new LoadingDialog2(getActivity());
        commentInteractor = new MyFeedCommentImpl();
        tvTitle = dialog.findViewById(io.rong.imkit.R.id.tv_title);
        refreshLayout = dialog.findViewById(R.id.recycleLayout_comment);
        refreshLayout.setRefreshListener(this);
        commentAdapter = new FeedCommentAdapter(getActivity());
        refreshLayout.setAdapter(commentAdapter);
        // Shown by the adapter whenever its data list is empty, for example after a first page
        // with no comments.
        View emptyView = PlaceholderViews.createEmptyView(getActivity(),
                "暂无评论", "快来成为第一个评论他的人吧！", R.mipmap.ic_no_data_used_car);
        commentAdapter.setEmptyView(emptyView);
        initAdapterListeners();
        ImageView imgClose = dialog.findViewById(R.id.image_close);
        TextView tvAddComment = dialog.findViewById(R.id.tv_add_comment);
        View viewBlank = dialog.findViewById(R.id.view_blank);
        imgClose.setOnClickListener(clickListener);
        tvAddComment.setOnClickListener(clickListener);
        viewBlank.setOnClickListener(clickListener);
        shouldShowLoading = true;
        // First load: page is START_PAGE and shouldShowLoading is true, so getData sends "-1" and
        // shows the loading dialog.
        getData();
        // Created here but only shown later by the add-comment or reply clicks; the send callback
        // dispatches on inputMode to a new comment or to a reply to replyTarget.
        inputView = new CommonInputView();
        // 评论输入功能设置
        inputView.setInputCallback(new CommonInputView.InputCallback() {
            @Override
            public void onSendBtnClick(String data, View view, String eventCode) {
                switch (inputMode) {
                    case COMMENT_MODE_NEW: // 直接评论
                        submitComment(data);
                        break;
                    case COMMENT_MODE_REPLY: // 回复某一条评论
                        submitReply(data, replyTarget);
                        break;
                }
            }

            @Override
            public void onKeyboardShow(float v, float v1, int i) {
            }
        });
    }

    private void initAdapterListeners() {
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_comment:
                        // Opens the full reply page for the tapped comment, keyed by the video id
                        // and that comment's id.
                        MyFeedComment item = commentAdapter.getItem(position);
                        MyFeedReplyActivity.startSimple(getActivity(),
                                "9", videoId, item.getCommentid());
                        break;
                }
            }
        });

        commentAdapter.setReplyClickListener(new FeedDetailCommentView.OnReplyClickListener() {
            @Override
            public void onReplyClick(MyFeedComment comment) {
                // Mode and target are set before the input is shown, so the send callback routes
                // the typed text to submitReply with this comment.
                replyTarget = comment;
                inputMode = COMMENT_MODE_REPLY;
                inputView.setHint("回复 " + comment.getNickname() + ":");
                inputView.setTargetId(comment.getCommentid());
                inputView.show(getFragmentManager(), "");
            }
        });
    }

    /**
     * 获取最后一条评论的id，没有评论时返回 "-1"
     */
    private String lastCommentId() {
        // An empty list yields "-1", the same value getData sends for the first page.
        if (CommonUtils.isListEmpty(commentAdapter.getData())) {
            return "-1";
        } else {
            return commentAdapter.getData().get(commentAdapter.getData().size() - 1).getCommentid();
        }
    }

    @Override
    public void onRefreshing() {
        if (!isRefreshing && !isLoadingMore) {
            // Resetting page makes getData send "-1" and replace the list instead of appending to
            // it.
            page = AppConstants.START_PAGE;
            shouldShowLoading = false;
            getData();
            isRefreshing = !isRefreshing;
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing && !isLoadingMore) {
            // Incremented before the request and decremented in onError, so after a failed
            // load-more the next attempt asks for the same page again.
            page++;
            shouldShowLoading = false;
            getData();
            isLoadingMore = !isLoadingMore;
        }
    }


    // 获取评论数据
    private void getData() {
        // Example: on the first page "-1" is sent; on a later page with 20 comments loaded, the id
        // of the 20th, the last item, is sent together with PAGE_SIZE.
        String lastCommentId = page == AppConstants.START_PAGE ? "-1" : lastCommentId();
        if (shouldShowLoading) {
            showLoadingDialog();
        }
        commentInteractor.getCommentList("9", videoId, AppConstants.PAGE_SIZE + "", lastCommentId,
                new MyFeedCommentInteractor.GetCommentListCallBack() {
                    @Override
                    public void onGetCommentListSuccess(MyFeedCommentListBean commentListBean) {
                        // The reply can arrive after the host activity is gone or finishing;
                        // returning early keeps the callback from touching views or dialogs then.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        UpdateShortVideoCommentNum updateShortVideoCommentNum = new UpdateShortVideoCommentNum();
                        updateShortVideoCommentNum.setCommentnum(commentListBean.getCommentnum());
                        updateShortVideoCommentNum.setVideoId(videoId);
                        // Broadcasts the server's total with the video id so listeners for this
                        // event code can update their own counter.
                        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_SHORT_VIDEO_REFRESH_COMMENT_NUM", updateShortVideoCommentNum));
                        refreshLayout.startRefresh();
                        refreshLayout.finishRefresh();
                        if (commentListBean != null) {
                            List<MyFeedComment> data = commentListBean.getComments();
                            // page chooses the merge: the first page replaces the existing items,
                            // any later page appends to them.
                            if (page == AppConstants.START_PAGE) { // 刷新
                                commentAdapter.replaceData(data);
                            } else { // 加载
                                commentAdapter.addData(data);
                            }
                            // The title is rebuilt from the server's total on each successful
                            // load, not from the number of items in the list.
                            tvTitle.setText(CommonUtils.formatCount(commentListBean.getCommentnum() + "") + "条评论");
                        }
                        if (page == AppConstants.START_PAGE) {
                            refreshLayout.getRecyclerView().scrollToPosition(0);
                        }
                        isLoadingMore = false;
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(int statusCode, String error_msg) {
                        // Only a failed load-more rolls page back; a failed first-page load leaves
                        // page at START_PAGE.
                        if (isLoadingMore) {
                            page--;
                        }
                        isLoadingMore = false;
                        isRefreshing = false;
                        dismissLoadingDialog();
                        ToastUtils.showFailedToast(error_msg);
                    }
                });
    }


    /**
     * 提交评论
     */
    private void submitComment(String data) {
        // Always shows the blocking dialog, whatever shouldShowLoading holds, while the post is in
        // flight.
        showLoadingDialog();
        // Unlike submitReply, no comment id from a list item is passed; fixed values fill those
        // arguments and the video id identifies the target.
        commentInteractor.submitComment("9", videoId, "0",
                data, "", new MyFeedCommentInteractor.SubmitCommentCallBack() {
                    @Override
                    public void onSubmitCommentSuccess(String success, String msg, FeedCommentReplySubmitRet ret) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        inputView.resetInput();
                        ToastUtils.showSuccessToast(success);
                        // After a successful post the list is reloaded from the first page with
                        // the loading dialog, so the new comment and the new total appear.
                        page = AppConstants.START_PAGE;
                        shouldShowLoading = true;
                        getData();
                    }

                    @Override
                    public void onError(int statusCode, String error_msg) {
                        dismissLoadingDialog();
                        ToastUtils.showFailedToast(error_msg);
                    }
                });
    }

    /**
     * 提交回复
     */
    private void submitReply(String data, MyFeedComment comment) {
        showLoadingDialog();
        // Sends the stored target comment's id and object together with the typed text.
        commentInteractor.submitReply("9", videoId,
                comment.getCommentid(), data, comment, new MyFeedCommentInteractor.SubmitReplyCallBack() {
                    @Override
                    public void onSubmitReplySuccess(String success, String msg,
                                                     MyFeedComment replyComment, FeedCommentReplySubmitRet ret) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        inputView.resetInput();
                        ToastUtils.showSuccessToast(success);
                        page = AppConstants.START_PAGE;
                        shouldShowLoading = true;
                        getData();
                    }

                    @Override
                    public void onError(int statusCode, String error_msg) {
                        dismissLoadingDialog();
                        ToastUtils.showFailedToast(error_msg);
                    }
                });
    }


    private void showLoadingDialog() {
        // Does nothing once the activity is null or finishing, since a dialog cannot be shown on
        // it then; otherwise it recreates a missing dialog and avoids showing it twice.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Same activity check as showLoadingDialog; onDestroy dismisses directly without it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    //回调处理
    public void onEventMainThread(EventCenter event) {
        // Only the refresh code triggers a reload; the count event this fragment posts carries a
        // different code, so its own posts never cause a reload here.
        String eventCode = event.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH":
                page = AppConstants.START_PAGE;
                shouldShowLoading = true;
                getData();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a destroyed fragment, and removing the
        // handler's messages drops a pending animation task before it can run.
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();

        // Turns the window animation off when the fragment stops; onResume restores the styled
        // animation 500 ms later, so the dialog reappears without animating.
        try {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The close icon and view_blank share one case and dismiss; add-comment logs an analytics
     * event, switches to new-comment mode, shows the input and sets the video id as its target.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_close:
                case R.id.view_blank:
                    dismiss();
                    break;
                case R.id.tv_add_comment:
                    UmengEventUtils.logUmengEvent(getActivity(), "YiCheDynamicDetailsClickConformButtonSV");
                    inputMode = COMMENT_MODE_NEW;
                    inputView.setHint("快来发表你的评论吧~");
                    inputView.show(getActivity().getSupportFragmentManager(), "");
                    inputView.setTargetId(videoId);
                    break;

            }
        }
    };


    /**
     * Style resource applied as the window animation by setWindowAnimation.
     */
    private int orientation = R.style.VideoCategoryDialogAnimation;
    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed
     * animation restore and cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Until this task runs, the window keeps the animation onStop left, which is none
            // after a stop.
            handler.postDelayed(() -> setWindowAnimation(), 500);
        } catch (Exception e) {
        }
    }


    /**
     * The dialog or its window may be gone by the time the delayed task runs, hence both null
     * checks.
     */
    private void setWindowAnimation() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(orientation);
        }
    }

}
