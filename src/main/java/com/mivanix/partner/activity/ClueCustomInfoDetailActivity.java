/*
 * Shows one clue customer's details, read from a JSON intent extra, and lets the user change
 * single fields, with each change sent to the server at once. Row clicks either open an editor or
 * picker screen, or show a list dialog. Editor screens report back through RxBus tags that
 * initObservable subscribes to, while dialogs report through the OnItemClickListener fields. Every
 * path ends in setItem, which sends one key/value pair through ClueCustomerBll.UpdateCustomerInfo
 * and marks the screen as changed; the success callback then updates the matching label. On back,
 * if anything was sent, two RxBus events are posted, and onDestroy unregisters the three
 * subscriptions.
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
import com.mivanix.partner.bean.ClueCustomerInfo;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.bean.KeyValueBean;
import com.mivanix.partner.bean.StringBean;
import com.mivanix.partner.bll.ClueCustomerBll;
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

public class ClueCustomInfoDetailActivity extends BaseNetActivity {

    /**
     * Intent extra key for the customer as a JSON string, which getDatas parses with fastjson into
     * a ClueCustomerInfo.
     */
    public static final String KEY_CUSTOMER = "key_customer";
    /**
     * RxBus tag handed to the text editor screens as KEY_CMD_RXBUS; their results come back as a
     * StringBean whose tag is the id of the TextView being edited.
     */
    public static final String RXBUS_CMD_EDIT_INFO = "RXBUS_CMD_EDIT_INFO";

    /**
     * RxBus tag handed to ProvinceActivity; the chosen CityBean comes back on it and is saved
     * under LocationID.
     */
    public static final String RXBUS_CMD_PLATE_PLACE_SETTING = "ClueCustomInfoDetailActivity_cmd_plate_place_setting";

    /**
     * Length limits passed to the single-line editor; the phone editor is also opened in
     * digits-only mode.
     */
    private static final int MAX_LENGTH_NAME = 15;
    private static final int MAX_LENGTH_PHONE = 11;

    private TextView tv_info_name, tv_info_sex, tv_info_phone, tv_info_plateplace, tv_info_dk, tv_info_zh, tv_info_intention, tv_info_mark;

    /**
     * Row containers and their arrow markers; getDatas sets their clickability and arrow
     * visibility from the permission flag.
     */
    private View area_name, area_sex, area_phone, area_plate_place, area_dk, area_zh, area_intention, area_mark;
    private View arrow_name, arrow_sex, arrow_phone, arrow_plate_place, arrow_dk, arrow_zh, arrow_intention, arrow_mark;

    /**
     * Reused request buffer; setItem clears it before each call, so every request carries exactly
     * one key/value pair.
     */
    private List<KeyValueBean> items;

    private ClueCustomerInfo customerInfo;

    /**
     * Set in getDatas: true only when getIsPermissions() is exactly "1".
     */
    private boolean isEditable = true;
    /**
     * Set as soon as any update request is sent, whether it succeeds or fails; onBackPressed reads
     * it to decide whether to post refresh events.
     */
    private boolean isChanged = false;
    private Observable<FilterCarSelect> mCarSelectObservable;

    @Override
    protected void onDestroy() {
        // These tags must match the ones registered in initObservable, so that later posts stop
        // reaching this activity.
        RxBus.getInstance().unregister(RXBUS_CMD_EDIT_INFO, mObservable);
        RxBus.getInstance().unregister(RXBUS_CMD_PLATE_PLACE_SETTING, mObservable1);
        RxBus.getInstance().unregister("event_clue_car_select", mCarSelectObservable);

        tv_info_name = null;
        tv_info_sex = null;
        tv_info_phone = null;
        tv_info_plateplace = null;
        tv_info_dk = null;
        tv_info_zh = null;
        tv_info_intention = null;
        tv_info_mark = null;

        area_name = null;
        area_sex = null;
        area_phone = null;
        area_plate_place = null;
        area_dk = null;
        area_zh = null;
        area_intention = null;
        area_mark = null;

        arrow_name = null;
        arrow_sex = null;
        arrow_phone = null;
        arrow_plate_place = null;
        arrow_dk = null;
        arrow_zh = null;
        arrow_intention = null;
        arrow_mark = null;

        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("客户");
        addContentView(R.layout.activity_clue_customer_info_detail);

        // Must run before getDatas, which writes into these views and toggles their clickability.
        initViews();

        /*
         *  加载显示内容
         */
        getDatas();

    }

    /**
     * Parses the customer, fills the labels, decides editability, registers the RxBus subscribers
     * and then locks or unlocks the rows. If the extra is empty or parses to null, it shows a
     * toast, finishes and returns early, so no subscriber is registered.
     */
    private void getDatas() {
        String info = IntentUtils.getStringExtra(getIntent(), KEY_CUSTOMER);

        if (!AppUtils.strIsNull(info)) {
            customerInfo = JSON.parseObject(info, ClueCustomerInfo.class);
        } else {
            AppUtils.showToast("未初始化用户数据");
            finish();
            return;
        }

        if (customerInfo != null) {
            UiUtils.setTextOrHint(tv_info_name, customerInfo.getCustomerName(), "");
            // The customer stores a gender id; scan genderList for the matching id and show its
            // name. If no id matches, the label is left untouched.
            for (IdNameBean id : EnumConstants.genderList) {
                if (id.getId().equals(customerInfo.getCustomerGender())) {
                    UiUtils.setTextOrHint(tv_info_sex, id.getName(), "");
                    break;
                }
            }
            UiUtils.setTextOrHint(tv_info_phone, customerInfo.getCustomerPhone(), "");
            // Province name and city name are joined with no separator, the same format the
            // plate-place callback writes after an update.
            UiUtils.setTextOrHint(tv_info_plateplace, customerInfo.getLicenseProvinceName() + customerInfo.getLicenseCityName(), "");
            for (IdNameBean id : EnumConstants.loanTypeList) {
                if (id.getId().equals(customerInfo.getLoanType())) {
                    UiUtils.setTextOrHint(tv_info_dk, id.getName(), "");
                    break;
                }
            }
            for (IdNameBean id : EnumConstants.replacementTypeList) {
                if (id.getId().equals(customerInfo.getReplacementType())) {
                    UiUtils.setTextOrHint(tv_info_zh, id.getName(), "");
                    break;
                }
            }
            // Serial name and car name are joined directly, matching what the car-selection
            // callback writes.
            UiUtils.setTextOrHint(tv_info_intention, customerInfo.getSerialName() + customerInfo.getCarName(), "");
            UiUtils.setTextOrHint(tv_info_mark, customerInfo.getRemark(), "");

            if (customerInfo.getIsPermissions().equals("1")) {
                isEditable = true;
            } else {
                isEditable = false;
            }
        } else {
            AppUtils.showToast("未初始化用户数据");
            finish();
            return;
        }

        items = new ArrayList<>();

        /*
         *  注册事件
         */
        initObservable();

        if (isEditable) {
            area_name.setClickable(true);
            area_sex.setClickable(true);

            area_plate_place.setClickable(true);
            area_dk.setClickable(true);
            area_zh.setClickable(true);
            area_intention.setClickable(true);
            area_mark.setClickable(true);

            arrow_name.setVisibility(View.VISIBLE);
            arrow_sex.setVisibility(View.VISIBLE);
            arrow_plate_place.setVisibility(View.VISIBLE);
            arrow_dk.setVisibility(View.VISIBLE);
            arrow_zh.setVisibility(View.VISIBLE);
            arrow_intention.setVisibility(View.VISIBLE);
            arrow_mark.setVisibility(View.VISIBLE);

            // Even when editing is allowed, the phone row stays locked for customer type "1". For
            // any other type, the phone can be edited.
            if (customerInfo.getCustomerType().equals("1")) {
                area_phone.setClickable(false);
                arrow_phone.setVisibility(View.INVISIBLE);
            } else {
                area_phone.setClickable(true);
                arrow_phone.setVisibility(View.VISIBLE);
            }
        } else {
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
    }

    private void initViews() {

        tv_info_name = (TextView) findViewById(R.id.tv_info_name);
        tv_info_sex = (TextView) findViewById(R.id.tv_info_sex);
        tv_info_phone = (TextView) findViewById(R.id.tv_info_phone);
        tv_info_plateplace = (TextView) findViewById(R.id.tv_info_plateplace);
        tv_info_dk = (TextView) findViewById(R.id.tv_info_dk);
        tv_info_zh = (TextView) findViewById(R.id.tv_info_zh);
        tv_info_intention = (TextView) findViewById(R.id.tv_info_intention);
        tv_info_mark = (TextView) findViewById(R.id.tv_info_mark);

        area_name = findViewById(R.id.area_name);
        area_sex = findViewById(R.id.area_sex);
        area_phone = findViewById(R.id.area_phone);
        area_plate_place = findViewById(R.id.area_plate_place);
        area_dk = findViewById(R.id.area_dk);
        area_zh = findViewById(R.id.area_zh);
        area_intention = findViewById(R.id.area_intention);
        area_mark = findViewById(R.id.area_mark);

        arrow_name = findViewById(R.id.arrow_name);
        arrow_sex = findViewById(R.id.arrow_sex);
        arrow_phone = findViewById(R.id.arrow_phone);
        // The plate-place arrow is bound to R.id.arrow_plate, not an id matching the field name.
        arrow_plate_place = findViewById(R.id.arrow_plate);
        arrow_dk = findViewById(R.id.arrow_dk);
        arrow_zh = findViewById(R.id.arrow_zh);
        arrow_intention = findViewById(R.id.arrow_intention);
        arrow_mark = findViewById(R.id.arrow_mark);

    }

    /**
     * Sets up three subscriptions, each observed on the Android main thread so their callbacks can
     * touch views. The first handles text edits, the second handles the plate-place city, and the
     * third handles car selection.
     */
    private void initObservable() {
        mObservable = RxBus.getInstance().register(RXBUS_CMD_EDIT_INFO, StringBean.class);
        mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<StringBean>() {
            @Override
            public void call(final StringBean stringBean) {
                if (stringBean != null) {
                    // The tag is the view id that jump2Edit or jump2Mark passed as
                    // KEY_CONTENT_TAG. It selects the server key: tv_info_name maps to
                    // CustomerName, tv_info_phone to CustomerPhone and tv_info_mark to Remark. Any
                    // other tag is ignored.
                    switch (stringBean.getTag()) {
                        case R.id.tv_info_name:
                            setItem("CustomerName", stringBean.getContent(), new BllCallBack<Boolean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                    // The label changes only after the server confirms the update;
                                    // a non-empty description from the response is also shown as a
                                    // toast.
                                    tv_info_name.setText(stringBean.getContent());
                                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                                        showToast(baseBean.getDescription());
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    AppUtils.showToast(errorMsg);
                                }
                            });
                            break;
                        case R.id.tv_info_phone:
                            setItem("CustomerPhone", stringBean.getContent(), new BllCallBack<Boolean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                    tv_info_phone.setText(stringBean.getContent());
                                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                                        showToast(baseBean.getDescription());
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    AppUtils.showToast(errorMsg);
                                }
                            });
                            break;
                        case R.id.tv_info_mark:
                            setItem("Remark", stringBean.getContent(), new BllCallBack<Boolean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                    tv_info_mark.setText(stringBean.getContent());
                                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                                        showToast(baseBean.getDescription());
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    showToast(errorMsg);
                                }
                            });
                            break;

                    }
                }
            }
        });

        mObservable1 = RxBus.getInstance().register(RXBUS_CMD_PLATE_PLACE_SETTING, CityBean.class);
        mObservable1.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CityBean>() {
            @Override
            public void call(final CityBean city) {
                // The city id is sent as the value; only on success is the label rewritten with
                // the province and city names.
                setItem("LocationID", city.getCityID(), new BllCallBack<Boolean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                        tv_info_plateplace.setText(city.getProvinceName() + city.getCityName());
                        if (!AppUtils.strIsNull(baseBean.getDescription())) {
                            showToast(baseBean.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }
                });
            }
        });

        mCarSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        mCarSelectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<FilterCarSelect>() {
                    @Override
                    public void call(final FilterCarSelect event) {
                        // Only type 1 events with a non-empty car id are handled. Type 1 matches
                        // the from_type that onIntentionClick puts on the car picker intent.
                        if (event.getType() == 1 && !AppUtils.strIsNull(event.getCarID())) {
                            /**
                             * 修改意向车型
                             */
                            setItem("CarID", event.getCarID(), new BllCallBack<Boolean>() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                                            UiUtils.setTextOrHint(tv_info_intention, event.getSerialName() + event.getCarName(), "");
                                            if (!AppUtils.strIsNull(baseBean.getDescription())) {
                                                showToast(baseBean.getDescription());
                                            }
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            AppUtils.showToast(errorMsg);
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    // ---------- 事件响应 ----------

    private void jump2Edit(int viewId, String hint, String content, int maxLen, boolean isOnlyDigital) {
        // Packs the label, the view-id tag, the current text, the length limit, the digits flag
        // and RXBUS_CMD_EDIT_INFO. The tag and command let a StringBean result be routed back to
        // the right field by the first subscriber in initObservable.
        Intent it = new Intent(this, ComponentSingleInfoEditActivity.class);
        it.putExtra("KEY_LABEL", hint);
        it.putExtra("KEY_CONTENT_TAG", viewId);
        it.putExtra("KEY_CONTENT", content);
        it.putExtra("KEY_MAX_LENGTH", maxLen);
        it.putExtra("KEY_CMD_RXBUS", RXBUS_CMD_EDIT_INFO);
        it.putExtra("KEY_DIGITS_ONLY", isOnlyDigital);
        startActivity(it);
    }


    private void jump2Mark(int viewId, String content) {
        // Like jump2Edit, but opens the counted editor with a fixed title and passes no length
        // limit or digits flag.
        Intent it = new Intent(this, ComponentCountedInfoEditActivity.class);
        it.putExtra("KEY_CONTENT_TAG", viewId);
        it.putExtra("KEY_TITLE", "备注信息");
        it.putExtra("KEY_CONTENT", content);
        it.putExtra("KEY_CMD_RXBUS", RXBUS_CMD_EDIT_INFO);
        startActivity(it);
    }

    public void onNameClick(View v) {
        // A null label text is passed as an empty string, so the editor always gets a non-null
        // starting value.
        jump2Edit(tv_info_name.getId(), "客户姓名", tv_info_name.getText() == null ? "" : tv_info_name.getText().toString(), MAX_LENGTH_NAME, false);
    }

    public void onSexClick(View v) {

        // The chosen row is handled by sex_callback, which sends its position to the server.
        BusinessFun.showIdNameListDialog(ClueCustomInfoDetailActivity.this,
                EnumConstants.genderList, sex_callback);
    }

    public void onPhoneClick(View v) {
        jump2Edit(tv_info_phone.getId(), "电话", tv_info_phone.getText() == null ? "" : tv_info_phone.getText().toString(), MAX_LENGTH_PHONE, true);
    }

    public void onPlatePlaceClick(View v) {
        // Passes the plate-place tag so that the chosen city returns through mObservable1.
        Intent it = new Intent(this, ProvinceActivity.class);
        it.putExtra("cmd_plate_place_setting", RXBUS_CMD_PLATE_PLACE_SETTING);
        startActivity(it);
    }

    public void onDKClick(View v) {

        BusinessFun.showIdNameListDialog(ClueCustomInfoDetailActivity.this,
                EnumConstants.loanTypeList, dk_callback);
    }

    public void onZHClick(View v) {

        BusinessFun.showIdNameListDialog(ClueCustomInfoDetailActivity.this,
                EnumConstants.replacementTypeList, zh_callback);
    }

    public void onIntentionClick(View v) {
        //select car
        Intent intent = new Intent();
        intent.setClass(this, ClueCarSerialsActivity.class);
        intent.putExtra("from_type", 1);
        // The current car is preselected only when both the serial id and the car id are
        // non-empty; otherwise the picker opens with no selection.
        if (customerInfo != null && !AppUtils.strIsNull(customerInfo.getSerialID()) && !AppUtils.strIsNull(customerInfo.getCarId())) {
            FilterCarSelect carSelect = new FilterCarSelect();
            carSelect.setSerialID(customerInfo.getSerialID());
            carSelect.setSerialName(customerInfo.getSerialName());
            carSelect.setCarID(customerInfo.getCarId());
            carSelect.setCarName(customerInfo.getCarName());
            intent.putExtra("select_data", carSelect);
        }
        startActivity(intent);
    }

    public void onMarkClick(View v) {
        jump2Mark(tv_info_mark.getId(), tv_info_mark.getText() == null ? "" : tv_info_mark.getText().toString());
    }

    // ---------- 接口回调 ----------
    private Observable<StringBean> mObservable;

    private Observable<CityBean> mObservable1;
    /**
     * Sends the tapped list position as a string, not the item's id; for example, tapping the
     * third row sends "2". On success, the label is set from replacementTypeList at that same
     * position.
     */
    private AdapterView.OnItemClickListener zh_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            setItem("ReplacementType", "" + position, new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                    tv_info_zh.setText(EnumConstants.replacementTypeList.get(position).getName());
                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                        showToast(baseBean.getDescription());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    AppUtils.showToast(errorMsg);
                }
            });

        }
    };

    /**
     * Same flow for gender: the position is sent under CustomerGender, and on success the name at
     * that position in genderList is shown.
     */
    private AdapterView.OnItemClickListener sex_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            setItem("CustomerGender", "" + position, new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                    tv_info_sex.setText(EnumConstants.genderList.get(position).getName());
                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                        showToast(baseBean.getDescription());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    AppUtils.showToast(errorMsg);
                }
            });
        }
    };
    /**
     * Same flow for the dk row: the position is sent under LoanType, and on success the name from
     * loanTypeList is shown.
     */
    private AdapterView.OnItemClickListener dk_callback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            setItem("LoanType", "" + position, new BllCallBack<Boolean>() {
                @Override
                public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                    tv_info_dk.setText(EnumConstants.loanTypeList.get(position).getName());
                    if (!AppUtils.strIsNull(baseBean.getDescription())) {
                        showToast(baseBean.getDescription());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    AppUtils.showToast(errorMsg);
                }
            });
        }
    };

    /**
     * Builds a one-pair request and sends it for this customer, with the callback deciding how the
     * UI reacts. The value is URL-encoded as UTF-8 first; for example, "a b" becomes "a+b" and
     * non-ASCII characters become %XX sequences.
     */
    private void setItem(String key, String value, BllCallBack callBack) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        KeyValueBean item = new KeyValueBean();
        item.Key = key;
        try {
            item.Value = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.add(item);

        ClueCustomerBll.UpdateCustomerInfo(this, customerInfo.getCustomerInfoId(), items, callBack);
        // Set right after the request is dispatched, before any response arrives, so even a failed
        // update causes the refresh events on back.
        isChanged = true;
    }

    @Override
    public void onClickLeft(View view) {
        // The toolbar back button goes through onBackPressed, so it also posts the refresh events
        // when changes were made.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Other screens are notified through these two RxBus events only when at least one update
        // request was sent from here.
        if (isChanged) {
            RxBus.getInstance().dispatch("event_clue_customer_info_modify", true);
            RxBus.getInstance().dispatch("event_refresh_phone_customer", true);
        }
        finish();
    }
}
