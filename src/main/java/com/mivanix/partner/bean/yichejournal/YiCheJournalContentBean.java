/*
 * Data holder for one journal content item shown in a multi-type list: it stores title, image and
 * link strings, a tag flag with its text, a today flag, an integer Type and a creation time
 * string. getItemType combines IsToday with Type to pick one of four view-type constants, which
 * the list adapter uses to choose a layout. Setters store values unchanged and do no checks.
 */
package com.mivanix.partner.bean.yichejournal;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YiCheJournalContentBean implements MultiItemEntity {

    /**
     * The four view types are distinct values 1 to 4, one for each pairing of today or not-today
     * with picture or picture-with-text; getItemType is the only code here that returns them.
     */
    public static final int TODAY_PIC = 1;//今日日志图片

    public static final int TODAY_PIC_CONTENT = 2;//今日日志图片文字

    public static final int NO_TODAY_PIC = 3;//非今日日志图片

    public static final int NO_TODAY_PIC_CONTENT = 4;//非今日日志图片文字

    private boolean IsTag;
    private boolean IsToday;
    private String TagContent;

    private String Title;
    private String ImageUrl;
    private String LargeImageUrl;
    private String MagazineUrl;
    private String SourceDes;
    private String OriginDes;
    /**
     * Only the value 2 is singled out by getItemType; every other value, including the default 0,
     * is treated as a picture-only item.
     */
    private int Type;
    private String CreateDatetime;
    private int MagaineId;

    public boolean isToday() {
        return IsToday;
    }

    public void setIsToday(boolean today) {
        IsToday = today;
    }

    public boolean isIsTag() {
        return IsTag;
    }

    public void setIsTag(boolean isTag) {
        IsTag = isTag;
    }

    public String getTagContent() {
        return TagContent;
    }

    public void setTagContent(String tagContent) {
        TagContent = tagContent;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLargeImageUrl() {
        return LargeImageUrl;
    }

    public void setLargeImageUrl(String LargeImageUrl) {
        this.LargeImageUrl = LargeImageUrl;
    }

    public String getMagazineUrl() {
        return MagazineUrl;
    }

    public void setMagazineUrl(String MagazineUrl) {
        this.MagazineUrl = MagazineUrl;
    }

    public String getSourceDes() {
        return SourceDes;
    }

    public void setSourceDes(String SourceDes) {
        this.SourceDes = SourceDes;
    }

    public String getOriginDes() {
        return OriginDes;
    }

    public void setOriginDes(String OriginDes) {
        this.OriginDes = OriginDes;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public int getMagaineId() {
        return MagaineId;
    }

    public void setMagaineId(int MagaineId) {
        this.MagaineId = MagaineId;
    }

    @Override
    public int getItemType() {
        // Example: IsToday true and Type 2 gives TODAY_PIC_CONTENT (2); IsToday false and Type 5
        // gives NO_TODAY_PIC (3). IsTag is not consulted.
        if (IsToday) {
            if (Type == 2) {
                return TODAY_PIC_CONTENT;
            } else {
                return TODAY_PIC;
            }
        } else {
            if (Type == 2) {
                return NO_TODAY_PIC_CONTENT;
            } else {
                return NO_TODAY_PIC;
            }
        }
    }
}
