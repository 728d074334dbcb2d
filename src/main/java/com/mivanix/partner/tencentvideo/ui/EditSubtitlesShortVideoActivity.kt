/*
 * Lets the user edit one subtitle of a template video and sends the edited subtitle back through
 * the event bus. handleExtras reads the subtitle bean from a parcelable extra. initView fills the
 * text field from it, places the cursor, sets the counter and opens the keyboard. afterInitView
 * wires up the live counter and two buttons. Back discards the changes. Submit rejects empty text,
 * writes the text into the bean and posts it as EVENT_FOR_EDIT_SUBTITLE_CONTENT.
 */
package com.mivanix.partner.tencentvideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mivanix.partner.R
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean
import com.mivanix.partner.common.base.activity.BaseUIActivity
import com.mivanix.partner.common.utils.CommonUtils
import com.mivanix.partner.common.utils.ToastUtils
import com.mivanix.partner.common.utils.eventbus.EventBusCommon
import com.mivanix.partner.common.utils.eventbus.EventCenter

class EditSubtitlesShortVideoActivity : BaseUIActivity() {

    /**
     * This stays null when the extra is missing. The field then starts empty, and submit posts a
     * null payload.
     */
    private var subtitleBean: TemplateVideoDetaiBean.SubtitleListBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_subtitles_short_video
    }

    override fun initView() {
        setHeadVisible(false)
        findViewById<TextView>(R.id.tv_title).apply { text = "编辑字幕" }
        subtitleBean?.apply {
            findViewById<EditText>(R.id.ed_subtitles).setText(subtitlecontent)
            // The cursor position and the first count are both capped at 15. A 20-character
            // subtitle gives 15 for both, and an 8-character one gives 8.
            findViewById<EditText>(R.id.ed_subtitles).setSelection(
                if (subtitlecontent.length>15) subtitlecontent.substring(0, 15).length else subtitlecontent.length
            )
            findViewById<EditText>(R.id.ed_subtitles).requestFocus()
            updateCharCount(
                if (subtitlecontent.length>15) subtitlecontent.substring(0, 15).length else subtitlecontent.length
            )
            // Show the keyboard once the edit field is laid out
            findViewById<EditText>(R.id.ed_subtitles).postDelayed(Thread {
                // postDelayed only calls run() on this object, so the body runs on the UI thread
                // 100 ms later, not on a new thread.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(findViewById(R.id.ed_subtitles), 0)
            }, 100)
        }
    }

    override fun initEvents() {
    }

    override fun afterInitView() {
        findViewById<EditText>(R.id.ed_subtitles).addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts the full length of the current text on every change, with no cap.
                updateCharCount(s.toString().length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            hideSoftInput()
            finish()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Input that CommonUtils.isEmpty rejects shows a toast and keeps the screen open, so
            // nothing is posted.
            if(CommonUtils.isEmpty(findViewById<EditText>(R.id.ed_subtitles).text.toString())){
                ToastUtils.showToast("请输入字幕")
                return@setOnClickListener
            }
            hideSoftInput()
            // The bean is changed in place and that same object is posted, so receivers see the
            // new text in it.
            subtitleBean?.subtitlecontent = findViewById<EditText>(R.id.ed_subtitles).text.toString()
            EventBusCommon.getDefault().post(EventCenter("EVENT_FOR_EDIT_SUBTITLE_CONTENT", subtitleBean))
            finish()
        }
    }

    private fun updateCharCount(charCount : Int) {
        findViewById<TextView>(R.id.tv_edtext_num).text =
                getString(R.string.input_text_limit_15, charCount)
    }

    override fun handleExtras(bundle: Bundle?) {
        super.handleExtras(bundle)
        bundle?.let {
            // The key must match the one that launch writes.
            subtitleBean = bundle.getParcelable("subtitleListBean")
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, subtitleBean: TemplateVideoDetaiBean.SubtitleListBean) {
            val intent = Intent(context, EditSubtitlesShortVideoActivity::class.java)
            intent.putExtra("subtitleListBean", subtitleBean)
            context.startActivity(intent)
        }
    }

}
