/*
 * Describes a contact mentioned with '@' for the mentions editor library. The editor shows
 * charSequence, which is "@" plus the name and a space. formatData supplies the stored markup as
 * an at tag carrying the id; the parser converters keep that tag unescaped and MentionTagHandler
 * makes it clickable. Equality and hashing use both the id and the display name.
 */
package com.mivanix.partner.common.tools.widget.mentions.user;

import com.bobomee.android.mentions.edit.listener.InsertData;
import com.bobomee.android.mentions.model.FormatRange;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;

import java.io.Serializable;

/**
 * 被@联系人
 */

public class CallUser implements InsertData,Serializable {
    protected final CharSequence elementId;
    protected final CharSequence displayName;

    public CallUser(CharSequence elementId, CharSequence displayName){
        this.elementId = elementId;
        this.displayName = displayName;
    }
    public CharSequence getElementId() {
        return elementId;
    }
    public CharSequence getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null ||getClass() != o.getClass())
            return false;
        CallUser callUser = (CallUser) o;
        // Null-safe: two null ids match, while a null and a non-null id do not; the name is
        // compared the same way.
        if (elementId != null ?! elementId.equals(callUser.elementId)
                : callUser.elementId != null)
            return false;
        return (displayName != null ? displayName.equals(callUser.displayName)
                : callUser.displayName == null);
    }

    @Override
    public int hashCode() {
        int result = elementId != null ? elementId.hashCode() : 0;
        // Combines the same two fields as equals, so equal objects hash alike.
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        return "@"+displayName+" ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new AtFormatData(this);
    }


    /**
     * Given its owner explicitly; its only job is building the markup string.
     */
    private class AtFormatData implements FormatRange.FormatData {
        public static final String TEMPLATE = "<at elementid='%s'>%s</at>";
        private final CallUser owner;

        public AtFormatData(CallUser owner) {
            this.owner = owner;
        }

        @Override
        public CharSequence formatCharSequence() {
            // For id "7" and name "Tom" this gives <at elementid='7'>@Tom </at>. The id goes in
            // as it is; a "<" in the name is escaped, so it cannot open or close a tag.
            return String.format(TEMPLATE, owner.getElementId(), ("@" + owner.getDisplayName() +" ").replace("<", "&lt;"));
        }
    }

    @Override
    public int color() {
        // Looks up the color resource through the application's resources on each call.
        return MyApplication.getApplication().getResources().getColor(R.color.c3477FF);
    }
}
