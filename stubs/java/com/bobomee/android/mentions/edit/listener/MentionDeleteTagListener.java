// Stand-in for the bobomee mentions library (not served by Maven Central): told the text of a mention the user deleted.
package com.bobomee.android.mentions.edit.listener;

public interface MentionDeleteTagListener {
    void deleteTag(String tag);
}
