/*
 * Binds each CollegeCorse item to the item_college_search row layout. convert hands off to
 * renderItem, which registers a click on the row's root, reads the item's lesson and lecturer, and
 * fills the cover, name, reason, learner count and lecturer line. Any view whose source object is
 * null is blanked.
 */
package com.mivanix.partner.homepage.yichecollege.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.bean.homepage.CollegeLecturer;
import com.mivanix.partner.bean.homepage.CollegeLesson;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class CollegcAdapter extends BaseQuickAdapter<CollegeCorse, BaseViewHolder> {

    public CollegcAdapter() {
        super(R.layout.item_college_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeCorse item) {
        renderItem(helper, item);
    }

    protected void renderItem(BaseViewHolder helper, CollegeCorse item) {
        // Registering the root layout as a child-click view lets the adapter's item-child click
        // listener receive taps anywhere on the row.
        helper.addOnClickListener(R.id.root_layout);
        CollegeLesson lesson = item.getLesson();
        CollegeLecturer lecturer = item.getLecturer();

        ImageView imgView = helper.getView(R.id.img_cover);

        TextView tv_lessonPrice = helper.getView(R.id.tv_lessonPrice);
        // setFlags replaces the whole paint flag set, so anti-aliasing is passed together with
        // strike-through to keep text smoothing.
        tv_lessonPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Without a lesson, these views are cleared so nothing from an earlier item stays shown.
        if (lesson != null) {
            ImageLoader.loadWithRadius(mContext, lesson.getCoverVUrl(), imgView, 6);
            helper.setText(R.id.tv_lessonname, lesson.getLessonName());
            helper.setText(R.id.tv_recommendedReason, lesson.getRecommendedReason());
            // A fixed suffix follows the count, so 12 learners shows as "12人学过".
            helper.setText(R.id.tv_studiedNum, lesson.getStudiedUserNum() + "人学过");
        } else {
            imgView.setImageDrawable(null);
            helper.setText(R.id.tv_lessonname, "");
            helper.setText(R.id.tv_recommendedReason, "");
            helper.setText(R.id.tv_studiedNum, "");
        }
        if (lecturer != null) {
            // Name and position are joined by a slash, so a lecturer named X with position Y shows
            // "X/Y". A null field prints as the text "null".
            helper.setText(R.id.tv_introduce, lecturer.getLecturerName() + "/" + lecturer.getPositionName());
        } else {
            helper.setText(R.id.tv_introduce, "");
        }
    }
}
