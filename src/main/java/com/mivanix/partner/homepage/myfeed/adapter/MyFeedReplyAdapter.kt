/*
 * Binds each reply in a comment thread to a FeedDetailCommentView. convert casts every item to
 * ReplyListDataBean, and bindView copies its fields into a MyFeedComment for setShowData. It then
 * rewrites the comment text for replies to a reply and for deleted replies. Taps on the reply and
 * the more button go out through the ReplyAdapterCallBack given to setCallBack, which must be set
 * before any tap. The row whose commentid equals locationId gets its own background.
 */
package com.mivanix.partner.homepage.myfeed.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivanix.partner.R
import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean.ReplyListDataBean
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailCommentView

class MyFeedReplyAdapter() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_myfeed_reply_list) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // The list is typed as Any, so any item that is not a ReplyListDataBean throws
        // ClassCastException here.
        bindView(helper, item as ReplyListDataBean)
    }

    protected fun bindView(helper: BaseViewHolder?, bean: ReplyListDataBean?) {
        val view = helper?.getView<FeedDetailCommentView>(R.id.feed_view_reply)
        // Listeners are set again on every bind so that, on a reused view, the closure reports the
        // reply shown now rather than one bound earlier.
        view?.let { it.setReplyClickListener( object : FeedDetailCommentView.OnReplyClickListener{
            override fun onReplyClick(comment: MyFeedComment?) {
                callBack.OnReplyCilck(bean!!)
            }
        })
        }

        view?.let {
            it.setOnImgMoreFunctionClickListener( object : FeedDetailCommentView.onImgMoreFunctionClickListener{
                override fun onClick() {
                    // position is read from the holder when the tap happens, not when the row is
                    // bound.
                    callBack.OnMoreCilck(bean!!, helper!!.position)
                }

            })
        }

        // A locationId of -1 highlights nothing. Every other row is set back to the default color,
        // so a reused view does not keep an old highlight.
        if (locationId != -1 && bean != null && locationId == bean.commentid) {
            view?.let { it.setBackgroundColor(Color.parseColor("#FFEAEDF4")) }
        }
        else {
            view?.let { it.setBackgroundColor(Color.parseColor("#F5F7FA")) }
        }
        // From here on bean must be non-null, because the !! calls throw on a null bean or on a
        // null isauthor, commentid or likenum.
        val comment = MyFeedComment()
            comment.headimg = bean?.headimg
            comment.nickname = bean?.nickname
            comment.isauthor = bean?.isauthor!!.toInt()
            comment.commentid = bean?.commentid!!.toString()
            comment.likenum = bean?.likenum!!.toString()
            comment.commenttime = bean?.replytime
            comment.commenttext = bean?.replycontext
        // The more button is hidden when the reply is deleted or the current user may not delete it;
        // only iscurrentusercandel equal to 1 on a live reply shows it.
        if (bean?.isdelete == 1 || null == bean || bean.iscurrentusercandel != 1) {
            view?.let { it.hideMoreFunction()  }
        } else {
            view?.let { it.showMoreFunction()  }
        }
        // setShowData fills the view first, and the branches below then overwrite tvCommentText,
        // so this call must stay ahead of them.
        view?.setShowData(comment)
        // In both branches a deleted reply gets replacement text and has its reply action hidden.
        // A reply to another reply also keeps the target's name in front.
        if (bean?.isreplyroreply == 1) {//为回复
            setReplyToText(view!!, bean)
            view.tvCommentText?.setTextColor(Color.parseColor("#000000"))
            if (bean.isdelete == 1) {
                setDeletedReplyText(view, bean)
                view.hideReply()
            } else {
                view.showReply()
            }
        } else {//不为回复
            if (bean?.isdelete == 1) {//已被删除
                view?.let { it.tvCommentText?.setTextColor(Color.parseColor("#A5A7AC")) }
                view?.let { it.tvCommentText?.text = "该回复已删除" }

                view?.let { it.hideReply() }
            } else {
                view?.let { it.tvCommentText?.setTextColor(Color.parseColor("#000000")) }
                view?.let { it.showReply() }

            }
        }
    }

    /**
     * 为回复
     */
    private fun setReplyToText(view: FeedDetailCommentView, bean: ReplyListDataBean) {
        val ssb = SpannableStringBuilder()
        val username = ("回复 " + bean.replytousrname + ":")
        ssb.append("回复 " + bean.replytousrname + "：" + bean.replycontext)
        // The spans run from index 2 ("回复".length) to username.length. The colon is one character
        // in either form, so the offsets match the appended text. For the name "Li", [2,6) covers
        // " Li：" in bold black.
        ssb.setSpan(StyleSpan(Typeface.BOLD), "回复".length, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), "回复".length, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.tvCommentText.setText(ssb)
    }

    /**
     * 回复被删除
     */
    private fun setDeletedReplyText(view: FeedDetailCommentView, bean: ReplyListDataBean) {
        val ssb = SpannableStringBuilder()
        val username = ("回复 " + bean.replytousrname + ":")
        // For the name "Li", the bold black span is [2,6) over the name. The deleted-color span is
        // [6,13) over the fixed deleted text.
        val deletedUserMaybe = ("回复 " + bean.replytousrname + "：该回复已经删除")
        ssb.append(deletedUserMaybe)
        ssb.setSpan(StyleSpan(Typeface.BOLD), "回复".length, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val deletedUser = ForegroundColorSpan(Color.parseColor("#000000"))
        val comment = ForegroundColorSpan(Color.parseColor("#A5A7AC"))
        ssb.setSpan(deletedUser, "回复".length, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(comment, username.length, deletedUserMaybe.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.tvCommentText.setText(ssb)
    }

    /**
     * Reading this before setCallBack has run throws UninitializedPropertyAccessException, which a
     * tap on a row would trigger.
     */
    private lateinit var callBack: ReplyAdapterCallBack
    /**
     * This is the commentid of the row to highlight. Setting it does not redraw any rows; the new
     * value applies at the next bind.
     */
    var locationId = -1
    fun setCallBack(callBack: ReplyAdapterCallBack) {
        this.callBack = callBack
    }

    /**
     * 回复事件回调
     */
    interface ReplyAdapterCallBack {
        fun OnReplyCilck(bean: ReplyListDataBean)
        fun OnMoreCilck(bean: ReplyListDataBean, position: Int)
        fun OnDownloadMoreLisenter()
    }


}
