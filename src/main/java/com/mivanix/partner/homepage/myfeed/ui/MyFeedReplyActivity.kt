/*
 * Shows one comment with its paged replies and lets the user reply to the comment or to a reply,
 * or delete either. Ids come from the launch extras. initEvents asks MyFeedReplyPresenter for the
 * comment and the first reply page, and the presenter's callbacks render the results. Later pages
 * use a cursor taken from the last loaded reply. When the screen is opened from a message with a
 * newstype other than 1 and -1, the first page is anchored at ctid and a header bar lets the user
 * reload from the top. The CommonInputView tag ("reply_comment" or "reply_reply") picks the reply
 * target when sending and the label when the result arrives, and each successful change is posted
 * on two event buses.
 */
package com.mivanix.partner.homepage.myfeed.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivanix.partner.R
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet
import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.bean.video.MarkerVideoBean
import com.mivanix.partner.common.base.activity.BaseUIActivity
import com.mivanix.partner.common.bean.IdNameBean
import com.mivanix.partner.common.tools.utils.EmptyViewUtil
import com.mivanix.partner.common.tools.widget.BusinessFun
import com.mivanix.partner.common.umeng.utils.UmengEventUtils
import com.mivanix.partner.common.user.UserManager
import com.mivanix.partner.common.utils.CommonUtils
import com.mivanix.partner.common.utils.CommonUtils.isEmpty
import com.mivanix.partner.common.utils.DateUtils
import com.mivanix.partner.common.utils.eventbus.EventBusCommon
import com.mivanix.partner.common.utils.eventbus.EventCenter
import com.mivanix.partner.common.widget.CommonDialog
import com.mivanix.partner.common.widget.ListDialogHelper
import com.mivanix.partner.homepage.myfeed.adapter.MyFeedReplyAdapter
import com.mivanix.partner.homepage.myfeed.contract.MyFeedReplyContract
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedReplyPresenter
import com.mivanix.partner.homepage.myfeed.widget.CommonInputView
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailCommentView
import com.mivanix.partner.tencentvideo.ui.contract.ShortVideoDetailContract
import com.mivanix.partner.tencentvideo.ui.presenter.ShortVideoDetailPresenter
import com.mivanix.partner.txcloud.player.VideoPlayerActivity
import io.rong.eventbus.EventBus

/**
 * Implements the adapter, presenter-view, input-dialog and video-view callback interfaces, so the
 * presenters and widgets call back into the override methods below.
 */
class MyFeedReplyActivity : BaseUIActivity(), MyFeedReplyAdapter.ReplyAdapterCallBack, MyFeedReplyContract.View, CommonInputView.InputCallback, ShortVideoDetailContract.View {

    /**
     * Sentinel cursor. While lastReplyId equals it, the next reply page replaces the list instead
     * of being appended.
     */
    private val defaultReplyId = "-1"
    private lateinit var replyView: CommonInputView
    private var replyAdapter: MyFeedReplyAdapter? = null
    private var replyBean: MyFeedReplyBean? = null
    private var videoBean: MarkerVideoBean? = null
    private var presenter: MyFeedReplyPresenter? = null
    private var videoPresenter: ShortVideoDetailPresenter? = null
    /**
     * Assigned only in handleExtras when from_msg is true. Every read is behind the same fromMsg
     * check, so launches through startSimple never touch it.
     */
    private lateinit var ctid: String
    private lateinit var feedEmptyView: View
    private lateinit var commentEmptyView: View
    private lateinit var loadMoreView: RelativeLayout
    /**
     * Set in OnReplyCilck before the input dialog opens. The "reply_reply" branches of
     * onSendBtnClick and onSubmitReplySuccess read it.
     */
    private lateinit var selectedReply: MyFeedReplyBean.ReplyListDataBean
    /**
     * Assigned only when getCommentDataSuccess receives a comment that is not deleted.
     * onSubmitReplySuccess reads it for "reply_comment".
     */
    private lateinit var commentBean: MyFeedComment
    private var objectId: String? = null
    private var commentId: String? = null
    private var loading: Boolean = false
    private var fromMsg: Boolean = false
    private var productId: String? = null
    /**
     * Cursor of the latest page request. It is updated by getReplyCursor and reset to the sentinel
     * to force a replace.
     */
    private var lastReplyId = defaultReplyId
    /**
     * -1 when the extra is absent. The value 1 highlights the comment, and any other value
     * combined with fromMsg turns on the anchored (located) mode.
     */
    private var newstype = -1

