/*
 * Shows a monthly sign-in calendar for the current month and lets the user page back through the
 * three months before it. The first presenter response fills the header texts and builds dateList:
 * four yyyyMM keys from the sign date's month back three months. Arrow clicks then move
 * currentIndex through that list, request that month from EveryDaySignPresenter and refresh the
 * arrows, and every response redraws the calendar. Users with the feed authority see a sized
 * banner that opens the feed-posting screen, plus a success dialog when the starting intent asked
 * for one.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.SignInCalendarView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.market.activity.SendTheFeedActivity;
import com.mivanix.partner.mine.contract.EveryDaySignContract;
import com.mivanix.partner.mine.dialog.SignSuccessDialog;
import com.mivanix.partner.mine.presenter.EveryDaySignPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EveryDaySignActivity extends BaseUIActivity implements EveryDaySignContract.View {
    /**
     * Index into dateList: 0 is the newest month and 3 the oldest. The left arrow goes back in
     * time by increasing it.
     */
    private int currentIndex = 0;
    /**
     * True until the first non-null response; only that response sets the header texts and builds
     * dateList.
     */
    private boolean firstLoad = true;
    private static final String monthPattern = "yyyyMM";
    private static final String dayPattern = "yyyy-MM-dd";

    /**
     * Empty until the first response, after which it holds exactly four months; onClick ignores
     * clicks until then.
     */
    private List<String> dateList;

    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.tv_sign_text)
    TextView tvSignText;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.imageview_arrow_left)
    ImageView imageviewArrowLeft;
    @BindView(R.id.imageview_arrow_right)
    ImageView imageviewArrowRight;
    @BindView(R.id.calendar_view)
    SignInCalendarView calendarView;
    @BindView(R.id.layout_sign_info)
    LinearLayout layoutSignInfo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.image_feed_enter)
    ImageView imageFeedEnter;

    private static final String showSuccessDialogKey = "showSuccessDialog";
    private boolean showSuccessDialog = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, EveryDaySignActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flag travels as an intent extra under showSuccessDialogKey and is read back in
     * handleExtras.
     */
    public static void startWithSuccessDialog(Context context, boolean showDialog) {
        Intent intent = new Intent(context, EveryDaySignActivity.class);
        intent.putExtra(showSuccessDialogKey, showDialog);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        showSuccessDialog = bundle.getBoolean(showSuccessDialogKey, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // signPresenter is only assigned in initEvents, so this call needs that method to have run
        // inside super.onCreate. The first request passes no month.
        this.signPresenter.getSignInfo("");
    }

    @Override
    protected void initView() {
        setTitleName(R.string.title_everyday_sign);
        dateList = new ArrayList<>();
        // The remark comes from config with a built-in default; an empty result leaves the
        // layout's own tip text untouched.
        final String tips = ConfigManager.getInstance().getConfigOrDefault("YiCheCheckExplanatoryRemarks",
                "可查看近三个月的签到记录");
        if (!CommonUtils.isEmpty(tips)) {
            tvTips.setText(tips);
        }
        // Until the response arrives, the title shows the device's current month;
        // onGetSignInfoSuccess later replaces it with the month from the response.
        String month = CommonUtils.convertDateFormat(CommonUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss", "MM");
        tvSignTitle.setText(String.format(getString(R.string.everyday_sign_title), month));
        final boolean hasFeed = AuthorityManager.getInstance().hasAuthority("myfeed");
        // The success dialog appears only when the extra asked for it and the user also holds the
        // feed authority.
        if (showSuccessDialog && hasFeed) {
            new SignSuccessDialog(this).show();
        }
        /*************  签到页面显示banner ****************/
        if (hasFeed) {
            // The banner spans the screen width minus 40dp and keeps a 335:74 ratio. For example,
            // a 1040px width gives a height of 1040*74/335 = 229 after integer division.
            int width = getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(40.0F);
            ViewGroup.LayoutParams params = imageFeedEnter.getLayoutParams();
            params.width = width;
            params.height = width * 74 / 335;
            imageFeedEnter.setLayoutParams(params);
            ImageLoader.loadWithPlaceholder(this,
                    ConfigManager.getInstance().loadConfigMap().get("YiCheSingnEnterDescrptionImageUrl"),
                    R.mipmap.bg_default_feed_image, imageFeedEnter);
            imageFeedEnter.setVisibility(View.VISIBLE);
            imageFeedEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtils.logEvent(EveryDaySignActivity.this, "YiCheSignInClickReleaseNowPageButton");
                    SendTheFeedActivity.start(EveryDaySignActivity.this);
                }
            });
        } else {
            imageFeedEnter.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imageview_arrow_left, R.id.imageview_arrow_right})
    public void onClick(View v) {
        // Before the first response dateList is empty, so clicks are dropped rather than indexing
        // into it.
        if (dateList.size() != 4) {
            return;
        }
        UmengEventUtils.logUmengEvent(this, "YiCheDateClickPreAndNext");
        // The calendar stays hidden until the next response shows it again, so the old month's
        // data never sits under the new month label.
        calendarView.setVisibility(View.INVISIBLE);
        switch (v.getId()) {
            // Left means older, so currentIndex goes up. updateArrows disables the left arrow at
            // index 3 and the right arrow at index 0, which keeps the index inside dateList.
            case R.id.imageview_arrow_left:
                currentIndex += 1;
                this.signPresenter.getSignInfo(dateList.get(currentIndex));
                break;
            case R.id.imageview_arrow_right:
                currentIndex -= 1;
                if (currentIndex == 0) {
                    this.signPresenter.getSignInfo(dateList.get(currentIndex));
                } else {
                    this.signPresenter.getSignInfo(dateList.get(currentIndex));
                }
                break;
        }
        // The label and arrows change right away, before the requested month has loaded.
        updateArrows();
    }

    private void updateArrows() {
        // The selected key is stored as yyyyMM and shown in the label's year-month form.
        tvCurrentTime.setText(CommonUtils.convertDateFormat(dateList.get(currentIndex), monthPattern, "yyyy年MM月"));
        // At index 0 (newest) only older months are reachable, and at index 3 (oldest) only newer
        // ones are. Each arrow's enabled state and its black or gray icon change together.
        switch (currentIndex) {
            case 0:
                imageviewArrowLeft.setEnabled(true);
                imageviewArrowRight.setEnabled(false);
                imageviewArrowLeft.setImageResource(R.mipmap.sign_arrow_left_black);
                imageviewArrowRight.setImageResource(R.mipmap.sign_arrow_right_gray);
                break;
            case 1:
            case 2:
                imageviewArrowLeft.setEnabled(true);
                imageviewArrowRight.setEnabled(true);
                imageviewArrowLeft.setImageResource(R.mipmap.sign_arrow_left_black);
                imageviewArrowRight.setImageResource(R.mipmap.sign_arrow_right_black);
                break;
            case 3:
                imageviewArrowLeft.setEnabled(false);
                imageviewArrowRight.setEnabled(true);
                imageviewArrowLeft.setImageResource(R.mipmap.sign_arrow_left_gray);
                imageviewArrowRight.setImageResource(R.mipmap.sign_arrow_right_black);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_everyday_sign;
    }

    @Override
    protected void initEvents() {
        signPresenter = new EveryDaySignPresenter();
        this.presenter = signPresenter;
    }

    private EveryDaySignPresenter signPresenter;

    @Override
    public void onGetSignInfoSuccess(EveryDaySignBean everyDaySignBean) {
        // A null response is ignored, which also leaves the calendar hidden if an arrow click had
        // hidden it.
        if (everyDaySignBean == null) {
            return;
        }
        if (firstLoad) {
            tvSignTitle.setText(String.format(getString(R.string.everyday_sign_title), "" + everyDaySignBean.getMonth()));
            tvSignCount.setText(everyDaySignBean.getSignCount());
            tvSignText.setText(everyDaySignBean.getTextStr());
            // The month list comes from the response's sign date rather than the device clock,
            // giving four consecutive months ending at that month, newest first.
            String currentMonth = CommonUtils.convertDateFormat(everyDaySignBean.getSignDate(), dayPattern, monthPattern);
            dateList.clear();
            dateList.add(currentMonth);
            dateList.add(shiftMonth(currentMonth, -1));
            dateList.add(shiftMonth(currentMonth, -2));
            dateList.add(shiftMonth(currentMonth, -3));
            tvTips.setVisibility(View.VISIBLE);
            updateArrows();
        }
        // Runs for every response, including month switches, so each one replaces the calendar
        // data and makes it visible again.
        layoutSignInfo.setVisibility(View.VISIBLE);
        calendarView.setEveryDaySignData(everyDaySignBean);
        calendarView.setVisibility(View.VISIBLE);
        firstLoad = false;
    }

    /**
     * Parses a yyyyMM key, moves it by shift months with Calendar and formats it back. Calendar
     * rolls the year as needed: January shifted by -1 gives December of the year before. A key
     * that fails to parse yields null, and that null is then stored in dateList.
     */
    private String shiftMonth(String currentMonth, int shift) {
        String ret = null;
        SimpleDateFormat sdf = new SimpleDateFormat(monthPattern);
        try {
            Date date = sdf.parse(currentMonth);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, shift);
            ret = sdf.format(calendar.getTime());
        } catch (Exception e) {

        }
        return ret;
    }
}
