/*
 * Loads a video template by id, plays its preview, and shows its title, duration, level, share
 * count, storyboard count and usage count. On open, initData asks one presenter for the template
 * detail and another for the content-marketing authentication check. The detail comes back through
 * getTemplateVideoDetails, which fills the views, starts playback and stores templateDetail. The
 * demo, shoot and share clicks all return early until templateDetail is set. An authentication
 * result without hasAuthentication equal to 1 opens a dialog that either leads to profile editing
 * or closes the screen.
 */
package com.mivanix.partner.tencentvideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivanix.partner.R
import com.mivanix.partner.bean.ContentMarketAuthentication
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean
import com.mivanix.partner.common.bean.umeng.ShareBean
import com.mivanix.partner.common.router.arouter.jump.CommunityRouter
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag
import com.mivanix.partner.common.umeng.utils.UmengEventKeys
import com.mivanix.partner.common.umeng.utils.UmengEventUtils
import com.mivanix.partner.common.widget.CommonDialog
import com.mivanix.partner.homepage.yichecollege.scheme.translate.TemplateDataTranslate
import com.mivanix.partner.market.contract.ContentMarketingContract
import com.mivanix.partner.market.presenter.ContentMarketingPresenter
import com.mivanix.partner.mine.activity.EditPersonalDataActivity
import com.mivanix.partner.tencentvideo.ui.contract.TemplatePlayVideoContract
import com.mivanix.partner.tencentvideo.ui.presenter.TemplatePlayVideoPresenter
import com.mivanix.partner.txcloud.player.BaseVideoPlayActivity
import kotlinx.android.synthetic.main.activity_template_video.*
import org.json.JSONObject
import java.util.Locale

@IntentSchemeTag(tagClass = TemplateDataTranslate::class)
class TemplatePlayVideoActivity : BaseVideoPlayActivity(), ContentMarketingContract.View, TemplatePlayVideoContract.View {

    private lateinit var presernter:TemplatePlayVideoPresenter

    override fun initData() {
        presernter = TemplatePlayVideoPresenter()
        presernter.attachView(this)
        presernter.initialize()
        // templateId comes from handleExtras and is null when no bundle was delivered.
        presernter.getTemplateVideoDetail(templateId)
        marketPresenter = ContentMarketingPresenter()
        marketPresenter?.attachView(this)
        // The presenter reports the outcome through onCheckAuthenticationSuccess or
        // onCheckAuthenticationFail.
        marketPresenter?.checkAuthentication(2)
    }

