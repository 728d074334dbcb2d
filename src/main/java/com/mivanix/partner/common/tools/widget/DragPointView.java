/*
 * A TextView badge that can be pulled away from its place. Once setDragAble enables it, a touch
 * hides the badge and adds a root-sized overlay, DragAnimView, to the root view. The overlay draws
 * a snapshot of the badge under the finger, joined by a bridge to a shrinking circle at the
 * badge's place. onTouchEvent feeds the overlay on down, move and up. On release it either snaps
 * back with cancel or bursts with animateDragOut, which calls OnDragListencer.onDragOut. The badge
 * always measures square and gets a fully rounded background from a pre-draw hook once its size is
 * known.
 */
package com.mivanix.partner.common.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class DragPointView extends TextView {

    private OnDragListencer dragListener;
    /**
     * Badge center and radius in root-view coordinates, captured on ACTION_DOWN.
     */
    private int x, y, r;
    private ViewGroup scrollParent;
    /**
     * Screen location of the root view; it is subtracted from raw screen coordinates to get
     * root-view coordinates.
     */
    private int[] p = new int[2];

    /**
     * Fill color for both the rounded background and the overlay paint.
     */
    private int backgroundColor = Color.parseColor("#f43530");

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public OnDragListencer getDragListencer() {
        return dragListener;
    }

    public void setDragListencer(OnDragListencer dragListener) {
        this.dragListener = dragListener;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Grows the smaller side to the larger, so that 40x30 becomes 40x40 and the rounded
        // background becomes a circle.
        if (width != height) {
            int max = Math.max(width, height);
            setMeasuredDimension(max, max);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Before layout the size is 0 and so is the corner radius; if the pre-draw hook has not
        // run yet, it rebuilds the drawable at the real size with the color stored here.
        StateListDrawable bgDrawable = createBackgroundDrawable(
                (getHeight() > getWidth() ? getHeight() : getWidth()) / 2, color);
        setBackgroundDrawable(bgDrawable);
    }

    private void init2() {
        setGravity(Gravity.CENTER);
        // The listener stays registered, and after its first run it only returns true.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!drawableApplied) {
                    StateListDrawable bgDrawable = createBackgroundDrawable(
                            (getHeight() > getWidth() ? getHeight() : getWidth()) / 2, backgroundColor);
                    setBackgroundDrawable(bgDrawable);
                    drawableApplied = true;
                    // Returning false cancels this frame, so the view is redrawn with the new
                    // background.
                    return false;
                }
                return true;
            }
        });
    }

    private boolean drawableApplied;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While dragging is off, returning false leaves the touch to other handlers.
        if (!dragAble) {
            return false;
        }
        View v = this.getRootView();
        // The overlay is added to the root, so the root must be a ViewGroup.
        if (v == null || (v instanceof ViewGroup == false)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取到状态栏的高度
                v.getLocationOnScreen(p);

                scrollParent = getScrollParent();
                if (scrollParent != null) {
                    // Stops a list, scroll view or pager from taking over the gesture while
                    // dragging.
                    scrollParent.requestDisallowInterceptTouchEvent(true);
                }

                //获取当前 View 的位置
                int location[] = new int[2];
                getLocationOnScreen(location);
                // r averages the half width and half height, so a 40x40 badge gives 20.
                x = location[0] + getWidth() / 2 - p[0];
                y = location[1] + getHeight() / 2 - p[1];
                r = (getWidth() + getHeight()) / 4;

                dragView = new DragAnimView(getContext());
                dragView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
                // The drawing cache supplies a bitmap of the badge for the overlay to paint under
                // the finger; the badge is then hidden so only the copy shows.
                setDrawingCacheEnabled(true);
                dragView.cacheBitmap = getDrawingCache();
                dragView.setCircles(x, y, r, event.getRawX() - p[0], event.getRawY() - p[1]);
                ((ViewGroup) v).addView(dragView);
                setVisibility(INVISIBLE);

                break;
            case MotionEvent.ACTION_MOVE:
                dragView.updateDrag(event.getRawX() - p[0], event.getRawY() - p[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollParent != null) {
                    scrollParent.requestDisallowInterceptTouchEvent(false);
                }
                // Snaps back if the bridge never broke, or if it broke but the finger returned
                // within range; only a release out of range after breaking bursts it.
                if (!dragView.detached) {
                    dragView.cancel();
                } else if (dragView.inRange) {
                    dragView.cancel();
                } else {
                    dragView.animateDragOut();
                }
                break;
        }
        return true;
    }

    /**
     * Walks up to the nearest AbsListView, ScrollView or ViewPager; a parent that is not a View
     * throws ClassCastException, which ends the search with null, as does a null parent.
     */
    private ViewGroup getScrollParent() {
        View pe = this;
        while (true) {
            try {
                pe = (View) pe.getParent();
            } catch (ClassCastException e) {
                return null;
            }
            if (pe == null) {
                return null;
            }
            if (pe instanceof AbsListView || pe instanceof ScrollView || pe instanceof ViewPager) {
                return (ViewGroup) pe;
            }
        }
    }

    private DragAnimView dragView;

    /**
     * Root-sized overlay that draws the drag; startCircle stays at the badge while endCircle
     * follows the finger.
     */
    class DragAnimView extends View {
        private Circle startCircle;//起始圆
        private Circle endCircle;//终点圆
        private Paint paint;
        private Path p = new Path();

        public DragAnimView(Context context) {
            super(context);
            init();
        }

        /**
         * The bridge breaks once the centers are more than rangeScale radii apart: with r 20,
         * beyond 160px.
         */
        private int rangeScale = 8;
        private Bitmap cacheBitmap;
        /**
         * Set when the centers first leave range and cleared only by setCircles, so the bridge
         * does not come back during the same drag.
         */
        private boolean detached;
        private boolean inRange;
        private boolean animating;
        /**
         * Burst progress from 0 to 100, set by animateDragOut.
         */
        private int animProgress;

        public void init() {
            paint = new Paint();
            paint.setColor(backgroundColor);
            paint.setAntiAlias(true);
        }

        public void setCircles(float x1, float y1, float r, float mx, float my) {
            detached = false;
            startCircle = new Circle(x1, y1, r);
            endCircle = new Circle(mx, my, r);
        }

        public void updateDrag(float x, float y) {
            endCircle.x = x;
            endCircle.y = y;
            double d = startCircle.distance(endCircle);//圆心距
            // The start circle shrinks with distance: r*r*10/(d+10r) keeps r at d 0 and halves it
            // at d 10r; with r 20 and d 200 it is 4000/400 = 10.
            startCircle.r = (float) (endCircle.r * endCircle.r * 10 / (d + endCircle.r * 10));
            Log.i("info", "c1: " + startCircle.r);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawColor(Color.TRANSPARENT);
            if (animating) {
                // Burst: a center circle plus four at the diagonals, moving out from r/2 to 4.5r
                // while shrinking; at r 20 and progress 50, dr is 50 and the radii are 20/51 and
                // 20/52.
                float dr = endCircle.r / 2 + (endCircle.r * 4) * (animProgress / 100f);
                Log.i("info", "dr" + dr);
                canvas.drawCircle(endCircle.x, endCircle.y, endCircle.r / (animProgress + 1), paint);
                canvas.drawCircle(endCircle.x - dr, endCircle.y - dr, endCircle.r / (animProgress + 2), paint);
                canvas.drawCircle(endCircle.x + dr, endCircle.y - dr, endCircle.r / (animProgress + 2), paint);
                canvas.drawCircle(endCircle.x - dr, endCircle.y + dr, endCircle.r / (animProgress + 2), paint);
                canvas.drawCircle(endCircle.x + dr, endCircle.y + dr, endCircle.r / (animProgress + 2), paint);
                return;
            }

            if (cacheBitmap == null || (cacheBitmap != null && cacheBitmap.isRecycled())) {
                return;
            }
            // The bitmap's top-left corner is placed r up and left of the finger, so a snapshot 2r
            // wide is centered on it.
            canvas.drawBitmap(cacheBitmap, endCircle.x - endCircle.r, endCircle.y - endCircle.r, paint);

            p.reset();
            float lx = endCircle.x - startCircle.x;
            // y is negated so that sin points up; in screen coordinates the offset (sin, cos) is
            // then perpendicular to the line between the centers.
            float ly = -(endCircle.y - startCircle.y);
            double d = Math.sqrt(lx * lx + ly * ly);
            double sin = ly / d;
            double cos = lx / d;

            // Recomputed every frame and read again on release.
            inRange = d < endCircle.r * rangeScale;
            if (inRange && !detached) {
                canvas.drawCircle(startCircle.x, startCircle.y, startCircle.r, paint);
                // 端点取垂直于两圆心连线的方向
                p.moveTo((float) (startCircle.x - (startCircle.r * sin)), (float) (startCircle.y - startCircle.r * cos));
                p.lineTo((float) (startCircle.x + (startCircle.r * sin)), (float) (startCircle.y + startCircle.r * cos));
                // Each side curves through the midpoint of the centers as control point, which
                // pinches the bridge into a neck.
                p.quadTo(((startCircle.x + endCircle.x) / 2f), ((startCircle.y + endCircle.y) / 2f), (float) (endCircle.x + (endCircle.r * sin)), (float) (endCircle.y + endCircle.r * cos));
                p.lineTo((float) (endCircle.x - (endCircle.r * sin)), (float) (endCircle.y - endCircle.r * cos));
                p.quadTo(((startCircle.x + endCircle.x) / 2f), ((startCircle.y + endCircle.y) / 2f), (float) (startCircle.x - (startCircle.r * sin)), (float) (startCircle.y - startCircle.r * cos));
                canvas.drawPath(p, paint);
            } else {
                detached = true;
            }
        }

        public void cancel() {
            // Moves the end circle back to the start over 150 ms with overshoot, then removes the
            // overlay and shows the badge again.
            final AnimatorSet as = new AnimatorSet();
            long length = 150;
            ValueAnimator a1 = ValueAnimator.ofFloat(endCircle.x, startCircle.x);
            a1.setDuration(length);
            a1.setInterpolator(new OvershootInterpolator(2f));
            a1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    endCircle.x = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            ValueAnimator a2 = ValueAnimator.ofFloat(endCircle.y, startCircle.y);
            a2.setDuration(length);
            a2.setInterpolator(new OvershootInterpolator(2f));
            a2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    endCircle.y = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            as.playTogether(a1, a2);

            as.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) getParent()).removeView(DragAnimView.this);
                    DragPointView.this.setVisibility(VISIBLE);
                }
            });
            as.start();
        }

        public void animateDragOut() {
            animating = true;
            // Linear 0 to 100 over 500 ms drives the burst frames.
            ValueAnimator a1 = ValueAnimator.ofInt(0, 100);
            a1.setDuration(500);
            a1.setInterpolator(new LinearInterpolator());
            a1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            a1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) getParent()).removeView(DragAnimView.this);
                }
            });
            a1.start();
            // onDragOut fires as soon as the burst starts, not when it ends; unlike cancel, this
            // path does not make the badge visible again.
            if (dragListener != null) {
                dragListener.onDragOut();
            }
        }

        class Circle {
            float x, y, r;

            public Circle(float x, float y, float r) {
                this.x = x;
                this.y = y;
                this.r = r;
            }

            /**
             * Euclidean distance between the two centers.
             */
            public double distance(Circle circle) {
                float lx = x - circle.x;
                float ly = y - circle.y;
                return Math.sqrt(lx * lx + ly * ly);
            }
        }
    }

    /**
     * Rounded rectangle filled with color; given half the larger side as radius, as the callers
     * pass, a square view gets a circle.
     */
    public static StateListDrawable createBackgroundDrawable(int radius, int color) {
        StateListDrawable background = new StateListDrawable();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.RECTANGLE);
        // Corner radius is the given radius. Only the empty state set is registered, so the same
        // shape shows in every state.
        gd.setCornerRadius(radius);
        // A zero stroke width draws no outline.
        gd.setStroke(0, 0);
        background.addState(View.EMPTY_STATE_SET, gd);
        return background;
    }

    public interface OnDragListencer {
        void onDragOut();
    }

    /**
     * Off by default, so the badge ignores touches until enabled.
     */
    private boolean dragAble = false;

    public boolean isDragAble() {
        return dragAble;
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }
}
