/*
 * Converts stored mention markup into display text. It keeps only topic, user and at tags live and
 * escapes every other '<' before handing the result to Html.fromHtml with a MentionTagHandler.
 * Null or empty input yields an empty SpannableString.
 */
package com.mivanix.partner.common.tools.widget.mentions.text.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.util.MentionFormatter;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;

public class SimpleParserConverter implements ParserConverter {
    private TagClickListener tagClickListener;
    public SimpleParserConverter(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }
    public SimpleParserConverter(){

    }

    public void setTagClickListener(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }

    @Override
    public Spanned convert(CharSequence origin) {
        if(android.text.TextUtils.isEmpty(origin)){
            return new SpannableString("");
        }

        String html = MentionFormatter.escapeMentionTags(origin.toString());

        // Done after escaping so these inserted <br> tags keep their '<' and become line breaks.
        html = html.replace("\n","<br>");

        // The same leading "&nbsp;" rule applies as in the other converters.
        if(html.startsWith("<")){
            html = "&nbsp;"+html;
        }
        // A new handler per call picks up whatever listener was set last.
        return  Html.fromHtml(html, null,new MentionTagHandler(tagClickListener));
    }
}
