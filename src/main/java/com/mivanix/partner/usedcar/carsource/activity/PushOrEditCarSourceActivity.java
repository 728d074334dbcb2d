/*
 * Drives one form that either publishes a new used-car listing or edits an existing one, with the
 * mode taken from the "sourceId" extra. All input is mirrored into a single SendCarInfoBean,
 * created lazily by getCarSourceInfo, while the views hold the display text; collectInputData
 * copies the free-text fields in just before a save or a submit. The presenter supplies option
 * lists, quota data, VIN recognition from a licence photo, automatic configuration, reference
 * prices and derived dates, and answers through the View callbacks here. Picker screens reply
 * through bus events handled in onEventMainThread, and almost every change ends in
 * refreshSubmitBtnStatus, which recolours the submit button from isSubmitReady.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.EventCertifyUpload;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.dialog.PickerBrandView;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.UsedCarEditTranslate;
import com.mivanix.partner.usedcar.carsource.contract.PushOrCarSourceContract;
import com.mivanix.partner.usedcar.carsource.presenter.PushOrCarSourcePresenter;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceEditDialog;
import com.mivanix.partner.usedcar.carsource.widget.DecimalInputFilter;
import com.mivanix.partner.usedcar.carsource.widget.ExtensionInfoDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 发布车辆页面
 */
@IntentSchemeTag(tagClass = UsedCarEditTranslate.class)
public class PushOrEditCarSourceActivity extends BaseUIActivity implements View.OnClickListener, PushOrCarSourceContract.View {

    /**
     * Mode values carried in the "sourceId" extra. Only EDIT_TYPE is ever tested, so any other
     * value, including the -1 default from handleExtras, runs the publish path.
     */
    public static int EDIT_TYPE = 1;
    public static int PUBLISH_TYPE = 2;
    /**
     * Local toggle state for the transfer-fee row. onClick writes the bean's hasTransferFee as 0
     * or 1 alongside it, so the flag and the bean move together on each tap.
     */
    private boolean hasTransferFeeChecked = false;
    /**
     * Flipped only by a tap on the agreement row. Both submitClick and isSubmitReady require it to
     * be true, so the button never turns active until the user has ticked it.
     */
    private boolean agreementChecked = false;
    /**
     * 车源所在地选择的来源标识
     */
    private static int carSourceLocationType = 1;

    /**
     * 发布状态
     */
    private int sourceId = -1;
    /**
     * Id of the listing being edited. It is handed unchanged to the presenter for loading and for
     * both quota requests, and it stays null when the extra is absent.
     */
    private String carSourceId;
    private TextView tvAgreement;
    private TextView tvBottomState;
    private TextView tvAgainIdentify;
    private KVLable kvOptionModel;
    private KVLable kvOptionCapacity;
    private KVLable kvOptionGearbox;
    private KVLable kvOptionCarColor;
    private KVLable kvOptionInternalColor;
    private EditText etOptionKm;
    private KVLable kvOptionMaintenanceMode;
    private KVLable kvCertificateRegistration;
    private KVLable kvCertificateFirstListingTime;
    private KVLable kvCertificateVehicleLocation;
    private KVLable kvCertificateTransfersNum;
    private KVLable kvCertificateNextAnnualInspectionTime;
    private KVLable kvCertificateInsurancePeriod;
    private LinearLayout lvIdentityParent;
    private View linePeriodOfInsuranceDate;
    private View lineInspectAnnuallyDate;
    private EditText edSalePrice;
    private ImageView imageCheckboxState;
    private KVLable kvSaleAssignContact;
    private KVLable kvSaleCarDescription;
    private LinearLayout lvSaleCheckboxParent;
    private TextView tvNewCarReferPrice;
    private TextView tvReferPriceRange;
    private LinearLayout llProofInfo;
    private TextView tvTop;
    private ImageView imgCarPhoto;
    private RelativeLayout uploadPhotoParent;
    private LinearLayout llUploadParent;
    private TextView tvEditCarPhoto;
    private TextView tvImageSize;
    private TextView tvRightText;
    private ImageView imgVehicleLicense;
    private RelativeLayout uploadVinPhotoParent;
    private LinearLayout llUploadVinParent;
    private EditText etVin;
    private TextView tvVinLength;
    private TextView tvVinUploadErrorText;
    private TextView tvAgainUpload;
    private KVLable kvCarProofInfo;
    private LinearLayout llCarSourceLocationParent;
    private KVLable kvShowInfoUcarAddress;
    private TextView tvSaveDrafts;
    /**
     * Created in initEvents. onCreate dereferences it right after super.onCreate, so initEvents
     * must already have run by the time onCreate's own body starts.
     */
    private PushOrCarSourcePresenter presenter;
    //二手车初使化数据
    private InitSendCaSourceBean initData;
    // 车源信息上传信息封装
    private SendCarInfoBean carSourceInfo;
    //公共数据
    private CommonCurrencyBean commonCurrency;
    /**
     * Local path of the last licence photo sent for recognition. The re-identify link sends it
     * again without reopening the gallery, and it does nothing while this is still empty.
     */
    private String vinImagePath;
    /**
     * Created once, on the first gallery open, and reused afterwards; the selection model beside
     * it is rebuilt on every open.
     */
    PictureSelector pictureSelector;
    PictureSelectionModel pictureSelectionModel;
    private LinearLayout lvAgreementParent;
    private ImageView imageAgreementState;
    private TextView btnSubmit;
    /**
     * Requests the two storage permissions before the gallery opens; it needs the activity, so it
     * is built in initView.
     */
    protected RxPermissions rxPermissions;
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Year-month text of the date the picker should open on. showDatePicker seeds it from the bean
     * and onDateSelected overwrites it with each pick.
     */
    public String selectedDate;
    public String lastSelectedDate;
    /**
     * Never reassigned in this class, so every picker opens on its first entry whatever was chosen
     * before.
     */
    private int selectedIndex = 0;
    /**
     * Set to true by startVinRecognition and cleared by both upload callbacks, so it is true
     * exactly while a licence image is being recognised.
     */
    private boolean vinUploading = false;
    private boolean isInitialLoad = true;

    /**
     * Opens the form in publish mode; no listing id is passed, so carSourceId stays null.
     */
    public static void startPublish(Context context) {
        Intent intent = new Intent(context, PushOrEditCarSourceActivity.class);
        intent.putExtra("sourceId", PUBLISH_TYPE);
        context.startActivity(intent);
    }

