/*
 * Shows a list of subtitle entries received through the intent, lets the user open an editor for
 * any entry, and sends the edited list back over the event bus. start() puts the list into an
 * extra, and handleExtras reads it. initData seeds the adapter with it. Tapping a row's edit icon
 * stores the row index on the bean and opens the editor. The editor's result arrives as
 * EVENT_FOR_EDIT_SUBTITLE_CONTENT and replaces that row. The title's right button posts the whole
 * adapter list as EVENT_FOR_EDIT_SUBTITLE_LIST and closes the screen.
 */
package com.mivanix.partner.tencentvideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivanix.partner.R
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean
import com.mivanix.partner.common.base.activity.BaseUIActivity
import com.mivanix.partner.common.utils.eventbus.EventBusCommon
import com.mivanix.partner.common.utils.eventbus.EventCenter
import com.mivanix.partner.kotlin.utils.showAlert
import java.util.ArrayList
import java.util.Locale

class ModifySubtitlesShortVideoActivity : BaseUIActivity() {

    /**
     * Filled only from the bundle in handleExtras; if it is still null when initData runs, the
     * list shows no rows.
     */
    private var subtitleList: ArrayList<TemplateVideoDetaiBean.SubtitleListBean>? = null

    //字幕内容是否被编辑过
    private var subtitleEdited = false
    
    override fun initView() {
        setHeadVisible(false)
        findViewById<TextView>(R.id.tv_title).text = "修改字幕"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onEventMainThread receive the editor's results, and the isRegistered
        // check keeps the same instance from registering twice.
        if(!EventBusCommon.getDefault().isRegistered(this)){
            EventBusCommon.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initData() {
        mAdapter = SubTitleAdapter()
        findViewById<RecyclerView>(R.id.recy_view).adapter = mAdapter
        val  layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recy_view).layoutManager = layoutManager
        subtitleList?.let { mAdapter.setNewData(it) }
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            // The confirmation appears only after at least one edit event has arrived; otherwise
            // back closes the screen at once.
            if (subtitleEdited) {
                showAlert("退出将不保存修改内容?", "确认退出",  "再想想")
            } else finishActivity()
        }
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener {
            // Posts the adapter's live list, so rows replaced by edits are included; the screen
            // finishes right after posting.
            EventBusCommon.getDefault().post(EventCenter<Any>("EVENT_FOR_EDIT_SUBTITLE_LIST",mAdapter.data))
            finish()
        }
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val subTitleBean:TemplateVideoDetaiBean.SubtitleListBean = adapter.data[position] as TemplateVideoDetaiBean.SubtitleListBean
            // The index travels with the bean to the editor and comes back on the returned copy,
            // which is how onEventMainThread finds the row to replace.
            subTitleBean.positon = position
            EditSubtitlesShortVideoActivity.launch(this, subTitleBean)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_modify_subtitles_short_video

    private lateinit var mAdapter:SubTitleAdapter


    /**
     * Other event codes are ignored. For example, an edit to row 2 arrives with positon 2, so
     * removeAt(2) and then add(2, subTitle) swap that row in place and leave the other rows in
     * order.
     */
    fun onEventMainThread(eventCenter: EventCenter<Any>){
        if (eventCenter.eventCode == "EVENT_FOR_EDIT_SUBTITLE_CONTENT"){
            subtitleEdited = true
            val subTitle = eventCenter.data as TemplateVideoDetaiBean.SubtitleListBean
            mAdapter.data.removeAt(subTitle.positon)
            mAdapter.data.add(subTitle.positon, subTitle)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun handleExtras(bundle: Bundle?) {
        super.handleExtras(bundle)
        bundle?.let {
            subtitleList =  it.getParcelableArrayList("templateVideoDetaiBean")
        }
    }

    /**
     * Binds each row's time range, content and name, and exposes the edit icon as a child click.
     */
    class SubTitleAdapter: BaseQuickAdapter<TemplateVideoDetaiBean.SubtitleListBean, BaseViewHolder>(R.layout.item_video_sub_title){
        override fun convert(helper: BaseViewHolder?, item: TemplateVideoDetaiBean.SubtitleListBean?) {
            bindItem(helper, item)
        }

        protected fun bindItem(helper: BaseViewHolder?, itemView:TemplateVideoDetaiBean.SubtitleListBean?) {
            itemView?.apply {
                // The start and end seconds are formatted separately and joined with a dash, so 75
                // and 130 give "01:15-02:10".
                helper?.setText(R.id.tv_subtitle_time, changeTime(subtitlestarttime) +"-"+ changeTime(subtitleendtime))?.setText(R.id.tv_subtitle_content, subtitlecontent)
                        ?.setText(R.id.tv_subtitle_name, subtitlename)
                // This registration is what makes the item-child listener in initListeners fire
                // for the edit icon.
                helper?.addOnClickListener(R.id.img_edit_subtitle)
            }
        }

        /**
         * Integer division already gives whole minutes, and the seconds come from the remainder,
         * so 75 yields minus 1 and s 15, giving "01:15".
         */
        private fun changeTime(second:Int):String{
            val minus = Math.floor((second / 60).toDouble())
            val s = second % 60
            return "${String.format(Locale.CHINA, "%02d", (minus%60).toInt())}:${String.format(Locale.CHINA, "%02d", s)}"
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, subtitleList: java.util.ArrayList<TemplateVideoDetaiBean.SubtitleListBean>) {
            val intent = Intent(context, ModifySubtitlesShortVideoActivity::class.java)
            intent.putParcelableArrayListExtra("templateVideoDetaiBean", subtitleList)
            context.startActivity(intent)
        }
    }
}
