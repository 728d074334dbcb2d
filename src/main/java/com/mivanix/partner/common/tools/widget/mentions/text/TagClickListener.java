/*
 * Callback fired when a clickable mention tag span is tapped.
 */
package com.mivanix.partner.common.tools.widget.mentions.text;

import android.view.View;

public interface TagClickListener {
    void onClickTag(MentionTag tag,View view);
}
