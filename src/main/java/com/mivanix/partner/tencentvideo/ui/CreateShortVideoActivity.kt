/*
 * Shows the short-video creation screen, with a button that opens the recording screen and a list
 * of video templates fetched through a presenter. initEvents builds two presenters, attaches this
 * activity as their view, and starts a template request and an authentication check. The answers
 * come back through the contract callbacks. A non-empty template list goes to the template view.
 * An authentication flag other than 1 raises a dialog that either opens personal-data editing or
 * closes this screen. The other contract callbacks do nothing here.
 */
package com.mivanix.partner.tencentvideo.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mivanix.partner.R
import com.mivanix.partner.bean.ContentMarketAuthentication
import com.mivanix.partner.bean.video.MarkerVideoBean
import com.mivanix.partner.bean.video.MarkerVideoCarBean
import com.mivanix.partner.bean.video.ShortVideoLabelBean
import com.mivanix.partner.bean.video.VideoTemplateBean
import com.mivanix.partner.common.base.activity.BaseUIActivity
import com.mivanix.partner.common.umeng.utils.UmengEventUtils
import com.mivanix.partner.common.widget.CommonDialog
import com.mivanix.partner.market.contract.ContentMarketingContract
import com.mivanix.partner.market.presenter.ContentMarketingPresenter
import com.mivanix.partner.mine.activity.EditPersonalDataActivity
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter
import com.mivanix.partner.tencentvideo.ui.widget.VideoTemplateView
import com.mivanix.partner.txcloud.record.ShortVideoRecordActivity

@Route(path = "/home/CreateShortVideo")
class CreateShortVideoActivity : BaseUIActivity(), ContentMarketingContract.View,
    MarketVideoContract.View {

    /**
     * Both presenters are created only in initEvents and stay null before that, so every use goes
     * through a safe call.
     */
    private var templatePresenter: MarketVideoPresenter? = null
    private var marketPresenter: ContentMarketingPresenter? = null

    override fun initView() {
        setTitleName("创作短视频")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_short_video
    }

    override fun initEvents() {
        templatePresenter = MarketVideoPresenter(this, true)
        templatePresenter?.attachView(this)
        templatePresenter?.getTemplateList()
        marketPresenter = ContentMarketingPresenter()
        marketPresenter?.attachView(this)
        marketPresenter?.checkAuthentication(2)
    }

    override fun afterInitView() {
        // The non-null assertion throws if the layout lacks rl_create_video. Each tap logs the
        // analytics event before opening the recorder.
        findViewById<RelativeLayout>(R.id.rl_create_video)!!.setOnClickListener {
            UmengEventUtils.logUmengEvent(this@CreateShortVideoActivity, "YiChe_ShortVideoTPMyCreate")
            ShortVideoRecordActivity.start(this)
        }
    }

    override fun refreshUnVerifiedNum(num: Int) {

    }

    override fun getLabelListSuccess(labelList: List<ShortVideoLabelBean>?) {

    }

    override fun getRecommendVideoListSuccess(videoList: List<MarkerVideoBean?>?) {

    }

    override fun updateCardVideoSuccess() {

    }

    override fun getVideoListSuccess(videoList: List<MarkerVideoBean>?, loadType: String?) {

    }

    override fun getCarListSuccess(dataList: List<MarkerVideoCarBean>?) {

    }

    override fun showLoadVideoListFailed() {

    }

    override fun getTemplateListSuccess(templateList: List<VideoTemplateBean>?) {
        // A null or empty list returns early, so the template view gets neither data nor a page
        // source.
        if (templateList.isNullOrEmpty()) return
        findViewById<VideoTemplateView>(R.id.video_template_view)!!.also {
            it.setData(templateList)
            it.setPageSource(2)
        }
    }

    override fun onCheckAuthenticationSuccess(data: ContentMarketAuthentication?) {
        data?.run {
            // Only a flag of exactly 1 skips the dialog; 0 or any other value shows it, and a null
            // result shows nothing.
            if (hasAuthentication != 1) showAuthenticationDialog(this)
        }
    }

    override fun onCheckAuthenticationFail(desx: String?) {
        TODO("Not yet implemented")
    }

    private fun showAuthenticationDialog(authentication: ContentMarketAuthentication) {
        val builder = CommonDialog.Builder(this)
        builder.setTitle("提示", 16)
        builder.setMessage(authentication.message, 15)
        // Going to verification keeps this activity on the back stack, while the negative button
        // below finishes it.
        builder.setPositiveButton("前往认证", DialogInterface.OnClickListener { _, _ ->
            EditPersonalDataActivity.startFirstFrom(this@CreateShortVideoActivity)
        })
        builder.setNegativeButton("返回", DialogInterface.OnClickListener { _, _ -> finish() })
        builder.create().show()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // The activity is started with no extras, since nothing in it reads any.
            val intent = Intent(context, CreateShortVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

}
