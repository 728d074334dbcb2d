/*
 * Binds search results to a single text row. renderItem builds an HTML string from the lesson
 * name, highlighted for the current keyword by the lesson bean, then the lecturer's name, and sets
 * it through Html.fromHtml. setKeyword should be called before the list rebinds so highlights
 * match the latest search.
 */
package com.mivanix.partner.homepage.yichecollege.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.bean.homepage.CollegeLecturer;
import com.mivanix.partner.bean.homepage.CollegeLesson;
import com.mivanix.partner.common.utils.CommonUtils;

public class CollegeSearchResultAdapter extends BaseQuickAdapter<CollegeCorse, BaseViewHolder> {

    /**
     * Starts as an empty string rather than null and is replaced on each call to setKeyword.
     */
    private String keyword = "";

    public CollegeSearchResultAdapter() {
        super(R.layout.item_college_search_result);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeCorse item) {
        renderItem(helper, item);
    }

    protected void renderItem(BaseViewHolder helper, CollegeCorse item) {
        helper.addOnClickListener(R.id.root_layout);
        CollegeLesson lesson = item.getLesson();
        CollegeLecturer lecturer = item.getLecturer();
        StringBuffer lessonNameString = new StringBuffer();
        //课程处理

        if (lesson != null) {
            lessonNameString.append(lesson.getLessonNameWithColor(keyword));
        }
        if (lecturer != null && !CommonUtils.isEmpty(lecturer.getLecturerName())) {
            // Five HTML non-breaking space entities keep a visible gap before the lecturer name,
            // since Html.fromHtml collapses a run of plain spaces into one.
            lessonNameString.append("&#160;&#160;&#160;&#160;&#160;");
            lessonNameString.append(lecturer.getLecturerName());
        }

        helper.setText(R.id.tv_lesson_name, Html.fromHtml(lessonNameString.toString()));
    }
}