    override fun initView() {
        setTitleName("评论详情")
        // Reads productId, so handleExtras must already have run. A productId starting with "19"
        // gets the post-deleted text; any other value, including null, gets the short-video text.
        feedEmptyView = if (!isEmpty(productId) && productId!!.startsWith("19"))
            EmptyViewUtil.showEmptyView(this@MyFeedReplyActivity, "该动态已删除", "无法查看", R.mipmap.icon_custoemr_data_empty)
        else
            EmptyViewUtil.showEmptyView(this@MyFeedReplyActivity, "该短视频已删除", "无法查看", R.mipmap.icon_custoemr_data_empty)
        commentEmptyView=EmptyViewUtil.showEmptyView(this@MyFeedReplyActivity,"该评论已删除", "无法查看", R.mipmap.icon_custoemr_data_empty)
        val headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_reply_item, null)
        loadMoreView = headerView.findViewById(R.id.rl_load_more)
        val replyList = findViewById<RecyclerView>(R.id.ry_reply_list)
        replyList.layoutManager = LinearLayoutManager(this@MyFeedReplyActivity, LinearLayoutManager.VERTICAL, false)
        replyAdapter = MyFeedReplyAdapter()
        // This branch only runs in located mode, where handleExtras has set ctid; the adapter
        // receives ctid parsed as an Int.
        if (fromMsg&&newstype!=1&&newstype!=-1) replyAdapter?.locationId = ctid.toInt()
        findViewById<RecyclerView>(R.id.ry_reply_list).adapter = replyAdapter
        replyAdapter?.setCallBack(this)
        replyAdapter?.addHeaderView(headerView)
        replyAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Clearing fromMsg before the request makes getReplyCursor skip its ctid branch and
            // return the last loaded reply's commentid, so this page is appended.
            fromMsg = false
            if (!loading) {
                loading = !loading
            }
            // Null or empty ids are sent as empty strings, here and in every other presenter call.
            presenter?.getReplyData(if (isEmpty(productId)) "" else productId!!,
                    if (isEmpty(commentId)) "" else commentId!!,getReplyCursor(),
                    if (isEmpty(objectId)) "" else objectId!!,"1")
        }, findViewById<RecyclerView>(R.id.ry_reply_list))
        replyView = CommonInputView()
        replyView.setInputCallback(this)
    }

    override fun initEvents() {
        // The presenter is attached before the two requests so their results reach this view.
        presenter = MyFeedReplyPresenter()
        presenter?.initialize()
        presenter?.attachView(this)
        presenter?.getCommentData(if (isEmpty(productId)) "" else productId!!,
                if (isEmpty(commentId)) "" else commentId!!,if (isEmpty(objectId)) "" else objectId!!)
        // The list is still empty here, so getReplyCursor leaves lastReplyId at "-1" (in located
        // mode it returns ctid without touching it), and the response replaces the data.
        presenter?.getReplyData(if (isEmpty(productId)) "" else productId!!,
                if (isEmpty(commentId)) "" else commentId!!,getReplyCursor(),
                if (isEmpty(objectId)) "" else objectId!!,defaultReplyId)
        // Video details are fetched only for message launches whose productId starts with "9", the
        // only case where onClickRight takes the video branch. Otherwise videoPresenter stays
        // null.
        if (fromMsg && !isEmpty(productId) && productId!!.startsWith("9")) {
            videoPresenter = ShortVideoDetailPresenter()
            videoPresenter?.attachView(this)
            videoPresenter?.getVideoDetail(if (isEmpty(objectId)) "" else objectId!!, false, false)
        }
    }

    override fun getReplyDataSuccess(bean: MyFeedReplyBean) {
        replyBean = bean
        findViewById<TextView>(R.id.tv_reply_count)?.text = "全部 ${bean.replycount} 条回复"
        replyAdapter?.loadMoreComplete()
        // A page with fewer than 20 replies counts as the last one. For example, 12 rows turn
        // load-more off, while exactly 20 keep it on.
        if (bean.replylist.size<20){
            replyAdapter?.setEnableLoadMore(false)
        }else{
            replyAdapter?.setEnableLoadMore(true)
        }
        // getReplyCursor copies the list tail's commentid into lastReplyId before each request, so
        // only the first load and explicit resets still hold "-1" here.
        if (lastReplyId == defaultReplyId)
            replyAdapter?.replaceData(bean.replylist)
        else
            replyAdapter?.addData(bean.replylist)
        // In located mode the header bar offers a reload from the top. Clicking it sets newstype
        // to -1, so the located-mode checks here and in getReplyCursor stop passing. It also
        // resets lastReplyId, so the "-1" page replaces the anchored list.
        if (fromMsg&&newstype!=1&&newstype!=-1) {
            loadMoreView.visibility = View.VISIBLE
            loadMoreView.setOnClickListener {
                loadMoreView.visibility = View.GONE
                newstype=-1
                lastReplyId = defaultReplyId
                presenter?.getReplyData(if (isEmpty(productId)) "" else productId!!,
                        if (isEmpty(commentId)) "" else commentId!!,
                        "-1",
                        if (isEmpty(objectId)) "" else objectId!!,"1")
            }
        }
    }

    override fun getCommentDataSuccess(bean: MyFeedComment) {
        // deletetype 1 shows the comment-deleted view and 2 shows the post/video-deleted view. The
        // header is removed first so the count and load bar do not sit over the empty view.
        // commentBean stays unset in both cases.
        when(bean.deletetype){
            1->{
                replyAdapter?.removeAllHeaderView()
                replyAdapter?.setEmptyView(commentEmptyView)
            }
            2->{
                replyAdapter?.removeAllHeaderView()
                replyAdapter?.setEmptyView(feedEmptyView)
            }
            else->{
                commentBean = bean
                if (newstype==1){
                    findViewById<FeedDetailCommentView>(R.id.feed_reply_view).setBackgroundColor(resources.getColor(R.color.ceaedf4))
                }
                // The more (delete) button appears only when the server reports the current user
                // may delete this comment.
                if (bean.iscurrentusercandel==1){//1有权限
                    findViewById<FeedDetailCommentView>(R.id.feed_reply_view).showMoreFunction()
                }
                findViewById<FeedDetailCommentView>(R.id.feed_reply_view).setShowData(bean)
                findViewById<FeedDetailCommentView>(R.id.feed_reply_view).hideCommentNum()
                // Replying to the top comment shows the dialog with tag "reply_comment".
                // onSendBtnClick maps that tag to commentId from the extras.
                findViewById<FeedDetailCommentView>(R.id.feed_reply_view).setReplyClickListener(object : FeedDetailCommentView.OnReplyClickListener{
                    override fun onReplyClick(comment: MyFeedComment) {
                        trackReplyButtonClick()
                        replyView.setHint("回复${bean.nickname}:")
                        replyView.setTargetId(bean.commentid)
                        replyView.show(supportFragmentManager, "reply_comment")
                    }

                })
                // Deleting the comment goes through showDeleteMenu with tag 1 and position -1,
                // which ends in delectComment. Nothing happens without an objectId.
                findViewById<FeedDetailCommentView>(R.id.feed_reply_view).setOnImgMoreFunctionClickListener(object : FeedDetailCommentView.onImgMoreFunctionClickListener{
                    override fun onClick() {
                        if (objectId!=null){
                            showDeleteMenu(bean.commentid.toString(), -1, 1)
                        }
                    }

                })
            }
        }
        // The right button is shown only for message launches. Prefix "19" opens the post and "9"
        // the video; any other prefix leaves the button's visibility unchanged.
        if (fromMsg&& !isEmpty(productId)){
            when{
                productId!!.startsWith("19") -> {
                    setRightButtonText("查看动态")
                    setRightButtonVisible(true)
                } productId!!.startsWith("9") -> {
                    setRightButtonText("查看视频")
                    setRightButtonVisible(true)
                }
            }
        }else{
            setRightButtonVisible(false)
        }
    }

    /**
     * Caches the details for onClickRight and opens the player only when shouldJump is true.
     */
    override fun onGetVideoDetailSuccess(videoBean: MarkerVideoBean?, shouldJump: Boolean) {
        if (videoBean != null) {
            this.videoBean = videoBean
            if (shouldJump) {
                openVideoPlayer()
            }
        }
    }

    /**
     * Dereferences productId. The button is made visible only when productId is non-empty.
     */
    override fun onClickRight(view: View?) {
        if (productId!!.startsWith("19")) {
            //从消息列表进入时，查看动态详情
            UmengEventUtils.logUmengEvent(this@MyFeedReplyActivity, "YiCheDynamicCommentDetailsClickOriginalButton")
            if (null != objectId) MyFeedDetailActivity.callActivity(this@MyFeedReplyActivity, objectId!!)
        } else if (productId!!.startsWith("9")) {
            //从消息列表进入时，查看视频详情
            UmengEventUtils.logEvent(this@MyFeedReplyActivity, "YiCheDynamicCommentDetailsClickOriginalButtonSV")
            // Reuses the cached video when it has both an id and a URL. Otherwise it requests the
            // details again with both flags true.
            if (videoBean != null && !isEmpty(videoBean?.videoId) && !isEmpty(videoBean?.videoUrl)) {
                openVideoPlayer()
            } else {
                videoPresenter?.getVideoDetail(if (isEmpty(objectId)) "" else objectId!!, true, true)
            }
        }
    }

    /**
     * The two prefix checks never both match, because a string starting with "19" does not start
     * with "9". productId must be non-null.
     */
    private fun trackReplyButtonClick() {
        if (productId!!.startsWith("19")){
            UmengEventUtils.logUmengEvent(this, "YiCheDynamicDetailsClickReplyButton")
        }
        if (productId!!.startsWith("9")){
            UmengEventUtils.logUmengEvent(this, "YiCheDynamicDetailsClickReplyButtonShortVideo")
        }
    }

    /**
     * videoBean must be non-null; both callers check it first. The single video is wrapped in a
     * one-item list for the player.
     */
    fun openVideoPlayer() {
        val videoList = ArrayList<MarkerVideoBean>()
        videoList.add(videoBean!!)
        VideoPlayerActivity.launchWithSearch(
                this@MyFeedReplyActivity,
                2003,
                0,
                "",
                "",
                videoList)
    }

    override fun OnReplyCilck(bean: MyFeedReplyBean.ReplyListDataBean) {
        //点击评论列表-“回复” 弹起回复框
        trackReplyButtonClick()
        // Stored before the dialog opens so the send and submit-success callbacks can reach the
        // reply being answered.
        selectedReply = bean
        replyView.setHint("回复" + bean.nickname + ":")
        replyView.setTargetId(bean.commentid.toString())
        replyView.show(supportFragmentManager, "reply_reply")
    }

    override fun OnMoreCilck(bean: MyFeedReplyBean.ReplyListDataBean, position: Int) {
        //点击评论列表-“删除”
        showReplyMenu(bean, position)
    }

    override fun OnDownloadMoreLisenter() {
        // Resetting the cursor to "-1" makes the response replace the list rather than append to
        // it.
        lastReplyId = defaultReplyId
        presenter?.getReplyData(if (isEmpty(productId)) "" else productId!!,
                if (isEmpty(commentId)) "" else commentId!!,
                defaultReplyId,
                if (isEmpty(objectId)) "" else objectId!!,"1")
    }

    /**
     * The tag passed to show() picks the target. "reply_comment" replies under commentId from the
     * extras, "reply_reply" under the selected reply's commentid, and any other tag is ignored.
     * productId and objectId must be non-null.
     */
    override fun onSendBtnClick(content: String?, view: View?, tag: String?) {
        //回复框-“发送”
        when (tag) {
            "reply_comment" ->
                //回复一级评论
                if (null != content)  presenter?.submitReply(
                        productId!!, objectId!!,
                        commentId!!, content, tag)
            "reply_reply" ->
                //回复二级评论
                if (selectedReply != null) presenter?.submitReply(
                        productId!!, objectId!!,
                        selectedReply.commentid.toString(), content!!, tag)
        }
    }

    override fun onKeyboardShow(yIncludeStatusBar: Float, yNotIncludeStatusBar: Float, editReplyViewHeight: Int) {
        //暂不需要
    }

    override fun onSubmitReplySuccess(commenttext: String?, submitRet: FeedCommentReplySubmitRet) {
        // Rather than reloading the page, this clears the input and inserts a locally built row
        // for the new reply.
        replyView.resetInput()
        // Scrolls to the top so the row added at data index 0 is visible.
        findViewById<RecyclerView>(R.id.ry_reply_list).scrollToPosition(0)
        var replytousrname = ""
        var isreplyroreply = 0
        when (submitRet.getTag()) {
            "reply_comment" -> {//直接回复评论
                replytousrname = commentBean.nickname
                isreplyroreply = 0
            }
            "reply_reply" -> {//回复评论中的评论
                replytousrname = selectedReply.nickname
                isreplyroreply = 1
            }
        }
        // The count is kept as a string and incremented by parsing, so "7" becomes "8". The whole
        // assignment is skipped while replyBean is null, which is before any page has loaded.
        replyBean?.replycount = replyBean?.replycount?.let { Integer.parseInt(it) + 1 }.toString()
        findViewById<TextView>(R.id.tv_reply_count)?.text =
                "全部" + replyBean?.replycount + "条回复"
        val itemReply = MyFeedReplyBean.ReplyListDataBean()
        // Uses the server's new commentid so that later replies to this row, or a delete of it,
        // target the real id.
        itemReply.commentid = submitRet.getCommentid().toInt()
        itemReply.headimg = UserManager.getHeadimgsrc()
        itemReply.isauthor = 0
        // The row is marked as the current user's own, deletable and not deleted, with no likes.
        itemReply.iscurrentusercandel = 1
        itemReply.isdelete = 0
        itemReply.isreplyroreply = isreplyroreply
        itemReply.likenum = "0"
        itemReply.nickname = UserManager.getDisplayusername()
        itemReply.replycontext = commenttext
        itemReply.replytime = DateUtils.formatDateTime(System.currentTimeMillis())
        itemReply.replytousrname = replytousrname
        // Index 0 of the adapter data is the first reply row, shown below the header.
        replyAdapter?.addData(0, itemReply)
        // Both buses are notified so other screens holding this comment list can refresh.
        EventBus.getDefault().post(EventCenter<String>("EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST"))
        EventBusCommon.getDefault().post(EventCenter<String>("EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH"))
    }

    override fun onDelectCommentSuccess() {
        EventBus.getDefault().post(EventCenter<String>("EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST"))
        EventBusCommon.getDefault().post(EventCenter<String>("EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH"))
        // The whole comment is gone, so the screen closes after notifying the other screens.
        finish()
    }

    override fun onDelectReplySuccess(positon: Int) {
        EventBus.getDefault().post(EventCenter<String>("EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST"))
        EventBusCommon.getDefault().post(EventCenter<String>("EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH"))
        if (replyAdapter == null) return
        // The position is turned into a data index by subtracting one. The reply is marked
        // isdelete = 1 and kept in place rather than removed, so the other rows keep their
        // positions.
        val itemReply = replyAdapter!!.data[positon - 1] as MyFeedReplyBean.ReplyListDataBean
        itemReply.isdelete = 1
        replyAdapter?.notifyDataSetChanged()
    }

    //从消息定位时用 ctid 作为分页游标，否则取列表最后一条的 commentid
    private fun getReplyCursor(): String {
        // The early return leaves lastReplyId untouched, so the anchored first page still replaces
        // the data.
        if (fromMsg&&newstype!=1&&newstype!=-1) return ctid
        if (!CommonUtils.isListEmpty(replyAdapter?.data)) {
            // For example, a list whose last reply has commentid 512 returns "512" and also stores
            // it in lastReplyId, so that page is appended. An empty list returns the previous
            // value.
            lastReplyId = (replyAdapter?.data?.get(replyAdapter?.data!!.size - 1) as MyFeedReplyBean.ReplyListDataBean?)?.commentid.toString()
        }
        return lastReplyId
    }

    //评论列表的某一条
    private fun showReplyMenu(bean: MyFeedReplyBean.ReplyListDataBean, position: Int) {
        // Builds a one-entry menu with id "1". Choosing it confirms deletion of this reply with
        // tag 2 and the adapter position.
        val list = ArrayList<IdNameBean>()
        val bean1 = IdNameBean()
        bean1.name = "删除"
        bean1.id = "1"
        list.add(bean1)
        ListDialogHelper.showListDialog(this@MyFeedReplyActivity, list, AdapterView.OnItemClickListener { _, _, i, _ ->
                when (list[i].getId()) {
                    "1" -> showDeleteConfirm(bean.commentid.toString(), position, 2)
                    else -> {
                    }
                }
            })
    }

    /**
     * tag 1 deletes the comment and tag 2 deletes a reply, passing parentPostion so
     * onDelectReplySuccess can find the row. When objectId is null, confirming sends nothing.
     */
    private fun showDeleteConfirm(deleteId: String, parentPostion: Int, tag: Int) {
        val builder = CommonDialog.Builder(this@MyFeedReplyActivity)
        builder.setMessage("确认删除该条评论", 15)
        builder.setPositiveButton("删除", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                if (objectId != null) {
                    if (tag == 1) presenter?.delectComment(if (isEmpty(productId)) "" else productId!!, objectId!!, deleteId)
                    if (tag == 2) presenter?.delectReply(if (isEmpty(productId)) "" else productId!!,
                            objectId!!, deleteId, parentPostion)
                }
            }
        })
        builder.setNegativeButton("再想想", DialogInterface.OnClickListener { di, _ -> di.dismiss() })
        builder.create().show()
    }

    /**
     * Same one-entry menu used for the top comment. Here the chosen item is read back from the
     * list view rather than from the local list.
     */
    private fun showDeleteMenu(deleteId: String, parentPostion: Int, tag: Int) {
        val list = ArrayList<IdNameBean>()
        val bean = IdNameBean()
        bean.id = "1"
        bean.name = "删除"
        list.add(bean)
        BusinessFun.showIdNameListDialog(this@MyFeedReplyActivity, list, AdapterView.OnItemClickListener { parent, view, i, _ ->
            val adebean = parent.getItemAtPosition(i) as IdNameBean
            when (adebean.getId()) {
                "1" -> showDeleteConfirm(deleteId, parentPostion, tag)
                else -> {
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_feed_reply
    }

    override fun handleExtras(bundle: Bundle?) {
        // The bundle must be non-null. Missing string extras stay null and are later sent as empty
        // strings.
        productId = bundle!!.getString("productId")
        objectId = bundle.getString("objectId")
        commentId = bundle.getString("commentid")
        fromMsg = bundle.getBoolean("from_msg",false)
        // mCtid is required only for message launches; it is read nowhere else.
        if (fromMsg) ctid = bundle.getString("mCtid")!!
        newstype = bundle.getInt("newstype",-1)
    }

    companion object {
        /**
         * Full launch used by message entries; it sets every extra that handleExtras reads.
         */
        @JvmStatic fun start(context: Context, productId: String, objectId: String,commentid:String,fromMsg:Boolean,newstype:Int,mCtid:String) {
            val intent = Intent(context,MyFeedReplyActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("objectId", objectId)
            intent.putExtra("commentid", commentid)
            intent.putExtra("from_msg", fromMsg)
            intent.putExtra("mCtid", mCtid)
            intent.putExtra("newstype", newstype)
            context.startActivity(intent)
        }

        /**
         * Omits from_msg, newstype and mCtid, so the defaults false and -1 apply: no located mode,
         * no right button and no video fetch.
         */
        @JvmStatic fun startSimple(context: Context, productId: String, objectId: String,commentid:String) {
            val intent = Intent(context,MyFeedReplyActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("objectId", objectId)
            intent.putExtra("commentid", commentid)
            context.startActivity(intent)
        }
    }
}
