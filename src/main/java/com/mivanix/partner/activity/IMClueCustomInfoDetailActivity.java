/*
 * Shows one IM customer's details, taken from a JSON extra, and lets a permitted user edit each
 * field, saving every change to the server one field at a time. onCreate binds the views, then
 * getDatas parses the customer, fills the rows, sets clickability by permission and subscribes to
 * three RxBus channels. Text edits, plate-place picks and car picks come back from other screens
 * over those channels, while gender, loan and replacement choices come from in-place list dialogs.
 * Every path ends in setItem, which sends a single key/value pair, and the row text changes only
 * on success. Leaving through the back key or the title-bar left button posts a modification event
 * if any update was sent.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bean.IMCustomerInfo;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.bean.KeyValueBean;
import com.mivanix.partner.bean.StringBean;
import com.mivanix.partner.bll.IMCustomerInfoBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.tools.widget.BusinessFun;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.activity.ComponentCountedInfoEditActivity;
import com.mivanix.partner.common.view.activity.ComponentSingleInfoEditActivity;
import com.mivanix.partner.common.view.activity.ProvinceActivity;

public class IMClueCustomInfoDetailActivity extends BaseNetActivity {

    /**
     * Command this screen hands to the single-line and counted editors as KEY_CMD_RXBUS;
     * initObservable listens on it and routes each reply by its tag.
     */
    public static final String RXBUS_CMD_IM_EDIT_INFO = "RXBUS_CMD_IM_EDIT_INFO";
    /**
     * Passed to ProvinceActivity under cmd_plate_place_setting; the CityBean posted on it is saved
     * as LocationID.
     */
    public static final String RXBUS_CMD_IM_PLATE_PLACE_SETTING = "ClueCustomInfoDetailActivity_cmd_im_plate_place_setting";
    /**
     * Intent extra holding the customer as a JSON string, read once in getDatas.
     */
    public static final String KEY_CUSTOMER = "key_customer";
    /**
     * Sent as KEY_MAX_LENGTH to the single-line editor, 15 for the name row and 11 for the phone
     * row.
     */
    private static final int MAX_LENGTH_NAME = 15,MAX_LENGTH_PHONE = 11;
    /**
     * Subscribed in initObservable and unregistered in onDestroy under the same command string.
     */
    private Observable<StringBean> mObservable;
    private Observable<CityBean> mObservable1;
    private View area_name,area_sex,area_phone,area_plate_place,area_dk,area_zh,area_intention,area_mark;
    private TextView tv_info_name;
    private TextView tv_info_sex;
    private TextView tv_info_phone;
    private View arrow_name;
    private View arrow_sex;
    private View arrow_phone;
    private View arrow_plate_place;
    private View arrow_dk;
    private View arrow_zh;
    private View arrow_intention;
    private View arrow_mark;
    private TextView tv_info_plateplace,tv_info_dk,tv_info_zh,tv_info_intention,tv_info_mark;
    /**
     * Request list that setItem rebuilds for each save; getDatas resets it to empty, and
     * sendChange treats a non-empty list as proof that an update was sent.
     */
    private List<KeyValueBean>items;
    /**
     * Parsed from KEY_CUSTOMER; setItem reads its IM id for every update, so no save path may run
     * before getDatas has set it.
     */
    private IMCustomerInfo customerInfo;
    private boolean isEditable = true;//登录角色是否有权修改如下信息

    /**
     * Saves the tapped replacement type by sending its list position rather than its id as the
     * value; for example, tapping the first entry sends "0". Once the server accepts it, the label
     * is read from replacementTypeList at that same position.
     */
    private AdapterView.OnItemClickListener zh_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            setItem("ReplacementType", position + "", new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean flag) {
                    tv_info_zh.setText(EnumConstants.replacementTypeList.get(position).getName());
                }

                @Override
                public void onFailure(String errorTips) {
                    AppUtils.showToast(errorTips);
                }
            });
        }
    };

    /**
     * Same pattern as zh_callback, for CustomerGender over genderList: a failed save leaves the
     * old label in place and shows the error as a toast.
     */
    private AdapterView.OnItemClickListener sex_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            setItem("CustomerGender", position + "", new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean flag) {
                    tv_info_sex.setText(EnumConstants.genderList.get(position).getName());
                }

                @Override
                public void onFailure(String errorTips) {
                    AppUtils.showToast(errorTips);
                }
            });
        }
    };

    /**
     * Same pattern again, for LoanType over loanTypeList; the position string is stored and the
     * label is looked up by position.
     */
    private AdapterView.OnItemClickListener dk_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            setItem("LoanType", position + "", new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean flag) {
                    tv_info_dk.setText(EnumConstants.loanTypeList.get(position).getName());
                }

                @Override
                public void onFailure(String errorTips) {
                    AppUtils.showToast(errorTips);
                }
            });
        }
    };

    /**
     * Sends exactly one field per request: the shared list is cleared and refilled with a single
     * KeyValueBean, then passed with the customer's IM id to IMCustomerInfoBll.UpdateCustomerInfo,
     * whose callback decides whether the caller updates its row. Each call replaces the previous
     * pair, and after the first call the list is never empty again, which sendChange relies on.
     */
    private void setItem(String key,String value,BllCallBack callBack) {
        if (items == null)items = new ArrayList<>();
        items.clear();
        KeyValueBean item = new KeyValueBean();
        item.Key = key;
        //值需要进行URL编码
        try {
            // Encoding as UTF-8 percent-escapes non-ASCII text such as Chinese names; if encoding
            // throws, the exception is only printed and the request still goes out.
            item.Value = URLEncoder.encode(value,"UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        items.add(item);
        IMCustomerInfoBll.UpdateCustomerInfo(this,
                "https://api.partner.example/platform/AppCustomerInterface/IMCustomer/UpdateCustomerInfo/",
                customerInfo.getCustomerIMID(), items, callBack);
    }

    private Observable<FilterCarSelect> mCarSelectObservable;

    @Override
    protected void onDestroy() {
        // Each observable is unregistered under the same tag it was registered with in
        // initObservable.
        RxBus.getInstance().unregister(RXBUS_CMD_IM_EDIT_INFO, mObservable);
        RxBus.getInstance().unregister(RXBUS_CMD_IM_PLATE_PLACE_SETTING, mObservable1);
        RxBus.getInstance().unregister("event_clue_car_select", mCarSelectObservable);
        tv_info_name         = null;
        tv_info_sex          = null;
        tv_info_phone        = null;
        tv_info_plateplace   = null;
        tv_info_dk           = null;
        tv_info_zh           = null;
        tv_info_intention    = null;
        tv_info_mark         = null;
        area_name            = null;
        area_sex             = null;
        area_phone           = null;
        area_plate_place     = null;
        area_dk              = null;
        area_zh              = null;
        area_intention       = null;
        area_mark            = null;
        arrow_name           = null;
        arrow_sex            = null;
        arrow_phone          = null;
        arrow_plate_place    = null;
        arrow_dk             = null;
        arrow_zh             = null;
        arrow_intention      = null;
        arrow_mark           = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("客户");
        // initViews must run before getDatas, because getDatas writes into these views, sets their
        // clickability and may finish the activity.
        addContentView(R.layout.activity_im_clue_customer_info_detail);
        initViews();
        getDatas();
    }

    private void getDatas() {
        // A missing or empty extra, or JSON that parses to null, ends with a toast and finish(),
        // so nothing is subscribed and the rows stay unfilled.
        String info = IntentUtils.getStringExtra(getIntent(),KEY_CUSTOMER);
        if (!AppUtils.strIsNull(info)){
            customerInfo = JSON.parseObject(info,IMCustomerInfo.class);
            if (customerInfo != null){
                UiUtils.setTextOrHint(tv_info_name,customerInfo.getCustomerName(),"");
                // Gender, loan type and replacement type are stored as ids; each loop shows the
                // name of the first list entry whose id equals the stored value, and leaves the
                // row untouched when none matches.
                for (IdNameBean idNameBean : EnumConstants.genderList) {
                    if (idNameBean.getId().equals(customerInfo.getCustomerGender())){
                        UiUtils.setTextOrHint(tv_info_sex,idNameBean.getName(),"");
                        break;
                    }
                }
                UiUtils.setTextOrHint(tv_info_phone,customerInfo.getCustomerPhone(),"");
                // Province and city names are joined with no separator, the same form the
                // plate-place subscriber writes after a change.
                UiUtils.setTextOrHint(tv_info_plateplace,customerInfo.getLicenseProvinceName() + customerInfo.getLicenseCityName(),"");
                for (IdNameBean idNameBean : EnumConstants.loanTypeList) {
                    if (idNameBean.getId().equals(customerInfo.getLoanType())){
                        UiUtils.setTextOrHint(tv_info_dk,idNameBean.getName(),"");
                        break;
                    }
                }
                for (IdNameBean idNameBean : EnumConstants.replacementTypeList) {
                    if (idNameBean.getId().equals(customerInfo.getReplacementType())){
                        UiUtils.setTextOrHint(tv_info_zh,idNameBean.getName(),"");
                        break;
                    }
                }
                // Series name followed by car name, matching what the car-select subscriber writes
                // after a pick.
                UiUtils.setTextOrHint(tv_info_intention,customerInfo.getSerialName() + customerInfo.getCarName(),"");
                UiUtils.setTextOrHint(tv_info_mark,customerInfo.getRemark(),"");
                // Only the exact string "1" grants editing; any other value makes every row
                // unclickable and hides its arrow.
                isEditable = customerInfo.getIsPermissions().equals("1") ? true : false;
                // Starts empty so that sendChange reports nothing until setItem runs.
                items = new ArrayList<>();
                // Subscriptions are made only after the customer is known, since every handler
                // calls setItem, which needs customerInfo.
                initObservable();
                // Arrows are hidden with INVISIBLE rather than GONE, so the rows keep the same
                // layout in both states.
                if (isEditable) {
                    area_name.setClickable(true);
                    area_sex.setClickable(true);
                    area_phone.setClickable(true);
                    area_plate_place.setClickable(true);
                    area_dk.setClickable(true);
                    area_zh.setClickable(true);
                    area_intention.setClickable(true);
                    area_mark.setClickable(true);
                    arrow_name.setVisibility(View.VISIBLE);
                    arrow_sex.setVisibility(View.VISIBLE);
                    arrow_phone.setVisibility(View.VISIBLE);
                    arrow_plate_place.setVisibility(View.VISIBLE);
                    arrow_dk.setVisibility(View.VISIBLE);
                    arrow_zh.setVisibility(View.VISIBLE);
                    arrow_intention.setVisibility(View.VISIBLE);
                    arrow_mark.setVisibility(View.VISIBLE);
                } else{
                    area_name.setClickable(false);
                    area_sex.setClickable(false);
                    area_phone.setClickable(false);
                    area_plate_place.setClickable(false);
                    area_dk.setClickable(false);
                    area_zh.setClickable(false);
                    area_intention.setClickable(false);
                    area_mark.setClickable(false);
                    arrow_name.setVisibility(View.INVISIBLE);
                    arrow_sex.setVisibility(View.INVISIBLE);
                    arrow_phone.setVisibility(View.INVISIBLE);
                    arrow_plate_place.setVisibility(View.INVISIBLE);
                    arrow_dk.setVisibility(View.INVISIBLE);
                    arrow_zh.setVisibility(View.INVISIBLE);
                    arrow_intention.setVisibility(View.INVISIBLE);
                    arrow_mark.setVisibility(View.INVISIBLE);
                }
            }else{
                AppUtils.showToast("未初始化用户数据");
                finish();
            }
        }else{
            AppUtils.showToast("未初始化用户数据");
            finish();
        }
    }

    private void initViews() {
        tv_info_name         = (TextView) findViewById(R.id.tv_info_name);
        tv_info_sex          = (TextView) findViewById(R.id.tv_info_sex);
        tv_info_phone        = (TextView) findViewById(R.id.tv_info_phone);
        tv_info_plateplace   = (TextView) findViewById(R.id.tv_info_plateplace);
        tv_info_dk           = (TextView) findViewById(R.id.tv_info_dk);
        tv_info_zh           = (TextView) findViewById(R.id.tv_info_zh);
        tv_info_intention    = (TextView) findViewById(R.id.tv_info_intention);
        tv_info_mark         = (TextView) findViewById(R.id.tv_info_mark);
        area_name            = findViewById(R.id.area_name);
        area_sex             = findViewById(R.id.area_sex);
        area_phone           = findViewById(R.id.area_phone);
        area_plate_place     = findViewById(R.id.area_plate_place);
        area_dk              = findViewById(R.id.area_dk);
        area_zh              = findViewById(R.id.area_zh);
        area_intention       = findViewById(R.id.area_intention);
        area_mark            = findViewById(R.id.area_mark);
        arrow_name           = findViewById(R.id.arrow_name);
        arrow_sex            = findViewById(R.id.arrow_sex);
        arrow_phone          = findViewById(R.id.arrow_phone);
        // This field is bound to the view with id arrow_plate, not arrow_plate_place.
        arrow_plate_place    = findViewById(R.id.arrow_plate);
        arrow_dk             = findViewById(R.id.arrow_dk);
        arrow_zh             = findViewById(R.id.arrow_zh);
        arrow_intention      = findViewById(R.id.arrow_intention);
        arrow_mark           = findViewById(R.id.arrow_mark);
    }

    private void initObservable() {
        // Replies from both editors arrive here. The StringBean tag is the view id sent as
        // KEY_CONTENT_TAG, so name, phone and remark map to the three cases, and any other tag is
        // ignored. The content is saved as typed and shown only after the server accepts it.
        mObservable = RxBus.getInstance().register(RXBUS_CMD_IM_EDIT_INFO, StringBean.class);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StringBean>() {
                    @Override
                    public void call(final StringBean stringBean) {
                        if (stringBean != null) {
                            switch (stringBean.getTag()) {
                                case R.id.tv_info_name:
                                    setItem("CustomerName", stringBean.getContent(), new BllCallBack<Boolean>() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                            tv_info_name.setText(stringBean.getContent());
                                        }

                                        @Override
                                        public void onFailure(String errorTips) {
                                            AppUtils.showToast(errorTips);
                                        }
                                    });
                                    break;
                                case R.id.tv_info_phone:
                                    setItem("CustomerPhone", stringBean.getContent(), new BllCallBack<Boolean>() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                            tv_info_phone.setText(stringBean.getContent());
                                        }

                                        @Override
                                        public void onFailure(String errorTips) {
                                            AppUtils.showToast(errorTips);
                                        }
                                    });
                                    break;
                                case R.id.tv_info_mark:
                                    setItem("Remark", stringBean.getContent(), new BllCallBack<Boolean>() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                            tv_info_mark.setText(stringBean.getContent());
                                        }

                                        @Override
                                        public void onFailure(String errorTips) {
                                            AppUtils.showToast(errorTips);
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
        // City picks are stored by city id under LocationID; after a successful save the row shows
        // province name plus city name.
        mObservable1 = RxBus.getInstance().register(RXBUS_CMD_IM_PLATE_PLACE_SETTING, CityBean.class);
        mObservable1.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(final CityBean city) {
                        setItem("LocationID", city.getCityID(), new BllCallBack<Boolean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                tv_info_plateplace.setText(city.getProvinceName() + city.getCityName());
                            }

                            @Override
                            public void onFailure(String errorTips) {
                                AppUtils.showToast(errorTips);
                            }
                        });
                    }
                });

        // The car picker posts on event_clue_car_select; only events whose type is 3, the same
        // value onIntentionClick passes as from_type, are saved here as CarID.
        mCarSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        mCarSelectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(final FilterCarSelect event) {
                        if (event.getType() == 3){
                            setItem("CarID", event.getCarID(), new BllCallBack<Boolean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                    UiUtils.setTextOrHint(tv_info_intention,event.getSerialName() + event.getCarName(),"");
                                }

                                @Override
                                public void onFailure(String errorTips) {
                                    AppUtils.showToast(errorTips);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Opens the single-line editor with the label, current text, length cap and the RxBus command
     * to answer on; the tag is the view id that the edit subscriber switches on. Only the phone
     * row adds KEY_DIGITS_ONLY.
     */
    private void jump2Edit(int tag,String label,String content,int maxLength) {
        Intent it = new Intent(this, ComponentSingleInfoEditActivity.class);
        it.putExtra("KEY_LABEL", label);
        it.putExtra("KEY_CONTENT_TAG", tag);
        it.putExtra("KEY_CONTENT", content);
        it.putExtra("KEY_MAX_LENGTH",maxLength);
        it.putExtra("KEY_CMD_RXBUS", RXBUS_CMD_IM_EDIT_INFO);
        if (tag == tv_info_phone.getId())
            it.putExtra("KEY_DIGITS_ONLY",true);
        startActivity(it);
    }

    /**
     * Opens the counted editor for the remark, with no length cap sent from this side; its reply
     * comes back on the same command and lands in the tv_info_mark case.
     */
    private void jump2Mark(int tag,String content){
        Intent it = new Intent(this, ComponentCountedInfoEditActivity.class);
        it.putExtra("KEY_CONTENT_TAG", tag);
        it.putExtra("KEY_TITLE", "备注信息");
        it.putExtra("KEY_CONTENT", content);
        it.putExtra("KEY_CMD_RXBUS", RXBUS_CMD_IM_EDIT_INFO);
        startActivity(it);
    }

    public void onNameClick(View v) {
        // The current text seeds the editor, with a null getText replaced by an empty string; the
        // name is capped at MAX_LENGTH_NAME.
        jump2Edit(tv_info_name.getId(),"客户姓名",tv_info_name.getText() == null ? "" : tv_info_name.getText().toString(),MAX_LENGTH_NAME);
    }

    public void onSexClick(View v) {
        BusinessFun.showIdNameListDialog(this,EnumConstants.genderList,sex_callback);
    }

    public void onPhoneClick(View v) {
        // Phone edits are capped at MAX_LENGTH_PHONE, and jump2Edit recognises this view id to
        // request digits-only input.
        jump2Edit(tv_info_phone.getId(),"电话",tv_info_phone.getText() == null ? "" : tv_info_phone.getText().toString(),MAX_LENGTH_PHONE);
    }

    public void onPlatePlaceClick(View v) {
        // ProvinceActivity receives the command under which the chosen CityBean is expected back.
        Intent it = new Intent(this, ProvinceActivity.class);
        it.putExtra("cmd_plate_place_setting", RXBUS_CMD_IM_PLATE_PLACE_SETTING);
        startActivity(it);
    }

    public void onDKClick(View v) {
        BusinessFun.showIdNameListDialog(this,EnumConstants.loanTypeList,dk_callback);
    }

    public void onZHClick(View v) {
        BusinessFun.showIdNameListDialog(this,EnumConstants.replacementTypeList,zh_callback);
    }

    public void onIntentionClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ClueCarSerialsActivity.class);
        intent.putExtra("from_type", 3);
        // The stored car is preselected only when both the series id and the car id are non-empty;
        // otherwise the picker opens with no selection.
        if (customerInfo != null && !AppUtils.strIsNull(customerInfo.getSerialID()) && !AppUtils.strIsNull(customerInfo.getCarID())){
            FilterCarSelect carSelect = new FilterCarSelect();
            carSelect.setSerialID(customerInfo.getSerialID());
            carSelect.setSerialName(customerInfo.getSerialName());
            carSelect.setCarID(customerInfo.getCarID());
            carSelect.setCarName(customerInfo.getCarName());
            intent.putExtra("select_data", carSelect);
        }
        startActivity(intent);
    }

    public void onMarkClick(View v) {
        jump2Mark(tv_info_mark.getId(),tv_info_mark.getText() == null ? "" : tv_info_mark.getText().toString());
    }

    @Override
    public void onClickLeft(View v) {
        // sendChange runs before the superclass handles the exit, so the event is posted while
        // this activity is still alive.
        sendChange();
        super.onClickLeft(v);
    }

    @Override
    public void onBackPressed(){
        sendChange();
        super.onBackPressed();
    }

    /**
     * Posts event_customer_info_modify with true when items is non-empty. That holds once any
     * setItem call has run on this screen, whether or not the server accepted it. If getDatas
     * exited early, items is null and nothing is posted.
     */
    private void sendChange() {
        if (items != null && items.isEmpty() == false){
            RxBus.getInstance().dispatch("event_customer_info_modify",true);
        }
    }
}
