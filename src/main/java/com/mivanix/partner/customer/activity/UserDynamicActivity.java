/*
 * Lists dynamic records for one monitor message id under a header title, and opens a card's detail
 * screen when a row is tapped. callActivity puts the id in the intent extra, handleExtras reads it
 * back, and getMonitorMsgID returns it through the view contract. A pull-down refresh asks
 * CustomerDynamicPresenter to load the list, and loadUserDynamicListSuccess sets the header title
 * and replaces every row. Load-more does nothing, so only a refresh fetches data.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.UserDynamicBean;
import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.customer.adapter.UserDynamicAdapter;
import com.mivanix.partner.customer.presenter.CustomerDynamicPresenter;
import com.mivanix.partner.customer.contract.CustomerDynamicContract;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.UserDynamicTranslate;

@IntentSchemeTag(tagClass = UserDynamicTranslate.class)
public class UserDynamicActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, CustomerDynamicContract.View {

   /**
    * Intent extra key shared by callActivity and handleExtras.
    */
   public static final String EXTRA_MSG_ID = "extraDynameicMsgid";
   private UserDynamicAdapter adapter;
   @BindView(R.id.rv_dynamic)
   RefreshRecycleLayout refreshRecyclerView;
   private String monitorMsgId;
   private View headerView;
   private TextView tvTitle;

   private CustomerDynamicPresenter dynamicPresenter;

   /**
    * 启动当前activity
    */
   public static void callActivity(Context context, String msgId) {
      Intent intent = new Intent(context, UserDynamicActivity.class);
      intent.putExtra(EXTRA_MSG_ID, msgId);
      context.startActivity(intent);
   }

   @Override
   protected void initEvents() {
      // The presenter is also stored in the inherited presenter field.
      dynamicPresenter = new CustomerDynamicPresenter();
      presenter = dynamicPresenter;
   }

   @Override
   protected void handleExtras(Bundle bundle) {
      // If the extra is absent, the id stays null.
      monitorMsgId = bundle.getString(EXTRA_MSG_ID);

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_user_dynamic;

   }

   @Override
   protected void initView() {
      initRecyclerView();
   }

   private void initRecyclerView() {
      refreshRecyclerView.setPullDownLoadMoreModel();
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      refreshRecyclerView.setLayoutManager(layoutManager);
      adapter = new UserDynamicAdapter();
      // The header stays visible together with the empty view, while a footer would not.
      adapter.setHeaderFooterEmpty(true, false);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            UmengEventUtils.logUmengEvent(UserDynamicActivity.this, "IMMessage_UserDetectionClickListData");
            // The event name ends with the monitor card id of the tapped row.
            UmengEventUtils.logAppEvent("IMMessage_UserDetectionClickListData_" + UserDynamicActivity.this.adapter.getData().get(position).getMonitorMsgCardID());
            CustomerCardDetailActivity.start2(UserDynamicActivity.this, UserDynamicActivity.this.adapter.getData().get(position).getCardInfoID(), "", "");
         }
      });
      refreshRecyclerView.setAdapter(adapter);
      refreshRecyclerView.setRefreshListener(this);
      // Inflated with no parent and added as the adapter header; tvTitle is kept so each result
      // can set the title.
      headerView = LayoutInflater.from(this).inflate(R.layout.layout_user_dynamic_head, null, false);
      tvTitle = (TextView) headerView.findViewById(R.id.tv_dynamic_title);
      adapter.setHeaderView(headerView);
   }

   @Override
   public void onRefreshing() {
      dynamicPresenter.loadUserDynamicList();
   }

   @Override
   public void onLoadMore() {

   }

   @Override
   public String getMonitorMsgID() {
      return monitorMsgId;
   }

   @Override
   public void loadUserDynamicListSuccess(UserDynamicWrapBean userDynamicWrapBean) {
      // The title comes from the same result as the rows, so both change together on each refresh.
      tvTitle.setText(userDynamicWrapBean.getTitle());
      adapter.setNewData(userDynamicWrapBean.getUserDynamic());
      refreshRecyclerView.startRefresh();
   }


}
