/*
 * Displays one statistics record passed in through the fragment arguments: its time and three
 * counts. initData reads the record, and initView writes it into four text views. Without a
 * record, the views keep their layout text.
 */
package com.mivanix.partner.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.CommonUtils;

public class MyDiaryFragment extends BaseUIFragment {
    @BindView(R.id.tv_diary_time)
    TextView tvDiaryTime;
    @BindView(R.id.tv_diary_newIncreaseNum)
    TextView tvDiaryNewIncreaseNum;
    @BindView(R.id.tv_diary_newScanCodeNum)
    TextView tvDiaryNewScanCodeNum;
    @BindView(R.id.tv_diary_releaseNum)
    TextView tvDiaryReleaseNum;

    private MarketMyDiary.StatisticsBean statisticsBean;

    /**
     * Argument key under which the caller must put the Parcelable statistics record.
     */
    public static String STATISTICS_BEAN_KEY = "STATISTICS_BEAN";

    @Override
    protected int getLayoutId() {
        return R.layout.framgent_my_diary;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Arguments must be set, but the record itself may be absent, a case initView handles.
        Bundle data = getArguments();
        statisticsBean = data.getParcelable(STATISTICS_BEAN_KEY);
    }

    @Override
    protected void initView(View view) {
        if (statisticsBean == null) {
            return;
        }
        // An empty formatted time shows as "--".
        tvDiaryTime.setText(TextUtils.isEmpty(CommonUtils.formatDateTimeString(statisticsBean.getStatisticTime())) ? "--" : CommonUtils.formatDateTimeString(statisticsBean.getStatisticTime()));
        tvDiaryReleaseNum.setText(formatCount(statisticsBean.getPublishCount()));
        tvDiaryNewIncreaseNum.setText(formatCount(statisticsBean.getExposureCount()));
        tvDiaryNewScanCodeNum.setText(formatCount(statisticsBean.getScanCount()));
    }

    /**
     * Negative counts show as "--". For example, -1 gives "--" and 0 gives "0".
     */
    private String formatCount(int num) {
        return num >= 0 ? String.valueOf(num) : "--";
    }
}
