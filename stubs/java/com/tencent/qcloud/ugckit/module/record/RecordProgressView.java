// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): a bar that draws the recorded length, its parts and the minimum mark.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecordProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> partEnds = new ArrayList<>();
    private int maxDuration = 1;
    private int minDuration;
    private int progress;
    private boolean lastSelected;

    public RecordProgressView(Context context) {
        super(context);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /** Total recorded length in milliseconds, over all parts. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** Ends the part being recorded at the current length. */
    public void clipComplete() {
        if (partEnds.isEmpty() || partEnds.get(partEnds.size() - 1) < progress) {
            partEnds.add(progress);
        }
        invalidate();
    }

    public void selectLast() {
        lastSelected = true;
        invalidate();
    }

    public void cancelSelectLast() {
        lastSelected = false;
        invalidate();
    }

    /** Drops the last part, so the length goes back to where that part began. */
    public void deleteLast() {
        if (progress > 0 && (partEnds.isEmpty() || partEnds.get(partEnds.size() - 1) < progress)) {
            partEnds.add(progress);
        }
        if (!partEnds.isEmpty()) {
            partEnds.remove(partEnds.size() - 1);
        }
        progress = partEnds.isEmpty() ? 0 : partEnds.get(partEnds.size() - 1);
        lastSelected = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float scale = (float) width / maxDuration;
        int lastStart = partEnds.isEmpty() ? 0 : partEnds.get(partEnds.size() - 1);
        if (lastStart >= progress && partEnds.size() > 1) {
            lastStart = partEnds.get(partEnds.size() - 2);
        } else if (lastStart >= progress) {
            lastStart = 0;
        }
        paint.setColor(Color.parseColor("#FF4362"));
        canvas.drawRect(0, 0, lastStart * scale, height, paint);
        paint.setColor(lastSelected ? Color.parseColor("#FFB0BD") : Color.parseColor("#FF4362"));
        canvas.drawRect(lastStart * scale, 0, progress * scale, height, paint);
        paint.setColor(Color.WHITE);
        for (int end : partEnds) {
            canvas.drawRect(end * scale - 1, 0, end * scale + 1, height, paint);
        }
        if (minDuration > 0 && minDuration < maxDuration) {
            canvas.drawRect(minDuration * scale - 1, 0, minDuration * scale + 1, height, paint);
        }
    }
}
