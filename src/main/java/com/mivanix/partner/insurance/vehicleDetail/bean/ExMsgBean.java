/*
 * Holds one message record and turns two raw fields into display values. getTime converts exTime
 * with a fixed pattern and falls back to 0, and getAccountNumStr splices validCount into the
 * tipMsg template with the number enlarged. The nested ExAccountBean carries the item list. Each
 * ItemsBean builds its styled content line only when createContent is called, and until then
 * content keeps whatever setContent last stored, or null.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.mivanix.partner.common.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class ExMsgBean {

    private int flag;
    private int dataType;
    /**
     * Number that getAccountNumStr puts where the $1 marker stands in tipMsg.
     */
    private int validCount;
    private String typeDes;
    private String pic;
    private ExAccountBean exData;
    private String tipMsg;
    private String sugMsg;
    /**
     * Read by getTime with the pattern yyyy.MM.dd HH:mm:ss.
     */
    private String exTime;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public ExAccountBean getExData() {
        return exData;
    }

    public void setExData(ExAccountBean exData) {
        this.exData = exData;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getSugMsg() {
        return sugMsg;
    }

    public void setSugMsg(String sugMsg) {
        this.sugMsg = sugMsg;
    }

    public String getExTime() {
        return exTime;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    /**
     * Returns 0 both when exTime is null or empty and when parsing throws ParseException, so a
     * caller cannot tell a missing time from an unparsable one.
     */
    public long getTime() {
        if (TextUtils.isEmpty(exTime)) return 0;
        try {
            return DateUtils.parseTimeMillis("yyyy.MM.dd HH:mm:ss", exTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //tipMsg为空时返回null，"$1"处替换为validCount并放大显示
    public SpannableString getAccountNumStr() {
        if (TextUtils.isEmpty(tipMsg)) {
            return null;
        }
        // split takes a regex, so the dollar sign is escaped to match the literal $1. With no
        // marker the single piece is the whole text, and the count goes at its end.
        String[] strings = tipMsg.split("\\$1");
        StringBuilder builder = new StringBuilder();
        builder.append(strings[0]);
        // start and end bracket only the digits of validCount. Example: tipMsg "有$1个" with
        // validCount 12 gives the pieces "有" and "个", start 1, end 3, and the text "有12个" with
        // characters 1 to 2 enlarged.
        int start = builder.length();
        builder.append(validCount);
        int end = builder.length();
        if (strings.length == 2) {
            builder.append(strings[1]);
        }
        SpannableString spannableString = new SpannableString(builder);
        // The true argument makes 17 a density-independent size, not raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static class ExAccountBean {
        private List<ItemsBean> items;
        private List<Integer> ids;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }

        public static class ItemsBean {
            private String exSource;
            private String exTips;
            private List<String> names;
            private CharSequence content;

            public String getExSource() {
                return exSource;
            }

            public void setExSource(String exSource) {
                this.exSource = exSource;
            }

            public String getExTips() {
                return exTips;
            }

            public void setExTips(String exTips) {
                this.exTips = exTips;
            }

            public List<String> getNames() {
                return names;
            }

            public void setNames(List<String> names) {
                this.names = names;
            }

            public void setContent(CharSequence content) {
                this.content = content;
            }

            public CharSequence getContent() {
                return content;
            }

            /**
             * Builds content as each name wrapped in 【】, single spaces between names, then
             * exSource, then exTips if it is non-empty. Example: names A and B, exSource X and
             * exTips Y give "【A】 【B】XY" with end 8, so Y keeps the default colour.
             */
            public void createContent() {
                StringBuilder stringBuilder = new StringBuilder();
                if (names != null) {
                    for (int i = 0; i < names.size(); i++) {
                        stringBuilder.append("【");
                        stringBuilder.append(names.get(i));
                        stringBuilder.append("】");
                        // Skips the separator after the last name, so exSource follows the final
                        // bracket directly.
                        if (i == names.size() - 1) {
                            continue;
                        }
                        stringBuilder.append(" ");
                    }
                }
                stringBuilder.append(exSource);
                // end is taken before exTips is added, so the #FF405F colour covers the names and
                // exSource only.
                int end = stringBuilder.length();
                if (!TextUtils.isEmpty(exTips)) {
                    stringBuilder.append(exTips);
                }
                SpannableString spannableString = new SpannableString(stringBuilder);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF405F")), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.content = spannableString;
            }
        }
    }
}
