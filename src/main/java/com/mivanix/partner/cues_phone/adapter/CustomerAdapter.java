/*
 * Fills the rows of a list of phone-clue customers, turning each CustomerInfoListBean into one
 * recycled row view whose controls report taps to a single OnItemClickListener. getView inflates a
 * row once and keeps its ViewHolder in the view's tag. On every bind it rewrites each control's
 * text, image, visibility and listener from the item, calling updateCarName or updateCallState for
 * the clue label. Because rows are reused, each branch has to reset whatever an earlier customer
 * may have set on the same views. The SwipeMenuView of each distinct row is collected so callers
 * can reach them through getSwipeMenuViews.
 */
package com.mivanix.partner.cues_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldelix.engine.db.browsing.BrowsingStateCache;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.utils.ClickUtil;
import com.mivanix.partner.common.tools.widget.BigDataLayout;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends BaseListAdapter<PhoneCustomerBean.CustomerInfoListBean> {
    /**
     * Receives all row actions and may be null. Most row handlers check it when tapped, but the
     * clue-row handler is attached only if it is non-null during binding.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Holds one entry per distinct row view that has been bound. Since rows are recycled, it grows
     * with the number of inflated rows, not with the number of items.
     */
    private List<SwipeMenuView> swipeMenuViews = new ArrayList<>();

    public CustomerAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the live list held by the adapter, so changes made by the caller affect what later
     * binds check against.
     */
    public List<SwipeMenuView> getSwipeMenuViews() {
        return swipeMenuViews;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // stored in the tag. Otherwise the tag already holds the holder created when that view was
        // inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_clue, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // 添加到集合
        if (!swipeMenuViews.contains(holder.swipeMenuView)) {
            // The contains check compares the holder's widget, so a recycled row is not added
            // twice; the check is a linear scan of the list.
            swipeMenuViews.add(holder.swipeMenuView);
        }

        // customer is final so the click handlers created in this bind can capture it; each of
        // them acts on the item that was bound when it was created.
        final PhoneCustomerBean.CustomerInfoListBean customer = getItem(i);
        // 联系电话
        holder.phoneNum.setText(TextUtils.isEmpty(customer.getCustomerVirtualPhone()) ? customer
                .getCustomerPhone() : customer.getCustomerVirtualPhone());
        // 有虚拟号时显示
        holder.middleNum.setVisibility(TextUtils.isEmpty(customer.getCustomerVirtualPhone()) ? View
                .GONE : View.VISIBLE);
        // 分割线和名称
        if (TextUtils.equals(customer.getIsCreateCard(), "1")) {
            // A customer with a card (isCreateCard "1") is labelled by card name, and any other
            // value by customer name. The separator line hides when the chosen name is empty: for
            // example, isCreateCard "0" with an empty customer name hides the line and shows an
            // empty label.
            holder.line.setVisibility(TextUtils.isEmpty(customer.getCustomerCardName()) ? View
                    .GONE : View.VISIBLE);
            // 名称
            holder.cluesName.setText(customer.getCustomerCardName());
        } else {
            holder.line.setVisibility(TextUtils.isEmpty(customer.getCustomerName()) ?
                    View.GONE : View.VISIBLE);
            // 名称
            holder.cluesName.setText(customer.getCustomerName());
        }
        // 建卡状态
        if (TextUtils.isEmpty(customer.getIsCreateCard())) {
            // A row hidden here is shown again below for a customer who has a valid state.
            holder.buildCardState.setVisibility(View.GONE);
        } else {
            holder.buildCardState.setVisibility(View.VISIBLE);
            // Only "0" and "1" pick an icon; any other non-empty value hides the icon again.
            switch (customer.getIsCreateCard()) {
                case "0":
                    holder.buildCardState.setImageResource(R.drawable.build_card_no);
                    break;
                case "1":
                    holder.buildCardState.setImageResource(R.drawable.build_card_yes);
                    break;
                default:
                    holder.buildCardState.setVisibility(View.GONE);
                    break;
            }
        }
        // 建卡人姓名
        holder.buildCardPerson.setText("" + mContext.getString(R.string
                .phone_clues_build_card_person) + (TextUtils.isEmpty(customer
                .getCreateCardAccountName()) ? mContext.getString(R.string.bigdata_no_data) :
                customer.getCreateCardAccountName()));

        // 查询线索是否被浏览
        switch (BrowsingStateCache.getInstance().queryBrowsedState(customer.getCustomerInfoId())) {
            // queryBrowsedState returns an int for the customer id. Only 1 hides the marker, using
            // INVISIBLE so its space is kept; 2 and every other value show it.
            case 1:
                holder.browsingState.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.browsingState.setVisibility(View.VISIBLE);
                break;
            default:
                holder.browsingState.setVisibility(View.VISIBLE);
                break;
        }



        //线索类型
        if (TextUtils.isEmpty(customer.getLastLeadShowType())) { //Type为空则所有选项都消失
            // INVISIBLE rather than GONE keeps the label and icon space reserved, so rows without
            // a clue type keep the same layout as rows with one.
            holder.carType.setVisibility(View.INVISIBLE);
            holder.cluesType.setVisibility(View.INVISIBLE);
        } else { //Type有值常规选择
            // Types "1" and "3" show a car name, and "2" and "4" show the call state. Both
            // helpers make carType VISIBLE again when they have something to show.
            holder.cluesType.setVisibility(View.VISIBLE);
            switch (customer.getLastLeadShowType()) {
                case "1":
                    updateCarName(holder, customer);
                    holder.cluesType.setImageResource(R.drawable.icon_clues_shop_order);
                    break;
                case "2":
                    updateCallState(holder, customer);
                    holder.cluesType.setImageResource(R.drawable.icon_clues_shop_call);
                    break;
                case "3":
                    updateCarName(holder, customer);
                    holder.cluesType.setImageResource(R.drawable.icon_clues_personal_order);
                    break;
                case "4":
                    updateCallState(holder, customer);
                    holder.cluesType.setImageResource(R.drawable.icon_clues_personal_call);
                    break;
                default:
                    // An unknown non-empty type hides both views, the same as an empty type.
                    holder.carType.setVisibility(View.INVISIBLE);
                    holder.cluesType.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // 日期
        try {
            // Keeps the text before the second colon and drops its first five characters, so a
            // value shaped like yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm. A null time, a time with
            // no colon, or a result shorter than five characters throws, and the catch below
            // handles it.
            String[] times = customer.getLastLeadCreateTime().split(":");
            String time = times[0] + ":" + times[1];
            holder.time.setText(time.substring(5, time.length()));
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the text so a recycled row does not keep the previous customer's time.
            holder.time.setText(null);
        }

        // 转交事件
        holder.transfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.clickSwipeButton(customer.getCustomerInfoId(),
                            customer.getDasAccountIDs());
                }
            }
        });


        // Swiping is enabled only for isAllocation "1", which also turns on intercept-when-open
        // and left alignment. Empty, "0" or any other value disables swiping, so a recycled row
        // never keeps an earlier customer's enabled state.
        if (!TextUtils.isEmpty(customer.getIsAllocation())) {
            switch (customer.getIsAllocation()) {
                case "0":
                    holder.swipeMenuView.setSwipeEnable(false);
                    break;
                case "1":
                    holder.swipeMenuView.setSwipeEnable(true);
                    holder.swipeMenuView.setInterceptWhenOpen(true).setLeftAlign(true);
                    break;
                default:
                    holder.swipeMenuView.setSwipeEnable(false);
                    break;
            }
        } else {
            holder.swipeMenuView.setSwipeEnable(false);
        }

        //bigDataInquiry
        PhoneCustomerBean.CustomerInfoListBean.BigDataBean bigDataBean =
                customer.getBigData();

        // A new bean is made on every bind and only non-empty fields are copied into it, so absent
        // values stay at the bean's defaults instead of carrying over from another customer.
        BigDataBean bigDataBeanNow = new BigDataBean();
        if (bigDataBean != null) {
            if (!TextUtils.isEmpty(bigDataBean.getDTCustomerAge())) {
                bigDataBeanNow.setDTCustomerAge(bigDataBean.getDTCustomerAge());
            }
            if (!TextUtils.isEmpty(bigDataBean.getDTCustomerGender())) {
                // A gender string that is not an integer makes Integer.valueOf throw
                // NumberFormatException out of getView.
                bigDataBeanNow.setDTCustomerGender(Integer.valueOf(bigDataBean.getDTCustomerGender
                        ()));
            }
            if (!CommonUtils.isListEmpty(bigDataBean.getDTLikeCarName())) {
                bigDataBeanNow.setDTLikeCarName(bigDataBean.getDTLikeCarName());
            }
            if (!TextUtils.isEmpty(bigDataBean.getDTPurchaseIntention())) {
                bigDataBeanNow.setDTPurchaseIntention(bigDataBean.getDTPurchaseIntention());
            }
            if (!TextUtils.isEmpty(bigDataBean.getLocationName())) {
                bigDataBeanNow.setLocationName(bigDataBean.getLocationName());
            }
            // setData receives the filtered copy. A null big-data object instead calls resetView,
            // so a recycled row does not show the old values.
            holder.bigDataLayout.setData(bigDataBeanNow);
        } else {
            //数据为null时重置数据
            holder.bigDataLayout.resetView();
        }

        //是否可用电话
        if ((!TextUtils.isEmpty(customer.getCustomerPhone()) || !TextUtils.isEmpty(customer
                .getCustomerVirtualPhone()))) {
            // When a number is present, only a followed account (isIsFollowAccount true) gets blue
            // icons and live call and message handlers. Otherwise the icons turn gray and the
            // handlers are removed, so taps do nothing.
            if (customer.isIsFollowAccount()) {
                holder.ivCall.setImageResource(R.drawable.icon_clue_telephone_bule);
                holder.linearCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Reads the number at tap time, using the same virtual-first rule as
                            // the number shown in the row.
                            String phone = getDisplayPhone(customer);
                            onItemClickListener.clickToCall(phone, customer.getCustomerInfoId());
                            UmengEventUtils.logAppEvent("BigData-Inquiry-CallPhone");
                        }
                    }
                });
                holder.ivMsg.setImageResource(R.drawable.icon_clue_msg_blue);
                holder.linearMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            String phone = getDisplayPhone(customer);
                            onItemClickListener.clickToMsg(phone, customer.getCustomerInfoId());
                            UmengEventUtils.logAppEvent("BigData-Inquiry-SendMessage");
                        }
                    }
                });
            } else {
                holder.ivCall.setImageResource(R.drawable.icon_clue_telephone_gray);
                holder.linearCall.setOnClickListener(null);
                holder.ivMsg.setImageResource(R.drawable.icon_clue_msg_gray);
                holder.linearMsg.setOnClickListener(null);
                holder.callStaus.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no number at all, the row gets the same disabled look as an unfollowed
            // customer.
            holder.ivCall.setImageResource(R.drawable.icon_clue_telephone_gray);
            holder.ivMsg.setImageResource(R.drawable.icon_clue_msg_gray);
            holder.linearCall.setOnClickListener(null);
            holder.linearMsg.setOnClickListener(null);
            holder.callStaus.setVisibility(View.INVISIBLE);
        }

        //详情按钮
        if (!TextUtils.isEmpty(customer.getAllowCreateCard())) {
            // allowCreateCard "0" opens the details and "1" starts card creation. "2", any other
            // value, or an empty value leave a gray build-card button with no tap handler.
            switch (customer.getAllowCreateCard()) {
                case "0"://进入详情
                    holder.ivDetail.setImageResource(R.drawable.icon_clue_detail_blue);
                    holder.tvDetail.setText(R.string.phone_clues_to_detail);
                    holder.linearDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.clickToDetail(customer.getCustomerPhoneCode(),
                                        customer.getCustomerInfoId());
                            }
                        }
                    });
                    break;
                case "1": //建卡
                    holder.ivDetail.setImageResource(R.drawable.icon_clue_detail_blue);
                    holder.tvDetail.setText(R.string.build_card);
                    // The build-card tap goes through ClickUtil, configured with
                    // setDisableSeconds(1), instead of a plain listener. On a tap it packs the
                    // customer's phone, virtual phone, name, ids, car and serial fields into a
                    // BuildCardBean tagged TYPE_BY_CLUES, then hands it to the listener together
                    // with the customer.
                    ClickUtil.of(holder.linearDetail).setDisableSeconds(1).setDisableListener(new ClickUtil
                            .OnDisableContinuousClickListener() {
                        @Override
                        public void onClick() {
                            if (onItemClickListener != null) {
                                BuildCardBean buildCardBean = new BuildCardBean();
                                buildCardBean.setPhoneNum(customer.getCustomerPhone());
                                buildCardBean.setVirtualCustomerPhone(customer
                                        .getCustomerVirtualPhone());
                                buildCardBean.setCustomerName(customer.getCustomerName());
                                buildCardBean.setCustomerInfoId(customer.getCustomerInfoId());
                                buildCardBean.setCarName(customer.getCarName());
                                buildCardBean.setSerialID(customer.getLastLeadSerialID());
                                buildCardBean.setSerialName(customer.getSerialName());
                                buildCardBean.setLastLeadCarId(customer.getLastLeadCarID());
                                buildCardBean.setType("TYPE_BY_CLUES");
                                onItemClickListener.clickToBuildCard(buildCardBean, customer);
                                UmengEventUtils.logAppEvent("BigData-Inquiry-CreateCard");
                            }
                        }
                    });

                    break;
                case "2"://不可点击
                    holder.linearDetail.setOnClickListener(null);
                    holder.ivDetail.setImageResource(R.drawable.icon_clue_detail_gray);
                    holder.tvDetail.setText(R.string.build_card);
                    break;
                default://不可点击
                    holder.linearDetail.setOnClickListener(null);
                    holder.ivDetail.setImageResource(R.drawable.icon_clue_detail_gray);
                    holder.tvDetail.setText(R.string.build_card);
                    break;
            }
        } else {//不可点击
            holder.linearDetail.setOnClickListener(null);
            holder.ivDetail.setImageResource(R.drawable.icon_clue_detail_gray);
            holder.tvDetail.setText(R.string.build_card);
        }

        //跳转线索
        if (onItemClickListener != null) {
            // This handler is attached only when a listener exists at bind time, so
            // setOnItemClickListener must be called before rows bind for them to respond. When the
            // listener is null, a recycled row keeps whatever handler it had before.
            holder.linearClues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已建卡
                    if (TextUtils.equals(customer.getIsCreateCard(), "1")) {
                        // For a carded customer the remark argument is null, so the receiver gets
                        // no starting text.
                        onItemClickListener.clickToClues(CustomerAdapter.this, customer
                                .getCustomerInfoId(), customer.getLastCustomerLeadRelationID(),
                                null);
                    } else {
                        //未建卡时传递Remark
                        onItemClickListener.clickToClues(CustomerAdapter.this, customer
                                .getCustomerInfoId(), customer.getLastCustomerLeadRelationID(),
                                customer.getRemark());
                    }
                }
            });
        }
        // Returns the possibly recycled view, now refilled for position i.
        return view;
    }

    /**
     * Chooses the call-state label in priority order. It shows answered when lastLeadType is "7"
     * and the callee real number has non-blank text, else dialled back when lastLeadIsCallReply is
     * "1", else not answered for type "7", and otherwise hides the label. For example, type "7"
     * with a callee number of only spaces trims to empty, so it shows dialled back if the reply
     * flag is "1" and not answered otherwise.
     */
    private void updateCallState(ViewHolder viewHolder, PhoneCustomerBean.CustomerInfoListBean
            customer) {
        // Made visible first so the three labelled cases need not repeat it; only the final branch
        // hides it again.
        viewHolder.carType.setVisibility(View.VISIBLE);
        //判断是否接通
        if (TextUtils.equals(customer.getLastLeadType(), "7") && !TextUtils
                .isEmpty(customer.getLastLeadCalleeRealNumber()) && !TextUtils
                .isEmpty(customer.getLastLeadCalleeRealNumber().trim())) { //已接通
            viewHolder.carType.setText(R.string.phone_clues_has_answer);
            viewHolder.carType.setTextColor(mContext.getResources().getColor(R.color.text_bg_blue));
        } else if (TextUtils.equals(customer.getLastLeadIsCallReply(), "1")) {
            //已回访
            viewHolder.carType.setText(R.string.phone_clues_has_dial_back);
            viewHolder.carType.setTextColor(mContext.getResources().getColor(R.color.gray42));
        } else if (TextUtils.equals(customer.getLastLeadType(), "7")) {
            //未接通
            viewHolder.carType.setText(R.string.phone_clues_no_answer);
            viewHolder.carType.setTextColor(mContext.getResources().getColor(R.color.round_bar_red));
        } else
            viewHolder.carType.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the text colour first, because updateCallState may have coloured this recycled label
     * blue, gray or red. The label hides when there is no full car name.
     */
    private void updateCarName(ViewHolder holder, PhoneCustomerBean.CustomerInfoListBean customer) {
        holder.carType.setTextColor(mContext.getResources().getColor(R.color.gray9));
        //显示车名
        if (TextUtils.isEmpty(customer.getLastLeadShowCarFullName())) {//没有车名则隐藏
            holder.carType.setVisibility(View.INVISIBLE);
        } else {
            holder.carType.setVisibility(View.VISIBLE);
            holder.carType.setText(customer.getLastLeadShowCarFullName());
        }
    }

    /**
     * 获取要拨打的电话号码
     */
    private String getDisplayPhone(PhoneCustomerBean.CustomerInfoListBean customer) {
        String phone;
        // Follows the same rule as the number shown in the row: a non-empty virtual number wins,
        // else the real number, which may itself be empty or null.
        if (!TextUtils.isEmpty(customer.getCustomerVirtualPhone())) {
            //存在虚拟号时使用虚拟号码，反之使用真实号码
            phone = customer.getCustomerVirtualPhone();
        } else {

            phone = customer.getCustomerPhone();
        }
        return phone;
    }

    /**
     * Replaces any earlier listener. Handlers already attached read this field when tapped, except
     * the clue-row handler, which is attached only if a listener existed when the row was bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the screen that hosts the list, to act on row taps; each call carries the
     * tapped customer's ids or numbers.
     */
    public interface OnItemClickListener {
        //跳转建卡
        void clickToBuildCard(BuildCardBean buildCardBean, PhoneCustomerBean.CustomerInfoListBean customer);

        //拨打电话
        void clickToCall(String phone, String
                customerInfoId);

        void clickToMsg(String phoneNum, String
                customerInfoId);

        //跳详情
        void clickToDetail(String customerPhoneCode, String customerInfoId);

        //跳线索
        void clickToClues(CustomerAdapter adapter, String customerInfoId, String
                leadRelationId, String iniRemarkTxt);

        void clickSwipeButton(String customerInfoId, String dasAccountIds);

        void clickState(CustomerAdapter adapter, PhoneCustomerBean.CustomerInfoListBean customer,
                        ExpandableLayoutItem item, int position);

        void clickAcitivity(String appActivityId);

        void clickAudio(String audioUrl, String callSid);
    }

    /**
     * Holds the views of one row. An instance lives in the row view's tag and is reused whenever
     * that view is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.build_card_state)
        ImageView buildCardState; // 建卡状态

        @BindView(R.id.phone_num)
        TextView phoneNum;  // 联系方式

        @BindView(R.id.middleNum)
        TextView middleNum;  // 有虚拟号时显示

        @BindView(R.id.line)
        ImageView line;  // 中线

        @BindView(R.id.CluesType)
        ImageView cluesType;  // 线索类型

        @BindView(R.id.cluesName)
        TextView cluesName;  // 名称

        @BindView(R.id.time)
        TextView time;  // 时间

        @BindView(R.id.build_card_person)
        TextView buildCardPerson;  // 建卡人姓名

        @BindView(R.id.carType)
        TextView carType;  // 车型或呼叫状态

        @BindView(R.id.transfor)
        LinearLayout transfor;  // 转交

        @BindView(R.id.swipeMenuView)
        SwipeMenuView swipeMenuView;  // 侧滑按钮

        @BindView(R.id.browsing_state)
        ImageView browsingState;

        @BindView(R.id.linear_call)
        LinearLayout linearCall;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_call)
        TextView tvCall;

        @BindView(R.id.linear_msg)
        LinearLayout linearMsg;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        @BindView(R.id.linear_detail)
        LinearLayout linearDetail;
        @BindView(R.id.iv_detail)
        ImageView ivDetail;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        @BindView(R.id.linear_clues)
        LinearLayout linearClues;

        @BindView(R.id.big_data_layout)
        BigDataLayout bigDataLayout;

        @BindView(R.id.call_status)
        ImageView callStaus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
