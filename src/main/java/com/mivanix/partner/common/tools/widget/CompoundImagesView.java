/*
 * Lays out up to four images in a fixed box: one fills it, two sit side by side, three give a tall
 * left image with two stacked on the right, four form a 2x2 grid. The setImages methods rebuild
 * the children only when the list size changes, sizing each one from width and height as they are
 * at that moment and storing the size in its LayoutParams. onLayout then places each child by its
 * index and count using those stored sizes, and onMeasure replaces the box size only under EXACTLY
 * specs, so children built earlier keep their old sizes.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class CompoundImagesView extends ViewGroup {

    private Context mContext;

    /**
     * Gap in pixels between cells; replaced by a dimension resource in the constructor.
     */
    private int spacing = 10;

    private int width;

    private int height;

    /**
     * Number of cells currently built, at most 4; tells the setters whether the children can be
     * reused.
     */
    private int count = 0;

    public CompoundImagesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        spacing = getResources().getDimensionPixelOffset(R.dimen.size_issue_item_compound_view_space);
        width = getResources().getDimensionPixelOffset(R.dimen.size_issue_item_compound_view);
        // The box is square by default; onMeasure may replace either side.
        height = width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cw = child.getLayoutParams().width;
            int ch = child.getLayoutParams().height;
            int cl = getChildLeft(child, i, count);
            int cr = cl + cw;
            // Rows start at index 0 and 2, so children 0 and 1 share the top row. For three
            // images, child 2 moves down by its own height plus spacing, under child 1.
            int ct = getPaddingTop() + i / 2 * (ch + spacing);
            int cb = ct + ch;
            child.layout(cl, ct, cr, cb);
        }
    }

    private int getChildLeft(View child, int index, int count) {
        int cw = child.getLayoutParams().width;
        int ch = child.getLayoutParams().height;
        // && binds tighter than ||, so a child goes in the left column when it is first, or when
        // it is third and not the last. Count 4 gives left, right, left, right; count 3 puts
        // children 1 and 2 both on the right.
        return (index == 0 || index == 2 && index != count - 1) ?
            getPaddingLeft() :
            (getPaddingLeft() + cw + spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        }
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        }
        // Children carry fixed pixel sizes in their LayoutParams, so measuring them with the
        // parent specs gives them exactly those sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setImagesRes(List<Integer> resources) {
        if (resources == null || resources.size() == 0) {
            clearImages();
        } else {
            // A list longer than 4 leaves count at 4, so it differs from the size every time and
            // the children are rebuilt on each call.
            if (resources.size() != count) {
                count = resources.size();
                if (count > 4) {
                    count = 4;
                }
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                addChildViews(count);
                setImageRes(resources);
            } else {
                // Same size: the existing children are reused and only their images change.
                setImageRes(resources);
            }
        }
    }

    public void setImagesUrl(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            clearImages();
        } else {
            if (urls.size() != count) {
                count = urls.size();
                if (count > 4) {
                    count = 4;
                }
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                addChildViews(count);
                setImageUrls(urls);
            } else {
                setImageUrls(urls);
            }
        }
    }

    private void setImageRes(List<Integer> resources) {
        // Loops over the children rather than the list, so entries past the fourth are ignored;
        // the list is always at least as long as the child count.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView view = (ImageView) getChildAt(i);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(resources.get(i));
        }
    }

    private void setImageUrls(List<String> urls) {
        for (int i = 0; i < getChildCount(); i++) {
            String url = urls.get(i);
            ImageView view = (ImageView) getChildAt(i);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty URL leaves whatever image that view already shows.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadWithPlaceholder(mContext, url,
                    com.mivanix.partner.common.R.drawable.customer_default_img, view);
            }
        }
    }

    private void setImageBitmaps(List<Bitmap> bitmaps) {

    }

    private void addChildViews(int count) {
        // rows and cols are set outside the loop and only ever grow, so for three images child 0
        // is half wide and full high, and children 1 and 2 are quarter cells.
        int rows = 1, cols = 1;
        for (int i = 0; i < count; i++) {
            if (count == 2 || count == 3 || count == 4) {
                cols = 2;
            }
            if ((count == 3 && i != 0) || count == 4) {
                rows = 2;
            }
            ImageView imageView = newImageView();
            // Sizes come from width and height as they are now, which before the first measure are
            // the dimension resource.
            int maxWidth = width - getPaddingLeft() - getPaddingRight();
            int maxHeight = height - getPaddingTop() - getPaddingBottom();
            int cw = calcChildSize(maxWidth, cols);
            int ch = calcChildSize(maxHeight, rows);
            LayoutParams lp = new LayoutParams(cw, ch);
            imageView.setLayoutParams(lp);
            addView(imageView);
        }
    }

    private int calcChildSize(int maxSize, int fragment) {
        // Splits a length into equal cells with spacing between them: 300 px in 2 parts with 10 px
        // spacing gives (300 - 10) / 2 = 145; in 1 part it gives 300.
        return (maxSize - (fragment - 1) * spacing) / fragment;
    }

    private ImageView createFullView() {
        ImageView fullView = newImageView();
        int fullWidth = width - getPaddingLeft() - getPaddingRight();
        int fullHeight = height - getPaddingTop() - getPaddingBottom();
        LayoutParams lp = new LayoutParams(fullWidth, fullHeight);
        fullView.setLayoutParams(lp);
        return fullView;
    }

    private ImageView createHalfWidthView() {
        ImageView widthView = newImageView();
        int getWidth = (width - getPaddingLeft() - getPaddingRight() - spacing) / 2;
        int getHeight = height - getPaddingTop() - getPaddingBottom();
        LayoutParams lp = new LayoutParams(getWidth, getHeight);
        widthView.setLayoutParams(lp);
        return widthView;
    }

    private ImageView createQuarterView() {
        ImageView imageView = newImageView();
        int vWidth = width - getPaddingLeft() - getPaddingRight();
        int vHeight = height - getPaddingTop() - getPaddingBottom();
        int getWidth = (vWidth - spacing) / 2;
        int getHeight = (vHeight - spacing) / 2;
        LayoutParams lp = new LayoutParams(getWidth, getHeight);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    private ImageView newImageView() {
        return new ImageView(mContext);
    }

    private void clearImages() {

    }
}
