/*
 * One entry in a list of message categories, holding its type id, display name, icon address and
 * unread count.
 */
package com.mivanix.partner.bean.community;

public class CommunityMsgTypeBean {

    /**
     * The five ID_ constants run from 1 to 5, one per category; setTypeId accepts any int, so a
     * value outside 1..5 is stored unchanged.
     */
    public static final int ID_COMMENT = 1,
            ID_PRAISE = 2,
            ID_NEW_FANS = 3,
            ID_AT_ME = 4,
            ID_NOTICE = 5;

    private int TypeId;
    private String TypeName;
    /**
     * No lower bound is applied, so a negative count passed to the setter is kept as given.
     */
    private int UnReadCount;
    private String TypeIcon;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeIcon() {
        return TypeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        TypeIcon = typeIcon;
    }

    public int getUnReadCount() {
        return UnReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        UnReadCount = unReadCount;
    }
}
