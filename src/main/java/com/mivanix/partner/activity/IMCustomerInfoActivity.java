/*
 * Shows the chat settings for one customer conversation. It reads the customer id from the
 * launching intent, then asks IMUtil for the conversation's pinned state and UserManager for the
 * customer's name and portrait; both answers arrive through callbacks. Toggling the pin switch
 * goes through onStick to IMUtil, and a toast reports the outcome. customerId and customerName are
 * set while loading and are read later by the complaint row and the customer-detail handler, which
 * pass them on as intent extras. EventBus registration spans onCreate to onDestroy, so
 * onEventMainThread can update the shown name while the screen exists.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.IMMessageBean;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.db.DBModel.Customer;
import com.mivanix.partner.rongcould.IMUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.UserManager;
import com.mivanix.partner.utils.Utilz;
import com.mivanix.partner.widget.CircleImageView;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.UserInfo;

public class IMCustomerInfoActivity extends BaseNetActivity {

    private CircleImageView iv_customer;
    private TextView tv_name;
    private SwitchCompat cb_stick;

    /**
     * Set only by getDatas from the "customerid" extra; every lookup and navigation here reads it,
     * and each one checks first that it is non-empty.
     */
    private String customerId;
    private RelativeLayout rlComplain;
    /**
     * Filled only when the customer lookup succeeds, so a complaint opened before that passes a
     * null "targetName" extra.
     */
    private String customerName;

    @Override
    protected void onDestroy() {
        iv_customer = null;
        tv_name = null;
        cb_stick = null;
        // Pairs with the register call in onCreate, so the bus stops delivering UserInfo events to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("聊天设置");
        // Registered before loading starts, so a UserInfo posted while the customer lookup is
        // still running can still update the name.
        EventBus.getDefault().register(this);
        addContentView(R.layout.activity_im_customer_info);
        // initViews must run before getDatas, because both callbacks in getDatas write into the
        // views it looks up.
        initViews();
        getDatas();
    }

    private void getDatas() {
        customerId = IntentUtils.getStringExtra(getIntent(), "customerid");
        Logger.d("=======" + customerId);
        // With no id, only the toast appears; no lookups are made and the switch, name and
        // portrait keep their layout defaults.
        if (TextUtils.isEmpty(customerId)) {
            showToast("客户信息异常");
            return;
        }

        //获取当前会话对象
        IMUtil.getConversation(customerId, new BllCallBack<IMMessageBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, IMMessageBean bean) {
                Logger.d("=======getConversation onSuccess");
                if (bean != null && cb_stick != null) {
                    // Copies the stored pinned state into the switch; a null bean leaves the
                    // switch unchanged.
                    cb_stick.setChecked(bean.isTop());
                }
            }

            @Override
            public void onFailure(String message) {
                Logger.d("=======getConversation onFailure");
            }
        });

        //获取客户信息
        UserManager.getInstance().getUserInfo(IMCustomerInfoActivity.this, customerId, new BllCallBack<Customer>() {
            @Override
            public void onSuccess(BaseBean baseBean, Customer customer) {
                // Kept for the complaint screen; the same display name is shown in tv_name.
                customerName = customer.getShowName();
                AppUtils.loadNetImage(customer.getCustomerPortraitUrl(),
                        R.drawable.user_pic, iv_customer);
                Utilz.setText(tv_name, customer.getShowName(), "");
            }

            // A failed lookup is ignored, so the placeholder portrait and the empty name remain.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void initViews() {
        iv_customer = (CircleImageView) findViewById(R.id.iv_customer);
        tv_name = (TextView) findViewById(R.id.tv_name);
        cb_stick = (SwitchCompat) findViewById(R.id.cb_stick);
        rlComplain = (RelativeLayout) findViewById(R.id.rl_complain);
        rlComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IMCustomerInfoActivity.this, ComplainListActivity.class);
                intent.putExtra("targetId", customerId);
                intent.putExtra("targetName", customerName);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the switch's state after the toggle and forwards it; the view passed in must be a
     * SwitchCompat, or the cast throws.
     */
    public void onStick(View view) {
        SwitchCompat s = (SwitchCompat) view;
        boolean checked = s.isChecked();
        stickChattor(checked);
    }

    /**
     * 对该会话置顶或取消置顶
     */
    private void stickChattor(final boolean sticked) {
        // With no id, nothing is sent and no toast appears, although the switch has already
        // flipped on screen.
        if (!TextUtils.isEmpty(customerId)) {
            IMUtil.setConversationToTop(customerId, sticked, new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean bIsHandle) {
                    // Example: if an unpin request reports false, the toast reads "取消置顶失败".
                    showToast(getStickedText(sticked) + (bIsHandle ? "成功" : "失败"));
                }

                @Override
                public void onFailure(String errorMsg) {
                    showToast(getStickedText(sticked) + "失败");
                }
            });
        }
    }

    private String getStickedText(boolean isStick) {
        return isStick ? "置顶" : "取消置顶";
    }

    public void onCustomerClick(View view) {
        String dealeruser_id = UserBll.getUserid();
        // The detail screen needs both the dealer user id and the customer's IM id, so it only
        // opens when both are non-empty.
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(dealeruser_id)) return;
        Intent intent = new Intent(this, IMCustomDetailActivity.class);
        intent.putExtra("key_dealeruser_id", dealeruser_id);
        intent.putExtra("key_IM_id", customerId);
        startActivity(intent);
    }

    /**
     * Following the EventBus naming convention, this runs on the main thread for each posted
     * UserInfo and applies the name of a UserInfo for this customer whose name is non-empty.
     */
    public void onEventMainThread(UserInfo userInfo) {
        if(userInfo != null && TextUtils.equals(customerId, userInfo.getUserId())
                && !TextUtils.isEmpty(userInfo.getName())){
            Utilz.setText(tv_name, userInfo.getName(), "");
        }
    }

}
