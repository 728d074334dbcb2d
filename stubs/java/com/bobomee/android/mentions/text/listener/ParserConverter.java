// Stand-in for the bobomee mentions library (not served by Maven Central): turns stored text into what a MentionTextView shows.
package com.bobomee.android.mentions.text.listener;

import android.text.Spanned;

public interface ParserConverter {
    Spanned convert(CharSequence origin);
}
