/*
 * Shows one customer's big-data profile and recent activity, filled from CustomerCardDetail48
 * events. initView registers the fragment on the event bus and builds an empty-state view. Each
 * event is delivered to onEventMainThread and passed to renderCustomerDetail. That method either
 * fills the big-data sections or hides them and shows the empty view inside llContent. In both
 * cases it updates the dynamic view. The small helpers build the styled text and the car rows.
 * onDestroy unregisters the fragment, so events are received from initView until destruction.
 */
package com.mivanix.partner.customer.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.BigDataBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.customer_bean.CustomerDetailSerialBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.CustomerDynamicView;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.RoundProgressBar;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * Shows the customer's big-data profile and recent activity. Content arrives only as a
 * CustomerCardDetail48 event, not from initPresenter.
 */
public class CustomerDetailFragment2 extends BaseUIFragment {

    /**
     * The fields below are assigned by CustomerDetailFragment2_ViewBinding and set back to null
     * when it unbinds. Rendering must only happen while they are bound.
     */
    @BindView(R.id.rp_buy)
    RoundProgressBar rpBuy;
    @BindView(R.id.rp_substitution)
    RoundProgressBar rpSubstitution;
    @BindView(R.id.rp_loan)
    RoundProgressBar rpLoan;
    @BindView(R.id.ll_big_data_top)
    LinearLayout llBigDataTop;
    @BindView(R.id.customer_dynamic_view)
    CustomerDynamicView customerDynamicView;
    @BindView(R.id.ll_cars)
    LinearLayout llCars;
    @BindView(R.id.tv_price_car)
    TextView tvPriceCar;
    @BindView(R.id.tv_level_car)
    TextView tvLevelCar;
    @BindView(R.id.data_compare_view)
    DataCompareView dataCompareView;
    @BindView(R.id.tv_age)
    TextView userAge;
    @BindView(R.id.tv_buy_target)
    TextView userTarget;
    @BindView(R.id.tv_sex)
    TextView userSex;
    @BindView(R.id.tv_recent_time)
    TextView userRecentTime;
    @BindView(R.id.tv_phone)
    TextView userPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_net_period)
    TextView userPeriod;
    @BindView(R.id.rl_net_period)
    RelativeLayout rlUserPeriod;
    @BindView(R.id.ll_big_data_cars)
    LinearLayout llBigDataCars;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_big_data_bottom)
    LinearLayout llBigDataBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * 空布局
     */
    private View mEmptyView;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_2_personas;
    }

    @Override
    protected void initView(View rootView) {
        // The isRegistered check stops a repeated initView from registering the same subscriber a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The empty view is created once here and reused. renderCustomerDetail attaches it to
        // llContent and detaches it as the data changes.
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(getActivity(), null, getString(R.string.customer_no_data)
                , null, null, R.mipmap.icon_custoemr_data_empty);
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * The onEventMainThread name tells this event bus to deliver the event on the main thread,
     * which is why the method can update views directly. Null events are ignored.
     */
    public void onEventMainThread(CustomerCardDetail48 response) {
        if (response == null) {
            return;
        }
        renderCustomerDetail(response);
    }

    private void renderCustomerDetail(CustomerCardDetail48 response) {
        if (response == null) {
            return;
        }
        BigDataBean bigData = response.getBigData();
        // Big data is shown only when the flag is exactly 1 and the bean is present. Anything else
        // hides both sections and shows the empty view in the content.
        if (response.getHasBigData() == 1 && bigData != null) {
            // removeView does nothing when mEmptyView is not a child of llContent. The call is
            // therefore correct both on the first render and after an empty render.
            setBigDataVisible(true);
            llContent.removeView(mEmptyView);
            rpBuy.setProgressText(bigData.getPurchaseIntention());
            rpSubstitution.setProgressText(bigData.getReplacementProbability());
            rpLoan.setProgressText(bigData.getLoanProbability());
            // An empty time leaves tvTime showing whatever it showed before. Otherwise the text
            // before the first space is kept and each hyphen becomes a dot. For example, a value
            // in hyphenated year-month-day form followed by a space and a clock time is shown as
            // year.month.day.
            String time = bigData.getModifyTime();
            if (!TextUtils.isEmpty(time)) {
                // A time made only of spaces splits into an empty array, so split[0] throws. The
                // catch then leaves tvTime unchanged.
                try {
                    String[] split = time.split(" ");
                    time = split[0];
                    time = time.replace("-", ".");
                    tvTime.setText("大数据更新时间 : " + time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When there are no serials, the whole cars block is hidden. Price, level, comparison,
            // age, purpose, recent access, sex, phone and period are then not updated at all.
            if (bigData.getSerialList() == null || bigData.getSerialList().size() == 0) {
                llBigDataCars.setVisibility(View.GONE);
            } else {
                llBigDataCars.setVisibility(View.VISIBLE);
                fillCarSerials(bigData.getSerialList());
                tvPriceCar.setText(bigData.getDisplayPurchaseBudget());//购车价格
                tvLevelCar.setText(bigData.getDisplayFollowCarLevel());//跟车水平
                // The names and values are passed separately, and invalidate forces the comparison
                // view to redraw with them.
                dataCompareView.setTexts(bigData.getPreferenceName());
                dataCompareView.setValues(bigData.getPreferenceValue());
                dataCompareView.invalidate();
                setAgeText(bigData.getAgePlus());//年龄
                setPurchasePurposeText(bigData.getDisplayPurchasePurpose());
                setRecentAccessText(bigData.getDisplayLastAppearTime());//最近访问
                userSex.setText(bigData.getSex());//性别
                // The phone and period rows are only ever switched to VISIBLE here. When the value
                // is empty, the row keeps its current visibility and text.
                if (!TextUtils.isEmpty(bigData.getLastMobileModel())) {
                    rlUserPhone.setVisibility(View.VISIBLE);
                    userPhone.setText(buildLabelSpan("手机型号", bigData.getLastMobileModel()));
                }
                if (!TextUtils.isEmpty(bigData.getDisplayAccessPeriod())) {
                    rlUserPeriod.setVisibility(View.VISIBLE);
                    userPeriod.setText(buildLabelSpan("上网时段", bigData.getDisplayAccessPeriod()));
                }
            }
        } else {
            // The empty view goes into llContent only when it has no parent. This keeps a repeated
            // empty response from adding it twice, which would throw because the view already has
            // a parent.
            setBigDataVisible(false);
            // The sections stay attached but hidden. mEmptyView is added only when it has no
            // parent, so adding it again does not fail on an existing parent.
            if (mEmptyView.getParent() == null) {
                llContent.addView(mEmptyView);
            }
        }
        // Recent activity is set whether or not big data is present.
        customerDynamicView.setData(response.getCustomerPortrait());//最近动态
    }

    /**
     * Toggles only the top and bottom sections. The cars block inside them is shown or hidden
     * separately by renderCustomerDetail.
     */
    private void setBigDataVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        llBigDataTop.setVisibility(visibility);
        llBigDataBottom.setVisibility(visibility);
    }

    private void fillCarSerials(List<CustomerDetailSerialBean> bigDataSerialList) {
        if (bigDataSerialList == null) {
            return;
        }
        // Old rows are cleared first, so each event rebuilds the list instead of adding to it.
        if (llCars.getChildCount() != 0) {
            llCars.removeAllViews();
        }
        // Always builds exactly three rows. Missing, null or empty entries show "--". For example,
        // a list of one serial named X gives the rows X, --, --, and any entries after the third
        // are ignored. Because of this placeholder, createCarView never receives an empty name
        // from here.
        for (int j = 0; j < 3; j++) {
            String serialName = null;
            if (j < bigDataSerialList.size() && bigDataSerialList.get(j) != null) {
                serialName = bigDataSerialList.get(j).getShowSerialName();
            }
            if (TextUtils.isEmpty(serialName)) {
                serialName = "--";
            }
            TextView carTextView = createCarView(getContext(), j, serialName);
            llCars.addView(carTextView);
        }
    }

    private void setAgeText(String userAgeString) {
        // An empty age falls back to "20".
        if (TextUtils.isEmpty(userAgeString)) {
            userAgeString = "20";
        }
        // The text is the age followed by "+". Every character except the last is drawn at 82 px
        // and the "+" at 60 px. For example, "35" becomes "35+", with "35" at 82 px and "+" at 60
        // px.
        SpannableString spannableString = new SpannableString(String.format("%s+", userAgeString));
        spannableString.setSpan(new AbsoluteSizeSpan(82), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(60), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userAge.setText(spannableString);
    }

    private void setPurchasePurposeText(String userPurchasePurpose) {
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // The fixed label is four characters long, so the span from 0 to 4 covers it at 48 px. The
        // span from 4 covers the space and the value at 60 px in bold. A null purpose is formatted
        // as the text "null".
        SpannableString spannableString = new SpannableString(String.format("购车目的 %s", userPurchasePurpose));
        spannableString.setSpan(new AbsoluteSizeSpan(48), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(60), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(bold, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userTarget.setText(spannableString);
    }

    private void setRecentAccessText(String userLastAppearTime) {
        // Uses the same split at index 4 as the purchase purpose, at 41 px for the label and 50 px
        // for the value, with no bold.
        SpannableString spannableString = new SpannableString(String.format("最近访问 %s", userLastAppearTime));
        spannableString.setSpan(new AbsoluteSizeSpan(41), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(50), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userRecentTime.setText(spannableString);
    }

    private SpannableString buildLabelSpan(String label, String content) {
        // Returns null when the label is empty. Both callers in this class pass fixed, non-empty
        // labels.
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        String format = String.format("%s %s", label, content);
        SpannableString spannableString = new SpannableString(format);
        // The label is drawn at 41 px. The bold 50 px span starts at label.length(), so it covers
        // the separating space as well as the content.
        spannableString.setSpan(new AbsoluteSizeSpan(41), 0, label.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(50), label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(bold, label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private TextView createCarView(Context context, int j, String car) {
        TextView carTextView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical margins are in pixels and depend on the row index. Row 0 gets 10 above and
        // below, row 1 gets 20 and 20, and every later index gets 10 above and none below.
        if (j == 0) {
            params.topMargin = 10;
            params.bottomMargin = 10;
        } else if (j == 1) {
            params.topMargin = 20;
            params.bottomMargin = 20;
        } else {
            params.topMargin = 10;
            params.bottomMargin = 0;
        }
        carTextView.setLayoutParams(params);
        carTextView.setTextAppearance(context, R.style.text_content_14);
        carTextView.setSingleLine();//设置单行
        carTextView.setEllipsize(TextUtils.TruncateAt.END);//超过一行在尾部显示
        carTextView.setText(car);
        Drawable drawable = null;
        // Indexes 0 to 2 each get their own icon. Any other index gets no icon, and the icon
        // padding below is then skipped too.
        switch (j) {
            case 0:
                drawable = CommonUtils.getDrawable(context, R.drawable.ic_customer_follow_car1);
                break;
            case 1:
                drawable = CommonUtils.getDrawable(context, R.drawable.ic_customer_follow_car2);
                break;
            case 2:
                drawable = CommonUtils.getDrawable(context, R.drawable.ic_customer_follow_car3);
                break;
            default:
                break;
        }
        if (drawable != null) {
            carTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_margin));
            CommonUtils.setLeftDrawable(carTextView, drawable);
        }
        // An empty name makes the row INVISIBLE. It still takes up its space, so the other rows do
        // not shift.
        if (TextUtils.isEmpty(car)) {
            carTextView.setVisibility(View.INVISIBLE);
        }
        return carTextView;
    }

    /**
     * 数据转成 是/否
     */
    private String toYesNoText(String flag) {
        // Maps "1" to 是 and any other value to 否.
        return isFlagTrue(flag) ? "是" : "否";
    }

    private boolean isFlagTrue(String flag) {
        // flag.equals is called on the argument, so a null flag throws NullPointerException. Any
        // value other than "1", including "0", returns false.
        if (flag.equals("1")) {
            return true;
        } else if (flag.equals("0")) {
            return false;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering further CustomerCardDetail48 events to the
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
