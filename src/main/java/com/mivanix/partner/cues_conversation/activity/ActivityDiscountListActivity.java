/*
 * Shows a list of discount activities loaded by a presenter and lets the user pick one, and the
 * entry mode decides what picking does. handleExtras reads the mode (`from`) and the target id
 * from the intent. initEvents uses that mode to choose the presenter query, so the extras must be
 * handled first. In FROM_IM mode a picked activity is sent as a private message to the target
 * after a confirm dialog. In the other two modes the choice is handed back to the caller through
 * setResult. Tapping a row's body opens the activity's B-side URL when it is present.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.cues_conversation.presenter.ActivityDiscountPresenter;
import com.mivanix.partner.cues_conversation.adapter.ActivityDiscountListAdapter;
import com.mivanix.partner.cues_conversation.contract.ActivityDiscountContract;
import com.mivanix.partner.rongcould.message.SendDiscountMessage;
import com.mivanix.partner.rongcould.MessageHelper;

import java.util.List;

/**
 * 优惠活动选择页面
 * <p>
 * 可以由入口 进入跳转到其他页面选择优惠活动 ，也可由其他页面 跳转到活动选择页面 选择一个活动
 */
public class ActivityDiscountListActivity extends BaseUIActivity implements ActivityDiscountContract.View {

    /**
     * Extra keys written by start and startForResult and read back in handleExtras.
     */
    private static final String TARGET_ID_KEY = "targetId";
    private static final String FROM_KEY = "from";

    /**
     * FROM_* values choose both the list query in initEvents and the result of picking in
     * onDiscountSelected.
     */
    public static final int FROM_IM = 1;//从会话列表进入选择页面
    public static final int FROM_SOURCE_TWO = 2;//入口二
    public static final int FROM_SOURCE_THREE = 3;//入口三

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ActivityDiscountListAdapter adapter;

    /**
     * Read only by the FROM_IM send path, as the receiver of the private message.
     */
    private String mTargetId = "";
    private ActivityDiscountPresenter discountPresenter;
    /**
     * Defaults to FROM_IM, and handleExtras falls back to FROM_IM too when the extra is missing.
     */
    private int mFrom = FROM_IM;
    private View mEmptyView;


