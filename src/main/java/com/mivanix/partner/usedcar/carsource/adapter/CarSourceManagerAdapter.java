/*
 * Binds each used-car source in the manager list: title, status badge, coloured labels, info line,
 * price, cover image, and up to four action buttons whose texts and visibility follow the numeric
 * state from getCarSourceState. It also supports a select mode in which rows in states 1, 9 and 10
 * show a checkbox. Tapping such a row toggles it in selectedSources and reports the new count
 * through OnCarSourceSelectListener. Outside select mode, a row tap logs analytics and opens the
 * editor or the details page. Taps on the action buttons are only registered here and are handled
 * by whatever item-child click listener the owner installs.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarLabelBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceDetailsActivity;
import com.mivanix.partner.usedcar.carsource.activity.PushOrEditCarSourceActivity;

import java.util.ArrayList;
import java.util.List;

public class CarSourceManagerAdapter extends BaseQuickAdapter<UsedCarSource, BaseViewHolder> {

    /**
     * Optional; each place that notifies it checks for null first.
     */
    private OnCarSourceSelectListener selectListener;

    /**
     * When false, checkboxes are hidden and row taps navigate instead of selecting.
     */
    private boolean selectMode = false;
    /**
     * Shared between binding and click handling; membership is tested with contains and remove, so
     * it relies on UsedCarSource equality.
     */
    private ArrayList<UsedCarSource> selectedSources = new ArrayList<>();

    /**
     * When true, the "车源推广" button is hidden in states 1, 9 and 10.
     */
    private boolean isInterMediary = false;

    public CarSourceManagerAdapter() {
        super(R.layout.item_used_car_source_manager);
    }

    public void setOnCarSourceSelectListener(OnCarSourceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setIsInterMediary(boolean isInterMediary) {
        this.isInterMediary = isInterMediary;
    }

    /**
     * Leaving select mode empties the selection so that re-entering starts fresh, and the full
     * refresh redraws every checkbox; unlike clearSelection, this does not call the listener.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedSources.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes what rows
     * show on their next bind.
     */
    public ArrayList<UsedCarSource> getSelectedSources() {
        return selectedSources;
    }

    /**
     * Reports a count of 0 to the listener and redraws, so every visible checkbox returns to the
     * unselected icon.
     */
    public void clearSelection() {
        selectedSources.clear();
        if (selectListener != null) {
            selectListener.onSelect(selectedSources.size());
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarSource item) {
        bindSourceItem(helper, item);
    }

    /**
     * Registering the four handle ids sends their taps to the item-child click listener with the
     * row's position, whatever texts the state gives the buttons.
     */
    protected void bindSourceItem(BaseViewHolder helper, final UsedCarSource source) {
        helper.addOnClickListener(R.id.tv_handle_1);
        helper.addOnClickListener(R.id.tv_handle_2);
        helper.addOnClickListener(R.id.tv_handle_3);
        helper.addOnClickListener(R.id.tv_handle_4);
        // Only state 8 with no title gets the placeholder text; other states show the title even
        // when it is empty.
        if (source.getCarSourceState() == 8 && CommonUtils.isEmpty(source.getCarFullTitle())) {
            helper.setText(R.id.tv_car_name, "品牌车型");
        } else {
            helper.setText(R.id.tv_car_name, source.getCarFullTitle());
        }

        final TextView statusView = helper.getView(R.id.view_status);
        statusView.setText(source.getCarSourceStateText());

        // Declared final so the row click listener below can read the checkbox's visibility at tap
        // time.
        final ImageView checkedView = helper.getView(R.id.iv_checked);
        // Picks the badge background for each state. Only states 1, 9 and 10 can show the
        // checkbox, and only in select mode; every other state hides it, so those rows cannot be
        // selected. Each branch sets visibility explicitly because row views are recycled and
        // would otherwise keep the previous item's look.
        switch (source.getCarSourceState()) {
            case 1: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_sale_show);
                if (!selectMode) {
                    checkedView.setVisibility(View.GONE);
                } else {
                    checkedView.setVisibility(View.VISIBLE);
                    // The icon is redrawn from selectedSources on each bind, so a row keeps its
                    // selection after scrolling away and back.
                    if (selectedSources.contains(source)) {
                        checkedView.setImageResource(R.mipmap.icon_used_car_selcted);
                    } else {
                        checkedView.setImageResource(R.mipmap.icon_used_car_nomal);
                    }
                }
            }
            break;
            case 2: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 3: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 4: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_pending_check);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 5: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_reserved);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 6: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_sale_out);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 7: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 8: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 9:
            case 10: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_sale_show);
                if (!selectMode) {
                    checkedView.setVisibility(View.GONE);
                } else {
                    checkedView.setVisibility(View.VISIBLE);
                    if (selectedSources.contains(source)) {
                        checkedView.setImageResource(R.mipmap.icon_used_car_selcted);
                    } else {
                        checkedView.setImageResource(R.mipmap.icon_used_car_nomal);
                    }
                }
            }
            break;
            case 11: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_sale_show);
                checkedView.setVisibility(View.GONE);
            }
            break;
            case 12: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
            default: {
                statusView.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                checkedView.setVisibility(View.GONE);
            }
            break;
        }
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.layout_label);
        // Recycled rows still hold the previous item's label views, so they are cleared before new
        // labels are added.
        linearLayout.removeAllViews();
        List<UsedCarLabelBean> beans = source.getLabel();
        if (CommonUtils.isListEmpty(beans)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            for (UsedCarLabelBean bean : beans) {
                TextView tvLabel = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0,
                        CommonUtils.dip2px(6f), 0);
                tvLabel.setLayoutParams(params);
                tvLabel.setPadding(
                        CommonUtils.dip2px(4f),
                        CommonUtils.dip2px(1f),
                        CommonUtils.dip2px(4f),
                        CommonUtils.dip2px(1f));
                tvLabel.setText(bean.getLabelText());
                // Server colours are used when they are non-empty; otherwise the label is white
                // text on #2EADF3. Any non-empty value goes straight to Color.parseColor, which
                // accepts forms such as "#RRGGBB".
                String wordColor = "#FFFFFF";
                if (!CommonUtils.isEmpty(bean.getLabelWordColor())) {
                    wordColor = bean.getLabelWordColor();
                }
                tvLabel.setTextColor(Color.parseColor(wordColor));
                tvLabel.setTextSize(10);
                tvLabel.setSingleLine();
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(CommonUtils.dip2px(2f));
                String backColor = "#2EADF3";
                if (!CommonUtils.isEmpty(bean.getLabelBackGroundColor())) {
                    backColor = bean.getLabelBackGroundColor();
                }
                gradientDrawable.setColor(Color.parseColor(backColor));
                tvLabel.setBackground(gradientDrawable);
                linearLayout.addView(tvLabel);
            }
            linearLayout.setVisibility(View.VISIBLE);
        }

        // The account suffix appears only when the user has the "taoche_highlevel" authority and
        // the account is non-empty; for example, info "A" and account "B" give "A · B". Without
        // either, the info is shown alone, and an empty result hides the view.
        StringBuffer infoSb = new StringBuffer(source.getCarInfo());
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel") && !CommonUtils.isEmpty(source.getDasAccount())) {
            infoSb.append(" · ").append(source.getDasAccount());
        }
        String infoStr = infoSb.toString();
        TextView textView = (TextView) helper.getView(R.id.tv_car_info);
        if (CommonUtils.isEmpty(infoStr)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(infoStr);
        }
        // The price is formatted through a string resource that takes getSalePrice as its
        // argument.
        helper.setText(R.id.tv_sale_price, mContext.getString(R.string.title_used_car_source_price, source.getSalePrice()));

        ImageView imgCar = helper.getView(R.id.img_car);
        ImageLoader.loadWithPlaceholderAndRadius(mContext, source.getCoverImage(), R.mipmap.ic_used_car_list_default, imgCar, 4);

        // A new listener is attached on each bind so it always refers to this row's current source
        // and checkbox.
        helper.getView(R.id.root_layout_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Rows whose checkbox is hidden, which is every state except 1, 9 and 10,
                    // ignore the toggle, but the listener still receives the unchanged count.
                    if (checkedView.getVisibility() == View.VISIBLE) {
                        // The icon is switched directly instead of notifying the adapter, so only
                        // this row redraws.
                        if (selectedSources.contains(source)) {
                            checkedView.setImageResource(R.mipmap.icon_used_car_nomal);
                            selectedSources.remove(source);
                        } else {
                            checkedView.setImageResource(R.mipmap.icon_used_car_selcted);
                            selectedSources.add(source);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(selectedSources.size());
                    }
                } else {
                    // Logs two analytics events: one with a fixed name and one built from the car
                    // source id.
                    UmengEventUtils.logUmengEvent(mContext, "YiCheUsedCarListItemCarSourceClick");
                    UmengEventUtils.logAppEvent(UmengEventKeys.usedCarItemCarSourceClickEvent(source.getCarSourceId()));
                    // Drafts in state 8 open the editor in edit mode, while all other states open
                    // the details page.
                    if (source.getCarSourceState() == 8) {
                        PushOrEditCarSourceActivity.startEdit(mContext, PushOrEditCarSourceActivity.EDIT_TYPE, source.getCarSourceId());
                    } else {
                        CarSourceDetailsActivity.callActivity(mContext, source.getCarSourceId());
                    }
                }
            }
        });

        LinearLayout llHandle = (LinearLayout) helper.getView(R.id.layout_handle);
        TextView tvHandle1 = (TextView) helper.getView(R.id.tv_handle_1);
        TextView tvHandle2 = (TextView) helper.getView(R.id.tv_handle_2);
        TextView tvHandle3 = (TextView) helper.getView(R.id.tv_handle_3);
        TextView tvHandle4 = (TextView) helper.getView(R.id.tv_handle_4);
        // Sets the action row for each state. Each visible state assigns every button's
        // visibility, because views are recycled, and sets texts for the buttons that state can
        // show. State 6 and unknown states hide the whole row. For example, state 4 shows "删除"
        // and, only with the "taoche_highlevel" authority, "分配", while buttons 3 and 4 are hidden.
        switch (source.getCarSourceState()) {
            case 1: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("车源推广");
                tvHandle2.setText("编辑");
                tvHandle3.setText("预订");
                tvHandle4.setText("···");

                // Intermediary accounts lose the promotion button; the other three buttons stay
                // visible.
                if (isInterMediary) {
                    tvHandle1.setVisibility(View.GONE);
                } else {
                    tvHandle1.setVisibility(View.VISIBLE);
                }
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.VISIBLE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("设为展示");
                tvHandle2.setText("编辑");
                tvHandle3.setText("预订");
                tvHandle4.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.VISIBLE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("驳回原因");
                tvHandle2.setText("编辑");
                tvHandle3.setText("申诉");
                tvHandle4.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.VISIBLE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            case 4: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("删除");
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    tvHandle2.setText("分配");
                    tvHandle2.setVisibility(View.VISIBLE);
                } else {
                    tvHandle2.setVisibility(View.GONE);
                }

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.GONE);
            }
            break;
            case 5: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("出售");
                tvHandle2.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.GONE);
            }
            break;
            case 6: {
                llHandle.setVisibility(View.GONE);
            }
            break;
            case 7: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("重新发布");
                tvHandle2.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.GONE);
            }
            break;
            case 8: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("编辑");
                tvHandle2.setText("删除");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.GONE);
            }
            break;
            // States 9 and 10 differ only in the second button: 9 views the out-of-town display
            // and 10 sets it up. States 11 and 12 follow the same pattern, with a local-display
            // first button.
            case 9: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("车源推广");
                tvHandle2.setText("查看外地展示");
                tvHandle4.setText("···");

                if (isInterMediary) {
                    tvHandle1.setVisibility(View.GONE);
                } else {
                    tvHandle1.setVisibility(View.VISIBLE);
                }
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.VISIBLE);

            }
            break;
            case 10: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("车源推广");
                tvHandle2.setText("设置外地展示");
                tvHandle4.setText("···");

                if (isInterMediary) {
                    tvHandle1.setVisibility(View.GONE);
                } else {
                    tvHandle1.setVisibility(View.VISIBLE);
                }
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            case 11: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("设置本地展示");
                tvHandle2.setText("查看外地展示");
                tvHandle4.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            case 12: {
                llHandle.setVisibility(View.VISIBLE);
                tvHandle1.setText("设置本地展示");
                tvHandle2.setText("设置外地展示");
                tvHandle4.setText("···");

                tvHandle1.setVisibility(View.VISIBLE);
                tvHandle2.setVisibility(View.VISIBLE);
                tvHandle3.setVisibility(View.GONE);
                tvHandle4.setVisibility(View.VISIBLE);
            }
            break;
            default: {
                llHandle.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * Receives the selection size after each row tap in select mode and after clearSelection.
     */
    public interface OnCarSourceSelectListener {
        void onSelect(int selectedCount);
    }
}
