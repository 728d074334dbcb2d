/*
 * Shows a list of FestivalAd entries as a vertically animated ViewFlipper marquee, with one
 * inflated row per ad. Callers hand in data with setDatas or showAds. start then discards every
 * child, reloads the in and out animations and rebuilds the rows, and it flips only when there is
 * more than one ad. Each row carries its list index as its view tag, and both the click callback
 * and getPosition rely on it. The flip interval and an optional animation duration come from the
 * MarqueeViewStyle attributes, which are read once at construction.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FestivalMarqueeView extends ViewFlipper{
    private Context mContext;
    private List<FestivalAd> ads;// 公告内容

    private int flipInterval = 3000;// 动画间隔时间
    /**
     * True only when the layout sets styleable index 0; otherwise the durations defined in the
     * animation resources are kept.
     */
    private boolean hasAnimDuration = false;
    private int animDuration = 1000;// 动画时长

    /**
     * Screen width in pixels, captured at construction and used to scale the right margin of each
     * row's content text.
     */
    private int width;

    public FestivalMarqueeView(Context context) {
        this(context,null);
    }

    public FestivalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes 0 as defStyleAttr, so no default style attribute is consulted.
        init(context,attrs,0);
    }

    /** 初始化一些数据 */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.width = dm.widthPixels;

        if (ads == null){
            ads = new ArrayList<>();
        }
        // 获取自定义属性配置值
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr,0);
        // Index 1 is the flip interval and index 0 the animation duration, both in milliseconds;
        // each falls back to the field default of 3000 or 1000 when the attribute is absent.
        flipInterval = ta.getInteger(1,flipInterval);
        hasAnimDuration = ta.hasValue(0);
        animDuration = ta.getInteger(0, animDuration);
        ta.recycle();
        setFlipInterval(flipInterval);
    }

    public void showAds(List<FestivalAd> ads){
        setDatas(ads);
        start();
    }

    /** 开始轮播（供外部调用） */
    public boolean start() {
        // Null or empty data returns false and leaves the existing children as they are.
        if (ads == null || ads.size() == 0){
            return false;
        }
        // Rows are rebuilt from scratch on every call, so calling start again after setDatas
        // replaces the old rows.
        removeAllViews();

        setupAnimations();

        for (int i = 0 ; i < ads.size() ; i ++){
            // Copies the loop index into a final local so that each click listener reports its own
            // row.
            final int finalI = i;
            final View view = createAdView(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(finalI,view);
                    }
                }
            });

            addView(view);
        }
        // 只有1条公告不需要轮播
        if (ads.size() > 1){
            startFlipping();
        }else{
            stopFlipping();
        }

        return true;
    }

    /** 设置轮播动画 */
    private void setupAnimations() {
        clearAnimation();
        // 设置进入的动画
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_in);
        if (hasAnimDuration) {
            anim.setDuration(animDuration);
        }
        setInAnimation(anim);
        // 设置退出的动画
        anim = AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_out);
        if (hasAnimDuration) {
            anim.setDuration(animDuration);
        }
        setOutAnimation(anim);
    }

    /**
     * Reloads only the in animation and, unlike setupAnimations, does not apply animDuration.
     */
    public void resetInAnimation(){
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.marquee_vertical_in);
        setInAnimation(anim);
    }

    private View createAdView(int index){
        FestivalAd ad = ads.get(index);

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_festival_ad,null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvDealerName = (TextView) view.findViewById(R.id.tv_dealer_name);
        TextView tvTitleName = (TextView) view.findViewById(R.id.tv_title_name);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvContent.setText(ad.getInfo());
        tvDealerName.setText(ad.getDealerName());
        String newTitle = ad.getTitleName();
        // Titles of five or more characters are cut to their first five, so "ABCDEFG" shows as
        // "ABCDE:"; shorter titles keep their full text and gain the colon, and a title
        // CommonUtils.isEmpty reports empty clears the label.
        if (!CommonUtils.isEmpty(newTitle) && newTitle.length() >= 5){
            newTitle = newTitle.substring(0,5);
        }
        if (!CommonUtils.isEmpty(newTitle)){
            tvTitleName.setText(newTitle + ":");
        }else{
            tvTitleName.setText("");
        }
        tvName.setText(ad.getName());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvContent.getLayoutParams();
        // The integer math multiplies before dividing: on a screen 1080 pixels wide the margin is
        // 1080*77/375 = 221 pixels.
        params.rightMargin = width * 77 / 375;
        tvContent.setLayoutParams(params);

        // getPosition reads this index back.
        view.setTag(index);
        return view;
    }

    /** 获取当前（垂直）显示的公告的 position */
    public int getPosition() {
        // Needs a child on show, that is, start has returned true; the tag is the boxed index set
        // in createAdView.
        return (int) getCurrentView().getTag();
    }

    /** 获取公告内容 */
    public List<FestivalAd> getDatas() {
        return ads;
    }

    /** 设置缓存的公告内容 */
    public void setDatas(List<FestivalAd> datas) {
        // Only stores the list; nothing is redrawn until start runs.
        this.ads = datas;
    }

    private OnItemClickListener itemClickListener;

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(final int position, View view);
    }
}