    /**
     * Passes sourceId through as given. The screen enters edit mode only when that value equals
     * EDIT_TYPE; any other value opens the publish form even though an id is supplied.
     */
    public static void startEdit(Context context, int sourceId, String carId) {
        Intent intent = new Intent(context, PushOrEditCarSourceActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("carSourceId", carId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with both event buses so picker results posted on either reach
        // onEventMainThread. The isRegistered checks keep the registration to once per instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (!EventBusCommon.getDefault().isRegistered(this))
            EventBusCommon.getDefault().register(this);
        // sourceId and presenter are read right after super.onCreate, so handleExtras and
        // initEvents, their only assignments, must already have run by then.
        if (sourceId == EDIT_TYPE) {
            setTitleName("编辑车源");
            presenter.setKeepLoading(true);
            presenter.getEditCarInfoData(carSourceId);
            // In edit mode the listing and the quota data are both requested with the listing id;
            // the form is filled later in onEditCarInfoSuccess.
            presenter.getCommonCurrencyData(carSourceId);
        } else {
            setTitleName("发布车源");
            // In publish mode the bean is created here, via getCarSourceInfo, and the contact
            // defaults to the signed-in account; quota data is requested with an empty id.
            fillContact(getCarSourceInfo());
            presenter.getCommonCurrencyData("");
            // In publish mode the mileage watcher is bound at once. Edit mode binds it only after
            // the loaded mileage is written, so filling the form schedules no price request.
            bindMileageInput();
        }
        // Option lists are loaded in both modes; initSecondCarDataSuccess receives them and the
        // pickers stay inert until then.
        presenter.initSecondCarData();

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // -1 is the fallback when the extra is missing, and it is treated like PUBLISH_TYPE
        // because only EDIT_TYPE is tested.
        sourceId = bundle.getInt("sourceId", -1);
        carSourceId = bundle.getString("carSourceId");
    }

    @Override
    protected void initView() {
        imgCarPhoto = findViewById(R.id.img_car_photo);
        tvImageSize = findViewById(R.id.tv_image_size);
        uploadPhotoParent = findViewById(R.id.upload_photo_parent);
        llUploadParent = findViewById(R.id.ll_upload_parent);
        tvEditCarPhoto = findViewById(R.id.tv_edit_car_photo);
        tvRightText = findViewById(R.id.tv_right_text);
        imgVehicleLicense = findViewById(R.id.img_vehicle_license);
        uploadVinPhotoParent = findViewById(R.id.upload_vin_photo_parent);
        llUploadVinParent = findViewById(R.id.ll_upload_vin_parent);
        etVin = findViewById(R.id.et_vin);
        tvVinLength = findViewById(R.id.tv_vin_length);
        tvVinUploadErrorText = findViewById(R.id.tv_vin_upload_error_text);
        tvAgainUpload = findViewById(R.id.tv_again_upload);
        tvBottomState = findViewById(R.id.tv_bottom_state);
        tvAgainIdentify = findViewById(R.id.tv_again_identify);
        kvOptionModel = findViewById(R.id.kv_option_model);
        kvOptionCapacity = findViewById(R.id.kv_option_capacity);
        kvOptionGearbox = findViewById(R.id.kv_option_gearbox);
        kvOptionCarColor = findViewById(R.id.kv_option_car_color);
        kvOptionInternalColor = findViewById(R.id.kv_option_internal_color);
        etOptionKm = findViewById(R.id.et_option_km);
        kvOptionMaintenanceMode = findViewById(R.id.kv_option_maintenance_mode);
        kvCertificateRegistration = findViewById(R.id.kv_certificate_registration);
        lvIdentityParent = findViewById(R.id.lv_identity_parent);
        kvCertificateFirstListingTime = findViewById(R.id.kv_certificate_first_listing_time);
        kvCertificateVehicleLocation = findViewById(R.id.kv_certificate_vehicle_location);
        kvCertificateTransfersNum = findViewById(R.id.kv_certificate_transfers_num);
        kvCertificateNextAnnualInspectionTime = findViewById(R.id.kv_certificate_next_annual_inspection_time);
        kvCertificateInsurancePeriod = findViewById(R.id.kv_certificate_insurance_period);
        linePeriodOfInsuranceDate = findViewById(R.id.line_top_period_of_insurance_date);
        lineInspectAnnuallyDate = findViewById(R.id.line_top_inspect_annually_date);
        imageCheckboxState = findViewById(R.id.image_checkbox_state);
        edSalePrice = findViewById(R.id.ed_sale_price);
        kvSaleAssignContact = findViewById(R.id.kv_sale_assign_contact);
        kvSaleCarDescription = findViewById(R.id.kv_sale_car_description);
        // The description row shows at most three lines, so a long condition text is cut on screen
        // while the bean keeps it whole.
        kvSaleCarDescription.setTvValueMaxLines(3);
        lvSaleCheckboxParent = findViewById(R.id.lv_sale_checkbox_parent);
        tvNewCarReferPrice = findViewById(R.id.tv_new_car_refer_price);
        tvReferPriceRange = findViewById(R.id.tv_refer_price_range);
        llProofInfo = findViewById(R.id.ll_proof_info);
        kvCarProofInfo = findViewById(R.id.kv_car_proof_info);
        lvAgreementParent = (LinearLayout) findViewById(R.id.lv_agreement_parent);
        imageAgreementState = (ImageView) findViewById(R.id.image_agreement_state);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        llCarSourceLocationParent = findViewById(R.id.ll_car_source_location_parent);
        kvShowInfoUcarAddress = findViewById(R.id.kv_show_info_ucar_address);
        tvTop = (TextView) findViewById(R.id.tv_top);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        tvSaveDrafts = (TextView) findViewById(R.id.tv_save_drafts);
        // Mileage input goes through DecimalInputFilter and is also capped at eight characters in
        // total by the length filter.
        etOptionKm.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(8)});
        edSalePrice.setFilters(new InputFilter[]{new com.mivanix.partner.common.tools.widget.DecimalInputFilter(4, 2)});
        // Needs the activity instance; requestStoragePermission uses it every time a licence photo
        // is picked.
        rxPermissions = new RxPermissions(this);
        // Initial label for the proof row. It changes to the uploaded label when showCarInfo finds
        // a proof or when the certify upload event arrives.
        kvCarProofInfo.setValue("未上传");
    }

    /**
     * Fills every view from a loaded listing and is called only from onEditCarInfoSuccess. Display
     * text comes from the *Text getters while ids stay in the bean, so a later pick overwrites
     * both sides together.
     */
    private void showCarInfo(SendCarInfoBean carInfo) {
        //上传车辆图片
        showCarImages(carInfo.getCarSouceImgList(), true);

        //识别vin 请求项
        showVinInfo(carInfo);

        kvOptionModel.setValue(carInfo.getCarFullTitle());//汽车厂商型号名称
        kvOptionCapacity.setValue(carInfo.getCapacityText());//排量
        kvOptionGearbox.setValue(carInfo.getGearBoxText());
        kvOptionCarColor.setValue(carInfo.getCarBodyColorText());
        kvOptionInternalColor.setValue(carInfo.getInteriorColorText());
        etOptionKm.setText(carInfo.getMileage());//公里
        kvOptionMaintenanceMode.setValue(carInfo.getMaintainTypeText());

        // 0 shows the not-plated label and any other value the plated one, but the plate detail
        // block is filled only when the value is exactly 1; otherwise the block is hidden.
        kvCertificateRegistration.setValue(carInfo.getIsLicensePlate() == 0 ? "未上牌" : "已上牌");
        if (carInfo.getIsLicensePlate() == 1) {
            kvCertificateFirstListingTime.setValue(carInfo.getFirstLicensePlateDate());
            // With an empty first plate date this hides the inspection and insurance rows, and
            // shows them when a date is present.
            toggleLicenseFields(carInfo.getFirstLicensePlateDate());
            kvCertificateVehicleLocation.setValue(carInfo.getLocation());
            // The transfer count is kept as bare text in the bean and shown with the 次 suffix, so
            // the suffix never goes back to the server.
            kvCertificateTransfersNum.setValue(carInfo.getTransferTimes() + "次");
            kvCertificateNextAnnualInspectionTime.setValue(carInfo.getInspectAnnuallyDate());
            kvCertificateInsurancePeriod.setValue(carInfo.getPeriodOfInsuranceDate());
        } else lvIdentityParent.setVisibility(View.GONE);

        //车源状态为1或2时锁定车架号相关项
        if ((carInfo.getCarSourceState() == 1) | (carInfo.getCarSourceState() == 2)) {
            // Locks the licence tile, VIN field, model picker and re-upload link for these two
            // states; see lockVinFields.
            lockVinFields();
        }
        // An empty sale price leaves the field untouched instead of writing an empty string into
        // it.
        if (!CommonUtils.isEmpty(carInfo.getSalePrice())) {
            edSalePrice.setText(carInfo.getSalePrice());
        }
        if (carInfo.getHasTransferFee() == 1) {
            hasTransferFeeChecked = true;
            imageCheckboxState.setBackgroundResource(R.mipmap.icon_user_agreement_select);
        }
        kvSaleCarDescription.setValue(carInfo.getCarSourceDescription());
        fillContact(carInfo);

        tvNewCarReferPrice.setText(carInfo.getNewCarReferPrice());
        tvReferPriceRange.setText(carInfo.getReferPriceRange());
        // Any value other than 0 or 1 leaves the draft button in whatever state the layout gave
        // it.
        if (carInfo.getIsShowDraftCarSource() == 0)
            tvSaveDrafts.setVisibility(View.GONE);
        if (carInfo.getIsShowDraftCarSource() == 1)
            tvSaveDrafts.setVisibility(View.VISIBLE);
        // A stored proof shows the proof row with the uploaded label; otherwise the whole row is
        // hidden.
        if (carInfo.isHasProve()) {//展示车源证明
            llProofInfo.setVisibility(View.VISIBLE);
            kvCarProofInfo.setValue("已上传");
        } else
            llProofInfo.setVisibility(View.GONE);
        // The car-source location is written only when option data has already arrived and allows
        // setting it; if initData comes later the row stays blank.
        if (initData != null && initData.isCanSetCarSourceLocation())
            kvShowInfoUcarAddress.setValue(carInfo.getCarSourceLocation());
    }

    /**
     * Edit mode shows the listing's assigned account; publish mode shows the signed-in user's
     * account name, and shows nothing if there is no user info.
     */
    private void fillContact(SendCarInfoBean carInfo) {
        if (sourceId == EDIT_TYPE)
            kvSaleAssignContact.setValue(carInfo.getDasAccount());
        else {
            UserBean userInfo = UserManager.getUserInfo();
            if (userInfo != null)
                kvSaleAssignContact.setValue(userInfo.getAccountname());
        }
        //权限为否则不能选择联系人
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel"))
            kvSaleAssignContact.setEnabled(true); //可编辑
        else
            kvSaleAssignContact.setEnabled(false);
    }

    /**
     * Shows the cover photo and the photo count, or re-arms the upload tile when the list is empty
     * or null. The cover is the entry with isTopImage == 1; if several are flagged the last wins,
     * and if none is, path stays empty and the default car image is given as placeholder. isCar
     * selects the remote URL over the local path; both calls here pass true.
     */
    private void showCarImages(ArrayList<SendCarInfoBean.CarImgListBean> data, boolean isCar) {
        String path = "";
        if (!CommonUtils.isListEmpty(data)) {
            for (SendCarInfoBean.CarImgListBean imgListBean : data) {
                if (imgListBean.getIsTopImage() == 1) {
                    if (isCar)
                        path = imgListBean.getCarSourceImageUrl();
                    else
                        path = imgListBean.getPath();
                }
            }
            // The radius argument rounds the cover image corners; the placeholder is the default
            // car image from resources.
            ImageLoader.loadWithPlaceholderAndRadius(mContext, path, R.mipmap.icon_default_send_used_car, imgCarPhoto, 8);
            tvImageSize.setText("共" + data.size() + "张");
            tvImageSize.setVisibility(View.VISIBLE);
            tvEditCarPhoto.setVisibility(View.VISIBLE);
            llUploadParent.setVisibility(View.GONE);
            tvRightText.setVisibility(View.GONE);
            // With photos present the tile no longer opens the manager itself; only the
            // edit-photos link does.
            uploadPhotoParent.setOnClickListener(null);
        } else {
            // An empty list restores the tile's click handler so the user can add the first
            // photos.
            uploadPhotoParent.setOnClickListener(this);
            tvEditCarPhoto.setVisibility(View.GONE);
        }
    }

