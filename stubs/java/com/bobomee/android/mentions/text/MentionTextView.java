// Stand-in for the bobomee mentions library (not served by Maven Central): a TextView that shows its text through a ParserConverter, with clickable mentions.
package com.bobomee.android.mentions.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.bobomee.android.mentions.text.listener.ParserConverter;

public class MentionTextView extends AppCompatTextView {
    private ParserConverter parserConverter;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParserConverter(ParserConverter parserConverter) {
        this.parserConverter = parserConverter;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (parserConverter != null && text != null) {
            text = parserConverter.convert(text);
        }
        super.setText(text, type);
    }
}