    override fun initEvents() {
        img_back.setOnClickListener { finishActivity() }
        tv_video_template_demo.setOnClickListener {
            val templateMedia = this.templateDetail
            templateMedia ?: return@setOnClickListener
            UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoTpDetailsCEnterEvent(templateMedia.tempid))
            UmengEventUtils.logUmengEvent(this@TemplatePlayVideoActivity, "YiChe_ShortVideoTPDetailsCEnte")
            // Pausing before the dialog opens stops the preview from playing underneath it.
            playerView.pausePlay()
            VideoTemplateDemoDialog.newInstance(templateMedia).setPosition(this.pageSourceId).show(supportFragmentManager, "")
        }
        rl_shoot_video.setOnClickListener {
            // Opens the split-screen shooting editor with the loaded template, passing
            // pageSourceId through.
            val topicDetailBean: TemplateVideoDetaiBean = this.templateDetail ?: return@setOnClickListener
            UmengEventUtils.logUmengEvent(this@TemplatePlayVideoActivity, "YiChe_ShortVideoTPDetailsFollowMe")
            UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoTpDetailsFollowMeEvent(topicDetailBean.tempid))
            EditTemplateVideoSplitScreenActivity.start(this@TemplatePlayVideoActivity, topicDetailBean,pageSourceId)
        }
        tv_share_num.setOnClickListener {
            val bean = this.templateDetail
            bean ?: return@setOnClickListener
            // First hands a ShareBean to shareListener under "Community", then builds the JSON
            // extra for the create-post route. It maps sharetitle to ForwardContent, shareurl to
            // Source, sharetype to SourceId and shareimg to MediaZipUrl. Any exception from
            // building the JSON or routing is caught and printed, so the click does not end the
            // activity.
            try {
                val info = ShareBean()
                info.type = bean.sharetype
                info.title = bean.sharetitle
                info.shareID = bean.tempid.toString()
                shareListener.reportShare("Community", info)
                val extra = JSONObject()
                extra.put("ForwardContent", bean.sharetitle)
                extra.put("Source", bean.shareurl)
                extra.put("SourceId", bean.sharetype)
                extra.put("MediaZipUrl", bean.shareimg)
                extra.put("Type", "3")
                CommunityRouter.openCreatePost(extra.toString())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Views and playback are set only for a non-null bean, for example tempvideoseconds 95 shows
     * as 01:35. templateDetail is assigned even when the bean is null, which makes the click
     * handlers do nothing.
     */
    override fun getTemplateVideoDetails(templateBean: TemplateVideoDetaiBean?) {
        templateBean?.let {
            tv_title.text = it.temptitle
            tv_video_seconds.text = "时长：${changeTime(it.tempvideoseconds)}"
            tv_shot_level.text = it.shotlevelname
            tv_share_num.text = "${it.sharetimes}"
            tv_storyboard_nums.text = "${it.storyboardnums}分镜"
            tv_used_nums.text = "${it.usetimes}人使用"
            playerView.setVideoSource(it.tempvideourl, it.tempimg)
            playerView.setCheckNetwork(true)
            playerView.tryStartPlay()
        }
        this.templateDetail = templateBean
    }

    override fun onCheckAuthenticationSuccess(data: ContentMarketAuthentication?) {
        // Null data shows nothing, and a value of 1 means already authenticated.
        data?.let { bean ->
            if (bean.hasAuthentication != 1) {
                showAuthenticationDialog(bean)
            }
        }
        return
    }

    override fun onCheckAuthenticationFail(desx: String?) {
        TODO("Not yet implemented")
    }

    override fun handleExtras(bundle: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "pageSourceId" replaces
        // the initial -1 with 0.
        if (bundle != null) {
            templateId = bundle.getString("templateId")
            pageSourceId = bundle.getInt("pageSourceId")
        }
    }

    private var templateId: String? = null
    private var templateDetail: TemplateVideoDetaiBean? = null
    private var marketPresenter: ContentMarketingPresenter? = null
    /**
     * Stays -1 only when no bundle reaches handleExtras; it is forwarded to the demo dialog and
     * the shooting editor.
     */
    private var pageSourceId = -1

    companion object {
        @JvmStatic
        fun start(context: Context, templateId: String, pageSourceId: Int) {
            val intent = Intent(context, TemplatePlayVideoActivity::class.java)
            intent.putExtra("templateId", templateId)
            intent.putExtra("pageSourceId", pageSourceId)
            context.startActivity(intent)
        }
    }

    /**
     * Same minutes:seconds formatting as the subtitle adapter, so 130 gives "02:10".
     */
    private fun changeTime(second: Int): String {
        val minus = Math.floor((second / 60).toDouble())
        val s = second % 60
        return "${String.format(Locale.CHINA, "%02d", (minus%60).toInt())}:${String.format(Locale.CHINA, "%02d", s)}"
    }

    /**
     * 显示没有认证的弹窗
     */
    private fun showAuthenticationDialog(bean: ContentMarketAuthentication?) {
        // The positive button opens personal data editing, while the negative button finishes this
        // activity, so a user who declines cannot stay on the template.
        bean?.let {
            val dialog = CommonDialog.Builder(this).apply {
                setTitle("提示", 16)
                setMessage(bean.message, 15)
                setPositiveButton("前往认证") { _, _ ->
                    EditPersonalDataActivity.startFirstFrom(this@TemplatePlayVideoActivity)
                }
                setNegativeButton("返回") { _, _ ->
                    finish()
                }
            }
            dialog.create().show()
        }
        return
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_video
    }
}