    private void showVinInfo(SendCarInfoBean sendCarInfoBean) {
        if (null == sendCarInfoBean)
            return;
        // The licence image decides the prompt: without it the upload prompt shows and the
        // re-upload link hides, and with it the reverse.
        if (CommonUtils.isEmpty(sendCarInfoBean.getDrivingLicense())) {
            tvAgainUpload.setVisibility(View.GONE);
            llUploadVinParent.setVisibility(View.VISIBLE);
        } else {
            tvAgainUpload.setVisibility(View.VISIBLE);
            llUploadVinParent.setVisibility(View.GONE);
        }
        ImageLoader.loadWithRadius(this, sendCarInfoBean.getDrivingLicense(), imgVehicleLicense, 4);
        if (!CommonUtils.isEmpty(sendCarInfoBean.getVin())) {
            etVin.setText(sendCarInfoBean.getVin());
        }
        // Sets the counter to the VIN length over itself, for example 17/17. After the first edit
        // the VIN TextWatcher replaces this text with the input_text_limit_17 string.
        int vinLength = sendCarInfoBean.getVin() == null ? 0 : sendCarInfoBean.getVin().length();
        tvVinLength.setText(vinLength + "/" + vinLength);//显示车架号数量
    }

    @Override
    protected void initEvents() {
        // Creates and attaches the presenter. onCreate depends on this having run before its own
        // body, because it calls the presenter immediately.
        presenter = new PushOrCarSourcePresenter();
        presenter.initialize();
        presenter.attachView(this);
        presenter.setContext(this);
    }

