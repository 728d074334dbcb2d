// Stand-in for the bobomee mentions library (not served by Maven Central): an EditText whose mentions are coloured, deleted whole, and written out in their own format.
package com.bobomee.android.mentions.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.bobomee.android.mentions.edit.listener.InsertData;
import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.bobomee.android.mentions.model.FormatRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The cursor can rest inside a mention here, whereas the library's edit text moves a cursor or
 * selection that falls inside a mention to the mention's edge.
 */
public class MentionEditText extends AppCompatEditText {
    private MentionDeleteTagListener deleteTagListener;
    private final List<FormatRange> cutRanges = new ArrayList<>();
    private FormatRange topicRange;
    private boolean selfEditing;

    public MentionEditText(Context context) {
        super(context);
        watchDeletes();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchDeletes();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchDeletes();
    }

    public void setDeleteTagListener(MentionDeleteTagListener listener) {
        this.deleteTagListener = listener;
    }

    /** Puts the mention's text at the cursor, in the mention's colour. */
    public void insert(InsertData data) {
        CharSequence shown = data.charSequence();
        Editable editable = getText();
        if (editable == null || shown == null) {
            return;
        }
        int start = Math.max(0, getSelectionStart());
        editable.insert(start, shown);
        int end = start + shown.length();
        editable.setSpan(new FormatRange(shown, data.formatData()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new ForegroundColorSpan(data.color()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(end);
    }

    /** Puts a topic mention at the start of the text, in place of the topic put there before. */
    public void setTopic(InsertData data) {
        Editable editable = getText();
        if (editable == null || data.charSequence() == null) {
            return;
        }
        selfEditing = true;
        if (topicRange != null && editable.getSpanStart(topicRange) >= 0) {
            int start = editable.getSpanStart(topicRange);
            int end = editable.getSpanEnd(topicRange);
            for (ForegroundColorSpan color : editable.getSpans(start, end, ForegroundColorSpan.class)) {
                editable.removeSpan(color);
            }
            editable.removeSpan(topicRange);
            editable.delete(start, end);
        }
        CharSequence shown = data.charSequence();
        editable.insert(0, shown);
        topicRange = new FormatRange(shown, data.formatData());
        editable.setSpan(topicRange, 0, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new ForegroundColorSpan(data.color()), 0, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selfEditing = false;
    }

    /** The text with each mention replaced by its format, e.g. a tag with the user's id. */
    public CharSequence getFormatCharSequence() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        SpannableStringBuilder out = new SpannableStringBuilder(editable);
        FormatRange[] ranges = out.getSpans(0, out.length(), FormatRange.class);
        Arrays.sort(ranges, new Comparator<FormatRange>() {
            @Override
            public int compare(FormatRange a, FormatRange b) {
                return out.getSpanStart(b) - out.getSpanStart(a);
            }
        });
        for (FormatRange range : ranges) {
            int start = out.getSpanStart(range);
            int end = out.getSpanEnd(range);
            out.replace(start, end, range.getConvert().formatCharSequence());
        }
        return out.toString();
    }

    /**
     * Any deletion that overlaps a mention removes the whole mention in one step here; the
     * library's edit text instead selects the mention on the first backspace and deletes it on the
     * next.
     */
    private void watchDeletes() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (selfEditing || count <= after || !(s instanceof Spannable)) {
                    return;
                }
                Spannable text = (Spannable) s;
                for (FormatRange range : text.getSpans(start, start + count, FormatRange.class)) {
                    int rangeStart = text.getSpanStart(range);
                    int rangeEnd = text.getSpanEnd(range);
                    if (rangeStart < start + count && rangeEnd > start) {
                        cutRanges.add(range);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfEditing || cutRanges.isEmpty()) {
                    return;
                }
                List<FormatRange> cut = new ArrayList<>(cutRanges);
                cutRanges.clear();
                selfEditing = true;
                for (FormatRange range : cut) {
                    int start = s.getSpanStart(range);
                    int end = s.getSpanEnd(range);
                    if (start >= 0 && end > start) {
                        for (ForegroundColorSpan color : s.getSpans(start, end, ForegroundColorSpan.class)) {
                            s.removeSpan(color);
                        }
                        s.removeSpan(range);
                        s.delete(start, end);
                    } else if (start >= 0) {
                        s.removeSpan(range);
                    }
                    if (deleteTagListener != null) {
                        deleteTagListener.deleteTag(range.getRangeCharSequence().toString());
                    }
                }
                selfEditing = false;
            }
        });
    }
}
