// Stand-in for the bobomee mentions library (not served by Maven Central): something that can be inserted as a mention.
package com.bobomee.android.mentions.edit.listener;

import com.bobomee.android.mentions.model.FormatRange;

public interface InsertData {
    CharSequence charSequence();

    FormatRange.FormatData formatData();

    int color();
}
