/*
 * Marks a '全文' (full text) item for the mentions editor library. The editor shows the fixed text
 * '全文', and formatData wraps it in an all tag with the element id. Equality and hashing depend
 * only on the element id.
 */
package com.mivanix.partner.common.tools.widget.mentions.user;

import com.bobomee.android.mentions.edit.listener.InsertData;
import com.bobomee.android.mentions.model.FormatRange;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;

import java.io.Serializable;

/**
 * 全文
 */

public class FullTextData implements InsertData,Serializable {
    private final CharSequence elementId;


    public FullTextData(CharSequence elementId){
        this.elementId = elementId;
    }

    public CharSequence getElementId() {
        return elementId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;

        FullTextData that = (FullTextData) o;

        // Null-safe id comparison: two null ids are equal, while one null and one non-null are
        // not.
        return !(elementId != null ? !elementId.equals(that.elementId)
                : that.elementId != null);

    }

    @Override
    public int hashCode() {
        return elementId != null ? elementId.hashCode()
                : 0;
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new FullTextFormatData(this);
    }

    private class FullTextFormatData implements FormatRange.FormatData {
        /**
         * For id "5" this gives <all elementid='5'>全文</all>, with the id inserted unchanged.
         */
        public static final String TEMPLATE = "<all elementid='%s'>全文</all>";
        private final FullTextData owner;

        public FullTextFormatData(FullTextData owner) {
            this.owner = owner;
        }

        @Override
        public CharSequence formatCharSequence() {
            return String.format(TEMPLATE, owner.getElementId());
        }
    }

    @Override
    public CharSequence charSequence() {
        return "全文";
    }

    @Override
    public int color() {
        // Looks up the color resource through the application's resources on each call.
        return MyApplication.getApplication().getResources().getColor(R.color.text_blue);
    }
}
