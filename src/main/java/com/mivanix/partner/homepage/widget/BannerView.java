/*
 * Builds the home page banner header: a greeting line, a content line, and a carousel whose
 * surrounding background color follows the selected banner. Construction inflates the layout,
 * sizes the pager from the screen width, and fills the texts from the current user and a stored
 * preference. setBannerList then supplies images and colors. The first setBannerList call
 * configures the pager and installs the scroll and click listeners; later calls only swap images
 * and indicators. The listeners, the click handler and setBannerList share bannerList and
 * currentIndex, so color lookups and clicks always read the latest list.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.viewPager.banner.views.BannerViewPager;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    /**
     * Passed to startAutoScroll once, when the pager is first configured in setBannerList;
     * startTimer passes its own argument to the same method instead.
     */
    public final static int DEFAULT_INDICATOR_STYLE = 3;
    private Context mContext ;


    private TextView titleText,contentText ;
    private BannerViewPager bannerPager;
    private View bannerRoot ;

    /**
     * Position of the banner whose color is shown behind the pager; the scroll listener updates
     * it, and setBannerList resets it to 0 when a new list is shorter.
     */
    private int currentIndex = 0;

    private List<BannerBean> bannerList ;
    /**
     * Set to true on the first setBannerList call, so the pager setup chain and its listeners run
     * only once for this view.
     */
    private boolean scrollListenerAdded = false;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context ;
        View mRootView = LayoutInflater.from(context).inflate(R.layout.main_page_banner_view, this);
        titleText = mRootView.findViewById(R.id.tv_banner_title) ;
        contentText = mRootView.findViewById(R.id.tv_banner_content) ;
        bannerPager = mRootView.findViewById(R.id.bv_banner);
        // banner vp 的父布局
        bannerRoot = mRootView.findViewById(R.id.rl_banner_root);


        //设置viewpager的高度
        int width =context.getResources().getDisplayMetrics().widthPixels;
        // Pager width is the screen width less 48dp, and the height keeps a 335:130 ratio.
        // Multiplying before dividing keeps integer division from truncating the ratio to zero.
        // Example: 1080 px wide, taking 48dp as 144 px, gives 936, then 936 * 130 / 335 = 363 px.
        width=width-CommonUtils.dip2px(48);
        int height=  width*130/335;
        ViewGroup.LayoutParams vp= bannerPager.getLayoutParams();
        vp.height = height;
        bannerPager.setLayoutParams(vp);

        //设置欢迎文案
        StringBuilder sb = new StringBuilder();
        sb.append("Hi,");
        // Greeting is "Hi," followed directly by the account name, with no space between them.
        sb.append(UserManager.getUserInfo().getAccountname());
        titleText.setText(sb.toString());


        // Content line comes from the preference key ArouseInfo; an empty or missing value leaves
        // the layout's own text in place until setArouseInfo supplies one.
        String arousingText = SpHelper.getInstance().getString("ArouseInfo","");
        if(!"".equals(arousingText)){
              contentText.setText(arousingText);
        }
    }

    /**
     * 内容文案
     * @param arouseInfo
     */
    public void setArouseInfo(ArouseInfoBean arouseInfo){
        // A null argument leaves both texts unchanged; otherwise this replaces the greeting built
        // in initView as well as the content line.
        if (arouseInfo != null){
            titleText.setText(arouseInfo.getTitle());
            contentText.setText(arouseInfo.getContent());
        }
    }

    /**
     * 设置轮播Banner
     * @param bannerList
     */
    public void setBannerList(List<BannerBean> bannerList){
        this.bannerList = bannerList ;
        // A null or empty list is replaced by one placeholder bean carrying only the default color
        // and an empty jump flag, so the colored background still shows and onBannerClick ignores
        // taps on it.
        if (null == this.bannerList || this.bannerList.size() == 0){
            this.bannerList = new ArrayList<>();
            // 给一张默认banner作为背景
            BannerBean bean = new BannerBean();
            bean.setBannerColor(getResources().getString(R.string.c2F1FC0_banner_default));
            bean.setIsClickJumpToWeburl("");
            this.bannerList.add(bean);
        }

        // Image URLs are collected in list order, so pager position n maps to bannerList index n,
        // which both listeners rely on.
        List<String> imgList = new ArrayList<>();
        for(BannerBean b : this.bannerList){
            imgList.add(b.getDisplayedImageUrlPath());
        }

        //防止下标越界
        if (currentIndex > this.bannerList.size() - 1)
            currentIndex = 0;

        // A null color or one Color.parseColor rejects throws and is caught here, leaving the
        // previous background in place.
        try {
            String colorString = this.bannerList.get(currentIndex).getBannerColor();
            int color = Color.parseColor(colorString);
            bannerRoot.setBackgroundColor(color);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!scrollListenerAdded){
            this.scrollListenerAdded = true;
            BannerView view = this;

            // Full setup: images, 24 page margins, one indicator per banner, indicator padding,
            // auto scroll, attach, then the scroll and click listeners.
            bannerPager.initView()
                    .setImageList(imgList)
                    .setPageMargins(24,24)
                    .initIndicators(this.bannerList.size())
                    .setIndicatorPadding(10)
                    .startAutoScroll(DEFAULT_INDICATOR_STYLE)
                    .attachView()
                    .setOnScrollBannerListener(new BannerViewPager.OnScrollBannerListener() {
                        @Override
                        public void onBannerScrollSelected(int position) {
                            // Storing the position lets a later setBannerList keep showing the
                            // same banner's color, clamped to the new list size.
                            currentIndex = position;
                            try {
                                String colorString = BannerView.this.bannerList.get(currentIndex).getBannerColor();
                                int color = Color.parseColor(colorString);
                                bannerRoot.setBackgroundColor(color);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBannerScroll(int position, float positionOffset, int positionOffsetPixels) {

                        }
                    })
                    // click banner
                    .setOnClickBannerListener(pos -> view.onBannerClick(pos));
        }else{
            // Later calls reuse the existing listeners, which read the bannerList field and so see
            // this new list.
            bannerPager.setImageList(imgList)
                    .initIndicators(this.bannerList.size())
                    .attachView();
        }
    }

    private void onBannerClick(int pos){
        // Only banners whose flag is the string "1" react, and TextUtils.equals treats a null flag
        // as no match. The jump uses the advertisement URL, and the event records the banner ID.
        if (TextUtils.equals(bannerList.get(pos).getIsClickJumpToWeburl(), "1")) {
            JumpPageUtils.nativeJump(mContext, bannerList.get(pos).getAdvertisementUrlPath());
            UmengEventUtils.logAppEvent(UmengEventKeys.bannerAdvertisementClickEvent(bannerList.get(pos).getID()));
        }
    }

    public void stopTimer(){
        bannerPager.stopTimer();
    }

    public void startTimer(int interval){
        // Restarts auto scroll with the given value, the same call the first setup makes with
        // DEFAULT_INDICATOR_STYLE.
        bannerPager.startAutoScroll(interval);
    }
}
