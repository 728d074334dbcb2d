/*
 * Holds one lesson's record, with plain getters and setters: ids, a name, cost and prices as
 * strings, cover URLs, times as strings, and counts and flags as ints. Two members do more.
 * getLessonName replaces a name that CommonUtils.isEmpty reports as empty with "".
 * getLessonNameWithColor builds on it: it wraps each exact match of a search keyword in the HTML
 * font tags held by the two color constants and returns the marked-up string.
 */
package com.mivanix.partner.bean.homepage;

import com.mivanix.partner.common.utils.CommonUtils;

public class CollegeLesson {
    /**
     * Opening HTML tag for the highlight color; getLessonNameWithColor places it before each
     * keyword match. It is plain text, so it shows as color only where the result is rendered as
     * HTML.
     */
    public static final String BLUE_COLOR_START = "<font color='#3477FF'>";
    /**
     * Closing tag for BLUE_COLOR_START. Each match is wrapped in one start and one end, so the
     * tags stay balanced whatever the number of matches.
     */
    public static final String BLUE_COLOR_END = "</font>";
    private int lessonId;
    private String lessonCategoryId;
    private String lessonName;
    /**
     * A plain int; nothing in this class checks its range or maps it to a meaning.
     */
    private int lessonType;
    /**
     * Cost and both prices are kept as strings, so no numeric parsing, formatting or comparison
     * happens in this class.
     */
    private String lessonCost;
    private String lecturerId;
    private int recommendIndex;
    private int videoCount;
    private int studiedUserNum;
    private int favoriteUserNum;
    private int commentNum;
    /**
     * Flags are stored as ints rather than booleans, and this class accepts any value for them.
     */
    private int isRecommend;
    private int isDelete;
    /**
     * Creation, update and off-shelf times are strings; this class neither parses nor orders them.
     */
    private String createTime;
    private String updateUser;
    private String updateTime;
    private String coverVUrl;
    private String coverHUrl;
    private String lessonOffTime;
    private String lessonPrice;
    private String lessonExclusivePrice;
    private String suitable;
    private String lessonTags;
    private int lessonDuration;
    private String lessonDescription;
    private String supplierId;
    private String recommendedReason;

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }


    public String getLessonCost() {
        return lessonCost;
    }

    public void setLessonCost(String lessonCost) {
        this.lessonCost = lessonCost;
    }


    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }


    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }


    public int getLessonDuration() {
        return lessonDuration;
    }

    public void setLessonDuration(int lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public int getStudiedUserNum() {
        return studiedUserNum;
    }

    public void setStudiedUserNum(int studiedUserNum) {
        this.studiedUserNum = studiedUserNum;
    }

    public String getLessonPrice() {
        return lessonPrice;
    }

    public void setLessonPrice(String lessonPrice) {
        this.lessonPrice = lessonPrice;
    }

    /**
     * Returns "" whenever CommonUtils.isEmpty accepts the stored name, and otherwise returns the
     * name unchanged. getLessonNameWithColor relies on this to call replaceAll on the result
     * without a separate check.
     */
    public String getLessonName() {
        if (CommonUtils.isEmpty(lessonName)) {
            return "";
        }
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }


    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }


    public int getFavoriteUserNum() {
        return favoriteUserNum;
    }

    public void setFavoriteUserNum(int favoriteUserNum) {
        this.favoriteUserNum = favoriteUserNum;
    }

    public String getLessonExclusivePrice() {
        return lessonExclusivePrice;
    }

    public void setLessonExclusivePrice(String lessonExclusivePrice) {
        this.lessonExclusivePrice = lessonExclusivePrice;
    }

    public String getLessonTags() {
        return lessonTags;
    }

    public void setLessonTags(String lessonTags) {
        this.lessonTags = lessonTags;
    }

    public String getLessonOffTime() {
        return lessonOffTime;
    }

    public void setLessonOffTime(String lessonOffTime) {
        this.lessonOffTime = lessonOffTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }


    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLessonCategoryId() {
        return lessonCategoryId;
    }

    public void setLessonCategoryId(String lessonCategoryId) {
        this.lessonCategoryId = lessonCategoryId;
    }

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }


    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }


    public String getCoverVUrl() {
        return coverVUrl;
    }

    public void setCoverVUrl(String coverVUrl) {
        this.coverVUrl = coverVUrl;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * Builds the highlight pattern from the keyword, then replaces every match in the name with
     * the same text wrapped in the color tags. For example, if escapeRegex leaves letters and
     * digits unchanged, the keyword "A 4" becomes the key "A4", and the name "Audi A4" becomes
     * "Audi <font color='#3477FF'>A4</font>". A name with no match is returned unchanged.
     */
    public String getLessonNameWithColor(String keyWord) {
        // Reads through the getter rather than the field, so an empty name has already become ""
        // before replaceAll runs.
        String lessonName = getLessonName();
        // Spaces are removed after escaping, so a keyword containing spaces matches only where the
        // name has the same characters without those spaces. If the key ends up empty, an empty
        // pattern matches at every position in the name, and an empty tag pair is inserted between
        // every pair of characters and at both ends.
        String replaceKey = CommonUtils.escapeRegex(keyWord).replaceAll(" ", "");
        // replaceAll matches case-sensitively, so the key "a4" does not mark "A4". The key is also
        // reused inside the replacement string, where backslash and dollar are special characters.
        // Any backslash the escaping added is consumed there, so the inserted text shows the
        // matched character without it.
        lessonName = lessonName.replaceAll(replaceKey, BLUE_COLOR_START + replaceKey + BLUE_COLOR_END);
        return lessonName;
    }
}
