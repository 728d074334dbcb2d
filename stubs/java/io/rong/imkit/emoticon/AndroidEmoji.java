// Stand-in for the RongCloud IM kit's io.rong.imkit.emoticon.AndroidEmoji: the kit swaps emoji characters for its own pictures; the stand-in leaves the system's emoji as they are.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static void ensure(Spannable spannable) {
    }
}
