/*
 * Shows one customer card's purchase-intention details inside CustomerCardDetail1Activity and lets
 * the user edit them. The card arrives as a CustomerCardDetail through EventBus. renderDetail
 * first disables every editable row, then fills the labels and the optional big-data section, and
 * re-enables the rows only when the card allows editing. Taps open editor screens or yes/no
 * dialogs, and each change goes through CustomerCardModifyPresenter, whose View callbacks update
 * the labels locally and post EventBus events so other screens reload. Name, phone and remark
 * edits come back as EventCenter events and the car choice comes back over RxBus; both
 * subscriptions are released in onDestroyView.
 */
package com.mivanix.partner.customer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.MessageDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.widget.RoundProgressBar;
import com.mivanix.partner.customer.activity.CustomerCardDetail1Activity;
import com.mivanix.partner.customer.activity.EditCustomerNameActivity;
import com.mivanix.partner.customer.activity.EditRemarkActivity;
import com.mivanix.partner.customer.activity.PriceHistoryActivity;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.customer.presenter.CustomerCardModifyPresenter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the contract View so the presenter can call the refresh methods below once a
 * modification succeeds.
 */
public class CarPurchaseIntentionFragment extends BaseUIFragment implements CustomerCardDetailContract.View {

    /**
     * Advice block, visible only for cards whose isBack flag is "1"; it shows the card's awake
     * remark.
     */
    @BindView(R.id.ll_advise)
    LinearLayout llAdvise;
    @BindView(R.id.m_content_view)
    View mContentView;
    private String pendingText;
    /**
     * Latest card received over EventBus; null until the first detail event, and patched in place
     * when edit events arrive so later clicks send current values.
     */
    private CustomerCardDetail cardDetail;
    /**
     * Created lazily on the first deal confirmation and reused afterwards.
     */
    private MessageDialog messageDialog;
    /**
     * Same object as the inherited iPresenter, kept with its concrete type so the modify calls can
     * be made directly.
     */
    private CustomerCardModifyPresenter presenter;
    /**
     * Tag tapped to mark the customer as dealt; updateDealView hides it once the customer status
     * is "3".
     */
    @BindView(R.id.tv_tag)
    TextView tvDealTag;
    @BindView(R.id.rl_intention)
    RelativeLayout rlIntention;
    @BindView(R.id.tv_advise)
    TextView tvAdvise;
    @BindView(R.id.tv_intention)
    TextView tvIntention;
    @BindView(R.id.arrow_right_intention)
    ImageView arrowRightIntention;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.kvlable_name)
    KVLable kvName;
    @BindView(R.id.kvlable_phone)
    KVLable kvPhone;
    @BindView(R.id.kvlable_car)
    KVLable kvCar;
    @BindView(R.id.kvlable_loan)
    KVLable kvLoan;
    @BindView(R.id.kvlable_substitution)
    KVLable kvSubstitution;
    @BindView(R.id.kvlable_license)
    KVLable kvLicense;
    @BindView(R.id.kvlable_quote)
    KVLable kvQuote;
    @BindView(R.id.kvlable_comments)
    KVLable kvComments;
    /**
     * Row shown only for dealt customers; tapping it opens the sales-performance upload or list
     * screen, depending on the deal count.
     */
    @BindView(R.id.rl_deal)
    RelativeLayout rlDeal;
    /**
     * Holds exactly three car rows, rebuilt by fillCarSerials on every render.
     */
    @BindView(R.id.ll_cars)
    LinearLayout llCars;
    @BindView(R.id.rp_buy)
    RoundProgressBar rpBuy;
    @BindView(R.id.rp_substitution)
    RoundProgressBar rpSubstitution;
    @BindView(R.id.rp_loan)
    RoundProgressBar rpLoan;
    @BindView(R.id.ll_big_data)
    LinearLayout llBigData;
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
    @BindView(R.id.tv_recent_time)
    TextView userRecentTime;
    @BindView(R.id.tv_sex)
    TextView userSex;
    @BindView(R.id.tv_phone)
    TextView userPhone;
    @BindView(R.id.tv_net_period)
    TextView userPeriod;
    @BindView(R.id.tv_has_deal_num)
    TextView tvHasDealNum;
    @BindView(R.id.tv_has_deal)
    TextView tvHasDeal;
    /**
     * Made visible only when the big data carries a phone model.
     */
    @BindView(R.id.rl_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.rl_net_period)
    RelativeLayout rlUserPeriod;
    @BindView(R.id.ll_big_data_cars)
    LinearLayout llBigDataCars;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Kept so onDestroyView can unregister the same observable from RxBus under the same key.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_intention;
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerCardModifyPresenter(getActivity());
        iPresenter = presenter;
    }

    @Override
    protected void initData() {
        // Car picker results are delivered on this key; observeOn moves handling to the main
        // thread before the presenter is called.
        carSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        carSelectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
            @Override
            public void call(FilterCarSelect filterCarSelect) {

                // Only selections tagged type 5 are handled, which matches the from_type 5 that
                // the car row passes to ClueCarSerialsActivity.
                if (filterCarSelect.getType() == 5) {
                    if (!CommonUtils.isEmpty(filterCarSelect.getCarID())) {
                        // A selection that arrives before any card detail is dropped, because
                        // there is no card id to modify.
                        if (cardDetail == null) return;
                        presenter.modifyCarId(cardDetail.getCardInfoID(), filterCarSelect.getCarID(), filterCarSelect.getSerialName(), filterCarSelect.getCarName());
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Registers for both onEventMainThread overloads, so card details and edit events reach
        // this fragment until onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Content stays hidden until the first CustomerCardDetail event makes it visible.
        mContentView.setVisibility(View.INVISIBLE);
        // On first creation cardDetail is still null, so this only disables the editable rows; if
        // the view is rebuilt later, the stored card is drawn again.
        renderDetail(cardDetail);
    }

    /**
     * Called by EventBus on the main thread for every posted CustomerCardDetail; it stores the
     * card before rendering so that click handlers dereference the same object that is shown.
     */
    public void onEventMainThread(CustomerCardDetail detail) {
        cardDetail = detail;
        mContentView.setVisibility(View.VISIBLE);
        renderDetail(detail);
    }


    /**
     * Redraws every widget from one card. The order matters: rows are disabled first, then filled,
     * then re-enabled only when data.isCanEdit() is true. This means a null card and a read-only
     * card both leave every row inert.
     */
    private void renderDetail(CustomerCardDetail data) {

        // Runs before the null check so stale enabled rows from a previous card cannot stay
        // clickable.
        disableEditing();
        if (data == null) {
            return;
        }
        // isBack "1" marks a card in the awakened pool; it switches the advice block, the time
        // label string and the intention text.
        boolean isActivePool = data.getIsBack().equals("1");

        if (isActivePool) {
            llAdvise.setVisibility(View.VISIBLE);
            tvAdvise.setText(data.getAwakeRemark());
        } else {
            llAdvise.setVisibility(View.GONE);
        }

        // The same last-order timestamp feeds both time strings; only the resource chosen by
        // isActivePool differs.
        String dateFormat = CommonUtils.formatTimestampMillis(data.getLastOrderTime());
        tvState.setText(getString((isActivePool ? R.string.card_list_resently_awake_time : R.string.card_detail_resently_consultation), dateFormat));

        CustomerCardDetail.BigDataBean bigDataBean = data.getBigData();
        // A missing bean or an empty location name both show "--".
        if (bigDataBean == null || TextUtils.isEmpty(bigDataBean.getLocationName())) {
            tvArea.setText("--");
        } else {
            tvArea.setText(bigDataBean.getLocationName());
        }
        String dasAccountName = data.getDasAccountName();
        tvPerson.setText(dasAccountName);


        // The icon variant is used only when the card says an icon is available.
        if (data.isIsGetIcon()) {
            kvName.setValueWithIcon(data.getCustomerName(), data.getIconUrl());
        } else {
            kvName.setValue(data.getCustomerName());
        }
        kvPhone.setValue(data.getCustomerPhone());

        // For pool cards this shows "唤醒" instead of the level title.
        setIntentionText(tvIntention, data.getPotentialLevelOptionTitle(), data.getPotentialLevelOption(), isActivePool);

        // A null or empty full name is normalised to an empty string.
        kvCar.setValue(TextUtils.isEmpty(data.getCarFullName()) ? "" : data.getCarFullName());

        // Each flag goes through toYesNo, so "1" shows "是" and any other string shows "否".
        kvLoan.setValue(toYesNo(data.getLoanType()));
        kvSubstitution.setValue(toYesNo(data.getReplacementType()));
        kvLicense.setValue(toYesNo(data.getLicenseType()));
        // The remark may be long, so the value is allowed to wrap onto several lines.
        kvComments.setTvValueSingleLines(false);
        kvComments.setValue(data.getRemark());
        // Customer status "3" means dealt; a null status counts as not dealt.
        boolean hasDeal = data.getCustomerStatus() != null && data.getCustomerStatus().equals("3");
        updateDealView(hasDeal, data.getDealCount());

        //大数据
        if (data.getHasBigData().equals("1") && bigDataBean != null) {//有大数据
            // This section is shown only when hasBigData is "1" and the bean is present; otherwise
            // the whole block is hidden.
            llBigData.setVisibility(View.VISIBLE);
            //购车意向
            rpBuy.setProgressText(bigDataBean.getPurchaseIntention());
            //置换概率
            rpSubstitution.setProgressText(bigDataBean.getReplacementProbability());
            //贷款概率
            rpLoan.setProgressText(bigDataBean.getLoanProbability());
            // Only the date part is shown: the text before the first space with dashes turned into
            // dots, so a value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd.
            String modifyTime = bigDataBean.getModifyTime();
            if (!TextUtils.isEmpty(modifyTime)) {
                // Any parsing failure is logged and leaves tvTime as it was.
                try {
                    String[] dateStrings = modifyTime.split(" ");
                    tvTime.setText("大数据更新时间 : " + dateStrings[0].replace("-","."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //关注车系
            List<CustomerCardDetail.SerialBean> serialList = bigDataBean.getSerialList();
            // A null or empty list hides the followed-cars area and also skips every preference,
            // age and visit field below.
            if (serialList == null || serialList.size() == 0) {
                llBigDataCars.setVisibility(View.GONE);
            } else {
                llBigDataCars.setVisibility(View.VISIBLE);
                // Always adds three rows; missing entries show "--".
                fillCarSerials(serialList);

                // Budget and level are filled only when at least one followed series exists.
                tvPriceCar.setText(bigDataBean.getDisplayPurchaseBudget());
                tvLevelCar.setText(bigDataBean.getDisplayFollowCarLevel());

                //偏好信息
                dataCompareView.setTexts(bigDataBean.getPreferenceName());
                dataCompareView.setValues(bigDataBean.getPreferenceValue());

                // 年龄
                setAgeText(bigDataBean.getAgePlus());

                //购车目的
                setPurchaseTargetText(bigDataBean.getDisplayPurchasePurpose());

                //最后一次访问
                setRecentVisitText(bigDataBean.getDisplayLastAppearTime());

                // The phone and access-period rows below are made visible only when their values
                // are non-empty.
                userSex.setText(bigDataBean.getSex());

                //手机类型
                if (!TextUtils.isEmpty(bigDataBean.getLastMobileModel())) {
                    rlUserPhone.setVisibility(View.VISIBLE);
                    userPhone.setText(buildLabelSpan("手机型号", bigDataBean.getLastMobileModel()));
                }

                //上网时段
                if (!TextUtils.isEmpty(bigDataBean.getDisplayAccessPeriod())) {
                    rlUserPeriod.setVisibility(View.VISIBLE);
                    userPeriod.setText(buildLabelSpan("上网时段", bigDataBean.getDisplayAccessPeriod()));
                }
            }
        } else {//没有大数据
            llBigData.setVisibility(View.GONE);
        }

        // Editable cards re-enable the rows and the quote row; a phone that is already filled is
        // locked again because it can only be set once.
        if (data.isCanEdit()) {
            enableEditing();
            updateQuoteView(true, data.hasQuote(), data.getQuotePriceAndType());
            if (!TextUtils.isEmpty(data.getCustomerPhone())) {
                kvPhone.setEnabled(false);
            }
        } else {
            // Read-only cards still show the quote value or "暂无", but the quote row stays disabled
            // and shows no tip.
            updateQuoteView(false, data.hasQuote(), data.getQuotePriceAndType());
        }

    }

    /**
     * Colours everything from index 3 onward, which covers the space, the value and the percent
     * sign. For example, "85" gives "指数值 85%" with "85%" and its leading space coloured; null
     * becomes an empty value, giving "指数值 %".
     */
    private void setIndexValue(TextView tv, String value) {
        if (value == null) {
            value = "";
        }
        String valueText = String.format("指数值 %s%%", value);
        SpannableString s = new SpannableString(valueText);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5F02")), 3,
                s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(s);
    }

    /**
     * An empty age defaults to "20". For example, "25" gives "25+": "25" at 82 px and "+" at 60
     * px; the span boundary is always the last character.
     */
    private void setAgeText(String text) {

        if (TextUtils.isEmpty(text)) {
            text = "20";
        }
        String content = String.format("%s+", text);
        SpannableString s = new SpannableString(content);
        s.setSpan(new AbsoluteSizeSpan(82, false), 0,
                s.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(60, false), s.length() - 1,
                s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userAge.setText(s);
    }

    /**
     * The fixed 4-character label gets 48 px; from index 4, the space and the value get 60 px
     * bold. A null value is formatted as the text "null".
     */
    private void setPurchaseTargetText(String text) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String target = "购车目的";
        String content = String.format("%s %s", target, text);
        SpannableString s = new SpannableString(content);
        s.setSpan(new AbsoluteSizeSpan(48, false), 0, 4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(60, false), 4,
                s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(boldSpan, 4, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userTarget.setText(s);
    }

    /**
     * Same layout as the purchase target, but with 41 px for the 4-character label and 50 px, not
     * bold, for the rest.
     */
    private void setRecentVisitText(String text) {
        String content = String.format("最近访问 %s", text);
        SpannableString s = new SpannableString(content);
        s.setSpan(new AbsoluteSizeSpan(41, false), 0, 4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(50, false), 4,
                s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userRecentTime.setText(s);
    }

    /**
     * Generalises the label-plus-value style using the label's length as the split point. For
     * example, "手机型号" has length 4, so [0,4) is 41 px and [4,end) is 50 px bold. An empty label
     * returns null.
     */
    private SpannableString buildLabelSpan(String label, String value) {
        if (TextUtils.isEmpty(label)) return null;
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String content = String.format("%s %s", label, value);
        SpannableString s = new SpannableString(content);
        s.setSpan(new AbsoluteSizeSpan(41, false), 0, label.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(50, false), label.length(),
                s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(boldSpan, label.length(), s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    private void fillCarSerials(List<CustomerCardDetail.SerialBean> serialList) {
        if (serialList == null) return;
        // Existing rows are cleared so repeated renders do not stack extra rows.
        if (llCars.getChildCount() != 0) {
            llCars.removeAllViews();
        }
        // Exactly three slots are filled. For example, with a one-item list, slot 0 shows its
        // series name and slots 1 and 2 show "--". Null entries and empty names also fall back to
        // "--".
        for (int i = 0; i < 3; i++) {
            String serialName = i < serialList.size() && serialList.get(i) != null ?
                    serialList.get(i).getShowSerialName() : null;
            if (TextUtils.isEmpty(serialName)) serialName = "--";
            llCars.addView(createCarTextView(i, serialName));
        }
    }

    /**
     * Builds one single-line, end-ellipsised row with a rank icon that matches its index.
     */
    private TextView createCarTextView(int serialIndex, String carName) {
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: index 0 gets 10 above and below, index 1 gets 20 and 20, and any
        // other index gets 10 above and none below.
        if (serialIndex == 0) {
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
        } else if (serialIndex == 1) {
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
        } else {
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 0;
        }

        textView.setLayoutParams(layoutParams);
        textView.setTextAppearance(getActivity(), R.style.text_content_14);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(carName);
        // Only indexes 0 to 2 get an icon; any other index leaves the drawable null and skips the
        // padding.
        Drawable drawAble = null;
        switch (serialIndex) {
            case 0:
                drawAble = CommonUtils.getDrawable(getActivity(), R.drawable.ic_customer_follow_car1);
                break;
            case 1:
                drawAble = CommonUtils.getDrawable(getActivity(), R.drawable.ic_customer_follow_car2);
                break;
            case 2:
                drawAble = CommonUtils.getDrawable(getActivity(), R.drawable.ic_customer_follow_car3);
                break;
        }
        if (drawAble != null) {
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_margin));
            CommonUtils.setLeftDrawable(textView, drawAble);
        }
        // Empty names are laid out but hidden, so the row still takes its space.
        if (TextUtils.isEmpty(carName)) {
            textView.setVisibility(View.INVISIBLE);
        }
        return textView;
    }

    /**
     * For each of "NO.1", "NO.2" and "NO.3", only the first occurrence is italicised, over 4
     * characters starting at that index.
     */
    private SpannableString highlightNoMarks(String text) {

        SpannableString s = new SpannableString(text);

        String no = null;
        for (int i = 0; i < 3; i++) {
            no = "NO." + (i + 1);
            int noMarkIndex = text.indexOf(no);
            if (noMarkIndex != -1) {
                s.setSpan(new StyleSpan(Typeface.ITALIC), noMarkIndex, noMarkIndex + 4,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        return s;

    }

    /**
     * Only "1" yields true; "0" and every other string yield false.
     */
    private boolean toBoolean(String val) {
        boolean value = false;
        if (val.equals("1")) {
            value = true;
        } else if (val.equals("0")) {
            value = false;
        }
        return value;
    }

    private String toYesNo(String val) {
        return toBoolean(val) ? "是" : "否";
    }

    /**
     * Pool cards always show "唤醒"; otherwise the given title is shown as is.
     */
    private void setIntentionText(TextView tvIntention, String title, String intentionLevelText,
                                  boolean isActivePool) {
        if (isActivePool) {
            tvIntention.setText("唤醒");
        } else {
            tvIntention.setText(title);
        }
    }

    /**
     * For dealt customers, a deal count of "0" offers uploading sales performance and any other
     * count offers checking it; a null count counts as non-zero here.
     */
    private void updateDealView(boolean hasDeal, String dealCount) {

        if (hasDeal) {
            rlDeal.setVisibility(View.VISIBLE);
            tvDealTag.setVisibility(View.GONE);
            if (TextUtils.equals(dealCount, "0")) {
                tvHasDealNum.setText(getString(R.string.card_detail_upload_sales_performance));
            } else {
                tvHasDealNum.setText(getString(R.string.card_detail_check_sales_performance));
            }
        } else {
            rlDeal.setVisibility(View.GONE);
            tvDealTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles clickability and switches the text styles and flag drawables of both deal widgets
     * between their enabled and disabled resources.
     */
    private void setDealEnabled(boolean enabled) {
        rlDeal.setEnabled(enabled);
        tvDealTag.setEnabled(enabled);
        if (enabled) {
            tvHasDeal.setTextAppearance(getActivity(), R.style.text_tag_active);
            CommonUtils.setRightDrawable(tvHasDeal, CommonUtils.getDrawable(getContext(), R.drawable.ic_flag_dealed_enable));
            tvDealTag.setTextAppearance(getActivity(), R.style.text_tag_active);
            CommonUtils.setRightDrawable(tvDealTag, CommonUtils.getDrawable(getContext(), R.drawable.ic_flag_undealed_enable));
        } else {
            tvHasDeal.setTextAppearance(getActivity(), R.style.text_tag_3_1);
            CommonUtils.setRightDrawable(tvHasDeal, CommonUtils.getDrawable(getContext(), R.drawable.ic_flag_dealed_unable));
            tvDealTag.setTextAppearance(getActivity(), R.style.text_tag_3_1);
            CommonUtils.setRightDrawable(tvDealTag, CommonUtils.getDrawable(getContext(), R.drawable.ic_flag_undealed_unable));
        }

    }

    /**
     * isUsable decides whether the row is enabled and whether the "去报价" tip appears; hasQuote
     * decides between the price text and the red "暂无".
     */
    private void updateQuoteView(boolean isUsable, boolean hasQuote, String priceAndType) {
        if (isUsable) {
            kvQuote.setEnabled(true);
            if (hasQuote) {
                kvQuote.setValue(priceAndType);
                kvQuote.setTipText(null);
            } else {
                kvQuote.setRedValue("暂无");
                kvQuote.setTipText("去报价");
            }
        } else {
            kvQuote.setEnabled(false);
            if (hasQuote) {
                kvQuote.setValue(priceAndType);
                kvQuote.setTipText(null);
            } else {
                kvQuote.setRedValue("暂无");
                kvQuote.setTipText(null);
            }
        }
    }

    /**
     * kvQuote is not enabled here; updateQuoteView handles it, so both calls must run for an
     * editable card.
     */
    private void enableEditing() {
        rlIntention.setEnabled(true);
        arrowRightIntention.setVisibility(View.VISIBLE);
        kvName.setEnabled(true);
        kvPhone.setEnabled(true);
        kvCar.setEnabled(true);
        kvLoan.setEnabled(true);
        kvSubstitution.setEnabled(true);
        kvLicense.setEnabled(true);
        kvComments.setEnabled(true);
        setDealEnabled(true);
    }

    /**
     * Unlike enableEditing, this also disables kvQuote.
     */
    private void disableEditing() {
        rlIntention.setEnabled(false);
        arrowRightIntention.setVisibility(View.GONE);
        kvName.setEnabled(false);
        kvPhone.setEnabled(false);
        kvCar.setEnabled(false);
        kvLoan.setEnabled(false);
        kvSubstitution.setEnabled(false);
        kvLicense.setEnabled(false);
        kvComments.setEnabled(false);
        kvQuote.setEnabled(false);
        setDealEnabled(false);
    }

    @OnClick({R.id.kvlable_substitution, R.id.rl_deal, R.id.rl_intention, R.id.kvlable_car,
            R.id.kvlable_loan, R.id.kvlable_name, R.id.kvlable_license, R.id.kvlable_quote,
            R.id.kvlable_comments, R.id.tv_tag, R.id.kvlable_phone})
    public void onViewClicked(View view) {
        // Every branch dereferences cardDetail; the rows are enabled only through enableEditing,
        // which renderDetail calls only for a non-null card.
        switch (view.getId()) {
            case R.id.kvlable_comments:
                // Opens the remark editor with the current remark; the result returns through the
                // EventCenter handler below.
                EditRemarkActivity.launch(getActivity(), cardDetail.getRemark(), cardDetail.getCardInfoID());
                break;
            case R.id.rl_deal:
                UmengEventUtils.logUmengEvent(getActivity(), "Card-RecordTransaction");
                // Recording a deal needs a phone number, so a card without one only shows a tip.
                if (TextUtils.isEmpty(cardDetail.getCustomerPhone())) {
                    CommonUtils.showToast(getString(R.string.card_detail_upload_tips));
                    return;
                }
                // An empty deal count opens nothing; "0" opens the upload screen and any other
                // value opens the results list, filtered by phone.
                if (!TextUtils.isEmpty(cardDetail.getDealCount())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", cardDetail.getCustomerPhone());
                    bundle.putBoolean("isFilter", true);
                    if (TextUtils.equals(cardDetail.getDealCount(), "0")) {
                        startPageWithBundle(EditSaleAchievementActivity.class, bundle);
                    } else {
                        startPageWithBundle(SalesResultListActivity.class, bundle);
                    }
                }
                break;
            // CUSTOMER_TYPE 0 opens the shared editor for the name; the phone branch below uses 1
            // with the same screen.
            case R.id.kvlable_name: {
                Bundle bundle = new Bundle();
                bundle.putInt("CUSTOMER_TYPE", 0);
                bundle.putString("CUSTOMER_NAME", kvName.getValue());
                bundle.putString("CUSTOMER_CARD_INFO_ID", cardDetail.getCardInfoID());
                bundle.putString("CUSTOMER_IM_ID", "" + cardDetail.getIMID());
                startPageWithBundle(EditCustomerNameActivity.class, bundle);
                break;
            }
            case R.id.kvlable_phone: {
                // The phone can only be added once: a filled phone label ignores the tap, and a
                // name is required first.
                if (!TextUtils.isEmpty(kvPhone.getValue())) {
                    return;
                }
                if (TextUtils.isEmpty(kvName.getValue())) {
                    CommonUtils.showToast(getString(R.string.name_tips1));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("CUSTOMER_TYPE", 1);
                bundle.putString("CUSTOMER_NAME", kvName.getValue());
                bundle.putString("CUSTOMER_PHONE", kvPhone.getValue());
                bundle.putString("CUSTOMER_CARD_INFO_ID", cardDetail.getCardInfoID());
                bundle.putString("CUSTOMER_IM_ID", "" + cardDetail.getIMID());
                startPageWithBundle(EditCustomerNameActivity.class, bundle);
                break;
            }
            case R.id.tv_tag:
                // Asks for confirmation before marking the customer as dealt.
                showDealConfirmDialog();
                break;
            case R.id.rl_intention:
                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickIntentional");
                // The picked position indexes ScreenConditionData.filterItems, so the dialog must
                // list that same collection in the same order.
                BusinessFun.showIntentionLevelDialog(getActivity(), ScreenConditionData.filterItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IdNameBean selected = ScreenConditionData.filterItems.get(position);
                        presenter.modifyIntentionBuyCar(cardDetail.getCardInfoID(), selected);
                    }
                });
                break;

            case R.id.kvlable_substitution:
                // The three yes/no rows share ScreenConditionData.yesNoOptions and send a request
                // only when the picked name differs from the current label.
                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(getActivity(), "Card-Substitution");
                        IdNameBean selected = ScreenConditionData.yesNoOptions.get(position);
                        if (isValueChanged(kvSubstitution, selected.getName())) {
                            // parseFlag turns the option id into the boolean the presenter
                            // expects; the label itself is flipped later by
                            // refreshReplacementView.
                            presenter.modifyExchange(cardDetail.getCardInfoID(), parseFlag(selected.getId()));
                        }
                    }
                });

                break;
            case R.id.kvlable_car: {
                // Prefills the picker with the current series and car, but passes null unless both
                // names are present.
                FilterCarSelect filterCarSelect = new FilterCarSelect();
                filterCarSelect.setSerialID(cardDetail.getSerialID());
                filterCarSelect.setSerialName(cardDetail.getSerialName());
                filterCarSelect.setCarID(cardDetail.getCarId());
                filterCarSelect.setCarName(cardDetail.getCarName());

                if (TextUtils.isEmpty(cardDetail.getSerialName()) || TextUtils.isEmpty(cardDetail.getCarName())) {
                    filterCarSelect = null;
                }
                Intent intent = new Intent(getActivity(), ClueCarSerialsActivity.class);
                // from_type 5 matches the type the RxBus subscriber in initData handles.
                intent.putExtra("from_type", 5);
                intent.putExtra("select_data", filterCarSelect);
                startActivity(intent);
                break;
            }
            case R.id.kvlable_loan:
                UmengEventUtils.logAppEvent("BigData-Card-LocalCard");
                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(getActivity(), "Card-Loan");
                        IdNameBean selected = ScreenConditionData.yesNoOptions.get(position);
                        if (isValueChanged(kvLoan, selected.getName())) {
                            presenter.modifyLoan(cardDetail.getCardInfoID(), parseFlag(selected.getId()));
                        }
                    }
                });

                break;

            case R.id.kvlable_license:
                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(getActivity(), "Card-LocalCard");
                        IdNameBean selected = ScreenConditionData.yesNoOptions.get(position);
                        if (isValueChanged(kvLicense, selected.getName())) {
                            presenter.modifyLocationCard(cardDetail.getCardInfoID(), parseFlag(selected.getId()));
                        }
                    }
                });

                break;
            case R.id.kvlable_quote:
                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickSendQuoteClickList");
                UmengEventUtils.logAppEvent("CustomerDetails_ClickSendQuoteClickList");
                // An existing quote opens its price history; otherwise a new quote is started from
                // the card's car and series.
                if (cardDetail.hasQuote()) {
                    PriceHistoryActivity.launch(getActivity(), cardDetail.getCardInfoID(), cardDetail.getCarId());
                } else {
                    QuoteActivity.launch(getActivity(), cardDetail.getCardInfoID(), cardDetail.getCarId(),
                            cardDetail.getSerialID(), cardDetail.getCarFullName(), 1, "0");
                }
                break;
        }
    }

    /**
     * Shows the new series and level separated by a space; cardDetail itself is not updated here.
     */
    @Override
    public void refreshBuyCarLevel(String serialName, String carLevel) {
        kvCar.setValue(serialName + " " + carLevel);
    }

    @Override
    public void refreshPotentionLevel(String potentialLevelOption, String potentialLevelOptionName) {
        // A pool card leaves the pool once its level changes, so listeners are asked to drop it
        // and recount.
        if (cardDetail != null && cardDetail.getIsBack().equals("1")) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", cardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }

        ((CustomerCardDetail1Activity) getActivity()).setNeedReloadCardList(true);

        // Only a name of the form X-Y is applied, and only X is shown; for example, "A-something"
        // shows "A". A name without a dash leaves the text unchanged.
        if (!TextUtils.isEmpty(potentialLevelOptionName) && potentialLevelOptionName.contains("-")) {
            String[] strings = potentialLevelOptionName.split("-");
            setIntentionText(tvIntention, strings[0], potentialLevelOption, false);
        }

        // Asks for the card detail to be reloaded; the fresh detail comes back through
        // onEventMainThread and triggers a full render.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));

    }

    @Override
    public void refreshValidView(String valid, String invalid) {

    }

    /**
     * The server change has succeeded, so the label is flipped locally instead of reloading the
     * card.
     */
    @Override
    public void refreshLoanView() {
        toggleYesNo(kvLoan);
    }

    @Override
    public void refreshReplacementView() {
        toggleYesNo(kvSubstitution);
    }

    @Override
    public void refreshLicenseView() {
        toggleYesNo(kvLicense);
    }

    /**
     * Marking a card as dealt also removes it from the pool when isBack is "1", just as a level
     * change does.
     */
    @Override
    public void refreshDealStateView() {

        if (cardDetail != null && cardDetail.getIsBack().equals("1")) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", cardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }

        // A freshly dealt customer is shown with count "0", so the row offers uploading sales
        // performance.
        updateDealView(true, "0");
    }

    @Override
    public void onGetTestDrive(TrialDriveBean driveBean) {
    }

    /**
     * An empty current label counts as unchanged, so no request is sent. For example, the label
     * "是" with the pick "否" returns true.
     */
    private boolean isValueChanged(KVLable kvView, String value) {
        if (TextUtils.isEmpty(kvView.getValue())) {
            return false;
        }
        boolean isChanged = !kvView.getValue().equals(value);
        return isChanged;
    }

    /**
     * Only the id "1" maps to true; an empty, null or any other id maps to false.
     */
    private boolean parseFlag(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        //1:是; 0:否
        return id.equals("1");
    }

    /**
     * Any label other than "是" becomes "是", so flipping assumes the label already holds one of the
     * two values.
     */
    private void toggleYesNo(KVLable kvLable) {
        kvLable.setValue(kvLable.getValue().equals("是") ? "否" : "是");
    }

    /**
     * Handles edit results posted over EventBus; only the card-info event code is acted on, and
     * every other code is ignored.
     */
    public void onEventMainThread(EventCenter<EventForCustomerCardDetail> event) {
        switch (event.getEventCode()) {
            // Name and phone are applied only when non-empty; each updates the title or label,
            // cardDetail and the activity's reload flag together.
            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO":
                EventForCustomerCardDetail eventForCustomerCardDetail = event.getData();
                //修改客户姓名
                if (!TextUtils.isEmpty(eventForCustomerCardDetail.getCustomerName())) {
                    ((CustomerCardDetail1Activity) getActivity()).setTitleName(eventForCustomerCardDetail.getCustomerName());
                    kvName.setValue(eventForCustomerCardDetail.getCustomerName());
                    cardDetail.setCustomerName(eventForCustomerCardDetail.getCustomerName());
                    ((CustomerCardDetail1Activity) getActivity()).setNeedReloadCardList(true);
                }
                //修改客户电话号码
                if (!TextUtils.isEmpty(eventForCustomerCardDetail.getCustomerPhone())) {
                    kvPhone.setValue(eventForCustomerCardDetail.getCustomerPhone());
                    kvPhone.setEnabled(false);
                    cardDetail.setCustomerPhone(eventForCustomerCardDetail.getCustomerPhone());
                    ((CustomerCardDetail1Activity) getActivity()).setNeedReloadCardList(true);
                }
                // The remark is applied whenever it is non-null, so an empty string can clear it.
                if (eventForCustomerCardDetail.getCustomerRemark() != null) {
                    kvComments.setValue(eventForCustomerCardDetail.getCustomerRemark());
                    cardDetail.setRemark(eventForCustomerCardDetail.getCustomerRemark());
                }
                break;
        }
    }

    /**
     * The single dialog is reused; the listener is reassigned on every call so it always reads the
     * current cardDetail.
     */
    private void showDealConfirmDialog() {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(getActivity());
        }
        messageDialog.setMessage("将该客户标记为已成交？");
        messageDialog.setButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button sends the deal-status change; the presenter then calls
                // refreshDealStateView.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.modifyDealStatus(cardDetail.getCardInfoID());
                }
            }
        });
        // Guards against showing the same dialog twice on repeated taps.
        if (!messageDialog.isShowing())
            messageDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Both bus registrations are released here: the RxBus key registered in initData and the
        // EventBus registration from initView.
        super.onDestroyView();
        RxBus.getInstance().unregister("event_clue_car_select", carSelectObservable);
        EventBus.getDefault().unregister(this);
    }
}
