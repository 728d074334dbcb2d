/*
 * Builds a shortened, clickable preview of mention markup. It escapes all non-mention tags and
 * estimates how many mention tags remain. If the text is longer than maxLength plus 35 characters
 * per tag, it cuts at a point that never splits a tag, adds '...' and optionally a clickable
 * full-text tag. The result is parsed by Html.fromHtml with a MentionTagHandler, so the tags
 * become clickable spans.
 */
package com.mivanix.partner.common.tools.widget.mentions.text.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.util.MentionFormatter;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;

import java.util.ArrayList;
import java.util.List;

public class TruncatingParserConverter implements ParserConverter {
    /**
     * 摘要的最大长度，每个标签另外按35个字符计入
     */
    private int maxLength = 80;
    /**
     * 是否显示'...'，未被使用
     */
    private boolean showEllipsis = true;
    /**
     * 如果原文较长，超过缺省最大范围，是否需要显示“全文”，缺省会显示
     */
    private boolean appendFullText = true;

    private TagClickListener tagClickListener;

    public TruncatingParserConverter(){

    }
    public TruncatingParserConverter(int maxLength, boolean appendFullText, TagClickListener tagClickListener){
        this.maxLength = maxLength;
        this.appendFullText = appendFullText;
        this.tagClickListener = tagClickListener;
    }
    public TruncatingParserConverter(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }

    public void setTagClickListener(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }

    @Override
    public Spanned convert(CharSequence origin) {
        if(android.text.TextUtils.isEmpty(origin)){
            return new SpannableString("");
        }

        String text = MentionFormatter.escapeMentionTags(origin.toString());

        // Escaped '<' have become '&#060;', so only mention tags split here, and each tag has an
        // opening and a closing '<'. For "a <at elementid='1'>@Tom </at>" the split gives 3 pieces
        // and 3/2 = 1 tag, so 35 extra characters are allowed.
        String[] mentionsArray = text.split("<");
        int mentionTagsCount = 0;
        if (mentionsArray.length > 0) {
            mentionTagsCount = mentionsArray.length/2;
        }
        int length = text.length();
        int extendLength = mentionTagsCount * 35;

        // With the default maxLength of 80 and one tag, text of up to 115 characters is kept
        // whole.
        if(length > (maxLength + extendLength)){
            //超出长度，截断为摘要，不切断标签
            int cutIndex = findSafeCut(text, (maxLength + extendLength));
            text = text.substring(0,cutIndex)+"...";

            if(appendFullText){
                // Appended after escaping, so this full tag keeps its '<' and MentionTagHandler
                // makes it clickable.
                text = text+"<full elementid='11'>全文</full>";
            }
        }
        text = text.replace("\n","<br>");
        if(text.startsWith("<")){
            text = "&nbsp;"+text;
        }
        return  Html.fromHtml(text, null, new MentionTagHandler(tagClickListener));
    }

    /**
     * Collects the span from each at, topic and user opening tag to the end of its closing tag. If
     * maxCount falls inside one of them, it moves the cut to that span's end. For a tag spanning
     * [100, 140) and maxCount 115 the cut becomes 140. A cut exactly at 140 is left as it is,
     * because ends are exclusive.
     */
    private int findSafeCut(String origin, int maxCount){
        int cutIndex = maxCount;
        int searchIndex = 0;
        List<Range> atRanges = new ArrayList<>();
        while(searchIndex>=0){
            int start = origin.indexOf("<at",searchIndex);
            int end = origin.indexOf("</at>",searchIndex);
            // Stops once either an opening or a closing tag is missing after searchIndex;
            // otherwise the next search begins past this closing tag.
            if(start<0 || end<0){
                searchIndex = -1;
            }else{
                searchIndex = end+"</at>".length();
                atRanges.add(new Range(start,searchIndex));
            }
        }
        searchIndex = 0;
        while(searchIndex>=0){
            int start = origin.indexOf("<topic",searchIndex);
            int end = origin.indexOf("</topic>",searchIndex);
            if(start<0 || end<0){
                searchIndex = -1;
            }else{
                searchIndex = end+"</topic>".length();
                atRanges.add(new Range(start,searchIndex));
            }
        }
        searchIndex = 0;
        while(searchIndex>=0){
            int start = origin.indexOf("<user",searchIndex);
            int end = origin.indexOf("</user>",searchIndex);
            if(start<0 || end<0){
                searchIndex = -1;
            }else{
                searchIndex = end+"</user>".length();
                atRanges.add(new Range(start,searchIndex));
            }
        }

        for(int i=0;i<atRanges.size();i++){
            if(cutIndex >= atRanges.get(i).getStart() && cutIndex< atRanges.get(i).getEnd()){
                cutIndex = atRanges.get(i).getEnd();
            }
        }
        return cutIndex;
    }


    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    class Range{
        int start;
        int end;

        Range(int start,int end){
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
