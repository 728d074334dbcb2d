/*
 * Shows a customer profile card: a title row with an update date, a gender icon, a location, a
 * purchase-intention percentage with a progress bar, and up to three favored car names. The
 * constructor chain reads the showTitle attribute, loads the colors, inflates and binds the child
 * layout, and fills it with placeholders through resetView. setData stores a BigDataBean and
 * redraws every field from it, and resetView restores the placeholders.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

public class BigDataLayout extends LinearLayout {
    @BindView(R.id.tv_bd_update_time)
    TextView tvBdUpdateTime;
    @BindView(R.id.ll_big_data_title)
    LinearLayout llBigDataTitle;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_intent_percent)
    TextView tvIntentPercent;
    @BindView(R.id.tv_percent_icon)
    TextView tvPercentIcon;
    @BindView(R.id.pb_percent)
    ProgressBar pbPercent;
    @BindView(R.id.tv_car1)
    TextView tvCar1;
    @BindView(R.id.iv_car1_icon)
    ImageView ivCar1Icon;
    @BindView(R.id.tv_car2)
    TextView tvCar2;
    @BindView(R.id.tv_car3)
    TextView tvCar3;


    private Context context;
    private BigDataBean bigDataBean;


    private int redColor;
    private int primaryColor;
    private int grayColor;
    private boolean showTitle = true;


    public BigDataLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BigDataLayout(Context context) {
        this(context, null);
    }

    public BigDataLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // An empty bean keeps the field non-null before setData is called.
        this.bigDataBean = new BigDataBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BigDataLayout);
        // Index 0 is the first attribute declared in the BigDataLayout styleable; when it is
        // absent, the title row is shown.
        showTitle = typedArray.getBoolean(0, true);
        typedArray.recycle();
        // Colors must be loaded before initLayout, because resetView at its end already sets the
        // gray text color.
        initColors();
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bigdata, null);
        // Binds the annotated fields to views inside the inflated tree. Every field is null until
        // this runs, so resetView must come after it.
        ButterKnife.bind(this, view);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resetView();
    }

    private void initColors() {
        redColor = context.getResources().getColor(R.color.round_bar_red);
        primaryColor = context.getResources().getColor(com.mivanix.partner.common.R.color.colorPrimary);
        grayColor = context.getResources().getColor(R.color.gray9);

    }

    public void setData(BigDataBean bigDataBean) {
        this.bigDataBean = bigDataBean;
        initView();
    }
    /**
     * Puts back the placeholders and hides the percent and car icons; the stored bean is left
     * unchanged.
     */
    public void resetView(){
        tvBdUpdateTime.setText(DateUtils.getLargeDataCycleStartDate());
        if (showTitle)
            llBigDataTitle.setVisibility(View.VISIBLE);
        else
            llBigDataTitle.setVisibility(View.GONE);
        ivSex.setImageResource(R.drawable.bigdata_sex_unknow);
        tvLocation.setText("——");
        tvIntentPercent.setText("——");
        tvIntentPercent.setTextColor(grayColor);
        tvPercentIcon.setVisibility(View.GONE);
        pbPercent.setProgress(0);
        ivCar1Icon.setVisibility(View.GONE);
        tvCar1.setText("NO1. " + "——");
        tvCar2.setText("NO2. " + "——");
        tvCar3.setText("NO3. " + "——");
    }
    private void initView() {
        tvBdUpdateTime.setText(DateUtils.getLargeDataCycleStartDate());
        if (showTitle)
            llBigDataTitle.setVisibility(View.VISIBLE);
        else
            llBigDataTitle.setVisibility(View.GONE);
        // Gender codes 1 and 0 pick the two specific icons; any other value shows the unknown
        // icon.
        if (bigDataBean.getDTCustomerGender() == 1)
            ivSex.setImageResource(R.drawable.bigdata_sex_man);
        else if (bigDataBean.getDTCustomerGender() == 0)
            ivSex.setImageResource(R.drawable.bigdata_sex_woman);
        else
            ivSex.setImageResource(R.drawable.bigdata_sex_unknow);
        if (CommonUtils.isEmpty(bigDataBean.getLocationName()))
            tvLocation.setText("——");
        else
            tvLocation.setText(bigDataBean.getLocationName());
        tvIntentPercent.setText(bigDataBean.getDTPurchaseIntention());
        tvIntentPercent.setTextColor(grayColor);
        tvPercentIcon.setVisibility(View.VISIBLE);
        // The intention string must parse as a float, or Float.valueOf throws. The bar gets the
        // rounded value while the color test below uses the raw one: "49.6" gives progress 50 with
        // the blue style, and "62.5" gives 63 with the red style.
        int value = Math.round(Float.valueOf(bigDataBean.getDTPurchaseIntention()));
        pbPercent.setProgress(value);
        if (Float.valueOf(bigDataBean.getDTPurchaseIntention()) >= 50) {
            tvPercentIcon.setTextColor(redColor);
            tvIntentPercent.setTextColor(redColor);
            Drawable drawable = getResources().getDrawable(R.drawable.progressbar_bigdata_redcolor);
            // The replacement drawable copies the current bounds, so it draws at the bar's size
            // right away instead of with empty bounds.
            drawable.setBounds(pbPercent.getProgressDrawable().getBounds());
            pbPercent.setProgressDrawable(drawable);
        } else {
            tvPercentIcon.setTextColor(primaryColor);
            tvIntentPercent.setTextColor(primaryColor);
            Drawable drawable = getResources().getDrawable(R.drawable.progressbar_bigdata_bluecolor);
            drawable.setBounds(pbPercent.getProgressDrawable().getBounds());
            pbPercent.setProgressDrawable(drawable);
        }
        // Car rows are reset first, so a list with fewer than three names leaves dashes in the
        // remaining rows. Names beyond the third are ignored, and the first-car icon shows only
        // when at least one name exists.
        ivCar1Icon.setVisibility(View.GONE);
        tvCar1.setText("NO1. " + "——");
        tvCar2.setText("NO2. " + "——");
        tvCar3.setText("NO3. " + "——");
        if (!CommonUtils.isListEmpty(bigDataBean.getDTLikeCarName())) {
            for (int i = 0; i < bigDataBean.getDTLikeCarName().size(); i++) {
                if (i == 0) {
                    tvCar1.setText("NO1. " + bigDataBean.getDTLikeCarName().get(i));
                    ivCar1Icon.setVisibility(View.VISIBLE);
                } else if (i == 1)
                    tvCar2.setText("NO2. " + bigDataBean.getDTLikeCarName().get(i));
                else if (i == 2)
                    tvCar3.setText("NO3. " + bigDataBean.getDTLikeCarName().get(i));
            }
        }
    }

}
