/*
 * Vertically flipping ticker built on ViewFlipper that shows one child view per item and cycles
 * through them on a timer. init reads the flip interval, animation duration and text size from XML
 * attributes. Content arrives either as a MarketSpy list through setDatas or setDataAndStart, or
 * as one long string that setText cuts into width-sized chunks after the first layout. start
 * rebuilds every child from the shared datas list, attaches click handlers that report the item
 * index, and flips only when there are two or more items. setText appends its chunks to whatever
 * list is currently held.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketSpy;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    /**
     * Records whether the XML supplied a duration; without one, the in and out animations keep the
     * durations from their resource files.
     */
    private boolean animDurationSet = false;

    private int flipInterval = 3000;
    private int animDuration = 500;
    /**
     * Text size in sp for every item view; addSplitText also uses it as the assumed width of one
     * character in dp.
     */
    private int textSize = 14;
    private boolean image = false;

    /**
     * Items to show, one child each; setText adds String chunks through a raw list, so entries are
     * not always MarketSpy.
     */
    private List<MarketSpy> datas;
    private Context mContext;
    private OnItemClickListener itemClickListener;


    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        this.mContext = context;
        if (datas == null) {

            datas = new ArrayList<>();
        }

        // Each getter below falls back to the current field value, so attributes missing from the
        // XML keep the defaults above.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);

        // 属性下标：0 动画时长，1 翻页间隔，2 文字大小
        flipInterval = array.getInteger(1, flipInterval);
        // hasValue is checked separately because getInteger alone cannot tell a set value from the
        // fallback, and initAnimations needs that difference.
        animDurationSet = array.hasValue(0);
        animDuration = array.getInteger(0, animDuration);

        if (array.hasValue(2)) {

            // getDimension returns pixels, which px2sp turns back into sp; e.g. 42 px at
            // scaledDensity 3 gives (int)(42 / 3 + 0.5) = 14.
            this.textSize = (int) array.getDimension(2, this.textSize);
            // 将像素尺寸转换为 sp
            this.textSize = px2sp(mContext, this.textSize);
        }

        array.recycle();

        // The interval must be handed to the ViewFlipper; the field alone does not change the
        // timing.
        setFlipInterval(flipInterval);// 重置Flipping的时间间隔
    }


    public void setText(final String text) {

        // Null or empty text is ignored and the current items stay as they are.
        if (TextUtils.isEmpty(text)) return;

        // Splitting needs the measured width, so it waits for the next global layout; before
        // layout getWidth is 0 and addSplitText would throw.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed first so the split runs once; otherwise every later layout pass would
                // append the same chunks again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                addSplitText(text, getWidth());
            }
        });
    }

    /**
     * Stores the given list itself, then rebuilds all children from it at once.
     */
    public void setDataAndStart(List<MarketSpy> data) {
        this.setDatas(data);
        start();
    }

    /**
     * 添加需要滚动的分割文本
     */
    private void addSplitText(String text, int width) {

        int textLength = text.length();
        int contentWidthDp = px2dip(mContext, width);
        // Characters per line treat each character as textSize dp wide: a 1080 px view at density
        // 3 is 360 dp, and 360 / 14 gives 25 characters.
        int oneLineTextCount = contentWidthDp / textSize;

        // A zero width means the view has no laid-out size yet.
        if (contentWidthDp == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }

        List everySplitText = new ArrayList<>();

        if (textLength <= oneLineTextCount) {

            everySplitText.add(text);

        } else {
            // The chunk count is the ceiling of length divided by the per-line count: 60
            // characters at 25 per line give 2 full chunks plus a remainder of 10, so 3 chunks.
            int exec = textLength / oneLineTextCount;
            int split = textLength % oneLineTextCount;
            int lineCount = split != 0 ? exec + 1 : exec;

            for (int i = 0; i < lineCount; i++) {

                int beginIndex = i * oneLineTextCount;
                int endIndex = (i + 1) * oneLineTextCount;
                // The last chunk is clamped to the text end; in the example above it covers
                // characters 50 to 60.
                if (endIndex >= textLength) endIndex = textLength;
                String splitText = text.substring(beginIndex, endIndex);
                everySplitText.add(splitText);
            }

        }
        // Chunks are added after any existing items, and start then rebuilds every child.
        datas.addAll(everySplitText);
        start();
    }

    /**
     * 开始滚动
     */
    public boolean start() {

        // With nothing to show it returns false and leaves the current children untouched.
        if (datas == null || datas.size() == 0) {
            return false;
        }

        // All children are dropped and recreated, so repeated calls do not duplicate views.
        removeAllViews();

        initAnimations();

        for (int i = 0; i < datas.size(); i++) {

            final View view = createItemView(i);
            // The index is captured per view, so the listener receives the item's position in
            // datas at the time start ran.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(finalI, view);
                    }
                }
            });
            addView(view);
        }
        // Flipping runs only with two or more children; with one, any running flip is stopped.
        if (datas.size() > 1) {
            startFlipping();// 动画开启
        } else {
            stopFlipping();
        }
        return true;
    }


    /**
     * 动画
     */
    private void initAnimations() {

        clearAnimation();
        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_in);
        // Durations are overridden only when the XML set one; otherwise the default of 500 is
        // never applied.
        if (animDurationSet) in.setDuration(animDuration);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_out);
        if (animDurationSet) out.setDuration(animDuration);
        setOutAnimation(out);
    }


    /**
     * 重置进动画
     */
    public void resetInAnimation() {
        // Reloads the in animation from its resource without applying any XML duration.
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_in));
    }

    /**
     * 创建 item 视图
     */
    private View createItemView(int position) {

        // Read as List<?> because the list may hold MarketSpy items or String chunks; MarketSpy
        // shows its advertise message and anything else its string value.
        Object data = ((List<?>) datas).get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_market_center_spy, null);
        TextView textView = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        if (data instanceof MarketSpy) {
            textView.setText(((MarketSpy) data).getAdvertiseMsg());
        } else {
            textView.setText(String.valueOf(data));
        }
        textView.setTextSize(textSize);
        // getPosition reads this index tag back from the visible child.
        view.setTag(position);
        return view;
    }

    /**
     * 获取当前显示项的位置
     */
    public int getPosition() {
        // Needs at least one child built by start; with none, getCurrentView returns null.
        return (int) getCurrentView().getTag();
    }

    public List<MarketSpy> getDatas() {
        return datas;
    }

    // 设置一组广告资源
    public void setDatas(List<MarketSpy> datas) {
        // Only stores the reference; call start or setDataAndStart to show the new items.
        this.datas = datas;
    }

    // 设置资源类型，文本或图片
    public void setImage(boolean image) {
        this.image = image;
    }

    // 设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest whole dp: 1080 px at density 3 gives (int)(360 + 0.5) = 360.
        return (int) (pxValue / scale + 0.5f);
    }

    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