    @Override
    protected void afterInitView() {
        // Wires the click handling. Most views route to onClick, which ends in
        // refreshSubmitBtnStatus, so each tap also re-evaluates the button colour.
        uploadPhotoParent.setOnClickListener(this);
        tvEditCarPhoto.setOnClickListener(this);
        uploadVinPhotoParent.setOnClickListener(this);
        tvAgainUpload.setOnClickListener(this);//重新上传照片
        tvAgainIdentify.setOnClickListener(this);
        kvOptionModel.setOnClickListener(this);

        kvOptionCapacity.setOnClickListener(this);
        kvOptionGearbox.setOnClickListener(this);
        kvOptionCarColor.setOnClickListener(this);
        kvOptionInternalColor.setOnClickListener(this);
        kvOptionMaintenanceMode.setOnClickListener(this);

        kvCertificateRegistration.setOnClickListener(this);
        kvCertificateFirstListingTime.setOnClickListener(this);
        kvCertificateVehicleLocation.setOnClickListener(this);
        kvCertificateTransfersNum.setOnClickListener(this);
        kvCertificateNextAnnualInspectionTime.setOnClickListener(this);
        kvCertificateInsurancePeriod.setOnClickListener(this);
        // Without this authority the contact row gets no click listener, and fillContact also
        // disables it, so the default contact cannot be changed.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel"))//具有权限
            kvSaleAssignContact.setOnClickListener(this);
        kvSaleCarDescription.setOnClickListener(this);
        lvSaleCheckboxParent.setOnClickListener(this);
        kvCarProofInfo.setOnClickListener(this);
        kvShowInfoUcarAddress.setOnClickListener(this);
        //车架号
        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Readiness is rechecked on every keystroke because isSubmitReady requires the VIN
                // to be exactly 17 characters long.
                refreshSubmitBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String count = editable.toString();
                int length = count.length();
                // Shows the running length through the input_text_limit_17 string, replacing the
                // value-over-value text set by showVinInfo.
                tvVinLength.setText(getString(R.string.input_text_limit_17, length));
            }
        });
        // The sale price only affects button readiness; it reaches the bean in collectInputData.
        edSalePrice.addTextChangedListener(new SubmitStatusWatcher());
        lvAgreementParent.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

    }

    /**
     * Lazily creates the bean the whole screen writes to, so callbacks that arrive before edit
     * data loads still have an object to fill. onEditCarInfoSuccess replaces it with the loaded
     * bean.
     */
    private SendCarInfoBean getCarSourceInfo() {
        if (carSourceInfo == null) {
            carSourceInfo = new SendCarInfoBean();
        }
        return carSourceInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before the readiness refresh, so a picker closed without data
        // leaves the button as it was.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 expects an "imageList" extra that replaces the whole image list;
                // the cover and count are then redrawn from it.
                case 1:// 图片集合返回 从相册选取或者拍照回来
                    ArrayList imageList = (ArrayList) data.getSerializableExtra("imageList");
                    getCarSourceInfo().setCarSouceImgList(imageList);
                    //上传车辆图片 发车车源图片入库参数
                    showCarImages(getCarSourceInfo().getCarSouceImgList(), true);
                    break;
                // 188 is the request code given to forResult in openGalleryPicker. With
                // maxSelectNum set to 1 only the first item is used, and recognition starts before
                // the thumbnail is drawn.
                case 188:
                    List<LocalMedia> previewResult = PictureSelector.obtainMultipleResult(data);
                    startVinRecognition(previewResult.get(0).getPath());
                    ImageLoader.loadWithRadius(this, previewResult.get(0).getPath(), imgVehicleLicense, 4);
                    break;
            }
        }
        refreshSubmitBtnStatus();
    }

    /**
     * Sends the image to the presenter, remembers the path for re-identify, and switches the VIN
     * area to its uploading state: only the status bar shows, with the in-progress text. The
     * outcome arrives in upLoadVinImageSuccess or upLoadVinImageFail.
     */
    private void startVinRecognition(String imagePath) {
        presenter.upLoadVinImage(imagePath);
        vinImagePath = imagePath;
        vinUploading = true;
        setVinViewsVisible(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        setBottomState(R.drawable.bg_c232324_4dp, "上传识别中…");
    }

    /**
     * Sets the five VIN-area views in a fixed order: upload prompt, status bar, error text,
     * re-identify link, re-upload link. Each argument is a View visibility constant, so one call
     * sets a whole state, e.g. GONE, VISIBLE, GONE, GONE, GONE while uploading.
     */
    private void setVinViewsVisible(int uploadVin, int bottomState, int errorText, int againIdentify, int againUpload) {
        llUploadVinParent.setVisibility(uploadVin);
        tvBottomState.setVisibility(bottomState);
        tvVinUploadErrorText.setVisibility(errorText);
        tvAgainIdentify.setVisibility(againIdentify);
        tvAgainUpload.setVisibility(againUpload);
    }

    /**
     * The background resource and the text change together, so every status keeps its colour and
     * message paired.
     */
    private void setBottomState(int bgRes, String text) {
        tvBottomState.setBackgroundResource(bgRes);
        tvBottomState.setText(text);
    }


    private void requestStoragePermission() {
        // Asks for both storage permissions at once. RxPermissions emits a single Boolean that is
        // true only when all of them were granted, and only then does the gallery open; a denial
        // does nothing further.
        rxPermissions.request(permissions)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openGalleryPicker();
        }
    }

    /**
     * Reuses one PictureSelector per activity and rebuilds the selection model on each open: one
     * image at most, camera off, compression on, and the result delivered to onActivityResult with
     * request code 188.
     */
    private void openGalleryPicker() {
        if (pictureSelector == null)
            pictureSelector = PictureSelector.create(this);
        pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .compress(true)      // Whether to compress 是否压缩
                .synOrAsy(false)    //同步false或异步true 压缩
                .previewImage(true)
                .maxSelectNum(1);
        pictureSelectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(188);
    }


    /**
     * 初始车源数据
     */
    @Override
    public void initSecondCarDataSuccess(InitSendCaSourceBean initData) {
        if (null == initData) {
            return;
        }
        // Stored for the pickers, isLocationFilled, submitClick and collectInputData. Until it is
        // set, the picker cases in onClick return without doing anything.
        this.initData = initData;
        // Publish only: the default province and city seed both the plate location and the
        // car-source location, ids and names, so the form starts with a location. Edit mode keeps
        // the loaded values.
        if (sourceId != EDIT_TYPE) { /*发布页面*/
            InitSendCaSourceBean.City city = this.initData.getCity();
            InitSendCaSourceBean.Province province = this.initData.getProvince();
            if (city != null) {
                getCarSourceInfo().setCarPlateCityId(city.getValue());
                getCarSourceInfo().setCarSourceCityId(city.getValue());
                getCarSourceInfo().setCarPlateCity(city.getText());
            }
            if (province != null) {
                getCarSourceInfo().setCarPlateProvinceId(province.getValue());
                getCarSourceInfo().setCarSourceProvenceId(province.getValue());
                getCarSourceInfo().setCarPlateProvince(province.getText());
            }
            // The joined province-city label is written only when both parts exist; the ids above
            // are stored even if only one side is present.
            if (city != null && province != null) {//默认交车地点
                kvCertificateVehicleLocation.setValue(province.getText() + "-" + city.getText());
                kvShowInfoUcarAddress.setValue(province.getText() + "-" + city.getText());
            }
        }
        // The car-source location row is shown only when setting it is allowed; isLocationFilled
        // and submitClick apply the same condition.
        if (initData.isCanSetCarSourceLocation())
            llCarSourceLocationParent.setVisibility(View.VISIBLE);
        else
            llCarSourceLocationParent.setVisibility(View.GONE);
        refreshSubmitBtnStatus();
    }

    /**
     * 公共数据
     */
    @Override
    public void commonCurrencyDataSuccess(CommonCurrencyBean commonCurrencyBean) {
        if (null == commonCurrencyBean) {
            return;
        }
        // Kept for getConsumeParam and the submit chain. When starting a car is not allowed the
        // tip banner is shown; nothing here hides it when starting is allowed.
        this.commonCurrency = commonCurrencyBean;
        if (!commonCurrency.isCanStartCar()) {//代表限购
            tvTop.setVisibility(View.VISIBLE);
            tvTop.setText(commonCurrencyBean.getTip());
        }
        refreshSubmitBtnStatus();
    }

    @Override
    public void clickCommonCurrencyDataSuccess(CommonCurrencyBean commonCurrencyBean) {
        if (null == commonCurrencyBean) {
            return;
        }
        // Second step of submitting, with quota data fetched fresh by submitClick. Allowed hides
        // the banner and continues to confirmSubmit; not allowed with a tip shows the banner and a
        // dialog; not allowed without a tip does nothing and the form stays open.
        this.commonCurrency = commonCurrencyBean;
        if (commonCurrency.isCanStartCar()) {
            tvTop.setVisibility(View.GONE);
            confirmSubmit();
        } else if (this.commonCurrency.isTip()) {
            tvTop.setVisibility(View.VISIBLE);
            tvTop.setText(commonCurrencyBean.getTip());
            new CommonTipsShowDialog(this, "提示", commonCurrency.getTip()).show();
        }
    }

    @Override
    public void onEditCarInfoSuccess(SendCarInfoBean carInfoBean) {
        if (null == carInfoBean) {
            return;
        }
        // Replaces the lazily created bean wholesale and then fills the views. bindMileageInput
        // runs last so that setting the mileage text inside showCarInfo posts no price request.
        carSourceInfo = carInfoBean;
        showCarInfo(carSourceInfo);
        refreshSubmitBtnStatus();
        bindMileageInput();
    }

    /**
     * 识别请求结果
     */
    @Override
    public void upLoadVinImageSuccess(BaseBean<UsedCarVinBean> baseBean) {
        // A result of -1 marks a failed upload: the status bar hides and the error text and both
        // retry links show. handleVinResult acts only on a result of 1, so it leaves this state in
        // place; vinUploading is cleared in every case.
        if (baseBean.getResult() == BaseBean.ERROR_CODE) {
            setBottomState(R.drawable.bg_used_car_state_reserved, "上传失败");
            setVinViewsVisible(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        }
        handleVinResult(baseBean);
        vinUploading = false;
        refreshSubmitBtnStatus();
    }

    /**
     * 识别失败
     */
    @Override
    public void upLoadVinImageFail() {
        // On a request failure the status bar shows the failure text and only the re-upload link
        // is offered; re-identify stays hidden.
        refreshSubmitBtnStatus();
        setVinViewsVisible(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        setBottomState(R.drawable.bg_used_car_state_reserved, "上传失败");
        vinUploading = false;
    }

    /**
     * 提交车源请求
     */
    @Override
    public void onSubmitUsedCarDataSuccess(ExtensionInfo extensionInfo) {
        // An extension offer keeps the screen open behind a dialog whose click finishes it;
        // without one the screen closes straight after a successful submit.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog extensionInfoDialog = new ExtensionInfoDialog(this, extensionInfo);
            extensionInfoDialog.setOnClickListener(this::onExitDialogClick);
            extensionInfoDialog.show();

        } else {
            finish();
        }
    }

    /**
     * Any click reported by the extension dialog closes the screen; the clicked view is not
     * inspected.
     */
    private void onExitDialogClick(View v) {
        finish();
    }

    @Override
    public void onSubmitUsedCarDataError(String message) {
        // The error message is shown in a tips dialog and the form stays open with all input kept
        // for another attempt.
        CommonTipsShowDialog commonTipsShowDialog = new CommonTipsShowDialog(this, "提示", message);
        commonTipsShowDialog.show();
    }

    @Override
    public List<SendCarInfoBean.CarImgListBean> getCarImagesPath() {
        // An empty image list is reported as null rather than as an empty list.
        if (CommonUtils.isListEmpty(getCarSourceInfo().getCarSouceImgList()))
            return null;
        else
            return getCarSourceInfo().getCarSouceImgList();
    }

    @Override
    public String getConsumeParam() {
        // Returns an empty string until the quota data has arrived.
        if (null != commonCurrency)
            return commonCurrency.getConsumeParam();
        return "";
    }

    @Override
    public void onDateCalculationByLicensePlateDate(UsedCarCommonDataBean carCommonDataBean) {
        // Dates derived from the first plate date apply only while the plated flag is 1, writing
        // the display text and the year and month fields; the combined inspection and insurance
        // date strings in the bean are not changed here.
        if (null == carCommonDataBean) return;
        if (getCarSourceInfo().getIsLicensePlate() == 1) {
            kvCertificateInsurancePeriod.setValue(carCommonDataBean.getPeriodOfInsurance());
            kvCertificateNextAnnualInspectionTime.setValue(carCommonDataBean.getInspectAnnually());
            getCarSourceInfo().setInspectAnnuallyYear(carCommonDataBean.getInspectAnnuallyYear());
            getCarSourceInfo().setInspectAnnuallyMonth(carCommonDataBean.getInspectAnnuallyMonth());
            getCarSourceInfo().setPeriodOfInsuranceYear(carCommonDataBean.getPeriodOfInsuranceYear());
            getCarSourceInfo().setPeriodOfInsuranceMonth(carCommonDataBean.getPeriodOfInsuranceMonth());
        }
    }

    @Override
    public void onCarSourceStartCarPrice(UsedCarCommonDataBean carCommonDataBean) {
        if (null == carCommonDataBean) return;
        // Both reference-price texts are overwritten together; a null reply leaves the previous
        // prices on screen.
        tvNewCarReferPrice.setText(carCommonDataBean.getNewCarReferPrice());
        tvReferPriceRange.setText(carCommonDataBean.getReferPriceRange());

    }

    @Override
    public void onAutoConfigSuccess(UsedCarCommonDataBean carCommonDataBean) {
        // A null reply leaves capacity and gearbox editable and still sends the price request.
        // Otherwise the configured values are written into the bean before refreshStartCarPrice,
        // so the request carries them, and both pickers are then locked.
        if (carCommonDataBean == null) {
            kvOptionCapacity.setEnabled(true);
            kvOptionGearbox.setEnabled(true);
            refreshStartCarPrice();
        } else {
            // Capacity uses its text for both the value and the label field, while the gearbox
            // keeps its value as the id and its text as the label.
            getCarSourceInfo().setCapacity(carCommonDataBean.getCapacity().getText());
            getCarSourceInfo().setCapacityText(carCommonDataBean.getCapacity().getText());
            getCarSourceInfo().setGearBox(carCommonDataBean.getGearBoxType().getValue());
            getCarSourceInfo().setGearBoxText(carCommonDataBean.getGearBoxType().getText());
            refreshStartCarPrice();
            kvOptionCapacity.setValue(carCommonDataBean.getCapacity().getText());
            kvOptionGearbox.setValue(carCommonDataBean.getGearBoxType().getText());
            kvOptionCapacity.setEnabled(false);
            kvOptionGearbox.setEnabled(false);
        }
    }

    /**
     * Tells the two draft-save paths apart: false for the draft button, true for save-and-exit.
     * getIsSaveDraftsFinish exposes it to the presenter.
     */
    private boolean saveDraftsFinished = false;

    @Override
    public Boolean getIsSaveDraftsFinish() {
        return saveDraftsFinished;
    }

    @Override
    public void onSaveDraftCarSourceSuccess(String id) {
        // Keeps the id of the saved draft in the bean, so later saves and submits carry it.
        getCarSourceInfo().setCarSourceId(id);
    }

    @Override
    public void jumpCarSourceCertifyActivity() {
        // Hands the current shop and date images to the certify screen so it can show what was
        // uploaded; its result returns as EVENT_FOR_USED_CAR_CERTIFY_UPLOAD_SUCCESS.
        CarSourceCertifyActivity.start(this
                , getCarSourceInfo().getShopImage()
                , getCarSourceInfo().getDateImage());
    }

    @Override
    public void showProveInfoView() {
        llProofInfo.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Central click router for the form. Each case that breaks falls through to
        // refreshSubmitBtnStatus, while the picker cases return early when initData is null and
        // skip that refresh.
        switch (v.getId()) {
            case R.id.upload_vin_photo_parent:
            // The empty licence tile and the re-upload link share this path: the storage
            // permission request, then the gallery.
            case R.id.tv_again_upload: {//上传行驶证
                UmengEventUtils.logUmengEvent(getApplicationContext(), "YiCheUsedCarPublishClickReuploadButton");
                requestStoragePermission();

            }
            break;
            case R.id.tv_again_identify: {
                // Re-identify only resends a previously picked image; before any pick this click
                // does nothing.
                if (!CommonUtils.isEmpty(vinImagePath))
                    startVinRecognition(vinImagePath);
                break;
            }
            case R.id.upload_photo_parent://上传车辆照片
            case R.id.tv_edit_car_photo: {
                // The current image list, which may be null, is handed to the photo manager for
                // editing.
                PhotoManagerActivity.startForEdit(this, getCarSourceInfo().getCarSouceImgList());//进入图片管理
                break;
            }
            case R.id.kv_option_model: {//汽车厂商型号名称
                // The current model label preselects the brand screen; the choice comes back as
                // EVENT_FOR_SELECT_BRAND_MODEL.
                SelectUsedCarBrandActivity.callActivity(this, kvOptionModel.getValue());
                break;
            }
            case R.id.kv_option_capacity: {//排量
                if (initData == null)
                    return;
                if (initData.getCapacity() != null && initData.getCapacity().size() != 0) {
                    PickerBrandView<InitSendCaSourceBean.CapacityBean> selectCapcity = new PickerBrandView<>(mContext, "排量");
                    List<InitSendCaSourceBean.CapacityBean> capacityBeanList = initData.getCapacity();
                    // Appends a custom entry with value "-1" unless the list already ends with
                    // one. The last-entry check keeps repeated opens from adding it again when the
                    // same list is returned; onCapacitySelected treats "-1" as a request to type a
                    // value.
                    if (!capacityBeanList.get(capacityBeanList.size() - 1).getValue().equals("-1")) {
                        InitSendCaSourceBean.CapacityBean capacityBean = new InitSendCaSourceBean.CapacityBean();
                        capacityBean.setValue("-1");
                        capacityBean.setText("自定义");
                        capacityBean.setCapacity("自定义");
                        capacityBeanList.add(capacityBean);
                    }
                    selectCapcity.setBrandList(initData.getCapacity());
                    selectCapcity.setSelectedIndex(selectedIndex);
                    selectCapcity.setSelectOptionListener(option -> onCapacitySelected(option));
                    selectCapcity.showAt(kvOptionCapacity);
                }
                break;
            }


            // Gearbox, colours and maintenance follow the capacity pattern without a custom entry;
            // a missing or empty list makes the tap do nothing visible.
            case R.id.kv_option_gearbox: {
                if (initData == null)
                    return;
                if (initData.getGearBox() != null && initData.getGearBox().size() != 0) {
                    PickerBrandView<InitSendCaSourceBean.GearBoxBean> selectTransmission = new PickerBrandView<>(mContext, "变速箱");
                    selectTransmission.setBrandList(initData.getGearBox());
                    selectTransmission.setSelectedIndex(selectedIndex);
                    selectTransmission.setSelectOptionListener(option -> onGearBoxSelected(option));
                    selectTransmission.showAt(kvOptionGearbox);
                }
                break;
            }
            case R.id.kv_option_car_color: {
                if (initData == null)
                    return;
                if (initData.getCarBodyColors() != null && initData.getCarBodyColors().size() != 0) {
                    PickerBrandView<InitSendCaSourceBean.CarBodyColorsBean> selectCarBodyColor = new PickerBrandView<>(mContext, "车身颜色");
                    selectCarBodyColor.setBrandList(initData.getCarBodyColors());
                    selectCarBodyColor.setSelectedIndex(selectedIndex);
                    selectCarBodyColor.setSelectOptionListener(option -> onBodyColorSelected(option));
                    selectCarBodyColor.showAt(kvOptionCarColor);
                }
                break;
            }
            case R.id.kv_option_internal_color: {//内饰颜色
                if (initData == null)
                    return;
                if (initData.getCarInteriorColors() != null && initData.getCarInteriorColors().size() != 0) {
                    PickerBrandView<InitSendCaSourceBean.CarInteriorColorsBean> selectCarInteriorColor = new PickerBrandView<>(mContext, "内饰颜色");
                    selectCarInteriorColor.setBrandList(initData.getCarInteriorColors());
                    selectCarInteriorColor.setSelectedIndex(selectedIndex);
                    selectCarInteriorColor.setSelectOptionListener(option -> onInteriorColorSelected(option));
                    selectCarInteriorColor.showAt(kvOptionInternalColor);
                }
                break;
            }
            case R.id.kv_option_maintenance_mode: {//保养方式
                if (initData == null)
                    return;
                if (initData.getCarMaintainType() != null && initData.getCarMaintainType().size() != 0) {
                    PickerBrandView<InitSendCaSourceBean.CarMaintainTypeBean> selectCarMainTenance = new PickerBrandView<>(mContext, "保养方式");
                    selectCarMainTenance.setBrandList(initData.getCarMaintainType());
                    selectCarMainTenance.setSelectedIndex(selectedIndex);
                    selectCarMainTenance.setSelectOptionListener(option -> onMaintainTypeSelected(option));
                    selectCarMainTenance.showAt(kvOptionMaintenanceMode);
                }
                break;
            }

            case R.id.kv_certificate_registration: {//是否上牌
                // The ids "0" and "1" match the values stored by setIsLicensePlate, so
                // onCertifyPlateSelected can map the chosen row directly to the flag.
                List<IdNameBean> certificationList = new ArrayList();
                certificationList.add(new IdNameBean("0", "未上牌"));
                certificationList.add(new IdNameBean("1", "已上牌"));
                // Cancelling the list still refreshes the button through onPickerCanceled.
                BusinessFun.showIdNameListDialogWithButton(PushOrEditCarSourceActivity.this
                        , certificationList
                        , (parent, view1, position, id) -> onCertifyPlateSelected(certificationList, parent, view1, position, id)
                        , cancelView -> onPickerCanceled(cancelView));
                break;
            }
            case R.id.kv_certificate_first_listing_time: {//首次上牌时间
                // 0, 1 and 2 select the first plate, annual inspection and insurance modes of
                // showDatePicker.
                showDatePicker(0);
                break;
            }
            case R.id.kv_certificate_vehicle_location: {//车辆所在地
                // The chosen city comes back as EVENT_FOR_SELECT_PROVINCE_CITY; onEventMainThread
                // sends any source id other than carSourceLocationType to the plate location.
                SelectUsedCarCityActivity.callActivity(this, kvCertificateVehicleLocation.getValue());
                break;
            }
            case R.id.kv_certificate_transfers_num: {//过户次数
                ArrayList<String> list = new ArrayList<>();
                // Offers 0 to 10 as fixed entries and then a custom entry, twelve options in all;
                // the custom one opens CarSourceEditDialog.
                for (int i = 0; i < 11; i++) {
                    list.add(i + "");
                }
                list.add("自定义");
                PickerBrandView<String> selectTransNum = new PickerBrandView<>(this, "过户次数");
                selectTransNum.setBrandList(list);
                selectTransNum.setSelectedIndex(selectedIndex);
                selectTransNum.setSelectOptionListener(option -> onTransfersNumSelected(option));
                selectTransNum.showAt(kvCertificateTransfersNum);
                break;
            }

            case R.id.kv_certificate_next_annual_inspection_time: {//下次年检时间
                showDatePicker(1);
                break;
            }
            case R.id.kv_certificate_insurance_period: {//保险期限
                showDatePicker(2);
                break;
            }
            case R.id.lv_sale_checkbox_parent: {
                // Each tap swaps the icon and writes 0 or 1 to the bean in step with the local
                // flag.
                if (hasTransferFeeChecked) {
                    hasTransferFeeChecked = false;
                    imageCheckboxState.setBackgroundResource(R.mipmap.icon_select_no);
                    getCarSourceInfo().setHasTransferFee(0);
                } else {
                    hasTransferFeeChecked = true;
                    imageCheckboxState.setBackgroundResource(R.mipmap.icon_user_agreement_select);
                    getCarSourceInfo().setHasTransferFee(1);
                }
                break;
            }
            case R.id.kv_car_proof_info: {//车源证明
                jumpCarSourceCertifyActivity();
                break;
            }

            case R.id.kv_sale_assign_contact: {//分配联系人
                // The event code passed here is the one the account screen posts back, matched in
                // onEventMainThread.
                DasAccountListActivity.callActivity(this,
                        "EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT");
                break;
            }
            case R.id.kv_sale_car_description: {//编辑车况描述
                EditCarDescriptionActivity.callActivity(this, kvSaleCarDescription.getValue());
                break;
            }
            case R.id.kv_show_info_ucar_address: {
                // Passing carSourceLocationType lets onEventMainThread tell this location pick
                // apart from the plate location pick.
                SelectUsedCarCityActivity.startWithSource(this, kvShowInfoUcarAddress.getValue(), carSourceLocationType);
                break;
            }
            case R.id.lv_agreement_parent: {
                // The agreement toggle changes only the local flag and the icon; nothing goes into
                // the bean.
                if (agreementChecked) {
                    agreementChecked = false;
                    imageAgreementState.setBackgroundResource(R.mipmap.icon_select_no);
                } else {
                    agreementChecked = true;
                    imageAgreementState.setBackgroundResource(R.mipmap.icon_user_agreement_select);
                }
                break;
            }
            case R.id.tv_agreement: {
                // Opens the disclaimer page whose address is looked up in the config map under
                // this key.
                jumpToPage("YiCheUserdPublishVehicleDisclaimerPage");
            }
            break;

        }
        refreshSubmitBtnStatus();
    }

    /**
     * Choosing not plated hides the plate block but leaves its earlier values in the views and the
     * bean; choosing plated shows it and also requests a fresh reference price.
     */
    private void onCertifyPlateSelected(List<IdNameBean> certificationList, AdapterView parent, View view1, int position, long id) {
        String plateId = certificationList.get(position).getId();
        if (TextUtils.equals(plateId, "0")) {
            //未上牌 则不显示上牌相关信息
            lvIdentityParent.setVisibility(View.GONE);
            getCarSourceInfo().setIsLicensePlate(0);
        } else if (TextUtils.equals(plateId, "1")) {
            lvIdentityParent.setVisibility(View.VISIBLE);
            getCarSourceInfo().setIsLicensePlate(1);
            refreshStartCarPrice();
        }
        kvCertificateRegistration.setValue(certificationList.get(position).getName());
        refreshSubmitBtnStatus();
    }

    /**
     * Cancelling still refreshes, so the cancel path keeps the button colour in step with the
     * form.
     */
    private void onPickerCanceled(View view) {
        refreshSubmitBtnStatus();
    }

    /**
     * A number is stored bare and shown with the suffix. For the custom entry the value arrives
     * later through transfersNumCallBack, and the refresh here runs before it is known.
     */
    private void onTransfersNumSelected(Object option) {
        String content = (String) option;
        if (content.equals("自定义")) {
            showEditDialog(0);
        } else {
            kvCertificateTransfersNum.setValue(content + "次");
            getCarSourceInfo().setTransferTimes(content);
            refreshStartCarPrice();
        }
        refreshSubmitBtnStatus();
    }

    /**
     * "-1" is the custom entry added in onClick, which opens the edit dialog; any other pick
     * stores its text as the capacity and refreshes the reference price.
     */
    private void onCapacitySelected(InitSendCaSourceBean.CapacityBean option) {
        if (option.getValue().equals("-1")) {
            showEditDialog(1);
        } else {
            kvOptionCapacity.setValue(option.getText());
            getCarSourceInfo().setCapacity(option.getText());
            refreshStartCarPrice();
        }
        refreshSubmitBtnStatus();
    }

    /**
     * The bean gets the option's value as the id and the label gets its text; a new reference
     * price is requested.
     */
    private void onGearBoxSelected(InitSendCaSourceBean.GearBoxBean option) {
        kvOptionGearbox.setValue(option.getText());
        getCarSourceInfo().setGearBox(option.getValue());
        refreshSubmitBtnStatus();
        refreshStartCarPrice();
    }

    private void onBodyColorSelected(InitSendCaSourceBean.CarBodyColorsBean option) {
        kvOptionCarColor.setValue(option.getText());
        getCarSourceInfo().setBodyColor(option.getValue());
        refreshSubmitBtnStatus();
        refreshStartCarPrice();
    }

    /**
     * Interior colour and maintenance type do not request a new reference price, unlike gearbox
     * and body colour.
     */
    private void onInteriorColorSelected(InitSendCaSourceBean.CarInteriorColorsBean option) {
        kvOptionInternalColor.setValue(option.getText());
        getCarSourceInfo().setInteriorColor(option.getValue());
        refreshSubmitBtnStatus();
    }

    private void onMaintainTypeSelected(InitSendCaSourceBean.CarMaintainTypeBean option) {
        kvOptionMaintenanceMode.setValue(option.getText());
        getCarSourceInfo().setMaintainType(option.getValue());
        refreshSubmitBtnStatus();
    }


    public void onEventMainThread(EventCenter event) {
        // Receives the results posted by the picker screens. Each case writes the display view and
        // the matching bean ids, unknown codes do nothing, and every event ends in a readiness
        // refresh.
        switch (event.getEventCode()) {
            case "EVENT_FOR_SELECT_BRAND_MODEL": {//选中品牌车型
                BrandProvinceBean brandBean = (BrandProvinceBean) event.getData();
                // The model label joins brand, series and car names with dashes.
                kvOptionModel.setValue(brandBean.getBrandName() + "-" + brandBean.getSerialName() + "-" + brandBean.getCarName());
                getCarSourceInfo().setCarMasterBrandId(brandBean.getBrandId());
                getCarSourceInfo().setCarSerialId(brandBean.getSerialId());
                // The car id must be stored first: getAutoConfig reads it back from the bean, and
                // canRequestReferencePrice needs a non-empty id other than "0" before any price
                // request.
                getCarSourceInfo().setCarId(brandBean.getCarId());
                //获取自动配置
                presenter.getAutoConfig(getCarSourceInfo().getCarId());
            }
            break;
            case "EVENT_FOR_SELECT_PROVINCE_CITY": {//选中车源所在地或车牌所在地
                BrandProvinceBean provinceCityBean = (BrandProvinceBean) event.getData();
                // A matching source id updates the car-source location; every other one updates
                // the plate location, so the two location rows share this one event.
                if (provinceCityBean.getSourceId() == carSourceLocationType) {
                    kvShowInfoUcarAddress.setValue(provinceCityBean.getProvinceName() + "-" + provinceCityBean.getCityName());
                    getCarSourceInfo().setCarSourceCityId(provinceCityBean.getCityId());
                    getCarSourceInfo().setCarSourceProvenceId(provinceCityBean.getProvinceId());
                } else {
                    kvCertificateVehicleLocation.setValue(provinceCityBean.getProvinceName() + "-" + provinceCityBean.getCityName());
                    getCarSourceInfo().setCarPlateProvinceId(provinceCityBean.getProvinceId());
                    getCarSourceInfo().setCarPlateCityId(provinceCityBean.getCityId());
                }
            }
            break;
            case "EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT": {
                EventDasAccountSelect account = (EventDasAccountSelect) event.getData();
                // A reply without an account leaves both the contact label and the stored account
                // id unchanged.
                if (account != null && account.getDasAccount() != null) {
                    kvSaleAssignContact.setValue(account.getDasAccount());
                    getCarSourceInfo().setDasAccountId(account.getDasAccountId());
                }
            }
            break;
            case "EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION": {
                // The description text is stored as given, including an empty string.
                String result = (String) event.getData();
                kvSaleCarDescription.setValue(result);
                getCarSourceInfo().setCarSourceDescription(result);
            }
            break;
            case "EVENT_FOR_USED_CAR_CERTIFY_UPLOAD_SUCCESS": {
                EventCertifyUpload result = (EventCertifyUpload) event.getData();
                // Storing both images makes the next visit to the certify screen show them, and
                // the proof row label switches to uploaded.
                getCarSourceInfo().setShopImage(result.getShopImage());
                getCarSourceInfo().setDateImage(result.getDateImage());
                kvCarProofInfo.setValue("已上传");
            }
            break;
            default:
                break;
        }
        refreshSubmitBtnStatus();
    }


    /**
     * 发车车源
     */
    public void submitClick(View view) {
        // Checks the form in screen order and toasts only the first gap found. Once every check
        // passes, the quota request starts the real chain: clickCommonCurrencyDataSuccess, then
        // confirmSubmit, then doSubmit, then onSubmitUsedCarDataSuccess or
        // onSubmitUsedCarDataError.
        UmengEventUtils.logEvent(getApplicationContext()
                , "YiCheUsedCarPublishVehicleButton");
        if (CommonUtils.isListEmpty(getCarSourceInfo().getCarSouceImgList())) {
            ToastUtils.showToast("请上传车辆图片");
            return;
        }
        if (CommonUtils.isEmpty(getCarSourceInfo().getDrivingLicense())) {
            ToastUtils.showToast("请上传行驶证");
            return;
        }
        if (CommonUtils.isEmpty(etVin.getText().toString())) {
            ToastUtils.showToast("请输入VIN码");
            return;
        }
        // Only a too-short VIN gets a toast here; isSubmitReady further requires the length to be
        // exactly 17.
        if (etVin.getText().length() < 17) {
            ToastUtils.showToast("VIN码不足17位");
            return;
        }
        if (CommonUtils.isEmpty(kvOptionModel.getValue())) {
            ToastUtils.showToast("请选择品牌车型");
            return;
        }
        if (CommonUtils.isEmpty(kvOptionGearbox.getValue())) {
            ToastUtils.showToast("请选择变速箱");
            return;
        }
        if (CommonUtils.isEmpty(kvOptionCapacity.getValue())) {
            ToastUtils.showToast("请选择排量");
            return;
        }
        if (CommonUtils.isEmpty(kvOptionCarColor.getValue())) {
            ToastUtils.showToast("请选择车身颜色");
            return;
        }
        if (CommonUtils.isEmpty(etOptionKm.getText().toString())) {
            ToastUtils.showToast("请填写里程");
            return;
        }
        if (CommonUtils.isEmpty(kvOptionMaintenanceMode.getValue())) {
            ToastUtils.showToast("请填写保养方式");
            return;
        }
        if (CommonUtils.isEmpty(kvCertificateRegistration.getValue())) {
            ToastUtils.showToast("请选择是否上牌");
            return;
        }
        // The plate fields are required only when the plated flag is exactly 1.
        if (getCarSourceInfo().getIsLicensePlate() == 1) {
            if (CommonUtils.isEmpty(kvCertificateFirstListingTime.getValue())) {
                ToastUtils.showToast("请选择首次上牌时间");
                return;
            }
            if (CommonUtils.isEmpty(kvCertificateFirstListingTime.getValue())) {
                ToastUtils.showToast("请选择首次上牌时间");
                return;
            }
            if (CommonUtils.isEmpty(kvCertificateVehicleLocation.getValue())) {
                ToastUtils.showToast("请选择车牌所在地");
                return;
            }
            if (CommonUtils.isEmpty(kvCertificateTransfersNum.getValue())) {
                ToastUtils.showToast("请选择过户次数");
                return;
            }
            if (CommonUtils.isEmpty(kvCertificateNextAnnualInspectionTime.getValue())) {
                ToastUtils.showToast("请选择下次年检时间");
                return;
            }
            if (CommonUtils.isEmpty(kvCertificateInsurancePeriod.getValue())) {
                ToastUtils.showToast("请选择保险有效期");
                return;
            }
        }
        if (CommonUtils.isEmpty(edSalePrice.getText().toString())) {
            ToastUtils.showToast("请填写零售价");
            return;
        }
        if (CommonUtils.isEmpty(kvSaleCarDescription.getValue())) {
            ToastUtils.showToast("请填写车况描述");
            return;
        }
        // The location is required only when the option lists have arrived and allow setting it.
        if (initData != null && initData.isCanSetCarSourceLocation() && CommonUtils.isEmpty(kvShowInfoUcarAddress.getValue())) {
            ToastUtils.showToast("请选择车辆所在地");
            return;
        }
        if (!agreementChecked) {
            ToastUtils.showToast("请先同意《免责声明》");
            return;
        }
        // Re-runs the silent checks before any request, so a submit goes out only when the button
        // would be shown active.
        if (isSubmitReady()) {
            presenter.clickGetCommonCurrencyData(carSourceId);
        }
    }

    public void saveDrafts(View view) {
        // Saves without any validation; the false flag marks this as the path that stays on the
        // screen.
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarPublishClickDraftDownButton");
        saveDraftsFinished = false;
        collectInputData();
        presenter.saveDraftCarSource(getCarSourceInfo());
    }

    private Boolean isSubmitReady() {
        // Silent counterpart of submitClick's checks, used to colour the button and to gate the
        // submit. Every listed condition must hold, and isLocationFilled reads initData.
        if (!CommonUtils.isListEmpty(getCarSourceInfo().getCarSouceImgList())
                && !CommonUtils.isEmpty(getCarSourceInfo().getDrivingLicense())
                && etVin.getText().toString().length() == 17
                && !CommonUtils.isEmpty(kvOptionModel.getValue())
                && !CommonUtils.isEmpty(kvOptionCapacity.getValue())
                && !CommonUtils.isEmpty(kvOptionGearbox.getValue())
                && !CommonUtils.isEmpty(kvOptionCarColor.getValue())
                && !CommonUtils.isEmpty(etOptionKm.getText().toString())
                && !CommonUtils.isEmpty(kvOptionMaintenanceMode.getValue())
                && isLicenseInfoFilled()
                && !CommonUtils.isEmpty(edSalePrice.getText().toString())
                && agreementChecked
                && isLocationFilled())
            return true;
        return false;
    }

    private Boolean isLocationFilled() {
        // When the location cannot be set, nothing is required; otherwise the location row must
        // hold text.
        if (initData == null || !initData.isCanSetCarSourceLocation())
            return true;
        if (initData.isCanSetCarSourceLocation()
                && !CommonUtils.isEmpty(kvShowInfoUcarAddress.getValue()))
            return true;
        return false;
    }

    /**
     * 刷新提交按钮状态
     */
    private void refreshSubmitBtnStatus() {
        // The button is only recoloured, never disabled, so submitClick still runs on a tap and
        // reports the first missing field.
        if (isSubmitReady()) {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            btnSubmit.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    private Boolean isLicenseInfoFilled() {//上牌 未上牌情况判断
        // 0 needs nothing more; 1 needs every plate field and also the car description; any other
        // value counts as not ready.
        if (getCarSourceInfo().getIsLicensePlate() == 0) {
            return true;
        } else if (getCarSourceInfo().getIsLicensePlate() == 1) {
            if (CommonUtils.isEmpty(kvCertificateFirstListingTime.getValue())
                    || CommonUtils.isEmpty(kvCertificateVehicleLocation.getValue())
                    || CommonUtils.isEmpty(kvCertificateTransfersNum.getValue())
                    || CommonUtils.isEmpty(kvCertificateNextAnnualInspectionTime.getValue())
                    || CommonUtils.isEmpty(kvSaleCarDescription.getValue())
                    || CommonUtils.isEmpty(kvCertificateInsurancePeriod.getValue()))
                return false;
            return true;
        } else {
            return false;
        }
    }

    private Boolean canRequestReferencePrice() {
        // Returns true only for a non-empty car id other than "0"; for example, an id of "0"
        // returns false and no price request is made.
        Logger.d("----meetGetReferencePrice-----Id" + getCarSourceInfo().getCarId());
        if (!CommonUtils.isEmpty(getCarSourceInfo().getCarId())
                && !getCarSourceInfo().getCarId().equals("0"))
            return true;
        return false;
    }

    private void refreshStartCarPrice() {
        // Copies the current mileage text into the bean first, because the price request sends the
        // whole bean; without a usable car id nothing is sent.
        getCarSourceInfo().setMileage(etOptionKm.getText().toString());
        if (canRequestReferencePrice()) {
            presenter.getCarSourceStartCarPrice(getCarSourceInfo());
        }
    }

    /**
     * 显示时间选择器
     *
     * @param type 0：首次上牌时间 1：下次年检时间 2：保险期限
     */
    private void showDatePicker(int type) {
        // Both bounds start at the current moment and are moved per type below.
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        // With no bean yet the switch is skipped: both bounds stay at the current moment and
        // selectedDate keeps its previous value.
        if (carSourceInfo != null)
            switch (type) {
                case 0:
                    selectedDate = carSourceInfo.getFirstLicensePlateDate();
                    // First plate date uses fixed lower and upper bounds, so past registration
                    // months can be chosen.
                    minCal.set(1970, 0, 1);
                    maxCal.set(2069, 0, 1);
                    break;
                case 1:
                    selectedDate = carSourceInfo.getInspectAnnuallyDate();
                    // Inspection and insurance run from the first day of the current month to the
                    // same month five years on: for current year Y and month M the range is Y-M-01
                    // to (Y+5)-M-01.
                    minCal.set(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), 1);
                    maxCal.set(minCal.get(Calendar.YEAR) + 5, minCal.get(Calendar.MONTH), 1);
                    break;
                case 2:
                    selectedDate = carSourceInfo.getPeriodOfInsuranceDate();
                    minCal.set(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), 1);
                    maxCal.set(minCal.get(Calendar.YEAR) + 5, minCal.get(Calendar.MONTH), 1);
                    break;
            }
        PickerNomalTimeView pickerTimeView = new PickerNomalTimeView.Builder(this)
                .setStartDate(minCal)
                .setEndDate(maxCal)
                .setSelectTimeListener(date -> onDateSelected(type, date))
                .buildWithType(new boolean[]{true, true, false, false, false, false});
        // Parsing as yyyy-MM can fail, for example on null or other text; the exception is caught
        // and printed, and the picker opens at its own default position.
        try {
            Date date = DateUtils.parseDate("yyyy-MM", selectedDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pickerTimeView.setDate(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pickerTimeView.show(true);
    }

    private void onDateSelected(int type, Date date) {
        // Formats the pick as yyyy-MM and splits it on the dash, so split[0] is the year and
        // split[1] the month, stored apart from the combined text.
        selectedDate = DateUtils.formatDateWithPattern("yyyy-MM", date);
        lastSelectedDate = selectedDate;
        String[] split = selectedDate.split("-");
        switch (type) {
            case 0:
                kvCertificateFirstListingTime.setValue(selectedDate);
                // A first plate date shows the inspection and insurance rows, asks the presenter
                // to derive those dates (answered in onDateCalculationByLicensePlateDate), and
                // requests a new reference price.
                toggleLicenseFields(selectedDate);
                getCarSourceInfo().setFirstLicensePlateDate(selectedDate);
                getCarSourceInfo().setFirstLicensePlateDateYear(split[0]);
                getCarSourceInfo().setFirstLicensePlateDateMonth(split[1]);
                /*计算保险有效期， 年检时间*/
                presenter.getDateCalculationByLicensePlateDate(split[0], split[1]);
                refreshStartCarPrice();
                break;
            case 1:
                kvCertificateNextAnnualInspectionTime.setValue(selectedDate);
                getCarSourceInfo().setInspectAnnuallyDate(selectedDate);
                getCarSourceInfo().setInspectAnnuallyYear(split[0]);
                getCarSourceInfo().setInspectAnnuallyMonth(split[1]);
                break;
            case 2:
                kvCertificateInsurancePeriod.setValue(selectedDate);
                getCarSourceInfo().setPeriodOfInsuranceDate(selectedDate);
                getCarSourceInfo().setPeriodOfInsuranceYear(split[0]);
                getCarSourceInfo().setPeriodOfInsuranceMonth(split[1]);
                break;
        }
        refreshSubmitBtnStatus();
    }

    private void confirmSubmit() {
        // Reads the quota data set by clickCommonCurrencyDataSuccess just before. Without a tip it
        // submits at once; with one the user must confirm in a dialog, and cancel only dismisses
        // it.
        if (!commonCurrency.isTip()) {
            doSubmit();
        } else {
            CommonDialog.Builder dialog = new CommonDialog.Builder(this);
            dialog.setMessage(commonCurrency.getTip(), 15);
            dialog.setPositiveButton("确认提交", (dialog1, which) -> onConfirmSubmit(dialog1, which));
            dialog.setNegativeButton("取消", (dialog12, which) -> onCancelSubmit(dialog12, which));
            dialog.create().show();
        }
    }

    private void onConfirmSubmit(DialogInterface dialog, int which) {
        doSubmit();
    }

    private static void onCancelSubmit(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void doSubmit() {
        // collectInputData must come first so the bean holds the current mileage, VIN and price
        // text before it is sent.
        collectInputData();
        presenter.submitUsedCarData(getCarSourceInfo());
        refreshSubmitBtnStatus();
    }

    private void collectInputData() {
        // Copies the text fields that are not mirrored into the bean on each change; carUseType is
        // always written as 1.
        getCarSourceInfo().setMileage(etOptionKm.getText().toString());
        getCarSourceInfo().setVin(etVin.getText().toString());
        getCarSourceInfo().setSalePrice(edSalePrice.getText().toString());
        getCarSourceInfo().setCarUseType(1);
        // With no contact chosen, the signed-in user's id is used as the assigned account.
        if (CommonUtils.isEmpty(getCarSourceInfo().getDasAccountId())) {
            UserBean userInfo = UserManager.getUserInfo();
            getCarSourceInfo().setDasAccountId(userInfo.getUserid());
        }
        // The car-source location label is copied in only when the option data allows setting it.
        if (initData != null && initData.isCanSetCarSourceLocation())
            getCarSourceInfo().setCarSourceLocation(kvShowInfoUcarAddress.getValue());
    }

    private void handleVinResult(BaseBean<UsedCarVinBean> baseBean) {
        // Only a result of 1 is handled here. With both an image URL and a VIN the upload
        // succeeded: only the re-upload link stays and the licence and VIN are stored and shown.
        if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
            if (!CommonUtils.isEmpty(baseBean.getRetValue().getImgUrl()) && !CommonUtils.isEmpty(baseBean.getRetValue().getVin())) {
                setVinViewsVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                getCarSourceInfo().setVin(baseBean.getRetValue().getVin());
                getCarSourceInfo().setDrivingLicense(baseBean.getRetValue().getImgUrl());
                showVinInfo(getCarSourceInfo());
            } else {
                // An image without a VIN stores the licence and shows the failure state with the
                // error text and re-upload link.
                if (!CommonUtils.isEmpty(baseBean.getRetValue().getImgUrl())) {
                    getCarSourceInfo().setDrivingLicense(baseBean.getRetValue().getImgUrl());

                    setVinViewsVisible(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
                    setBottomState(R.drawable.bg_used_car_state_reserved, "上传失败");
                }
                // A VIN without an image is still stored and shown; with no VIN at all the error
                // text and both retry links are shown.
                if (!CommonUtils.isEmpty(baseBean.getRetValue().getVin())) {
                    getCarSourceInfo().setVin(baseBean.getRetValue().getVin());
                    showVinInfo(getCarSourceInfo());
                } else
                    setVinViewsVisible(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            }
        }
    }

    private void toggleLicenseFields(String date) {
        // Inspection and insurance rows and their divider lines show only after a first plate date
        // exists.
        if (CommonUtils.isEmpty(date)) {
            kvCertificateNextAnnualInspectionTime.setVisibility(View.GONE);
            kvCertificateInsurancePeriod.setVisibility(View.GONE);
            linePeriodOfInsuranceDate.setVisibility(View.GONE);
            lineInspectAnnuallyDate.setVisibility(View.GONE);
        } else {
            kvCertificateNextAnnualInspectionTime.setVisibility(View.VISIBLE);
            kvCertificateInsurancePeriod.setVisibility(View.VISIBLE);
            linePeriodOfInsuranceDate.setVisibility(View.VISIBLE);
            lineInspectAnnuallyDate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The parameter shadows the sourceId field: 0 asks for a transfer count and 1 for a capacity,
     * and the dialog answers through the matching callback.
     */
    private void showEditDialog(int sourceId) {
        CarSourceEditDialog carSourceEditDialog = new CarSourceEditDialog(this);
        carSourceEditDialog.setSourceId(sourceId);
        carSourceEditDialog.setOnSetEditListener(new CarSourceEditDialog.OnSetEditListener() {
            @Override
            public void transfersNumCallBack(String transfersnumber) {
                // A custom transfer count is shown as typed, without the suffix the picker path
                // adds, and it is stored bare in both paths.
                kvCertificateTransfersNum.setValue(transfersnumber);
                getCarSourceInfo().setTransferTimes(transfersnumber);
                refreshStartCarPrice();
                refreshSubmitBtnStatus();
            }

            @Override
            public void capacitycallBack(String capacity) {
                kvOptionCapacity.setValue(capacity);
                // A typed capacity is stored as both the value and the label, then the price and
                // the button are refreshed.
                getCarSourceInfo().setCapacity(capacity);
                refreshStartCarPrice();
                refreshSubmitBtnStatus();
            }
        });
        carSourceEditDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_or_edit_options;
    }

    /**
     * Used for the sale price; it only refreshes the button colour on each change.
     */
    private class SubmitStatusWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            refreshSubmitBtnStatus();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @Override
    protected void onClickLeft(View v) {
        // The toolbar back action and the system back key both open the exit menu, so leaving the
        // screen always asks first.
        showDialog();
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog() {
        List<IdNameBean> strings = new ArrayList();
        // The save-as-draft option appears only when the bean allows drafts; the plain exit option
        // is always present.
        if (getCarSourceInfo().getIsShowDraftCarSource() == 1) {
            IdNameBean idNameBean = new IdNameBean();
            idNameBean.setName("存为草稿并退出");
            idNameBean.setId("1");
            strings.add(idNameBean);
        }
        IdNameBean idName = new IdNameBean();
        idName.setName("退出");
        idName.setId("2");
        strings.add(idName);
        BusinessFun.showIdNameListDialog(PushOrEditCarSourceActivity.this
                , strings
                , (parent, view1, position, id) -> onExitOptionSelected(strings, parent, view1, position, id));
    }

    private void onExitOptionSelected(List<IdNameBean> strings, AdapterView parent, View view1, int position, long id) {
        // Save-and-exit sets the flag to true and saves but does not call finish here; the plain
        // exit option closes at once.
        switch (strings.get(position).getId()) {
            case "1":
                //存为草稿
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarPublishClickDraftBackButton");
                saveDraftsFinished = true;
                collectInputData();
                presenter.saveDraftCarSource(getCarSourceInfo());
                break;
            case "2": // 退出
                finish();
                break;
        }
    }

    /**
     * Debounce task for mileage typing; it only posts RECEIVE_MSG to mHandler.
     */
    private Runnable mRunnable = () -> onInputDelayed();

    private void bindMileageInput() {
        // Each non-empty change cancels any pending task and posts a new one 1500 ms later; typing
        // three digits 200 ms apart sends one price request 1500 ms after the last digit.
        etOptionKm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.d("onTextChanged" + charSequence);
                // Clearing the field schedules nothing new and leaves an already pending request
                // in place.
                if (!CommonUtils.isEmpty(charSequence.toString())) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 1500);
                }
                refreshSubmitBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private static final int RECEIVE_MSG = 1;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so it runs
     * on that looper; RECEIVE_MSG triggers refreshStartCarPrice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (RECEIVE_MSG == msg.what) {
                Logger.d("handleMessage() returned:" + "输入完成 ");
                refreshStartCarPrice();
            }
        }
    };

    private void jumpToPage(String pageName) {
        // Reads the config map and opens the address stored under pageName.
        Map<?, ?> urlMap = ConfigManager.getInstance().loadConfigMap();
        String url = (String) urlMap.get(pageName);
        JumpPageUtils.nativeJump(this, url);
    }

    private void onInputDelayed() {
        mHandler.sendEmptyMessage(RECEIVE_MSG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending debounce task and message first, so no price request runs after the
        // activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeMessages(RECEIVE_MSG);
        mHandler = null;
    }

    /**
     * 锁定车架号相关项
     */
    private void lockVinFields() {
        // Disables the licence tile, VIN field, model picker and re-upload link, and hides the
        // last; the re-identify link and the capacity and gearbox rows are left as they were.
        uploadVinPhotoParent.setEnabled(false);
        etVin.setEnabled(false);
        kvOptionModel.setEnabled(false);
        tvAgainUpload.setEnabled(false);
        tvAgainUpload.setVisibility(View.GONE);
    }
}
