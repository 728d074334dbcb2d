// Stand-in for the venusic handwrite view (not served by Maven Central): records touch strokes, draws them, and saves them as a PNG.
package com.venusic.handwrite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HandWriteView extends View {

    public interface OnSignCallBack {
        void onSign(boolean isSign);
    }

    public interface SaveCallBack {
        void onSignature(String filePath);

        void onError();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private Path current;
    private OnSignCallBack signCallBack;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignCallBack(OnSignCallBack callBack) {
        this.signCallBack = callBack;
    }

    /** True once something has been written. */
    public boolean isSign() {
        return !strokes.isEmpty();
    }

    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
        if (signCallBack != null) {
            signCallBack.onSign(false);
        }
    }

    /** Writes the strokes on a white background to the PNG file at path. */
    public void save(String path, SaveCallBack callBack) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            callBack.onError();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawStrokes(canvas);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                callBack.onError();
                return;
            }
        } catch (IOException e) {
            callBack.onError();
            return;
        } finally {
            bitmap.recycle();
        }
        callBack.onSignature(file.getAbsolutePath());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                current.lineTo(event.getX(), event.getY());
                boolean first = strokes.isEmpty();
                strokes.add(current);
                if (first && signCallBack != null) {
                    signCallBack.onSign(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        current.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
    }
}
