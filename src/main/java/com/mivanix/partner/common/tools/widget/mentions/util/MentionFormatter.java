package com.mivanix.partner.common.tools.widget.mentions.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionFormatter {

    private static final String TAG_PATTERN = "<[^>]+>";
    private static final String WHITESPACE_PATTERN =
            "\t|\r|\n";

    // 匹配网址
    private static final Pattern
            URL_PATTERN =
            Pattern.compile(
                    "((http|https|ftp|ftps):\\/\\/)?([a-zA-Z0-9-]+\\.){1,5}(com|cn|net|org|hk|tw)((\\/(\\w|-)+(\\.([a-zA-Z]+))?)+)?(\\/)?(\\??([\\.%:a-zA-Z0-9_-]+=[#\\.%:a-zA-Z0-9_-]+(&amp;)?)+)?");

    public static String linkifyUrl(String src) {
        Matcher m = URL_PATTERN.matcher(src);
        // Every match becomes a link, replaced in place at its own position.
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String url = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\'" + url + "\'>🔗网页链接</a>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // 转义除topic、user、at标签以外的所有'<'
    public static String escapeMentionTags(String html) {
        String result = html;
        // The order matters. Mention tag openings are first disguised as "&#060;", then every
        // remaining "<" is escaped, then the disguised ones are restored. Any tag name starting
        // with "at", "user" or "topic" keeps its "<", while "<full" and all other tags are
        // escaped.
        result = result.replaceAll("<topic", "&#060;topic")
                .replaceAll("</topic", "&#060;/topic")
                .replaceAll("<user", "&#060;user")
                .replaceAll("</user", "&#060;/user")
                .replaceAll("<at", "&#060;at")
                .replaceAll("</at", "&#060;/at")
                .replaceAll("<", "&#060;")
                .replaceAll("&#060;topic", "<topic")
                .replaceAll("&#060;/topic", "</topic")
                .replaceAll("&#060;user", "<user")
                .replaceAll("&#060;/user", "</user")
                .replaceAll("&#060;at", "<at")
                .replaceAll("&#060;/at", "</at");
        return result;
    }

    public static String stripHtml(final String html) {
        String result = html;
        // Tags are removed first, then tabs, CRs and LFs, and finally the result is trimmed.
        Pattern pattern = Pattern.compile(TAG_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(result);
        result = matcher.replaceAll("");
        pattern = Pattern.compile(WHITESPACE_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(result);
        result = matcher.replaceAll("");

        return result.trim();
    }
}
