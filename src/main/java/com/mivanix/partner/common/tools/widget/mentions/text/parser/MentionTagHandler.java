/*
 * Turns the mention tags topic, user, full and at into clickable text while Html.fromHtml parses
 * markup. On each opening tag it reads the elementid attribute and drops a zero-length MentionTag
 * mark at the current end of the output. On the matching close it takes that mark's start, removes
 * it, and covers the text in between with a ClickableSpan. That span hands the MentionTag and the
 * clicked view to the listener. Other tags pass through untouched.
 */
package com.mivanix.partner.common.tools.widget.mentions.text.parser;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivanix.partner.common.tools.widget.mentions.util.TagAttributes;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;

import org.xml.sax.XMLReader;

import java.util.Map;

public class MentionTagHandler implements Html.TagHandler {
    public static final String TOPIC_TAG = "topic";
    public static final String USER_TAG = "user";
    public static final String FULL_TAG = "full";
    public static final String AT_TAG = "at";
    private static final String ELEMENT_ID_ATTR = "elementid";

    /**
     * May be null, and then taps on tag spans do nothing.
     */
    private TagClickListener tagClickListener;

    public MentionTagHandler(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names are compared lower-cased, so <USER> is handled like <user>.
        if(tag.toLowerCase().equals(TOPIC_TAG)||tag.toLowerCase().equals(USER_TAG)||tag.toLowerCase().equals(FULL_TAG)||tag.toLowerCase().equals(AT_TAG)) {
            if (opening) {
                //抽取属性集合,如 <user elementid='001'>...</user>
                Map<String,String> attrs = TagAttributes.extractAttributes(tag, output, xmlReader);
                String elementId = attrs.get(ELEMENT_ID_ATTR);
                // SPAN_MARK_MARK keeps this empty span at its offset while the tag's content is
                // appended after it, so closeTag can read back where the tag began; a missing
                // elementid gives null.
                output.setSpan(new MentionTag("",elementId,tag), output.length(),output.length(),
                        Spanned.SPAN_MARK_MARK);
            } else {
                closeTag(tag, output, xmlReader);
            }
        }
    }

    /**
     * 获得Spanned对象中指定类型的最后一个Span，没有则返回null
     */
    private Object findLastSpan(Spanned text, Class kind)
    {
        Object[] spans = text.getSpans(0,text.length(),kind);
        if(spans.length == 0){
            return null;
        }
        return spans[spans.length-1];
    }

    /**
     * 移除标签开始时设置的MentionTag，若标签内容非空，使用ClickableSpan替换
     */
    private void closeTag(String tag, final Editable output,
                          XMLReader xmlReader)
    {
        int where = output.length();

        Object obj = findLastSpan(output, MentionTag.class);
        int start = output.getSpanStart(obj);
        output.removeSpan(obj);
        // 标签内容非空
        if (start != where)
        {
            final MentionTag mentionTag = (MentionTag) obj;
            if(null != mentionTag){
                output.setSpan(new ClickableSpan()
                {
                    @Override
                    public void onClick(View widget)
                    {
                        if (tagClickListener != null) {
                            tagClickListener.onClickTag(mentionTag,widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        super.updateDrawState(ds);
                        // Keeps the default link color but drops the underline.
                        ds.setUnderlineText(false);
                    }
                }, start, where, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
