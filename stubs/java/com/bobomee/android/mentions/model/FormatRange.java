// Stand-in for the bobomee mentions library (not served by Maven Central): a mention in the edited text and how it is written out.
package com.bobomee.android.mentions.model;

public class FormatRange {

    public interface FormatData {
        CharSequence formatCharSequence();
    }

    private final CharSequence rangeCharSequence;
    private final FormatData convert;

    public FormatRange(CharSequence rangeCharSequence, FormatData convert) {
        this.rangeCharSequence = rangeCharSequence;
        this.convert = convert;
    }

    public CharSequence getRangeCharSequence() {
        return rangeCharSequence;
    }

    public FormatData getConvert() {
        return convert;
    }
}