    /**
     * 跳转到促销活动选择页面 ,选择后返回 需要返回跳转的目标页面 调用此方法跳转。
     *
     * @param from 注明 从哪个页面跳转到活动选择页面。
     */
    public static void startForResult(Activity activity, int from, int requestCode) {
        // No target id is put here, so this path is for the modes that return the choice rather
        // than send it.
        Intent intent = new Intent(activity, ActivityDiscountListActivity.class);
        intent.putExtra(ActivityDiscountListActivity.FROM_KEY, from);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 跳转到促销活动选择页面 ，由促销选择页面直接发送到客户
     * <p>
     * 如不需要回传 请调用此方法
     *
     * @param targetId 发送给的客户id
     * @param from     注明 从哪个页面跳转到活动选择页面。
     */
    public static void start(Context context, String targetId, int from) {
        Intent intent = new Intent(context, ActivityDiscountListActivity.class);
        intent.putExtra(ActivityDiscountListActivity.TARGET_ID_KEY, targetId);
        intent.putExtra(ActivityDiscountListActivity.FROM_KEY, from);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, as on the startForResult path,
        // which replaces the "" default.
        mTargetId = extras.getString(TARGET_ID_KEY);
        mFrom = extras.getInt(FROM_KEY, FROM_IM);
    }

    @Override
    protected void initView() {
        setTitleName("选择活动");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Divider inset by 20dp on each side, converted to pixels.
        ListDividerDecoration decoration = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_im_activity_discount_list)
                .setLeftOffset(CommonUtils.dip2px(20.0F))
                .setRightOffset(CommonUtils.dip2px(20.0F));
        adapter = new ActivityDiscountListAdapter();
        // A single child-click listener serves both the select button and the whole row, telling
        // them apart by view id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                // The item at the clicked position is looked up before the switch, so both
                // branches act on the same discount.
                ActivityDiscount discount = adapter.getItem(i);
                switch (id) {
                    case R.id.tv_select:
                        UmengEventUtils.logEvent(ActivityDiscountListActivity.this, "YiCheIMSendDiscountListClickDiscountButton");
                        onDiscountSelected(discount);
                        break;
                    case R.id.root_layout:
                        UmengEventUtils.logUmengEvent(ActivityDiscountListActivity.this, "CustomerFollowUp_Intentional");
                        UmengEventUtils.logAppEvent(UmengEventKeys.imSendDiscountDetailsEvent(discount.getActivityId()));
                        // With an empty B-side URL the row tap only logs its events and opens
                        // nothing.
                        if (!CommonUtils.isEmpty(discount.getActivityUrlForB())) {
                            JumpPageUtils.nativeJump(ActivityDiscountListActivity.this, discount.getActivityUrlForB());
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // The adapter shows this placeholder whenever its data list is empty.
        mEmptyView = PlaceholderViews.createEmptyView(this,
                "你访问的数据不见了~","",R.mipmap.icon_custoemr_data_empty);
        adapter.setEmptyView(mEmptyView);
    }

    @Override
    protected void initEvents() {
        // Attached before any query is made, so the onGetActivityListSuccess callback reaches this
        // view; it is also stored in the inherited presenter field.
        discountPresenter = new ActivityDiscountPresenter();
        discountPresenter.attachView(this);
        presenter = discountPresenter;
        // default sits above FROM_IM, so any unrecognised mode falls through to the IM query.
        switch (mFrom) {
            default:
            case FROM_IM:
                discountPresenter.getActivityListForIm();
                break;
            case FROM_SOURCE_TWO:
                // Entry two and entry three both query by type, with codes 0 and 100 respectively.
                discountPresenter.getActivityListForType(0 );
                break;
            case FROM_SOURCE_THREE:
                discountPresenter.getActivityListForType(100);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_activity_discount_list;
    }

    @Override
    public void onGetActivityListSuccess(List<ActivityDiscount> acs) {
        // replaceData swaps the whole list; an empty result brings up the empty view.
        adapter.replaceData(acs);
    }

    /**
     * Only FROM_IM sends from this page; modes two and three return the discount to the caller.
     */
    private void onDiscountSelected(final ActivityDiscount discount) {
        switch (mFrom) {
            case FROM_IM:
                showSendDialog(discount);
                break;
            case FROM_SOURCE_TWO:
                returnSelectedDiscount(discount);
                break;
            case FROM_SOURCE_THREE:
                returnSelectedDiscount(discount);
                break;
        }
    }

    /**
     * 在本页面发送到目标客户
     */
    private void showSendDialog(final ActivityDiscount discount) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("是否发送优惠活动\"" + discount.getActivityTitle() + "\"给微聊用户?",15);
        builder.setPositiveButton("发送优惠", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UmengEventUtils.logEvent(ActivityDiscountListActivity.this, "YiCheIMSendDiscountListPopClickDisButton");
                // The message is built from the discount's fields; the string activity id goes
                // through CommonUtils.parseInt to become the numeric discount id.
                SendDiscountMessage message = new SendDiscountMessage();
                message.setTitle(discount.getMessageTitle());
                message.setDiscounttype(discount.getActivityTypeStr());
                message.setDiscountid(CommonUtils.parseInt(discount.getActivityId()));
                message.setDiscounturl(discount.getActivityUrlForC());
                message.setUrltob(discount.getActivityUrlForB());
                message.setUser(UserManager.getImUser());
                // The page closes as soon as the message is handed off, while the cancel button
                // only dismisses the dialog and leaves the list open.
                MessageHelper.sendPrivateMessage(message, mTargetId, "");
                finish();
            }
        });
        builder.setNegativeButton("取消发送", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 将所选择的活动回传给上一个页面
     */
    private void returnSelectedDiscount(ActivityDiscount discount) {
        Intent intent = new Intent();
        // The caller reads the discount back from the result intent under "selectActivity".
        intent.putExtra("selectActivity", discount);
        setResult(RESULT_OK, intent);
        finish();
    }

}
