/*
 * Backs an in-store car insurance list screen. List, condition, keyword, receive-status and
 * camera-anomaly requests all go through one AutoInsuranceListInteractor, and each Disposable is
 * added to the inherited disposables. The presenter receives list and condition replies itself,
 * while receive-status and camera replies come through two callback fields. Record replies are
 * converted with the inStoreOnly flag as it stands when they arrive. Static helpers turn
 * NameValueBean lists into filter items or IdNameBean lists and build ExMsgBean messages, and
 * appendMessage prepares their items for display.
 */
package com.mivanix.partner.insurance.main.presenter;

import android.text.TextUtils;

import com.mivanix.partner.bean.NameValueBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.InstoreCarInDayBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.bean.insurance.ToadayCountBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.main.contract.AutoInsuranceListInteractor;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AutoInsuranceListPresenter extends BasePresenter2<AutoInsuranceListPresenter.View> implements AutoInsuranceListInteractor.InitConditionCallBack, AutoInsuranceListInteractor.RequestCallBack {

    public static final int NONE = -1;
    private AutoInsuranceListInteractor listInteractor;

    /**
     * Read only when a record reply arrives, so a change affects the next response, not a list
     * already shown.
     */
    private boolean inStoreOnly = false;

    public AutoInsuranceListPresenter() {
        listInteractor = new AutoInsuranceListInteractor();
    }


    /**
     * 加载在库车辆列表
     *
     * @param odrType    排序方式
     * @param pageIndex  页码
     * @param pageSize   每页数量
     * @param templateId 保司
     * @param keyword    关键词检索
     */
    public void loadList(int odrType, int pageIndex, int pageSize, int templateId, String keyword) {
        view.onLoading();
        // Loading shown above is hidden in onGetAutoRecordList.
        Disposable disposable = listInteractor.getAutoInsuranceRecordList(odrType, pageIndex, pageSize, templateId, keyword, this);
        disposables.add(disposable);
    }

    public void loadRecords() {
        // The cast fixes which of the two implemented callback interfaces the presenter is passed
        // as.
        Disposable disposable = listInteractor.getTodayCount2((AutoInsuranceListInteractor.RequestCallBack) this);
        disposables.add(disposable);
    }


    public void initCondition() {
        // The cast passes the presenter as a condition callback; the reply reaches
        // onInitCondition.
        Disposable disposable = listInteractor.getInitCondition2((AutoInsuranceListInteractor.InitConditionCallBack) this);
        disposables.add(disposable);
    }

    /**
     * 根据关键字查询
     *
     * @param keyword 关键字
     */
    public void queryByKeyword(String keyword) {
        // The reply reaches onGetInStoreRemind.
        Disposable disposable = listInteractor.getInStoreRemind2(keyword, this);
        disposables.add(disposable);
    }

    public void setReceiveStatus(int serial, int insuType) {
        view.onLoading();
        // The reply goes to receiveCallBack, which hides loading on success.
        Disposable disposable = listInteractor.setReceiveStatus2(serial, insuType, receiveCallBack);
        disposables.add(disposable);
    }


    /**
     * 获取摄像头异常数据
     */
    public void loadCameraAnomaly() {
        // No loading is shown; the list arrives in cameraCallBack.onGetCameraAnomaly.
        Disposable disposable = listInteractor.getCameraAnomaly2(cameraCallBack);
        disposables.add(disposable);
    }

    /**
     * 根据carInStoreId获取摄像头异常数据
     *
     * @param carInStoreId 车辆入库ID
     * @param activeType   激活类型
     */
    public void loadCameraAnomalyByIds(List<Integer> carInStoreId, int activeType) {
        // A success reply reaches onSetCameraAnomaly, which does nothing with it; failures go to
        // the inherited onError.
        Disposable disposable = listInteractor.setCameraAnomaly2(carInStoreId, activeType, cameraCallBack);
        disposables.add(disposable);
    }

    @Override
    public void onGetAutoRecordList(BaseBean<List<InstoreCarInDayBean>> bean) {
        view.hideLoading();

        // When isListEmpty holds, the view receives null rather than a list and must handle that.
        if (CommonUtils.isListEmpty(bean.getRetValue())) {
            view.onGetAutoRecordList(null);
            return;
        }

        // flattenDays converts the per-day beans into the list type the view takes, using the
        // current inStoreOnly value.
        List<InstoreCarListBean> instoreCarListBeans = InsuranceCarHelper.flattenDays(inStoreOnly, bean.getRetValue());
        view.onGetAutoRecordList(instoreCarListBeans);
    }

    public void setInStoreOnly(boolean inStoreOnly) {
        this.inStoreOnly = inStoreOnly;
    }


    @Override
    public void onGetTodayCount(BaseBean<ToadayCountBean> bean) {
        ToadayCountBean toadayCountBean = bean.getRetValue();
    }

    @Override
    public void onGetInStoreRemind(int vehicleCount, int renewalCount) {

    }

    @Override
    public void onInitCondition(BaseBean<AutoInsuConditionBean> bean) {
        // Conditions reach the view unchanged.
        view.onInitCondition(bean.getRetValue());
    }


    /**
     * NameValueBean 列表转换为筛选条件项
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> toScreenConditions(List<NameValueBean> beans) {

        // Returns null, not an empty list, when isListEmpty holds for the input.
        if (CommonUtils.isListEmpty(beans)) return null;

        List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = new ArrayList<>();

        for (NameValueBean bean : beans) {
            ScreenCondition.ScreenConditionInfo.ItemListBean itemList = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            // The value serves as both id and value, and the name becomes the description; name
            // "A" with value "3" gives id "3", value "3", description "A".
            itemList.setId(bean.getValue());
            itemList.setDescription(bean.getName());
            itemList.setValue(bean.getValue());
            list.add(itemList);
        }

        return list;
    }


    /**
     * 获取在库Item时间
     */
    public List<String> getCreateTimes(List<AutoInsuranceItemBean> inStoreCars) {

        // Returns null when isListEmpty holds for the input; otherwise one createTime per car, in
        // input order, with null times kept as they are.
        if (CommonUtils.isListEmpty(inStoreCars)) return null;

        List<String> createTimes = new ArrayList<>();

        for (AutoInsuranceItemBean carBean : inStoreCars) {
            createTimes.add(carBean.getCreateTime());
        }

        return createTimes;
    }


    /**
     * NameValueBean 列表转换为 IdNameBean 列表（stusFrom 为 10 时跳过值为 "5" 的项）
     */
    public static List<IdNameBean> toIdNames(int stusFrom, List<NameValueBean> beans) {

        if (CommonUtils.isListEmpty(beans)) return null;

        List<IdNameBean> list = new ArrayList<>();

        for (NameValueBean bean : beans) {
            // Example: with values "1", "5" and "6" and stusFrom 10 the result holds ids "1" and
            // "6"; any other stusFrom keeps all three.
            if (TextUtils.equals(bean.getValue(), "5") && stusFrom == 10) {
                continue;
            }
            IdNameBean idNameBean = new IdNameBean();
            idNameBean.setId(bean.getValue());
            idNameBean.setName(bean.getName());
            list.add(idNameBean);
        }


        return list;
    }


    /**
     * Shared by every setReceiveStatus call; on error the inherited onError runs before the view
     * gets the message.
     */
    private AutoInsuranceListInteractor.ReceiveRequestCallBack receiveCallBack = new AutoInsuranceListInteractor.ReceiveRequestCallBack() {
        @Override
        public void onSetReceiveStatus(String message) {
            view.hideLoading();
            view.onSetReceiveStatus(message);
        }

        @Override
        public void onError(int code, String message) {
            AutoInsuranceListPresenter.this.onError(code, message);
            view.onSetReceiveStatus(message);
        }
    };

    /**
     * Shared by loadCameraAnomaly and loadCameraAnomalyByIds.
     */
    private AutoInsuranceListInteractor.CameraExcepCallBack cameraCallBack = new AutoInsuranceListInteractor.CameraExcepCallBack() {
        @Override
        public void onSetCameraAnomaly(BaseBean<String> bean) {

        }

        @Override
        public void onGetCameraAnomaly(BaseBean<List<ExMsgBean>> bean) {
            // The message list is passed on unchanged; it can be prepared with appendMessage.
            view.onGetCameraAnomaly(bean.getRetValue());
        }

        @Override
        public void onError(int code, String message) {
            AutoInsuranceListPresenter.this.onError(code, message);
        }
    };

    /**
     * 生成虚构的异常数据消息
     */
    public static ExMsgBean createAccountExMsg() {
        // Builds one message whose data holds two identical items, each with the same two names,
        // source and tip. validCount is 2, and no flag, data type or time is set.
        ExMsgBean exMsgBean = new ExMsgBean();

        ExMsgBean.ExAccountBean exAccountBean = new ExMsgBean.ExAccountBean();

        List<ExMsgBean.ExAccountBean.ItemsBean> items = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            ExMsgBean.ExAccountBean.ItemsBean itemsBean = new ExMsgBean.ExAccountBean.ItemsBean();

            List<String> names = new ArrayList<>();
            names.add("中信");
            names.add("太平洋");
            itemsBean.setNames(names);
            itemsBean.setExSource("账号密码即将过期");
            itemsBean.setExTips("请及时修改");

            items.add(itemsBean);
        }
        exAccountBean.setItems(items);

        exMsgBean.setExData(exAccountBean);
        exMsgBean.setTypeDes("保司账号异常");
        exMsgBean.setValidCount(2);
        exMsgBean.setTipMsg("当前可用保司账号$1个");
        exMsgBean.setSugMsg("提示：绑定更多保司账号，可提高续保信息识别率");

        return exMsgBean;
    }

    /**
     * 生成虚构的异常数据消息
     */
    public static List<ExMsgBean> createCameraExMsgs() {
        // Returns two messages, each built like createAccountExMsg with two identical items. The
        // first also sets flag 1 and data type 1. The second sets data type 2 and no flag. Each
        // has its own time string.
        List<ExMsgBean> exMsgBeans = new ArrayList<>();

        ExMsgBean cameraExMsgBean = new ExMsgBean();
        ExMsgBean.ExAccountBean cameraExAccountBean = new ExMsgBean.ExAccountBean();
        List<ExMsgBean.ExAccountBean.ItemsBean> cameraItems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {

            ExMsgBean.ExAccountBean.ItemsBean cameraItemsBean = new ExMsgBean.ExAccountBean.ItemsBean();

            List<String> names = new ArrayList<>();
            names.add("中信");
            names.add("太平洋");
            cameraItemsBean.setNames(names);
            cameraItemsBean.setExSource("账号密码即将过期");
            cameraItemsBean.setExTips("请及时修改");

            cameraItems.add(cameraItemsBean);
        }
        cameraExAccountBean.setItems(cameraItems);
        cameraExMsgBean.setFlag(1);
        cameraExMsgBean.setExData(cameraExAccountBean);
        cameraExMsgBean.setTypeDes("摄像头异常");
        cameraExMsgBean.setValidCount(2);
        cameraExMsgBean.setTipMsg("当前可用保司账号$1个");
        cameraExMsgBean.setSugMsg("提示：绑定更多保司账号，可提高续保信息识别率");
        cameraExMsgBean.setDataType(1);
        cameraExMsgBean.setExTime("2019-10-27 12:00:00");

        exMsgBeans.add(cameraExMsgBean);


        ExMsgBean exMsgBean = new ExMsgBean();

        ExMsgBean.ExAccountBean exAccountBean = new ExMsgBean.ExAccountBean();

        List<ExMsgBean.ExAccountBean.ItemsBean> items = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            ExMsgBean.ExAccountBean.ItemsBean itemsBean = new ExMsgBean.ExAccountBean.ItemsBean();

            List<String> names = new ArrayList<>();
            names.add("中信");
            names.add("太平洋");
            itemsBean.setNames(names);
            itemsBean.setExSource("账号密码即将过期");
            itemsBean.setExTips("请及时修改");

            items.add(itemsBean);
        }
        exAccountBean.setItems(items);

        exMsgBean.setExData(exAccountBean);
        exMsgBean.setTypeDes("保司账号异常");
        exMsgBean.setValidCount(2);
        exMsgBean.setTipMsg("当前可用保司账号$1个");
        exMsgBean.setSugMsg("提示：绑定更多保司账号，可提高续保信息识别率");
        exMsgBean.setDataType(2);
        exMsgBean.setExTime("2019-10-28 12:00:00");
        exMsgBeans.add(exMsgBean);

        return exMsgBeans;
    }

    /**
     * 添加消息到exMsgBean中
     */
    public void appendMessage(List<ExMsgBean> exMsgBeanList, String msg) {
        // Changes the item lists in place, so they must accept add. Each message with data and
        // items first runs createContent on every item, then adds one item if msg is non-empty.
        // Example: two items and msg "x" leave three items, the last with content "\nx". Calling
        // again repeats both steps and adds another item.
        for (ExMsgBean exMsgBean : exMsgBeanList) {
            if (exMsgBean != null && exMsgBean.getExData() != null) {
                List<ExMsgBean.ExAccountBean.ItemsBean> items = exMsgBean.getExData().getItems();
                if (items != null) {
                    for (ExMsgBean.ExAccountBean.ItemsBean itemsBean : items) {
                        // Runs before the append, so the added item, whose content is set
                        // directly, never goes through createContent.
                        itemsBean.createContent();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ExMsgBean.ExAccountBean.ItemsBean appendItemsBean = new ExMsgBean.ExAccountBean.ItemsBean();
                        appendItemsBean.setContent("\n" + msg);
                        items.add(appendItemsBean);
                    }
                }
            }
        }
    }


    public interface View extends BaseView {
        void onGetAutoRecordList(List<InstoreCarListBean> instoreCarListBeans);

        void onInitCondition(AutoInsuConditionBean autoInsuConditionBean);

        void onSetReceiveStatus(String message);

        void onGetCameraAnomaly(List<ExMsgBean> exMsgBeans);
    }

    @Override
    public void initialize() {

    }
}
