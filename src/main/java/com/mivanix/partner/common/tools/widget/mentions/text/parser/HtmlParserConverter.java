package com.mivanix.partner.common.tools.widget.mentions.text.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.bobomee.android.mentions.text.listener.ParserConverter;

public class HtmlParserConverter implements ParserConverter {

    public HtmlParserConverter(){

    }

    @Override
    public Spanned convert(CharSequence origin) {
        if(android.text.TextUtils.isEmpty(origin)){
            return new SpannableString("");
        }
        String html = origin.toString();
        // A leading "&nbsp;" keeps the input from starting with a tag, which adds one space in
        // front of the result.
        if(html.startsWith("<")){
            html = "&nbsp;"+html;
        }
        // No tag handler is passed, so mention tags are not made clickable here.
        return  Html.fromHtml(html, null, null);
    }
}
