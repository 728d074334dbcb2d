/*
 * Shows a customer from an IM conversation with their name, portrait and phone, and offers calling
 * the customer and building a customer card. The name, phone and IM id come from intent extras,
 * while the portrait URL is looked up in the stored conversation for that IM id. Without a phone,
 * the phone text, the call row and the big-data panel are all hidden. The card button appears only
 * when the user holds the card authority. A call request goes to CallOrMsgPresenterImpl with the
 * phone and IM id, and toCall dials the number it is handed back.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.widget.BigDataLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.cues_conversation.presenter.CustomerInfoPresenter;
import com.mivanix.partner.cues_conversation.contract.CustomerInfoContract;

public class IMCustomerInfoActivity extends BaseUIActivity implements CallOrMsgContract.CallOrMsgView, CustomerInfoContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.big_data_layout)
    BigDataLayout bigDataLayout;
    @BindView(R.id.ll_build_card)
    LinearLayout llBuildCard;
    @BindView(R.id.tv_build_card)
    TextView tvBuildCard;


    /**
     * These are the intent extra keys; initData reads the IM id, name and phone ones.
     */
    public static String EXTRA_IMID = "CUSTOMER_IMID";
    public static String EXTRA_NAME = "CUSTOMER_NAME";
    public static String EXTRA_PHONE = "CUSTOMER_PHONE";
    public static String EXTRA_PORTRAIT_URL = "CUSTOMER_PORTRAIT_URL";


    private CallOrMsgPresenterImpl callPresenter;
    private CustomerInfoPresenter customerInfoPresenter;

    private String imid;        // 客户imid
    private String name;        // 客户名字
    private String portraitUrl; // 客户头像链接
    private String phone;       // 客户电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cues_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        imid = IntentUtils.getStringExtra(getIntent(), EXTRA_IMID);
        name = IntentUtils.getStringExtra(getIntent(), EXTRA_NAME);
        phone = IntentUtils.getStringExtra(getIntent(), EXTRA_PHONE);
        // The portrait defaults to "", and a null stored URL also becomes "", so the image loader
        // always gets a non-null string along with the default drawable as its placeholder.
        portraitUrl = "";
        if (!CommonUtils.isEmpty(imid)) {
            IMConversation conversation = ConversationDBUtil.getInstance().queryByImId(imid);
            if (conversation != null) {
                portraitUrl = conversation.getCustomerPortraitUrl() == null ? "" : conversation.getCustomerPortraitUrl();
            }

        }

    }

    @Override
    protected void initView() {
        // 标题
        setTitleName(getString(R.string.im_customerInfo_title));

        // 显示基本信息
        tvName.setText(name);
        ImageLoader.loadCenterCropWithPlaceholder(this, portraitUrl, R.drawable.customer_default_img, ivPortrait);

        // An empty phone hides every phone-dependent view, including the big-data panel, which is
        // only loaded by phone.
        if (CommonUtils.isEmpty(phone)) {
            tvPhone.setVisibility(View.GONE);
            llCallPhone.setVisibility(View.GONE);
            bigDataLayout.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(phone);
            llCallPhone.setVisibility(View.VISIBLE);
            bigDataLayout.setVisibility(View.VISIBLE);
        }

        checkBuildCardPermission();
    }

    private void checkBuildCardPermission() {
        Logger.d("是否有权限： " + AuthorityManager.getInstance().hasAuthority("conversation_card_self"));
        // The authority is checked once while the view is built, so a change later on is not
        // reflected until the page is recreated.
        if (AuthorityManager.getInstance().hasAuthority("conversation_card_self")) {
            llBuildCard.setVisibility(View.VISIBLE);
        } else {
            llBuildCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        // The customer info presenter is also stored in the inherited presenter field.
        customerInfoPresenter = new CustomerInfoPresenter(activity);
        presenter = customerInfoPresenter;

        callPresenter = new CallOrMsgPresenterImpl(activity);
        callPresenter.attachView(this);
    }

    @Override
    public void showData(BigDataBean bigDataBean) {
        // A null result leaves the panel unchanged.
        if (bigDataBean != null) {
            bigDataLayout.setData(bigDataBean);
        }

    }

    @Override
    public void getCustomerInfo() {
        // The big-data lookup needs a phone number, so nothing is requested when none was passed.
        if (!CommonUtils.isEmpty(phone)) {
            customerInfoPresenter.loadCustomerInfo(phone);
        }
    }

    @Override
    public void buildCard() {
        // The card is prefilled with this customer's phone, name and IM id, the car fields are
        // left blank, and the type is set to "2" before the inherited openBuildCardPage is called.
        BuildCardBean info = new BuildCardBean();
        info.setPhoneNum(phone);
        info.setCustomerName(name);
        info.setIMID(imid);

        info.setCarID("");
        info.setCarName("");
        info.setSerialID("");
        info.setSerialName("");
        info.setType("2");

        openBuildCardPage(info);
    }

    @Override
    public void onCustomerFollowSuccess(String phoneNum, String createTime, String customerName) {
        // After the base handling, this page closes once the customer is followed.
        super.onCustomerFollowSuccess(phoneNum, createTime, customerName);
        finish();
    }

    @Override
    public void callPhone() {
        UmengEventUtils.logUmengEvent(this, "IM-Detailed-Dialing");
        UmengEventUtils.logAppEvent("BigData-IM-Detailed-Dialing");
        // The phone, the IM id and "2" are passed on, and the number to dial arrives later through
        // toCall.
        callPresenter.getIMPhoneNum(phone, imid, "2");
    }

    @OnClick({R.id.ll_call_phone, R.id.tv_build_card})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, which tells them apart by id.
        switch (view.getId()) {
            case R.id.ll_call_phone:
                callPhone();
                break;
            case R.id.tv_build_card:
                buildCard();
                break;
            default:
                break;
        }
    }


    @Override
    public void toCall(String imPhone) {
        // The number handed back by the presenter, not the customer's displayed phone, is the one
        // dialed.
        CallUtil util = new CallUtil(imPhone, this.activity);
        util.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
