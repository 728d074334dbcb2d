/*
 * Describes a user being addressed, such as in a comment, for the mentions editor library. Unlike
 * CallUser, the editor shows only the bare display name, with no '@' and no trailing space.
 * formatData wraps the id and name in a user tag that MentionTagHandler turns into a clickable
 * span. The optional extra counts toward equality and hashing but is neither shown nor stored in
 * the markup.
 */
package com.mivanix.partner.common.tools.widget.mentions.user;

import com.bobomee.android.mentions.edit.listener.InsertData;
import com.bobomee.android.mentions.model.FormatRange;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;

import java.io.Serializable;

/**
 * 评论时的对象
 */

public class UserData implements InsertData,Serializable {
    protected final CharSequence elementId;
    protected final CharSequence displayName;
    /**
     * Mutable yet part of hashCode, so changing it while the object is stored in a hash-based set
     * or map makes lookups miss it.
     */
    private CharSequence extra;
    public UserData(CharSequence elementId, CharSequence displayName){
        this.elementId = elementId;
        this.displayName = displayName;
    }
    public CharSequence getElementId() {
        return elementId;
    }
    public CharSequence getDisplayName() {
        return displayName;
    }


    public CharSequence getExtra() {
        return extra;
    }

    public void setExtra(CharSequence extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null ||getClass() != o.getClass())
            return false;
        UserData user = (UserData) o;
        // Id, name and extra are each compared null-safely, and two nulls count as equal.
        if (elementId != null ?! elementId.equals(user.elementId)
                : user.elementId != null)
            return false;
        if (displayName != null ? !displayName.equals(user.displayName)
                : user.displayName != null)
            return false;
        return (extra != null ? extra.equals(user.extra)
                : user.extra == null);
    }

    @Override
    public int hashCode() {
        int result = elementId != null ? elementId.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        return displayName;
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserFormatData(this);
    }

    @Override
    public int color() {
        return MyApplication.getApplication().getResources().getColor(R.color.text_blue);
    }

    private class UserFormatData implements FormatRange.FormatData {
        public static final String TEMPLATE = "<user elementid='%s'>%s</user>";
        private final UserData owner;

        public UserFormatData(UserData owner) {
            this.owner = owner;
        }

        @Override
        public CharSequence formatCharSequence() {
            // For id "9" and name "Ann" this gives <user elementid='9'>Ann</user>, with both
            // values inserted as given.
            return String.format(TEMPLATE, owner.getElementId(), owner.getDisplayName());
        }
    }
}
