/*
 * Shows a car source's vehicle details: model, id, dates, VIN, mileage, colours, registration and
 * inspection data, a description and, when present, two proof images. Like the price fragment, it
 * receives CarSourceDetailsBean events over EventBus, registering in initView and unregistering in
 * onDestroyView. fillData sets the core labels directly and hides the optional ones, along with
 * their divider lines, when they are empty. The proof image URLs are collected in imageUrls in a
 * fixed order, and the two image click handlers open the full-size viewer at the matching index.
 */
package com.mivanix.partner.usedcar.carsource.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;


public class CarSourceFragment1 extends BaseUIFragment{

    private KVLable carModelLabel;
    private KVLable carSourceIdLabel;
    private KVLable createTimeLabel;
    private KVLable vinLabel;
    private KVLable mileageLabel;
    private KVLable gearBoxLabel;
    private KVLable emissionsLabel;
    private KVLable carBodyColorLabel;
    private KVLable interiorColorLabel;
    private KVLable maintainLabel;
    private KVLable carUseTypeLabel;
    private KVLable firstLicensePlateDateLabel;//初次领牌日期
    private KVLable locationLabel;//所在地区
    private KVLable transferTimesLabel;//过户次数
    private KVLable isLicensePlateLabel;//有无车牌
    private KVLable inspectAnnuallyDateLabel;//年检到期日期
    private KVLable insuranceDateLabel;//交强险到期日期
    private TextView carSourceDescriptionText;
    private ImageView shopImageView;
    private ImageView dateImageView;
    private ConstraintLayout proofInfoLayout;

    /**
     * These dividers are paired with optional labels, and each is hidden along with its label when
     * that label's value is empty. The insurance date, use type and interior colour labels have no
     * divider.
     */
    private View lineIsLicensePlate;
    private View lineFirstLicensePlate;
    private View lineLocation;
    private View lineTransferTimes;
    private View lineInspectAnnually;

    /**
     * Holds the proof image URLs in this order: shop image first, then date image. The click
     * handlers rely on that order for indices 0 and 1.
     */
    private ArrayList<String> imageUrls;//查看大图

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_source_fragment1;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check stops a repeated initView from registering the same instance
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        carModelLabel = (KVLable) view.findViewById(R.id.kv_car_model);
        carSourceIdLabel = (KVLable) view.findViewById(R.id.kv_car_source_id);
        createTimeLabel = (KVLable) view.findViewById(R.id.kv_create_time);
        vinLabel = (KVLable) view.findViewById(R.id.kv_vin_num);
        mileageLabel = (KVLable) view.findViewById(R.id.kv_mileage);
        gearBoxLabel = (KVLable) view.findViewById(R.id.kv_gearbox);
        emissionsLabel = (KVLable) view.findViewById(R.id.kv_emissions);
        carBodyColorLabel = (KVLable) view.findViewById(R.id.kc_color);
        interiorColorLabel = (KVLable) view.findViewById(R.id.kv_interior_color_text);

        carUseTypeLabel = (KVLable) view.findViewById(R.id.kv_use);//使用性质
        maintainLabel = (KVLable) view.findViewById(R.id.kv_maintain);//保养情况
        firstLicensePlateDateLabel = (KVLable) view.findViewById(R.id.kv_firstLicensePlateDate);
        isLicensePlateLabel = (KVLable) view.findViewById(R.id.kv_isLicensePlateText);
        locationLabel = (KVLable) view.findViewById(R.id.kv_location);
        transferTimesLabel = (KVLable) view.findViewById(R.id.kv_transferTimes);
        carSourceDescriptionText = (TextView) view.findViewById(R.id.tv_carSourceDescription);
        inspectAnnuallyDateLabel = (KVLable) view.findViewById(R.id.kv_inspect_annually_date);
        insuranceDateLabel = (KVLable) view.findViewById(R.id.kv_period_of_insurance_date);

        lineIsLicensePlate = view.findViewById(R.id.line_isLicensePlate);
        lineFirstLicensePlate = view.findViewById(R.id.line_firstLicensePlate);
        lineLocation = view.findViewById(R.id.line_location);
        lineTransferTimes = view.findViewById(R.id.line_transferTimes);
        lineInspectAnnually = view.findViewById(R.id.line_inspect_annually_date);

