// Stand-in for what the Kotlin Android Extensions plugin (not in Kotlin 2) generated from layout activity_template_video: the views by id.
package kotlinx.android.synthetic.main.activity_template_video

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivanix.partner.R

/**
 * Each read calls findViewById again, whereas the plugin's generated properties cached each view
 * per activity after the first lookup.
 */
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_video_seconds: TextView get() = findViewById(R.id.tv_video_seconds)
val Activity.tv_shot_level: TextView get() = findViewById(R.id.tv_shot_level)
val Activity.tv_storyboard_nums: TextView get() = findViewById(R.id.tv_storyboard_nums)
val Activity.tv_used_nums: TextView get() = findViewById(R.id.tv_used_nums)
val Activity.tv_share_num: TextView get() = findViewById(R.id.tv_share_num)
val Activity.tv_video_template_demo: TextView get() = findViewById(R.id.tv_video_template_demo)
val Activity.rl_shoot_video: RelativeLayout get() = findViewById(R.id.rl_shoot_video)
