/*
 * Wraps a marquee that cycles through market items and handles taps on them. setMarqueeData both
 * starts the marquee and installs a click listener bound to that data list; stopFlipping and
 * resumeFlipping pause and restart it.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.MarqueeView;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 首页滚动 "碟报" View
 */
public class DieBaoMarqueeView extends LinearLayout {
    private Context mContext ;
    private MarqueeView layoutMarquee;

    public DieBaoMarqueeView(Context context) {
        super(context);
        initView(context);
    }

    public DieBaoMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context ;

        View mRootView = LayoutInflater.from(context).inflate(R.layout.main_page_diebao_marquee_view, this);
        // 跑马灯
        layoutMarquee = mRootView.findViewById(R.id.layout_marquee);
    }

    public void setMarqueeData(List<MarketSpy> data){
        // The listener below indexes the same list passed here, so a position reported by the
        // marquee is taken as an index into it.
        layoutMarquee.setDataAndStart(data);
        layoutMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View textView) {
                MarketSpy spy = data.get(position);
                UmengEventUtils.logUmengEvent(mContext, "YiCheEspionageClick");
                UmengEventUtils.logAppEvent(UmengEventKeys.espionageClickEvent(spy.getID()));
                // Both events are logged on every tap; navigation also needs the flag to equal 1
                // and a non-empty advertisement URL.
                if (spy.getIsClickJumpToWeburl() == 1 && !CommonUtils.isEmpty(spy.getAdvertisementUrlPath())) {
                    JumpPageUtils.nativeJump(mContext, spy.getAdvertisementUrlPath());
                }
            }
        }) ;
    }

    public void stopFlipping(){
        layoutMarquee.stopFlipping();
    }

    public void resumeFlipping(){
        // The in-animation is cleared before flipping restarts, and resetInAnimation is called
        // only afterwards, so the restart itself runs with no in-animation set.
        layoutMarquee.setInAnimation(null);
        layoutMarquee.startFlipping();
        layoutMarquee.resetInAnimation();
    }

    public List<MarketSpy> getMarqueeData(){
        // Reads the list back from the marquee, since this view keeps no copy of its own.
        return layoutMarquee.getDatas() ;
    }
}