        proofInfoLayout = (ConstraintLayout) view.findViewById(R.id.cl_proof_info);
        shopImageView = (ImageView) view.findViewById(R.id.img_shop);
        dateImageView = (ImageView) view.findViewById(R.id.img_date);
        // setupClickListeners also creates imageUrls. It must run here, before any bean reaches
        // fillData, because fillData appends to that list.
        setupClickListeners();
    }

    private void setupClickListeners() {
        imageUrls = new ArrayList<>();
        shopImageView.setOnClickListener(this::onShopImageClick);
        dateImageView.setOnClickListener(this::onDateImageClick);
    }

    /**
     * Opens the enlarged-image viewer on imageUrls at index 0, which is the shop image that
     * fillData adds first.
     */
    private void onShopImageClick(View v){
        ImagesEnlargeScanActivity.startAtWithDownload(getActivity(),imageUrls,0,true);
    }

    /**
     * Opens the same viewer at index 1, which is the date image that fillData adds second.
     */
    private void onDateImageClick(View v){
        ImagesEnlargeScanActivity.startAtWithDownload(getActivity(),imageUrls,1,true);
    }

    /**
     * EventBus calls this on the main thread for each CarSourceDetailsBean posted while the
     * fragment is registered. A null bean is ignored, so the view keeps its last values.
     */
    public void onEventMainThread(CarSourceDetailsBean bean) {
        if (bean == null) return;
        fillData(bean);
    }

    /**
     * The core fields (model, id, create time, VIN, mileage, gearbox, emissions, body colour and
     * maintenance) are set without an emptiness check, so an empty value shows as a blank label.
     * The optional fields are set to GONE when CommonUtils.isEmpty finds them empty. In their else
     * branches only the value is set, and visibility is left as it is.
     */
    private void fillData(CarSourceDetailsBean bean) {
        carModelLabel.setValue(bean.getCarFullTitle());//车型信息
        carSourceIdLabel.setValue(bean.getCarSourceId());//车源号
        createTimeLabel.setValue(bean.getCreateTime());//发布时间
        vinLabel.setValue(bean.getVin());//Vin码
        mileageLabel.setValue(bean.getMileageText());//行驶里程
        gearBoxLabel.setValue(bean.getGearBoxText());//变速箱
        emissionsLabel.setValue(bean.getCapacityText());//排放量
        carBodyColorLabel.setValue(bean.getCarBodyColorText());//车身颜色

        //初次领牌日期,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getFirstLicensePlateDate())) {
            // The divider is hidden too, so an empty row leaves no stray line between its
            // neighbours.
            firstLicensePlateDateLabel.setVisibility(View.GONE);
            lineFirstLicensePlate.setVisibility(View.GONE);
        } else {
            firstLicensePlateDateLabel.setValue(bean.getFirstLicensePlateDate());
        }

        //所在地区,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getLocation())) {
            locationLabel.setVisibility(View.GONE);
            lineLocation.setVisibility(View.GONE);
        } else {
            locationLabel.setValue(bean.getLocation());
        }

        //过户次数,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getTransferTimesText())) {
            transferTimesLabel.setVisibility(View.GONE);
            lineTransferTimes.setVisibility(View.GONE);
        } else {
            transferTimesLabel.setValue(bean.getTransferTimesText());
        }

        //车辆描述,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getCarSourceDescription())) {
            // The description is a plain TextView, so it takes setText rather than
            // KVLable.setValue.
            carSourceDescriptionText.setVisibility(View.GONE);
        } else {
            carSourceDescriptionText.setText(bean.getCarSourceDescription());
        }

        //有无车牌,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getIsLicensePlateText())) {
            isLicensePlateLabel.setVisibility(View.GONE);
            lineIsLicensePlate.setVisibility(View.GONE);
        } else {
            isLicensePlateLabel.setValue(bean.getIsLicensePlateText());
        }

        //年检到期日期,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getInspectAnnuallyDate())) {
            inspectAnnuallyDateLabel.setVisibility(View.GONE);
            lineInspectAnnually.setVisibility(View.GONE);
        } else {
            inspectAnnuallyDateLabel.setValue(bean.getInspectAnnuallyDate());
        }

        //保险到期日期,有就显示，没有就不显示
        if (CommonUtils.isEmpty(bean.getPeriodOfInsuranceDate())) {
            // For this field and the next two, only the label is hidden, because no divider view
            // is tied to them.
            insuranceDateLabel.setVisibility(View.GONE);
        } else {
            insuranceDateLabel.setValue(bean.getPeriodOfInsuranceDate());
        }

        //使用性质
        if (CommonUtils.isEmpty(bean.getCarUseTypeText())) {
            carUseTypeLabel.setVisibility(View.GONE);
        } else {
            carUseTypeLabel.setValue(bean.getCarUseTypeText());
        }

        //内饰颜色
        if (CommonUtils.isEmpty(bean.getInteriorColorText())) {
            interiorColorLabel.setVisibility(View.GONE);
        } else {
            interiorColorLabel.setValue(bean.getInteriorColorText());
        }

        maintainLabel.setValue(bean.getMaintainTypeText());//保养情况
        // With proof, both images load with the same placeholder and a corner radius of 4. Their
        // URLs are then appended, shop first and date second, to match the viewer indices 0 and 1.
        // Without proof, the whole block is hidden and imageUrls is not touched.
        if(bean.isHasProve()){
            //证明信息存在,
            proofInfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholderAndRadius(getContext(),bean.getShopImage(),R.mipmap.icon_default_send_used_car,shopImageView,4);
            ImageLoader.loadWithPlaceholderAndRadius(getContext(),bean.getDateImage(),R.mipmap.icon_default_send_used_car,dateImageView,4);
            imageUrls.add(bean.getShopImage());
            imageUrls.add(bean.getDateImage());
        }else{
            proofInfoLayout.setVisibility(View.GONE);
        }

        // Every KVLable field, all seventeen, is disabled on each fill, whether shown or hidden.
        // The description TextView and the two images are not disabled here.
        carModelLabel.setEnabled(false);
        carSourceIdLabel.setEnabled(false);
        createTimeLabel.setEnabled(false);
        vinLabel.setEnabled(false);
        mileageLabel.setEnabled(false);
        gearBoxLabel.setEnabled(false);
        emissionsLabel.setEnabled(false);

        carBodyColorLabel.setEnabled(false);
        carUseTypeLabel.setEnabled(false);
        maintainLabel.setEnabled(false);
        interiorColorLabel.setEnabled(false);
        firstLicensePlateDateLabel.setEnabled(false);

        locationLabel.setEnabled(false);
        transferTimesLabel.setEnabled(false);
        isLicensePlateLabel.setEnabled(false);
        inspectAnnuallyDateLabel.setEnabled(false);
        insuranceDateLabel.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from reaching fillData once the
        // view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * No presenter is created, because all of this fragment's data arrives through EventBus
     * events.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    public void initImmersionBar() {

    }
}
